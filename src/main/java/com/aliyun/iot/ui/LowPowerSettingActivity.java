package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActLowPowerSettingBinding;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.Constants;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.view.ItemView;
import com.seculink.lite.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of a battery (low-power) camera, read from and written to its properties:
 * <ul>
 * <li>低功耗模式: LowPowerSwitch 0/1. When off, the sleep and custom-mode rows are hidden.</li>
 * <li>休眠 and 自定义低功耗: LowPowerWorkMode, 1 sleep mode, 2 custom mode, 0 neither. Turning
 * one on turns the other off; turning the active one off sends 0.</li>
 * <li>In custom mode, the wake sources are bits of LowPowerWorkModeMask: bit 0 timed (定时),
 * bit 1 PIR.</li>
 * <li>智能侦测: TFStorageIVP 0/1; 触发录像: TimeRecordEnable 0/1.</li>
 * <li>远程唤醒 shows LowPowerMode.LowPowerStatus (0 asleep, 1 awake); a click sends
 * LowPowerWakeUp 1.</li>
 * </ul>
 * A value is changed on screen only after the camera answers code 200; the whole property set is
 * read again on every resume.
 */
@Route(path = "/app/LowPowerSettingActivity")
public class LowPowerSettingActivity extends BaseActivity {
    private static final int WORK_MODE_SLEEP = 1;
    private static final int WORK_MODE_DIY = 2;
    private static final int BIT_FIXED_TIME = 0;
    private static final int BIT_PIR = 1;

    private ActLowPowerSettingBinding mDataBinding;
    private Handler handler = new Handler(Looper.myLooper());
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * The device that is configured: the first child if there is one, otherwise deviceModel.
     */
    public DeviceModel selectModel;

    /**
     * The camera's property values as last read, updated by every accepted change.
     */
    private JSONObject properties = new JSONObject();

