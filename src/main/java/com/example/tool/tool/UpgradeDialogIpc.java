/*
 * Shows a firmware upgrade dialog whose whole layout is built in code in onCreate, with sizes
 * taken from DensityUtil.dip2px. All stepping runs through one Handler on the main looper. onStart
 * schedules mStepRunnable, which then reposts itself, and onStop removes it, so the bar moves only
 * while the dialog is visible. The outcome setters may be called before onCreate. They then only
 * change the fields, and onCreate later shows the stored progress; the status texts stay at their
 * defaults.
 */
package com.example.tool.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 设备固件升级进度弹窗
 * <p>
 * The server reports only the stage of an upgrade, not a percentage, so the bar advances on its
 * own, one percent every PROGRESS_STEP_MS, and waits at 99 until setTextUpgradingSuccess sets it
 * to 100. setTextUpgradingFail stops it where it is. The close button dismisses the dialog and
 * then tells OnViewClick, so the caller can cancel an upgrade that has not finished.
 */
public class UpgradeDialogIpc extends Dialog {

    /**
     * At 1500 ms a step, the bar needs 99 steps to climb from 0 to the 99 wait, which is about
     * 148.5 seconds after onStart.
     */
    private static final long PROGRESS_STEP_MS = 1500;
    private static final int PROGRESS_WAIT = 99;

    /**
     * Bound to the main looper, so mStepRunnable and the view updates it makes run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnViewClick mOnViewClick;

    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private TextView mTvStatus;
    private TextView mTvClose;

    /**
     * Kept apart from the views, so a value reached before onCreate or while stopped can be shown
     * once the views exist.
     */
    private int mProgress = 0;
    private boolean mDownloadSucceed = false;
    /**
     * Set by either outcome and never cleared. After that, mStepRunnable returns without reposting
     * and onStart schedules nothing.
     */
    private boolean mFinished = false;

    public interface OnViewClick {
        /**
         * Called after the close button has dismissed the dialog.
         */
        void onDismiss();
    }

    public UpgradeDialogIpc(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.mOnViewClick = onViewClick;
    }

    /**
     * 0 to 100; 100 only after success.
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * True once the upgrade has been reported successful.
     */
    public boolean isDownloadSucceed() {
        return mDownloadSucceed;
    }

    /**
     * mFinished is set before the callback is removed, so a step that still runs finds it and
     * stops. The texts change only once onCreate has built the views.
     */
    public void setTextUpgradingSuccess() {
        mFinished = true;
        mDownloadSucceed = true;
        mHandler.removeCallbacks(mStepRunnable);
        setProgressValue(100);
        if (mTvStatus != null) {
            mTvStatus.setText("升级成功");
            mTvClose.setText("完成");
        }
    }

    /**
     * mProgress stays where the last step left it, and mDownloadSucceed stays false.
     */
    public void setTextUpgradingFail() {
        mFinished = true;
        mHandler.removeCallbacks(mStepRunnable);
        if (mTvStatus != null) {
            mTvStatus.setText("升级失败，请稍后重试");
            mTvStatus.setTextColor(Color.RED);
            mTvClose.setText("关闭");
        }
    }

    /**
     * Below 99, each run adds one. At 99 it keeps reposting without moving, so the bar waits there
     * until an outcome setter sets mFinished.
     */
    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFinished) {
                return;
            }
            if (mProgress < PROGRESS_WAIT) {
                setProgressValue(mProgress + 1);
            }
            mHandler.postDelayed(this, PROGRESS_STEP_MS);
        }
    };

    /**
     * onCreate creates mProgressBar and mTvProgress together, so the null check on the bar covers
     * both views.
     */
    private void setProgressValue(int progress) {
        mProgress = progress;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mTvProgress.setText(progress + "%");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, DensityUtil.dip2px(context, 12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(context, 10));
        root.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("固件升级");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(17);
        root.addView(tvTitle);

        mTvStatus = new TextView(context);
        mTvStatus.setText("正在升级，请勿断电或关闭设备");
        mTvStatus.setTextColor(Color.DKGRAY);
        mTvStatus.setTextSize(14);
        mTvStatus.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = DensityUtil.dip2px(context, 12);
        root.addView(mTvStatus, statusParams);

        // The horizontal style attribute gives a determinate bar, which setMax and setProgress
        // then drive.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 8));
        barParams.topMargin = DensityUtil.dip2px(context, 16);
        root.addView(mProgressBar, barParams);

        mTvProgress = new TextView(context);
        mTvProgress.setTextColor(Color.DKGRAY);
        mTvProgress.setTextSize(13);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.topMargin = DensityUtil.dip2px(context, 6);
        root.addView(mTvProgress, progressParams);

        mTvClose = new TextView(context);
        mTvClose.setText("关闭");
        mTvClose.setTextColor(Color.parseColor("#1E88E5"));
        mTvClose.setTextSize(16);
        mTvClose.setGravity(Gravity.CENTER);
        int closePadding = DensityUtil.dip2px(context, 10);
        mTvClose.setPadding(closePadding, closePadding, closePadding, closePadding);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.topMargin = DensityUtil.dip2px(context, 12);
        root.addView(mTvClose, closeParams);
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so onDismiss runs with it already closing. The
                // tap reaches the listener whether or not the upgrade has finished.
                dismiss();
                if (mOnViewClick != null) {
                    mOnViewClick.onDismiss();
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded white background of root
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(DensityUtil.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Pushes the stored mProgress into the new views, including any value set before they
        // existed.
        setProgressValue(mProgress);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first keeps a single pending step even if onStart runs again. The first step
        // comes one interval after the dialog shows, not at once.
        if (!mFinished) {
            mHandler.removeCallbacks(mStepRunnable);
            mHandler.postDelayed(mStepRunnable, PROGRESS_STEP_MS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stepping pauses while the dialog is hidden. mFinished is left as it is, so a later
        // onStart resumes from the same value.
        mHandler.removeCallbacks(mStepRunnable);
    }
}
