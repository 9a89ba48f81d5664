/*
 * Turns app actions on cameras and their accounts into asynchronous calls: account, sharing,
 * firmware, message and event queries go out as HTTPS IoT API requests, while per-device settings
 * go through the panel device that IPCManager returns for an iotId. Each method builds a parameter
 * map, sends it, and answers only through the HttpResultInterface passed in: onSuccess with parsed
 * models, raw data or the reply code, onMSG with a server message or a numeric code, or onError.
 * Each setProperties-based setter writes the value it sent into SharePreferenceManager, keyed by
 * iotId, only after the device replies with code 200, so the local cache follows what the device
 * accepted. The class keeps no state, so calls may run in any order and their replies arrive
 * whenever the SDK callbacks fire.
 */
package com.example.tool.controller;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.config.AppConfig;
import com.example.tool.model.DeviceInfoBean;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.DeviceStateModel;
import com.example.tool.model.DeviceTimeModel;
import com.example.tool.model.EventRecordModel;
import com.example.tool.model.RebootBean;
import com.example.tool.model.ShareUserModel;
import com.example.tool.model.VideoInfo;
import com.example.tool.tool.JsonTools;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.TimeUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so one instance can be shared or a new one made per call with the same effect; no
 * method returns a result, and every outcome comes back through the callback argument.
 */
