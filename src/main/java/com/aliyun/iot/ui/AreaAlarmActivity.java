/*
 * Screen where the user marks an alarm region over a device image and saves it to the device.
 * onCreate loads the image background keyed by the device's iotId. Once the container is laid out,
 * the drawing view is sized to 16:9 of the container's width. Reset clears the drawn points. Save
 * scales four points into a 640x360 space and sends them as the "RegionDetect" property, then
 * shows a toast on the main thread with the result. A FINISH event on the EventBus closes the
 * screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActAreaAlarmBinding;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.AreaPointBean;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/AreaAlarmActivity")
public class AreaAlarmActivity extends BaseActivity {
    /**
     * Filled from the "deviceModel" extra by the ARouter injector. initData and the save listener
     * both dereference it, so it must be non-null by the time onCreate runs initData.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread. Device
     * callbacks post their toasts through it because they may arrive on another thread.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());

    private ActAreaAlarmBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_area_alarm);
        initData();
        initView();
        initListener();


        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        mDataBinding.areaView.setBackground(deviceModel.getIotId());
    }

    /**
     * Only FINISH is handled, and every other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) return;
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    // layout 绘制完成后的Listener
    private ViewTreeObserver.OnPreDrawListener layoutItemListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so the sizing runs on the first pre-draw pass
            // only. Without this, every later draw would set the layout params again.
            mDataBinding.layoutItem.getViewTreeObserver().removeOnPreDrawListener(this);
            int width = mDataBinding.layoutItem.getWidth();
            // Integer division happens before the multiply, so height can fall a few pixels short
            // of exact 16:9. For example, a width of 1080 gives 1080/16 = 67, then 67*9 = 603
            // rather than 607.5.
            int height = width / 16 * 9;
            Log.e("区域", width + "");
            Log.e("区域", height + "");
            setViewLayoutParams(mDataBinding.areaView, width, height);
            // Returning true lets the current draw pass go ahead.
            return true;

        }
    };


    private void initListener() {
        // The listener is attached here so the area view is sized only after layoutItem has a
        // measured width.
        mDataBinding.layoutItem.getViewTreeObserver().addOnPreDrawListener(layoutItemListener);
        mDataBinding.itemReset.setOnClickListener(itemResetListener);
        mDataBinding.tvSave.setOnClickListener(tvSaveListener);
    }

    private OnMultiClickListener itemResetListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            mDataBinding.areaView.reSet();
        }
    };

    private OnMultiClickListener tvSaveListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The returned bitmap is discarded.
            mDataBinding.areaView.getBitmap();

            List<PointF> point = mDataBinding.areaView.getPoint();

            Map<String, Object> map = new HashMap<>();
            AreaPointBean bean = new AreaPointBean();
            int viewWidth = mDataBinding.areaView.getWidth();
            int bitmapWidth = mDataBinding.areaView.getBitmapWidth();
            int bitmapHeight = mDataBinding.areaView.getBitmapHeight();

            bean.setEnable(1);
            // Points 0 to 3 are taken as left-top, right-top, right-bottom and left-bottom, so the
            // list must hold at least four points. Each coordinate is divided by the bitmap size
            // as a float, then scaled to 640 wide or 360 high and truncated. For example, x = 540
            // on a 1080-wide bitmap gives 0.5*640 = 320.
            bean.setLeftTop_X((int) (point.get(0).x / bitmapWidth * 640));
            bean.setLeftTop_Y((int) (point.get(0).y / bitmapHeight * 360));
            bean.setRightTop_X((int) (point.get(1).x / bitmapWidth * 640));
            bean.setRightTop_Y((int) (point.get(1).y / bitmapHeight * 360));
            bean.setRightBottom_X((int) (point.get(2).x / bitmapWidth * 640));
            bean.setRightBottom_Y((int) (point.get(2).y / bitmapHeight * 360));
            bean.setLeftBottom_X((int) (point.get(3).x / bitmapWidth * 640));
            bean.setLeftBottom_Y((int) (point.get(3).y / bitmapHeight * 360));

            // The bean goes out under the single "RegionDetect" key, with enable set to 1.
            map.put("RegionDetect", bean);
            IPCManager.getInstance().getDevice(deviceModel.getIotId()).setProperties(map, new IPanelCallback() {
                @Override
                public void onComplete(boolean b, @androidx.annotation.Nullable Object o) {
                    // On success, an empty or null reply returns without any toast. A reply
                    // without a "code" key also shows nothing. Code 200 shows success, and any
                    // other code shows failure. A reply that cannot be parsed as JSON is caught
                    // below and only printed.
                    if (b) {
                        if (o == null || "".equals(String.valueOf(o))) return;
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                            if (jsonObject.containsKey("code")) {
                                if (jsonObject.getInteger("code") == 200) {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(R.string.mofify_succeed));
                                        }
                                    });
                                } else {
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(R.string.mofify_failed));
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A false flag means the call failed, so the failure toast is posted to
                        // the main thread.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(getString(R.string.mofify_failed));
                            }
                        });

                    }
                }
            });
        }
    };
}
