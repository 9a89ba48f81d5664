/*
 * Screen where the user adjusts a line drawn over a device snapshot and saves it to the camera as
 * a line-crossing detection property. onCreate binds the layout, loads the cached snapshot for the
 * device's iotId into the line view, wires the reset, direction and save buttons, and registers
 * for EventBus events. Saving converts the line view's two points into the device's coordinate
 * space and sends them through IPCManager. The outcome is reported with toasts posted through the
 * UI handler, and a save the device confirms is also cached per iotId.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActCrossLineBinding;
import com.bumptech.glide.Glide;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.CrossLineDetectBean;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.example.tool.tool.SpUtil;
import com.example.tool.tool.Utils;
import com.google.gson.Gson;
import com.seculink.lite.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 越界区域设置
 */
@Route(path = "/app/CrossLineActivity")
public class CrossLineActivity extends BaseActivity {
    private ActCrossLineBinding mDataBinding;
    /**
     * Filled by the generated ARouter injector from the "deviceModel" intent extra; it stays null
     * if no SerializationService is available.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * Built when the activity object is constructed, so it is bound to that thread's looper; the
     * device callback posts its toasts through it.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_cross_line);
        // initData reads deviceModel.getIotId(), so deviceModel must already be injected by this
        // point.
        initData();
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        // The snapshot source is read from preferences under a key derived from the iotId, with an
        // empty string as the default when nothing is stored.
        Glide.with(this).asBitmap().load(SpUtil.getString(this, Utils.getDevSnapKey(deviceModel.getIotId()), ""))
                .into(mDataBinding.lineViewItem.getPic());
        mDataBinding.lineViewItem.setIotId(deviceModel.getIotId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) return;
        // Only FINISH is handled; every other event type is ignored.
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true,Color.WHITE,false);
    }

    private void initListener() {
        mDataBinding.itemReset.setOnClickListener(itemResetListener);
        mDataBinding.alarmDirectionItem.setOnClickListener(alarmDirectionItemListener);
        mDataBinding.tvSave.setOnClickListener(tvSaveListener);
    }

    private ViewTreeObserver.OnPreDrawListener layoutItemListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            mDataBinding.layoutItem.getViewTreeObserver().removeOnPreDrawListener(this);
            int with = mDataBinding.layoutItem.getWidth();
            int height = with / 16 * 9;
            Log.e("区域", with + "");
            Log.e("区域", height + "");
            setViewLayoutParams(mDataBinding.lineViewItem, with, height);
            return true;
        }
    };

    private OnMultiClickListener itemResetListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The reset is done by hiding the line view and then displaying it again.
            mDataBinding.lineViewItem.hide();
            mDataBinding.lineViewItem.display();
        }
    };

    private OnMultiClickListener alarmDirectionItemListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            mDataBinding.lineViewItem.changeDirection();
        }
    };

    private OnMultiClickListener tvSaveListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            Map<String, Object> properties = new HashMap<String, Object>();

            final CrossLineDetectBean crossLineDetectBean = new CrossLineDetectBean();
            // Detection is always sent as enabled, and the direction is fixed at 0 below.
            crossLineDetectBean.setEnable(1);
            // Scales from a 1024x576 view space to the device's 640x360 space, truncating to int;
            // for example, x 512 becomes 320 and y 288 becomes 180. The bean's start fields take
            // getEp() and its end fields take getSp().
            crossLineDetectBean.setStartX((int) (mDataBinding.lineViewItem.getEp().x / 1024f * 640f));
            crossLineDetectBean.setStartY((int) (mDataBinding.lineViewItem.getEp().y / 576f * 360f));
            crossLineDetectBean.setEndX((int) (mDataBinding.lineViewItem.getSp().x / 1024f * 640f));
            crossLineDetectBean.setEndY((int) (mDataBinding.lineViewItem.getSp().y / 576f * 360f));
            crossLineDetectBean.setDirection(0);

            properties.put("CrossLineDetect", crossLineDetectBean);

            // The result arrives in onComplete, which routes all toasts through uiHandler instead
            // of showing them directly.
            IPCManager.getInstance().getDevice(deviceModel.getIotId()).setProperties(properties, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    if (success) {
                        // The bitmap is saved as soon as the call reports success, before the
                        // response code is checked.
                        mDataBinding.lineViewItem.SaveBitmap(deviceModel.getIotId());

                        // A null or empty result, or one without a "code" key, produces no toast
                        // and caches nothing.
                        if (result != null && !"".equals(String.valueOf(result))) {
                            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(result));
                            if (jsonObject.containsKey("code")) {
                                if (jsonObject.getInteger("code") != 200) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CrossLineActivity.this, R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    // Only a code of 200 caches the sent bean as JSON for this
                                    // iotId.
                                    SharePreferenceManager.getInstance().setCrossLineDetect(deviceModel.getIotId(), new Gson().toJson(crossLineDetectBean));
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(CrossLineActivity.this, R.string.mofify_succeed, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CrossLineActivity.this, R.string.mofify_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
    };
}
