package com.example.tool.model;

/**
 * The RebootSchedule property: on/off, the time of day and the days of the week as a bit mask.
 * The fields carry the device's key names, so the Gson copy kept in preferences reads like the
 * property.
 */
public class RebootBean {
    private int Enable;
    private String Time;
    private int WeekMask;

    public int getEnable() {
        return Enable;
    }

    public void setEnable(int enable) {
        Enable = enable;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getWeekMask() {
        return WeekMask;
    }

    public void setWeekMask(int weekMask) {
        WeekMask = weekMask;
    }
}
