// Stand-in for the IoT SDK API client: the transport scheme of a request.
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP,
    HTTPS
}
