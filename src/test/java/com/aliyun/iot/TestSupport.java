package com.aliyun.iot;

import android.content.Context;

import com.alibaba.sdk.android.openaccount.AccountStore;
import com.aliyun.iot.aep.sdk.apiclient.CloudState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Set-up shared by the tests: the stand-ins keep their state in statics, which outlive one test.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Forgets the cloud, the cameras, the session and shown dialogs; the consent is given. */
    public static void reset() {
        CloudState.reset();
        AccountStore.getInstance().logout();
        ShadowDialog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
    }

    /** Registers the account if needed and signs it in (a phone number with password "123456"). */
    public static void signIn(String phone) {
        AccountStore.getInstance().register(phone, "123456", phone, false);
        AccountStore.getInstance().login(phone, "123456");
    }

    /** Runs what the stand-ins and the app posted to the main thread. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
