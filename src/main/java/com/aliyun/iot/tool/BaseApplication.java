/*
 * Sets up the app at process start: the SDKs run only when the "FirstRun" preference says this is
 * not the first launch, MMKV starts in every process, and the rest runs only in the main process.
 * That rest starts the router, sets the account bundle name, starts the IPC player helper and
 * turns each plugin navigation entry from BundleManager into a native route served by
 * NativeUrlHandler. startPushAndConnect and stopPushAndDisconnect bind or unbind push and open or
 * close the channel, and both act only for a logged-in user. NativeUrlHandler turns a route URL
 * into an Intent and starts it in a way that fits the caller's context type.
 */
package com.aliyun.iot.tool;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.aliyun.alink.linksdk.tools.ThreadTools;
import com.aliyun.iot.aep.component.router.IUrlHandler;
import com.aliyun.iot.aep.routerexternal.RouterExternal;
import com.aliyun.iot.aep.sdk.apiclient.adapter.APIGatewayHttpAdapterImpl;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.framework.bundle.BundleManager;
import com.aliyun.iot.aep.sdk.framework.bundle.PageConfigure;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.push.PushManager;
import com.example.tool.aliyun.IPCViewHelper;
import com.example.tool.config.AppConfig;
import com.example.tool.tool.ChannelManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * App Application
 */
