/*
 * onCreate builds the binding, and initView picks selectModel and shows the defaults: the first
 * voice and speed 50. getData then asks the camera and overwrites those values when it answers.
 * btNext sends the three fields back and closes the screen only when the reply's code is 200. A
 * FINISH event on the EventBus also closes the screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActTtsVigilanceBinding;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.Constants;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义报警声
 * The text the camera speaks when it alarms, with its voice and speed. It is kept on the camera
 * as the AlarmAudioRecord property {"Text", "Voice", "Speed"}. With child devices the first child
 * is the one set, as on AlarmModeActivity.
 */
@Route(path = "/app/DiyAlertActivity")
public class DiyAlertActivity extends BaseActivity {
    private ActTtsVigilanceBinding mDataBinding;

    /**
     * Filled from the "deviceModel" extra; initView dereferences it, so it must be set by the time
     * onCreate runs.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * Chosen once in initView; both the read in getData and the write in btNextListener use its
     * iotId.
     */
    public DeviceModel selectModel;

    /**
     * Loaded in initView. The range check on the camera's Voice in getData is made against its
     * length.
     */
    private String[] voices;
    /**
     * Index into voices.
     */
    private int voice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_tts_vigilance);
        initView();
        initListener();
        // Runs after initView because the request needs selectModel and the reply handling needs
        // voices.
        getData();
        // The check keeps EventBus from being asked to register this activity a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        // A device with children sends its settings to the first child; childDevices must be
        // non-null here.
        selectModel = deviceModel.childDevices.size() != 0 ? deviceModel.childDevices.get(0) : deviceModel;
        mDataBinding.setModel(selectModel);
        voices = getResources().getStringArray(R.array.tts_voice_types);
        // voice is still 0 here, so the first voice name shows until the camera answers.
        mDataBinding.soundType.setRightText(voices[voice]);
        mDataBinding.soundSpeed.setProgress(50);
    }

    private void initListener() {
        mDataBinding.soundType.setOnClickListener(soundTypeListener);
        mDataBinding.btNext.setOnClickListener(btNextListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event != null) {
            switch (event.getTYPE()) {
                case FINISH:
                    finish();
                    break;
            }
        }
    }

    /**
     * Shows what the camera holds now; a camera that has none keeps the defaults.
     */
    private void getData() {
        IPCManager.getInstance().getDevice(selectModel.getIotId()).getProperties(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object data) {
                // On a failed or empty reply the defaults from initView stay on screen.
                if (!success || data == null) {
                    return;
                }
                // Expected shape: {"data": {AlarmAudioRecord: {"value": {"Text", "Voice",
                // "Speed"}}}}.
                JSONObject reply = JSONObject.parseObject(String.valueOf(data));
                JSONObject item = reply.getJSONObject("data") == null ? null : reply.getJSONObject("data").getJSONObject(Constants.AlarmAudioRecord);
                // The instanceof test also rejects a missing value, so a property never set keeps
                // the defaults.
                if (item == null || !(item.get("value") instanceof JSONObject)) {
                    return;
                }
                JSONObject alert = item.getJSONObject("value");
                mDataBinding.editText.setText(alert.getString("Text"));
                // A Voice outside the array keeps the current choice; for example, 5 with three
                // voices is ignored.
                if (alert.getIntValue("Voice") >= 0 && alert.getIntValue("Voice") < voices.length) {
                    voice = alert.getIntValue("Voice");
                    mDataBinding.soundType.setRightText(voices[voice]);
                }
                // getIntValue gives 0 when Speed is missing, so the slider then drops to 0.
                mDataBinding.soundSpeed.setProgress(alert.getIntValue("Speed"));
            }
        });
    }

    private OnMultiClickListener soundTypeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // Opens with the current voice marked; a pick updates both the index and the label.
            DialogUtil.showListDiaLog(DiyAlertActivity.this, getString(R.string.tts_voice), voices, voice,
                    new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            voice = position;
                            mDataBinding.soundType.setRightText(voices[voice]);
                        }
                    });
        }
    };

    private OnMultiClickListener btNextListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The text is trimmed first, so text that is only spaces counts as empty and is
            // refused.
            String text = mDataBinding.editText.getText() == null ? "" : mDataBinding.editText.getText().toString().trim();
            if (text.isEmpty()) {
                showToast(getString(R.string.input_must_not_be_null));
                return;
            }
            // The keys match the ones getData reads, so a saved alert comes back unchanged the
            // next time the screen opens.
            JSONObject alert = new JSONObject();
            alert.put("Text", text);
            alert.put("Voice", voice);
            alert.put("Speed", mDataBinding.soundSpeed.getProgress());
            Map<String, Object> requestData = new HashMap<>();
            requestData.put(Constants.AlarmAudioRecord, alert);
            IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(requestData, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object result) {
                    // The save counts only if the callback succeeded and the reply's code is 200.
                    // Anything else shows the network error and leaves the screen open for another
                    // try.
                    if (success && result != null && JSONObject.parseObject(String.valueOf(result)).getIntValue("code") == 200) {
                        showToast(getString(R.string.set_success));
                        finish();
                    } else {
                        showToast(getString(R.string.network_error));
                    }
                }
            });
        }
    };
}
