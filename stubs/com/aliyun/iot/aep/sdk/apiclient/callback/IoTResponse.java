// Stand-in for the IoT SDK API client: a reply of the cloud (code, message, payload).
package com.aliyun.iot.aep.sdk.apiclient.callback;

/**
 * An interface, so fastjson can also read a device reply such as {"code":200,...} as one
 * (JSONObject.toJavaObject(IoTResponse.class)).
 */
public interface IoTResponse {

    int getCode();

    String getLocalizedMsg();

    /**
     * org.json.JSONObject, org.json.JSONArray, a String, or null.
     */
    Object getData();
}
