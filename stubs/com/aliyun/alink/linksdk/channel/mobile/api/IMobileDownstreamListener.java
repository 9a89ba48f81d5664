// Stand-in for the device channel SDK: messages the cloud pushes to the phone (property and status changes of cameras).
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {

    void onCommand(String topic, String data);

    boolean shouldHandle(String topic);
}
