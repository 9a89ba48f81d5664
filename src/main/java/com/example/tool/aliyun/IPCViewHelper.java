/*
 * Process-wide holder for the Application and the player library version passed to init.
 */
package com.example.tool.aliyun;

import android.app.Application;

/**
 * @Description : IPC播放库初始化
 */
public class IPCViewHelper {

    /**
     * volatile, so the double-checked lock in getInstance never gives another thread a half-built
     * object.
     */
    private static volatile IPCViewHelper instance;

    private Application application;
    private String version;

    private IPCViewHelper() {
    }

    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static IPCViewHelper getInstance() {
        if (instance == null) {
            synchronized (IPCViewHelper.class) {
                if (instance == null) {
                    instance = new IPCViewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application and the player library version. Calling it again replaces both.
     */
    public void init(Application application, String version) {
        this.application = application;
        this.version = version;
    }
}
