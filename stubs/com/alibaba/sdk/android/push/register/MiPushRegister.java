// Stand-in for the Xiaomi push channel of the push SDK: records the registration (no vendor service on this host).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    private static String registeredAppId;
    private static String registeredAppKey;

    public static void register(Context context, String appId, String appKey) {
        if (context == null) {
            return;
        }
        registeredAppId = appId;
        registeredAppKey = appKey;
    }
}
