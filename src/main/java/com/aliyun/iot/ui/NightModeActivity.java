/*
 * Shows and edits a camera's night settings: day/night mode, white and infrared light brightness,
 * floodlight switch and schedule, and the ExpHighLight setting. onResume takes the injected
 * deviceModel, or its first child device, as selectModel for the PTZ section. When there are two
 * or more children, the second child fills a separate gun section. Each device is refreshed
 * through SettingsCtrl.getProperties and then drawn from values cached in SharePreferenceManager.
 * Changes go out through DeviceController or IPCManager setProperties: the floodlight and
 * ExpHighLight handlers change their flags, switches and cache only after a JSON reply with code
 * 200, while the brightness sliders ignore the reply. A FINISH event from EventBus closes the
 * screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActNightModeBinding;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.ExpHighLight;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers open this screen by path and pass the device as the deviceModel extra, which the
 * injector parses back into a DeviceModel.
 */
@Route(path = "/app/NightModeActivity")
public class NightModeActivity extends BaseActivity {
    /**
     * Must be non-null, with a non-null childDevices list, by the time onResume runs, because
     * onResume reads both directly.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * The device that the PTZ section and the floodlight and ExpHighLight controls act on: the
     * first child device, or deviceModel itself when it has no children. It is assigned in
     * setData.
     */
    public DeviceModel selectModel;
    private ActNightModeBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    /**
     * Bound to the looper of the thread that constructs the activity, which for an Activity is the
     * main thread, so runnables posted here update views on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * The array and the list hold the same entries, and both are indexed by the stored day/night
     * mode number. That number must lie between 0 and the array length minus 1, or the lookup
     * throws.
     */
    String[] nightModes;
    List<String> nightModeList = new ArrayList<>();
    /**
     * The last ExpHighLight state read from the cache or confirmed by a 200 reply. It stays null
     * until setData finds a parsable cached value, and both ExpHighLight controls do nothing while
     * it is null.
     */
    private ExpHighLight expHighLight;
    /**
     * These flags mirror the device values as last confirmed. Each click sends the inverse of its
     * flag, and the flag flips only when a 200 reply arrives.
     */
    private boolean isExpHighLight;
    private boolean isFloodlight;
    private boolean isFloodlightTime;
    private SwitchCompat swExpHighLight;
    private SwitchCompat swFloodlight;
    private SwitchCompat swFloodlightTimeSwitch;

