// Stand-in for the OpenAccount SDK UI: the registration and password-reset screens.
package com.alibaba.sdk.android.openaccount.ui;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailRegisterCallback;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailResetPasswordCallback;

import java.util.Map;

public interface OpenAccountUIService {

    void showRegister(Context context, LoginCallback callback);

    void showEmailRegister(Context context, EmailRegisterCallback callback);

    void showResetPassword(Context context, Map<String, String> params, Class<?> activityClass, LoginCallback callback);

    void showEmailResetPassword(Context context, EmailResetPasswordCallback callback);
}
