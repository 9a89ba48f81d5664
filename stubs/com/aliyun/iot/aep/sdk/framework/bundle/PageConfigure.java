// Stand-in for the IoT SDK framework: the plugin page configuration handed out by BundleManager.
package com.aliyun.iot.aep.sdk.framework.bundle;

import java.util.ArrayList;

public class PageConfigure {

    public ArrayList<NavigationConfigure> navigationConfigures;

    public static class NavigationConfigure {
        public String navigationCode;
        public String navigationIntentUrl;
        public String navigationIntentAction;
        public String navigationIntentCategory;
    }
}
