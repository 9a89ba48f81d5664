/*
 * Runs the add-device screen, which has two parts. A category list (Wi-Fi QR code, 4G and wired)
 * opens the scan screen or posts a search event, then closes. A Bluetooth LE provisioning flow
 * scans for peripherals whose names contain "ipc_mlx", connects to one and asks it for "PK&DN?".
 * It then sends the typed SSID and password and polls "STATUS?" every 2 s, updating the layout
 * from each reply. On success it binds the device to the user through the IoT API with counted
 * retries, polls the cloud every 1 s until the device is online, records the owner and finishes.
 * The flow shares the fields pk, dn, iotId, state, isLink, isOnline, count and isLoad across BLE
 * callbacks, delayed runnables and network callbacks.
 */
package com.aliyun.iot.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.demo.databinding.ActAddDeviceBinding;
import com.bumptech.glide.Glide;
import com.example.tool.R;
import com.example.tool.adapter.AddDeviceAdapter;
import com.example.tool.adapter.ScanBleAdapter;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.model.AddDeviceModel;
import com.example.tool.model.BluetoothDeviceModel;
import com.example.tool.model.DeviceInfoBean;
import com.example.tool.tool.AudioPlayManager;
import com.example.tool.tool.BleClient;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.LocationUtil;
import com.example.tool.tool.LogEx;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SecuritySharedPreference;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.Utils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/app/AddDeviceActivity")
public class AddDeviceActivity extends BaseActivity {
    private ActAddDeviceBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();

    /**
     * allList is the concatenation of wifiList, netList and networkList filled by initData;
     * selectType hands one of these four lists to a new AddDeviceAdapter, so the tabs only switch
     * which list is shown and never copy or filter items.
     */
    private List<AddDeviceModel> allList = new ArrayList<>();
    private List<AddDeviceModel> wifiList = new ArrayList<>();
    private List<AddDeviceModel> netList = new ArrayList<>();
    private List<AddDeviceModel> networkList = new ArrayList<>();
    private AddDeviceAdapter adapter;
    /**
     * Request code 0 for the system location settings screen. onResume also restarts initBle when
     * isApplyPermission is set and location is now on, so the return from settings is handled even
     * when the result code is not RESULT_OK.
     */
    private final int REQUEST_LOCATION_SERVICE = 0x0; //定位服务设置请求
    /**
     * True while the STATUS? polling loop runs. tvLinkListener sets it after sending the password;
     * a wifi_failed reply, a failed connection, a successful bind and onDestroy clear it, and
     * updateProgress stops rescheduling once it is false.
     */
    private boolean isLink = false;
    /**
     * Stops the online polling loop started after binding. It becomes true when the cloud reports
     * status 1 and in onDestroy, so a GET_DEVICE_ONLINE message that is still queued does nothing.
     */
    private boolean isOnline = false;
    private boolean isGet = false;

    /**
     * Message codes for this activity's handler: GET_DEVICE_STATE (10) drives the Bluetooth status
     * poll and GET_DEVICE_ONLINE (20) drives the cloud online poll.
     */
    private static final int GET_DEVICE_STATE = 0x0A;
    private static final int GET_DEVICE_ONLINE = 0x14;

    /**
     * Created as a field on the main thread, so its messages run on the main looper. Only work
     * posted to this handler is removed by removeCallbacksAndMessages(null); runnables queued
     * through the separate new Handler() instances are in their own queue entries and are not
     * touched by that call.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Each tick writes STATUS? to the connected peripheral and, while isLink holds,
                // schedules the next tick 2000 ms later through updateProgress. The replies do not
                // come back here; they arrive in the BleReceiveListener registered in
                // initBleListener.
                case GET_DEVICE_STATE:
                    //获取设备当前状态信息
                    BleClient.getInstence().sendOrder("STATUS?".getBytes(StandardCharsets.UTF_8));
                    if (isLink) {
                        updateProgress();
                    }
                    break;
                // The request in getDeviceONLIne is asynchronous; its callbacks call
                // updateOnlineProgress on failure, a non-200 code or a status other than 1, so
                // this case together with those callbacks forms a 1 s retry loop.
                case GET_DEVICE_ONLINE:
                    if (!isOnline) {
                        getDeviceONLIne(iotId);
                    }
                    break;
            }

            // Returning false lets Handler go on to call its own handleMessage, which for a plain
            // Handler does nothing, so the result is the same as returning true here.
            return false;
        }
    });

    //蓝牙连接列表
    private ScanBleAdapter deviceAdapter;
    /**
     * Index into bleDeviceList of the row whose Connect was tapped. onSuccessConnect uses it to
     * mark that row connected, so the list must not be reordered or cleared between the tap and
     * the connect callback.
     */
    private int item = -1;  //当前连接的设备在列表中的位置
    /**
     * Shared by reference with deviceAdapter, so every add or clear here must be followed by a
     * notify call. It holds both scan hits and the already connected GATT devices that
     * refreshDeviceList puts back in.
     */
    private List<BluetoothDeviceModel> bleDeviceList = new ArrayList<>();//扫描到的设备列表

