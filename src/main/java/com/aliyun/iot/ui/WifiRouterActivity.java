/*
 * Shows a router-brand picker: onCreate binds the layout, fills a tips text view from an HTML
 * string resource and attaches one click listener per brand. Each listener asks ARouter to open
 * that brand's instruction screen by path. The activity also registers itself on the default
 * EventBus, so a FINISH event posted elsewhere closes it along with the instruction screens, which
 * handle the same event.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.ActWifiRouterBinding;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 路由器类型选择
 */
@Route(path = "/app/WifiRouterActivity")
public class WifiRouterActivity extends BaseActivity {
    private ActWifiRouterBinding mDataBinding;
    private Handler handler = new Handler(Looper.myLooper());
    private OnMultiClickListener tvRouterNetgearListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WifiRouterNetgearActivity").navigation();
        }
    };
    private OnMultiClickListener tvRouterAsusListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WifiRouterAsusActivity").navigation();
        }
    };
    private OnMultiClickListener tvRouterDLinkListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WifiRouterDLinkActivity").navigation();
        }
    };
    private OnMultiClickListener tvRouterTpLinkListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance().build("/app/WifiRouterTPLinkActivity").navigation();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns its binding; must run before initView and initListener,
        // which reach views through mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_wifi_router);
        initView();
        initListener();

        // EventBus throws if an object registers twice, so the check keeps a repeated call
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN mode delivers on the UI thread, so finish can be called directly; null events and types
     * other than FINISH are ignored.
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
        // Html.fromHtml turns the markup in the tool module's string resource into styled text.
        mDataBinding.tvHtml.setText(Html.fromHtml(getResources().getString(com.example.tool.R.string.router_setting_tips)));
    }

    private void initListener() {
        mDataBinding.tvRouterNetgear.setOnClickListener(tvRouterNetgearListener);
        mDataBinding.tvRouterAsus.setOnClickListener(tvRouterAsusListener);
        mDataBinding.tvRouterDLink.setOnClickListener(tvRouterDLinkListener);
        mDataBinding.tvRouterTpLink.setOnClickListener(tvRouterTpLinkListener);
    }
}
