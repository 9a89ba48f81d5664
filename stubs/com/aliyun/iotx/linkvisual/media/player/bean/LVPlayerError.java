// Stand-in for the LinkVisual media SDK: a player error (code, detail code and message).
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayerError extends Exception {

    /** The player was started without a data source. */
    public static final int CODE_NO_SOURCE = 1;
    /** The camera is not on the network or is offline. */
    public static final int CODE_DEVICE_OFFLINE = 6;

    private final int code;
    private final int subCode;

    public LVPlayerError(int code, int subCode, String message) {
        super(message);
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }

    /** The detail: for an offline camera the camera's own code (9201), for an unknown one 9200. */
    public int getSubCode() {
        return subCode;
    }

    @Override
    public String toString() {
        return "LVPlayerError{code=" + code + ", subCode=" + subCode + ", message=" + getMessage() + "}";
    }
}
