// Stand-in for the IoT SDK thread pool: posts work to the main thread's Looper.
package com.aliyun.iot.aep.sdk.threadpool;

import android.os.Handler;
import android.os.Looper;

public class ThreadPool {

    public static class MainThreadHandler {

        private static volatile MainThreadHandler sInstance;

        private final Handler handler = new Handler(Looper.getMainLooper());

        public static MainThreadHandler getInstance() {
            if (sInstance == null) {
                synchronized (MainThreadHandler.class) {
                    if (sInstance == null) {
                        sInstance = new MainThreadHandler();
                    }
                }
            }
            return sInstance;
        }

        /**
         * Runs the task on the main thread after delay milliseconds.
         */
        public boolean post(Runnable task, long delay) {
            return handler.postDelayed(task, delay);
        }
    }
}
