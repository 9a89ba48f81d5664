// Stand-in for the OpenAccount SDK UI: a click listener that drops repeated taps.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class NonMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onMonMultiClick(v);
    }

    public abstract void onMonMultiClick(View v);
}
