/*
 * Shows the settings screen for one device. The device arrives in the deviceModel field, marked
 * for injection under the extra name deviceModel. onResume picks either its first child device or
 * a stored copy, and setData fills rows from per-device values kept by SharePreferenceManager,
 * showing or hiding rows by ownership and feature flags. Each row either opens another routed
 * screen carrying deviceModel or acts on the device or server: reboot, reset, unbind, a four-G
 * mode switch confirmed by a polling countdown, and an upgrade followed by a once-per-second
 * progress poll. Callbacks that touch views post that work to uiHandler or runOnUiThread, and an
 * EventBus FINISH event closes the screen.
 */
package com.aliyun.iot.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.aliyun.iot.demo.databinding.ActSettingBinding;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.ChannelManager;
import com.example.tool.tool.DensityUtil;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.LogEx;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.UpgradeDialogIpc;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@Route(path = "/app/SettingActivity")
public class SettingActivity extends BaseActivity {
    /**
     * Drives the four-G mode polling started by FourGChangeDialog. Null means no poll is running.
     * It is set back to null by cancelCount, by onFinish and by the success path, so the next
     * switch can start a new timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Labels for the dual-network modes, loaded in setData only while the switch4g row is visible.
     * The stored Net4GEnableSwitch value indexes this array directly, both in setData and after a
     * successful switch, so that value must be a valid index.
     */
    private String[] switch_4gArr;
    /**
     * Labels for the four-G switch row: a stored Net4GMode of 1 selects index 0, and any other
     * value selects index 1.
     */
    private String[] net4GModeArr;
    /**
     * The device actually shown, set by setData: the first child when there is one, otherwise the
     * device itself. The reboot, reset and traffic rows act on it, while most other rows forward
     * deviceModel instead.
     */
    public DeviceModel selectModel;
    private ActSettingBinding mDataBinding;

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread for a
     * normal launch. Device and network callbacks post their view updates and toasts here.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    private DeviceController deviceController = new DeviceController();
    /**
     * Most rows forward this model unchanged to the next screen, and onResume reads its
     * childDevices list, so it must be set before the screen resumes.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    private String[] nightModes;
    /**
     * Refilled from nightModes on every setData call and cleared first, so repeated resumes don't
     * append duplicates.
     */
    List<String> nightModeList = new ArrayList<>();
    /**
     * Options for the dual-network dialog, refilled only when switch4g is visible, so it stays
     * empty while that row is hidden.
     */
    List<String> netModeList = new ArrayList<>();
    /**
     * Progress dialog for an upgrade. It is created after the upgrade request succeeds, and the
     * progress poll stops once it is no longer showing.
     */
    private UpgradeDialogIpc upgradeDialogIpc;


