package com.example.tool.model;

/**
 * One entry of a gateway's stored ChannelList: the channel (from 1) and the deviceName of the
 * camera on it. The field names are the device's keys.
 */
public class ChannelNumberModel {
    public int ChannelNumber;
    public String DeviceName;
}
