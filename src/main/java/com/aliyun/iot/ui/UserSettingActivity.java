/*
 * Shows the signed-in account's display name and service region, and offers two account actions:
 * resetting the password by phone or email through the OpenAccount UI service, and deleting the
 * account through DeviceController. Each path that succeeds (either reset, or the deletion) ends
 * in loginOut. loginOut clears the session, broadcasts a FINISH event that this and other
 * subscribed screens close on, and reopens StartActivity. The binding must be inflated in onCreate
 * before initView and initListener read its views.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIConfigs;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailResetPasswordCallback;
import com.alibaba.sdk.android.openaccount.util.ResourceUtils;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.aliyun.iot.demo.databinding.ActUserSettingBinding;
import com.example.tool.R;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/UserSettingActivity")
public class UserSettingActivity extends BaseActivity {
    /**
     * Inflated in onCreate; initView and initListener dereference it, so they must run after
     * setContentView.
     */
    private ActUserSettingBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    /**
     * Bound to the looper of the thread that constructs the activity; network callbacks from
     * deleteAccount are posted through it before touching UI.
     */
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_user_setting);
        initView();
        initListener();

        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        // Null events and every type other than FINISH are ignored.
        if (event == null) return;
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);

        // getUserNick returns null when no user is logged in, so the field can be left blank.
        mDataBinding.tvName.setText(getUserNick());

        // 获取区域性
        String region = IoTSmart.getShortRegionId();
        // Maps the short region id to a display name: "0" gives 中国上海, "3" gives 美国, and any id not
        // listed, such as "2", falls through to 中国大陆.
        String regionName = region.equals("0") ? "中国上海" :
                region.equals("1") ? "新加坡" :
                        region.equals("3") ? "美国" :
                                region.equals("4") ? "德国" : "中国大陆";
        mDataBinding.tvAddress.setText(regionName);
    }

    private void initListener() {
        mDataBinding.itemUpdatePass.setOnClickListener(itemUpdatePassListener);
        mDataBinding.itemDeleteAccount.setOnClickListener(itemDeleteAccountListener);
    }

    /**
     * Asks the user how to recover the password, using the OpenAccount SDK's own string resources
     * for the titles.
     */
    private OnMultiClickListener itemUpdatePassListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            List<String> items = new ArrayList<>();
            items.add(ResourceUtils.getString(UserSettingActivity.this, "account_choose_find_pwd_style_phone"));
            items.add(ResourceUtils.getString(UserSettingActivity.this, "account_choose_find_pwd_style_email"));
            DialogUtil.showListDiaLog(UserSettingActivity.this, ResourceUtils.getString(UserSettingActivity.this, "account_choose_find_pwd_style"), items, -1, new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Index 0 is the phone entry added first; any other index, including the email
                    // entry at 1, goes to the email flow.
                    if (position == 0) {
                        forgetPhonePassword();
                    } else {
                        forgetMailPassword();
                    }
                }
            });
        }
    };

    /**
     * Opens the SDK's phone reset screen prefilled with location code 86 and an empty mobile
     * number; the outcome arrives in getResetPasswordLoginCallback.
     */
    public void forgetPhonePassword() {
        Map<String, String> params = new HashMap<>();
        String countryCode = "86";
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("LocationCode", countryCode);
        }
        String phone = "";
        params.put("mobile", phone);

        OpenAccountUIService accountUIService = OpenAccountSDK.getService(OpenAccountUIService.class);
        // The activity class comes from the SDK's unified login flow config, so the screen shown
        // is whatever that config names.
        accountUIService.showResetPassword(this, params, OpenAccountUIConfigs.UnifyLoginFlow.resetPasswordActivityClass,
                getResetPasswordLoginCallback());
    }

    public void forgetMailPassword() {
        OpenAccountUIService openAccountUIService = OpenAccountSDK.getService(OpenAccountUIService.class);
        openAccountUIService.showEmailResetPassword(this, getEmailResetPasswordCallback());
    }

    /**
     * A successful reset invalidates the current session, so it forces a logout; failures only
     * show the SDK's message.
     */
    protected LoginCallback getResetPasswordLoginCallback() {
        return new LoginCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(OpenAccountSession session) {
                loginOut();
            }
        };
    }

    /**
     * Same success/failure handling as the phone flow, plus a notice when the reset mail has been
     * sent.
     */
    private EmailResetPasswordCallback getEmailResetPasswordCallback() {
        return new EmailResetPasswordCallback() {
            @Override
            public void onSuccess(OpenAccountSession openAccountSession) {
                loginOut();
            }

            @Override
            public void onFailure(int i, String s) {
                showToast(s);
            }

            @Override
            public void onEmailSent(String s) {
                // The SDK passes the address or message as s, and the has_sent text is appended
                // directly after it.
                Toast.makeText(getApplicationContext(), s + getString(R.string.has_sent), Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Deletes the account only after the user confirms the warning dialog.
     */
    private OnMultiClickListener itemDeleteAccountListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            DialogUtil.showConfirmDiaLog(UserSettingActivity.this, getString(R.string.delete_account_text),
                    getString(R.string.unregister_account), new DialogUtil.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // The HTTP result may arrive off the main thread, hence the handler
                            // posts in onError and onSuccess.
                            deviceController.deleteAccount(new HttpResultInterface() {
                                @Override
                                public void onError() {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(com.seculink.lite.R.string.network_error));
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The account no longer exists on the server, so the
                                            // local session is cleared the same way as after a
                                            // password reset.
                                            loginOut();
                                            showToast(getString(R.string.logout_success));
                                        }
                                    });
                                }

                                @Override
                                public void onMSG(Object msg) {
                                    showToast((String) msg);
                                }
                            });
                        }
                    });
        }
    };

    /**
     * Logs out and returns to the start screen.
     */
    private void loginOut() {
        // The UI work happens only inside onLogoutSuccess; on failure the user stays on this
        // screen with the error text appended to the toast.
        LoginBusiness.logout(new ILogoutCallback() {
            @Override public void onLogoutSuccess() {
                Toast.makeText(UserSettingActivity.this, getString(R.string.account_logout_success), Toast.LENGTH_SHORT).show();
                // Every subscribed activity, this one included, closes on FINISH, so the back
                // stack is emptied before the start screen opens.
                EventBus.getDefault().post(new MyEvent(EventType.FINISH, false));
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing StartActivity instance and drops
                // anything above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // Zero animations make the switch to the start screen immediate.
                overridePendingTransition(0,0);
            }

            @Override public void onLogoutFailed(int code, String msg) {
                Toast.makeText(UserSettingActivity.this,
                        getString(R.string.account_logout_failed) + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picks the first usable identifier in the order nick, phone, email, openId, falling back to a
     * "not obtained" text; it returns "" when user info is missing and null when not logged in.
     */
    private String getUserNick() {
        String nick = null;
        if (LoginBusiness.isLogin()) {
            UserInfo userInfo = LoginBusiness.getUserInfo();
            if (null != userInfo) {
                // A nick stored as the literal text "null" in any case counts as absent; for
                // example nick "NULL", empty phone and email "a@b" yields "a@b".
                if (!TextUtils.isEmpty(userInfo.userNick) && !"null".equalsIgnoreCase(userInfo.userNick)) {
                    nick = userInfo.userNick;
                } else if (!TextUtils.isEmpty(userInfo.userPhone)) {
                    nick = userInfo.userPhone;
                } else if (!TextUtils.isEmpty(userInfo.userEmail)) {
                    nick = userInfo.userEmail;
                } else if (!TextUtils.isEmpty(userInfo.openId)) {
                    nick = userInfo.openId;
                } else {
                    nick = getString(R.string.username_not_obtained);
                }
            } else {
                nick = "";
            }
        }
        return nick;
    }
}
