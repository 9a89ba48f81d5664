/*
 * Lets the user view and change a device's clock and time zone, then sends both to the server. On
 * the first resume the activity picks the device to edit, which is its first child if it has any
 * and otherwise the device itself. It reads that device's last known time in seconds and its zone
 * id from SharePreferenceManager and shows the time formatted in that zone. The time row opens a
 * date picker, the sync row copies the phone's time and standard offset, and the zone row starts
 * SelectTimeZoneCodeActivity, whose result converts the stored time into the chosen zone. These
 * rows only change the two labels; Save sends the label texts through DeviceController and
 * finishes on success.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActTimeSettingBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.TimeZoneCodeModel;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.TimeUtil;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.seculink.lite.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/TimeSettingActivity")
public class TimeSettingActivity extends BaseActivity {

    ActTimeSettingBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    /**
     * Last known device time in Unix seconds for selectModel, read in setData; onActivityResult
     * converts from this value, not from the label.
     */
    private int deviceTime;
    /**
     * Zone id stored for selectModel and the source zone when converting for a newly picked zone;
     * it is not changed when a new zone is picked.
     */
    private String timeZone;
    /**
     * Device whose settings are edited and saved. It is null until the first onResume, which is
     * how onResume tells a fresh start from a return.
     */
    public DeviceModel selectModel;
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Formatter shared by the handlers. setData gives it the device's zone, the sync and picker
     * handlers replace it with one in the phone's default zone, and onActivityResult formats with
     * whichever was set last.
     */
    SimpleDateFormat dateFormat;

    /**
     * Filled from the "deviceModel" intent extra by the injector; onResume and the zone row
     * dereference it, so it has to be set before the first resume.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_time_setting);
        initView();
        initListener();
        // The guard avoids a second registration, which makes EventBus throw for the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (selectModel != null) {
            // Already loaded; keep what is on screen, such as a zone just picked.
            return;
        }
        // A device with children is edited through its first child, so the time data keyed by
        // iotId is read and later saved for that child.
        if (deviceModel.childDevices.size() != 0) {
            setData(deviceModel.childDevices.get(0));
        } else {
            setData(deviceModel);
        }
    }

    private void setData(DeviceModel selectModel) {
        this.selectModel = selectModel;
        deviceTime = SharePreferenceManager.getInstance().getDeviceTime(selectModel.getIotId());
        timeZone = SharePreferenceManager.getInstance().getDeviceTZ(selectModel.getIotId());
        // Multiplying by 1000L widens to long first; an int product would overflow, since
        // 1,700,000,000 seconds times 1000 is far beyond 2,147,483,647.
        Date date = new Date(deviceTime * 1000L);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // TimeZone.getTimeZone falls back to GMT for an unknown id; if the call throws, the
            // formatter keeps the phone's default zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dateString = dateFormat.format(date);
        mDataBinding.tvDeviceTime.setText(dateString);
        // The raw zone id is shown here and is later sent unchanged when saving.
        mDataBinding.tvDeviceTimezone.setText(timeZone);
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
            default:
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {
        mDataBinding.layoutDeviceTimezone.setOnClickListener(layoutDeviceTimezoneListener);
        mDataBinding.layoutSyncPhone.setOnClickListener(layoutSyncPhoneListener);
        mDataBinding.layoutDeviceTime.setOnClickListener(layoutDeviceTimeListener);
        mDataBinding.tvSave.setOnClickListener(tvSaveListener);
    }

    private OnMultiClickListener layoutDeviceTimezoneListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Request code 1 ties this launch to the check in onActivityResult. The parent
            // device's iotId is passed even when selectModel is a child, together with the zone
            // label text as the current choice.
            Intent intent = new Intent(TimeSettingActivity.this, SelectTimeZoneCodeActivity.class);
            intent.putExtra("iotId", deviceModel.getIotId());
            intent.putExtra("TimeZone", mDataBinding.tvDeviceTimezone.getText());
            startActivityForResult(intent, 1);
        }
    };

    private OnMultiClickListener layoutSyncPhoneListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            Date date = new Date(System.currentTimeMillis());
            // A new formatter without a zone uses the phone's default, so the label shows the
            // phone's wall time; this also replaces the shared dateFormat.
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String dateString = dateFormat.format(date);

            mDataBinding.tvDeviceTime.setText(dateString);
            // Shows the phone's standard offset in the "GMT+08:00" shape.
            int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
            // Math.abs keeps hours and minutes non-negative, so the sign comes only from %c: an
            // offset of -330 minutes gives '-', 5 and 30, which prints GMT-05:30.
            int absMinutes = Math.abs(offsetMinutes);
            mDataBinding.tvDeviceTimezone.setText(String.format(Locale.US, "GMT%c%02d:%02d",
                    offsetMinutes < 0 ? '-' : '+', absMinutes / 60, absMinutes % 60));
        }
    };

    private OnMultiClickListener layoutDeviceTimeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The picker hands back the chosen moment in epoch milliseconds. It is formatted in
            // the phone's default zone, which again replaces the shared dateFormat.
            CardDatePickerDialog dialog2 = new CardDatePickerDialog.Builder(TimeSettingActivity.this)
                    .setTitle("请选择时间")
                    .showFocusDateInfo(false)
                    .showBackNow(false)
                    .setThemeColor(ContextCompat.getColor(TimeSettingActivity.this, com.beizi.ad.R.color.black))
                    .setOnChoose("确定", aLong -> {
                        Date date = new Date(aLong);
                        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        String dateString = dateFormat.format(date);
                        mDataBinding.tvDeviceTime.setText(dateString);
                        // Returning null satisfies the callback's declared return type.
                        return null;
                    })
                    .build();
            dialog2.show();
        }
    };

    private OnMultiClickListener tvSaveListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Sends the label texts as shown, keyed by selectModel's iotId. The time is sent as
            // yyyy/MM/dd HH:mm:ss and the zone as either an id or a GMT offset string.
            deviceController.setDeviceTimeZone(selectModel.getIotId(), mDataBinding.tvDeviceTime.getText().toString(), mDataBinding.tvDeviceTimezone.getText().toString(),
                    new HttpResultInterface() {
                        @Override
                        public void onError() {
                            // Each callback posts its work to handler, which was built on the
                            // looper that constructed the activity, so toasts and finish run there
                            // whatever thread the controller calls from.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(R.string.network_error));
                                }
                            });
                        }

                        @Override
                        public void onSuccess(Object result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(com.example.tool.R.string.save_success));
                                    // The screen closes only on success; errors and messages leave
                                    // it open for another try.
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onMSG(Object result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The message payload is cast to String and shown as is.
                                    showToast((String) result);
                                }
                            });
                        }
                    });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request code 1 is handled; a cancel leaves both labels as
        // they were.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picked zone comes back as a Serializable TimeZoneCodeModel under
            // "deviceTimeZone".
            TimeZoneCodeModel timeZoneCodeModel = (TimeZoneCodeModel) data.getSerializableExtra("deviceTimeZone");
            // Starts from the stored deviceTime and stored zone rather than the labels, so a time
            // set earlier by the picker or the sync row is replaced by the converted stored time.
            Date date = TimeUtil.transformTime(new Date(deviceTime * 1000L), TimeZone.getTimeZone(timeZone), TimeZone.getTimeZone(timeZoneCodeModel.getCode()));
            mDataBinding.tvDeviceTime.setText(TimeUtil.getDateFormat(date, dateFormat));
            // Because selectModel is already set, the onResume that follows returns early and
            // keeps these labels.
            mDataBinding.tvDeviceTimezone.setText(timeZoneCodeModel.getCode());
        }
    }

    public String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Joins the short and long names of the phone's zone with a space; passing false asks for
        // the standard-time names, without daylight saving.
        return tz.getDisplayName(false, TimeZone.SHORT) + " " + tz.getDisplayName(false, TimeZone.LONG);
    }
}
