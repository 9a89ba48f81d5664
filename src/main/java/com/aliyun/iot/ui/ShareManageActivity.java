/*
 * Lists the users a device is shared with and lets the owner revoke a share or open the screen
 * that adds one. onResume queries the share list for the device, or for its first child device
 * when it has any. The callback shows either the recycler view or the empty layout on the main
 * thread through handler. Revoking asks for confirmation, then sends the device's iotId and every
 * child iotId with the chosen user's identityId, and reloads the list on success or network error.
 * A FINISH MyEvent from the EventBus closes the screen.
 */
package com.aliyun.iot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.ActShareManageBinding;
import com.example.tool.R;
import com.example.tool.adapter.ShareUserAdapter;
import com.example.tool.base.BaseActivity;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.ShareUserModel;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/ShareManageActivity")
public class ShareManageActivity extends BaseActivity {

    private ActShareManageBinding mDataBinding;
    private ShareUserAdapter adapter;
    private DeviceController deviceController = new DeviceController();
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread, so
     * network callbacks post their UI work through it.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Set by the ARouter injector from the "deviceModel" extra. onResume and the revoke flow
     * dereference it directly, so the screen has to be opened with that extra.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    /**
     * Replaced by the list each successful query returns. The revoke listener indexes it by the
     * clicked adapter position.
     */
    private List<ShareUserModel> shareUserModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, com.seculink.lite.R.layout.act_share_manage);
        initView();
        initListener();
        // The guard keeps EventBus from throwing on a second register when the activity is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When children exist, shares are read from the first child. For example, a device with
        // two children is queried by its first child's iotId; a device with none is queried by its
        // own iotId. Running this in onResume refreshes the list after returning from
        // ShareUserActivity.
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
        // Only FINISH is handled; other event types are ignored.
        switch (event.getTYPE()) {
            case FINISH:
                finish();
                break;
        }
    }

    private void setData(DeviceModel deviceModel) {
        deviceController.getDeviceShareUserList(deviceModel.getIotId(), 1, 100, new HttpResultInterface() {
            // Errors and server messages from the query are dropped, so the view keeps whatever it
            // showed before.
            @Override
            public void onError() {

            }

            @Override
            public void onMSG(Object object) {

            }

            @Override
            public void onSuccess(final Object object) {
                // Posting to handler moves the view updates onto the main thread, whatever thread
                // the callback arrives on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        shareUserModels.clear();
                        // The field is replaced by the returned list rather than refilled. The
                        // clear above only empties the old list that the previous adapter still
                        // holds.
                        shareUserModels = (List<ShareUserModel>) object;
                        if (shareUserModels.size() > 0) {
                            mDataBinding.layoutNoDate.setVisibility(View.GONE);
                            mDataBinding.rvShare.setVisibility(View.VISIBLE);
                            // Each non-empty result builds a new adapter and layout manager
                            // instead of updating the old adapter.
                            adapter = new ShareUserAdapter(ShareManageActivity.this, shareUserModels);
                            mDataBinding.rvShare.setLayoutManager(new LinearLayoutManager(ShareManageActivity.this));
                            mDataBinding.rvShare.setAdapter(adapter);
                            adapter.setOnItemClickListener(adapterListener);
                        } else {
                            mDataBinding.layoutNoDate.setVisibility(View.VISIBLE);
                            mDataBinding.rvShare.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private OnMultiClickListener tvShareListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Passes the same deviceModel to ShareUserActivity under the "deviceModel" key, which
            // that screen's injector reads back.
            ARouter.getInstance().build("/app/ShareUserActivity").withObject("deviceModel", deviceModel).navigation();
        }
    };

    private ShareUserAdapter.OnItemClickListener adapterListener = new ShareUserAdapter.OnItemClickListener() {
        @Override
        public void onCancelShareClick(final int position) {

            DialogUtil.showCancelConfirmDiaLog(ShareManageActivity.this,
                    getString(R.string.cancel_share),
                    getString(R.string.sure_unbind, shareUserModels.get(position).identityAlias),
                    getString(com.seculink.lite.R.string.cancel),
                    getString(com.seculink.lite.R.string.confirm),
                    new DialogUtil.OnCancelConfirmClickListener() {
                        @Override
                        public void ConfirmListener() {
                            // The parent's iotId and each child's iotId go into one request. For
                            // example, a device with two children sends three ids.
                            List<String> iotIds = new ArrayList<>();
                            if (ShareManageActivity.this.deviceModel != null) {
                                iotIds.add(ShareManageActivity.this.deviceModel.getIotId());
                            }
                            if (deviceModel.childDevices.size() != 0) {
                                for (int i = 0; i < deviceModel.childDevices.size(); i++) {
                                    iotIds.add(deviceModel.childDevices.get(i).getIotId());
                                }
                            }
                            // The share to revoke is named by the identityId of the user at the
                            // clicked position in shareUserModels.
                            deviceController.cancelShareDevice(shareUserModels.get(position).identityId, iotIds, new HttpResultInterface() {
                                @Override
                                public void onError() {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(com.seculink.lite.R.string.network_error));
                                            // The list is reloaded even after a network error, so
                                            // it reflects the server's current state.
                                            if (deviceModel.childDevices.size() != 0) {
                                                setData(deviceModel.childDevices.get(0));
                                            } else {
                                                setData(deviceModel);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onMSG(final Object object) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A server message is only shown as a toast; the list
                                            // is not reloaded in this case.
                                            showToast((String) object);
                                        }
                                    });
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(getString(R.string.share_cancel_succeed));
                                            if (deviceModel.childDevices.size() != 0) {
                                                setData(deviceModel.childDevices.get(0));
                                            } else {
                                                setData(deviceModel);
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void CancelListener() {

                        }
                    });
        }
    };

    private void initListener() {
        // Only the share button is wired here; item clicks get their listener in setData when the
        // adapter is built.
        mDataBinding.tvShare.setOnClickListener(tvShareListener);
    }
}
