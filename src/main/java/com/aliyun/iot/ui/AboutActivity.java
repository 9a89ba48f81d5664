/*
 * Shows the app's "about" screen. It builds a version label from the installed version name, a
 * fixed build-date string and a debug marker. It wires six rows to actions: two open the app-store
 * page, two open the privacy and agreement web pages through the ARouter H5 route, and two open
 * the phone dialer with a preset number. It registers with the default EventBus so that a FINISH
 * event posted anywhere closes this screen.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.ActAboutBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.config.AppConfig;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SystemUtil;
import com.example.tool.tool.Utils;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/AboutActivity")
public class AboutActivity extends BaseActivity{
    /**
     * Binding for act_about, created in onCreate; initView and initListener read it, so they must
     * run after setContentView.
     */
    private ActAboutBinding mDataBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_about);
        initView();
        initListener();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // call here harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Runs on the main thread because it calls finish(); event types other than FINISH are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event != null) {
            switch (event.getTYPE()) {
                case FINISH:
                    finish();
                    break;
            }
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);

        String versionName = Utils.getVersionName(this);
        // 检查是否为debug包
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // A fixed string rather than a value read from the build, so it changes only when this
        // line is edited.
        String compileTime = "2025-09-22";
        String versionWithTime;
        // The flag comes from the running package, so a version "1.2.0" in a debuggable build
        // reads "1.2.0-<date>-DEBUG" and in a release build "1.2.0-<date>".
        if (isDebug) {
            versionWithTime = versionName + "-" + compileTime + "-DEBUG";
        } else {
            versionWithTime = versionName + "-" + compileTime;
        }
        // The combined text fills the placeholder in the current_version string resource.
        mDataBinding.tvVersion.setText(getString(com.example.tool.R.string.current_version, versionWithTime));
    }

    private void initListener() {
        mDataBinding.itemScore.setOnClickListener(itemScoreListener);
        mDataBinding.itemUpdate.setOnClickListener(itemUpdateListener);
        mDataBinding.tvPrivacy.setOnClickListener(tvPrivacyListener);
        mDataBinding.tvAgreement.setOnClickListener(tvAgreementListener);
        mDataBinding.tvPhone.setOnClickListener(tvPhoneListener);
        mDataBinding.tvLandline.setOnClickListener(tvLandlineListener);
    }


    private OnMultiClickListener itemScoreListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Rating and update both send the user to the same store page through
            // SystemUtil.toMarket.
            SystemUtil.toMarket(AboutActivity.this);
        }
    };
    //更新

    private OnMultiClickListener itemUpdateListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            SystemUtil.toMarket(AboutActivity.this);
        }
    };

    private OnMultiClickListener tvPrivacyListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Opens the in-app web page route, passing the privacy address in the "url" extra.
            ARouter.getInstance().build("/app/H5Activity")
                    .withString("url", AppConfig.Privacy)
                    .navigation();
        }
    };

    private OnMultiClickListener tvAgreementListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            ARouter.getInstance().build("/app/H5Activity")
                    .withString("url", AppConfig.Agreement)
                    .navigation();
        }
    };

    private OnMultiClickListener tvPhoneListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Both phone rows share copyNumberToDialer and differ only in the fixed number they
            // pass.
            copyNumberToDialer("13800000000");
        }
    };

    private OnMultiClickListener tvLandlineListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            copyNumberToDialer("02000000000");
        }
    };

    /**
     * ACTION_DIAL only fills in the dialer and lets the user place the call, so no call permission
     * is needed. resolveActivity returns null when no installed app handles "tel:" (for example a
     * device without telephony), and in that case a toast is shown instead of starting an activity
     * that would throw.
     */
    public void copyNumberToDialer(String phoneNumber) {
        // 创建一个Intent来打开拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // 设置要拨打的电话号码的URI
        intent.setData(Uri.parse("tel:" + phoneNumber));

        // 检查是否有应用可以处理这个Intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 如果有应用可以处理，则启动它
            startActivity(intent);
        } else {
            // 如果没有应用可以处理，显示一个提示
            Toast.makeText(this, "没有找到拨号应用", Toast.LENGTH_SHORT).show();
        }
    }

}
