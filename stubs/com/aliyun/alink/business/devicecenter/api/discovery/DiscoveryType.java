// Stand-in for the device-center SDK: how a device was found.
package com.aliyun.alink.business.devicecenter.api.discovery;

public enum DiscoveryType {
    /** Online on the phone's local network and waiting to be bound. */
    LOCAL_ONLINE_DEVICE
}
