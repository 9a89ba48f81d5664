// Stand-in for the device channel SDK: the answer of a topic subscription (the SDK's own spelling).
package com.aliyun.alink.linksdk.channel.mobile.api;

import com.aliyun.alink.linksdk.channel.core.base.AError;

public interface IMobileSubscrbieListener {

    void onSuccess(String topic);

    void onFailed(String topic, AError error);

    boolean needUISafety();
}
