/*
 * Displays the Asus router configuration instructions from its layout, and is opened through
 * ARouter by the path in its @Route annotation, which the brand picker requests. onCreate binds
 * the layout, styles the system bar, attaches a listener to the first image and registers on the
 * default EventBus, whose FINISH event closes the screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActWifiRouterAsusBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 华硕路由器配置说明
 *
 */
@Route(path = "/app/WifiRouterAsusActivity")
public class WifiRouterAsusActivity extends BaseActivity {
    private ActWifiRouterAsusBinding mDataBinding;
    private Handler handler = new Handler(Looper.myLooper());
    private OnMultiClickListener ivImg1Listener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initListener run, since initListener reads
        // ivImg1 from it.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_wifi_router_asus);
        initView();
        initListener();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread; a null event or any type except FINISH leaves the screen open.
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
        mDataBinding.ivImg1.setOnClickListener(ivImg1Listener);
    }
}
