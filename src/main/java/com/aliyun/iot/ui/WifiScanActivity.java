package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.aliyun.iot.demo.databinding.ActWifiCodeBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.tool.BitmapUtil;
import com.example.tool.tool.DensityUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

/**
 * desc   : 摄像机扫码配网
 * Shows the Wi-Fi name and password from the extras wifiSSid, wifiPwd and wifiType (0 open,
 * 1 WEP, 2 WPA) as a QR code for the camera to scan. "Next" answers RESULT_OK.
 */
public class WifiScanActivity extends BaseActivity {
    private ActWifiCodeBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_wifi_code);
        initView();
        initListener();
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        String content = wifiCode(getIntent().getStringExtra("wifiSSid"), getIntent().getStringExtra("wifiPwd"),
                getIntent().getIntExtra("wifiType", 0));
        int size = DensityUtil.dip2px(this, 260);
        mDataBinding.ivQrCode.setImageBitmap(BitmapUtil.createQRCodeBitmap(content, size, size, "UTF-8", "L", "2", Color.BLACK, Color.WHITE));
    }

    private void initListener() {
        mDataBinding.tvNext.setOnClickListener(tvNextListener);
    }

    //听到提示音，下一步
    private final OnMultiClickListener tvNextListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * The common Wi-Fi QR text, e.g. "WIFI:T:WPA;S:Home;P:12345678;;". The characters \ ; , : and "
     * in the name and password are escaped with a backslash.
     */
    private static String wifiCode(String ssid, String pwd, int wifiType) {
        String type = wifiType == 2 ? "WPA" : wifiType == 1 ? "WEP" : "nopass";
        return "WIFI:T:" + type + ";S:" + escape(ssid) + ";P:" + escape(pwd) + ";;";
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }
}
