/*
 * onCreate sets the act_h5 layout through data binding. initView then turns on JavaScript and DOM
 * storage and loads the "url" extra into the WebView. The activity also subscribes on the default
 * EventBus, so a FINISH MyEvent posted elsewhere closes it on the main thread. The back key walks
 * back through the page history first.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActH5Binding;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a web page (user agreement, privacy policy, banner links). Opened through this route with
 * the page address as the "url" string extra.
 */
@Route(path = "/app/H5Activity")
public class H5Activity extends BaseActivity {

    private ActH5Binding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_h5);
        initView();
        // The isRegistered check keeps register from running twice for the same subscriber, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        // Only FINISH has an effect; every other event type is ignored.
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
        WebSettings settings = mDataBinding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links inside the page open in this WebView instead of the phone's browser.
        mDataBinding.webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without an address the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            mDataBinding.webview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first page canGoBack is false, so Back goes to the usual handling in super
        // instead of the page history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mDataBinding.webview.canGoBack()) {
            mDataBinding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