    /**
     * Opens the mode list with the stored index preselected and sends the chosen position as the
     * new night mode for selectModel.
     */
    private OnMultiClickListener itemNightModeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showListDiaLog(NightModeActivity.this, getString(R.string.night_mode), nightModeList,
                    SharePreferenceManager.getInstance().getDayNightMode(selectModel.getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Success and error both re-read the stored index instead of using
                            // position, so the label shows whatever the preferences hold after the
                            // request. onMSG expects a String and shows it as a toast.
                            deviceController.setDeviceNightMode(selectModel.getIotId(), position, new HttpResultInterface() {
                                @Override
                                public void onError() {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataBinding.itemNightMode.setRightText(nightModeList.get(
                                                    SharePreferenceManager.getInstance().getDayNightMode(selectModel.getIotId())));
                                            showToast(getString(R.string.network_error));
                                        }
                                    });
                                }


                                @Override
                                public void onSuccess(Object obj) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataBinding.itemNightMode.setRightText(nightModeList.get(
                                                    SharePreferenceManager.getInstance().getDayNightMode(selectModel.getIotId())));
                                        }
                                    });
                                }


                                @Override
                                public void onMSG(Object obj) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast((String) obj);
                                        }
                                    });
                                }

                            });
                        }
                    });
        }

    };

    /**
     * Follows the same flow as itemNightModeListener for the second child device. It reads
     * childDevices.get(1), so it relies on there being at least two children, which is the only
     * case in which onResume calls setDataGun.
     */
    private OnMultiClickListener itemNightModeGunListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showListDiaLog(NightModeActivity.this, getString(R.string.night_mode), nightModeList,
                    SharePreferenceManager.getInstance().getDayNightMode(deviceModel.childDevices.get(1).getIotId()),
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            deviceController.setDeviceNightMode(deviceModel.childDevices.get(1).getIotId(), position, new HttpResultInterface() {
                                @Override
                                public void onError() {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataBinding.itemNightModeGun.setRightText(nightModeList.get(
                                                    SharePreferenceManager.getInstance()
                                                            .getDayNightMode(deviceModel.childDevices.get(1).getIotId())));
                                            showToast(getString(R.string.network_error));
                                        }
                                    });
                                }


                                @Override
                                public void onSuccess(Object obj) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataBinding.itemNightModeGun.setRightText(nightModeList.get(
                                                    SharePreferenceManager.getInstance()
                                                            .getDayNightMode(deviceModel.childDevices.get(1).getIotId())));
                                        }
                                    });
                                }


                                @Override
                                public void onMSG(Object obj) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast((String) obj);
                                        }
                                    });
                                }

                            });
                        }
                    });
        }

    };

    /**
     * The four brightness listeners send only when the finger lifts, so one drag produces a single
     * request carrying the final progress. The PTZ listeners target selectModel, and the gun
     * listeners target the second child device.
     */
    private SeekBar.OnSeekBarChangeListener lightProgressSettingPtzListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            Log.d(TAG, "onStopTrackingTouch: " + seek.getProgress());
            setWhiteLightBrightness(seek.getProgress(), selectModel.getIotId());
        }
    };

    /**
     * Gun counterpart of the PTZ white-light listener. It needs at least two child devices.
     */
    private SeekBar.OnSeekBarChangeListener lightProgressSettingGunListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            Log.d(TAG, "onStopTrackingTouch: " + seek.getProgress());
            setWhiteLightBrightness(seek.getProgress(), deviceModel.childDevices.get(1).getIotId());
        }
    };

    /**
     * Same flow as the PTZ white-light listener, but it sends IRLightBrightness.
     */
    private SeekBar.OnSeekBarChangeListener infraredLightProgressSettingPtzListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            Log.d(TAG, "onStopTrackingTouch: " + seek.getProgress());
            setIRLightBrightness(seek.getProgress(), selectModel.getIotId());
        }
    };

    /**
     * Infrared listener for the second child device, with the same two-child requirement as the
     * other gun listeners.
     */
    private SeekBar.OnSeekBarChangeListener infraredLightProgressSettingGunListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            Log.d(TAG, "onStopTrackingTouch: " + seek.getProgress());
            setIRLightBrightness(seek.getProgress(), deviceModel.childDevices.get(1).getIotId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initListener run, because both reach every
        // view through mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_night_mode);
        initView();
        initListener();
        // The isRegistered check keeps this from failing if the activity is already registered,
        // since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on every resume. Clearing it first keeps it from gaining duplicate
        // entries each time the screen comes back.
        nightModes = getResources().getStringArray(R.array.InfrarredMode);
        nightModeList.clear();
        for (int i = 0; i < nightModes.length; i++) {
            nightModeList.add(nightModes[i]);
        }
        // With two children, child 0 fills the PTZ section and child 1 fills the gun section. With
        // one child, only child 0 is loaded. With none, deviceModel itself is loaded. Children
        // after the second are never shown.
        if (deviceModel.childDevices.size() != 0) {
            setData(deviceModel.childDevices.get(0));
            if (deviceModel.childDevices.size() >= 2) {
                setDataGun(deviceModel.childDevices.get(1));
            }
        } else {
            setData(deviceModel);
        }
    }

    /**
     * Runs on the main thread, so finish can be called directly. Events of any other type fall
     * through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null)
            return;
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    /**
     * Refreshes the properties for model, then fills the PTZ, floodlight and ExpHighLight controls
     * on the UI thread from cached values. The ok flag is not checked, so whatever the cache holds
     * is shown either way.
     */
    private void setData(final DeviceModel model) {
        // Assigned before the asynchronous call, so the listeners target this device even before
        // its properties arrive.
        selectModel = model;
        SettingsCtrl.getInstance().getProperties(model.getIotId(), new MyCallback() {
            @Override
            public void onComplete(boolean ok) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Indexes the array directly with the stored mode, so that value must be a
                        // valid index.
                        mDataBinding.itemNightMode.setRightText(nightModes[SharePreferenceManager.getInstance().getDayNightMode(model.getIotId())]);
                        int pwmCtrl = SharePreferenceManager.getInstance().getPwmCtrl(model.getIotId());
                        // A pwmCtrl of 0 hides both brightness sliders. Any other value shows them
                        // and sets them to the cached levels.
                        if (pwmCtrl == 0) {
                            mDataBinding.lightSettingPtz.setVisibility(View.GONE);
                            mDataBinding.infraredLightSettingPtz.setVisibility(View.GONE);
                        } else {
                            mDataBinding.lightSettingPtz.setVisibility(View.VISIBLE);
                            mDataBinding.infraredLightSettingPtz.setVisibility(View.VISIBLE);
                            mDataBinding.lightProgressSettingPtz.setProgress(SharePreferenceManager.getInstance().getWhiteLightBrightness(model.getIotId()));
                            mDataBinding.infraredLightProgressSettingPtz.setProgress(SharePreferenceManager.getInstance().getIRLightBrightness(model.getIotId()));
                        }
                        // The floodlight block appears only when the cached show flag is exactly
                        // 1. Both switches then take their checked state from cached 0/1 values.
                        if (SharePreferenceManager.getInstance().getFloodlightSwitchShow(model.getIotId()) == 1) {
                            mDataBinding.layoutFloodlight.setVisibility(View.VISIBLE);
                            isFloodlight = SharePreferenceManager.getInstance().getFloodlightSwitch(model.getIotId()) == 1;
                            swFloodlight.setChecked(isFloodlight);

                            isFloodlightTime = SharePreferenceManager.getInstance().getFloodlightScheduleEnable(model.getIotId()) == 1;
                            swFloodlightTimeSwitch.setChecked(isFloodlightTime);
                        } else {
                            mDataBinding.layoutFloodlight.setVisibility(View.GONE);
                        }
                        if (SharePreferenceManager.getInstance().getExpHighLightShow(model.getIotId()) == 1) {
                            mDataBinding.layoutExpHighLight.setVisibility(View.VISIBLE);
                            // If parsing returns null, the layout is already visible, but the
                            // previous expHighLight, flag and switch state stay as they were.
                            expHighLight = JSONObject.parseObject(SharePreferenceManager.getInstance().getExpHighLight(model.getIotId()), ExpHighLight.class);
                            if (expHighLight != null) {
                                isExpHighLight = expHighLight.Enable == 1;
                                swExpHighLight.setChecked(isExpHighLight);
                                mDataBinding.layoutExpHighLightLevel.setVisibility(expHighLight.Enable == 1 ? View.VISIBLE : View.GONE);
                                mDataBinding.seekBarExpHighLightLevel.setProgress(expHighLight.Level);
                            }
                        }
                        // This branch only hides the item. A flag of 0 does not make the item
                        // visible again.
                        if (SharePreferenceManager.getInstance().getNightVisionHide(model.getIotId()) == 1) {
                            mDataBinding.itemNightMode.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same loading flow for the second child device. It leaves selectModel unchanged,
     * makes the gun section and the tvPtz label visible, and handles no floodlight or ExpHighLight
     * values.
     */
    private void setDataGun(final DeviceModel model) {
        SettingsCtrl.getInstance().getProperties(model.getIotId(), new MyCallback() {
            @Override
            public void onComplete(boolean ok) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.itemNightModeGun.setRightText(nightModeList.get(SharePreferenceManager.getInstance().getDayNightMode(model.getIotId())));
                        mDataBinding.layoutGun.setVisibility(View.VISIBLE);
                        mDataBinding.tvPtz.setVisibility(View.VISIBLE);
                        int pwmCtrl = SharePreferenceManager.getInstance().getPwmCtrl(model.getIotId());
                        if (pwmCtrl == 0) {
                            mDataBinding.lightSettingGun.setVisibility(View.GONE);
                            mDataBinding.infraredLightSettingGun.setVisibility(View.GONE);
                        } else {
                            mDataBinding.lightSettingGun.setVisibility(View.VISIBLE);
                            mDataBinding.infraredLightSettingGun.setVisibility(View.VISIBLE);
                            mDataBinding.lightProgressSettingGun.setProgress(SharePreferenceManager.getInstance()
                                    .getWhiteLightBrightness(model.getIotId()));
                            mDataBinding.infraredLightProgressSettingGun.setProgress(SharePreferenceManager.getInstance()
                                    .getIRLightBrightness(model.getIotId()));
                        }
                        if (SharePreferenceManager.getInstance().getNightVisionHide(model.getIotId()) == 1) {
                            mDataBinding.itemNightModeGun.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        // All three switches are built the same way: a 48x24 dp SwitchCompat with its texts
        // emptied and its thumb removed, so that only the select_state background draws its state.
        mDataBinding.itExpHighLight.addRightView(new SwitchCompat(this), PixelUtil.dp2px(this, 48.0F), PixelUtil.dp2px(this, 24.0F));
        swExpHighLight = (SwitchCompat) mDataBinding.itExpHighLight.getRightView();
        swExpHighLight.setTextOff("");
        swExpHighLight.setTextOn("");
        swExpHighLight.setText("");
        swExpHighLight.setThumbDrawable(null);
        swExpHighLight.setBackgroundResource(com.example.tool.R.drawable.select_state);
        swExpHighLight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A copy with the inverted Enable is sent. The flag, the object and the stored
                // JSON are updated only after a reply with code 200.
                boolean enable = !isExpHighLight;
                if (expHighLight != null) {
                    // The JSON round trip produces an independent copy, so the held expHighLight
                    // keeps its old Enable until setExpHighLight adopts the copy.
                    ExpHighLight next = JSONObject.parseObject(JSONObject.toJSONString(expHighLight), ExpHighLight.class);
                    next.Enable = enable ? 1 : 0;
                    setExpHighLight(next);
                }
            }
        });
        mDataBinding.seekBarExpHighLightLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                Log.d(TAG, "onStopTrackingTouch: " + seek.getProgress());
                if (expHighLight != null) {
                    // Unlike the switch handler, this writes the level into the held object itself
                    // and sends that same instance.
                    expHighLight.Level = seek.getProgress();
                    setExpHighLight(expHighLight);
                }
            }
        });

        mDataBinding.itFloodlightSwitch.addRightView(new SwitchCompat(this), PixelUtil.dp2px(this, 48.0F), PixelUtil.dp2px(this, 24.0F));
        swFloodlight = (SwitchCompat) mDataBinding.itFloodlightSwitch.getRightView();
        swFloodlight.setTextOff("");
        swFloodlight.setTextOn("");
        swFloodlight.setText("");
        swFloodlight.setThumbDrawable(null);
        swFloodlight.setBackgroundResource(com.example.tool.R.drawable.select_state);
        swFloodlight.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // While the schedule is on, switching the floodlight by hand also sends
                // FloodlightScheduleEnable 0 as a separate request. For example, with isFloodlight
                // false and isFloodlightTime true, the handler sends schedule 0 and switch 1, and
                // two 200 replies leave the schedule off and the light on.
                if (isFloodlightTime) {
                    Map<String, Object> requestData = new HashMap<>();
                    requestData.put("FloodlightScheduleEnable", isFloodlightTime ? 0 : 1);
                    IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(requestData, new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, @Nullable final Object result) {
                            // new Handler() binds to the looper of the thread that runs
                            // onComplete, so the runnable runs on that thread. Each reply is
                            // handled on its own.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (success) {
                                        if (result != null && !"".equals(String.valueOf(result))) {
                                            JSONObject resultJSON = JSONObject.parseObject(String.valueOf(result));
                                            // Only a JSON reply with code 200 counts as applied.
                                            // Then the flag flips, the switch is set to match, and
                                            // the new 0/1 value is cached.
                                            if (resultJSON.containsKey("code") && resultJSON.getInteger("code") == 200) {
                                                isFloodlightTime = !isFloodlightTime;
                                                swFloodlightTimeSwitch.setChecked(isFloodlightTime);
                                                SharePreferenceManager.getInstance().setFloodlightScheduleEnable(selectModel.getIotId(), isFloodlightTime ? 1 : 0);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }

                // The switch request is sent on every click, whether or not the schedule request
                // was sent.
                Map<String, Object> requestData = new HashMap<>();
                requestData.put("FloodlightSwitch", isFloodlight ? 0 : 1);
                IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(requestData, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, @Nullable final Object result) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (success) {
                                    if (result != null && !"".equals(String.valueOf(result))) {
                                        JSONObject resultJSON = JSONObject.parseObject(String.valueOf(result));
                                        if (resultJSON.containsKey("code") && resultJSON.getInteger("code") == 200) {
                                            isFloodlight = !isFloodlight;
                                            swFloodlight.setChecked(isFloodlight);
                                            SharePreferenceManager.getInstance().setFloodlightSwitch(selectModel.getIotId(), isFloodlight ? 1 : 0);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });

        mDataBinding.itFloodlightTimeSwitch.addRightView(new SwitchCompat(this), PixelUtil.dp2px(this, 48.0F), PixelUtil.dp2px(this, 24.0F));
        swFloodlightTimeSwitch = (SwitchCompat) mDataBinding.itFloodlightTimeSwitch.getRightView();
        swFloodlightTimeSwitch.setTextOff("");
        swFloodlightTimeSwitch.setTextOn("");
        swFloodlightTimeSwitch.setText("");
        swFloodlightTimeSwitch.setThumbDrawable(null);
        swFloodlightTimeSwitch.setBackgroundResource(com.example.tool.R.drawable.select_state);
        swFloodlightTimeSwitch.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends the inverse of isFloodlightTime. The same 200-reply rule as the floodlight
                // switch decides whether the flag, the switch and the cache change.
                Map<String, Object> requestData = new HashMap<>();
                requestData.put("FloodlightScheduleEnable", isFloodlightTime ? 0 : 1);
                IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(requestData, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, @Nullable final Object result) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (success) {
                                    if (result != null && !"".equals(String.valueOf(result))) {
                                        JSONObject resultJSON = JSONObject.parseObject(String.valueOf(result));
                                        if (resultJSON.containsKey("code") && resultJSON.getInteger("code") == 200) {
                                            isFloodlightTime = !isFloodlightTime;
                                            swFloodlightTimeSwitch.setChecked(isFloodlightTime);
                                            SharePreferenceManager.getInstance().setFloodlightScheduleEnable(selectModel.getIotId(), isFloodlightTime ? 1 : 0);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
        mDataBinding.itFloodlightTimeSetting.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // withObject serializes deviceModel through ARouter's SerializationService, the
                // same service the injector uses to parse it back.
                ARouter.getInstance().build("/app/FloodlightTimeActivity").withObject("deviceModel", deviceModel).navigation();
            }
        });

    }

    /**
     * Each listener is attached once here, but it reads its target device only when an event
     * fires, so it follows whatever selectModel and childDevices hold at that moment.
     */
    private void initListener() {
        mDataBinding.itemNightMode.setOnClickListener(itemNightModeListener);
        mDataBinding.lightProgressSettingPtz.setOnSeekBarChangeListener(lightProgressSettingPtzListener);
        mDataBinding.infraredLightProgressSettingPtz.setOnSeekBarChangeListener(infraredLightProgressSettingPtzListener);
        mDataBinding.itemNightModeGun.setOnClickListener(itemNightModeGunListener);
        mDataBinding.lightProgressSettingGun.setOnSeekBarChangeListener(lightProgressSettingGunListener);
        mDataBinding.infraredLightProgressSettingGun.setOnSeekBarChangeListener(infraredLightProgressSettingGunListener);
    }

    /**
     * Sends the slider value unchanged and ignores the reply, so neither the cache nor the slider
     * is updated from the device's answer.
     */
    private void setWhiteLightBrightness(int progress, String iotId) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("WhiteLightBrightness", progress);
        IPCManager.getInstance().getDevice(iotId).setProperties(requestData, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable final Object result) {

            }
        });
    }

    /**
     * Infrared counterpart of setWhiteLightBrightness, and it also ignores the reply.
     */
    private void setIRLightBrightness(int progress, String iotId) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("IRLightBrightness", progress);
        IPCManager.getInstance().getDevice(iotId).setProperties(requestData, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable final Object result) {

            }
        });
    }

    /**
     * The parameter shadows the field, which is why the confirmed value is assigned through
     * NightModeActivity.this.
     */
    private void setExpHighLight(final ExpHighLight expHighLight) {
        Map<String, Object> requestData = new HashMap<>();
        // The object itself is put into the map, and setProperties is left to convert it into the
        // device's property format.
        requestData.put("ExpHighLight", expHighLight);
        IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(requestData, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable final Object result) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            if (result != null && !"".equals(String.valueOf(result))) {
                                JSONObject resultJSON = JSONObject.parseObject(String.valueOf(result));
                                // On a 200 reply the passed object becomes the current state and
                                // drives the switch, the visibility of the level row, the slider
                                // and the cached JSON, so the next setData reads the same values.
                                if (resultJSON.containsKey("code") && resultJSON.getInteger("code") == 200) {
                                    if (expHighLight != null) {
                                        NightModeActivity.this.expHighLight = expHighLight;
                                        isExpHighLight = expHighLight.Enable == 1;
                                        swExpHighLight.setChecked(isExpHighLight);
                                        mDataBinding.layoutExpHighLightLevel.setVisibility(expHighLight.Enable == 1 ? View.VISIBLE : View.GONE);
                                        mDataBinding.seekBarExpHighLightLevel.setProgress(expHighLight.Level);
                                        SharePreferenceManager.getInstance().setExpHighLight(selectModel.getIotId(), JSONObject.toJSONString(expHighLight));
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }
}
