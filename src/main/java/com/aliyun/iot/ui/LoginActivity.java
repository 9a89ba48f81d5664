/*
 * Runs the account login screen on top of the OpenAccount SDK's login activity: it adds a toggle
 * between phone and email login, an agreement checkbox that must be selected before register or
 * login proceeds, and bottom-sheet fragments for choosing phone or email register and password
 * reset. The static OpenAccountUIConfigs phone flag drives the mode: onCreate and onResume set it,
 * the switch listener flips it, and switchLoginMode repaints the input from it. Success from any
 * register, reset or OAuth callback is forwarded to getLoginCallback, whose default opens the main
 * screen. Results from the country list come back through onActivityResult under request code 200.
 */
package com.aliyun.iot.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.openaccount.ConfigManager;
import com.alibaba.sdk.android.openaccount.OauthService;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIConfigs;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailRegisterCallback;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailResetPasswordCallback;
import com.alibaba.sdk.android.openaccount.ui.impl.OpenAccountUIServiceImpl;
import com.alibaba.sdk.android.openaccount.ui.widget.NetworkCheckOnClickListener;
import com.alibaba.sdk.android.openaccount.ui.widget.NonMultiClickListener;
import com.alibaba.sdk.android.openaccount.util.ResourceUtils;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.fragment.RegisterFragment;
import com.aliyun.iot.fragment.ResetFragment;
import com.aliyun.iot.link.ui.component.LinkToast;
import com.aliyun.iot.tool.SDKInitHelper;
import com.example.tool.config.AppConfig;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.OALanguageUtils;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SystemUtil;
import com.example.tool.tool.ToastUtils;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Inherits the SDK's login flow and its views (loginIdEdit, passwordEdit, next, mToolBar); this
 * subclass only rewires listeners and layout, and onClick starts the country list for a result.
 */
public class LoginActivity extends com.alibaba.sdk.android.openaccount.ui.ui.LoginActivity implements View.OnClickListener {

    /**
     * Tapping it clears both fields and flips between phone and email login.
     */
    private LinearLayout layout_switch;

    /**
     * Shows the mode the user can switch to, not the current one, as set in switchLoginMode.
     */
    private TextView switch_login;

    private ImageView switch_login_image;

    /**
     * Row holding the agreement checkbox; it is shaken whenever register or login is tried without
     * agreeing.
     */
    private RelativeLayout permission_ll;

    private RegisterFragment registerFragment;

    private ResetFragment resetFragment;

    private TextView agreeTextView;

    /**
     * Its selected state is the agreement flag; nothing else in this class stores whether the user
     * agreed.
     */
    private ImageView checkBox;

    /**
     * A login ID to prefill; onResume applies it once and then sets it back to null.
     */
    public String saveLoginID = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are static SDK settings shared by every screen of the flow; onResume later
        // overwrites the account flag from the current field content.
        OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers = true; //设置是否默认国际手机号登录
        OpenAccountUIConfigs.MobileResetPasswordLoginFlow.supportForeignMobileNumbers = true;
        mToolBar.setVisibility(View.GONE);
        layout_switch = findViewById(R.id.layout_switch);
        switch_login = findViewById(R.id.switch_login);
        switch_login_image = findViewById(R.id.switch_login_image);
        permission_ll = findViewById(R.id.permission_ll);
        agreeTextView = findViewById(R.id.agree_text);

        registerFragment = new RegisterFragment();
        registerFragment.setOnClickListener(registerListenr);

        resetFragment = new ResetFragment();
        resetFragment.setOnClickListener(resetListenr);
        // Posts a FINISH event so any EventBus subscriber handling FINISH, such as
        // MyOrderActivity, closes when the login screen opens.
        EventBus.getDefault().post(new MyEvent(EventType.FINISH, false));

        // Views are looked up by resource name because the layout comes from getLayoutName; a null
        // result just leaves that link without a handler.
        resetPasswordTV = findViewById(ResourceUtils.getRId(this, "reset_password"));
        if (resetPasswordTV != null) {
            resetPasswordTV.setOnClickListener(v -> resetFragment.showAllowingStateLoss(getSupportFragmentManager(), ""));
        }

