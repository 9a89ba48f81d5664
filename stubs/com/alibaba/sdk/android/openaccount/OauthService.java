// Stand-in for the OpenAccount SDK: sign-in through a third-party account.
package com.alibaba.sdk.android.openaccount;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;

public interface OauthService {

    void oauth(Activity activity, int platform, LoginCallback callback);

    void authorizeCallback(int requestCode, int resultCode, Intent data);
}
