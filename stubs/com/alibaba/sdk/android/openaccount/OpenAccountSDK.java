// Stand-in for the OpenAccount SDK entry point: hands out its services.
package com.alibaba.sdk.android.openaccount;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.impl.OpenAccountUIServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class OpenAccountSDK {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(OpenAccountUIService.class, new OpenAccountUIServiceImpl());
        SERVICES.put(OauthService.class, new StandInOauthService());
    }

    /**
     * The service registered for type; null for a type the SDK does not provide.
     */
    public static <T> T getService(Class<T> type) {
        synchronized (SERVICES) {
            return type.cast(SERVICES.get(type));
        }
    }

    /**
     * No third-party account provider (Google, Facebook...) is reachable from this host: each
     * platform asked authorises one account of the account store, created on its first use, and
     * signs it in.
     */
    private static final class StandInOauthService implements OauthService {

        @Override
        public void oauth(Activity activity, int platform, LoginCallback callback) {
            OpenAccountSession session = AccountStore.getInstance().loginByAuthCode("oauth-" + platform);
            if (callback != null) {
                callback.onSuccess(session);
            }
        }

        @Override
        public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            // The authorisation answers at once, so no result is ever pending.
        }
    }
}
