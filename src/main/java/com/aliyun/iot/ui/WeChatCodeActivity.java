/*
 * Displays a QR code image and lets the user save it to storage from the tvFormat action. A dialog
 * first explains why file access is needed, and only on confirm is a permission requested:
 * READ_MEDIA_IMAGES on Android 13 and later, WRITE_EXTERNAL_STORAGE before that. When the
 * permission is fully granted, the image is drawn from the ivCode view into a bitmap shortly
 * afterwards and handed to FileUtil.saveBitmap. Like other screens, the activity also closes
 * itself when a FINISH event is posted on EventBus.
 */
package com.aliyun.iot.ui;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.openaccount.ui.widget.NonMultiClickListener;
import com.aliyun.iot.demo.databinding.ActWechatCodeBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.BitmapUtil;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.FileUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.seculink.lite.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/WeChatCodeActivity")
public class WeChatCodeActivity extends BaseActivity {
    private ActWechatCodeBinding mDataBinding;
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initListener, which reads tvFormat and later ivCode from
        // it.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_wechat_code);

        initData();
        initView();
        initListener();

        // Registering twice would make EventBus throw, so the check keeps onCreate repeatable.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        // Only FINISH is handled; null or any other event type leaves the screen open.
        if (event == null) return;
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {

        mDataBinding.tvFormat.setOnClickListener(new NonMultiClickListener() {
            @Override
            public void onMonMultiClick(View v) {
                // The explanation dialog comes before the system prompt; the permission request
                // only runs from ConfirmListener.
                DialogUtil.showCancelConfirmDiaLog(WeChatCodeActivity.this, getString(com.example.tool.R.string.no_permission),
                        getString(com.example.tool.R.string.file_service_des), getString(R.string.cancel),
                        getString(R.string.confirm), new DialogUtil.OnCancelConfirmClickListener() {
                            @Override
                            public void ConfirmListener() {
                                // Android 13 (TIRAMISU) replaced broad storage access with media
                                // permissions, so the permission asked for depends on the running
                                // SDK level.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    XXPermissions.with(WeChatCodeActivity.this)// 第一个参数 activity ， fragment ， context
                                            .permission(Manifest.permission.READ_MEDIA_IMAGES)// 定义需要的权限
                                            .request(new OnPermissionCallback() {// 写一个回调权限检查的方法
                                                @Override
                                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                                    // all is false when only part of the requested list
                                                    // was granted; with a single permission this reports
                                                    // a partial grant instead of saving.
                                                    if (!all) {
                                                        showToast(getString(com.example.tool.R.string.permissions_not_all));
                                                    } else {
                                                        // The grant is checked again before touching
                                                        // storage; if it is somehow not held, nothing is
                                                        // saved and no message is shown.
                                                        boolean isgranted = XXPermissions.isGranted(WeChatCodeActivity.this, Manifest.permission.READ_MEDIA_IMAGES);// 是否有这个权限
                                                        if (isgranted) {
                                                            // The save runs 200 ms later on the current thread's
                                                            // looper, reading the bitmap from the ivCode view at
                                                            // that moment rather than at click time.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The view is rendered into a bitmap and the success
                                                                    // toast is shown right after the call returns,
                                                                    // regardless of what saveBitmap did.
                                                                    FileUtil.saveBitmap(WeChatCodeActivity.this, BitmapUtil.LoadBitmapFromView(mDataBinding.ivCode));
                                                                    showToast(getString(com.example.tool.R.string.save_success));
                                                                }
                                                            }, 200);

                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                                    // never is true when the user chose not to be asked
                                                    // again, which gets a different message from an
                                                    // ordinary refusal.
                                                    if (never) {
                                                        showToast(getString(com.example.tool.R.string.permissions_refuse));
                                                    } else {
                                                        showToast(getString(com.example.tool.R.string.permissions_fail));
                                                    }
                                                }
                                            });
                                } else {
                                    // Same flow as the Android 13 branch, but with the legacy
                                    // write permission used on older versions.
                                    XXPermissions.with(WeChatCodeActivity.this)// 第一个参数 activity ， fragment ， context
                                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)// 定义需要的权限
                                            .request(new OnPermissionCallback() {// 写一个回调权限检查的方法
                                                @Override
                                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                                    if (!all) {
                                                        showToast(getString(com.example.tool.R.string.permissions_not_all));
                                                    } else {
                                                        boolean isgranted = XXPermissions.isGranted(WeChatCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);// 是否有这个权限
                                                        if (isgranted) {
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    FileUtil.saveBitmap(WeChatCodeActivity.this, BitmapUtil.LoadBitmapFromView(mDataBinding.ivCode));
                                                                    showToast(getString(com.example.tool.R.string.save_success));
                                                                }
                                                            }, 200);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                                    if (never) {
                                                        showToast(getString(com.example.tool.R.string.permissions_refuse));
                                                    } else {
                                                        showToast(getString(com.example.tool.R.string.permissions_fail));
                                                    }
                                                }
                                            });
                                }
                            }

                            // Cancelling does nothing, so no permission is requested and no file
                            // is written.
                            @Override
                            public void CancelListener() {

                            }
                        });
            }
        });
    }

    private void initData() {

    }

}
