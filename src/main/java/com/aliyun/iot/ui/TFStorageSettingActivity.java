/*
 * Shows and edits a camera's TF card storage: its status, capacity ring, recording quality,
 * recording mode and card formatting. onCreate binds the layout and fills the label lists. It then
 * picks ptzModel, and also gunModel when the device has child cameras, and calls setRecordData and
 * initData to fill the views from values cached in SharePreferenceManager. Quality and mode
 * choices go to DeviceController, and the result callbacks post their UI updates through handler.
 * Formatting runs a polling loop: after formatTF succeeds, a progress dialog opens, and after
 * formatDelayTime HandlerSend starts mHandler ticks that query the card once per tick. The loop
 * stops when the card reports success or failure, or after 100 ticks.
 */
package com.aliyun.iot.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActTfStorageSettingBinding;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.tool.SharePreferenceManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/TFStorageSettingActivity")
public class TFStorageSettingActivity extends BaseActivity {

    /**
     * Read from the "deviceModel" intent extra by the Autowired companion class; onCreate
     * dereferences it at once, so it must be injected before onCreate runs.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    /**
     * Camera whose quality and mode are on screen; setRecordData compares against its iotId to
     * skip reselecting, and both record listeners write to it.
     */
    public DeviceModel selectModel;
    /**
     * Second child device; stays null for single-camera devices, where the bullet tab is not
     * shown.
     */
    public DeviceModel gunModel;
    /**
     * First child device, or the device itself; capacity, status, format and poll calls all use
     * this iotId whatever camera is selected.
     */
    public DeviceModel ptzModel;
    private DeviceController deviceController = new DeviceController();
    /**
     * Network callbacks post here so that view updates and toasts run on this looper rather than
     * the callback thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private ActTfStorageSettingBinding mDataBinding;

    /**
     * Capacities are the stored values divided by 1024f; usedStorage is total minus remaining.
     */
    private float totalStorage;
    private float remainStorage;
    private float usedStorage;
    private int percent;
    /**
     * Animation length in milliseconds for both the progress ring and the number text.
     */
    private long animTime = 2000;
    /**
     * Cached status code; initData handles 0, 1, 2 and 4 and leaves the views unchanged for any
     * other value.
     */
    private int storageStatusValues;
    /**
     * Gap in milliseconds between format status polls.
     */
    private int formatTime = 1000;
    /**
     * Wait before the first poll; initData overwrites it from the card size each time it runs.
     */
    private int formatDelayTime = 20000;
    List<String> recordQualityList = new ArrayList<>();
    List<String> recordModeList = new ArrayList<>();
    List<String> recordModeTipsList = new ArrayList<>();
    /**
     * True once polling should stop; checked at the end of every tick.
     */
    private boolean isCardFormat = false;
    /**
     * Device format state read by the poll switch: 0 ends with failure, 1 keeps polling, 2 ends
     * with success.
     */
    private int formatStatus = 1;

