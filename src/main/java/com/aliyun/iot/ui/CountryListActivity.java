package com.aliyun.iot.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.aliyun.iot.link.ui.component.LinkToast;
import com.aliyun.iot.tool.SDKInitHelper;

/**
 * The country list shown before sign-in. The picked country becomes the SDK's country: when
 * another country had been set before, the app restarts; otherwise the SDK is set up again and
 * sign-in continues. Opened by the login screen with "type" = "oauto_google" (request code 200),
 * it answers with result code 202 instead, and the login screen goes on with the Google sign-in.
 */
public class CountryListActivity extends CountrySelectActivity {

    @Override
    protected void onCountrySelected(IoTSmart.Country country) {
        IoTSmart.setCountry(country, countryChanged -> {
            if (countryChanged) {
                killProcess();
            } else if ("oauto_google".equals(getIntent().getStringExtra("type"))) {
                setResult(202);
                finish();
            } else {
                SDKInitHelper.init(AApplication.getInstance());
                startLogin();
            }
        });
    }

    /*
     * 触发登录界面弹出
     */
    private void startLogin() {
        LoginBusiness.login(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                ARouter.getInstance().build("/app/MainActivity").navigation();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onLoginFailed(int i, String s) {
            }
        });
        finish();
    }

    /*
     * 国家重启提示语，重启实现杀进程
     */
    private void killProcess() {
        LinkToast.makeText(this, com.example.tool.R.string.region_restart_confirm).show();
        ThreadPool.MainThreadHandler.getInstance().post(() -> android.os.Process.killProcess(android.os.Process.myPid()), 2000);
    }
}
