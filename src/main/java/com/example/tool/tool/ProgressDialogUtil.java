/*
 * Shows and hides one non-cancelable progress dialog per instance; the overloads resolve the
 * message text and all end in showProgressDialog(activity, message).
 */
package com.example.tool.tool;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 显示进度条
 */
public class ProgressDialogUtil {

    private ProgressDialog progressDialog;

    public void showProgressDialog(Activity activity) {
        showProgressDialog(activity, null);
    }

    public void showProgressDialog(Activity activity, int stringResId) {
        if (activity != null)
            this.showProgressDialog(activity, activity.getString(stringResId));
    }

    public void showProgressDialog(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            // The dialog is built on the first activity passed and reused afterwards, even when a
            // later call passes another activity; only its message changes.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog(Activity activity) {
        // A destroyed activity is skipped, and nothing happens if the dialog was never shown.
        if (activity == null || activity.isDestroyed()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
