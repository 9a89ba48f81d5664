/*
 * Displays the D-Link router configuration instructions, opened via ARouter at the path in its
 * @Route annotation. It follows the same lifecycle as the Asus screen: bind the layout, style the
 * system bar, then register on the default EventBus so that a FINISH event ends it.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActWifiRouterDLinkBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : D-Link路由器配置说明
 *
 */
@Route(path = "/app/WifiRouterDLinkActivity")
public class WifiRouterDLinkActivity extends BaseActivity {
    private ActWifiRouterDLinkBinding mDataBinding;
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_wifi_router_d_link);
        initView();
        initListener();

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread; only FINISH acts, closing this screen.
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

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);

    }

    private void initListener() {

    }
}
