/*
 * Shows the signed-in user's display name and wires the profile page's items: logout, settings,
 * orders, code page, about, and a hidden ad toggle. onCreateView inflates the binding, registers
 * with EventBus, and then fills the name and attaches listeners, so the binding must exist before
 * initView and initListener run. Logout goes from a confirm dialog to the SDK logout call, then
 * clears the stored device, position and ad switch and returns to the login screen. The ad banner
 * counts quick taps in the time and count fields and opens an on/off dialog once three arrive.
 */
package com.aliyun.iot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.aliyun.iot.demo.databinding.FragMyBinding;
import com.aliyun.iot.ui.LoginActivity;
import com.example.tool.R;
import com.example.tool.base.BaseFragment;
import com.example.tool.config.AppConfig;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * my user fragment
 */
public class MyFragment extends BaseFragment {
    /**
     * Set in onCreateView; every other method reads views through it, so none of them may run
     * before inflation.
     */
    private FragMyBinding mDataBinding;
    /**
     * Time in milliseconds of the previous ad-banner tap; starting at 0 makes the first tap always
     * begin a new run.
     */
    private long time = 0;
    /**
     * Length of the current run of ad-banner taps, each within 2000 ms of the one before it.
     */
    private int count = 1;

    /**
     * on createView,inflate xml layout
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return rootView
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the host attaches
        // it.
        mDataBinding = DataBindingUtil.inflate(inflater, com.seculink.lite.R.layout.frag_my, container, false);

        // EventBus throws if the same subscriber is registered twice, so a recreated view checks
        // before registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initListener();

        return mDataBinding.getRoot();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        // 暂未处理任何事件类型
        event.getTYPE().ordinal();
    }

    private void initView() {
        // getUserNick returns null when no one is logged in, so the name field can be given null
        // here.
        mDataBinding.tvName.setText(getUserNick());
    }

    private void initListener() {
        mDataBinding.itemLoginOut.setOnClickListener(itemLoginOutListener);
        mDataBinding.itemUserSetting.setOnClickListener(itemUserSettingListener);
        mDataBinding.tvWechatCode.setOnClickListener(tvWechatCodeListener);
        mDataBinding.itemMyOrder.setOnClickListener(itemMyOrderListener);

        mDataBinding.itemAbout.setOnClickListener(itemAboutListener);
        mDataBinding.layoutAd.setOnClickListener(layoutAdListener);
    }

    private OnMultiClickListener itemLoginOutListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showConfirmDiaLog(
                    getContext(),
                    getString(R.string.login_out),
                    getString(com.seculink.lite.R.string.confirm),
                    new DialogUtil.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            LoginBusiness.logout(new ILogoutCallback() {
                                @Override
                                public void onLogoutSuccess() {
                                    // These resets sit before the activity check, so they run even
                                    // when the fragment has already left its activity; 0 is also
                                    // distinct from the 1 and 2 the hidden ad dialog writes.
                                    MMKVUtils.setUserDevice(null);
                                    AppConfig.Position = 0;
                                    SharePreferenceManager.getInstance().setADSwitch(0);
                                    // The answer may come after the user left this screen.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    Toast.makeText(getActivity(), getString(R.string.account_logout_success), Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                                    // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in
                                    // the task and drops the activities above it; finishing the
                                    // host and passing 0, 0 removes the main screen with no
                                    // transition.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    getActivity().finish();
                                    getActivity().overridePendingTransition(0, 0);
                                }

                                @Override
                                public void onLogoutFailed(int code, String message) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // The server message is appended to the localized failure text
                                    // as is, with no separator.
                                    Toast.makeText(getActivity(), getString(R.string.account_logout_failed) + message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
            );
        }
    };

    /**
     * This and the next three listeners only navigate by route path, so each string must match the
     * target activity's registered route.
     */
    private OnMultiClickListener itemUserSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/UserSettingActivity").navigation();
        }
    };

    private OnMultiClickListener itemMyOrderListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/MyOrderActivity").navigation();
        }
    };
    private OnMultiClickListener tvWechatCodeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WeChatCodeActivity").navigation();
        }
    };

    private OnMultiClickListener itemAboutListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/AboutActivity").navigation();
        }
    };
    private View.OnClickListener layoutAdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap is compared with the previous tap, not with the first of the run; taps at
            // 0, 1500 and 3000 ms give counts 1, 2 and 3, so three taps spread over almost four
            // seconds still qualify.
            long now = System.currentTimeMillis();
            if ((now - time) < 2000) {
                count++;
            } else {
                count = 1;
            }
            time = now;
            // count keeps growing while taps stay quick, so a fourth and a fifth quick tap each
            // open the dialog again.
            if (count >= 3) {
                //两秒内连续点击三下，弹出广告开关对话框
                DialogUtil.showCancelConfirmDiaLog(getContext(), "广告控制", "开启或关闭广告", "关闭", "开启", new DialogUtil.OnCancelConfirmClickListener() {
                    @Override
                    public void CancelListener() {
                        Toast.makeText(getContext(), "关闭成功", Toast.LENGTH_SHORT).show();
                        // The cancel button, labelled close, stores 2; the confirm button,
                        // labelled open, stores 1.
                        SharePreferenceManager.getInstance().setADSwitch(2);
                    }

                    @Override
                    public void ConfirmListener() {
                        Toast.makeText(getContext(), "开启成功", Toast.LENGTH_SHORT).show();
                        SharePreferenceManager.getInstance().setADSwitch(1);
                    }
                });
            }
        }
    };


    /**
     * get username
     *
     * @return String
     */
    private String getUserNick() {
        // Fallback order is nickname unless it is empty or the text "null" in any case, then
        // phone, email, openId, then a placeholder string; a nick of "NULL" with phone "123"
        // yields "123". Logged in without user info yields "", and not logged in yields null.
        String info = null;
        if (LoginBusiness.isLogin()) {
            UserInfo userInfo = LoginBusiness.getUserInfo();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.userNick) && !"null".equalsIgnoreCase(userInfo.userNick)) {
                    info = userInfo.userNick;
                } else if (!TextUtils.isEmpty(userInfo.userPhone)) {
                    info = userInfo.userPhone;
                } else if (!TextUtils.isEmpty(userInfo.userEmail)) {
                    info = userInfo.userEmail;
                } else if (!TextUtils.isEmpty(userInfo.openId)) {
                    info = userInfo.openId;
                } else {
                    info = getString(R.string.username_not_obtained);
                }
            } else {
                info = "";
            }
        }
        return info;
    }
}
