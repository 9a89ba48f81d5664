// Stand-in for the ByteDance ad SDK's logger: writes to android.util.Log.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class Logger {

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
