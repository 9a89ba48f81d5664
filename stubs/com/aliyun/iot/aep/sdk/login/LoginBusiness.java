// Stand-in for the IoT SDK sign-in: the session of the OpenAccount store in memory.
package com.aliyun.iot.aep.sdk.login;

import com.alibaba.sdk.android.openaccount.AccountStore;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.aliyun.iot.aep.sdk.login.oa.OALoginAdapter;

public class LoginBusiness {

    private static final OALoginAdapter LOGIN_ADAPTER = new OALoginAdapter();

    public static OALoginAdapter getLoginAdapter() {
        return LOGIN_ADAPTER;
    }

    public static boolean isLogin() {
        return AccountStore.getInstance().getSession() != null;
    }

    /**
     * The signed-in user; null when nobody is signed in.
     */
    public static UserInfo getUserInfo() {
        OpenAccountSession session = AccountStore.getInstance().getSession();
        if (session == null) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.openId = session.getOpenId();
        userInfo.userNick = session.getNick();
        userInfo.userPhone = session.getMobile();
        userInfo.userEmail = session.getEmail();
        return userInfo;
    }

    /**
     * Answers at once when signed in; otherwise opens the adapter's sign-in screen, which answers
     * when the user signs in there or leaves it.
     */
    public static void login(ILoginCallback callback) {
        if (isLogin()) {
            if (callback != null) {
                callback.onLoginSuccess();
            }
            return;
        }
        LOGIN_ADAPTER.login(AApplication.getInstance(), callback);
    }

    /**
     * Signs in the account that authCode stands for.
     */
    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        OpenAccountSession session = AccountStore.getInstance().loginByAuthCode(authCode);
        if (callback == null) {
            return;
        }
        if (session == null) {
            callback.onLoginFailed(-1, "authCode 为空");
        } else {
            callback.onLoginSuccess();
        }
    }

    public static void logout(ILogoutCallback callback) {
        AccountStore.getInstance().logout();
        if (callback != null) {
            callback.onLogoutSuccess();
        }
    }
}
