// Stand-in for the device-center SDK: a device found on the local network.
package com.aliyun.alink.business.devicecenter.api.add;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    /** The bind token the device handed out; /awss/enrollee/user/bind checks it. */
    public String token;
}
