package com.example.tool.ptz;

/**
 * 云台转动方向。code 是设备 PTZActionControl 服务的 ActionType 取值：0 左、1 右、2 上、3 下、
 * 4 左上、5 左下、6 右上、7 右下。
 */
public enum ActionTypeEnum {
    LEFT(0),
    RIGHT(1),
    UP(2),
    DOWN(3),
    UP_LEFT(4),
    DOWN_LEFT(5),
    UP_RIGHT(6),
    DOWN_RIGHT(7);

    private final int code;

    ActionTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
