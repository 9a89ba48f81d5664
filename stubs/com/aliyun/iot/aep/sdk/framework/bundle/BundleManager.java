// Stand-in for the IoT SDK framework: reports the plugin bundles' native pages (this host has none installed).
package com.aliyun.iot.aep.sdk.framework.bundle;

import android.app.Application;

import java.util.ArrayList;

public class BundleManager {

    public interface IBundleManagerCallback {
        void onBundleConfigLoaded(Application application, PageConfigure pageConfigure);
    }

    /**
     * Collects the native pages of the installed plugin bundles and hands them to the callback.
     * No bundle is installed on this host, so the list is empty.
     */
    public static void init(Application application, IBundleManagerCallback callback) {
        PageConfigure pageConfigure = new PageConfigure();
        pageConfigure.navigationConfigures = new ArrayList<>();
        if (callback != null) {
            callback.onBundleConfigLoaded(application, pageConfigure);
        }
    }
}
