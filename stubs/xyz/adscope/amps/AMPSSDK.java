// Stand-in for the AdScope AMPS ad SDK entry point: keeps its configuration.
package xyz.adscope.amps;

import android.content.Context;

import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public class AMPSSDK {

    private static AMPSInitConfig sConfig;

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        sConfig = config;
        if (callback != null) {
            callback.successCallback();
        }
    }
}
