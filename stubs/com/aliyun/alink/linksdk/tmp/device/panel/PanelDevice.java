// Stand-in for the TMP SDK panel device: property and service calls on one camera of the stand-in network, answered on the main looper.
package com.aliyun.alink.linksdk.tmp.device.panel;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

/**
 * Every call is a JSON text naming the device: setProperties {"iotId", "items": {id: value}},
 * getProperties {"iotId", "items": [id, ...]} (empty: all), invokeService {"iotId", "identifier",
 * "args": {...}}. The camera handles the call when the main looper runs it; the callback gets
 * (true, "{\"code\":200,\"data\":{...}}") or (false, "{\"code\":..,\"localizedMsg\":..}") when the
 * device is unknown, offline or cannot serve the call.
 */
public class PanelDevice {

    public static final int CODE_UNKNOWN_DEVICE = 9200;

    private final String iotId;

    /**
     * Calls work here as soon as the object is built, while the SDK's PanelDevice must first be
     * set up with init before its calls are answered.
     */
    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    public void setProperties(final String params, final IPanelCallback callback) {
        post(callback, new Call() {
            @Override
            public Object run(NetworkCamera camera, JSONObject request) throws NetworkCamera.CallException {
                if (!camera.isOnline()) {
                    throw new NetworkCamera.CallException(NetworkCamera.CODE_OFFLINE, "设备不在线");
                }
                JSONObject items = request.getJSONObject("items");
                if (items != null) {
                    camera.setProperties(items);
                }
                return new JSONObject();
            }
        }, params);
    }

    public void getProperties(final String params, final IPanelCallback callback) {
        post(callback, new Call() {
            @Override
            public Object run(NetworkCamera camera, JSONObject request) throws NetworkCamera.CallException {
                if (!camera.isOnline()) {
                    throw new NetworkCamera.CallException(NetworkCamera.CODE_OFFLINE, "设备不在线");
                }
                JSONObject all = camera.propertiesReply();
                JSONArray wanted = request.getJSONArray("items");
                if (wanted == null || wanted.isEmpty()) {
                    return all;
                }
                JSONObject some = new JSONObject();
                for (int i = 0; i < wanted.size(); i++) {
                    String id = wanted.getString(i);
                    if (all.containsKey(id)) {
                        some.put(id, all.get(id));
                    }
                }
                return some;
            }
        }, params);
    }

    public void invokeService(final String params, final IPanelCallback callback) {
        post(callback, new Call() {
            @Override
            public Object run(NetworkCamera camera, JSONObject request) throws NetworkCamera.CallException {
                JSONObject args = request.getJSONObject("args");
                return camera.invokeService(request.getString("identifier"), args == null ? new JSONObject() : args);
            }
        }, params);
    }

    private interface Call {
        Object run(NetworkCamera camera, JSONObject request) throws NetworkCamera.CallException;
    }

    private void post(final IPanelCallback callback, final Call call, final String params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject request = params == null ? new JSONObject() : JSON.parseObject(params);
                String target = request.containsKey("iotId") ? request.getString("iotId") : iotId;
                NetworkCamera camera = CameraNetwork.getInstance().find(target);
                boolean success;
                JSONObject reply = new JSONObject();
                try {
                    if (camera == null) {
                        throw new NetworkCamera.CallException(CODE_UNKNOWN_DEVICE, "设备不存在");
                    }
                    Object data = call.run(camera, request);
                    reply.put("code", 200);
                    reply.put("data", data);
                    reply.put("message", "success");
                    success = true;
                } catch (NetworkCamera.CallException e) {
                    reply.put("code", e.code);
                    reply.put("localizedMsg", e.getMessage());
                    success = false;
                }
                if (callback != null) {
                    callback.onComplete(success, reply.toJSONString());
                }
            }
        });
    }
}
