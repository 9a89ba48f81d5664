// Stand-in for the device channel SDK: an error reported by the channel.
package com.aliyun.alink.linksdk.channel.core.base;

public class AError {

    private final int code;
    private final String msg;

    public AError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AError{code=" + code + ", msg=" + msg + "}";
    }
}