public class DeviceController {
    /**
     * 获取账户下设备
     */
    public void getDevice(int pageNo, int pageSize, HttpResultInterface callback) {
        // Lists devices bound to the account one page at a time; pageNo and pageSize are sent
        // unchanged, and thingType is fixed to DEVICE.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("thingType", "DEVICE");
        request_params.put("pageNo", pageNo);
        request_params.put("pageSize", pageSize);
        // Path, API version and auth type together pick the cloud API; the parsing below expects
        // the reply data to hold a data string containing a JSON array.
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/listBindingByAccount")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        // send is asynchronous: this method returns at once, and later either onFailure runs when
        // the request does not complete or onResponse runs with the server's reply.
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                // The exception is dropped, so the caller only learns that the request failed, not
                // why.
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                // A null response is handled the same way as a failed request.
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                // Any code other than 200 is passed on as the server's localized message through
                // onMSG, and nothing is parsed.
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // The payload is cast to org.json JSONObject, whose getString throws
                    // JSONException when the data key is missing, which is why this block sits in
                    // a try.
                    JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                    try {
                        String data = jsonObject.getString("data");
                        // A null or empty data string gives onError instead of an empty list.
                        if (data == null || data.isEmpty()){
                            callback.onError();
                            return;
                        }
                        // fastjson maps the array text onto a list of DeviceModel objects.
                        List<DeviceModel> models = JSON.parseArray(data, DeviceModel.class);
                        // An explicit Iterator lets elements be removed during the walk; removing
                        // through the list inside a for-each loop can throw
                        // ConcurrentModificationException. Example: three devices with net types
                        // WIFI, NET_OTHER and WIFI leave two models.
                        Iterator<DeviceModel> iterator = models.iterator();
                        while (iterator.hasNext()) {
                            DeviceModel model = iterator.next();
                            // The constant sits on the left so a model whose net type is null is
                            // kept rather than throwing.
                            if ("NET_OTHER".equals(model.getNetType())) {
                                iterator.remove();
                            }
                        }
                        if (data == null) {
                            callback.onError();
                            return;
                        }
                        // The filtered list is delivered even if every model was removed, so
                        // callers can receive an empty list from this path.
                        callback.onSuccess(models);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取子设备列表
     */
    public void getNvrDevice(String iotId, int pageNo, int pageSize, HttpResultInterface callback) {
        // Lists the sub-devices under the parent device iotId, one page at a time.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("pageNo", pageNo);
        request_params.put("pageSize", pageSize);
        // Uses the same path and API version as getDeviceList, which reads only the ids of the
        // returned children.
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/subdevices/list")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                    try {
                        String data = jsonObject.getString("data");
                        if (data == null || data.isEmpty()) {
                            callback.onError();
                            return;
                        }
                        // The array is parsed into DeviceModel objects, the same type the
                        // account-level listing returns.
                        List<DeviceModel> models = JSON.parseArray(data, DeviceModel.class);
                        if (data == null) {
                            callback.onError();
                            return;
                        }
                        // An empty array gives onError, so a successful reply from this method
                        // always carries at least one child.
                        if (models.size() == 0) {
                            callback.onError();
                            return;
                        }
                        // Each child is stamped with the parent iotId through setNvrIot before
                        // delivery; onSuccess fires once, in the last pass. Example: with three
                        // children, passes 0 and 1 only stamp, and pass 2 stamps the last child
                        // then delivers all three.
                        for (int i = 0; i < models.size(); i++) {
                            models.get(i).setNvrIot(iotId);
                            if (i == models.size() - 1) {
                                callback.onSuccess(models);
                            }
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取分享列表
     */
    public void getShareDevice(int pageNo, int pageSize, HttpResultInterface callback) {
        // Lists share notices for the account, paged by pageNo and pageSize, with thingType fixed
        // to DEVICE.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("thingType", "DEVICE");
        request_params.put("pageNo", pageNo);
        request_params.put("pageSize", pageSize);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/getShareNoticeList")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // Parsing follows the same steps as getDevice, minus the net-type filter, so
                    // every notice in the array reaches the caller.
                    JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                    try {
                        String data = jsonObject.getString("data");
                        if (data == null || data.isEmpty()) {
                            callback.onError();
                            return;
                        }
                        List<DeviceModel> models = JSON.parseArray(data, DeviceModel.class);
                        if (data == null) {
                            callback.onError();
                            return;
                        }
                        callback.onSuccess(models);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 接受/拒绝分享设备
     */
    public void receiveShareDevice(int agree, List<String> recordIdList, HttpResultInterface callback) {
        // agree and recordIdList are sent as given, so one call answers several share notices with
        // the same choice.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("agree", agree);
        request_params.put("recordIdList", recordIdList);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/confirmShare")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // On success the caller gets only the integer code, 200, rather than any
                    // payload.
                    callback.onSuccess(ioTResponse.getCode());
                }
            }
        });
    }

    /**
     * 注销账号
     */
    public void deleteAccount(HttpResultInterface callback) {
        // No parameters are sent; the empty map still goes through setParams.
        Map<String, Object> request_params = new HashMap<>();
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("account/unregister")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // Success is reported as the integer code; any other code reaches onMSG with
                    // the localized message.
                    callback.onSuccess(ioTResponse.getCode());
                }
            }
        });
    }

    /**
     * 消息列表
     */
    public void getDeviceMessage(int pageNo, int pageSize, int year, int month, int day, HttpResultInterface callback) {
        // The query fields are nested under a requestDTO key rather than sent at the top level.
        Map<String, Object> request_params = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        // type is fixed to NOTICE, so only that message type is queried.
        params.put("type", "NOTICE");
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // start and end span one day, from 00:00:00 to 23:59:59, as TimeUtil turns year, month and
        // day into milliseconds; how month is numbered follows TimeUtil.
        long start = TimeUtil.getTimeMillins(year, month, day, 0, 0, 0);
        long end = TimeUtil.getTimeMillins(year, month, day, 23, 59, 59);
        params.put("startCreateTime", start);
        params.put("endCreateTime", end);
        request_params.put("requestDTO", params);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/message/center/record/query")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                    try {
                        String data = jsonObject.getString("data");
                        if (data == null || data.isEmpty()) {
                            callback.onError();
                            return;
                        }
                        // The message records are parsed into DeviceModel objects, and an empty
                        // data string gives onError as in the other list calls.
                        List<DeviceModel> models = JSON.parseArray(data, DeviceModel.class);
                        if (data == null) {
                            callback.onError();
                            return;
                        }
                        callback.onSuccess(models);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 设置视频清晰度，取值 0-3
     */
    public void setDeviceDefinition(String iotId, int definition, HttpResultInterface callback) {
        // Values outside 0 to 3 return at once without sending anything or calling the callback.
        // Example: definition 4 or -1 stops here; 0, 1, 2 and 3 go on.
        if (definition < 0 || definition > 3) {
            return;
        }
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("StreamVideoQuality", definition);
        // IPCManager supplies the panel device for iotId; setProperties sends the map to it, and
        // the reply comes back in onComplete as a success flag plus a payload.
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object data) {
                if (success) {
                    // Only a non-empty reply whose JSON has code 200 leads to the cache write and
                    // onSuccess; a reply with any other code gives onError.
                    if (data != null && !"".equals(String.valueOf(data))) {
                        // Parsing is guarded here, so reply text that is not valid JSON is printed
                        // and swallowed rather than thrown out of the SDK callback.
                        try {
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                            if (object.containsKey("code")) {
                                // getInteger's result is unboxed into int; the containsKey check
                                // above ensures the key exists.
                                int code = object.getInteger("code");
                                if (code == 200) {
                                    // Here the quality is cached before onSuccess runs, as in the
                                    // other setters. Code inside the callback that reads the
                                    // stored quality synchronously sees the new value.
                                    SharePreferenceManager.getInstance().setStreamVideoQuality(iotId, definition);
                                    callback.onSuccess(code);
                                } else {
                                    callback.onError();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A false success flag always ends in onError, whatever the payload holds.
                    callback.onError();
                }
            }
        });
    }

    /**
     * 获取设备的分享用户列表
     */
    public void getDeviceShareUserList(String iotId, int pageNo, int pageSize, HttpResultInterface callback) {
        // Lists the users bound to one device, paged by pageNo and pageSize.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("pageNo", pageNo);
        request_params.put("pageSize", pageSize);
        // owned is sent as 0 along with the paging values.
        request_params.put("owned", 0);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/listBindingByDev")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    JSONObject jsonObject = (JSONObject) ioTResponse.getData();
                    try {
                        String data = jsonObject.getString("data");
                        if (data == null || data.isEmpty()) {
                            callback.onError();
                            return;
                        }
                        // The reply is parsed into ShareUserModel rather than DeviceModel.
                        List<ShareUserModel> models = JSON.parseArray(data, ShareUserModel.class);
                        if (data == null) {
                            callback.onError();
                            return;
                        }
                        callback.onSuccess(models);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 扫码绑定设备
     */
    public void BindDevice(String epwss, HttpResultInterface callback) {
        // The scanned text is read as &-separated key=value parts. Example: "pk=A1&dn=cam01&ic=x"
        // gives pk "A1", dn "cam01" and ic "x".
        String[] parts;
        String pk = null;
        String dn = null;
        String ic = null;
        // split treats its argument as a regular expression; & has no special meaning there, so it
        // splits on the plain character.
        parts = epwss.split("&");
        //解析元素
        for (int i = 0; i < parts.length; i++) {
            // length() > 3 skips a bare "pk=" with nothing after it, so an empty value leaves the
            // field null. When a key appears twice, the later part wins because each match
            // overwrites the earlier one.
            if (parts[i].length() > 3 && parts[i].startsWith("pk=")) {
                pk = parts[i].substring(3);
            }
            if (parts[i].length() > 3 && parts[i].startsWith("dn=")) {
                dn = parts[i].substring(3);
            }
            if (parts[i].length() > 3 && parts[i].startsWith("ic=")) {
                ic = parts[i].substring(3);

            }
        }
        // Without both dn and pk the method returns and no request or callback happens.
        if (TextUtils.isEmpty(dn) || TextUtils.isEmpty(pk)) {
            return;
        }
        Map<String, Object> request_params = new HashMap<>();
        // pk is sent as productKey and dn as deviceName.
        request_params.put("productKey", pk);
        request_params.put("deviceName", dn);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/awss/time/window/user/bind")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                int code = ioTResponse.getCode();
                // Only 200 counts as success and is handed on as the code; every other code goes
                // to onMSG with the localized message.
                switch (code) {
                    case 200:
                        callback.onSuccess(code);
                        break;
                    default:
                        callback.onMSG(ioTResponse.getLocalizedMsg());
                        break;
                }
            }
        });
    }

    /**
     * 解除绑定
     */
    public void unbindDevice(String iotId, HttpResultInterface callback) {
        // Unbinds the device iotId from the account.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/unbindAccountAndDev")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                // Same rule as BindDevice: 200 gives onSuccess with the code, anything else onMSG.
                switch (code) {
                    case 200:
                        callback.onSuccess(code);
                        break;
                    default:
                        callback.onMSG(ioTResponse.getLocalizedMsg());
                        break;
                }
            }
        });
    }

    /**
     * 取消共享
     */
    public void cancelShareDevice(String targetIdentityId, List<String> iotIdList, HttpResultInterface callback) {
        // Revokes sharing for one target identity across every listed iotId in a single request.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("targetIdentityId", targetIdentityId);
        request_params.put("iotIdList", iotIdList);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/unbindByManager")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                switch (code) {
                    case 200:
                        callback.onSuccess(code);
                        break;
                    default:
                        callback.onMSG(ioTResponse.getLocalizedMsg());
                        break;
                }
            }
        });
    }

    /**
     * 分享
     */
    public void shareDevice(List<String> iotIds, String accountAttr, String countryCode, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("accountAttr", accountAttr);
        // An empty or null countryCode marks accountAttr as an e-mail; otherwise it is taken as a
        // phone number and countryCode is sent as mobileLocationCode.
        if (TextUtils.isEmpty(countryCode)) {
            request_params.put("accountAttrType", "EMAIL");
        } else {
            request_params.put("accountAttrType", "MOBILE");
            request_params.put("mobileLocationCode", countryCode);
        }

        // Every device in iotIds is shared with the same account in one request.
        request_params.put("iotIdList", iotIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/shareDevicesAndScenes")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                switch (code) {
                    case 200:
                        callback.onSuccess(code);
                        break;
                    default:
                        callback.onMSG(ioTResponse.getLocalizedMsg());
                        break;
                }
            }
        });
    }

    /**
     * 设置设备名称
     */
    public void setDeviceName(String iotId, String nickName, HttpResultInterface callback) {
        // nickName is sent as given; no trimming or length check happens on this side.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("nickName", nickName);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/uc/setDeviceNickName")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                switch (code) {
                    case 200:
                        callback.onSuccess(code);
                        break;
                    default:
                        callback.onMSG(ioTResponse.getLocalizedMsg());
                        break;
                }
            }
        });
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStates(String iotId, HttpResultInterface callback) {
        // Reads the device's status from the cloud by iotId.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/thing/status/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.4")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // The whole data payload, not a nested data key, is turned into text and
                    // mapped onto DeviceStateModel.
                    DeviceStateModel stateModel = JSON.parseObject(ioTResponse.getData().toString(), DeviceStateModel.class);
                    if (stateModel == null) {
                        callback.onError();
                        return;
                    }
                    callback.onSuccess(stateModel);
                }
            }
        });
    }


    /**
     * 设置时区 和本地时间
     */
    public void setDeviceTimeZone(String iotId, String time, String TZ, HttpResultInterface callback) {
        // The device time is built from the text time read in the zone TZ, not in the phone's
        // zone.
        Map<String, Object> request_params = new HashMap<>();
        // The incoming text must match yyyy/MM/dd HH:mm:ss, with slashes and a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a misspelt TZ
        // shifts the time instead of failing.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(TZ));
        // The value is divided by 1000 below, so it is used as milliseconds and the device
        // receives whole seconds. Example: 1,234,567 ms becomes 1,234 s, and the 567 ms are
        // dropped.
        long time2 = TimeUtil.getDateTime(time, simpleDateFormat);
        DeviceTimeModel model = new DeviceTimeModel();
        model.setTime((int) (time2 / 1000));
        model.setTZ(TZ);
        // DeviceTimeModel carries both the second count and the zone ID under the single
        // DeviceTime property.
        request_params.put("DeviceTime", model);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                // The same second count and zone ID that were sent are cached once
                                // the device returns 200.
                                SharePreferenceManager.getInstance().setDeviceTime(iotId, (int) (time2 / 1000));
                                SharePreferenceManager.getInstance().setDeviceTZ(iotId, TZ);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 设置画面翻转
     */
    public void setDeviceImageFlipState(String iotId, int state, HttpResultInterface callback) {
        // state is sent unchanged as ImageFlipState and cached unchanged on success.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("ImageFlipState", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setImageFlip(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });

    }

    /**
     * 设置音量
     */
    public void setDeviceAOVolumeSize(String iotId, int state, HttpResultInterface callback) {
        // state is sent as AOVolumeSize; no range is checked before sending.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("AOVolumeSize", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setAOVolumeSize(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * OSD 水印
     */
    public void setDeviceOSDName(String iotId, String state, HttpResultInterface callback) {
        // Unlike the int-valued setters, CustomIPCOSDName takes a String, which is sent and cached
        // as given.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("CustomIPCOSDName", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setCustom_IPCOSD_Name(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 录像质量
     */
    public void setDeviceRecordQuality(String iotId, int state, HttpResultInterface callback) {
        // state is sent as StorageRecordQuality and cached through setRecordQuality after a 200
        // reply.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("StorageRecordQuality", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setRecordQuality(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 夜视模式
     */
    public void setDeviceNightMode(String iotId, int state, HttpResultInterface callback) {
        // state is sent as NightVisionMode; the cache write uses setDayNightMode.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("NightVisionMode", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setDayNightMode(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 重置设备
     */
    public void setDeviceResetSetting(String iotId, HttpResultInterface callback) {
        // Uses the panel's reset call instead of setProperties; only the reply code is checked,
        // and nothing is cached or cleared locally.
        IPCManager.getInstance().getDevice(iotId).reset(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }


    /**
     * 获取固件版本
     */
    public void getUpgradeVersion(String iotId, HttpResultInterface callback) {
        // Queries firmware information for one device by iotId.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                int code = ioTResponse.getCode();
                // Logs the code and message together at error level on every reply, including
                // successful ones.
                Log.e("版本升级", code + ioTResponse.getLocalizedMsg());
                // The codes 28601 and 9132 are passed to onMSG as integers rather than text, so
                // the caller can tell them apart; they are checked before the general non-200
                // branch, which would otherwise turn them into a message string.
                if (code == 28601) {
                    callback.onMSG(code);
                    return;
                }
                if (code == 9132) {
                    callback.onMSG(code);
                    return;
                }
                if (code != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // A 200 reply without data gives onError rather than a null success.
                    if (ioTResponse.getData() == null) {
                        callback.onError();
                        return;
                    }
                    // The raw data object is passed on unparsed, so callers read its fields
                    // themselves.
                    callback.onSuccess(ioTResponse.getData());
                }
            }
        });
    }

    /**
     * 发起固件升级
     */
    public void updateDeviceVersion(List<String> iotIds, HttpResultInterface callback) {
        // Every id goes into one batch request under the iotIds key.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotIds", iotIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/thing/ota/batchUpgradeByUser")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {

            }
        });
    }

    /**
     * 侦测灵敏度
     */
    public void setDeviceMotionDetect(String iotId, int type, HttpResultInterface callback) {
        // type is sent as MotionDetectSensitivity and cached through setMotionDetectSensitivity
        // after a 200 reply.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("MotionDetectSensitivity", type);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setMotionDetectSensitivity(iotId, type);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 人形灵敏度
     */
    public void setDeviceHumanoidDetect(String iotId, int type, HttpResultInterface callback) {
        // type is sent as FaceDetectSensitivity; the cache write uses setFaceDetectMode.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("FaceDetectSensitivity", type);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setFaceDetectMode(iotId, type);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 告警模式
     */
    public void setDeviceAlarmMode(String iotId, int state, HttpResultInterface callback) {
        // state is sent as AlarmMode and cached unchanged through setAlarmMode.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("AlarmMode", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setAlarmMode(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 智能追踪
     */
    public void setDeviceMobileTracking(String iotId, int state, HttpResultInterface callback) {
        // state is sent as IntelligentTracking; the cache write uses setIntelligentMode.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("IntelligentTracking", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                SharePreferenceManager.getInstance().setIntelligentMode(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 告警提示
     */
    public void setDeviceAlert(String iotId, int state, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("AlarmPromptSwitch", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                // The int state becomes a boolean for the cache, with only 1
                                // mapping to true. Example: 1 caches true; 0 or 2 cache false,
                                // even though the device received 2.
                                SharePreferenceManager.getInstance().setAlertSwitch(iotId, "1".equals("" + state));
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 手机推送
     */
    public void setDevicePhonePush(String iotId, int state, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("PushSwitch", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                // Same conversion as the alert switch: the device gets the int,
                                // while the cache stores true only for 1.
                                SharePreferenceManager.getInstance().setPushSwitch(iotId, "1".equals("" + state));
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 语音电话
     */
    public void setDeviceCallPush(String iotId, int state, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("StrongReminderSwitch", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                // Unlike the alert and push switches, this value is cached as the
                                // raw int.
                                SharePreferenceManager.getInstance().setStrongReminderSwitch(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 声光告警
     */
    public void setDeviceAlarmLight(String iotId, int state, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("AlarmLightSwitch", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                // state is sent as AlarmLightSwitch and cached unchanged after a
                                // 200 reply.
                                SharePreferenceManager.getInstance().setAlarmLightSwitch(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 录像模式
     */
    public void setDeviceRecordMode(String iotId, int state, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("StorageRecordMode", state);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                // state is sent as StorageRecordMode and cached unchanged through
                                // setStorageRecordMode.
                                SharePreferenceManager.getInstance().setStorageRecordMode(iotId, state);
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 查询有录像的日期列表
     */
    public void getRecordTimeList(String iotId, HttpResultInterface callback) {
        // Asks the device which days have recordings; the reply is parsed here rather than passed
        // on raw.
        IPCManager.getInstance().getDevice(iotId).QueryRecordTimeList(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    List<Integer> dateList = new ArrayList<>();
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                    // The code must equal the Integer 200 through equals, so a code parsed as
                    // another number type, such as Long, fails this test and gives onError.
                    if (object.containsKey("code") && object.get("code").equals(200)) {
                        // Each DateList entry adds its Date integer, kept in the order the device
                        // lists them; the array is looked up again on each pass, size included.
                        for (int i = 0; i < object.getJSONObject("data").getJSONArray("DateList").size(); i++) {
                            dateList.add(object.getJSONObject("data").getJSONArray("DateList").getJSONObject(i).getInteger("Date"));
                        }
                        callback.onSuccess(dateList);
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 获取录像列表
     */
    public void getCardRecordList(String iotId, int time, int pageSize, HttpResultInterface callback) {
        // time and pageSize are passed to queryCardRecordList together with two further arguments
        // fixed at 0.
        IPCManager.getInstance().getDevice(iotId).queryCardRecordList(time, pageSize, 0, 0, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    // The reply is parsed only when JsonTools.getJSONType accepts the text;
                    // otherwise the method ends without calling the callback.
                    if (JsonTools.getJSONType(String.valueOf(data))) {
                        List<VideoInfo> timeList = new ArrayList<>();
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code") && object.get("code").equals(200)) {
                            JSONArray jsonArray = object.getJSONObject("data").getJSONArray("TimeList");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                com.alibaba.fastjson.JSONObject object1 = jsonArray.getJSONObject(i);
                                // Each TimeList entry becomes a VideoInfo tagged with this iotId,
                                // its Type, and begin and end times kept as strings.
                                VideoInfo videoInfo = new VideoInfo();
                                videoInfo.iotId = iotId;
                                videoInfo.recordType = object1.getInteger("Type");
                                videoInfo.beginTime = object1.getString("BeginTime");
                                videoInfo.endTime = object1.getString("EndTime");
                                timeList.add(videoInfo);
                            }
                            // The list is sorted by VideoInfo's own compareTo before delivery, so
                            // callers see that order rather than the device's.
                            Collections.sort(timeList);
                            callback.onSuccess(timeList);
                        } else {
                            callback.onError();
                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 获取事件录像列表
     */
    public void getEventRecordList(String iotId, long beginTime, long endTime, int eventType, int pageStart, int pageSize, HttpResultInterface callback) {
        // Queries recorded events for one device between beginTime and endTime, filtered by
        // eventType.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("beginTime", beginTime);
        request_params.put("endTime", endTime);
        request_params.put("eventType", eventType);
        request_params.put("pageStart", pageStart);
        // Paging here uses pageStart and pageSize rather than pageNo.
        request_params.put("pageSize", pageSize);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/event/query")
                .setApiVersion("2.1.2")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {
                callback.onError();

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                if (ioTResponse == null) {
                    callback.onError();
                    return;
                }
                if (ioTResponse.getCode() != 200) {
                    callback.onMSG(ioTResponse.getLocalizedMsg());
                } else {
                    // The whole data payload maps onto EventRecordModel; a null result from
                    // parsing gives onError.
                    EventRecordModel stateModel = JSON.parseObject(ioTResponse.getData().toString(), EventRecordModel.class);
                    if (stateModel == null) {
                        callback.onError();
                        return;
                    }
                    callback.onSuccess(stateModel);
                }
            }
        });
    }

    /**
     * TF卡检测
     */
    public void queryTFCard(String iotId, HttpResultInterface callback) {
        // Checks the storage card; success reports only the code, with no card details passed on.
        IPCManager.getInstance().getDevice(iotId).queryTFCard(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * TF卡格式化
     */
    public void formatTF(String iotId, HttpResultInterface callback) {
        // Formats the storage medium; unlike the other panel calls, a failed call also reads its
        // reply.
        IPCManager.getInstance().getDevice(iotId).formatStorageMedium(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("code")) {
                            int code = object.getInteger("code");
                            if (code == 200) {
                                callback.onSuccess(code);
                            } else {
                                callback.onError();
                            }

                        }
                    }
                } else {
                    // On failure, a non-empty reply carrying localizedMsg is passed to onMSG so
                    // the caller can show the device's reason; any other failure is onError.
                    if (data != null && !String.valueOf(data).equals("")) {
                        com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                        if (object.containsKey("localizedMsg")) {
                            String localizedMsg = object.getString("localizedMsg");
                            callback.onMSG(localizedMsg);
                        } else {
                            callback.onError();
                        }

                    } else {
                        callback.onError();
                    }
                }
            }
        });
    }

    /**
     * 关闭设备及其子设备的推送
     */
    public void getDeviceList(String iotId) {
        // Turns off push and voice-call alerts for the device and its sub-devices; only the first
        // page of four children is requested, so children past the fourth are left unchanged.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("pageNo", 1);
        request_params.put("pageSize", 4);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/subdevices/list")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        // Takes no callback: the outcome is never reported back, and the list reply is used only
        // to reach the children.
        IoTAPIClient client = new IoTAPIClientFactory().getClient();
        client.send(ioTRequest, new IoTCallback() {
            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                int code = response.getCode();
                response.getLocalizedMsg();
                if (code == 200) {
                    List<DeviceInfoBean> list = null;
                    try {
                        // Any parse or cast failure is caught and leaves list null, which skips
                        // the child loop.
                        list = JSON.parseArray(((JSONObject) response.getData()).getString("data"), DeviceInfoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null) {
                        // Each child gets setAddDevicePush, which sends two requests of its own.
                        for (int i = 0; i < list.size(); i++) {
                            //关闭子设备推送
                            setAddDevicePush(list.get(i).getIotId());
                        }
                    }
                }
            }

            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {

            }
        });
        // Runs right after the list request is sent, not inside its callback, so the parent's
        // alerts are turned off without waiting, and parent and child requests may finish in any
        // order.
        setAddDevicePush(iotId);
    }

    /**
     * 开启 关闭 云端推送消息
     */
    public void setDeviceYunPhonePush(String iotId, boolean isOn, HttpResultInterface callback) {
        // Sets the alarmType 1 config for one device; setDeviceYunCallPhonePush sends the same
        // body except alarmType 2.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("eventType", 1);
        request_params.put("alarmType", 1);
        // eventInterval comes from AppConfig.PushInterval, shared by every bizevent config call in
        // this class.
        request_params.put("eventInterval", AppConfig.PushInterval);
        // switchOn takes isOn directly, so the same method turns the alert on or off.
        request_params.put("switchOn", isOn);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                ioTResponse.getCode();
            }
        });
    }

    /**
     * 开启 关闭语音电话
     */
    public void setDeviceYunCallPhonePush(String iotId, boolean isOn, HttpResultInterface callback) {
        // Sets the alarmType 2 config; apart from alarmType it sends the same fields as
        // setDeviceYunPhonePush.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("eventType", 1);
        request_params.put("alarmType", 2);
        request_params.put("eventInterval", AppConfig.PushInterval);
        request_params.put("switchOn", isOn);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                ioTResponse.getCode();
            }
        });
    }

    /**
     * 关闭设备的推送消息和语音电话
     */
    public void setAddDevicePush(String iotId) {
        // Sends two independent config requests, alarmType 1 then alarmType 2, both with switchOn
        // false; they go out back to back without waiting, so their replies can arrive in either
        // order.
        Map<String, Object> request_params = new HashMap<>();
        request_params.put("iotId", iotId);
        request_params.put("eventType", 1);
        request_params.put("alarmType", 1);
        request_params.put("eventInterval", AppConfig.PushInterval);
        request_params.put("switchOn", false);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(request_params)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                ioTResponse.getCode();
            }
        });


        //关闭语音消息推送
        Map<String, Object> request_params1 = new HashMap<>();
        // A second map is built for the alarmType 2 request because the first map was already
        // handed to the first request.
        request_params1.put("iotId", iotId);
        request_params1.put("eventType", 1);
        request_params1.put("alarmType", 2);
        request_params1.put("eventInterval", AppConfig.PushInterval);
        request_params1.put("switchOn", false);

        IoTRequest ioTRequest1 = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(request_params1)
                .build();
        new IoTAPIClientFactory().getClient().send(ioTRequest1, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, final Exception e) {

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, final IoTResponse ioTResponse) {
                ioTResponse.getCode();
            }
        });
    }

    /**
     * 设置定时重启时间
     */
    public void setDeviceReboot(String iotId, RebootBean rebootBean, HttpResultInterface callback) {
        Map<String, Object> request_params = new HashMap<>();
        // The three schedule fields are packed into one fastjson object under RebootSchedule, so
        // the device gets them as one nested value.
        com.alibaba.fastjson.JSONObject json2 = new com.alibaba.fastjson.JSONObject();
        json2.put("Enable", rebootBean.getEnable());
        json2.put("Time", rebootBean.getTime());
        json2.put("WeekMask", rebootBean.getWeekMask());
        request_params.put("RebootSchedule", json2);
        IPCManager.getInstance().getDevice(iotId).setProperties(request_params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object data) {
                if (success) {
                    if (data != null && !"".equals(String.valueOf(data))) {
                        try {
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(data));
                            if (object.containsKey("code")) {
                                int code = object.getInteger("code");
                                if (code == 200) {
                                    // onSuccess runs before the schedule is cached, so a callback
                                    // that reads the stored schedule at once still sees the
                                    // previous one.
                                    callback.onSuccess(code);
                                    // Logs the serialized schedule at error level each time a
                                    // schedule is saved.
                                    Log.e("重启保存", new Gson().toJson(rebootBean));
                                    // The schedule is cached as Gson JSON text of rebootBean, so
                                    // readers must parse it back into a RebootBean.
                                    SharePreferenceManager.getInstance().setRebootSchedule(iotId, new Gson().toJson(rebootBean));
                                } else {
                                    callback.onError();
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    callback.onError();
                }
            }
        });
    }
}
