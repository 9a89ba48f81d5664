package com.example.tool.tool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.example.tool.aliyun.IPCManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a camera's properties and keeps them in SharePreferenceManager, where every screen
 * reads them.
 */
public class SettingsCtrl {

    private static final String TAG = "SettingsCtrl";

    private static SettingsCtrl instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SettingsCtrl() {
    }

    public static synchronized SettingsCtrl getInstance() {
        if (instance == null) {
            instance = new SettingsCtrl();
        }
        return instance;
    }

    /**
     * Asks the camera for all its properties and merges the answer into the store, then calls
     * callback on the main thread: true when the store was refreshed, false when the camera
     * could not be asked or its answer was not usable. A null callback is allowed.
     * <p>
     * The answer is the device's reply text, {"code":200,"data":{...}}, where each property is
     * either {"value":v,"time":t} or the plain value; only the values are stored.
     */
    public void getProperties(final String iotId, final MyCallback callback) {
        try {
            IPCManager.getInstance().getDevice(iotId).getProperties(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object data) {
                    boolean saved = false;
                    if (success && data != null && !"".equals(String.valueOf(data))) {
                        try {
                            Map<String, Object> properties = parse(String.valueOf(data));
                            if (properties != null) {
                                SharePreferenceManager.getInstance().saveProperties(iotId, properties);
                                saved = true;
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "getProperties 解析失败: " + e);
                        }
                    }
                    finish(callback, saved);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "getProperties 失败: " + iotId + " " + e);
            finish(callback, false);
        }
    }

    private void finish(final MyCallback callback, final boolean result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(result);
            }
        });
    }

    /**
     * The property values of a reply, or null when the reply reports a failure.
     */
    private static Map<String, Object> parse(String text) {
        JSONObject reply = JSON.parseObject(text);
        if (reply == null) {
            return null;
        }
        JSONObject body = reply;
        if (reply.containsKey("code")) {
            if (reply.getIntValue("code") != 200) {
                return null;
            }
            body = reply.getJSONObject("data");
            if (body == null) {
                return null;
            }
        }
        Map<String, Object> properties = new HashMap<>();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JSONObject && ((JSONObject) value).containsKey("value")) {
                value = ((JSONObject) value).get("value");
            }
            properties.put(entry.getKey(), value);
        }
        return properties;
    }
}
