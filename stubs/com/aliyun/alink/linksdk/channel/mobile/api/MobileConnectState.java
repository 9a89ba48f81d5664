// Stand-in for the device channel SDK: the state of the phone's channel connection.
package com.aliyun.alink.linksdk.channel.mobile.api;

public enum MobileConnectState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
