/*
 * Settings screen for one camera channel: image flip, on-screen name, audio output volume and
 * preset positions. Each onResume picks the target device into selectModel, using the first child
 * device if there are any and the device itself otherwise. It then fills the controls from values
 * cached in SharePreferenceManager. Flip, name and volume changes go through DeviceController.
 * Preset invoke and add go through the IPCManager device panel. All callbacks post their UI work
 * onto handler.
 */
package com.aliyun.iot.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.demo.databinding.ActBaseSettingBinding;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.seculink.lite.R;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/BaseSettingActivity")
public class BaseSettingActivity extends BaseActivity {
    /**
     * Injected from the "deviceModel" extra. onResume reads its childDevices list, so the field
     * and that list must be non-null by then.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    /**
     * The device that every control on this screen acts on. It is set by setData on each onResume
     * and read by all the listeners.
     */
    public DeviceModel selectModel;

    private ActBaseSettingBinding mDataBinding;

    private DeviceController deviceController = new DeviceController();

    /**
     * Created on the main thread, so posted Runnables can touch views and show toasts.
     */
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_base_setting);
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no children, the device itself is used. Otherwise only the child at index 0 is
        // chosen, and other children are never selected here.
        if (deviceModel.childDevices.size() == 0) {
            setData(deviceModel);
        } else {
            setData(deviceModel.childDevices.get(0));
        }
    }

    /**
     * The parameter shadows the deviceModel field. Every value shown comes from the local
     * preference store keyed by iotId, not from a fresh query to the device. A stored flip value
     * of 1 turns the switch on.
     */
    private void setData(DeviceModel deviceModel) {
        selectModel = deviceModel;
        mDataBinding.ivSwitch.setSelected(SharePreferenceManager.getInstance().getImageFlip(deviceModel.getIotId()) == 1);
        mDataBinding.tvOsdName.setText(SharePreferenceManager.getInstance().getCustom_IPCOSD_Name(deviceModel.getIotId()));
        mDataBinding.seekBar.setProgress(SharePreferenceManager.getInstance().getAOVolumeSize(deviceModel.getIotId()));
    }

    /**
     * Closes the screen on a FINISH event; other event types are ignored.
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

    private void initListener() {
        mDataBinding.ivSwitch.setOnClickListener(ivSwitchListener);
        mDataBinding.seekBar.setOnSeekBarChangeListener(seekBarListener);
        mDataBinding.tvEditName.setOnClickListener(tvEditNameListener);
        // Preset invoke first hides the keyboard. An empty field is ignored. Otherwise the text
        // must parse as an int, because parseInt throws for input such as "1a" and nothing here
        // catches it.
        mDataBinding.btPresetInvoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                if (!"".equals(Objects.requireNonNull(mDataBinding.etPreset.getText()).toString())) {
                    int presetId = Integer.parseInt(mDataBinding.etPreset.getText().toString());
                    IPCManager.getInstance().getDevice(selectModel.getIotId()).changePresetLocation(presetId, new IPanelCallback() {
                        @Override
                        public void onComplete(boolean b, @androidx.annotation.Nullable Object o) {
                            if (b) {
                                // The reply is parsed into an IoTResponse. Only code 200 gives a
                                // toast; a false flag or any other code shows nothing.
                                IoTResponse res = JSON.parseObject(o.toString()).toJavaObject(IoTResponse.class);
                                if (res.getCode() == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(BaseSettingActivity.this, com.example.tool.R.string.set_success, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
        // Mirrors the invoke button but calls addPresetLocation with the same preset id taken from
        // etPreset.
        mDataBinding.btPresetAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                if (!"".equals(Objects.requireNonNull(mDataBinding.etPreset.getText()).toString())) {
                    int presetId = Integer.parseInt(mDataBinding.etPreset.getText().toString());
                    IPCManager.getInstance().getDevice(selectModel.getIotId()).addPresetLocation(presetId, new IPanelCallback() {
                        @Override
                        public void onComplete(boolean b, @androidx.annotation.Nullable Object o) {
                            if (b) {
                                IoTResponse res = JSON.parseObject(o.toString()).toJavaObject(IoTResponse.class);
                                if (res.getCode() == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(BaseSettingActivity.this, com.example.tool.R.string.set_success, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    private OnMultiClickListener ivSwitchListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // The switch flips at once, before the request is sent. On both success and error it
            // is then reset from the stored flip value, so its final state is whatever
            // SharePreferenceManager holds.
            mDataBinding.ivSwitch.setSelected(!mDataBinding.ivSwitch.isSelected());
            // A selected switch is sent as 1 and an unselected one as 0.
            deviceController.setDeviceImageFlipState(selectModel.getIotId(), mDataBinding.ivSwitch.isSelected() ? 1 : 0, new HttpResultInterface() {
                @Override
                public void onSuccess(Object message) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.ivSwitch.setSelected(SharePreferenceManager.getInstance().getImageFlip(selectModel.getIotId()) == 1);
                            showToast(getString(R.string.mofify_succeed));
                        }
                    });
                }

                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.ivSwitch.setSelected(SharePreferenceManager.getInstance().getImageFlip(selectModel.getIotId()) == 1);
                            showToast(getString(R.string.network_error));
                        }
                    });
                }

                // The message is cast to String, so it must be one.
                @Override
                public void onMSG(Object object) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast((String) object);
                        }
                    });
                }
            });

        }
    };

    private OnMultiClickListener tvEditNameListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            DialogUtil.showEditDiaLog(BaseSettingActivity.this, getString(com.example.tool.R.string.channel_name), SharePreferenceManager.getInstance().getCustom_IPCOSD_Name(selectModel.getIotId()), new DialogUtil.OnEditClickListener() {
                @Override
                public void onEditClick(String content) {
                    // Only a fully empty name is skipped; whitespace-only text is still sent.
                    if (content.isEmpty()) return;

                    deviceController.setDeviceOSDName(selectModel.getIotId(), content, new HttpResultInterface() {
                        @Override
                        public void onSuccess(Object message) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // After success, the label is reloaded from the preference
                                    // store rather than set from content.
                                    mDataBinding.tvOsdName.setText(SharePreferenceManager.getInstance().getCustom_IPCOSD_Name(selectModel.getIotId()));
                                    showToast(getString(R.string.mofify_succeed));
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(R.string.network_error));
                                }
                            });
                        }

                        @Override
                        public void onMSG(Object object) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast((String) object);
                                }
                            });

                        }
                    });
                }
            });
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress changes are not sent while dragging. Only onStopTrackingTouch sends, so each
        // drag gesture makes one request.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            deviceController.setDeviceAOVolumeSize(selectModel.getIotId(), progress, new HttpResultInterface() {
                @Override
                public void onSuccess(Object message) {

                }

                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On error, the bar rolls back to the stored volume, so the display
                            // matches the last known value.
                            mDataBinding.seekBar.setProgress(SharePreferenceManager.getInstance().getAOVolumeSize(selectModel.getIotId()));
                            showToast(getString(R.string.network_error));
                        }
                    });
                }

                @Override
                public void onMSG(Object object) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast((String) object);
                        }
                    });

                }
            });
        }
    };
}
