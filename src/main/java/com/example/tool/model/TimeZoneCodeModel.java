package com.example.tool.model;

import java.io.Serializable;

/**
 * A time zone of the picker list: its ID (for example "Asia/Shanghai"), the name shown, and
 * whether it is the device's current zone. It travels back to the time screen in an Intent.
 */
public class TimeZoneCodeModel implements Serializable {
    private String code;
    private String name;
    private boolean check;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
