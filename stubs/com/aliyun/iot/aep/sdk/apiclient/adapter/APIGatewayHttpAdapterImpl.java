// Stand-in for the IoT SDK API gateway adapter: the app keys registered for each security image (auth code).
package com.aliyun.iot.aep.sdk.apiclient.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class APIGatewayHttpAdapterImpl {

    /** auth code -> app key; filled by IoTSmart.init from the app's AppKeyConfig. */
    private static final Map<String, String> APP_KEYS = new HashMap<>();

    /**
     * The app key registered for authCode; null when SDK initialisation has not registered one.
     */
    public static synchronized String getAppKey(Context context, String authCode) {
        return APP_KEYS.get(authCode);
    }

    /** Wiring of this stand-in: called by IoTSmart.init. */
    public static synchronized void registerAppKey(String authCode, String appKey) {
        if (authCode != null && appKey != null) {
            APP_KEYS.put(authCode, appKey);
        }
    }
}