        registerTV = findViewById(ResourceUtils.getRId(this, "register"));
        if (registerTV != null) {
            registerTV.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {

                    // checkBox is assigned further down in onCreate, but this runs only on click,
                    // after onCreate has finished.
                    if (!checkBox.isSelected()) {
                        Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, com.example.tool.R.anim.shake);
                        permission_ll.startAnimation(shake);
                        ToastUtils.showToast(LoginActivity.this, getString(com.example.tool.R.string.agree_register));
                        return;
                    }

                    registerFragment.showAllowingStateLoss(getSupportFragmentManager(), "");
                }
            });
        }
        layout_switch.setOnClickListener(layout_switchListener);

        //设置同意协议
        String agree_str = getResources().getString(com.example.tool.R.string.agree_text);
        // Spans are applied to the HTML-parsed text, so the offsets below count characters after
        // tags are removed.
        SpannableStringBuilder style = new SpannableStringBuilder(Html.fromHtml(agree_str));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/app/H5Activity")
                        .withString("url", AppConfig.Agreement)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去下划线
                ds.setColor(Color.RED);//设置链接颜色
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/app/H5Activity")
                        .withString("url", AppConfig.Privacy)
                        .navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去下划线
                ds.setColor(Color.RED);//设置链接颜色
            }
        };
        // The first link covers characters 8 to 11 (end index 12 is exclusive) and the second runs
        // from 13 to the end; if the agree_text string changes length or order, these fixed
        // offsets must be changed with it.
        style.setSpan(clickableSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        style.setSpan(styleSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan1, 13, Html.fromHtml(agree_str).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        style.setSpan(styleSpan1, 13, Html.fromHtml(agree_str).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive clicks.
        agreeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreeTextView.setText(style);
        // A fully transparent highlight hides the background flash on a tapped link.
        agreeTextView.setHighlightColor(Color.parseColor("#00000000"));
        checkBox = findViewById(R.id.check_permission);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setSelected(!checkBox.isSelected());
            }
        });
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        // Enables the login button only when both the prefilled ID and the password are non-empty,
        // matching the SDK's own enable rule for typed input.
        if (saveLoginID != null) {
            loginIdEdit.getInputBoxWithClear().getEditText().setText(saveLoginID);

            if (saveLoginID.length() > 0 && passwordEdit.getInputBoxWithClear().getEditText().length() > 0) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }

            saveLoginID = null;
        }

        // The next button's listener is replaced on every resume; with offline login it is only
        // guarded against repeated taps, otherwise the body runs from afterCheck of the SDK's
        // network-check listener.
        if (ConfigManager.getInstance().isSupportOfflineLogin()) {
            next.setOnClickListener(new NonMultiClickListener() {
                @Override
                public void onMonMultiClick(View v) {
                    if (checkBox.isSelected()) {
                        login(v);
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, com.example.tool.R.anim.shake);
                        permission_ll.startAnimation(shake);
                        ToastUtils.showToast(LoginActivity.this, getString(com.example.tool.R.string.agree_login));
                    }
                }
            });
        } else {
            next.setOnClickListener(new NetworkCheckOnClickListener() {
                @Override
                public void afterCheck(View view) {
                    if (checkBox.isSelected()) {
                        login(view);
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, com.example.tool.R.anim.shake);
                        permission_ll.startAnimation(shake);
                        ToastUtils.showToast(LoginActivity.this, getString(com.example.tool.R.string.agree_login));
                    }
                }
            });
        }
        // Chooses the mode from what is in the field: text that SystemUtil judges to be an email
        // selects email mode, anything else selects phone mode.
        OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers = !SystemUtil.isEmail(loginIdEdit.getEditText().getText().toString());
        switchLoginMode();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(LoginActivity.this, CountryListActivity.class);
        intent.putExtra("type", "oauto_google");
        startActivityForResult(intent, 200);
    }

    /**
     * The type code is passed unchanged to the SDK's oauth call; on success the session goes to
     * getLoginCallback and the screen finishes without a further callback.
     */
    private void setOautoLogin(int type) {
        try {
            // An exception thrown while getting or starting the OAuth service is printed and shown
            // as a toast. No failure callback is invoked in that case.
            OpenAccountSDK.getService(OauthService.class).oauth(this, type, new LoginCallback() {
                @Override
                public void onSuccess(OpenAccountSession session) {
                    LoginCallback callback = getLoginCallback();
                    if (null != callback) {
                        callback.onSuccess(session);
                    }
                    finishWithoutCallback();
                }

                @Override
                public void onFailure(int code, String message) {
                    // Failure is reported to the user and forwarded, but the activity stays open
                    // so the user can retry.
                    Log.e("oa", "onFailure: " + message);
                    Toast.makeText(LoginActivity.this, "oauth 失败 code = " + code + " message = " + message, Toast.LENGTH_LONG).show();
                    LoginCallback callback = getLoginCallback();
                    if (null != callback) {
                        callback.onFailure(code, message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(LoginActivity.this, "oauth 失败 message = " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the current flag in one place: when true the field takes numeric phone input with a
     * country selector and the switch offers email; when false it takes email text and the switch
     * offers phone.
     */
    private void switchLoginMode() {
        loginIdEdit.getInputBoxWithClear().setSupportForeignMobile(this, OpenAccountUIConfigs.AccountPasswordLoginFlow.mobileCountrySelectorActvityClazz, OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers);
        switch_login.setText(OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers ? com.example.tool.R.string.email_login : com.example.tool.R.string.phone_login);
        switch_login_image.setImageResource(OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers ? com.example.tool.R.mipmap.icon_email : com.example.tool.R.mipmap.icon_phone);
        loginIdEdit.getEditText().setHint(OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers ? com.example.tool.R.string.input_phone_account : com.example.tool.R.string.input_email_account);
        loginIdEdit.getEditText().setInputType(OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    private View.OnClickListener layout_switchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both fields are cleared before flipping so a phone number is never left in an email
            // field or the reverse.
            loginIdEdit.getEditText().setText("");
            passwordEdit.getEditText().setText("");
            OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers = !OpenAccountUIConfigs.AccountPasswordLoginFlow.supportForeignMobileNumbers;
            switchLoginMode();
        }
    };


    /**
     * Handles the register fragment's buttons: the country is first fixed to the one built here,
     * and if setCountry reports no location the SDK is initialised again.
     */
    private View.OnClickListener registerListenr = v -> {
        IoTSmart.Country country = new IoTSmart.Country();
        country.code = "86";
        country.areaName = "中国大陆";
        country.domainAbbreviation = "CN";
        country.isoCode = "CHN";
        country.pinyin = "ZhongGuoDaLu";
        IoTSmart.setCountry(country, isLocationExist -> {
            if (!isLocationExist) {
                SDKInitHelper.init(AApplication.getInstance());
            }
        });
        Intent intent = new Intent(LoginActivity.this, CountryListActivity.class);
        // The phone button opens the SDK's phone register and the email button its email register;
        // the fragment is dismissed whatever view was clicked.
        if (v.getId() == R.id.btn_register_phone) {
            OpenAccountUIService service = OpenAccountSDK.getService(OpenAccountUIService.class);
            service.showRegister(LoginActivity.this, getRegisterLoginCallback());
        } else if (v.getId() == R.id.btn_register_email) {
            OpenAccountUIService service = OpenAccountSDK.getService(OpenAccountUIService.class);
            service.showEmailRegister(LoginActivity.this, getEmailRegisterCallback());
        }

        registerFragment.dismissAllowingStateLoss();
    };

    /**
     * Unlike the register listener, the reset fragment is dismissed only when one of the two known
     * buttons was clicked.
     */
    private View.OnClickListener resetListenr = v -> {
        if (v.getId() == R.id.btn_register_phone) {
            forgetPhonePassword(v);
            resetFragment.dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btn_register_email) {
            forgetMailPassword(v);
            resetFragment.dismissAllowingStateLoss();
        }
    };


    /**
     * Phone reset reuses the inherited forgetPassword flow unchanged.
     */
    public void forgetPhonePassword(View v) {
        super.forgetPassword(v);
    }

    public void forgetMailPassword(View v) {
        OpenAccountSDK.getService(OpenAccountUIService.class).showEmailResetPassword(LoginActivity.this, getEmailResetPasswordCallback());
    }


    /**
     * Builds the email reset callback: success is passed to getLoginCallback and then the screen
     * finishes, failure is passed on only, and a sent mail shows the address with a toast.
     */
    private EmailResetPasswordCallback getEmailResetPasswordCallback() {
        return new EmailResetPasswordCallback() {
            @Override
            public void onSuccess(OpenAccountSession sessionMo) {
                LoginCallback callback = getLoginCallback();
                if (null != callback) {
                    callback.onSuccess(sessionMo);
                }
                finishWithoutCallback();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoginCallback callback = getLoginCallback();
                if (null != callback) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onEmailSent(String email) {
                Toast.makeText(getApplicationContext(), email + getString(com.example.tool.R.string.has_sent), Toast.LENGTH_LONG).show();
            }
        };
    }


    /**
     * Same forwarding as the email reset callback, used for email registration.
     */
    private EmailRegisterCallback getEmailRegisterCallback() {
        return new EmailRegisterCallback() {

            @Override
            public void onSuccess(OpenAccountSession sessionMo) {
                LoginCallback callback = getLoginCallback();
                if (null != callback) {
                    callback.onSuccess(sessionMo);
                }
                finishWithoutCallback();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoginCallback callback = getLoginCallback();
                if (null != callback) {
                    callback.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onEmailSent(String email) {
                Toast.makeText(getApplicationContext(), email + getString(com.example.tool.R.string.has_sent), Toast.LENGTH_LONG).show();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 comes from onClick; result 201 carries an accountCode for an auth-code
        // login, 202 starts OAuth with type 32, and any other pair goes to the OAuth service's
        // authorizeCallback.
        if (200 == requestCode && 201 == resultCode) {
            final String accountCode = data.getStringExtra("accountCode");
            LoginBusiness.authCodeLogin(accountCode, new ILoginCallback() {
                @Override
                public void onLoginSuccess() {
                    // On auth-code login success the main screen opens and this one finishes with
                    // no transition animation.
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onLoginFailed(int code, String message) {
                    ALog.d("oa", "code: " + code + ", str: " + message);
                    LinkToast toast = LinkToast.makeText(LoginActivity.this, message);
                    toast.show();
                }
            });
        } else if (200 == requestCode && 202 == resultCode) {
            setOautoLogin(32);
        } else {
            OauthService oauthService = OpenAccountSDK.getService(OauthService.class);
            if (null != oauthService) {
                oauthService.authorizeCallback(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before super attaches it so that resources and strings load in
        // the language OALanguageUtils chooses.
        newBase = OALanguageUtils.attachBaseContext(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected String getLayoutName() {
        // The base class inflates its layout by this name, which is why views are found through
        // ResourceUtils.getRId.
        return "act_login";
    }

    @Override
    protected LoginCallback getLoginCallback() {
        // When the SDK has no login callback, a default one is stored in the static
        // OpenAccountUIServiceImpl._loginCallback and returned; it refers to this activity
        // instance, opens the main screen on success and ignores failures.
        if (super.getLoginCallback() == null) {
            OpenAccountUIServiceImpl._loginCallback = new LoginCallback() {
                @Override
                public void onSuccess(OpenAccountSession openAccountSession) {
                    //登录成功
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                    finish();
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onFailure(int i, String s) {

                }
            };

            return OpenAccountUIServiceImpl._loginCallback;

        } else {
            return super.getLoginCallback();
        }
    }
}
