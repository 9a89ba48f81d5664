// Stand-in for the IoT SDK API client: the reply object the stand-in cloud hands back.
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponseImpl implements IoTResponse {

    private final int code;
    private final String localizedMsg;
    private final Object data;

    public IoTResponseImpl(int code, String localizedMsg, Object data) {
        this.code = code;
        this.localizedMsg = localizedMsg;
        this.data = data;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getLocalizedMsg() {
        return localizedMsg;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IoTResponse{code=" + code + ", localizedMsg=" + localizedMsg + ", data=" + data + "}";
    }
}