    /**
     * The default adapter is read again before every isEnabled check, in onCreate, initBle and
     * onRequestPermissionsResult, so this first value is only a starting point.
     */
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private int REQUEST_ENABLE_BT = 202;
    /**
     * Request code for the API 31+ Bluetooth permission request; onRequestPermissionsResult looks
     * only at grantResults[0], which is BLUETOOTH_SCAN in both request arrays.
     */
    private int REQUEST_CODE_BLUETOOTH_CONNECT = 1;
    /**
     * Set just before the location settings screen is launched; onResume and onActivityResult
     * clear it before calling initBle, so the return from settings starts initBle once.
     */
    private boolean isApplyPermission = false;
    /**
     * Guards initBleListener so the three BleClient listeners are registered and the first scan
     * starts only once per activity, even if several permission or enable callbacks reach it.
     */
    private boolean initBle = false;
    /**
     * Each reply handler compares state before changing the layout, so repeated identical replies
     * from the poll redraw only once; for example, two STATUS=wifi_connecting replies in a row
     * switch to the linking view on the first and are ignored on the second.
     */
    private int state = -1; //-1=重置 1=等待输入WiFi 2=配网中 3=配网成功 4=配网失败后重新设置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initListener, and initView must run before
        // any Bluetooth callback, because initView creates deviceAdapter, which refreshDeviceList
        // and the scan listener notify.
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_add_device);
        initData();
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Bluetooth starts automatically here only when fine location, BLUETOOTH and
        // BLUETOOTH_ADMIN are already granted and location services are on. Otherwise nothing
        // starts until the user taps tvBleState, which runs checkPermission when that label is not
        // selected.
        if (!isApplyPermission && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
                if (LocationUtil.isOpenLocationService(getApplicationContext())) {
                    // SDK_INT above 30 means API 31 and up, where scan, advertise and connect are
                    // runtime permissions. When any is missing, they are only requested, and
                    // scanning starts from onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) { //S版本(12的代码)
                            ActivityCompat.requestPermissions(AddDeviceActivity.this,
                                    new String[]{
                                            Manifest.permission.BLUETOOTH_SCAN,
                                            Manifest.permission.BLUETOOTH_ADVERTISE,
                                            Manifest.permission.BLUETOOTH_CONNECT
                                    }, REQUEST_CODE_BLUETOOTH_CONNECT);
                    } else {
                        // When Bluetooth is off on this path, nothing is requested; the enable
                        // prompt only comes from initBle or from onRequestPermissionsResult.
                        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mBluetoothAdapter.isEnabled()) {
                            //蓝牙已经启动
                            initBleListener();
                            // Drops any links left over from an earlier session so the list and
                            // the state field start from no connected peripheral.
                            if (BleClient.getInstence().isConnected()) {
                                BleClient.getInstence().disconnectAll();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; a FINISH event closes this screen, and every other event type
     * falls through the switch unchanged.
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

    @Override
    protected void onDestroy() {
        // Clearing isLink and setting isOnline stops both polling loops from rescheduling;
        // removing the handler's messages drops any tick already queued, and disconnectAll
        // releases every BLE link held by the BleClient singleton.
        super.onDestroy();
        isLink = false;
        isOnline = true;
        handler.removeCallbacksAndMessages(null);
        BleClient.getInstence().disconnectAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers the return from the location settings screen, whatever its result code: if the
        // user turned location on, the flag is cleared and Bluetooth setup resumes.
        if (isApplyPermission && LocationUtil.isOpenLocationService(getApplicationContext())) {
            isApplyPermission = false;
            initBle();
        }
    }

    /**
     * Asks for coarse location first. If it is missing, an explanation dialog is shown; Cancel
     * does nothing, and Confirm requests coarse and fine location through XXPermissions. With
     * coarse granted, or if it was already granted, control moves to checkLocationService.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.showCancelConfirmDiaLog(this, getString(R.string.no_permission), getString(com.seculink.lite.R.string.location_service_des), getString(com.seculink.lite.R.string.cancel), getString(com.seculink.lite.R.string.confirm), new DialogUtil.OnCancelConfirmClickListener() {
                @Override
                public void CancelListener() {

                }

                @Override
                public void ConfirmListener() {
                    XXPermissions.with(AddDeviceActivity.this)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    // onGranted can fire when only part of the request was
                                    // granted, so coarse location is checked by itself before
                                    // going on; a denial ends the chain with no message.
                                    if (XXPermissions.isGranted(AddDeviceActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                        checkLocationService();
                                    }
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                                }
                            });
                }
            });
        } else {
            checkLocationService();
        }
    }

    private void checkLocationService() {
        // From Android M up, BLE scanning here is gated on location services being switched on;
        // below M, initBle is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (LocationUtil.isOpenLocationService(getApplicationContext())) {
                initBle();
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Set before launching so that onResume or onActivityResult can continue with
                // initBle when the settings screen closes.
                isApplyPermission = true;
                startActivityForResult(intent, REQUEST_LOCATION_SERVICE); //此为设置完成后返回到获取界面
            }
        } else {
            initBle();
        }
    }

    private void initBle() {
        // The same API 31+ runtime permission gate as in onCreate; the method returns after
        // requesting, and Bluetooth setup continues in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) { //S版本(12的代码)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AddDeviceActivity.this,
                        new String[]{
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_ADVERTISE,
                                Manifest.permission.BLUETOOTH_CONNECT
                        }, REQUEST_CODE_BLUETOOTH_CONNECT);
                return;
            }
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If Bluetooth is off, the system enable dialog is shown and initBleListener waits for
        // REQUEST_ENABLE_BT with RESULT_OK in onActivityResult; a refusal leaves scanning stopped.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            initBleListener();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only when the first permission in the Bluetooth request was granted; a denial
        // leaves the flow stopped until the user starts it again from tvBleState.
        if (requestCode == REQUEST_CODE_BLUETOOTH_CONNECT && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                initBleListener();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes each finished sub-screen. Bluetooth enabled leads to the listeners and scan, and
        // location settings lead back to initBle. OK results with request codes 10002 or 777 close
        // this screen with RESULT_OK, and any result from the Wi-Fi settings screen (4641)
        // refreshes the SSID field.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            initBleListener();
        } else if (requestCode == REQUEST_LOCATION_SERVICE && resultCode == RESULT_OK) {
            isApplyPermission = false;
            initBle();
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 777 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 4641) {
            getSSid();
        }
    }

    //轮询设备配网状态
    private void updateProgress() {
        if (isLink) {
            Message progressMessage = Message.obtain();
            progressMessage.what = GET_DEVICE_STATE;
            handler.sendMessageDelayed(progressMessage, 2000);
        }
    }

    /**
     * Schedules a single GET_DEVICE_ONLINE 1000 ms ahead. The network callbacks in getDeviceONLIne
     * call this again until isOnline becomes true.
     */
    private void updateOnlineProgress() {
        if (!isOnline) {
            Message progressMessage = Message.obtain();
            progressMessage.what = GET_DEVICE_ONLINE;
            handler.sendMessageDelayed(progressMessage, 1000);
        }
    }

    /**
     * Registers the scan, connect and receive listeners on the BleClient singleton and then starts
     * the first scan. The listeners stay in place for the life of the activity because initBle
     * blocks a second call.
     */
    private void initBleListener() {
        if (initBle) {
            return;
        }
        initBle = true;
        BleClient.getInstence().setBleScanListener(new BleClient.BleScanListener() {
            @Override
            public void onScanning(ScanResult result) {
                BluetoothDevice device = result.getDevice();
                //不为空且名称不为空
                if (device != null && device.getName() != null && !device.getName().equals("")) {
                    //匹配新设备（不重复）
                    if (!bleDeviceList.contains(device)) {
                        Log.d(TAG, "搜索到的蓝牙名称：" + device.getName());
                        // Duplicates are found by MAC address against every model already in the
                        // list, including connected devices added by refreshDeviceList, so a
                        // peripheral seen many times during one scan gives only one row.
                        for (BluetoothDeviceModel model : bleDeviceList) {
                            if (device.getAddress().equals(model.getAddress())) {
                                return;
                            }
                        }

                        // Only names containing "ipc_mlx" are listed. New rows start disconnected
                        // with DeviceModel set to -1, and the "search again" label is hidden once
                        // one is found.
                        if (device.getName().contains("ipc_mlx")) {
                            BluetoothDeviceModel deviceModel = new BluetoothDeviceModel();
                            deviceModel.setAddress(device.getAddress());
                            deviceModel.setName(device.getName());
                            deviceModel.setConnect(false);
                            deviceModel.DeviceModel = -1;
                            bleDeviceList.add(deviceModel);
                            deviceAdapter.notifyDataSetChanged();
                            mDataBinding.tvBleState.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        //连接监听
        BleClient.getInstence().setBleConnectListener(new BleClient.BleConnectListener() {
            @Override
            public void onStartConnect() {
                // The loading dialog is replaced by a failure message if BleClient still reports
                // no connection 4 s after the attempt starts; a success before then replaces it
                // through onSuccessConnect.
                showLoadingDialog(getString(R.string.device_linking));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!BleClient.bleClient.isConnected()) {
                            showLoadingSuccessDialog(getString(R.string.ble_link_fail), 500);
                        }
                    }
                }, 4000);
            }

            @Override
            public void onSuccessConnect() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingSuccessDialog(getString(R.string.ble_link_success), 100);
                        // Marks the tapped row as connected using the index saved in
                        // onConnectClick.
                        bleDeviceList.get(item).setConnect(true);
                        deviceAdapter.notifyItemChanged(item);
                        deviceAdapter.notifyDataSetChanged();
                        // pk and dn are reset to empty so bindUser waits for a fresh PK&DN reply
                        // from this peripheral, and state goes back to -1 so the next status reply
                        // redraws the layout.
                        pk = "";
                        dn = "";
                        state = -1;
                        mDataBinding.layoutBle.setVisibility(View.GONE);
                        mDataBinding.layoutLinkState.setVisibility(View.GONE);
                        mDataBinding.layoutBleMain.setVisibility(View.VISIBLE);
                        mDataBinding.tvLink.setVisibility(View.VISIBLE);
                        mDataBinding.layoutWifi.setVisibility(View.VISIBLE);

                        // The PK&DN? query is sent 1.5 s after the connection, and its reply is
                        // parsed at the end of the receive listener. The Wi-Fi form is filled from
                        // the phone's current network, and a voice prompt asks the user to enter
                        // the Wi-Fi details.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BleClient.getInstence().sendOrder("PK&DN?".getBytes(StandardCharsets.UTF_8));
                            }
                        }, 1500);

                        getSSid();
                        //播放输入WiFi的语音提示
                        AudioPlayManager.newBuilder()
                                .load(AddDeviceActivity.this, R.raw.input_wifi, AudioPlayManager.MediaPlayerBuilder.TYPE.RAW)
                                .build().play();
                    }
                });
            }

            @Override
            public void onFailConnect() {
                // Posted to the main handler so the dialog and layout changes run on the main
                // thread; isLink is cleared first so any queued STATUS? tick will not reschedule.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        isLink = false;
                        if (AddDeviceActivity.this == null || AddDeviceActivity.this.isFinishing()) {
                            return;
                        }
                        hideLoadingDialog();
                        DialogUtil.showMessageDiaLog(AddDeviceActivity.this, getString(R.string.ble_link_fail), getString(R.string.ble_link_fail_tips), getString(com.seculink.lite.R.string.confirm), new DialogUtil.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                mDataBinding.layoutWifi.setVisibility(View.GONE);
                                mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                // Confirming the failure dialog returns to the scan view, rebuilds
                                // the list from the devices that are still connected and starts a
                                // new scan.
                                refreshDeviceList();
                                ScanBle();
                            }
                        });
                    }
                });
            }
        });

        BleClient.getInstence().setBleReceiveListener(new BleClient.BleReceiveListener() {
            @Override
            public void onDeviceSendData(String name, String mac, String scanResult) {
                // The reply is handed to the main handler, so parsing, state changes and layout
                // updates all run on the main looper. Each reply is one of the STATUS= strings, a
                // pk/dn answer or something else, which is only logged.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("BleClient", "消息内容: name=" + name + " mac=" + mac + "  data:    " + scanResult);
                        // On Wi-Fi success, count is reset to 0 so bindUser's retry limit starts
                        // fresh, the layout shows Wi-Fi done and binding in progress, and bindUser
                        // runs 6 s later.
                        if ("STATUS=wifi_success".equals(scanResult)) {
                            if (state != 3) {
                                state = 3;
                                count = 0;
                                //绑定用户
                                mDataBinding.layoutWifi.setVisibility(View.GONE);
                                mDataBinding.layoutBle.setVisibility(View.GONE);
                                mDataBinding.layoutBleMain.setVisibility(View.VISIBLE);
                                mDataBinding.layoutLinkState.setVisibility(View.VISIBLE);
                                mDataBinding.ivDeviceLink.setImageResource(R.mipmap.success);
                                mDataBinding.tvDeviceLink.setText(R.string.connect_successful);
                                mDataBinding.ivDeviceBindUser.setImageResource(com.seculink.lite.R.drawable.anim_loading);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindUser();
                                    }
                                }, 6 * 1000);
                            }
                        } else if ("STATUS=wifi_failed".equals(scanResult)) {
                            // Clears every queued handler message, including the pending STATUS?
                            // tick, and stops the poll. Cancel disconnects and goes back to
                            // scanning; "try again" shows the Wi-Fi form with the SSID refilled
                            // and sets state 4, so later failure replies raise no second dialog
                            // while state stays 4.
                            handler.removeCallbacksAndMessages(null);
                            isLink = false;
                            //wifi配网失败 需要回到设置状态
                            if (state != 4) {
                                DialogUtil.showCancelConfirmDiaLog(AddDeviceActivity.this, getString(R.string.set_wifi_failed), getString(R.string.text_t), getString(com.seculink.lite.R.string.cancel), getString(R.string.try_again), new DialogUtil.OnCancelConfirmClickListener() {
                                    @Override
                                    public void CancelListener() {
                                        isLoad = false;
                                        mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                        mDataBinding.layoutWifi.setVisibility(View.GONE);
                                        mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                        BleClient.getInstence().disconnectAll();
                                        refreshDeviceList();
                                        ScanBle();
                                    }

                                    @Override
                                    public void ConfirmListener() {
                                        mDataBinding.layoutBle.setVisibility(View.GONE);
                                        mDataBinding.layoutBleMain.setVisibility(View.VISIBLE);
                                        mDataBinding.layoutWifi.setVisibility(View.VISIBLE);
                                        mDataBinding.tvLink.setVisibility(View.VISIBLE);
                                        mDataBinding.layoutLinkState.setVisibility(View.GONE);
                                        getSSid();
                                        state = 4;
                                    }
                                });
                            }
                        } else if ("STATUS=wifi_wait".equals(scanResult)) {
                            // The device is waiting for Wi-Fi details: the Wi-Fi form is shown and
                            // the SSID is refilled, once per entry into state 1.
                            if (state != 1) {
                                mDataBinding.layoutBle.setVisibility(View.GONE);
                                mDataBinding.layoutBleMain.setVisibility(View.VISIBLE);
                                mDataBinding.layoutLinkState.setVisibility(View.GONE);
                                mDataBinding.layoutWifi.setVisibility(View.VISIBLE);
                                getSSid();
                                state = 1;
                            }
                        } else if ("STATUS=wifi_connecting".equals(scanResult) || "STATUS=wifi_find".equals(scanResult)) {
                            // Both connecting and finding the network count as state 2, which
                            // shows the linking animation once.
                            if (state != 2) {
                                mDataBinding.layoutWifi.setVisibility(View.GONE);
                                mDataBinding.layoutLinkState.setVisibility(View.VISIBLE);
                                mDataBinding.tvLink.setText(R.string.ble_net_linking);
                                mDataBinding.ivDeviceLink.setImageResource(com.seculink.lite.R.drawable.anim_loading);
                                state = 2;
                            }
                        }

                        //解析PK和DN
                        if (scanResult.contains("pk") && scanResult.contains("dn")) {
                            String[] split = scanResult.split("&");
                            String pk = split[0];
                            pk = pk.replace("pk=", "");
                            AddDeviceActivity.this.pk = pk;
                            String dn = split[1].replace("dn=", "");
                            AddDeviceActivity.this.dn = dn;
                            Log.e("BleClient", "pk=" + pk + "  dn=" + dn);
                        }
                    }
                });
            }
        });
        ScanBle();
    }


    /**
     * pk and dn are filled from the peripheral's PK&DN reply, cleared when a connection succeeds,
     * and read by bindUser.
     */
    String pk;
    String dn;
    /**
     * True while a final bind-error dialog is open, so further bind responses return early instead
     * of opening another dialog; every dialog button sets it back to false.
     */
    boolean isLoad = false;
    /**
     * Binds the provisioned device to the logged-in user through the IoT API. A 200 response gives
     * the iotId and starts the online poll, the property fetch and the push setup. Other codes are
     * counted against countMax and either retried or ended with a dialog that sends the user back
     * to scanning.
     */
    private void bindUser() {
        // Delayed retries can fire after the screen is gone; this check stops the chain once the
        // activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        // Without both keys no request can be built, so PK&DN? is asked again and the method
        // retries every 3 s until the reply has filled pk and dn.
        if (pk.isEmpty() || dn.isEmpty()) {
            BleClient.getInstence().sendOrder("PK&DN?".getBytes(StandardCharsets.UTF_8));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindUser();
                }
            }, 3 * 1000);
            return;
        }

        // The request body holds only productKey and deviceName, sent over HTTPS to
        // /awss/time/window/user/bind with API version 1.0.8 and iotAuth.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("productKey", pk);
        params.put("deviceName", dn);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/time/window/user/bind").setScheme(Scheme.HTTPS).setApiVersion("1.0.8").setAuthType("iotAuth").setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(final IoTRequest request, final Exception e) {
                LogEx.d(true, TAG, "onFailure");
                // A transport failure retries at once, with no delay and without touching count.
                bindUser();
            }

            @Override
            public void onResponse(IoTRequest request1, final IoTResponse response) {
                //获取返回码200成功，非200失败
                final int code = response.getCode();
                Log.e(TAG, "onResponse: code: " + code);
                Log.e("BleClient", code + "  " + response.getLocalizedMsg());

                if (code == 200) {
                    //返回的信息可以直接解
                    if (AddDeviceActivity.this == null || AddDeviceActivity.this.isFinishing()) {
                        return;
                    }
                    try {
                        Log.e("getDeviceList", "" + response.getData().toString());
                        JSONObject jsonObject = new JSONObject(response.getData().toString());
                        // The iotId from the bind response drives everything after it. isLink is
                        // cleared to end the STATUS? poll, the 1 s online poll starts, and
                        // getDeviceList sets up push configuration for the device and its
                        // sub-devices.
                        iotId = jsonObject.getString("iotId");
                        if (!iotId.isEmpty()) {
                            isLink = false;
                            updateOnlineProgress();
                            SettingsCtrl.getInstance().getProperties(iotId, new MyCallback() {
                                @Override
                                public void onComplete(boolean isOk) {

                                }
                            });
                        }
                        //获取设备列表
                        getDeviceList(iotId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    //返回其他错误码，可根据code为不同错误码提示页面显示
                    if (AddDeviceActivity.this == null || AddDeviceActivity.this.isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // count grows on every non-200 response. With countMax 4 and count
                            // reset to 0 on Wi-Fi success, failures 1 to 3 retry and the 4th
                            // (count 4 ≥ 4) shows the final dialog.
                            count++;
                            // For code 6618 the retries below the limit run at once; on reaching
                            // the limit the err_6618 message is shown, and confirming it
                            // disconnects and returns to scanning.
                            if (code == 6618) {
                                if (isLoad) {
                                    return;
                                }
                                if (count >= countMax) {
                                    isLoad = true;
                                    DialogUtil.showConfirmDiaLog(AddDeviceActivity.this, getString(R.string.err_6618), getString(com.seculink.lite.R.string.confirm), new DialogUtil.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            isLoad = false;
                                            mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                            mDataBinding.layoutWifi.setVisibility(View.GONE);
                                            mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                            BleClient.getInstence().disconnectAll();
                                            refreshDeviceList();
                                            ScanBle();
                                        }
                                    });
                                } else {
                                    bindUser();
                                }
                            } else if (code == 6221) {
                                if (isLoad) {
                                    return;
                                }
                                if (count >= countMax) {
                                    isLoad = true;
                                    DialogUtil.showConfirmDiaLog(AddDeviceActivity.this, getString(R.string.device_offline_tf), getString(com.seculink.lite.R.string.confirm), new DialogUtil.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            isLoad = false;
                                            mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                            mDataBinding.layoutWifi.setVisibility(View.GONE);
                                            mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                            BleClient.getInstence().disconnectAll();
                                            refreshDeviceList();
                                            ScanBle();
                                        }
                                    });
                                } else {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindUser();
                                        }
                                    }, 6 * 1000);
                                }
                            } else {
                                if (isLoad) {
                                    return;
                                }
                                if (count >= countMax) {
                                    isLoad = true;
                                    DialogUtil.showConfirmDiaLog(AddDeviceActivity.this, getString(R.string.device_binded), getString(com.seculink.lite.R.string.confirm), new DialogUtil.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            isLoad = false;
                                            mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                            mDataBinding.layoutWifi.setVisibility(View.GONE);
                                            mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                            BleClient.getInstence().disconnectAll();
                                            refreshDeviceList();
                                            ScanBle();
                                        }
                                    });
                                } else {
                                    DialogUtil.showCancelConfirmDiaLog(AddDeviceActivity.this, getString(R.string.device_unbind), getString(R.string.device_binded), getString(com.seculink.lite.R.string.cancel), getString(R.string.unbind), new DialogUtil.OnCancelConfirmClickListener() {
                                        @Override
                                        public void CancelListener() {
                                            isLoad = false;
                                            mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                            mDataBinding.layoutWifi.setVisibility(View.GONE);
                                            mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                            BleClient.getInstence().disconnectAll();
                                            refreshDeviceList();
                                            ScanBle();
                                        }

                                        @Override
                                        public void ConfirmListener() {
                                            //解除绑定
                                            isLoad = false;
                                            String unbind = "UNBIND?";
                                            BleClient.getInstence().sendOrder(unbind.getBytes(StandardCharsets.UTF_8));
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bindUser();
                                                }
                                            }, 3 * 1000);
                                        }
                                    });
                                }
                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * iotId is empty until a successful bind. count and countMax are the retry counter and the
     * limit shared by all the bind error branches.
     */
    String iotId = "";
    private int count = 0;
    private int countMax = 4;

    /**
     * The argument holds the iotId that the handler passes in. The method asks /thing/info/get
     * (API 1.0.4) for the device's cloud status and reschedules itself through
     * updateOnlineProgress until the status is 1.
     */
    private void getDeviceONLIne(String deviceName) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceName);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/thing/info/get")
                .setApiVersion("1.0.4")
                .setAuthType("iotAuth")
                .setParams(params).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                updateOnlineProgress();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogEx.e(true, TAG, "triggerRecordPlan:" + ioTResponse.getData());
                if (ioTResponse.getCode() != 200) {
                    updateOnlineProgress();
                } else {
                    // status is read with fastjson from the response data. Only 1 ends the loop;
                    // any other value, like a non-200 code or a failure, schedules another check 1
                    // s later.
                    int status = JSON.parseObject(ioTResponse.getData().toString()).getIntValue("status"); //1设备在线
                    Log.e("BleClient 设备在线状态", "" + status);
                    if (status == 1) {
                        isOnline = true;
                        // With a stored phone number, the DeviceOwner property is first written to
                        // the device through IPCManager, and the screen closes whatever that write
                        // returns. Without a number the same closing steps run at once: back to
                        // the scan layout, a success toast, an INIT_DATA event for other screens,
                        // the owner saved locally, and finish.
                        String phone = Utils.getUserPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            //成功上线后添加设备所有者信息
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("DeviceOwner", phone);
                            IPCManager.getInstance().getDevice(deviceName).setProperties(properties, new IPanelCallback() {
                                @Override
                                public void onComplete(boolean b, Object o) {
                                    Log.e("BleClient:绑定所有者", b + "      " + o);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                            mDataBinding.layoutWifi.setVisibility(View.GONE);
                                            mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                            showToast(getString(R.string.bind_success));
                                            //需要刷新首页
                                            EventBus.getDefault().post(new MyEvent(EventType.INIT_DATA, true));
                                            showToast(getString(R.string.bind_success));
                                            //添加设备到用户
                                            SharePreferenceManager.getInstance().setDeviceOwner(deviceName, phone);
                                            finish();
                                        }
                                    });
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDataBinding.layoutBleMain.setVisibility(View.GONE);
                                    mDataBinding.layoutWifi.setVisibility(View.GONE);
                                    mDataBinding.layoutBle.setVisibility(View.VISIBLE);
                                    showToast(getString(R.string.bind_success));
                                    //需要刷新首页
                                    EventBus.getDefault().post(new MyEvent(EventType.INIT_DATA, true));
                                    showToast(getString(R.string.bind_success));
                                    //添加设备到用户
                                    SharePreferenceManager.getInstance().setDeviceOwner(deviceName, phone);
                                    finish();
                                }
                            });
                        }
                    } else {
                        updateOnlineProgress();
                    }
                }
            }
        });
    }


    /**
     * Asks for the first page of up to 4 sub-devices of the bound device and turns off event push
     * for each one it returns; the argument is the iotId.
     */
    private void getDeviceList(String deviceName) {

        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceName);
        params.put("pageNo", 1);
        params.put("pageSize", 4);

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/subdevices/list")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();


        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();

        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(final IoTRequest request, final Exception e) {
                LogEx.d(true, TAG, "onFailure");
            }

            @Override
            public void onResponse(IoTRequest request1, final IoTResponse response) {
                //获取返回码200成功，非200失败
                int code = response.getCode();

                if (code == 200) {
                    //返回的信息可以直接解
                    List<DeviceInfoBean> deviceInfoBeans = null;
                    try {

                        // The response data is cast to an org.json JSONObject, and its "data"
                        // string is parsed by fastjson into beans. Any exception leaves the list
                        // null, so no sub-device push settings are sent.
                        deviceInfoBeans = JSON.parseArray(((JSONObject) response.getData()).getString("data"), DeviceInfoBean.class);
                        Log.d(TAG, "onResponse: puppet:deviceInfoBeans ==== " + deviceInfoBeans.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (deviceInfoBeans != null) {
                        for (int i = 0; i < deviceInfoBeans.size(); i++) {

                            setAddDevicePush(deviceInfoBeans.get(i).getIotId()); //设置事件推送

                        }
                    }

                }
            }
        });

        // Runs right after the request is queued, without waiting for its response, so push setup
        // for the bound device itself does not depend on the sub-device query.
        setAddDevicePush(deviceName); //设置事件推送


    }

    /***
     * 设置设备事件推送配置（默认关闭）
     */
    private void setAddDevicePush(String deviceName) {

        Map<String, Object> params = new HashMap<>();
        params.put("iotId", deviceName);
        params.put("eventType", 1);
        params.put("alarmType", 1);
        params.put("eventInterval", AppConfig.PushInterval);
        params.put("switchOn", false);

        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(final IoTRequest request, final Exception e) {
                LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
            }

            @Override
            public void onResponse(IoTRequest request1, final IoTResponse response) {
                response.getCode();
            }
        });


        Map<String, Object> params2 = new HashMap<>();
        params2.put("iotId", deviceName);
        params2.put("eventType", 1);
        params2.put("alarmType", 2);
        params2.put("eventInterval", AppConfig.PushInterval);
        params2.put("switchOn", false);

        IoTRequest request2 = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/bizevent/config/set")
                .setApiVersion("1.0.3")
                .setAuthType("iotAuth")
                .setParams(params2)
                .build();
        new IoTAPIClientFactory().getClient().send(request2, new IoTCallback() {
            @Override
            public void onFailure(final IoTRequest request, final Exception e) {
                LogEx.e(true, TAG, "getRecordPlan2Dev   onFailure    e:" + e.toString());
            }

            @Override
            public void onResponse(IoTRequest request1, final IoTResponse response) {
                response.getCode();
            }
        });


    }

    /**
     * Any running scan is cancelled before the list is rebuilt from the connected devices and a
     * new scan starts. deviceAdapter must already exist, because refreshDeviceList notifies it.
     */
    private void ScanBle() {
        //隐藏重新搜索
        mDataBinding.tvBleState.setVisibility(View.GONE);
        mDataBinding.tvBle.setText(R.string.ble_scaning);
        //显示loading效果
        Glide.with(this).load(com.seculink.lite.R.drawable.anim_loading).into(mDataBinding.ivScanning);  //动画加载

        //开始扫描设备
        BleClient.getInstence().cancleBleScan();
        refreshDeviceList();
        BleClient.getInstence().scanBLE(AddDeviceActivity.this);
        // After 25 s, if not even a connected device is listed, the label offers a retry and the
        // help dialog and idle image are shown. The check does not run while the activity is
        // finishing or destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bleDeviceList.size() == 0) {
                    mDataBinding.tvBle.setText(R.string.ble_tips);
                    mDataBinding.tvBleState.setText(R.string.search_again);
                    mDataBinding.tvBleState.setVisibility(View.VISIBLE);
                    // Selecting the label makes the next tap on it rescan directly instead of
                    // going through checkPermission.
                    mDataBinding.tvBleState.setSelected(true);
                    if (isFinishing() || AddDeviceActivity.this == null || isDestroyed()) {
                        return;
                    }
                    DialogUtil.showBleMessageDiaLog(AddDeviceActivity.this);
                    Glide.with(AddDeviceActivity.this).load(R.mipmap.icon_waer).into(mDataBinding.ivScanning);
                }
            }
        }, 25 * 1000);
    }

    /**
     * Replaces the list contents with one connected row per GATT connection held by BleClient, so
     * scan results are dropped and the rows that remain are live links.
     */
    private void refreshDeviceList() {
        bleDeviceList.clear();
        for (BluetoothGatt gatt : BleClient.getInstence().getAllDevices()) {
            BluetoothDeviceModel model = new BluetoothDeviceModel();
            model.setConnect(true);
            // String concatenation turns a null name or address into the text "null" rather than a
            // null field.
            model.setName(gatt.getDevice().getName() + "");
            model.setAddress(gatt.getDevice().getAddress() + "");
            bleDeviceList.add(model);
        }
        deviceAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the fixed category entries: type 1 with the device code image, type 2 with the 4G
     * image and type 3 with the network image. The image resource id is also the key that
     * adapterListener switches on.
     */
    private void initData() {

        AddDeviceModel wifiDeviceCodeModel = new AddDeviceModel();
        wifiDeviceCodeModel.type = 1;
        wifiDeviceCodeModel.imgSrc = R.mipmap.icon_device_code;
        wifiDeviceCodeModel.name = "WiFi摄像头:";
        wifiDeviceCodeModel.tips = "摄像机扫二维码配网";

        AddDeviceModel wifiDeviceBleModel = new AddDeviceModel();
        wifiDeviceBleModel.type = 1;
        wifiDeviceBleModel.imgSrc = R.mipmap.icon_device_wifi;
        wifiDeviceBleModel.name = "智能联网";

        wifiList.add(wifiDeviceCodeModel);

        AddDeviceModel rtcDeviceCodeModel = new AddDeviceModel();
        rtcDeviceCodeModel.type = 2;
        rtcDeviceCodeModel.imgSrc = R.mipmap.icon_device_4g;
        rtcDeviceCodeModel.name = "4G摄像头:";
        rtcDeviceCodeModel.tips = "扫4G摄像头机身二维码";
        netList.add(rtcDeviceCodeModel);

        AddDeviceModel networkDeviceCodeModel = new AddDeviceModel();
        networkDeviceCodeModel.type = 3;
        networkDeviceCodeModel.imgSrc = R.mipmap.icon_device_network;
        networkDeviceCodeModel.name = "网线连接:";
        networkDeviceCodeModel.tips = "插网线设备连接";
        networkList.add(networkDeviceCodeModel);

        allList.addAll(wifiList);
        allList.addAll(netList);
        allList.addAll(networkList);
    }

    private void initView() {
        // Tab 0 (all) starts selected; the BLE list then gets a vertical layout, dividers and
        // deviceAdapter, which reads bleDeviceList by reference.
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        selectType(0);

        deviceAdapter = new ScanBleAdapter(this, bleDeviceList);
        mDataBinding.rvBle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mDataBinding.rvBle.setItemAnimator(new DefaultItemAnimator());
        mDataBinding.rvBle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mDataBinding.rvBle.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new ScanBleAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onConnectClick(BluetoothDeviceModel model, int position) {
                // The check rejects a tap when more than 6 links exist: with 6 connected the tap
                // is allowed and makes a 7th, and with 7 connected it is refused, which matches
                // the limit of 7 in the toast.
                if (BleClient.getInstence().getAllDevices().size() > 6) { //大于6个蓝牙连接不能进入
                    showToast("最多只能连接7个");
                    return;
                }

                // The last dash-separated part of the name decides whether to connect. For
                // "ipc_mlx-A1B2C3" the part "A1B2C3" has length 6, so only the ble_bind message is
                // shown. A name without a dash gives one part, which is the whole name, for
                // example "ipc_mlx" with length 7, so the connection goes ahead.
                String[] split = model.getName().split("-");
                String s = split[split.length - 1];
                if (s.length() == 6) {
                    DialogUtil.showMessageDiaLog(AddDeviceActivity.this, getString(R.string.ble_link_fail), getString(R.string.ble_bind), getString(com.seculink.lite.R.string.confirm));
                } else {
                    if (!bleDeviceList.get(position).isConnect()) {
                        // Scanning stops before connecting, and the row index is saved for
                        // onSuccessConnect; tapping a row that is already connected only shows a
                        // toast.
                        BleClient.getInstence().cancleBleScan();
                        item = position;
                        BleClient.getInstence().connectBLE(AddDeviceActivity.this, bleDeviceList.get(position).getAddress());
                    } else {
                        showToast(getString(R.string.linking)); //已经连接
                    }

                }
            }

            @Override
            public void onDisconnectClick(BluetoothDeviceModel model, int position) {
                BleClient.getInstence().disconnectAddress(model.getAddress()); //断开连接
            }
        });

    }

    /**
     * Marks the tapped tab as selected and binds a new adapter over the matching list. Values
     * outside 0 to 3 keep the previous adapter but still rebind it.
     */
    private void selectType(int i) {
        mDataBinding.tvAll.setSelected(i == 0);
        mDataBinding.tvWifi.setSelected(i == 1);
        mDataBinding.tv4g.setSelected(i == 2);
        mDataBinding.tvNetwork.setSelected(i == 3);

        switch (i) {
            case 0:
                adapter = new AddDeviceAdapter(this, allList);
                break;
            case 1:
                adapter = new AddDeviceAdapter(this, wifiList);
                break;
            case 2:
                adapter = new AddDeviceAdapter(this, netList);
                break;
            case 3:
                adapter = new AddDeviceAdapter(this, networkList);
                break;
        }
        RecyclerView.ItemAnimator animator = mDataBinding.rvList.getItemAnimator();
        // Turning off change animations and setting the change duration to 0 keeps rows from
        // flashing when the adapter is replaced or notified.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        //去掉闪烁
        mDataBinding.rvList.getItemAnimator().setChangeDuration(0);

        adapter.setHasStableIds(true);
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(adapterListener);

    }

    private void initListener() {
        mDataBinding.ivScan.setOnClickListener(ivScanListener);
        mDataBinding.tvAll.setOnClickListener(tvAllListener);
        mDataBinding.tv4g.setOnClickListener(tv4gListener);
        mDataBinding.tvWifi.setOnClickListener(tvWifiListener);
        mDataBinding.tvNetwork.setOnClickListener(tvNetworkListener);
        mDataBinding.ivPass.setOnClickListener(ivPassListener);
        mDataBinding.ivSwitch.setOnClickListener(ivSwitchListener);
        mDataBinding.tvBleState.setOnClickListener(tvBleStateListener);
        mDataBinding.tvLink.setOnClickListener(tvLinkListener);
    }

    private OnMultiClickListener tvBleStateListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The selected state, set by ScanBle's 25 s timeout, means the permissions already
            // passed, so the tap rescans. Otherwise the tap starts the permission and location
            // chain.
            if (mDataBinding.tvBleState.isSelected()) {
                ScanBle();
            } else {
                checkPermission();
            }
        }
    };

    private OnMultiClickListener ivScanListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/ScanActivity").navigation();
        }
    };
    private View.OnClickListener tvAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectType(0);
        }
    };

    private View.OnClickListener tvWifiListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectType(1);
        }
    };


    private View.OnClickListener tv4gListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectType(2);
        }
    };

    private View.OnClickListener tvNetworkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectType(3);
        }
    };

    //点击
    private AddDeviceAdapter.OnItemClickListener adapterListener = new AddDeviceAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(AddDeviceModel model, int position) {
            // The image resource id selects the action. Code and smart-network entries open
            // ScanActivity with different type extras, 4G sends only subType, and the network
            // entry posts SCAN_DEVICE. The finish after the switch closes this screen after any
            // tap, including ids not listed.
            switch (model.imgSrc) {
                case R.mipmap.icon_device_code:
                    Intent wifi = new Intent(AddDeviceActivity.this, ScanActivity.class);
                    wifi.putExtra("type", "add");
                    wifi.putExtra("subType", "wifi");
                    startActivity(wifi);
                    break;
                case R.mipmap.icon_device_4g:
                    Intent rtc = new Intent(AddDeviceActivity.this, ScanActivity.class);
                    rtc.putExtra("subType", "4g");
                    startActivity(rtc);
                    break;
                case R.mipmap.icon_device_wifi:
                    //智能联网
                    Intent net = new Intent(AddDeviceActivity.this, ScanActivity.class);
                    net.putExtra("type", "scan");
                    net.putExtra("subType", "wifi");
                    startActivity(net);
                    break;
                case R.mipmap.icon_device_network:  //网线连接
                    //搜索设备
                    EventBus.getDefault().post(new MyEvent(EventType.SCAN_DEVICE, null));
                    finish();
                    break;


            }
            finish();
        }
    };

    //连接
    private OnMultiClickListener tvLinkListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Both the SSID and the password must be non-empty; either check shows the same toast
            // and stops the send.
            if (TextUtils.isEmpty(mDataBinding.edWifiName.getText().toString())) {
                showToast(getString(R.string.input_must_not_be_null));
                return;
            }

            if (TextUtils.isEmpty(mDataBinding.edWifiPass.getText().toString())) {
                showToast(getString(R.string.input_must_not_be_null));
                return;
            }

            //保存Wifi账号密码
            saveWifiPassword(mDataBinding.edWifiName.getText().toString(), mDataBinding.edWifiPass.getText().toString());

            String wifiname = mDataBinding.edWifiName.getText().toString();
            String wifiword = mDataBinding.edWifiPass.getText().toString();
            // The peripheral receives plain UTF-8 lines with fixed prefixes; for SSID Home and
            // password 1234 the writes are "SSID:Home" and then "PWD:1234".
            String SSID = "SSID:" + wifiname;
            String PWD = "PWD:" + wifiword;

            mDataBinding.layoutWifi.setVisibility(View.GONE);
            mDataBinding.tvLink.setVisibility(View.GONE);
            mDataBinding.layoutLinkState.setVisibility(View.VISIBLE);
            mDataBinding.ivDeviceLink.setImageResource(com.seculink.lite.R.drawable.anim_loading);  //动画加载
            mDataBinding.ivDeviceBindUser.setImageResource(R.mipmap.wifi_checkdefault);  //未加载

            final byte[] sendSSID = SSID.getBytes(StandardCharsets.UTF_8);
            final byte[] sendPWD = PWD.getBytes(StandardCharsets.UTF_8);

            //先发送SSID，再发送密码，然后开始轮询配网状态
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleClient.getInstence().sendOrder(sendSSID);
                }
            }, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleClient.getInstence().sendOrder(sendPWD);
                    state = 2;
                    if (!isLink) {
                        handler.removeCallbacksAndMessages(null);
                        isLink = true;
                        updateProgress();
                    }
                }
            }, 700);

        }
    };

    //密码显示隐藏
    private View.OnClickListener ivPassListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The eye icon's selected state switches between visible and masked password input.
            mDataBinding.ivPass.setSelected(!mDataBinding.ivPass.isSelected());
            if (mDataBinding.ivPass.isSelected()) {
                mDataBinding.edWifiPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                mDataBinding.edWifiPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            // Changing the input type moves the caret, so it is put back after the text; its
            // position is the trimmed length, for example 3 for "abc".
            mDataBinding.edWifiPass.setSelection(mDataBinding.edWifiPass.getText().toString().trim().length());
        }
    };

    //跳转系统WiFi
    private OnMultiClickListener ivSwitchListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Fine location is requested first; only when it is fully granted does the system
            // Wi-Fi settings screen open with request code 4641, and onActivityResult refills the
            // SSID whatever the result.
            XXPermissions.with(AddDeviceActivity.this)
                    // 申请定位权限
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (!all) {
                                showToast(getString(R.string.permissions_not_all));
                                return;
                            }

                            if (XXPermissions.isGranted(AddDeviceActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                //跳转WiFi系统界面
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 4641);
                            }

                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            if (never) {
                                showToast(getString(R.string.permissions_refuse));
                            } else {
                                showToast(getString(R.string.permissions_fail));
                            }
                        }
                    });
        }
    };

    /**
     * Uses the active network's extra info as the SSID while Wi-Fi is connected. If that is empty
     * or "<unknown ssid>", it falls back to WifiManager's connection info, and if that throws, the
     * error text is shown as a toast and the fields are cleared. No active network, or Wi-Fi not
     * connected, also clears the fields.
     */
    public void getSSid() {
        WifiInfo wifiInfo = null;
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            String SSID = networkInfo.getExtraInfo();
            connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                if (TextUtils.isEmpty(SSID) || "<unknown ssid>".equals(SSID)) {
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    try {
                        wifiInfo = wm.getConnectionInfo();  //这个东西需要运行时权限
                        SSID = wifiInfo.getSSID();
                        updateSSID(SSID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

                        updateSSID("");
                        return;
                    }
                } else {
                    updateSSID(SSID);
                }
            } else {
                updateSSID("");
            }

        } else {
            updateSSID("");
        }
    }


    /**
     * 把wifi名称及已保存的密码显示到输入框
     */
    public void updateSSID(String ssid) {
        // A usable SSID is shown without the quotes the platform may add, so "\"Home\"" becomes
        // Home, and the password saved for that name is filled in ("" if none). Otherwise both
        // fields are emptied.
        if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid)) {
            //去除可能存在的引号
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            mDataBinding.edWifiName.setText("" + ssid);
            mDataBinding.edWifiName.setSelection(mDataBinding.edWifiName.getText().length());
            mDataBinding.edWifiPass.setText(getWifiPassword(mDataBinding.edWifiName.getText().toString()));
        } else {
            mDataBinding.edWifiName.setText("");
            mDataBinding.edWifiName.setSelection(0);
            mDataBinding.edWifiPass.setText("");
        }
    }

    public String getWifiPassword(String key) {
        // Reads from the "wifiConfig" SecuritySharedPreference file in private mode and returns ""
        // when no password was saved for this SSID.
        SecuritySharedPreference securitySharedPreference = new SecuritySharedPreference(getApplicationContext(), "wifiConfig", Context.MODE_PRIVATE);
        return securitySharedPreference.getString(key, "");
    }

    public void saveWifiPassword(String key, String value) {
        // Writes to the same "wifiConfig" file that getWifiPassword reads, keyed by SSID; apply
        // queues the write without waiting for it to finish.
        SecuritySharedPreference securitySharedPreference = new SecuritySharedPreference(getApplicationContext(), "wifiConfig", Context.MODE_PRIVATE);
        SecuritySharedPreference.SecurityEditor edit = securitySharedPreference.edit();
        edit.putString(key, value);
        edit.apply();
    }


}
