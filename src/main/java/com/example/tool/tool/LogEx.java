/*
 * Thin gate in front of ALog: each method forwards its message only when isMTOP is false and
 * ALogCloudOpen is true, and otherwise drops it silently.
 */
package com.example.tool.tool;

import com.aliyun.alink.linksdk.tools.ALog;

public class LogEx {
    /**
     * Static and false until assigned, so while it stays false every call is discarded.
     */
    private static boolean ALogCloudOpen;

    public static void d(boolean isMTOP, String tag, String message) {
        if (!isMTOP && ALogCloudOpen)
            ALog.d(tag, message);
    }

    public static void e(boolean isMTOP, String tag, String message) {
        if (!isMTOP && ALogCloudOpen)
            ALog.e(tag, message);
    }

    public static void e(boolean isMTOP, String tag, String message, Exception e) {
        if (!isMTOP && ALogCloudOpen)
            ALog.e(tag, message, e);
    }

    public static void i(boolean isMTOP, String tag, String message) {
        if (!isMTOP && ALogCloudOpen)
            ALog.i(tag, message);
    }

    public static void w(boolean isMTOP, String tag, String message) {
        if (!isMTOP && ALogCloudOpen)
            ALog.w(tag, message);
    }
}
