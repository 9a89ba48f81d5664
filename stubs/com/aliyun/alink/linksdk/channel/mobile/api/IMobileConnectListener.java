// Stand-in for the device channel SDK: connection state changes.
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileConnectListener {

    void onConnectStateChange(MobileConnectState state);
}
