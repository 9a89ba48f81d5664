// Stand-in for the IoT SDK API client: the answer of one request.
package com.aliyun.iot.aep.sdk.apiclient.callback;

import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTCallback {

    /**
     * The request did not reach the cloud (here: a path the stand-in cloud does not serve).
     */
    void onFailure(IoTRequest request, Exception e);

    void onResponse(IoTRequest request, IoTResponse response);
}