public class BaseApplication extends AApplication {
    private static final String TAG = "DemoApplication";
    private boolean isDebugARouter = true; //是否开启路由调试日志
    private SharedPreferences sharedPreferences;//隐私协议是否第一次启动
    @Override
    public void onCreate() {
        super.onCreate();
        // The key defaults to true when absent, so on a fresh install SDK setup is skipped here;
        // it runs only once "First" is stored as false.
        sharedPreferences = getSharedPreferences("FirstRun", MODE_PRIVATE);
        boolean First = sharedPreferences.getBoolean("First", true);
        if (!First) {
            SDKInitHelper.init(this);

        }
        AppConfig.time = System.currentTimeMillis();
        Log.e("打开耗时", "BaseApplication   " + (System.currentTimeMillis() - AppConfig.time));
        // Placed before the process check, so MMKV and any SDK setup above run in every process of
        // the app.
        MMKV.initialize(this);
        String processName = ThreadTools.getProcessName(this, android.os.Process.myPid());
        // Non-main processes stop here and skip the router, bundle and IPC setup below.
        if (!getPackageName().equals(processName)) {
            return;
        }
        // A router start failure is only printed, so the rest of startup still runs.
        try {
            if (isDebugARouter) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            ARouter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置bundleName
        ConfigManager.getInstance().setBundleName("com.aliyun.iot.demo");

        IPCViewHelper.getInstance().init(this, "0.2.1"); //IPC播放库初始化

        // fetch plugin urls start, 获得插件路由配置并在本地进行注册
        BundleManager.init(this, (application, navigationConfigures) -> {
            // With no configuration or no entry list, no native page is registered.
            if (navigationConfigures == null || navigationConfigures.navigationConfigures == null) {
                return;
            }
            ArrayList<String> tempUrls = new ArrayList<>();
            ArrayList<PageConfigure.NavigationConfigure> tempConfigures = new ArrayList<>();
            for (PageConfigure.NavigationConfigure item : navigationConfigures.navigationConfigures) {
                // Entries without both a code and a URL are skipped.
                if (item.navigationCode == null || item.navigationCode.isEmpty()
                        || item.navigationIntentUrl == null || item.navigationIntentUrl.isEmpty()) {
                    continue;
                }
                // Only the code, URL, action and category are copied into the object the handler
                // keeps.
                PageConfigure.NavigationConfigure temp = new PageConfigure.NavigationConfigure();
                temp.navigationCode = item.navigationCode;
                temp.navigationIntentUrl = item.navigationIntentUrl;
                temp.navigationIntentAction = item.navigationIntentAction;
                temp.navigationIntentCategory = item.navigationIntentCategory;

                tempConfigures.add(temp);
                tempUrls.add(temp.navigationIntentUrl);

                ALog.d("BundleManager", "register-native-page: " + item.navigationCode + ", " + item.navigationIntentUrl);

                RouterExternal.getInstance().registerNativeCodeUrl(temp.navigationCode, temp.navigationIntentUrl);
                // tempUrls grows over the loop, so each call passes every URL kept so far with the
                // current entry's handler; with entries A then B, the second call passes [A, B]
                // with B's handler.
                RouterExternal.getInstance().registerNativePages(tempUrls, new NativeUrlHandler(temp));
            }
        });// fetch plugin urls end

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // 销毁ARouter
        ARouter.getInstance().destroy();
    }


    /**
     * Reverses startPushAndConnect: push is unbound first, then the channel is closed; when logged
     * out nothing happens.
     */
    public void stopPushAndDisconnect() {
        if (LoginBusiness.isLogin()) {
            //  1.关闭推送服务(阿里云推送)
            PushManager.getInstance().unbindUser();
            // 2.关闭连接服务
            ChannelManager.getInstance().disconnect();
        }
    }

    /**
     * 初始化推送服务
     */
    public void startPushAndConnect() {
        // Only a logged-in user is bound; the app key read for "product_china" is the one the
        // channel is started with.
        if (LoginBusiness.isLogin()) {
            // 开启推送
            PushManager.getInstance().bindUser();  // 阿里云推送绑定用户

            HuaWeiRegister.register(this);
            MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            String appKey = APIGatewayHttpAdapterImpl.getAppKey(this, "product_china");
            // 开启连接服务
            ChannelManager.getInstance().init(this, appKey);
        }
    }

    /**
     * One instance per navigation entry, holding that entry's action and category for every URL it
     * handles.
     */
    private static final class NativeUrlHandler implements IUrlHandler {
        private final String TAG = "NativeUrlHandler";
        private final PageConfigure.NavigationConfigure navigationConfigure;

        NativeUrlHandler(PageConfigure.NavigationConfigure navigationConfigure) {
            this.navigationConfigure = navigationConfigure;
        }

        @Override
        public void onUrlHandle(Context context, String url, Bundle bundle, boolean startActForResult, int reqCode) {
            ALog.d(TAG, "onUrlHandle: url: " + url);
            // A null context or a null or empty URL starts nothing.
            if (context == null || url == null || url.isEmpty()) {
                return;
            }
            Intent intent = new Intent();
            Uri data = Uri.parse(url);
            intent.setData(data);
            // Action and category are set only when the entry supplies them.
            if (this.navigationConfigure.navigationIntentAction != null) {
                intent.setAction(this.navigationConfigure.navigationIntentAction);
            }
            if (this.navigationConfigure.navigationIntentCategory != null) {
                intent.addCategory(this.navigationConfigure.navigationIntentCategory);
            }

            // From API 26 the Intent is pinned to this app's package; on older versions it stays
            // implicit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 限定在本应用内启动
                String packageName = context.getPackageName();
                intent.setPackage(packageName);
            }
            // Logs the entry's configured URL, which may differ from the URL being handled.
            ALog.d(TAG, "startActivity(): url: " + this.navigationConfigure.navigationIntentUrl + ", startActForResult: " + startActForResult + ", reqCode: " + reqCode);
            startActivity(context, intent, bundle, startActForResult, reqCode);
        }

        /**
         * Bundle extras are merged first; a for-result start needs an Activity and is dropped
         * otherwise; an Application or Service context gets FLAG_ACTIVITY_NEW_TASK because it has
         * no task of its own; any other context type starts nothing.
         */
        private void startActivity(Context ctx, Intent intent, Bundle bundle, boolean startActForResult, int reqCode) {
            if (ctx == null || intent == null) {
                return;
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (startActForResult) {
                if (!(ctx instanceof Activity)) {
                    return;
                }
                ((Activity) ctx).startActivityForResult(intent, reqCode);
                return;
            }
            if (ctx instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return;
            }
            if (ctx instanceof Activity || ctx instanceof Service) {
                if (ctx instanceof Service) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
            }
        }
    }
}
