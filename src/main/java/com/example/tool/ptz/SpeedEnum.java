package com.example.tool.ptz;

/**
 * 云台转动速度。code 是设备 PTZActionControl 服务的 Speed 取值，数值越大每步转得越多。
 */
public enum SpeedEnum {
    FAST(2);

    private final int code;

    SpeedEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
