package com.example.tool.model;

/**
 * The DeviceTime property: the device clock in epoch seconds and its time zone ID. The public
 * fields carry the device's key names when serialized.
 */
public class DeviceTimeModel {
    public int Time;
    public String TZ;

    public void setTime(int time) {
        Time = time;
    }

    public void setTZ(String TZ) {
        this.TZ = TZ;
    }
}
