/*
 * Collects the Wi-Fi name and password used for device provisioning. On creation it reads the SSID
 * of the phone's current Wi-Fi connection and fills in any password stored earlier for that SSID.
 * The Next button checks the fields, works out the security type from the latest scan results and
 * saves the password under the SSID. It then routes by the caller's "type" extra: it starts
 * another screen, or it hands the credentials back as the activity result. The switch button opens
 * the system Wi-Fi settings, and coming back from there reads the SSID again.
 */
package com.aliyun.iot.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.ActWifiPassBinding;
import com.example.tool.R;
import com.example.tool.base.BaseActivity;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SecuritySharedPreference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/BleWifiActivity")
public class BleWifiActivity extends BaseActivity {
    private DeviceController deviceController = new DeviceController();
    private Handler handler = new Handler(Looper.myLooper());
    private ActWifiPassBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initData runs, because getSSid writes the SSID and
        // password straight into its text fields.
        mDataBinding =
                DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_wifi_pass);
        initData();
        initView();
        initListener();
        // Checking first keeps a second register call from throwing when the instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so finish() can be called directly; a FINISH event posted from
     * elsewhere in the flow closes this screen, and every other event type is ignored.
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
            default:
                break;
        }
    }

    private void initData() {
        getSSid();
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {
        mDataBinding.tvNext.setOnClickListener(tvNextListener);
        mDataBinding.ivPass.setOnClickListener(ivPassListener);
        mDataBinding.ivSwitch.setOnClickListener(ivSwitchListener);
        mDataBinding.tvRouter.setOnClickListener(tvRouterListener);
    }

    private final OnMultiClickListener tvRouterListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WifiRouterActivity").navigation();
        }
    };

    /**
     * Security type passed on with the credentials: 2 when the matched network's capabilities
     * mention WPA, 1 for WEP, 0 otherwise, including when no scan result matches.
     */
    int wifiType = 0;
    private final OnMultiClickListener tvNextListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            if (TextUtils.isEmpty(mDataBinding.edWifiName.getText().toString())) {
                /*
                 * WiFi名称不能为空
                 */
                showToast(getString(R.string.input_must_not_be_null));
                return;
            }

            if (TextUtils.isEmpty(mDataBinding.edWifiPass.getText().toString())) {
                /*
                 * WiFi密码不能为空
                 */
                showToast(getString(R.string.input_must_not_be_null));
                return;
            }
            if (TextUtils.isEmpty(mDataBinding.edWifiName.getText().toString())) {
                Toast.makeText(BleWifiActivity.this, R.string.input_must_not_be_null, Toast.LENGTH_SHORT).show();
                return;
            }
            //扫描到的那些， 用户输入的名称一样， 就返回那个
            String capabilities = "";
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = wifiManager.getScanResults();
            // The first scan result whose SSID equals the typed name wins; the comparison is exact
            // and case-sensitive.
            for (ScanResult s : results) {
                if (s.SSID.equals(mDataBinding.edWifiName.getText().toString())) {
                    capabilities = s.capabilities;
                    break;
                }
            }
            // WPA is tested before WEP, so a capabilities string such as "[WPA2-PSK-CCMP][ESS]"
            // gives 2, and one that lists both WPA and WEP also gives 2.
            if (capabilities.contains("WPA")) {
                wifiType = 2;
            } else if (capabilities.contains("WEP")) {
                wifiType = 1;
            } else {
                wifiType = 0;
            }
            Log.d(TAG, "onViewClicked: " + capabilities + "  " + wifiType);
            Log.d(TAG, "onViewClicked: ");
            // Routing depends on the "type" extra the caller supplied: "newType" goes to the QR
            // code tips screen with the product and device keys passed through.
            if (getIntent().getStringExtra("type").equals("newType")) {
                Intent intent = new Intent(BleWifiActivity.this, ScanQrCodeTipsActivity.class);
                intent.putExtra("wifiSSid", mDataBinding.edWifiName.getText().toString());
                intent.putExtra("wifiPwd", mDataBinding.edWifiPass.getText().toString());
                intent.putExtra("pk", getIntent().getStringExtra("pk"));
                intent.putExtra("dn", getIntent().getStringExtra("dn"));
                intent.putExtra("type", "newType");
                intent.putExtra("wifiType", wifiType);
                startActivity(intent);
                finish();
            }
            // Stored under the SSID so that updateSSID can fill this password in the next time the
            // phone is on the same network.
            saveWifiPassword(mDataBinding.edWifiName.getText().toString(), mDataBinding.edWifiPass.getText().toString());
            Intent intent = new Intent(BleWifiActivity.this, WifiScanActivity.class);
            intent.putExtra("wifiSSid", mDataBinding.edWifiName.getText().toString());
            intent.putExtra("wifiPwd", mDataBinding.edWifiPass.getText().toString());
            intent.putExtra("wifiType", wifiType);
            // For "add", the scan screen is started under request code 10002, and onActivityResult
            // closes this screen with RESULT_OK once it reports success; a SCAN_DEVICE event is
            // posted as well.
            if (getIntent().getStringExtra("type").equals("add")) {
                startActivityForResult(intent, 10002);
                EventBus.getDefault().post(new MyEvent(EventType.SCAN_DEVICE, null));
            } else if (getIntent().getStringExtra("type").equals("addToken")) {
                // For "addToken" the credentials go back to the caller without the type extra; for
                // any other value, the branch below copies the type into the result.
                setResult(RESULT_OK, intent);
                BleWifiActivity.this.finish();
            } else {
                intent.putExtra("type", getIntent().getStringExtra("type"));
                setResult(RESULT_OK, intent);
                BleWifiActivity.this.finish();
            }
        }
    };

    private final View.OnClickListener ivPassListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selected state of the eye icon drives whether the password field shows plain
            // text or masked text.
            mDataBinding.ivPass.setSelected(!mDataBinding.ivPass.isSelected());
            if (mDataBinding.ivPass.isSelected()) {
                //是选中状态
                mDataBinding.edWifiPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                //没选中
                mDataBinding.edWifiPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_CLASS_TEXT);
            }
            //设置光标一直在最后
            mDataBinding.edWifiPass.setSelection(mDataBinding.edWifiPass.getText().toString().trim().length());
        }
    };

    private final OnMultiClickListener ivSwitchListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            //wifi切换
            XXPermissions.with(BleWifiActivity.this)
                    .permission(Manifest.permission.ACCESS_WIFI_STATE)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {

                        // all is false when only some of the requested permissions were granted,
                        // so the settings screen opens only when both were granted.
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            if (!all) {
                                showToast(getString(R.string.permissions_not_all));
                                return;
                            }

                            if (XXPermissions.isGranted(BleWifiActivity.this, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // Request code 4641 is what makes onActivityResult read the SSID
                                // again once the user comes back from the system settings.
                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 4641);
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            // never is true when the user has permanently refused, so the
                            // permission prompt cannot be shown again and a different message is
                            // used.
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
     * A successful result under 10002 or 777 is passed on as RESULT_OK to this screen's caller.
     * The 4641 branch ignores the result code and just reads the SSID again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //确认配网成功
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            BleWifiActivity.this.finish();
        } else if (requestCode == 777 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            BleWifiActivity.this.finish();
        } else if (requestCode == 4641) {
            //手动连接WiFi
            getSSid();
        }
    }


    /**
     * Fills the name field from the phone's current Wi-Fi connection. If there is no active
     * network, or Wi-Fi in particular is not connected, both fields are cleared. The SSID is first
     * taken from the active network's extra info; when that is empty or "<unknown ssid>", it falls
     * back to WifiManager's connection info.
     */
    public void getSSid() {
        ConnectivityManager connectionManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectionManager.getActiveNetworkInfo();
        if (wifiNetworkInfo == null) {
            updateSSID("");
            return;
        }

        String ssid = wifiNetworkInfo.getExtraInfo();
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // An active network alone is not enough: when mobile data is active but Wi-Fi is not
        // connected, the fields are cleared instead of showing the extra info.
        if (mWifi.getState() != NetworkInfo.State.CONNECTED) {
            updateSSID("");
            return;
        }

        if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid)) {
            updateSSID(ssid);
        } else {
            // 如果上面方法获取的手机的wifi名称为null \ 或者ssid为unknown ssid的话 , 用另一个api试试看能不能取到
            WifiManager wifiManager =
                    (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo wi = wifiManager.getConnectionInfo();
                ssid = wi.getSSID();
                updateSSID(ssid);
            } catch (Exception e) {
                e.printStackTrace();
                // Shows the failure message on the UI thread, then the fields are cleared so no
                // stale SSID stays on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
                updateSSID("");
            }

        }

    }

    /**
     * @param ssid 设置ssid名称
     */
    public void updateSSID(@Nullable final String ssid) {
        // Empty or "<unknown ssid>" input clears both fields. Otherwise one pair of surrounding
        // double quotes is removed, as the platform quotes SSIDs: "\"Home\"" becomes Home, while
        // an unquoted name is kept as is.
        String wifiSSID;

        //WiFi名称不能为空
        if (TextUtils.isEmpty(ssid) || "<unknown ssid>".equals(ssid)) {
            mDataBinding.edWifiName.setText("");
            mDataBinding.edWifiName.setSelection(0);
            mDataBinding.edWifiPass.setText("");
        } else {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                wifiSSID = ssid.substring(1, ssid.length() - 1);
            } else {
                wifiSSID = ssid;
            }
            mDataBinding.edWifiName.setText("" + wifiSSID);
            mDataBinding.edWifiName.setSelection(mDataBinding.edWifiName.getText().length());
            // Fills in the password saved for this SSID, or an empty string when none was saved,
            // so the user does not have to retype it.
            mDataBinding.edWifiPass.setText(getWifiPassword(mDataBinding.edWifiName.getText().toString()));
        }
    }

    //通过wifi名称获取密码
    public String getWifiPassword(String ssid) {
        // Passwords are read from the "wifiConfig" store, keyed by SSID, and an SSID with no entry
        // yields "".
        SecuritySharedPreference preference = new SecuritySharedPreference(getApplicationContext(), "wifiConfig", Context.MODE_PRIVATE);
        String password = preference.getString(ssid, "");
        return password;
    }

    //保存ssid和password
    public void saveWifiPassword(String ssid,String password) {
        // Writing to the same SSID key replaces the password saved before; apply() writes in the
        // background without blocking the click handler.
        SecuritySharedPreference.SecurityEditor editor = new SecuritySharedPreference(getApplicationContext(), "wifiConfig", Context.MODE_PRIVATE).edit();
        editor.putString(ssid, password);
        editor.apply();
    }




}