    /**
     * Binds the layout, wires every click listener and registers for EventBus. The isRegistered
     * check avoids registering the same subscriber twice, which EventBus rejects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_setting);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Chooses which device to display on every resume. Example: a deviceModel with two children
     * shows the first child. With no children, the stored user device list is searched for the
     * same iotId, and the match's first child is shown if it has one, else deviceModel itself.
     * With no match, setData is not called.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (deviceModel.childDevices.size() != 0) {
            setData(deviceModel.childDevices.get(0));
        } else {
            // The stored copy may list children that the passed-in model lacks, so it is checked
            // before falling back. Every matching entry calls setData, so the last match wins.
            List<DeviceModel> userDevice = MMKVUtils.getUserDevice();
            for (int i = 0; i < userDevice.size(); i++) {
                if (userDevice.get(i).getIotId().equals(deviceModel.getIotId())) {
                    if (userDevice.get(i).childDevices.size() != 0) {
                        setData(userDevice.get(i).childDevices.get(0));
                    } else {
                        setData(deviceModel);
                    }
                }
            }
        }
    }

    /**
     * Redraws the whole screen for one device from locally stored values. The parameter shadows
     * the deviceModel field, so here deviceModel means the chosen device, except inside isOwned,
     * which reads the field.
     */
    private void setData(DeviceModel deviceModel) {
        selectModel = deviceModel;
        // Registered on every setData call, so on every resume.
        SharePreferenceManager.getInstance().registerOnCallSetListener(mSPModifyListener);
        // Requests fresh properties. The callback posts an empty task, so the rows below are not
        // redrawn when it completes; they use the values already stored.
        SettingsCtrl.getInstance().getProperties(deviceModel.getIotId(), new MyCallback() {
            @Override
            public void onComplete(boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        if (deviceModel != null) {
            Log.e("播放0", "" + deviceModel.getIotId());
        }

        // Device messages are handled by iMobileMsgListener, and onDestroy removes this
        // registration.
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        mDataBinding.setModel(deviceModel);

        // Applies owner-only visibility first. The checks below then override the traffic, network
        // info, four-G switch, low power and power mode rows with feature flags, so this call must
        // stay ahead of them.
        isOwned();
        // The stored time is in seconds and Date expects milliseconds. Casting to long before
        // multiplying avoids int overflow: 3000000 seconds gives 3000000000 ms, which exceeds the
        // int range but fits a long.
        int dateTime = SharePreferenceManager.getInstance().getDeviceTime(deviceModel.getIotId());
        String TZ = SharePreferenceManager.getInstance().getDeviceTZ(deviceModel.getIotId());
        Date date = new Date(((long) dateTime) * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // An unknown zone ID gives GMT rather than an exception. The catch only keeps any other
        // failure here from stopping the rest of setData.
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(TZ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String format = simpleDateFormat.format(date);
        mDataBinding.itemTimeSetting.setRightText(format);

        // A storage status of 0 shows the first StorageStatus label, 4 shows the card-inserted
        // text, and any other non-zero value shows the total capacity in GB.
        String[] storageStatus = getResources().getStringArray(R.array.StorageStatus);
        int storageStatus1 = SharePreferenceManager.getInstance().getStorageStatus(deviceModel.getIotId());
        if (storageStatus1 == 0) {
            mDataBinding.itemTfStorageSetting.setRightText(storageStatus[0]);
        } else {
            // Both capacities are divided by 1024 and the total is formatted to two decimals.
            // Example: a stored total of 30720 displays as 30.00GB. The remaining capacity is only
            // logged.
            float totalStorage = SharePreferenceManager.getInstance().getStorageTotalCapacity(deviceModel.getIotId()) / 1024.0f;
            float remainStorage = SharePreferenceManager.getInstance().getStorageRemainingCapacity(deviceModel.getIotId()) / 1024.0f;
            Log.e(TAG, "totalStorage: " + totalStorage + "  remainStorage: " + remainStorage);
            DecimalFormat df = new DecimalFormat("0.00");
            String emmc = df.format(totalStorage);
            if (storageStatus1 == 4) {
                mDataBinding.itemTfStorageSetting.setRightText(getString(R.string.card_inserted));
            } else {
                mDataBinding.itemTfStorageSetting.setRightText(emmc + "GB");
            }
        }
        nightModes = getResources().getStringArray(com.seculink.lite.R.array.InfrarredMode);
        nightModeList.clear();
        for (int i = 0; i < nightModes.length; i++) {
            nightModeList.add(nightModes[i]);
        }
        // The divider line under the night mode row is shown only for an owner.
        mDataBinding.itemNightMode.setLineShow(deviceModel.getOwned() == 1);
        // The night mode label is set only when the hide flag is 0. The stored day-night mode
        // indexes nightModes directly, so it must lie within the InfrarredMode array.
        if (SharePreferenceManager.getInstance().getNightVisionHide(deviceModel.getIotId()) == 0) {//显示夜视模式
            mDataBinding.itemNightMode.setRightText(nightModes[SharePreferenceManager.getInstance().getDayNightMode(deviceModel.getIotId())]);
        }

        mDataBinding.itemDeviceUpdate.setRightText(SharePreferenceManager.getInstance().getFirmwareVersion(deviceModel.getIotId()));
        // The traffic row and the network info row split on the support-4G flag: 1 shows traffic
        // and 0 shows network info, each only for an owner.
        mDataBinding.itemTrafficPay.setVisibility(deviceModel.getOwned() == 1 && SharePreferenceManager.getInstance().getSupport4G(deviceModel.getIotId()) == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemNetworkInfo.setVisibility(deviceModel.getOwned() == 1 && SharePreferenceManager.getInstance().getSupport4G(deviceModel.getIotId()) == 0 ? View.VISIBLE : View.GONE);
        // For dual-network devices, switch4g is shown and network info is forced visible, even
        // when the support-4G flag hid it just above.
        mDataBinding.switch4g.setVisibility(deviceModel.getOwned() == 1 && SharePreferenceManager.getInstance().getDoubleNetWork(deviceModel.getIotId()) == 1 ? View.VISIBLE : View.GONE);
        if (mDataBinding.switch4g.getVisibility() == View.VISIBLE) {
            mDataBinding.itemNetworkInfo.setVisibility(View.VISIBLE);
            switch_4gArr = getResources().getStringArray(R.array.switch_4g);
            netModeList.clear();
            for (int i = 0; i < switch_4gArr.length; i++) {
                netModeList.add(switch_4gArr[i]);
            }
            mDataBinding.switch4g.setRightText(switch_4gArr[SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId())]);
        }
        // Bit 19 of the page control value gates the four-G switch row. Masking with 0x80000 and
        // shifting right by 19 leaves 0 or 1. Example: 0x80001 gives 1, and 0x00001 gives 0.
        mDataBinding.item4gSwitch.setVisibility(deviceModel.getOwned() == 1 && ((SharePreferenceManager.getInstance().getPageControlEx(deviceModel.getIotId()) & 0x80000) >> 19) == 1 ? View.VISIBLE : View.GONE);
        if (mDataBinding.item4gSwitch.getVisibility() == View.VISIBLE) {
            net4GModeArr = getResources().getStringArray(R.array.net_4g_Switch);
            mDataBinding.item4gSwitch.setRightText(net4GModeArr[SharePreferenceManager.getInstance().getNet4GMode(deviceModel.getIotId()) == 1 ? 0 : 1]);
        }
        // The low power and power mode rows each need ownership plus their own stored flag equal
        // to 1.
        mDataBinding.itemLowPowerSetting.setVisibility(deviceModel.getOwned() == 1 && SharePreferenceManager.getInstance().getLowPower(deviceModel.getIotId()) == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemPowerModelSetting.setVisibility(deviceModel.getOwned() == 1 && SharePreferenceManager.getInstance().getPowerModeShow(deviceModel.getIotId()) == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Shows the owner-only rows when the field deviceModel has owned equal to 1 and hides them
     * otherwise. It reads the field rather than the device chosen in setData, so a shown child's
     * own ownership value is not consulted here.
     */
    private void isOwned() {
        mDataBinding.itemTimeSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemBaseSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemShareManage.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemAlarmSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemAlarmMode.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemNetworkInfo.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.item4gSwitch.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);

        mDataBinding.itemLowPowerSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemPowerModelSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);

        mDataBinding.itemTrafficPay.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemTfStorageSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemResetSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.itemRebootSetting.setVisibility(deviceModel.getOwned() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread. A null event returns early, FINISH closes the screen, and
     * every other type is ignored.
     */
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
     * Sets a white status bar colour.
     */
    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    /**
     * Dismisses a still-showing upgrade dialog so it does not outlive the window, and removes the
     * channel listener registered in setData.
     */
    @Override
    protected void onDestroy() {
        if (upgradeDialogIpc != null && upgradeDialogIpc.isShowing()) {
            upgradeDialogIpc.dismiss();
        }
        ChannelManager.getInstance().unregisterListener(iMobileMsgListener);
        super.onDestroy();
    }

    /**
     * Listeners are fields, initialised when the activity is constructed, so they all exist before
     * onCreate calls this.
     */
    private void initListener() {
        mDataBinding.itemDeviceInfo.setOnClickListener(itemDeviceInfoListener);
        mDataBinding.itemTimeSetting.setOnClickListener(itemTimeSettingListener);
        mDataBinding.itemBaseSetting.setOnClickListener(itemBaseSettingListener);
        mDataBinding.itemShareManage.setOnClickListener(itemShareManageListener);
        mDataBinding.itemAlarmSetting.setOnClickListener(itemAlarmSettingListener);
        mDataBinding.itemTfStorageSetting.setOnClickListener(itemTfStorageSettingListener);
        mDataBinding.itemAlarmMode.setOnClickListener(itemAlarmModeListener);
        mDataBinding.itemNightMode.setOnClickListener(itemNightModeListener);
        mDataBinding.itemDeviceUpdate.setOnClickListener(itemDeviceUpdateListener);
        mDataBinding.itemResetSetting.setOnClickListener(itemResetSettingListener);
        mDataBinding.itemNetworkInfo.setOnClickListener(itemNetworkInfoListener);
        mDataBinding.item4gSwitch.setOnClickListener(item4gSwitchListener);
        mDataBinding.itemTrafficPay.setOnClickListener(itemTrafficPayListener);
        mDataBinding.tvRemoveCamera.setOnClickListener(tvRemoveCameraListener);
        mDataBinding.switch4g.setOnClickListener(switch4gListener);//双网络模式
        mDataBinding.itemRebootSetting.setOnClickListener(itemRebootSettingListener);
        mDataBinding.itemLowPowerSetting.setOnClickListener(itemLowPowerSettingListener);
        mDataBinding.itemPowerModelSetting.setOnClickListener(itemPowerModelSettingListener);
    }

    //设备信息
    private OnMultiClickListener itemDeviceInfoListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // withObject serialises the model through ARouter's SerializationService, the same
            // service the injector uses to read deviceModel back.
            ARouter.getInstance().build("/app/DeviceInfoActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };
    //时间设置
    private OnMultiClickListener itemTimeSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/TimeSettingActivity").withObject("deviceModel", deviceModel).navigation();

        }
    };
    //基础设置

    private OnMultiClickListener itemBaseSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/BaseSettingActivity").withObject("deviceModel", deviceModel).navigation();

        }
    };
    //	共享管理
    private OnMultiClickListener itemShareManageListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/ShareManageActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };
    //警报设置
    private OnMultiClickListener itemAlarmSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/AlarmSettingActivity").withObject("deviceModel", deviceModel).navigation();

        }
    };
    //tf卡存储管理设置
    private OnMultiClickListener itemTfStorageSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/TFStorageSettingActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };
    //报警模式设置
    private OnMultiClickListener itemAlarmModeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/AlarmModeActivity").withObject("deviceModel", deviceModel).navigation();

        }
    };
    //夜视模式
    private OnMultiClickListener itemNightModeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/NightModeActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };

    //wifi信息设置
    private OnMultiClickListener itemNetworkInfoListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WiFiListActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };
    private OnMultiClickListener item4gSwitchListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The same destination is also reached from the traffic row when bit 19 is set.
            ARouter.getInstance().build("/app/Net4GSwitchActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };
    private OnMultiClickListener itemTrafficPayListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Checks selectModel's flags. With bit 19 set, the four-G switch screen opens;
            // otherwise the traffic screen receives the stored ICCID of the selected device. Both
            // routes pass deviceModel, not selectModel.
            if (((SharePreferenceManager.getInstance().getPageControlEx(selectModel.getIotId()) & 0x80000) >> 19) == 1) {
                ARouter.getInstance().build("/app/Net4GSwitchActivity").withObject("deviceModel", deviceModel).navigation();
            } else {
                ARouter.getInstance().build("/app/Traffic4GActivity")
                        .withObject("deviceModel", deviceModel)
                        .withString("iccid", SharePreferenceManager.getInstance().getIccId(selectModel.getIotId()))
                        .navigation();
            }
        }
    };

    private OnMultiClickListener itemPowerModelSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/PowerModelSettingActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };
    private OnMultiClickListener itemLowPowerSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/LowPowerSettingActivity").withObject("deviceModel", deviceModel).navigation();

        }
    };

    //重启
    private OnMultiClickListener itemRebootSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Bit 7 of the page control value (mask 0x80) opens the timed-reboot screen with
            // selectModel. Without that bit, a confirm dialog reboots the selected device at once.
            if (((SharePreferenceManager.getInstance().getPageControlEx(selectModel.getIotId()) & 0x80) >> 7) == 1) {
                ARouter.getInstance().build("/app/DeviceTimingRebootActivity").withObject("deviceModel", selectModel).navigation();
            } else {
                DialogUtil.showConfirmDiaLog(SettingActivity.this, getString(R.string.sure_restart_camera), getString(R.string.sure_restart), new DialogUtil.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {

                        // Toasts are posted through uiHandler. Success shows only when b is true
                        // and the payload parses with code 200. When b is true, any other code
                        // reports failure, and an empty payload or a missing code key shows
                        // nothing. When b is false, failure is reported.
                        IPCManager.getInstance().getDevice(selectModel.getIotId()).reboot(new IPanelCallback() {
                            @Override
                            public void onComplete(boolean b, Object o) {
                                Log.e(TAG, "reboot onComplete: " + b);
                                if (b) {
                                    if (o != null && !"".equals(String.valueOf(o))) {
                                        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                        if (jsonObject.containsKey("code")) {
                                            if (jsonObject.getInteger("code") != 200) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showToast(getString(R.string.restart_dev_failed));
                                                    }
                                                });
                                            } else {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showToast(getString(R.string.restart_dev_succeed));
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(R.string.restart_dev_failed));
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        }
    };
    private OnMultiClickListener tvRemoveCameraListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // After confirmation, unbind requests are sent for the device and each of its
            // children, all at once without waiting for earlier replies.
            DialogUtil.showConfirmDiaLog(SettingActivity.this, getString(R.string.confirm_delete_camera), getString(R.string.sure_delete), new DialogUtil.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {

                    // The list holds the parent ID first, then each child's ID. Example: a parent
                    // with two children yields three requests, at indexes 0 to 2.
                    List<String> IoTIDList = new ArrayList<>();
                    if (deviceModel != null) {
                        IoTIDList.add(deviceModel.getIotId());
                    }
                    if (deviceModel.childDevices.size() != 0) {
                        for (int i = 0; i < deviceModel.childDevices.size(); i++) {
                            IoTIDList.add(deviceModel.childDevices.get(i).getIotId());
                        }
                    }
                    for (int i = 0; i < IoTIDList.size(); i++) {
                        // finalI captures the index for its callback. In the example, only the
                        // success callback for index 2, the last one, shows the toast, posts
                        // INIT_DATA so other screens reload, and finishes. Each error or message
                        // shows its own toast.
                        int finalI = i;
                        deviceController.unbindDevice(IoTIDList.get(i), new HttpResultInterface() {
                            @Override
                            public void onError() {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(getString(com.seculink.lite.R.string.network_error));
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(Object o) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalI == (IoTIDList.size() - 1)) {
                                            showToast(getString(R.string.delete_succeed));
                                            EventBus.getDefault().post(new MyEvent(EventType.INIT_DATA, null));
                                            finish();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onMSG(Object o) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast((String) o);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    };

    //重置
    private OnMultiClickListener itemResetSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showConfirmDiaLog(SettingActivity.this, getString(R.string.sure_reset_camera), getString(R.string.sure_reset), new DialogUtil.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {

                    // Resets selectModel, so when a child device is shown, the child is reset
                    // rather than the parent.
                    deviceController.setDeviceResetSetting(selectModel.getIotId(), new HttpResultInterface() {
                        @Override
                        public void onError() {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(com.seculink.lite.R.string.network_error));
                                }
                            });
                        }

                        @Override
                        public void onSuccess(Object o) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(R.string.reset_setting_succeed));
                                }
                            });
                        }

                        @Override
                        public void onMSG(Object o) {
                            uiHandler.post(new Runnable() {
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
    //设备升级
    private OnMultiClickListener itemDeviceUpdateListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Shows a loading dialog, then fetches the current and latest versions. Different
            // strings offer the upgrade, and equal strings report that the device is already up to
            // date.
            showLoadingLongFailDialog(getString(R.string.device_update));
            deviceController.getUpgradeVersion(deviceModel.getIotId(), new HttpResultInterface() {
                @Override
                public void onError() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingFailDialog(getString(R.string.get_version_upgrade_fail));
                        }
                    });
                }

                @Override
                public void onSuccess(Object o) {
                    // A null or non-JSONObject payload and a missing key, which raises
                    // JSONException, all end in the up-to-date message.
                    if (o != null && o instanceof org.json.JSONObject) {
                        try {
                            org.json.JSONObject jsonObject = (org.json.JSONObject) o;
                            String currentVersion = (String) jsonObject.get("currentVersion");
                            final String version = (String) jsonObject.get("version");
                            if (!currentVersion.equals(version)) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingDialog();
                                        // The message is formatted with the latest version, and
                                        // confirming passes that version to updateDevice.
                                        DialogUtil.showCancelConfirmDiaLog(SettingActivity.this, getString(R.string.device_update), getString(R.string.found_device_upgrade_or_not, version), getString(com.seculink.lite.R.string.cancel), getString(R.string.confirm_upgrade), new DialogUtil.OnCancelConfirmClickListener() {
                                            @Override
                                            public void ConfirmListener() {
                                                updateDevice(version);
                                            }

                                            @Override
                                            public void CancelListener() {

                                            }
                                        });
                                    }
                                });

                            } else {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showLoadingFailDialog(getString(R.string.new_version));
                                    }
                                });
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingFailDialog(getString(R.string.new_version));
                                }
                            });

                        }
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingFailDialog(getString(R.string.new_version));
                            }
                        });
                    }
                }

                @Override
                public void onMSG(Object o) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An Integer of 28601 shows the no-permission text and any other
                            // Integer the up-to-date text. A String is shown as it is, and
                            // anything else shows the up-to-date text.
                            if (o instanceof Integer) {
                                if (((int) o) == 28601) {
                                    showLoadingFailDialog(getString(R.string.no_permission));
                                } else {
                                    showLoadingFailDialog(getString(R.string.new_version));
                                }
                            } else if (o instanceof String) {
                                showLoadingFailDialog((String) o);
                            } else {
                                showLoadingFailDialog(getString(R.string.new_version));
                            }
                        }
                    });
                }
            });
        }
    };

    //双网络模式
    private OnMultiClickListener switch4gListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The dialog preselects the stored mode, and choosing the mode already stored does
            // nothing. Modes 0 and 2 switch at once. Mode 1 switches only when the wifi config
            // flag is 1, opens the wifi list with wifiJsonString set to "1" when it is 0, and does
            // nothing for any other value.
            DialogUtil.showNetModeDiaLog(SettingActivity.this, getString(R.string.network_change), netModeList, SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId()), new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    if (i == 0 && SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId()) != i) {
                        // switch4gMode sends the new value, then FourGChangeDialog polls until the
                        // stored value equals i.
                        switch4gMode(getString(com.seculink.lite.R.string.Net4GEnableSwitch), i);
                        FourGChangeDialog(i);
                    } else if (i == 1 && SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId()) != i) {
                        if (SharePreferenceManager.getInstance().getWifiConfigIsExist(deviceModel.getIotId()) == 0) {
                            ARouter.getInstance().build("/app/WiFiListActivity")
                                    .withObject("deviceModel", deviceModel)
                                    .withString("wifiJsonString", "1")
                                    .navigation();
                        } else if (SharePreferenceManager.getInstance().getWifiConfigIsExist(deviceModel.getIotId()) == 1) {
                            switch4gMode(getString(com.seculink.lite.R.string.Net4GEnableSwitch), i);
                            FourGChangeDialog(i);
                        }
                    } else if (i == 2 && SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId()) != i) {
                        switch4gMode(getString(com.seculink.lite.R.string.Net4GEnableSwitch), i);
                        FourGChangeDialog(i);
                    }
                }
            });
        }
    };


    /**
     * 监听SharePreferenceManager
     */
    private SharePreferenceManager.OnCallSetListener mSPModifyListener = new SharePreferenceManager.OnCallSetListener() {
        @Override
        public void onCallSet(final String key, final String value) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    /**
     * A message whose id equals /thing/properties fetches properties for the field deviceModel,
     * the parent even when a child is shown. Every other message is only logged.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String rrpcId, String data) {
            Log.e(TAG, "ChannelManager.IMobileMsgListener    topic:" + rrpcId + "     msg:" + data);
            if (rrpcId.equals("/thing/properties")) {
                SettingsCtrl.getInstance().getProperties(deviceModel.getIotId(), new MyCallback() {
                    @Override
                    public void onComplete(boolean b) {

                    }
                });
            }
        }
    };

    /**
     * 设置双网络模式
     */
    private void switch4gMode(String type, int mode) {
        Map<String, Object> map = new HashMap<>();
        if (type.equals(getString(com.seculink.lite.R.string.Net4GEnableSwitch))) {
            map.put("Net4GEnableSwitch", mode);
        }
        IPCManager.getInstance().getDevice(deviceModel.getIotId()).setProperties(map, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object object) {
                if (b && object != null && !"".equals(String.valueOf(object))) {
                    JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
                    if (jsonObject.containsKey("code")) {
                        int code = jsonObject.getInteger("code");
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog and polls device properties until the stored Net4GEnableSwitch
     * equals position. Success updates the dialog and the switch4g label; running out of time
     * shows failure. Closing the dialog by any route calls cancelCount, which stops the poll.
     */
    private void FourGChangeDialog(int position) {
        View contentView = View.inflate(this, R.layout.switch_layout, null);
        final ProgressBar progressBar = contentView.findViewById(R.id.load_progressbar);
        final ImageButton imageButton = contentView.findViewById(R.id.close_btn);
        final Button cancel = contentView.findViewById(R.id.cancel);//按钮
        final TextView progressBarText = contentView.findViewById(R.id.load_progressbar_text);
        final TextView imageViewText = contentView.findViewById(R.id.image_result_text);
        AlertDialog builder = new AlertDialog.Builder(SettingActivity.this)
                .setView(contentView).create();
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelCount();
            }
        });

        final ImageView imageView = contentView.findViewById(R.id.image_result);

        // The dialog is 300 dp wide, converted to pixels, and its height wraps its content.
        builder.getWindow().setLayout(DensityUtil.dip2px(SettingActivity.this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        // A timer is built only when none is running. If one is still active, the dialog shows but
        // no new poll starts, and the running timer keeps comparing against its own captured
        // position.
        if (countDownTimer == null) {
            // Runs for 60000 ms with 4000 ms ticks; the first tick fires at start, so about 15
            // property requests are sent before onFinish.
            countDownTimer = new CountDownTimer(60000, 4000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Captures this timer so the posted reset clears countDownTimer only if the
                    // field still refers to it, not to a newer timer started meanwhile.
                    final CountDownTimer timer = this;
                    SettingsCtrl.getInstance().getProperties(deviceModel.getIotId(), new MyCallback() {
                        @Override
                        public void onComplete(boolean b) {
                            // The timer stops on the callback's thread; the view updates and the
                            // field reset are posted.
                            if (b && SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId()) == position) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBarText.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                        imageViewText.setVisibility(View.VISIBLE);
                                        imageViewText.setText(R.string.switched_success);
                                        imageView.setVisibility(View.VISIBLE);
                                        imageView.setImageResource(R.mipmap.success);
                                        imageButton.setVisibility(View.VISIBLE);
                                        mDataBinding.switch4g.setRightText(switch_4gArr[SharePreferenceManager.getInstance().getNet4GEnableSwitch(deviceModel.getIotId())]);
                                        Toast.makeText(SettingActivity.this, com.seculink.lite.R.string.mofify_succeed, Toast.LENGTH_SHORT).show();
                                        if (countDownTimer == timer) {
                                            countDownTimer = null;
                                        }
                                    }
                                });
                                cancel();
                            }
                        }
                    });

                }

                // Runs on the timer's looper when 60 s pass without a match. It shows the failure
                // state and clears the field directly.
                @Override
                public void onFinish() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarText.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            imageViewText.setVisibility(View.VISIBLE);
                            imageViewText.setText(com.seculink.lite.R.string.mofify_failed);
                            imageView.setImageResource(R.mipmap.fail);
                            imageButton.setVisibility(View.VISIBLE);
                        }
                    });
                    cancel();
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
        }

    }

    /**
     * Stops the poll and clears the field so the next switch can start a fresh timer. It does
     * nothing when no timer is running, as after onFinish.
     */
    public void cancelCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * 批量升级服务端接口，支持单个或多个设备同时升级
     */
    public void updateDevice(String version) {
        showLoadingDialog(getString(R.string.is_upgrading));
        Map<String, Object> queryParas = new HashMap<String, Object>();

        List<String> lists = new ArrayList<>();
        lists.add(deviceModel.getIotId());

        queryParas.put("iotIds", lists);

        IoTRequest request;
        IoTRequestBuilder builder = new IoTRequestBuilder();
        request = builder
                .setPath("/thing/ota/batchUpgradeByUser")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(queryParas)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogEx.d(true, TAG, "onFailure");
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingFailDialog(getString(R.string.can_not_upgrade));
                    }
                });
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingFailDialog(getString(R.string.can_not_upgrade));
                        }
                    });
                } else {

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();

                            upgradeDialogIpc = new UpgradeDialogIpc(SettingActivity.this, R.style.progress_dialog);
                            // Dismissing the dialog while progress is below 100 sends a cancel
                            // request for this version; at 100 nothing is sent.
                            upgradeDialogIpc.setOnViewClick(new UpgradeDialogIpc.OnViewClick() {
                                @Override
                                public void onDismiss() {
                                    if (upgradeDialogIpc.getProgress() < 100) {
                                        cancelUpgrade(deviceModel.getIotId(), version);
                                    }
                                }
                            });
                            // The back key and outside taps don't close this dialog.
                            upgradeDialogIpc.setCancelable(false);
                            upgradeDialogIpc.setCanceledOnTouchOutside(false);
                            upgradeDialogIpc.show();
                            // Polling starts after show, because each scheduled query continues
                            // only while the dialog is showing.
                            queryUpgradeStep(deviceModel.getIotId(), version);
                        }
                    });

                }
            }
        });
    }

    /**
     * 查询设备使用服务端接口升级的进展
     */
    public void queryUpgradeStep(String iotId, String version) {


        Map<String, Object> queryParas = new HashMap<String, Object>();

        queryParas.put("iotId", iotId);
        queryParas.put("version", version);

        IoTRequest request;
        IoTRequestBuilder builder = new IoTRequestBuilder();
        request = builder
                .setPath("/thing/ota/progress/getByUser")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(queryParas)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                ALog.d(TAG, "onFailure");

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingFailDialog(getString(R.string.can_not_upgrade));
                    }
                });

            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() != 200) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingFailDialog(getString(R.string.can_not_upgrade));
                        }
                    });
                } else {
                    if (ioTResponse.getData() != null) {
                        try {
                            // A wrong data type or a missing step or upgradeStatus key falls to
                            // the catch below, which reports failure.
                            org.json.JSONObject data = (org.json.JSONObject) ioTResponse.getData();
                            int step = data.getInt("step");
                            int upgradeStatus = data.getInt("upgradeStatus");
                            if (upgradeStatus == 4) {
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted tasks check isFinishing because they can run
                                        // after the screen has started closing.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        //更新成功
                                        successUpgradeDialog();
                                        showToast(getResources().getString(R.string.upgrade_version_success));
                                        SharePreferenceManager.getInstance().setFirstUpdateVersion(iotId, version);
                                    }
                                }, 1000);
                                SettingsCtrl.getInstance().getProperties(iotId, new MyCallback() {
                                    @Override
                                    public void onComplete(boolean b) {

                                    }
                                });
                            } else if (upgradeStatus == 2 || upgradeStatus == 3) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        showToast(getResources().getString(R.string.upgrade_version_fail));
                                        failUpgradeDialog();
                                    }
                                });
                            } else {
                                if (step < 0) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            showToast(getResources().getString(R.string.upgrade_version_fail));
                                            failUpgradeDialog();
                                        }
                                    });
                                } else {
                                    uiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The loop ends when the screen is finishing, the
                                            // dialog has been dismissed, or the dialog reports
                                            // that the download succeeded.
                                            if (!isFinishing() && upgradeDialogIpc.isShowing()) {
                                                if (!upgradeDialogIpc.isDownloadSucceed()) {
                                                    queryUpgradeStep(iotId, version);
                                                }
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        } catch (Exception e) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingFailDialog(getString(R.string.can_not_upgrade));
                                    failUpgradeDialog();
                                }
                            });
                            e.printStackTrace();
                        }
                    } else {

                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingFailDialog(getString(R.string.can_not_upgrade));
                                failUpgradeDialog();
                            }
                        });
                    }


                }
            }
        });
    }

    //失败
    private void failUpgradeDialog() {
        if (upgradeDialogIpc != null && upgradeDialogIpc.isShowing()) {
            upgradeDialogIpc.setTextUpgradingFail();
        }
    }

    //成功
    private void successUpgradeDialog() {
        if (upgradeDialogIpc != null && upgradeDialogIpc.isShowing()) {
            upgradeDialogIpc.setTextUpgradingSuccess();
        }
    }

    /**
     * 取消升级服务端接口
     */
    public void cancelUpgrade(String iotId, String version) {
        Map<String, Object> queryParas = new HashMap<String, Object>();

        queryParas.put("iotId", iotId);
        queryParas.put("version", version);

        IoTRequest request;
        IoTRequestBuilder builder = new IoTRequestBuilder();
        request = builder
                .setPath("/thing/ota/unupgradeByUser")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(queryParas)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                ALog.d(TAG, "onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                ioTResponse.getCode();
            }
        });
    }
}
