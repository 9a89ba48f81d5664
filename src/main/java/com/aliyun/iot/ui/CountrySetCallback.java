/*
 * Reacts to the result of setting the SDK country: a changed country restarts the app through
 * StartActivity.killProcess, and an unchanged one initialises the SDK and starts login.
 */
package com.aliyun.iot.ui;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.tool.SDKInitHelper;

class CountrySetCallback implements IoTSmart.ICountrySetCallBack {
    /**
     * The splash activity whose killProcess or startLogin this callback invokes.
     */
    final StartActivity activity;

    CountrySetCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySet(boolean b) {
        if (b) {
            /*
             * 国家如果有改变，重启app
             */
            activity.killProcess();
        } else {
            /*
             * 国家没有改变，接着初始化SDK和登录
             */
            SDKInitHelper.init(AApplication.getInstance());
            activity.startLogin();
        }
    }
}
