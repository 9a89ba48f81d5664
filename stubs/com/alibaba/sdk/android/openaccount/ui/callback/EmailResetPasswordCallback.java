// Stand-in for the OpenAccount SDK UI: result of the email password-reset flow.
package com.alibaba.sdk.android.openaccount.ui.callback;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;

public interface EmailResetPasswordCallback extends LoginCallback {
    void onEmailSent(String email);
}
