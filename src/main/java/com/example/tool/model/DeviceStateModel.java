package com.example.tool.model;

/**
 * Reply of /thing/status/get: the device status (1 online, 3 offline) and the time it last
 * changed, in epoch milliseconds.
 */
public class DeviceStateModel {
    public int status;
    public long time;
}
