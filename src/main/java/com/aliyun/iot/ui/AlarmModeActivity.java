/*
 * Screen for a device's alarm settings: the alert switch, push, strong push and the red-blue alarm
 * light. onResume picks the device to show, either the first child device or the device itself,
 * and setData fills the toggles from SharePreferenceManager or, for the two push toggles, from the
 * cloud config endpoint. Each toggle click flips the view first, sends the new state through
 * DeviceController or the IoT API client, and in the callbacks re-reads the stored switch value to
 * correct the view. Push and strong-push changes are sent to the main device and to every child
 * device. A FINISH event on EventBus closes the screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.demo.databinding.ActAlarmModeBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.LogEx;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/AlarmModeActivity")
public class AlarmModeActivity extends BaseActivity {

    /**
     * The device whose settings are shown and edited. It is set only in setData, and every click
     * handler and cloud request uses its iotId.
     */
    public DeviceModel selectModel;
    private ActAlarmModeBinding mDataBinding;
    /**
     * Filled by the ARouter injector from the "deviceModel" intent extra. onResume and the push
     * listeners read childDevices without a null check, so this must be set before the screen
     * resumes.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    private DeviceController deviceController = new DeviceController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_alarm_mode);
        initView();
        initListener();
        // The isRegistered guard stops a second register call for the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Example: a device with two children shows and edits childDevices[0]; a device with no
        // children shows itself. Because this runs on every resume, returning from another screen
        // reloads all toggles.
        if (deviceModel.childDevices.size() != 0){
            setData(deviceModel.childDevices.get(0));
        } else {
            setData(deviceModel);
        }
    }

    /**
     * Points selectModel at the given device and fills every toggle for it. If the event-record
     * flag is 1, the push toggles are filled later from the cloud by getYunPush and
     * getYunCallPush. Otherwise they are filled at once from local storage, where strong reminder
     * is an int and 1 means on. A light display flag of 0 hides both the light label and the light
     * toggle.
     */
    private void setData (DeviceModel it) {
        selectModel = it;
        mDataBinding.itemAlert.setSelected(SharePreferenceManager.getInstance().getAlertSwitch(it.getIotId()));
        int recordPlanSwitch = SharePreferenceManager.getInstance().getEventRecord(it.getIotId());
        if (recordPlanSwitch == 1){
            getYunPush();
            getYunCallPush();
        } else {
            mDataBinding.itemPhonePush.setSelected(SharePreferenceManager.getInstance().getPushSwitch(it.getIotId()));
            mDataBinding.itemMobileStrongPush.setSelected(SharePreferenceManager.getInstance().getStrongReminderSwitch(it.getIotId()) == 1);
        }
        if (SharePreferenceManager.getInstance().getAlarmLightSwitchDisplay(it.getIotId()) == 0) {
            mDataBinding.tvLight.setVisibility(View.GONE);
            mDataBinding.itemRedBlueLight.setVisibility(View.GONE);
        } else {
            mDataBinding.tvLight.setVisibility(View.VISIBLE);
            mDataBinding.itemRedBlueLight.setVisibility(View.VISIBLE);
            mDataBinding.itemRedBlueLight.setSelected(SharePreferenceManager.getInstance().getAlarmLightSwitch(it.getIotId()) == 1);
        }
    }

    /**
     * Delivered on the main thread. Only a FINISH event acts, by closing the activity; every other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) return;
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

    /**
     * Bound to the looper of the thread that creates the activity, which for activities is the
     * main thread, so posted runnables can touch the views.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private void initListener() {

        mDataBinding.itemAlert.setOnClickListener(itemAlertListener);
        mDataBinding.itemDiyAlert.setOnClickListener(itemDiyAlertListener);
        mDataBinding.itemPhonePush.setOnClickListener(itemPhonePushListener);
        mDataBinding.itemMobileStrongPush.setOnClickListener(itemMobileStrongPushListener);
        mDataBinding.itemRedBlueLight.setOnClickListener(itemRedBlueLightListener);
    }

    /**
     * Flips the alert toggle and sends the new state as 1 or 0. onSuccess re-reads the stored
     * switch directly, while onError and onMSG post to the handler before changing the view or
     * showing a toast.
     */
    private View.OnClickListener itemAlertListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDataBinding.itemAlert.setSelected(!mDataBinding.itemAlert.isSelected());
            deviceController.setDeviceAlert(selectModel.getIotId(), mDataBinding.itemAlert.isSelected() ? 1 : 0, new HttpResultInterface() {
                @Override
                public void onSuccess(Object obj) {
                    mDataBinding.itemAlert.setSelected(SharePreferenceManager.getInstance().getAlertSwitch(selectModel.getIotId()));
                }

                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.itemAlert.setSelected(SharePreferenceManager.getInstance().getAlertSwitch(selectModel.getIotId()));
                            showToast(getString(R.string.network_error));
                        }
                    });
                }

                @Override
                public void onMSG(final Object obj) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast((String) (obj));
                        }
                    });
                }
            });
        }
    };
    /**
     * Opens the custom alert screen and passes the whole deviceModel, not selectModel, as an
     * object extra. withObject also relies on a SerializationService to carry the model.
     */
    private OnMultiClickListener itemDiyAlertListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/DiyAlertActivity")
                    .withObject("deviceModel", deviceModel)
                    .navigation();
        }
    };
    /**
     * Flips the push toggle, then writes the new state in several steps. First updateDevPush
     * writes the config for selectModel. Next one setDeviceYunPhonePush call goes out per id for
     * the main device and every child. Then setDevicePhonePush is sent for selectModel, and
     * getYunPush reads the state back. Example: a main device with two children gives a list of
     * three ids.
     */
    private OnMultiClickListener itemPhonePushListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            mDataBinding.itemPhonePush.setSelected(!mDataBinding.itemPhonePush.isSelected());
            updateDevPush(mDataBinding.itemPhonePush.isSelected(), selectModel.getIotId());
            List<String> iotIdList = new ArrayList<>();
            //添加主设备到数组
            if (deviceModel != null) {
                iotIdList.add(deviceModel.getIotId());
            }
            //如果有子设备，把子设备也加入数组
            if (deviceModel.childDevices.size() != 0) {
                for (int j = 0; j < deviceModel.childDevices.size(); j++) {
                    iotIdList.add(deviceModel.childDevices.get(j).getIotId());
                }
            }

            for(int i = 0; i < iotIdList.size(); i++){
                // finalI lets each callback know its position in the list. Only the last id's
                // callback shows a toast, so a three-device list yields one toast, not three.
                final int finalI = i;
                deviceController.setDeviceYunPhonePush(iotIdList.get(i), mDataBinding.itemPhonePush.isSelected(), new HttpResultInterface() {
                    @Override
                    public void onSuccess(Object obj) {
                        mDataBinding.itemPhonePush.setSelected(SharePreferenceManager.getInstance().getPushSwitch(selectModel.getIotId()));
                    }

                    @Override
                    public void onError() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDataBinding.itemPhonePush.setSelected(SharePreferenceManager.getInstance().getPushSwitch(selectModel.getIotId()));
                                //只在最后一个设备的回调里提示
                                if (finalI == iotIdList.size() - 1){
                                    showToast(getString(R.string.network_error));
                                }
                            }
                        });
                    }

                    @Override
                    public void onMSG(final Object obj) {
                        //只在最后一个设备的回调里提示
                        if (finalI == iotIdList.size() - 1){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast((String) (obj));
                                }
                            });
                        }
                    }
                });
            }

            // The results of this call are ignored; the view is corrected by the other callbacks
            // and by getYunPush.
            deviceController.setDevicePhonePush(selectModel.getIotId(), mDataBinding.itemPhonePush.isSelected() ? 1 : 0, new HttpResultInterface() {
                @Override
                public void onSuccess(Object navigation) {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onMSG(Object o) {

                }
            });

            // Sent right after the requests above, without waiting for them to finish, to reload
            // the cloud push state for selectModel.
            getYunPush();
        }
    };



    /**
     * Same flow as the push listener, but for strong push (alarm type 2). The stored
     * strong-reminder value is an int where 1 means on, hence the == 1 checks when re-reading it.
     */
    private OnMultiClickListener itemMobileStrongPushListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            mDataBinding.itemMobileStrongPush.setSelected(!mDataBinding.itemMobileStrongPush.isSelected());
            updateDevCallPush(mDataBinding.itemMobileStrongPush.isSelected(), selectModel.getIotId());
            List<String> iotIdList = new ArrayList<>();
            //添加主设备到数组
            if (deviceModel != null) {
                iotIdList.add(deviceModel.getIotId());
            }
            //如果有子设备，把子设备也加入数组
            if (deviceModel.childDevices.size() != 0) {
                for (int j = 0; j < deviceModel.childDevices.size(); j++) {
                    iotIdList.add(deviceModel.childDevices.get(j).getIotId());
                }
            }


            for(int i = 0; i < iotIdList.size(); i++){
                final int finalI = i;
                deviceController.setDeviceYunCallPhonePush(iotIdList.get(i), mDataBinding.itemMobileStrongPush.isSelected(), new HttpResultInterface() {
                    @Override
                    public void onSuccess(Object obj) {
                        mDataBinding.itemMobileStrongPush.setSelected(SharePreferenceManager.getInstance().getStrongReminderSwitch(selectModel.getIotId()) == 1);
                    }

                    @Override
                    public void onError() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDataBinding.itemMobileStrongPush.setSelected(SharePreferenceManager.getInstance().getStrongReminderSwitch(selectModel.getIotId()) == 1);
                                //只在最后一个设备的回调里提示
                                if (finalI == iotIdList.size() - 1){
                                    showToast(getString(R.string.network_error));
                                }
                            }
                        });
                    }

                    @Override
                    public void onMSG(final Object obj) {
                        //只在最后一个设备的回调里提示
                        if (finalI == iotIdList.size() - 1){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast((String) (obj));
                                }
                            });
                        }
                    }
                });
            }

            deviceController.setDeviceCallPush(selectModel.getIotId(), mDataBinding.itemMobileStrongPush.isSelected() ? 1 : 0, new HttpResultInterface() {
                @Override
                public void onSuccess(Object navigation) {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onMSG(Object o) {

                }
            });
            getYunCallPush();
        }
    };

    /**
     * Flips the red-blue light toggle and sends 1 or 0. The callbacks reset the view from the
     * stored light switch, where 1 means on; failures and server messages also show a toast on the
     * handler's thread.
     */
    private View.OnClickListener itemRedBlueLightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDataBinding.itemRedBlueLight.setSelected(!mDataBinding.itemRedBlueLight.isSelected());
            deviceController.setDeviceAlarmLight(selectModel.getIotId(), mDataBinding.itemRedBlueLight.isSelected() ? 1 : 0, new HttpResultInterface() {
                @Override
                public void onSuccess(Object obj) {
                    mDataBinding.itemRedBlueLight.setSelected(SharePreferenceManager.getInstance().getAlarmLightSwitch(selectModel.getIotId()) == 1);
                }

                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.itemRedBlueLight.setSelected(SharePreferenceManager.getInstance().getAlarmLightSwitch(selectModel.getIotId()) == 1);
                            showToast(getString(R.string.network_error));
                        }
                    });

                }

                @Override
                public void onMSG(final Object obj) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast((String) (obj));
                        }
                    });
                }
            });
        }
    };



    /**
     * Reads the cloud config for selectModel with event type 1 and alarm type 1 (push). On code
     * 200 it sets the push toggle from switchOn. If the push is on but its interval differs from
     * AppConfig.PushInterval, it writes the config back with that interval.
     */
    private void getYunPush() {
        // 网络请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", selectModel.getIotId());
        params.put("eventType",1);
        //告警类型
        params.put("alarmType",1);

        // 构造iotRequest
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/get")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // 发起请求
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // 出现错误
                LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                // Any other response code is ignored, so the toggle keeps whatever setData or the
                // click set.
                if (response.getCode() == 200) {
                    final JSONObject type = JSONObject.parseObject(response.getData().toString());
                    final int eventInterval = type.getInteger("eventInterval");
                    final boolean switchOn = type.getBoolean("switchOn");
                    Log.e("新版推送间隔",""+eventInterval);
                    Log.e("新版推送开关",""+switchOn);
                    // The view change and the follow-up request run on the UI thread through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.itemPhonePush.setSelected(switchOn);
                            // Example: the server returns interval 30 with switchOn true, and
                            // AppConfig.PushInterval is not 30. A set request then goes out with
                            // AppConfig.PushInterval and true. If switchOn is false, nothing is
                            // sent, whatever the interval.
                            if (eventInterval!= AppConfig.PushInterval && switchOn){
                                Log.e("新版推送间隔不一致","值为"+eventInterval);
                                // 网络请求参数
                                Map<String, Object> params = new HashMap<>();
                                params.put("iotId", selectModel.getIotId());
                                params.put("eventType",1);
                                //告警类型
                                params.put("alarmType",1);
                                params.put("eventInterval",AppConfig.PushInterval);
                                params.put("switchOn",switchOn);
                                // 构造iotRequest
                                IoTRequest request = new IoTRequestBuilder()
                                        .setScheme(Scheme.HTTPS)
                                        .setPath("/vision/customer/bizevent/config/set")
                                        .setApiVersion("1.0.3")
                                        .setAuthType("iotAuth")
                                        .setParams(params)
                                        .build();
                                // 发起请求
                                new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                                    @Override
                                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                                        // 出现错误
                                        LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
                                    }

                                    @Override
                                    public void onResponse(IoTRequest ioTRequest, IoTResponse response) {

                                        // Only a 200 is logged here; any other code and any
                                        // failure leave the server interval unchanged, and the
                                        // next read repeats the correction.
                                        if (response.getCode() == 200) {
                                            Log.e("新版推送间隔不一致","修改成功");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same as getYunPush, but for alarm type 2 (strong push). It drives the strong-push toggle and
     * corrects a mismatched interval the same way.
     */
    private void getYunCallPush() {
        // 网络请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", selectModel.getIotId());
        params.put("eventType",1);
        //告警类型
        params.put("alarmType",2);

        // 构造iotRequest
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/get")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // 发起请求
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // 出现错误
                LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                if (response.getCode() == 200) {
                    final JSONObject type = JSONObject.parseObject(response.getData().toString());
                    final int eventInterval = type.getInteger("eventInterval");
                    final boolean switchOn = type.getBoolean("switchOn");
                    Log.e("强推送间隔",""+eventInterval);
                    Log.e("强推送开关",""+switchOn);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.itemMobileStrongPush.setSelected(switchOn);
                            // Runs only when strong push is on, so a disabled config is never
                            // rewritten just to fix its interval.
                            if (eventInterval!=AppConfig.PushInterval && switchOn){
                                Log.e("强推送间隔不一致","值为"+eventInterval);
                                // 网络请求参数
                                Map<String, Object> params = new HashMap<>();
                                params.put("iotId", selectModel.getIotId());
                                params.put("eventType",1);
                                //告警类型
                                params.put("alarmType",2);
                                params.put("eventInterval",AppConfig.PushInterval);
                                params.put("switchOn",switchOn);
                                // 构造iotRequest
                                IoTRequest request = new IoTRequestBuilder()
                                        .setScheme(Scheme.HTTPS)
                                        .setPath("/vision/customer/bizevent/config/set")
                                        .setApiVersion("1.0.3")
                                        .setAuthType("iotAuth")
                                        .setParams(params)
                                        .build();
                                // 发起请求
                                new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
                                    @Override
                                    public void onFailure(IoTRequest ioTRequest, Exception e) {
                                        // 出现错误
                                        LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
                                    }

                                    @Override
                                    public void onResponse(IoTRequest ioTRequest, IoTResponse response) {

                                        if (response.getCode() == 200) {
                                            Log.e("强推送间隔不一致","修改成功");
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Writes the push config (alarm type 1) for the given id with AppConfig.PushInterval and the
     * new switch state.
     */
    private void updateDevPush(final boolean check,final String selectiotId) {
        // 网络请求参数
        Log.e("新版推送开关修改",""+check);
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", selectiotId);
        params.put("eventType",1);
        //告警类型
        params.put("alarmType",1);
        params.put("eventInterval",AppConfig.PushInterval);
        params.put("switchOn",check);
        // 构造iotRequest
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // 发起请求
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // 出现错误
                LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                int code = response.getCode();
                // Only a response for the main device's id shows a toast. Callers pass
                // selectModel's id, and onResume picks the first child when there are children, so
                // this toast shows only for a device with no children.
                if (selectiotId.equals(deviceModel.getIotId())){
                    // Any code other than 200 counts as a failed change. onFailure above only
                    // logs, so a transport error shows no toast.
                    if (code == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AlarmModeActivity.this, R.string.mofify_succeed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AlarmModeActivity.this, R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same as updateDevPush, but writes the strong-push config (alarm type 2) with
     * AppConfig.PushInterval and the new switch state.
     */
    private void updateDevCallPush(final boolean check,final String selectiotId) {
        // 网络请求参数
        Log.e("强推送开关修改",""+check);
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", selectiotId);
        params.put("eventType",1);
        //告警类型
        params.put("alarmType",2);

        params.put("eventInterval",AppConfig.PushInterval);
        params.put("switchOn",check);
        // 构造iotRequest
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        // 发起请求
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // 出现错误
                LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                int code = response.getCode();
                // Only the main device's response shows a toast; a 200 code means success, any
                // other code means failure.
                if (selectiotId.equals(deviceModel.getIotId())){
                    if (code == 200){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AlarmModeActivity.this, R.string.mofify_succeed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AlarmModeActivity.this, R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }
}
