// Stand-in for the IoT SDK sign-in: the OpenAccount login adapter that opens the sign-in screen.
package com.aliyun.iot.aep.sdk.login.oa;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.impl.OpenAccountUIServiceImpl;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;

public class OALoginAdapter {

    private Class<?> defaultLoginClass;

    public void setDefaultLoginClass(Class<?> loginClass) {
        this.defaultLoginClass = loginClass;
    }

    /**
     * Wiring of this stand-in, called by LoginBusiness.login: opens the sign-in screen in a new
     * task and keeps callback until that screen signs in or is closed.
     */
    public void login(Context context, final ILoginCallback callback) {
        if (context == null || defaultLoginClass == null) {
            if (callback != null) {
                callback.onLoginFailed(-1, "未设置登录页面");
            }
            return;
        }
        OpenAccountUIServiceImpl._loginCallback = new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession session) {
                release(this);
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                release(this);
                if (callback != null) {
                    callback.onLoginFailed(code, message);
                }
            }
        };
        Intent intent = new Intent(context, defaultLoginClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A kept callback answers once. */
    private static void release(LoginCallback callback) {
        if (OpenAccountUIServiceImpl._loginCallback == callback) {
            OpenAccountUIServiceImpl._loginCallback = null;
        }
    }
}
