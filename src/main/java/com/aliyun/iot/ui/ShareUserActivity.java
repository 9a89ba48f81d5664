/*
 * Shares a device with another account, addressed by phone number or email. The share button sends
 * the device's iotId plus each child's iotId, the typed account, and the text shown in tvCode in
 * phone mode or null in email mode. tvMode switches between the modes through its selected state.
 * tvCode starts CountrySelectActivity with request code 17, and its result is written back into
 * tvCode. Server replies are shown on the main thread through handler, and either a successful
 * share or a FINISH event closes the screen.
 */
package com.aliyun.iot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.iot.demo.databinding.ActShareUserBinding;
import com.example.tool.R;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/ShareUserActivity")
public class ShareUserActivity extends BaseActivity {

    private ActShareUserBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    /**
     * Set by the ARouter injector from the "deviceModel" extra. When it is null, the request goes
     * out with an empty id list and the success toast uses an empty name.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * Created on the main thread with the activity, so posting to it brings network callbacks back
     * to the UI thread.
     */
    private Handler handler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_share_user);
        initData();
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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

    private void initData() {

    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        showInputManager(mDataBinding.edContent);
    }

    private OnMultiClickListener tvShareListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Only an empty field is stopped here; any other text is sent exactly as typed.
            if (mDataBinding.edContent.getText().toString().isEmpty()) {
                showToast(getString(R.string.input_must_not_be_null));
                return;
            }
            // The list holds the parent id followed by each child id. For example, a device with
            // two children yields three ids.
            List<String> iotIds = new ArrayList<>();
            if (ShareUserActivity.this.deviceModel != null) {
                iotIds.add(ShareUserActivity.this.deviceModel.getIotId());
            }
            if (deviceModel != null && deviceModel.childDevices.size() != 0) {
                for (int i = 0; i < deviceModel.childDevices.size(); i++) {
                    iotIds.add(deviceModel.childDevices.get(i).getIotId());
                }
            }
            // A selected tvMode means email sharing, so no country code is passed. Otherwise the
            // current tvCode text goes along with the phone number.
            deviceController.shareDevice(iotIds, mDataBinding.edContent.getText().toString(), mDataBinding.tvMode.isSelected() ? null : mDataBinding.tvCode.getText().toString(), new HttpResultInterface() {
                @Override
                public void onError() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.share_failed));
                        }
                    });
                }

                @Override
                public void onMSG(final Object object) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A server message opens a dialog titled with the share-failed text,
                            // unlike onError, which only shows a toast.
                            DialogUtil.showMessageDiaLog(ShareUserActivity.this,
                                    getString(R.string.share_failed),
                                    (String) object,
                                    getString(com.seculink.lite.R.string.i_know));
                        }
                    });
                }

                @Override
                public void onSuccess(Object object) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The account is read from the field when the reply arrives, so the
                            // toast names whatever the field holds at that moment.
                            showToast(getString(R.string.share_succeed, deviceModel != null ? deviceModel.getName() : "", mDataBinding.edContent.getText().toString()));
                            finish();
                        }
                    });
                }
            });
        }
    };

    private View.OnClickListener tvModeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flipping the selection switches the mode, and a selected tvMode means email. For
            // example, a tap on an unselected tvMode hides tvCode and asks for an email address.
            mDataBinding.tvMode.setSelected(!mDataBinding.tvMode.isSelected());
            if (mDataBinding.tvMode.isSelected()) {
                mDataBinding.tvCode.setVisibility(View.GONE);
                // tvMode shows the label of the mode its next tap switches to, while tvTips names
                // the mode now in use.
                mDataBinding.tvMode.setText(getString(R.string.phone_share_tip));
                mDataBinding.tvTips.setText(getString(R.string.email_share_tip));
                mDataBinding.edContent.setHint(getString(R.string.input_email_account));
                mDataBinding.edContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                mDataBinding.tvCode.setVisibility(View.VISIBLE);
                mDataBinding.tvMode.setText(getString(R.string.email_share_tip));
                mDataBinding.tvTips.setText(getString(R.string.phone_share_tip));
                mDataBinding.edContent.setHint(getString(R.string.input_phone_account));
                // Phone mode restricts the field to a numeric keyboard, while email mode above
                // uses the email-address text type.
                mDataBinding.edContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    };

    private OnMultiClickListener tvCodeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            Intent intent = new Intent(ShareUserActivity.this, CountrySelectActivity.class);
            // Request code 17 has to match the check in onActivityResult, or the chosen country is
            // never shown.
            startActivityForResult(intent, 17);
        }
    };

    private void initListener() {
        mDataBinding.tvShare.setOnClickListener(tvShareListener);
        mDataBinding.tvCode.setOnClickListener(tvCodeListener);
        mDataBinding.tvMode.setOnClickListener(tvModeListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and a missing result Intent are ignored.
        if (requestCode == 17 && resultCode == RESULT_OK && null != data) {
            // Wraps the returned code with a plus sign and a dropdown marker; for example, an
            // extra of "44" displays "+44 ▾". This full text is what shareDevice later receives.
            mDataBinding.tvCode.setText("+" + data.getStringExtra("countryCode") + " ▾");
        }
    }

}
