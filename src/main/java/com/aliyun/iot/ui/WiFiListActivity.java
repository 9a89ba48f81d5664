package com.aliyun.iot.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActWifiListBinding;
import com.example.tool.adapter.ListAdapter;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.Constants;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.SettingsCtrl;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Moves a camera to another Wi-Fi network. The networks listed are the phone's latest Wi-Fi scan,
 * strongest first, one row per name. Picking a secured network asks for its password; the name
 * and password go to the camera as its WifiModelInfo property.
 * <p>
 * SettingActivity opens it from the network-info row, and from the dual-network dialog with
 * "wifiJsonString" "1" when the camera has no Wi-Fi config yet; in that case the same property
 * set also switches the camera to Wi-Fi (Net4GEnableSwitch 1), which is what the user chose there.
 */
@Route(path = "/app/WiFiListActivity")
public class WiFiListActivity extends BaseActivity {
    private ActWifiListBinding mDataBinding;
    private Handler handler = new Handler(Looper.myLooper());

    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * "1" when opened to complete a switch to Wi-Fi; null otherwise.
     */
    @Autowired(name = "wifiJsonString")
    public String wifiJsonString;
    /**
     * The camera that is configured: the first child if there is one, otherwise deviceModel.
     */
    public DeviceModel selectModel;

    /**
     * Index i of wifiNames is the network of wifiResults index i.
     */
    private List<String> wifiNames = new ArrayList<>();
    private List<ScanResult> wifiResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_wifi_list);
        initView();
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

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        mDataBinding.rvWifi.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Rebuilds the list from the phone's scan results. Hidden networks (no name) are left out; of
     * several access points with one name, the strongest is kept.
     */
    private void setData(DeviceModel selectModel) {
        this.selectModel = selectModel;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        List<ScanResult> sorted = new ArrayList<>();
        if (results != null) {
            sorted.addAll(results);
        }
        Collections.sort(sorted, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return o2.level - o1.level;
            }
        });
        wifiNames.clear();
        wifiResults.clear();
        for (ScanResult result : sorted) {
            if (TextUtils.isEmpty(result.SSID) || wifiNames.contains(result.SSID)) {
                continue;
            }
            wifiNames.add(result.SSID);
            wifiResults.add(result);
        }
        ListAdapter listAdapter = new ListAdapter(this, wifiNames, -1);
        listAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                chooseWifi(wifiResults.get(position));
            }
        });
        mDataBinding.rvWifi.setAdapter(listAdapter);
    }

    /**
     * Open networks are sent at once with an empty password; WEP, WPA and newer ask for one.
     */
    private void chooseWifi(ScanResult result) {
        final String ssid = result.SSID;
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        if (!capabilities.contains("WEP") && !capabilities.contains("WPA") && !capabilities.contains("SAE")) {
            setWifi(ssid, "");
            return;
        }
        DialogUtil.showEditDiaLog(this, ssid, getString(R.string.wifi_input_password), new DialogUtil.OnEditClickListener() {
            @Override
            public void onEditClick(String text) {
                if (TextUtils.isEmpty(text)) {
                    showToast(getString(R.string.input_must_not_be_null));
                    return;
                }
                setWifi(ssid, text);
            }
        });
    }

    /**
     * On code 200 the stored properties are read again, so the settings screen shows the camera's
     * new state, and then this screen closes.
     */
    private void setWifi(String ssid, String password) {
        JSONObject wifi = new JSONObject();
        wifi.put("SSID", ssid);
        wifi.put("Password", password);
        Map<String, Object> items = new HashMap<>();
        items.put(Constants.WifiModelInfo, wifi);
        if ("1".equals(wifiJsonString)) {
            items.put(Constants.Net4GEnableSwitch, 1);
        }
        showLoadingDialog("");
        IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(items, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, Object o) {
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
                        if (!success) {
                            hideLoadingDialog();
                            showToast(getString(R.string.set_wifi_failed));
                            return;
                        }
                        SettingsCtrl.getInstance().getProperties(selectModel.getIotId(), new MyCallback() {
                            @Override
                            public void onComplete(boolean b) {
                                hideLoadingDialog();
                                showToast(getString(R.string.set_success));
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
