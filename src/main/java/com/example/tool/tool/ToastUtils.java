package com.example.tool.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Must be called on a thread with a Looper, normally the main thread.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
