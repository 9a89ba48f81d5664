package com.aliyun.iot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.iot.demo.databinding.FragMessageBinding;
import com.example.tool.adapter.MessageAdapter;
import com.example.tool.base.BaseFragment;
import com.example.tool.base.HttpResultInterface;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.MyEvent;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.FragmentSelectModel;
import com.example.tool.model.MessageBean;
import com.example.tool.tool.TimeUtil;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Messages of today, newest first, as the message center keeps them.
 */
public class MessageFragment extends BaseFragment {

    private FragMessageBinding mDataBinding;
    private DeviceController deviceController = new DeviceController();
    private MessageAdapter messageAdapter;
    private List<MessageBean.EventListBean> messages = new ArrayList<>();
    private Handler uiHandler = new Handler(Looper.myLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_message, container, false);
        // onCreateView can run again, and EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        getData();
        return mDataBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (null == event) return;
        switch (event.getTYPE()) {
            case FRAGMENT:
                // Main tab 1 is this page: the list is read again each time it is shown.
                FragmentSelectModel fragmentSelectModel = (FragmentSelectModel) event.getOBJECT();
                if (fragmentSelectModel.MainFragment == 1) {
                    getData();
                }
                break;
        }
    }

    private void initView() {
        mDataBinding.rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(getContext(), messages);
        mDataBinding.rvMessage.setAdapter(messageAdapter);
    }

    private void initListener() {
        mDataBinding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        mDataBinding.srl.setRefreshing(true);
        deviceController.getDeviceMessage(1, 100, TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay(), new HttpResultInterface() {
            @Override
            public void onSuccess(Object data) {
                List<DeviceModel> models = (List<DeviceModel>) data;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        messages.clear();
                        for (DeviceModel model : models) {
                            messages.add(toMessage(model));
                        }
                        showList();
                    }
                });
            }

            @Override
            public void onError() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        messages.clear();
                        showList();
                    }
                });
            }

            @Override
            public void onMSG(Object msg) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(msg + "");
                        showList();
                    }
                });
            }
        });
    }

    /**
     * A message record as the list shows it: its text and time. Records carry no picture.
     */
    private MessageBean.EventListBean toMessage(DeviceModel model) {
        MessageBean.EventListBean bean = new MessageBean.EventListBean();
        bean.setEventType(0);
        bean.setEventNickName(model.getName() == null ? "" : model.getName());
        bean.setEventDesc(model.getBody() == null ? "" : model.getBody());
        bean.setEventTime(TimeUtil.TimeStamp2Date(String.valueOf(model.getGmtCreate())));
        // utc2Local takes epoch milliseconds as well.
        bean.setEventTimeUTC(String.valueOf(model.getGmtCreate()));
        return bean;
    }

    private void showList() {
        if (mDataBinding == null) return;
        mDataBinding.srl.setRefreshing(false);
        messageAdapter.notifyDataSetChanged();
        mDataBinding.layoutNoDate.setVisibility(messages.size() == 0 ? View.VISIBLE : View.GONE);
        mDataBinding.rvMessage.setVisibility(messages.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
