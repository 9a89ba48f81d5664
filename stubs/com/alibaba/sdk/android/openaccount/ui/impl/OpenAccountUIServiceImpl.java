// Stand-in for the OpenAccount SDK UI: registration and password-reset screens (as dialogs) over the in-memory AccountStore.
package com.alibaba.sdk.android.openaccount.ui.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.sdk.android.openaccount.AccountStore;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailRegisterCallback;
import com.alibaba.sdk.android.openaccount.ui.callback.EmailResetPasswordCallback;

import java.util.Map;

/**
 * Each screen is a dialog whose text boxes carry the tags "account", "password" and (registration
 * only) "nick". A rejected input shows a toast and keeps the dialog open; a completed flow signs
 * the account in and answers the callback with its session.
 */
public class OpenAccountUIServiceImpl implements OpenAccountUIService {

    /** The callback the sign-in screen answers when it signs in or is left. */
    public static LoginCallback _loginCallback;

    private interface Submit {
        /**
         * Checks the input and does the work. Returns what to run once the dialog is closed, or
         * null to keep the dialog open.
         */
        Runnable onSubmit(String account, String password, String nick);
    }

    @Override
    public void showRegister(final Context context, final LoginCallback callback) {
        // Registration here asks for no verification code: confirming the dialog creates the
        // account and signs it in at once, whereas the SDK's phone registration first checks a
        // code sent by SMS.
        showForm(context, "手机号注册", "请输入手机号", null, false, true, "注册", (account, password, nick) -> {
            if (!AccountStore.getInstance().register(account, password, nick, false)) {
                toast(context, "该手机号已注册");
                return null;
            }
            final OpenAccountSession session = AccountStore.getInstance().login(account, password);
            return () -> {
                if (callback != null) {
                    callback.onSuccess(session);
                }
            };
        });
    }

    @Override
    public void showEmailRegister(final Context context, final EmailRegisterCallback callback) {
        showForm(context, "邮箱注册", "请输入邮箱", null, true, true, "注册", (account, password, nick) -> {
            if (!account.contains("@")) {
                toast(context, "请输入正确的邮箱");
                return null;
            }
            if (!AccountStore.getInstance().register(account, password, nick, true)) {
                toast(context, "该邮箱已注册");
                return null;
            }
            final OpenAccountSession session = AccountStore.getInstance().login(account, password);
            return () -> {
                if (callback != null) {
                    callback.onEmailSent(account);
                    callback.onSuccess(session);
                }
            };
        });
    }

    @Override
    public void showResetPassword(final Context context, Map<String, String> params, Class<?> activityClass,
                                  final LoginCallback callback) {
        String mobile = params == null ? null : params.get("mobile");
        // Resetting here needs no verification code either: any registered account takes the new
        // password as soon as it is confirmed, whereas the SDK first verifies the phone number by
        // SMS.
        showForm(context, "重置密码", "请输入手机号", mobile, false, false, "确定", (account, password, nick) -> {
            if (!AccountStore.getInstance().resetPassword(account, password)) {
                toast(context, "该账号未注册");
                return null;
            }
            final OpenAccountSession session = AccountStore.getInstance().login(account, password);
            return () -> {
                if (callback != null) {
                    callback.onSuccess(session);
                }
            };
        });
    }

    @Override
    public void showEmailResetPassword(final Context context, final EmailResetPasswordCallback callback) {
        showForm(context, "邮箱找回密码", "请输入邮箱", null, true, false, "确定", (account, password, nick) -> {
            if (!AccountStore.getInstance().resetPassword(account, password)) {
                toast(context, "该邮箱未注册");
                return null;
            }
            final OpenAccountSession session = AccountStore.getInstance().login(account, password);
            return () -> {
                if (callback != null) {
                    callback.onEmailSent(account);
                    callback.onSuccess(session);
                }
            };
        });
    }

    private static void showForm(final Context context, String title, String accountHint, String prefill,
                                 boolean email, boolean withNick, String confirmText, final Submit submit) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);

        final EditText accountEdit = new EditText(context);
        accountEdit.setTag("account");
        accountEdit.setSingleLine(true);
        accountEdit.setHint(accountHint);
        accountEdit.setInputType(email
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                : InputType.TYPE_CLASS_PHONE);
        if (prefill != null) {
            accountEdit.setText(prefill);
        }
        form.addView(accountEdit);

        final EditText passwordEdit = new EditText(context);
        passwordEdit.setTag("password");
        passwordEdit.setSingleLine(true);
        passwordEdit.setHint(withNick ? "请设置密码" : "请输入新密码");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        form.addView(passwordEdit);

        final EditText nickEdit;
        if (withNick) {
            nickEdit = new EditText(context);
            nickEdit.setTag("nick");
            nickEdit.setSingleLine(true);
            nickEdit.setHint("请输入昵称");
            form.addView(nickEdit);
        } else {
            nickEdit = null;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(form)
                .setPositiveButton(confirmText, null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // Set after show() so that a rejected input does not close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String account = accountEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            String nick = nickEdit == null ? null : nickEdit.getText().toString().trim();
            if (account.isEmpty() || password.isEmpty()) {
                toast(context, "请输入账号和密码");
                return;
            }
            Runnable done = submit.onSubmit(account, password, nick == null || nick.isEmpty() ? null : nick);
            if (done != null) {
                dialog.dismiss();
                done.run();
            }
        });
    }

    private static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
