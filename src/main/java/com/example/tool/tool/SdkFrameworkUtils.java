/*
 * Reads the auth code from the IoT framework's GlobalConfig and exchanges it, with the application
 * context, for the app key through the API gateway adapter.
 */
package com.example.tool.tool;

import com.aliyun.iot.aep.sdk.apiclient.adapter.APIGatewayHttpAdapterImpl;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.config.GlobalConfig;

public class SdkFrameworkUtils {

    public static String getAppKey() {
        String authCode = getAuthCode();
        String appKey = APIGatewayHttpAdapterImpl.getAppKey(AApplication.getInstance().getApplicationContext(), authCode);
        return appKey;
    }

    public static String getAuthCode() {
        return GlobalConfig.getInstance().getAuthCode();
    }
}
