/*
 * Shows the tips for scan-based network setup; Next opens WifiScanActivity, copies the three Wi-Fi
 * extras this screen received onto the new intent and closes this one.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.example.tool.base.BaseActivity;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

/**
 * desc   : 扫码配网提示
 * Tells the user how the camera scans the code, then opens WifiScanActivity with the Wi-Fi
 * extras it was given (wifiSSid, wifiPwd, wifiType).
 */
public class ScanQrCodeTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_qr_code_tips);
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        // Next only responds through OnMultiClickListener.
        findViewById(R.id.tv_next).setOnClickListener(tvNextListener);
    }

    private final OnMultiClickListener tvNextListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            Intent intent = new Intent(ScanQrCodeTipsActivity.this, WifiScanActivity.class);
            intent.putExtra("wifiSSid", getIntent().getStringExtra("wifiSSid"));
            intent.putExtra("wifiPwd", getIntent().getStringExtra("wifiPwd"));
            // A missing wifiType is passed on as 0.
            intent.putExtra("wifiType", getIntent().getIntExtra("wifiType", 0));
            startActivity(intent);
            // Finishing here means back from WifiScanActivity skips the tips.
            finish();
        }
    };
}
