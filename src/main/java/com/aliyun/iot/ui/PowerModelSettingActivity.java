/*
 * Shows and changes the power mode of a device. Each onResume picks the first child device if
 * there is one, or else the device itself. setData then fills two parallel lists of mode names and
 * tips and shows the mode saved for that device's iotId in shared preferences. Tapping the item
 * opens a list dialog; the chosen index is sent to the device as its PowerMode property. A reply
 * whose code is 200 stores the index and refreshes the texts on the main thread. A FINISH event
 * closes the screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActPowerModelSettingBinding;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/PowerModelSettingActivity")
public class PowerModelSettingActivity extends BaseActivity {
    private ActPowerModelSettingBinding mDataBinding;
    /**
     * Bound to the main looper, so device callbacks update views on the main thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * The device whose mode is shown and set; it is assigned only in setData from onResume, and
     * both the click listener and setLowPowerMode read its iotId.
     */
    public DeviceModel selectModel;

    /**
     * Indexed by the stored mode: 0 gives low_power_model_3 with low_power_tips_3, and 1 gives
     * low_power_model_1 with low_power_tips_5.
     */
    private List<String> lowPowerMode = new ArrayList<>();
    private List<String> lowPowerModeTps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_power_model_setting);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // deviceModel and its childDevices must be set by injection before this runs. A device
        // with two children shows and sets the first child's mode.
        if (deviceModel.childDevices.size() != 0) {
            setData(deviceModel.childDevices.get(0));
        } else {
            setData(deviceModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }


    private void setData(DeviceModel selectModel) {
        // Both lists are cleared first because onResume can run many times; this keeps exactly two
        // entries in each.
        lowPowerMode.clear();
        lowPowerMode.add(getResources().getString(R.string.low_power_model_3));
        lowPowerMode.add(getResources().getString(R.string.low_power_model_1));


        lowPowerModeTps.clear();
        lowPowerModeTps.add(getResources().getString(R.string.low_power_tips_3));
        lowPowerModeTps.add(getResources().getString(R.string.low_power_tips_5));
        this.selectModel = selectModel;
        Log.e("功耗模式", SharePreferenceManager.getInstance().getPowerMode(this.selectModel.getIotId()) + "");
        // Only stored modes 0 and 1 have texts; any other stored value leaves the item and tip
        // text as they were.
        if(SharePreferenceManager.getInstance().getPowerMode(this.selectModel.getIotId())>=0&&SharePreferenceManager.getInstance().getPowerMode(this.selectModel.getIotId())<2){
            mDataBinding.itemPowerModel.setRightText(lowPowerMode.get(SharePreferenceManager.getInstance().getPowerMode(this.selectModel.getIotId())));
            mDataBinding.tvPowerModelTips.setText(lowPowerModeTps.get(SharePreferenceManager.getInstance().getPowerMode(this.selectModel.getIotId())));
        }


    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {
        mDataBinding.itemPowerModel.setOnClickListener(itemPowerModelListener);
    }

    private OnMultiClickListener itemPowerModelListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The dialog lists the two mode names and preselects the stored mode; the index chosen
            // is sent as the new mode.
            DialogUtil.showListDiaLog(PowerModelSettingActivity.this, getString(R.string.power_model), lowPowerMode, SharePreferenceManager.getInstance().getPowerMode(selectModel.getIotId()), new DialogUtil.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    setLowPowerMode(pos);
                }
            });
        }
    };


    private void setLowPowerMode(int power) {
        Map<String, Object> items = new HashMap<>();
        // The list index itself is the PowerMode value sent, so the list order must match the
        // device's mode numbers.
        items.put("PowerMode", power);
        IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(items, new IPanelCallback() {
            @Override
            public void onComplete(boolean b, final Object o) {
                // Posting to handler moves the view updates onto the main thread, whatever thread
                // the device callback uses.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Needs a success flag and a non-empty reply. A reply with code 200 saves
                        // the mode; a reply with code 500 shows a failure toast; a reply without
                        // "code" changes nothing. A parse error is only logged.
                        if (b && o != null && !"".equals(String.valueOf(o))) {
                            try {
                                JSONObject jsonObject = JSONObject.parseObject(String.valueOf(o));
                                if(jsonObject.containsKey("code")){
                                    if(jsonObject.getInteger("code")!=200)
                                    {
                                        Toast.makeText(PowerModelSettingActivity.this,com.seculink.lite.R.string.mofify_failed,Toast.LENGTH_SHORT).show();
                                    }else {

                                        // The mode is saved first and then read back, so the
                                        // labels show the stored index.
                                        SharePreferenceManager.getInstance().setPowerMode(selectModel.getIotId(), power);
                                        mDataBinding.itemPowerModel.setRightText(lowPowerMode.get(SharePreferenceManager.getInstance().getPowerMode(selectModel.getIotId())));
                                        mDataBinding.tvPowerModelTips.setText(lowPowerModeTps.get(SharePreferenceManager.getInstance().getPowerMode(selectModel.getIotId())));
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

}
