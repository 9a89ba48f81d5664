// Stand-in for the TMP SDK panel: the answer of a property or service call on a device.
package com.aliyun.alink.linksdk.tmp.device.panel.listener;

import androidx.annotation.Nullable;

public interface IPanelCallback {

    /**
     * data is the device's reply as a JSON string: {"code":200,"data":{...}} on success,
     * {"code":...,"localizedMsg":"..."} when the call failed.
     */
    void onComplete(boolean success, @Nullable Object data);
}
