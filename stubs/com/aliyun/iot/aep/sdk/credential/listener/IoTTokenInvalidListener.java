// Stand-in for the IoT SDK credential manager: told when the IoT token is no longer valid.
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
