package com.aliyun.iot.ilop.page.message;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aliyun.iot.ui.MainActivity;
import com.example.tool.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts MainActivity and closes, so no empty landing screen stays behind it or is
        // recreated to start MainActivity again.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
