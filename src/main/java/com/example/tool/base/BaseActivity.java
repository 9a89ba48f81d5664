package com.example.tool.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Parent of the app's screens: status bar set-up, toasts, and one loading dialog per screen that a
 * result message can replace. Screens register themselves on the EventBus; they are taken off it
 * here when destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    /**
     * Width in dp of the message that replaces the loading dialog.
     */
    private static final int RESULT_DIALOG_WIDTH = 280;
    /**
     * How long a failure message stays, in milliseconds.
     */
    private static final int FAIL_DIALOG_TIME = 2000;

    private final ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the screen's @Autowired route extras through its $$ARouter$$Autowired class.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Colours the status bar.
     *
     * @param fitsSystemWindows whether the content view keeps clear of the status bar
     * @param color             status bar colour
     * @param whiteTitle        true for white status bar icons and text, false for dark ones
     */
    public void setSystemBarColorAndTitleColor(boolean fitsSystemWindows, int color, boolean whiteTitle) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (whiteTitle) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * Gives a view a fixed size in pixels (or MATCH_PARENT / WRAP_CONTENT), keeping its other
     * layout params.
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Full screen: hides the status bar and lets the content use its area.
     */
    public void hideStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public void showInputManager(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shows the loading dialog with a message; it stays until hidden or replaced.
     */
    public void showLoadingDialog(String msg) {
        progressDialogUtil.showProgressDialog(this, msg);
    }

    /**
     * Shows the loading dialog for a task that may take long; it stays until hidden or replaced.
     */
    public void showLoadingLongFailDialog(String msg) {
        progressDialogUtil.showProgressDialog(this, msg);
    }

    public void hideLoadingDialog() {
        progressDialogUtil.dismissProgressDialog(this);
    }

    /**
     * Replaces the loading dialog with a message that closes itself after delayTime milliseconds.
     */
    public void showLoadingSuccessDialog(String msg, int delayTime) {
        progressDialogUtil.dismissProgressDialog(this);
        if (!isFinishing()) {
            DialogUtil.showSuccessDiaLog(this, msg, RESULT_DIALOG_WIDTH, delayTime);
        }
    }

    /**
     * Replaces the loading dialog with a failure message that closes itself.
     */
    public void showLoadingFailDialog(String msg) {
        progressDialogUtil.dismissProgressDialog(this);
        if (!isFinishing()) {
            DialogUtil.showSuccessDiaLog(this, msg, RESULT_DIALOG_WIDTH, FAIL_DIALOG_TIME);
        }
    }
}
