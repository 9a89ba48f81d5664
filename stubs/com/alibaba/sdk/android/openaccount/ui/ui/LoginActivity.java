// Stand-in for the OpenAccount SDK UI: the base account + password sign-in screen over the in-memory AccountStore.
package com.alibaba.sdk.android.openaccount.ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.sdk.android.openaccount.AccountStore;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.impl.OpenAccountUIServiceImpl;
import com.alibaba.sdk.android.openaccount.ui.widget.InputBoxWithClear;
import com.alibaba.sdk.android.openaccount.ui.widget.LoginIdEditText;
import com.alibaba.sdk.android.openaccount.ui.widget.NetworkCheckOnClickListener;
import com.alibaba.sdk.android.openaccount.ui.widget.PasswordEditText;
import com.alibaba.sdk.android.openaccount.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the layout named by getLayoutName() and finds its views by name: "toolbar" (a Toolbar),
 * "login_id" (a LoginIdEditText), "password" (a PasswordEditText) and "next" (a Button) are
 * required; "reset_password" and "register" (TextViews) are optional.
 * The screen answers getLoginCallback() once: with the session when it signs in, or with
 * CODE_CANCEL when it is closed without signing in.
 */
public class LoginActivity extends AppCompatActivity {

    private static final int CODE_CANCEL = 10003;

    protected Toolbar mToolBar;
    protected LoginIdEditText loginIdEdit;
    protected PasswordEditText passwordEdit;
    protected Button next;
    protected TextView resetPasswordTV;
    protected TextView registerTV;

    private boolean callbackAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getResources().getIdentifier(getLayoutName(), "layout", getPackageName());
        setContentView(layoutId);

        mToolBar = requireView("toolbar");
        loginIdEdit = requireView("login_id");
        passwordEdit = requireView("password");
        next = requireView("next");
        resetPasswordTV = findViewById(ResourceUtils.getRId(this, "reset_password"));
        registerTV = findViewById(ResourceUtils.getRId(this, "register"));

        if (resetPasswordTV != null) {
            resetPasswordTV.setOnClickListener(this::forgetPassword);
        }
        if (registerTV != null) {
            registerTV.setOnClickListener(v -> OpenAccountSDK.getService(OpenAccountUIService.class)
                    .showRegister(LoginActivity.this, getRegisterLoginCallback()));
        }

        // The button is enabled only while both fields hold text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                next.setEnabled(loginIdEdit.getEditText().length() > 0 && passwordEdit.getEditText().length() > 0);
            }
        };
        loginIdEdit.getEditText().addTextChangedListener(watcher);
        passwordEdit.getEditText().addTextChangedListener(watcher);
        next.setEnabled(false);
        next.setOnClickListener(new NetworkCheckOnClickListener() {
            @Override
            public void afterCheck(View view) {
                login(view);
            }
        });
    }

    protected String getLayoutName() {
        return "act_login";
    }

    /**
     * The country picked from the account field's country-code prefix comes back as the
     * "countryCode" extra and is shown in front of the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == InputBoxWithClear.REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            loginIdEdit.getInputBoxWithClear().setCountryCode(data.getStringExtra("countryCode"));
        }
    }

    /**
     * Signs in with the account and password in the fields. A wrong pair shows a toast and keeps
     * the screen open.
     */
    public void login(View view) {
        String loginId = loginIdEdit.getEditText().getText().toString().trim();
        String password = passwordEdit.getEditText().getText().toString();
        if (loginId.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        OpenAccountSession session = AccountStore.getInstance().login(loginId, password);
        if (session == null) {
            Toast.makeText(this, "账号或密码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        answerSuccess(session);
        finishWithoutCallback();
    }

    /**
     * Opens the password reset for the account in the field; a reset signs that account in.
     */
    public void forgetPassword(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", loginIdEdit.getEditText().getText().toString().trim());
        OpenAccountSDK.getService(OpenAccountUIService.class).showResetPassword(this, params, null,
                new LoginCallback() {
                    @Override
                    public void onSuccess(OpenAccountSession session) {
                        answerSuccess(session);
                        finishWithoutCallback();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Passed to the registration screen: a registration signs the new account in and closes this
     * screen.
     */
    protected LoginCallback getRegisterLoginCallback() {
        return new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession session) {
                answerSuccess(session);
                finishWithoutCallback();
            }

            @Override
            public void onFailure(int code, String message) {
                LoginCallback callback = getLoginCallback();
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        };
    }

    protected LoginCallback getLoginCallback() {
        return OpenAccountUIServiceImpl._loginCallback;
    }

    /**
     * Closes the screen without the cancel answer (the caller has answered the callback itself).
     */
    protected void finishWithoutCallback() {
        callbackAnswered = true;
        super.finish();
    }

    @Override
    public void finish() {
        if (!callbackAnswered) {
            callbackAnswered = true;
            LoginCallback callback = getLoginCallback();
            if (OpenAccountUIServiceImpl._loginCallback == callback) {
                OpenAccountUIServiceImpl._loginCallback = null;
            }
            if (callback != null) {
                callback.onFailure(CODE_CANCEL, "用户取消登录");
            }
        }
        super.finish();
    }

    private void answerSuccess(OpenAccountSession session) {
        callbackAnswered = true;
        LoginCallback callback = getLoginCallback();
        if (OpenAccountUIServiceImpl._loginCallback == callback) {
            OpenAccountUIServiceImpl._loginCallback = null;
        }
        if (callback != null) {
            callback.onSuccess(session);
        }
    }

    private <T extends View> T requireView(String name) {
        T view = findViewById(ResourceUtils.getRId(this, name));
        if (view == null) {
            throw new IllegalStateException("layout " + getLayoutName() + " has no view named " + name);
        }
        return view;
    }
}
