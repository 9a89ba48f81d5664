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

    /**
     * A fresh process (below), and the cloud, the cameras, the session and shown dialogs forgotten;
     * the consent is given and the SDKs are set up, as BaseApplication does on a later launch.
     */
    public static void reset() {
        freshProcess();
        CloudState.reset();
        AccountStore.getInstance().logout();
        ShadowDialog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
        com.aliyun.iot.tool.SDKInitHelper.init(com.aliyun.iot.aep.sdk.framework.AApplication.getInstance());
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

    /**
     * OnMultiClickListener drops a click that comes within AppConfig.ClickInterval (real time) of
     * the previous one anywhere in the process, an earlier test's included: forget that one.
     */
    public static void allowNextClick() {
        try {
            java.lang.reflect.Field last = com.example.tool.tool.OnMultiClickListener.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new app process: screens that earlier tests left open stop hearing the event bus and the
     * shared device lists (those statics outlive a test), and AppConfig's in-memory fields are back
     * at their start values.
     */
    public static void freshProcess() {
        try {
            for (Class<?> type : new Class<?>[]{org.greenrobot.eventbus.EventBus.class,
                    com.example.tool.live.DeviceListLiveData.class, com.example.tool.live.DeviceLiveData.class}) {
                java.lang.reflect.Field field = type.getDeclaredField(type == org.greenrobot.eventbus.EventBus.class ? "defaultInstance" : "instance");
                field.setAccessible(true);
                field.set(null, null);
            }
            // the MMKV stand-in's store outlives the test's application: empty it, as on a new install
            java.lang.reflect.Field store = com.tencent.mmkv.MMKV.class.getDeclaredField("sDefault");
            store.setAccessible(true);
            Object kv = store.get(null);
            if (kv != null) {
                java.lang.reflect.Field prefs = com.tencent.mmkv.MMKV.class.getDeclaredField("preferences");
                prefs.setAccessible(true);
                ((android.content.SharedPreferences) prefs.get(kv)).edit().clear().commit();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the SDK stand-in keeps the chosen country in memory only
        org.robolectric.util.ReflectionHelpers.setStaticField(com.aliyun.iot.aep.sdk.IoTSmart.class, "sCountry", null);
        com.example.tool.config.AppConfig.userDevices = new java.util.ArrayList<>();
        com.example.tool.config.AppConfig.nowDevice = null;
        com.example.tool.config.AppConfig.Position = 0;
        com.example.tool.config.AppConfig.MAIN_FRAGMENT = 0;
        com.example.tool.config.AppConfig.HOME_FRAGMENT = 0;
        com.example.tool.config.AppConfig.Horizontal_Slide = true;
        com.example.tool.config.AppConfig.Vertical_Slide = true;
        allowNextClick();
    }
}
