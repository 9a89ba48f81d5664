/*
 * Hosts the app's main screen. A bottom bar switches among four fragments kept in one container.
 * On start the activity loads the user's own and shared devices, attaches child devices to
 * gateways, and publishes the list through DeviceListLiveData and MMKV. Network callbacks post
 * back to uiHandler before touching allList or views, and EventBus events (INIT_DATA, FINISH,
 * SCAN_DEVICE, CUTOFF, HORIZONTAL) drive reloads, closing, the bottom bar and the local scan
 * dialog. The scan dialog runs LAN discovery with a 100-step progress ticker and binds each online
 * device it finds to the account. An inactivity Timer, restarted on interaction when the current
 * device's stored network state allows, pauses the live view and shows a notice when it fires.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.demo.databinding.ActMainBinding;
import com.aliyun.iot.fragment.HomeFragment;
import com.aliyun.iot.fragment.MessageFragment;
import com.aliyun.iot.fragment.MyFragment;
import com.aliyun.iot.fragment.PhotoFragment;
import com.aliyun.iot.tool.BaseApplication;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceListLiveData;
import com.example.tool.model.ChannelNumberModel;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.FoundDeviceListItem;
import com.example.tool.model.FragmentSelectModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.LogEx;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.Utils;
import com.example.tool.view.CircleProgressView;
import com.example.tool.view.NumberDanceTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity
{
    /**
     * Binding for act_main; it is set in onCreate before initData, initController and initListener
     * run, and each of them reads its views.
     */
    private ActMainBinding mDataBinding;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private PhotoFragment photoFragment;
    private MyFragment myFragment;
    private Fragment currentFragment;
    /**
     * Views from here down to tv_progress belong to the scan dialog and are rebound each time
     * showDiaLog inflates a new layout; setPr and the discovery listener write to them.
     */
    private TextView tv_found_devices;
    /**
     * Count of devices found in the current scan, shown in tv_found_devices; showDiaLog resets it
     * to 0.
     */
    private AtomicInteger foundDevices = new AtomicInteger();
    private TextView tv_next;
    CircleProgressView cpv_tf;
    NumberDanceTextView tv_progress;
    private Dialog dialog;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press fall into
     * the toast branch.
     */
    private long mPressedTime = 0;
    /**
     * Null while no countdown exists; startInactivityTimer only schedules when this is null.
     */
    private Timer inactivityTimer;
    private static int MAIN_FRAGMENT_TYPE;
    /**
     * Bound to the looper of the thread that builds the activity, so runnables posted from network
     * callbacks run on the main thread, where allList and the views are changed.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    private DeviceController deviceController = new DeviceController();
    private BaseApplication app;
    /**
     * Ticks of the scan progress, 0 to 100; startDiscovery resets it and each mHandler tick adds
     * one.
     */
    private int time = 0;
    /**
     * Device list shared by initData, its callbacks and publishNvrDevices; it is changed inside
     * runnables posted to uiHandler.
     */
    List<DeviceModel> allList = new ArrayList<>();
    /**
     * Writes the same value to the ring and the number text; negative values become 0, values
     * above 100 pass through unchanged.
     */
    private void setPr(int pr) {
        if (pr < 0) {
            pr = 0;
        }
        cpv_tf.setProgress(pr);
        tv_progress.setNumberText(pr + "");

    }

    /**
     * Drives the scan progress: each what==0 message adds one to time and queues the next one
     * second later, so the bar fills in about 100 seconds. When time reaches 100 no further
     * message is sent, discovery stops and tv_next is marked selected, which is what makes its
     * click close the dialog.
     */
    private Handler mHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(@NonNull Message message)
        {
            if (message.what == 0)
            {
                time++;
                setPr(time);
                if (time < 100){
                    HandlerSend();
                }else {
                    LocalDeviceMgr.getInstance().stopDiscovery();
                    tv_next.setSelected(true);
                }
            }
            return true;
        }
    });
    /**
     * Queues one what==0 tick 1000 ms ahead; startDiscovery removes pending ticks before calling
     * this, so a restarted scan does not run a second chain.
     */
    private void HandlerSend(){
        Message message = Message.obtain();
        message.what = 0;
        mHandler.sendMessageDelayed(message,1000);
    }
    /**
     * Each tab listener passes the clicked layout's view id to showFragment, which switches on
     * those ids.
     */
    private View.OnClickListener mainListener=new View.OnClickListener(){
        @Override
        public void onClick(View view){
            showFragment(mDataBinding.layoutMain.getId());
        }
    };
    private View.OnClickListener naviListener=new View.OnClickListener(){
        @Override
        public void onClick(View view){
            showFragment(mDataBinding.layoutNavi.getId());
        }
    };
    private View.OnClickListener messageListener=new View.OnClickListener(){
        @Override
        public void onClick(View view){
            showFragment(mDataBinding.layoutMessage.getId());
        }
    };
    private View.OnClickListener myListener=new View.OnClickListener(){
        @Override
        public void onClick(View view){
            showFragment(mDataBinding.layoutMy.getId());
        }
    };
    /**
     * The framework calls this for touch, key and trackball events, so any interaction restarts
     * the inactivity countdown.
     */
    @Override
    public void onUserInteraction() {
        resetInactivityTimer();
    }
    /**
     * Restarts the countdown only for the current device when its stored net state is 0 with 4G
     * support flag 1, or its net state is 3; otherwise, or with no current device, a pending timer
     * is left as it is. Stopping must come first because startInactivityTimer does nothing while
     * the field is non-null.
     */
    private void resetInactivityTimer() {
        //仅在满足网络条件时重新计时
        if (AppConfig.nowDevice != null) {
            if (SharePreferenceManager.getInstance().getNetState(AppConfig.nowDevice.getIotId()) ==0) {
                if (SharePreferenceManager.getInstance().getSupport4G(AppConfig.nowDevice.getIotId())==1) {
                    //重新开始计时
                    stopInactivityTimer();
                    startInactivityTimer();
                }
            }else if (SharePreferenceManager.getInstance().getNetState(AppConfig.nowDevice.getIotId())==3) {
                //重新开始计时
                stopInactivityTimer();
                startInactivityTimer();
            }
        }

    }
    /**
     * Schedules a single run of InactivityTimerTask after AppConfig.INACTIVITY_DELAY on the
     * Timer's own thread; a second call while a timer exists has no effect.
     */
    private void startInactivityTimer() {
        if (inactivityTimer==null){
            inactivityTimer = new Timer();
            inactivityTimer.schedule(new InactivityTimerTask(), AppConfig.INACTIVITY_DELAY);
            Log.e("防沉迷","开始");
        }
    }
    /**
     * One-shot task that runs on the Timer thread, so all checks and UI work go through
     * runOnUiThread. The inactivityTimer field stays set after it fires, so a new countdown needs
     * resetInactivityTimer, which stops before starting.
     */
    private class InactivityTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The network conditions are checked again at fire time, since the current
                    // device or its stored state may have changed after the timer started.
                    boolean needShow=false;
                    //根据设备网络状态和是否支持4G判定需不需要提示
                    if (AppConfig.nowDevice != null) {
                        if (SharePreferenceManager.getInstance().getNetState(AppConfig.nowDevice.getIotId()) ==0) {
                            if (SharePreferenceManager.getInstance().getSupport4G(AppConfig.nowDevice.getIotId())==1) {
                                needShow =true;
                            }
                        }else if (SharePreferenceManager.getInstance().getNetState(AppConfig.nowDevice.getIotId())==3) {
                            needShow =true;
                        }
                    }
                    if (homeFragment!=null&&needShow){
                        if (homeFragment.liveFragment!=null&&homeFragment.liveFragment.getPlayState()!=null){

                            // Only a live view in STATE_READY is paused and the notice shown;
                            // otherwise the task ends and nothing schedules a new countdown until
                            // the next reset.
                            if ( homeFragment.liveFragment.getPlayState() == LVPlayerState.STATE_READY){
                                homeFragment.liveFragment.onPause();
                                //长时间未操作，弹窗提示
                                DialogUtil.showMessageDiaLog(MainActivity.this, getString(R.string.warm_tips), getString(R.string.warm_tips_1), getString(R.string.i_know), new DialogUtil.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        // Confirming the notice restarts the countdown, subject to
                                        // the same network-state checks.
                                        resetInactivityTimer();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * cancel ends the timer thread and its scheduled task, purge drops cancelled tasks from its
     * queue, and nulling the field lets startInactivityTimer create a new one.
     */
    private void stopInactivityTimer() {
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
            inactivityTimer.purge();
            inactivityTimer = null;
            Log.e("防沉迷","停止");

        }
    }
    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps its task from posting UI work after the activity is
        // destroyed.
        stopInactivityTimer();
        super.onDestroy();
    }
    /**
     * Opens the add-device screen by its ARouter path.
     */
    private OnMultiClickListener layoutAddDeviceListener=new OnMultiClickListener(){
        @Override
        public void onMultiClick(View view){
            ARouter.getInstance()
                    .build("/app/AddDeviceActivity")
                    .navigation();
        }
    };
    /**
     * Runs when the credential manager reports an invalid IoT token; initListener registers it.
     * Both logout outcomes clear stored preferences, start a new login and post FINISH; only the
     * success path also stops push and disconnects.
     */
    private IoTTokenInvalidListener ioTTokenInvalidListener = new IoTTokenInvalidListener() {
        @Override
        public void onIoTTokenInvalid() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginBusiness.logout(new ILogoutCallback() {
                        @Override
                        public void onLogoutSuccess() {
                            app.stopPushAndDisconnect();
                            SharePreferenceManager.getInstance().clear();
                            // A successful login opens a new MainActivity; the FINISH event below
                            // is posted right after the login call starts, not after it completes.
                            LoginBusiness.login(new ILoginCallback() {
                                @Override
                                public void onLoginSuccess() {
                                    ARouter.getInstance()
                                            .build("/app/MainActivity")
                                            .navigation();

                                }

                                @Override
                                public void onLoginFailed(int i, String s) {
                                    //忽略10003
                                    if (i != 10003) {
                                        Toast.makeText(app, "登录失败 :" + s,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // FINISH with a null object reaches onEvent, where anything other than
                            // Boolean.TRUE finishes this activity.
                            EventBus.getDefault().post(new MyEvent(EventType.FINISH, null));
                        }

                        @Override
                        public void onLogoutFailed(int i, String s) {
                            ALog.e(TAG, "logout failed");
                            SharePreferenceManager.getInstance().clear();
                            LoginBusiness.login(new ILoginCallback() {
                                @Override
                                public void onLoginSuccess() {
                                    ARouter.getInstance()
                                            .build("/app/MainActivity")
                                            .navigation();

                                }

                                @Override
                                public void onLoginFailed(int i, String s) {
                                    //忽略10003
                                    if (i != 10003) {
                                        Toast.makeText(app, "登录失败 :" + s,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            EventBus.getDefault().post(new MyEvent(EventType.FINISH, null));
                        }
                    });
                }
            });

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        app = (BaseApplication) getApplication();
        // The binding must exist before the init calls, since each of them reads its views.
        mDataBinding= DataBindingUtil.setContentView(this, R.layout.act_main);
        // initData only schedules the load 100 ms later, so the fragments added by initController
        // are in place before any device data arrives.
        initData();
        initController();
        initListener();
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Requests notification permission at runtime; neither callback changes any state in this
        // class, so the app continues the same way whatever the user picks.
        XXPermissions.with(this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }
    /**
     * Loads the user's devices and shared devices; both requests start from one runnable posted
     * 100 ms later and proceed independently. nvrList is local to each call, so every reload
     * builds its own gateway list and completion counter.
     */
    private void initData()
    {
        List<DeviceModel> nvrList = new ArrayList<>();

        uiHandler.postDelayed(new Runnable(){
            @Override
            public void run(){
                // Arguments 1 and 100 are passed on to DeviceController; the result may arrive on
                // another thread, so the list is processed in a runnable posted to uiHandler.
                deviceController.getDevice(1, 100, new HttpResultInterface(){
                    @Override
                    public void onSuccess(Object obj){
                        uiHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                // Clearing first makes a reload replace the list instead of
                                // appending to it.
                                allList.clear();
                                List<DeviceModel> resultList = (List<DeviceModel>) obj;
                                List<String> like = MMKVUtils.getLikeDevice();
                                // With no stored favourites the server order is kept.
                                if (like==null||like.size()==0){
                                    allList.addAll(resultList);
                                }else {
                                    // Favourites are found by substring search in the comma-joined
                                    // id string. Each favourite is inserted at index 0, so
                                    // favourites end up in front in reverse order: for [A, B, C]
                                    // with A and C liked, the steps give [A], then [A, B], then
                                    // [C, A, B].
                                    String ids= String.join(", ", like);
                                    for (int l=0;l<resultList.size();l++){
                                        if(ids.contains(resultList.get(l).getIotId())){
                                            resultList.get(l).setLike(true);
                                            allList.add(0,resultList.get(l));
                                        }else {
                                            resultList.get(l).setLike(false);
                                            allList.add(resultList.get(l));
                                        }
                                    }
                                }

                                if (allList!=null) {
                                    boolean hasNvr=false;
                                    for (int i=0;i<allList.size();i++){
                                        // Gateways are the entries whose nodeType is GATEWAY;
                                        // getNodeType must be non-null for every entry here. Their
                                        // child devices are fetched below before the list is
                                        // published.
                                        if (allList.get(i).getNodeType().equals("GATEWAY")){
                                            nvrList.add(allList.get(i));
                                            hasNvr=true;
                                        }
                                    }

                                    // Without gateways the list is persisted and published at
                                    // once; with any, publication waits for all of them.
                                    if (!hasNvr){
                                        MMKVUtils.setUserDevice(allList);
                                        Log.e("多目设备","不存在");
                                        DeviceListLiveData.getInstance().setValue(allList);
                                    }else {
                                        Log.e("多目设备",nvrList.size()+"");
                                        // Counts gateways finished with either outcome; only the
                                        // completion that makes it equal nvrList.size() publishes,
                                        // so callbacks may return in any order. Example: with 3
                                        // gateways the third completion, whichever gateway it
                                        // belongs to, calls publishNvrDevices.
                                        AtomicInteger nvrDone = new AtomicInteger();
                                        for (int n = 0; n < nvrList.size(); n++) {
                                            // Effectively final copy of n so the anonymous
                                            // callbacks can index nvrList.
                                            int i=n;
                                            // Arguments 1 and 20 go to the gateway device request;
                                            // the returned devices are candidates matched against
                                            // the stored channel list below.
                                            deviceController.getNvrDevice(nvrList.get(n).getIotId(), 1, 20, new HttpResultInterface() {
                                                @Override
                                                public void onSuccess(Object o) {
                                                    List<DeviceModel> devices = (List<DeviceModel>) o;
                                                    // The channel list is read from
                                                    // SharePreferenceManager inside onComplete, after
                                                    // the properties call finishes; the success flag is
                                                    // not checked, so whatever is stored for this
                                                    // gateway is used.
                                                    SettingsCtrl.getInstance().getProperties(nvrList.get(i).getIotId(), new MyCallback() {
                                                        @Override
                                                        public void onComplete(boolean success) {
                                                            List<ChannelNumberModel> channelList = JSON.parseArray(SharePreferenceManager.getInstance().getChannelList(nvrList.get(i).getIotId()), ChannelNumberModel.class);
                                                            List<DeviceModel> children = new ArrayList<>();
                                                            if (channelList!=null) {

                                                                // A device becomes a child when the channel at index
                                                                // c has ChannelNumber equal to c + 1 and the same
                                                                // DeviceName. Example: channels [{1, cam1}, {3,
                                                                // cam2}] accept cam1 at index 0 but not cam2,
                                                                // because index 1 needs number 2. The child takes
                                                                // the gateway's owned flag; if nothing matches,
                                                                // setChildDevices is never called for that gateway.
                                                                for (int c = 0; c < channelList.size(); c++) {
                                                                    for (int d = 0; d < devices.size(); d++) {
                                                                        if (channelList.get(c).ChannelNumber == (c + 1) && channelList.get(c).DeviceName.equals(devices.get(d).getDeviceName())) {
                                                                            devices.get(d).setOwned(nvrList.get(i).getOwned());

                                                                            children.add(devices.get(d));
                                                                            nvrList.get(i).setChildDevices(children);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Children are merged into allList, persisted and
                                                            // published once every gateway in nvrList has
                                                            // finished loading or failed.
                                                            if (nvrDone.incrementAndGet() == nvrList.size()) {
                                                                publishNvrDevices(nvrList);
                                                            }
                                                        }
                                                    });

                                                }

                                                // A failed gateway still counts toward completion,
                                                // so one error does not hold back publishing; the
                                                // increment is posted to uiHandler.
                                                @Override
                                                public void onError() {
                                                    uiHandler.post(new Runnable(){
                                                        @Override
                                                        public void run(){
                                                            if (nvrDone.incrementAndGet() == nvrList.size()) {
                                                                publishNvrDevices(nvrList);
                                                            }
                                                        }
                                                    });
                                                }

                                                // A message result is handled as an error, counting
                                                // the gateway as finished without children.
                                                @Override
                                                public void onMSG(Object o) {
                                                    onError();
                                                }
                                            });
                                        }
                                    }
                                    // Runs right after the gateway requests are sent, not after
                                    // they finish: a non-empty list turns an AD switch of 0 into
                                    // 1, and any other value is kept.
                                    if (allList.size()!=0){
                                        if (SharePreferenceManager.getInstance().getADSwitch()==0){
                                            SharePreferenceManager.getInstance().setADSwitch(1);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onMSG(Object obj){
                        uiHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                showToast((String) obj);
                            }
                        });
                    }

                    @Override
                    public void onError(){

                    }
                });
                // Runs independently of getDevice; incoming shares still waiting for this user are
                // accepted automatically.
                deviceController.getShareDevice(1, 100, new HttpResultInterface(){
                    @Override
                    public void onError(){
                        uiHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                showToast(getString(R.string.network_error));
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object obj){
                        uiHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                List<DeviceModel> list = (List<DeviceModel>) obj;
                                List<String> recordIdList = new ArrayList<>();
                                for (DeviceModel deviceModel : list){
                                    // Pending incoming shares are those with isReceiver 1 and
                                    // status -1; their record ids are collected into one accept
                                    // request.
                                    if (deviceModel.getIsReceiver() == 1 && deviceModel.getStatus()==-1){
                                        recordIdList.add(deviceModel.getRecordId());
                                    }
                                }
                                // An empty id list sends no request.
                                if (recordIdList.size() != 0){
                                    deviceController.receiveShareDevice(1, recordIdList, new HttpResultInterface(){
                                        @Override
                                        public void onError(){
                                            uiHandler.post(new Runnable(){
                                                @Override
                                                public void run(){
                                                    showToast(getString(R.string.network_error));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Object obj){
                                            uiHandler.post(new Runnable(){
                                                @Override
                                                public void run(){
                                                    showToast(getString(R.string.receive_share_succeed));
                                                    // After accepting, the whole load runs again so the
                                                    // received devices appear in allList.
                                                    initData();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onMSG(Object obj){
                                            uiHandler.post(new Runnable(){
                                                @Override
                                                public void run(){
                                                    showToast((String) obj);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onMSG(Object obj){
                        uiHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                showToast((String) obj);
                            }
                        });
                    }
                });
            }
        }, 100);
    }

    /**
     * Runs once per initData load, after the last gateway completes. Entries are matched by iotId;
     * each gateway's children are copied to its allList entry and also stored in MMKV under that
     * iotId, then the full list is persisted and published, and AppConfig.Position is reset to 0.
     */
    private void publishNvrDevices(List<DeviceModel> nvrList) {
        for (int j = 0; j < allList.size(); j++) {
            for (int k = 0; k < nvrList.size(); k++) {
                if (allList.get(j).getIotId().equals(nvrList.get(k).getIotId())) {
                    allList.get(j).setChildDevices(nvrList.get(k).getChildDevices());
                    MMKVUtils.setChildDevices(allList.get(j).getIotId(), nvrList.get(k).getChildDevices());
                }
            }
        }
        MMKVUtils.setUserDevice(allList);
        DeviceListLiveData.getInstance().setValue(allList);
        AppConfig.Position=0;
    }

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 10000 shows the toast and
     * stores 10000; a press at 11500 differs by 1500 and exits, while a press at 12500 differs by
     * 2500, shows the toast again and restarts the window. System.exit ends the process after
     * finish.
     */
    @Override
    public void onBackPressed(){
        long time = System.currentTimeMillis();
        if (time - mPressedTime > 2000){
            showToast(getString(R.string.exit_press_again));
            mPressedTime = time;
        }
        else{
            finish();
            System.exit(0);
        }
    }

    /**
     * Delivered on the main thread, so every case may touch views directly; a null event is
     * ignored.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(MyEvent event)
    {
        if (event == null) return;
        switch (event.getTYPE()){
            case HORIZONTAL:
                // Hides the bottom bar; no case in this method shows it again.
                mDataBinding.layoutBottom.setVisibility(View.GONE);
                break;
            case FINISH:
                // The activity finishes unless the event carries true.
                boolean isLogin = Boolean.TRUE.equals(event.getOBJECT());
                if (!isLogin)
                    finish();
                break;
            case INIT_DATA:
                initData();
                break;
            case SCAN_DEVICE:
                // There is no break after this case, so opening the scan dialog also runs the
                // CUTOFF step and resets the inactivity timer.
                showDiaLog();
            case CUTOFF:
                resetInactivityTimer();
                break;
        }
    }

    /**
     * Restarts the progress ticker from 0, dropping any pending tick, then starts discovery for
     * every DiscoveryType. Results arriving while the dialog is not showing are ignored.
     */
    public void startDiscovery(){
        EnumSet<DiscoveryType> discoveryTypes = EnumSet.allOf(DiscoveryType.class);
        time = 0;
        mHandler.removeMessages(0);
        HandlerSend();
        LocalDeviceMgr.getInstance().startDiscovery(this, discoveryTypes, null, new IDeviceDiscoveryListener(){
            @Override
            public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> list){
                if (!dialog.isShowing()){
                    return;
                }
                List<FoundDeviceListItem> devices = new ArrayList<>();
                for (com.aliyun.alink.business.devicecenter.api.add.DeviceInfo deviceInfo : list){
                    // Only locally online devices are handled; each one raises the found count
                    // shown in the dialog and is passed straight to bindDeviceInternal.
                    if (discoveryType == DiscoveryType.LOCAL_ONLINE_DEVICE){
                        tv_found_devices.setText(getResources().getString(R.string.found_devices) + foundDevices.incrementAndGet() + getString(R.string.found_devices2));
                        FoundDeviceListItem item = new FoundDeviceListItem();
                        item.deviceStatus = "need_bind";
                        item.discoveryType = discoveryType;
                        item.deviceInfo = deviceInfo;
                        item.deviceName = deviceInfo.deviceName;
                        item.productKey = deviceInfo.productKey;
                        item.token = deviceInfo.token;
                        devices.add(item);
                        bindDeviceInternal(devices, item.productKey, item.deviceName, item.token);
                    }
                }
            }
        });
    }

    /**
     * Opens the scan dialog unless one is already showing. startDiscovery runs before the dialog
     * views are looked up; the first tick that writes to them is sent one second later on the same
     * looper, after this method has assigned them.
     */
    public void showDiaLog(){
        if (dialog != null){
            if (dialog.isShowing()){
                return;
            }
        }
        startDiscovery();
        // Reset so the found count starts from zero for this scan.
        foundDevices.set(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View iconView = LayoutInflater.from(this).inflate(R.layout.dialog_scan_device, null);
        TextView tv_close = iconView.findViewById(R.id.tv_close);
        tv_found_devices = iconView.findViewById(R.id.tv_found_devices);
        cpv_tf = iconView.findViewById(R.id.cpv_tf);
        tv_next = iconView.findViewById(R.id.tv_next);
        tv_progress = iconView.findViewById(R.id.tv_progress);
        dialog = builder.create();
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        builder.setCancelable(true);
        // Consumes the back key on release, so back does not close the dialog; with
        // setCanceledOnTouchOutside(false) as well, the dialog closes through tv_close or, once
        // the scan completes, tv_next.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP){
                    return true;
                }else {
                    return false;
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content view is set after show because AlertDialog installs its own layout when
        // shown and would replace an earlier one; the window is then centred and sized to 300 dp
        // wide with wrapped height.
        dialog.getWindow().setContentView(iconView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(PixelUtil.dp2px(this,300), ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops discovery before dismissing, so no further devices are bound from this
                // scan.
                LocalDeviceMgr.getInstance().stopDiscovery();
                dialog.dismiss();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_next is selected only when the ticker reaches 100, so earlier taps do
                // nothing.
                if (tv_next.isSelected()){
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Binds one discovered device to the signed-in account through the /awss/enrollee/user/bind
     * API with iotAuth; the token is sent only when non-empty.
     */
    private void bindDeviceInternal(List<FoundDeviceListItem> devices, String productKey, String deviceName, String token)
    {
        Map<String, Object> data = new HashMap<>();
        data.put("productKey", productKey);
        data.put("deviceName", deviceName);
        if (!TextUtils.isEmpty(token)){
            data.put("token", token);
        }
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setPath("/awss/enrollee/user/bind")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(data)
                .build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(ioTRequest, new IoTCallback(){
            @Override
            public void onFailure(IoTRequest ioTRequest,Exception e){
                LogEx.d(true, TAG, "onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest,IoTResponse ioTResponse){
                LogEx.d(true, TAG, "onResponse bindWithWiFi ok");
                // Any response code other than 200 stops here, so the device list is not reloaded
                // and no owner is written.
                if (200 != ioTResponse.getCode()){
                    uiHandler.post(new Runnable(){
                        @Override
                        public void run(){
                        }
                    });
                    return;
                }
                uiHandler.post(new Runnable(){
                    @Override
                    public void run(){
                    }
                });
                // INIT_DATA makes onEvent call initData on the main thread, reloading the list
                // with the new device; the response data is taken as that device's iotId.
                EventBus.getDefault().post(new MyEvent(EventType.INIT_DATA, null));
                String iotId = (String) ioTResponse.getData();
                deviceController.getDeviceList(iotId);
                // When the user's phone is known it is written to the device as the DeviceOwner
                // property. It is stored locally only when the result parses as JSON with code
                // 200; a failed call, an empty result or a result without a code key leaves local
                // state unchanged.
                String owner = Utils.getUserPhone();
                if (!TextUtils.isEmpty(owner)){
                    Map<String, Object> map = new HashMap<>();
                    map.put("DeviceOwner", owner);
                    IPCManager.getInstance().getDevice(iotId).setProperties(map, new IPanelCallback(){
                        @Override
                        public void onComplete(boolean success,Object result){
                            if (success && result != null){
                                if ("".equals(String.valueOf(result))){
                                    return;
                                }
                                JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                                if (jsonObject.containsKey("code")){
                                    int code = jsonObject.getInteger("code");
                                    if (code != 200){
                                        Log.e("owner", "code=" + code);
                                        return;
                                    }
                                    Log.d("owner", "success");
                                    SharePreferenceManager.getInstance().setDeviceOwner(iotId, owner);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * homeFragment is added here, so the following showFragment call takes its show branch and,
     * with currentFragment still null, hides nothing.
     */
    private void initController()
    {
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.layout_container, homeFragment).commitAllowingStateLoss();
        showFragment(mDataBinding.layoutMain.getId());
    }

    /**
     * Hooks up the four tabs and the add-device button, and registers the token-invalid listener
     * that drives re-login.
     */
    private void initListener()
    {
        mDataBinding.layoutMain.setOnClickListener(mainListener);
        mDataBinding.layoutNavi.setOnClickListener(naviListener);
        mDataBinding.layoutMessage.setOnClickListener(messageListener);
        mDataBinding.layoutMy.setOnClickListener(myListener);
        mDataBinding.layoutAddDevice.setOnClickListener(layoutAddDeviceListener);
        IoTCredentialManageImpl.getInstance(app)
                .setIotTokenInvalidListener(ioTTokenInvalidListener);
    }

    /**
     * Hides the current fragment, then shows the one for the clicked id, creating and adding it on
     * the first visit; fragments stay in the container and are only hidden.
     * commitAllowingStateLoss lets these commits proceed after state is saved. Ids map to tab
     * indices: layout_main 0 (HomeFragment), layout_navi 1 (MessageFragment), layout_message 2
     * (PhotoFragment), layout_my 3 (MyFragment). An unknown id hides the current fragment and
     * shows none.
     */
    private void showFragment(int type){
        if (currentFragment!=null){
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        switch (type){
            case R.id.layout_main:
                //显示对应页面，设置底部导航栏颜色
                if (homeFragment==null){
                    homeFragment=new HomeFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_container,homeFragment).commitAllowingStateLoss();
                }else {
                    getSupportFragmentManager().beginTransaction().show(homeFragment).commitAllowingStateLoss();
                }
                setViewSelected(0);
                if (MAIN_FRAGMENT_TYPE == 0) {
                    setNaviThemeBlack(true);
                }else {
                    setNaviThemeBlack(true);
                }
                currentFragment=homeFragment;
                break;
            case R.id.layout_navi:
                //显示对应页面，设置底部导航栏颜色
                if (messageFragment==null){
                    messageFragment=new MessageFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_container,messageFragment).commitAllowingStateLoss();
                }else {
                    getSupportFragmentManager().beginTransaction().show(messageFragment).commitAllowingStateLoss();
                }
                setViewSelected(1);
                setNaviThemeBlack(true);
                currentFragment=messageFragment;
                break;
            case R.id.layout_message:
                //显示对应页面，设置底部导航栏颜色
                if (photoFragment==null){
                    photoFragment=new PhotoFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_container,photoFragment).commitAllowingStateLoss();
                }else {
                    getSupportFragmentManager().beginTransaction().show(photoFragment).commitAllowingStateLoss();
                }
                setViewSelected(2);
                setNaviThemeBlack(true);
                currentFragment=photoFragment;
                break;
            case R.id.layout_my:
                //显示对应页面，设置底部导航栏颜色
                if (myFragment==null){
                    myFragment=new MyFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_container,myFragment).commitAllowingStateLoss();
                }else {
                    getSupportFragmentManager().beginTransaction().show(myFragment).commitAllowingStateLoss();
                }
                setViewSelected(3);
                setNaviThemeBlack(true);
                currentFragment=myFragment;
                break;
        }
    }

    /**
     * Stores the tab index in AppConfig.MAIN_FRAGMENT, broadcasts it with AppConfig.HOME_FRAGMENT
     * as a FRAGMENT event, and marks only the matching tab selected; an index outside 0 to 3
     * selects none.
     */
    private void setViewSelected(int pos){
        AppConfig.MAIN_FRAGMENT = pos;
        FragmentSelectModel fragmentSelectModel = new FragmentSelectModel();
        fragmentSelectModel.MainFragment = AppConfig.MAIN_FRAGMENT;
        fragmentSelectModel.HomeFragment = AppConfig.HOME_FRAGMENT;
        EventBus.getDefault().post(new MyEvent(EventType.FRAGMENT, fragmentSelectModel));
        mDataBinding.layoutMain.setSelected(pos == 0);
        mDataBinding.layoutNavi.setSelected(pos == 1);
        mDataBinding.layoutMessage.setSelected(pos == 2);
        mDataBinding.layoutMy.setSelected(pos == 3);
    }

    /**
     * Both branches set the same system bar colours; only the bottom bar background differs, black
     * for true and transparent for false. Every call in this class passes true.
     */
    private void setNaviThemeBlack(boolean pos){
        if (pos){
            setSystemBarColorAndTitleColor(true, Color.WHITE, false);
            mDataBinding.layoutBottom.setBackgroundResource(R.color.black);
        }else {
            setSystemBarColorAndTitleColor(true, Color.WHITE, false);
            mDataBinding.layoutBottom.setBackgroundResource(R.color.color_transparent);
        }
    }
}
