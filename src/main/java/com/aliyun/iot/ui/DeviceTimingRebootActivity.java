package com.aliyun.iot.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActDeviceTimingRebootBinding;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.RebootBean;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Timed reboot of one camera: on/off, the time of day and the days of the week, kept in the
 * camera's RebootSchedule property. SettingActivity opens it for the selected device when bit 7
 * of PageControlEx is set. The schedule is read from the camera on every resume and sent back
 * only by the save button.
 * <p>
 * Time is the seconds after midnight as text (10800 is 03:00). Bit i of WeekMask is day i of the
 * week, 0 Sunday to 6 Saturday, so 127 is every day.
 */
@Route(path = "/app/DeviceTimingRebootActivity")
public class DeviceTimingRebootActivity extends BaseActivity {
    private static final int ALL_DAYS = 0x7F;
    /**
     * Days in the order they are listed, Monday first; each value is the day's bit.
     */
    private static final int[] DAY_ORDER = {1, 2, 3, 4, 5, 6, 0};

    private ActDeviceTimingRebootBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    private Handler handler = new Handler(Looper.myLooper());

    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * The device whose schedule is shown and saved: the first child if there is one, otherwise
     * deviceModel itself.
     */
    public DeviceModel selectModel;

    private int rebootTime;
    private int weekMask = ALL_DAYS;
    private String[] weekDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_device_timing_reboot);
        weekDays = getResources().getStringArray(R.array.reboot_week_days);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (deviceModel.childDevices.size() != 0) {
            setData(deviceModel.childDevices.get(0));
        } else {
            setData(deviceModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    /**
     * Shows the values held so far, then asks the camera for its RebootSchedule. A camera that
     * does not answer, or has no schedule, leaves the screen at off, 00:00, every day.
     */
    private void setData(DeviceModel selectModel) {
        this.selectModel = selectModel;
        showSchedule();
        IPCManager.getInstance().getDevice(selectModel.getIotId()).getProperties(new IPanelCallback() {
            @Override
            public void onComplete(boolean b, @Nullable Object o) {
                if (!b || o == null || "".equals(String.valueOf(o))) {
                    return;
                }
                try {
                    JSONObject data = JSONObject.parseObject(String.valueOf(o)).getJSONObject("data");
                    if (data == null || !data.containsKey("RebootSchedule")) {
                        return;
                    }
                    Object schedule = data.get("RebootSchedule");
                    if (schedule instanceof JSONObject && ((JSONObject) schedule).containsKey("value")) {
                        schedule = ((JSONObject) schedule).get("value");
                    }
                    final RebootBean bean = JSON.parseObject(String.valueOf(schedule), RebootBean.class);
                    if (bean == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.ivSwitch.setSelected(bean.getEnable() == 1);
                            rebootTime = parseTime(bean.getTime());
                            weekMask = bean.getWeekMask() & ALL_DAYS;
                            showSchedule();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSchedule() {
        mDataBinding.settingRebootTime.setRightText(String.format(Locale.US, "%02d:%02d", rebootTime / 3600, rebootTime % 3600 / 60));
        mDataBinding.repeat.setRightText(weekText(weekMask));
    }

    /**
     * "每天" for every day, "永不" for none, otherwise the days Monday first.
     */
    private String weekText(int mask) {
        if (mask == ALL_DAYS) {
            return getString(R.string.reboot_every_day);
        }
        if (mask == 0) {
            return getString(R.string.reboot_never);
        }
        StringBuilder builder = new StringBuilder();
        for (int day : DAY_ORDER) {
            if ((mask & (1 << day)) != 0) {
                if (builder.length() != 0) {
                    builder.append(" ");
                }
                builder.append(weekDays[day]);
            }
        }
        return builder.toString();
    }

    /**
     * Seconds after midnight; text that is not a number counts as 0.
     */
    private static int parseTime(String time) {
        try {
            return Math.floorMod(Integer.parseInt(time.trim()), 24 * 3600);
        } catch (Exception e) {
            return 0;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {
        mDataBinding.ivSwitch.setOnClickListener(ivSwitchListener);
        mDataBinding.settingRebootTime.setOnClickListener(settingRebootTimeListener);
        mDataBinding.repeat.setOnClickListener(repeatListener);
        mDataBinding.tvSave.setOnClickListener(tvSaveListener);
    }

    /**
     * Only flips the switch on screen; the camera hears of it when the schedule is saved.
     */
    private OnMultiClickListener ivSwitchListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            mDataBinding.ivSwitch.setSelected(!mDataBinding.ivSwitch.isSelected());
        }
    };

    private OnMultiClickListener settingRebootTimeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            new TimePickerDialog(DeviceTimingRebootActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    rebootTime = hourOfDay * 3600 + minute * 60;
                    showSchedule();
                }
            }, rebootTime / 3600, rebootTime % 3600 / 60, true).show();
        }
    };

    /**
     * Days are ticked on a copy of the mask, which replaces the mask only on confirm.
     */
    private OnMultiClickListener repeatListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            final String[] items = new String[DAY_ORDER.length];
            final boolean[] checked = new boolean[DAY_ORDER.length];
            for (int i = 0; i < DAY_ORDER.length; i++) {
                items[i] = weekDays[DAY_ORDER[i]];
                checked[i] = (weekMask & (1 << DAY_ORDER[i])) != 0;
            }
            new AlertDialog.Builder(DeviceTimingRebootActivity.this)
                    .setTitle(getString(R.string.reboot_repeat))
                    .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            checked[which] = isChecked;
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int mask = 0;
                            for (int i = 0; i < DAY_ORDER.length; i++) {
                                if (checked[i]) {
                                    mask |= 1 << DAY_ORDER[i];
                                }
                            }
                            weekMask = mask;
                            showSchedule();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    };

    /**
     * An enabled schedule needs at least one day. The screen closes after the camera accepts it.
     */
    private OnMultiClickListener tvSaveListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            if (mDataBinding.ivSwitch.isSelected() && weekMask == 0) {
                showToast(getString(R.string.reboot_select_day));
                return;
            }
            RebootBean rebootBean = new RebootBean();
            rebootBean.setEnable(mDataBinding.ivSwitch.isSelected() ? 1 : 0);
            rebootBean.setTime(String.valueOf(rebootTime));
            rebootBean.setWeekMask(weekMask);
            deviceController.setDeviceReboot(selectModel.getIotId(), rebootBean, new HttpResultInterface() {
                @Override
                public void onSuccess(Object data) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.save_success));
                            finish();
                        }
                    });
                }

                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.network_error));
                        }
                    });
                }

                @Override
                public void onMSG(Object msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(String.valueOf(msg));
                        }
                    });
                }
            });
        }
    };
}