    private ImageView swLowPower;
    private ImageView swSleep;
    private ImageView swDiy;
    private ImageView swFixedTime;
    private ImageView swPir;
    private ImageView swIvp;
    private ImageView swRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_low_power_setting);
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
     * Shows what is held, then asks the camera for all its properties and shows them. Each
     * property is either {"value": v, "time": t} or the plain value; only the value is kept.
     */
    private void setData(DeviceModel selectModel) {
        this.selectModel = selectModel;
        showData();
        IPCManager.getInstance().getDevice(selectModel.getIotId()).getProperties(new IPanelCallback() {
            @Override
            public void onComplete(boolean b, @Nullable Object o) {
                if (!b || o == null || "".equals(String.valueOf(o))) {
                    return;
                }
                try {
                    JSONObject data = JSONObject.parseObject(String.valueOf(o)).getJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    final JSONObject values = new JSONObject();
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof JSONObject && ((JSONObject) value).containsKey("value")) {
                            value = ((JSONObject) value).get("value");
                        }
                        values.put(entry.getKey(), value);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            properties = values;
                            showData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showData() {
        boolean lowPower = getInt(Constants.LowPowerSwitch) == 1;
        int workMode = getInt(Constants.LowPowerWorkMode);
        int mask = getInt(Constants.LowPowerWorkModeMask);
        swLowPower.setSelected(lowPower);
        swSleep.setSelected(workMode == WORK_MODE_SLEEP);
        swDiy.setSelected(workMode == WORK_MODE_DIY);
        swFixedTime.setSelected(((mask >> BIT_FIXED_TIME) & 1) == 1);
        swPir.setSelected(((mask >> BIT_PIR) & 1) == 1);
        swIvp.setSelected(getInt(Constants.TFStorageIVP) == 1);
        swRecord.setSelected(getInt(Constants.TimeRecordEnable) == 1);

        mDataBinding.layoutSleepSwitch.setVisibility(lowPower ? View.VISIBLE : View.GONE);
        mDataBinding.tvLowPowerDiyTips.setVisibility(lowPower ? View.VISIBLE : View.GONE);
        mDataBinding.layoutDiy.setVisibility(lowPower ? View.VISIBLE : View.GONE);
        mDataBinding.itLowPowerFixedTime.setVisibility(workMode == WORK_MODE_DIY ? View.VISIBLE : View.GONE);
        mDataBinding.itLowPowerPir.setVisibility(workMode == WORK_MODE_DIY ? View.VISIBLE : View.GONE);

        JSONObject lowPowerMode = properties.getJSONObject(Constants.LowPowerMode);
        if (lowPowerMode != null && lowPowerMode.containsKey(Constants.LowPowerStatus)) {
            mDataBinding.itLowPowerWake.setRightText(lowPowerMode.getIntValue(Constants.LowPowerStatus) == 1
                    ? getString(R.string.low_power_awake) : getString(R.string.dormancy));
        } else {
            mDataBinding.itLowPowerWake.setRightText("");
        }
    }

    /**
     * 0 for a property the camera did not report or that is not a number.
     */
    private int getInt(String key) {
        try {
            return properties.getIntValue(key);
        } catch (Exception e) {
            return 0;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        swLowPower = addSwitch(mDataBinding.itLowPowerSwitch);
        swSleep = addSwitch(mDataBinding.itemSleepSwitch);
        swDiy = addSwitch(mDataBinding.itLowPowerDiy);
        swFixedTime = addSwitch(mDataBinding.itLowPowerFixedTime);
        swPir = addSwitch(mDataBinding.itLowPowerPir);
        swIvp = addSwitch(mDataBinding.itIvp);
        swRecord = addSwitch(mDataBinding.itLowPowerRecord);
    }

    /**
     * Puts a switch at the right of the row in place of the arrow: an image drawn by select_state,
     * on when selected, as the other settings screens draw their switches. It takes no clicks of
     * its own; a click anywhere on the row goes to the row, and the switch only shows the value the
     * camera holds.
     */
    private ImageView addSwitch(ItemView itemView) {
        itemView.setEnterHide(true);
        itemView.addRightView(new ImageView(this), PixelUtil.dp2px(this, 48.0F), PixelUtil.dp2px(this, 24.0F));
        ImageView imageView = (ImageView) itemView.getRightView();
        imageView.setBackgroundResource(com.example.tool.R.drawable.select_state);
        return imageView;
    }

    private void initListener() {
        mDataBinding.itLowPowerSwitch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.LowPowerSwitch, getInt(Constants.LowPowerSwitch) == 1 ? 0 : 1);
            }
        });
        mDataBinding.itemSleepSwitch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.LowPowerWorkMode, getInt(Constants.LowPowerWorkMode) == WORK_MODE_SLEEP ? 0 : WORK_MODE_SLEEP);
            }
        });
        mDataBinding.itLowPowerDiy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.LowPowerWorkMode, getInt(Constants.LowPowerWorkMode) == WORK_MODE_DIY ? 0 : WORK_MODE_DIY);
            }
        });
        mDataBinding.itLowPowerFixedTime.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.LowPowerWorkModeMask, getInt(Constants.LowPowerWorkModeMask) ^ (1 << BIT_FIXED_TIME));
            }
        });
        mDataBinding.itLowPowerPir.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.LowPowerWorkModeMask, getInt(Constants.LowPowerWorkModeMask) ^ (1 << BIT_PIR));
            }
        });
        mDataBinding.itIvp.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.TFStorageIVP, getInt(Constants.TFStorageIVP) == 1 ? 0 : 1);
            }
        });
        mDataBinding.itLowPowerRecord.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                setProperty(Constants.TimeRecordEnable, getInt(Constants.TimeRecordEnable) == 1 ? 0 : 1);
            }
        });
        mDataBinding.itLowPowerWake.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mDataBinding.itLowPowerWake.setRightText(getString(R.string.awaking));
                setProperty(Constants.LowPowerWakeUp, 1);
            }
        });
    }

    /**
     * Sends one property; the rows show the held values again once the camera answers. After a wake-up the camera's state is read again,
     * since the camera reports itself awake.
     */
    private void setProperty(final String key, final int value) {
        Map<String, Object> items = new HashMap<>();
        items.put(key, value);
        IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(items, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, final Object o) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = false;
                        if (b && o != null && !"".equals(String.valueOf(o))) {
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                success = jsonObject.containsKey("code") && jsonObject.getInteger("code") == 200;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (success) {
                            properties.put(key, value);
                            if (Constants.LowPowerWakeUp.equals(key)) {
                                setData(selectModel);
                            }
                        } else {
                            Toast.makeText(LowPowerSettingActivity.this, R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                        }
                        showData();
                    }
                });
            }
        });
    }
}
