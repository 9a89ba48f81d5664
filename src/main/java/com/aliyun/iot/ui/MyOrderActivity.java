/*
 * Shows the order screen reached through the ARouter path, binding the act_my_order layout and
 * setting a white system bar. It subscribes to EventBus on create, and a FINISH event, such as the
 * one LoginActivity posts in onCreate, closes it.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActMyOrderBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/MyOrderActivity")
public class MyOrderActivity extends BaseActivity {

    private ActMyOrderBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_my_order);

        initView();
        initListener();
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread so finish() runs there; null events and types other than FINISH
     * are ignored.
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
