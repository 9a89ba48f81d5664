// Stand-in for the IoT SDK API client: hands out the client that talks to the stand-in cloud.
package com.aliyun.iot.aep.sdk.apiclient;

public class IoTAPIClientFactory {

    private static final IoTAPIClient CLIENT = new IoTAPIClient();

    public IoTAPIClient getClient() {
        return CLIENT;
    }
}