    /**
     * Both are created by showProgressDiaLog and used by mHandler ticks, so a tick must not run
     * before the dialog exists.
     */
    private Dialog dialog;
    private ProgressBar progress_bar;
    /**
     * Poll tick counter, also used as the progress bar value; the 100th tick ends the loop.
     */
    private int time = 0;
    /**
     * Each message with what 0 is one poll tick; HandlerSend queues the next one.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 0) {
                time++;
                progress_bar.setProgress(time);
                // The callback only updates the shared fields; the switch below acts on whatever
                // formatStatus holds when it runs.
                IPCManager.getInstance().getDevice(ptzModel.getIotId()).queryTFCard(new IPanelCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, Object result) {
                        if (isSuccess) {
                            // A null or empty reply is treated as a failed format.
                            if (result == null || "".equals(String.valueOf(result))) {
                                isCardFormat = true;
                                formatStatus = 0;
                                return;
                            }
                            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                            // formatStatus changes only when the reply has both code and data and
                            // data has TFCardFormatStatus; otherwise it keeps its old value (1
                            // after a format starts), so polling goes on.
                            if (jsonObject.containsKey("code")
                                    && jsonObject.containsKey("data")) {
                                JSONObject data;
                                try {
                                    data = jsonObject.getJSONObject("data");
                                    if (data.containsKey("TFCardFormatStatus")) {
                                        formatStatus = data.getInteger("TFCardFormatStatus");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // A failed query also counts as a failed format.
                            isCardFormat = true;
                            formatStatus = 0;
                        }
                    }
                });

                // States 0 and 2 both reload the cached capacity views, close the dialog and show
                // a toast; state 1 only keeps the loop alive.
                switch (formatStatus) {
                    case 0: //失败
                        initData();
                        isCardFormat = true;
                        dialog.dismiss();
                        showToast(getString(R.string.format_failed));

                        break;
                    case 1: //格式化中
                        isCardFormat = false;
                        break;
                    case 2: //成功
                        initData();
                        isCardFormat = true;
                        dialog.dismiss();
                        showToast(getString(R.string.format_succeed));

                        break;
                }
                // With a 1000 ms gap this ends the loop about 100 s after the first poll, e.g. 20
                // s delay plus 100 ticks is roughly 120 s after the format request.
                if (time == 100) {
                    initData();
                    isCardFormat = true;
                    dialog.dismiss();
                    showToast(getString(R.string.format_failed));
                }
                // Each tick queues at most one follow-up, so only one poll chain runs at a time.
                if (!isCardFormat) {
                    HandlerSend();
                }
            }
            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_tf_storage_setting);

        initView();
        // A non-empty childDevices list is read as index 0 = PTZ camera and index 1 = bullet
        // camera, so it needs at least two entries.
        if (deviceModel.childDevices.size() != 0) {
            //存在双摄 显示切换按钮
            mDataBinding.layoutSwitch.setVisibility(View.VISIBLE);
            ptzModel = deviceModel.childDevices.get(0);
            gunModel = deviceModel.childDevices.get(1);
        } else {
            ptzModel = deviceModel;
        }
        // selectModel is still null here, so this first call is never skipped.
        setRecordData(ptzModel);
        initData();
        initListener();
        // The guard avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops pending poll ticks and the delayed first HandlerSend, so neither runs against
        // closed views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Switches the shown camera; it does nothing when the same iotId is picked again.
     */
    private void setRecordData(DeviceModel model) {

        if (selectModel != null) {
            if (selectModel.getIotId().equals(model.getIotId())) {
                return;
            }
        }


        if (deviceModel.childDevices.size() != 0) {
            // Highlights whichever tab matches the selected camera's iotId.
            mDataBinding.layoutPtz.setSelected(model.getIotId().equals(deviceModel.childDevices.get(0).getIotId()));
            mDataBinding.layoutBullet.setSelected(model.getIotId().equals(deviceModel.childDevices.get(1).getIotId()));
        }
        selectModel = model;
        // Stored quality is a 0-based index into recordQualityList, so 0 shows quality_m and 1
        // shows quality_h.
        mDataBinding.itemRecordVideoQuality.setRightText(recordQualityList.get(SharePreferenceManager.getInstance().getRecordQuality(selectModel.getIotId())));
        // Stored mode is 1-based: mode 1 minus 1 gives index 0 (alarm_record) and mode 2 gives
        // index 1 (day_record).
        mDataBinding.itemRecordMode.setRightText(recordModeList.get(SharePreferenceManager.getInstance().getStorageRecordMode(selectModel.getIotId()) - 1));
        mDataBinding.tvRecordMode.setText(recordModeTipsList.get(SharePreferenceManager.getInstance().getStorageRecordMode(selectModel.getIotId()) - 1));


    }


