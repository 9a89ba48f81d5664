// Stand-in for the Huawei push channel of the push SDK: records the registration (no vendor service on this host).
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    private static boolean registered;

    public static boolean register(Application application) {
        registered = application != null;
        return registered;
    }
}
