/*
 * Click listener that ignores clicks arriving within AppConfig.ClickInterval of the last accepted
 * one.
 */
package com.example.tool.tool;

import android.view.View;

import com.example.tool.config.AppConfig;

public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * Static, so one accepted click throttles every instance of this listener.
     */
    private static long lastClickTime;   //上次点击的时间

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();   //当前系统时间
        if (currentTime - lastClickTime >= AppConfig.ClickInterval) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }
    public abstract void onMultiClick(View v);
}
