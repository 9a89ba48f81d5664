// Stand-in for the LinkVisual media SDK: an intercom error (code and message).
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public class LVLiveIntercomError extends Exception {

    private final int code;

    public LVLiveIntercomError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
