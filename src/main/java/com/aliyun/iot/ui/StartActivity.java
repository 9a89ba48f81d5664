/*
 * Splash screen that decides where each launch goes. On a first launch it shows a consent dialog
 * and records agreement in the FirstRun preferences; otherwise it initialises the IoT SDK and
 * opens the main screen when logged in, or the login flow when not. loadAMPSAd builds a
 * full-screen splash ad shown in containerFl: a failed load moves on at once, and a dismissal goes
 * through jumpWhenCanClick. The canJumpImmediately flag, cleared in onPause and set in onResume,
 * holds that navigation back until the activity is in the foreground again. The login and
 * country-list paths finish this activity after a 500 delay rather than at once.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AActivity;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.aliyun.iot.link.ui.component.LinkToast;
import com.aliyun.iot.tool.SDKInitHelper;
import com.example.tool.config.AppConfig;
import com.example.tool.tool.DialogUtil;
import com.seculink.lite.R;
import com.smarx.notchlib.NotchScreenManager;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

/**
 * @Classname StartActivity
 * @Description STARTActivity
 */

public class StartActivity extends AActivity {
    /**
     * Container that the loaded splash ad is shown into.
     */
    private RelativeLayout containerFl;
    private SharedPreferences sharedPreferences;
    /**
     * Made visible, with iv_img hidden, once a splash ad has loaded.
     */
    private LinearLayout layout;
    private ImageView iv_img;
    /** The consent dialog is on screen; each of its four actions dismisses it first. */
    private boolean consentShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the milliseconds elapsed since AppConfig.time; the same timer is logged at later
        // stages of the launch.
        Log.e("打开耗时","启动页"+(System.currentTimeMillis()-AppConfig.time));
        hideStatusBar();
        setContentView(R.layout.act_start);
        containerFl = findViewById(R.id.containerFl);
        iv_img = findViewById(R.id.iv_img);
        layout = findViewById(com.example.tool.R.id.layout);
        FirstOpen();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning here, for instance from the agreement or privacy page that the dialog opens,
        // runs the first-launch check again; since those actions cleared consentShowing, the
        // dialog is shown again.
        FirstOpen();
    }

    /**
     * 设置字体不随着手机系统字体大小变换
     */
    @Override
    public Resources getResources() {
        // Overwrites a non-1.0 fontScale with 1.0 on the returned Resources, so a system scale
        // such as 1.3 has no effect on text sizes; any exception falls back to the unmodified
        // resources.
        try {
            Resources res = super.getResources();
            Configuration configuration=res.getConfiguration();
            if (configuration!=null&&configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = res.getDisplayMetrics();
                res.updateConfiguration(configuration, metrics);
            }
            return res;
        } catch (Exception e){
            e.printStackTrace();
        }
        return super.getResources();
    }

    //是否第一次打开
    private void FirstOpen(){
        Log.e("打开耗时","FirstOpen"+(System.currentTimeMillis()-AppConfig.time));
        // Mode 0 is MODE_PRIVATE; key First defaults to true, so a fresh install or cleared data
        // counts as a first launch.
        sharedPreferences = getSharedPreferences("FirstRun",0);
        Boolean user_first = sharedPreferences.getBoolean("First", true);
        if (user_first) {//是第一次打开
            // Stops a second dialog from stacking on one already showing.
            if (consentShowing) {
                return;
            }
            consentShowing = true;
            DialogUtil.showStartDiaLog(this, new DialogUtil.OnStartListener() {
                @Override
                public void onAgree() {//同意协议
                    consentShowing = false;
                    // Saved before SDK init so later launches, including onRestart, take the else
                    // branch and skip the dialog.
                    sharedPreferences.edit().putBoolean("First", false).apply();
                    // On a first launch the SDK is only initialised after the user agrees.
                    SDKInitHelper.init(AApplication.getInstance()); //阿里云初始化
                    if (LoginBusiness.isLogin()) {
                        ARouter.getInstance().build("/app/MainActivity").navigation();
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        startLogin();
                    }
                }

                @Override
                public void onRefuse() {//拒绝协议
                    consentShowing = false;
                    // Refusing closes the splash without initialising the SDK or saving a choice,
                    // so the next launch asks again.
                    finish();
                }
                @Override
                public void onUserAgreement() {//用户协议
                    consentShowing = false;
                    ARouter.getInstance().build("/app/H5Activity").withString("url", AppConfig.Agreement).navigation();
                }
                @Override
                public void onPrivacyPolicy() {//隐私政策
                    consentShowing = false;
                    ARouter.getInstance().build("/app/H5Activity").withString("url", AppConfig.Privacy).navigation();
                }
            });
        } else {//不是第一次打开
            // Consent was already given: initialise the SDK, then route by login state.
            SDKInitHelper.init(AApplication.getInstance());
            jump();
        }
    }

    private void loadAMPSAd(){
        Log.e("打开耗时","请求广告前"+(System.currentTimeMillis()-AppConfig.time));
        // Requests an ad sized to the full screen, with a timeout of 5000.
        AMPSRequestParameters requestParameters = new AMPSRequestParameters.Builder()
                .setSpaceId(mSpaceId)
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(this))
                .setHeight(AMPSScreenUtil.getScreenHeight(this))
                .build();
        mSplashAd = new AMPSSplashAd(this, requestParameters, new AMPSSplashLoadEventListener() {

            @Override
            public void onAmpsAdLoaded() {
                Log.e("打开耗时","请求广告成功"+(System.currentTimeMillis()-AppConfig.time));
                Log.e("amps_log_tag", TAG + " onAdLoad");
                // mSplashAd is null once onDestroy has run, which stops the ad from showing then.
                if (mSplashAd != null) {
                    // Swaps the static image for the ad layout before showing the ad in
                    // containerFl.
                    iv_img.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    mSplashAd.show(containerFl);
                    Log.e("打开耗时","请求广告显示"+(System.currentTimeMillis()-AppConfig.time));
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                Log.e("amps_log_tag", TAG + " onAdError code:" + error.getCode() + "; message:" + error.getMessage());
                // With no ad to wait for, a failed load navigates on at once.
                jump();
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", TAG + " onAmpsAdShow");
            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", TAG + " onAmpsAdClicked");
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", TAG + " onAmpsAdDismiss");
                // A dismissal can arrive while the activity is paused, for example after an ad
                // click; jumpWhenCanClick then leaves navigation to onResume.
                jumpWhenCanClick();
            }
        });
        mSplashAd.loadAd();
        Log.e("打开耗时","请求广告中"+(System.currentTimeMillis()-AppConfig.time));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("amps_log_tag", "onResume canJumpImmediately== " + canJumpImmediately);
        // 如果需要在 onResume 里调用 jumpWhenCanClick 跳过开屏广告，则需要多进行一次判断
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Marks the activity as in the foreground, so a later dismissal navigates immediately.
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("amps_log_tag", "onPause canJumpImmediately== " + canJumpImmediately);
        // While paused, a dismissal only sets the flag instead of navigating.
        canJumpImmediately = false;
    }
    private void jump() {
        // Same routing as onAgree: logged-in users go to the main screen with no transition, and
        // everyone else goes to login.
        if (LoginBusiness.isLogin()) {
            ARouter.getInstance().build("/app/MainActivity").navigation();
            finish();
            overridePendingTransition(0, 0);
        } else {
            startLogin();
        }
    }

    private void jumpWhenCanClick() {
        Log.d("amps_log_tag", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        // Example: an ad click causes onPause, which sets false; the dismissal then sets true;
        // when the user returns, onResume sees true and calls this again, which now navigates.
        if (canJumpImmediately) {
            if (LoginBusiness.isLogin()) {
                ARouter.getInstance().build("/app/MainActivity").navigation();
                finish();
                overridePendingTransition(0, 0);
            } else {
                startLogin();
            }
        } else {
            // 此时将 canJumpImmediately 置为 true，可在 onResume() 方法中触发跳转
            canJumpImmediately = true;
        }
    }
    private Handler uiHandler = new Handler(Looper.myLooper());
    private String TAG = "AD_activity";
    private AMPSSplashAd mSplashAd;
    private String mSpaceId = "YOUR_AMPS_SPACE_ID";
    /**
     * Starts false so the first onResume after creation does not navigate.
     */
    public boolean canJumpImmediately = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("amps_log_tag", TAG + " onDestroy");
        if (mSplashAd != null) {
            // Releases the ad with the activity; the field is then nulled so the onAmpsAdLoaded
            // check skips showing.
            mSplashAd.destroy();
        }
        mSplashAd = null;
    }

    /*
     * 隐藏状态栏，兼容刘海屏
     */
    private void hideStatusBar() {
        // Lets the content extend into a display cutout.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // On API 21 and above the layout draws under a hidden, transparent status bar; older
        // versions get only the notch setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /*
     * 跳转到国家列表页面
     */
    private void gotoCountryList() {
        IoTSmart.ICountrySelectCallBack selectCallBack = country -> IoTSmart.setCountry(country, new CountrySetCallback(this));
        // Opens the country list with no animation, then finishes this activity 500 later.
        startActivity(new Intent(this, CountryListActivity.class));
        overridePendingTransition(0, 0);
        finishLater();
    }

    /*
     * 触发登录界面弹出
     */
    final void startLogin() {
        // On success the main screen is opened; this callback does not finish the activity itself.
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
        // Finishes 500 later, whatever the login outcome.
        finishLater();
    }

    /*
     * 国家重启提示语，重启实现杀进程
     */
    final void killProcess() {
        LinkToast.makeText(this, com.example.tool.R.string.region_restart_confirm).show();
        // Kills this app's own process 2000 after the toast, leaving time for the restart message
        // to appear.
        ThreadPool.MainThreadHandler.getInstance().post(() -> android.os.Process.killProcess(android.os.Process.myPid()), 2000);
    }

    private void finishLater() {
        // Delays finish by 500 on the main thread; used after starting login or the country list.
        ThreadPool.MainThreadHandler.getInstance().post(this::finish, 500);
    }
}
