// Stand-in for the IoT SDK API client: sends a request to the in-memory cloud (CloudState) and answers on the main looper.
package com.aliyun.iot.aep.sdk.apiclient;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public class IoTAPIClient {

    IoTAPIClient() {
    }

    /**
     * The cloud handles the request when the main looper runs the posted task, like a reply that
     * arrives later. A path the cloud does not serve ends in onFailure.
     */
    public void send(final IoTRequest request, final IoTCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IoTResponse response;
                try {
                    response = CloudState.getInstance().handle(request);
                } catch (CloudState.UnknownPathException e) {
                    if (callback != null) {
                        callback.onFailure(request, e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(request, response);
                }
            }
        });
    }
}
