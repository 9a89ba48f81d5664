package com.example.tool.model;

/**
 * One entry of /subdevices/list as read for its iotId.
 */
public class DeviceInfoBean {
    private String iotId;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
