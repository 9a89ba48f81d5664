package com.example.tool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's security plans as stored in preferences (Gson) and handed to the plan editor through
 * ARouter (fastjson), so each property has a getter and a setter. On the camera the plans are the
 * AlarmNotifyPlan property, an object {"list": [ListBean, ...]}.
 */
public class AlarmPlanBean {
    private String iotId;
    private boolean edit;
    private List<ListBean> list = new ArrayList<>();

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One plan of the list, with the device's key names (Gson writes and reads them as they are):
     * begin and end as seconds of the day, and the week days as a bit mask, bit 0 Monday to bit 6
     * Sunday (127 every day).
     */
    public static class ListBean {
        private int BeginTime;
        private int EndTime;
        private int WeekMask;

        public int getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(int beginTime) {
            BeginTime = beginTime;
        }

        public int getEndTime() {
            return EndTime;
        }

        public void setEndTime(int endTime) {
            EndTime = endTime;
        }

        public int getWeekMask() {
            return WeekMask;
        }

        public void setWeekMask(int weekMask) {
            WeekMask = weekMask;
        }
    }
}
