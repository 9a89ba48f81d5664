// Stand-in for the IoT SDK external router: keeps the native page registrations in memory.
package com.aliyun.iot.aep.routerexternal;

import com.aliyun.iot.aep.component.router.IUrlHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouterExternal {

    private static final RouterExternal INSTANCE = new RouterExternal();

    /** navigation code -> page URL */
    private final Map<String, String> codeUrls = new HashMap<>();
    /** page URL -> handler that opens it */
    private final Map<String, IUrlHandler> pageHandlers = new HashMap<>();

    public static RouterExternal getInstance() {
        return INSTANCE;
    }

    public synchronized void registerNativeCodeUrl(String code, String url) {
        if (code == null || url == null) {
            return;
        }
        codeUrls.put(code, url);
    }

    public synchronized void registerNativePages(List<String> urls, IUrlHandler handler) {
        if (urls == null || handler == null) {
            return;
        }
        for (String url : urls) {
            if (url != null) {
                pageHandlers.put(url, handler);
            }
        }
    }
}
