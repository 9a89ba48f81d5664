package com.example.tool.model;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

/**
 * A camera found on the local network, waiting to be bound.
 */
public class FoundDeviceListItem {
    /**
     * "need_bind" for a device not yet bound.
     */
    public String deviceStatus;
    public DiscoveryType discoveryType;
    public DeviceInfo deviceInfo;
    public String productKey;
    public String deviceName;
    public String token;
}