    /**
     * Refills the status and capacity views from the cached values of ptzModel; it is also rerun
     * when a format ends.
     */
    private void initData() {
        // For example, a stored total of 65536 gives 64.0, which falls in the 25 s bucket below.
        totalStorage = (SharePreferenceManager.getInstance().getStorageTotalCapacity(ptzModel.getIotId()) / 1024f);
        remainStorage = (SharePreferenceManager.getInstance().getStorageRemainingCapacity(ptzModel.getIotId()) / 1024f);
        usedStorage = totalStorage - remainStorage;
        Log.e("TF 容量", "totalStorage=" + totalStorage);
        Log.e("TF 容量", "remainStorage=" + remainStorage);

        // Larger cards wait longer before the first status poll: 20 s below 64, 25 s from 64
        // up to 128, 50 s from 128 up.
        if (totalStorage < 64) {
            formatDelayTime = 20000;
        } else if (totalStorage < 128) {
            formatDelayTime = 25000;
        } else {
            formatDelayTime = 50000;
        }

        // Quality row is shown only when the cached ability flag is 1.
        mDataBinding.itemRecordVideoQuality.setVisibility(SharePreferenceManager.getInstance().getRecordQualityAbility(ptzModel.getIotId()) == 1 ? View.VISIBLE : View.GONE);
        storageStatusValues = SharePreferenceManager.getInstance().getStorageStatus(ptzModel.getIotId());
        //0:没有存储卡 1:正常 2:未初始化
        switch (storageStatusValues) {
            // No card: all card actions and recording rows are hidden.
            case 0:
                mDataBinding.tvTfState.setText(getString(R.string.no_sd_card));
                mDataBinding.tvTfState.setTextColor(getColor(com.seculink.lite.R.color.red));
                //隐藏格式化按钮
                mDataBinding.tvFormat.setVisibility(View.GONE);
                //隐藏录制模式
                mDataBinding.tvRecordMode.setVisibility(View.GONE);
                mDataBinding.itemRecordMode.setVisibility(View.GONE);
                mDataBinding.itemRecordVideoQuality.setVisibility(View.GONE);

                break;
            case 1:

                setProgress();
                // Shows two decimals, e.g. total 59.48 and remaining 20.12 give used "39.36" of
                // "59.48".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String total = decimalFormat.format(totalStorage);
                String remain = decimalFormat.format(remainStorage);
                String used = decimalFormat.format(totalStorage - remainStorage);
                Log.e(TAG, "totalStorage: " + totalStorage + "  remainStorage: " + remain + "---" + remainStorage);
                mDataBinding.tvCapacity.setText(getString(R.string.storage_use, used + "", total));
                mDataBinding.tvCapacity.setVisibility(View.VISIBLE);

                // On dual-camera devices this shows the switch row again, as onCreate does.
                if (deviceModel.childDevices.size() != 0) {
                    //存在双摄 显示切换按钮
                    mDataBinding.layoutSwitch.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mDataBinding.tvTfState.setText(getString(R.string.Uninitialized));
                mDataBinding.tvTfState.setTextColor(getColor(com.seculink.lite.R.color.red));
                break;
            // State 4 draws the ring and the normal label but no capacity text.
            case 4:
                setProgress();
                break;
        }

    }


    /**
     * Runs on the main thread; only FINISH is handled and any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent myEvent) {
        if (myEvent == null) return;
        switch (myEvent.getTYPE()) {
            case FINISH:
                finish();
                break;
        }

    }


    /**
     * 初始化视图
     */
    private void initView() {
        // List order fixes the index mapping that setRecordData and the listeners rely on.
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        recordQualityList.add(getResources().getString(com.seculink.lite.R.string.quality_m));
        recordQualityList.add(getResources().getString(com.seculink.lite.R.string.quality_h));
        recordModeList.add(getResources().getString(R.string.alarm_record));
        recordModeList.add(getResources().getString(R.string.day_record));
        recordModeTipsList.add(getResources().getString(R.string.record_desc1));
        recordModeTipsList.add(getResources().getString(R.string.record_desc));

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mDataBinding.itemRecordVideoQuality.setOnClickListener(itemRecordVideoQualityListener);
        mDataBinding.itemRecordMode.setOnClickListener(itemRecordModeListener);
        mDataBinding.tvFormat.setOnClickListener(tvFormatListener);
        mDataBinding.layoutPtz.setOnClickListener(layoutPtzListener);
        mDataBinding.layoutBullet.setOnClickListener(layoutBulletListener);
    }

    private OnMultiClickListener itemRecordVideoQualityListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The dialog preselects the stored quality index for the selected camera.
            DialogUtil.showListDiaLog(TFStorageSettingActivity.this, getString(R.string.record_video_quality), recordQualityList, SharePreferenceManager.getInstance().getRecordQuality(selectModel.getIotId()), new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(final int position) {
                    // The chosen list position is sent as the quality value unchanged.
                    deviceController.setDeviceRecordQuality(selectModel.getIotId(), position, new HttpResultInterface() {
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
                                    // Re-reads the quality from SharePreferenceManager instead of
                                    // using the chosen position.
                                    mDataBinding.itemRecordVideoQuality.setRightText(recordQualityList.get(SharePreferenceManager.getInstance().getRecordQuality(selectModel.getIotId())));
                                }
                            });

                        }

                        @Override
                        public void onMSG(Object o) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast((String) o);
                                }
                            });
                        }
                    });
                }
            });


        }
    };
    private OnMultiClickListener itemRecordModeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Stored mode minus 1 gives the preselected row, matching the 1-based mode values.
            DialogUtil.showListDiaLog(TFStorageSettingActivity.this, getString(R.string.record_mode), recordModeList, SharePreferenceManager.getInstance().getStorageRecordMode(selectModel.getIotId()) - 1, new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position plus 1 turns the 0-based row back into a 1-based mode value.
                    deviceController.setDeviceRecordMode(selectModel.getIotId(), position + 1, new HttpResultInterface() {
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
                                    // Label and tip are both re-read from SharePreferenceManager
                                    // rather than taken from the chosen position.
                                    mDataBinding.itemRecordMode.setRightText(recordModeList.get(SharePreferenceManager.getInstance().getStorageRecordMode(selectModel.getIotId()) - 1));
                                    mDataBinding.tvRecordMode.setText(recordModeTipsList.get(SharePreferenceManager.getInstance().getStorageRecordMode(selectModel.getIotId()) - 1));
                                }
                            });
                        }

                        @Override
                        public void onMSG(Object o) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast((String) o);
                                }
                            });
                        }
                    });
                }
            });
        }
    };
    private OnMultiClickListener tvFormatListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {

            DialogUtil.showConfirmDiaLog(TFStorageSettingActivity.this, getString(R.string.clean_micro_sd_card), getString(R.string.format), new DialogUtil.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    // Formatting always targets ptzModel's iotId, even when the bullet camera is
                    // selected.
                    deviceController.formatTF(ptzModel.getIotId(), new HttpResultInterface() {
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

                            // Resets the poll state so that a new format does not inherit a
                            // finished loop's counter or status.
                            time = 0;
                            isCardFormat = false;
                            formatStatus = 1;
                            //弹出进度框
                            showProgressDiaLog();
                            //延时发消息
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    HandlerSend();
                                }
                            }, formatDelayTime);

                        }

                        @Override
                        public void onMSG(Object o) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast((String) o);
                                }
                            });
                        }
                    });
                }
            });


        }
    };

    /**
     * Queues one tick message on mHandler after formatTime milliseconds.
     */
    private void HandlerSend() {
        Message message = Message.obtain();
        message.what = 0;
        mHandler.sendMessageDelayed(message, formatTime);

    }

    private OnMultiClickListener layoutPtzListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            setRecordData(ptzModel);
        }
    };
    private OnMultiClickListener layoutBulletListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            setRecordData(gunModel);
        }
    };


    /**
     * Sets the normal label and animates the ring and number to the share of the card in use.
     */
    private void setProgress() {
        mDataBinding.tvTfState.setText(getString(R.string.normal));
        mDataBinding.tvTfState.setTextColor(getColor(R.color.color_ff2BD015));
        // Rounds up, e.g. used 39.36 of 59.48 gives 66.17, which becomes 67; a total of 0 gives
        // NaN, which the int cast turns into 0.
        percent = (int) Math.ceil((usedStorage * 100) / totalStorage);
        // Clamps a negative share, which occurs when the remaining value exceeds the total.
        if (percent < 0) {
            percent = 0;
        }
        //设置进度条
        mDataBinding.cpvTf.setProgress(percent, animTime);
        //设置数字动态变化 参数依次是：目标值 时间（毫秒）
        mDataBinding.tvProgress.setNumberText(percent + "", animTime);
    }


    /**
     * 弹出进度圆条
     */
    public void showProgressDiaLog() {
        // Each call builds a new dialog and progress bar and replaces the fields that mHandler
        // uses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        progress_bar = view.findViewById(com.beizi.fusion.R.id.progress_bar);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        builder.setCancelable(true);
        // Swallowing the back-key release, together with setCanceledOnTouchOutside(false), means
        // only the poll loop or onDestroy closes the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP)
                    return true;
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Content is set after show() so that the custom view replaces what AlertDialog installs
        // when first shown.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Width is 350 dp converted to pixels; the height wraps the content.
        dialog.getWindow().setLayout(PixelUtil.dp2px(this, 350.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
