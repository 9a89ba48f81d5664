/*
 * Builds one list from two kinds of server data: today's message records from getDeviceMessage
 * and, for each camera in the stored user device list, today's alarm events from
 * getEventRecordList. getData sends all of these queries at once. Each answer is posted to
 * uiHandler, whether it succeeded, failed or carried a message. There it adds its rows and counts
 * down a pending counter shared by that round. When the count reaches zero, answered sorts the
 * rows newest first and showList draws them. A newer getData replaces currentPending, so answers
 * from an older round change nothing.
 */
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
import com.example.tool.model.EventListModel;
import com.example.tool.model.EventRecordModel;
import com.example.tool.model.FragmentSelectModel;
import com.example.tool.model.MessageBean;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.TimeUtil;
import com.seculink.lite.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Today's notices of the message center and alarm events of the user's cameras, newest first.
 */
public class MessageFragment extends BaseFragment {

    private FragMessageBinding mDataBinding;
    /**
     * One controller serves both the message query and every camera's event query.
     */
    private DeviceController deviceController = new DeviceController();
    private MessageAdapter messageAdapter;
    /**
     * The list handed to the adapter in initView; answered refills this same object in place
     * rather than replacing it.
     */
    private List<MessageBean.EventListBean> messages = new ArrayList<>();
    /**
     * Built with the looper of the thread that creates the fragment. Every callback posts its work
     * here, so additions to rows and the countdown run one after another on that thread.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    // Counter of the latest reload; answers of an earlier reload are ignored.
    private int[] currentPending;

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
        // The first load runs as soon as the view exists; later loads come from pull-to-refresh
        // and from the FRAGMENT event.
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
        // The spinner also shows for reloads triggered by the tab event; showList stops it once
        // every query has answered.
        mDataBinding.srl.setRefreshing(true);
        // The day's notices and the day's alarm events of each camera; the list is shown once all
        // of them have answered.
        List<DeviceModel> cameras = MMKVUtils.getUserDevice() == null ? new ArrayList<>() : new ArrayList<>(MMKVUtils.getUserDevice());
        // Rows are gathered here across all callbacks of this round and reach messages only after
        // the last answer.
        List<MessageBean.EventListBean> rows = new ArrayList<>();
        // A one-element array, so the anonymous callbacks can decrement a value the enclosing
        // method declared. It counts one message query plus one query per camera; with 2 cameras
        // it starts at 3.
        int[] pending = {cameras.size() + 1};
        // Marks this round as the latest; answered compares by identity, so a reload started
        // before these answers arrive turns them into no-ops.
        currentPending = pending;
        deviceController.getDeviceMessage(1, 100, TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay(), new HttpResultInterface() {
            @Override
            public void onSuccess(Object data) {
                List<DeviceModel> models = (List<DeviceModel>) data;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (DeviceModel model : models) {
                            rows.add(toMessage(model));
                        }
                        // A success counts down only after its rows are added, so the last answer
                        // always sorts a complete list.
                        answered(rows, pending);
                    }
                });
            }

            @Override
            public void onError() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed query still counts down, so the list is shown with whatever the
                        // other queries returned.
                        answered(rows, pending);
                    }
                });
            }

            @Override
            public void onMSG(Object msg) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown, and the query still counts as answered.
                        showToast(msg + "");
                        answered(rows, pending);
                    }
                });
            }
        });
        // Bounds of today, from 00:00:00 to 23:59:59, used for every camera's event query.
        long start = TimeUtil.getTimeMillins(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay(), 0, 0, 0);
        long end = TimeUtil.getTimeMillins(TimeUtil.getYear(), TimeUtil.getMonth(), TimeUtil.getDay(), 23, 59, 59);
        for (DeviceModel camera : cameras) {
            deviceController.getEventRecordList(camera.getIotId(), start, end, 0, 0, 100, new HttpResultInterface() {
                @Override
                public void onSuccess(Object data) {
                    EventRecordModel page = (EventRecordModel) data;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (EventListModel event : page.eventList) {
                                // Each event is labelled with the name of the camera whose query
                                // returned it.
                                rows.add(toMessage(camera, event));
                            }
                            answered(rows, pending);
                        }
                    });
                }

                @Override
                public void onError() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            answered(rows, pending);
                        }
                    });
                }

                @Override
                public void onMSG(Object msg) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the message query, an event query's message is not shown; it
                            // only counts down.
                            answered(rows, pending);
                        }
                    });
                }
            });
        }
    }

    /**
     * One query has answered; after the last one the rows are shown, newest first.
     */
    private void answered(List<MessageBean.EventListBean> rows, int[] pending) {
        // Answers from a superseded round stop here without touching the counter or the list.
        if (pending != currentPending) return;
        // Pre-decrement: with 2 cameras the counter goes 3 → 2 → 1 → 0, and only the answer that
        // reaches 0 continues.
        if (--pending[0] > 0) return;
        Collections.sort(rows, new Comparator<MessageBean.EventListBean>() {
            @Override
            public int compare(MessageBean.EventListBean a, MessageBean.EventListBean b) {
                // Compares b to a, which gives descending order, newest first. Every row's
                // EventTimeUTC must therefore be a decimal number in the same unit for both kinds
                // of row.
                return Long.compare(Long.parseLong(b.getEventTimeUTC()), Long.parseLong(a.getEventTimeUTC()));
            }
        });
        // Clearing and refilling the adapter's list in place keeps the adapter pointing at the
        // current rows.
        messages.clear();
        messages.addAll(rows);
        showList();
    }

    /**
     * A message record as the list shows it: its text and time. Records carry no picture.
     */
    private MessageBean.EventListBean toMessage(DeviceModel model) {
        MessageBean.EventListBean bean = new MessageBean.EventListBean();
        // Event type 0 is used for records from the message query; alarm events carry the type the
        // server gave them.
        bean.setEventType(0);
        // Null names and bodies become empty strings, so the adapter never receives null text.
        bean.setEventNickName(model.getName() == null ? "" : model.getName());
        bean.setEventDesc(model.getBody() == null ? "" : model.getBody());
        // The displayed time is formatted from gmtCreate; the raw number is kept separately as the
        // sort key.
        bean.setEventTime(TimeUtil.TimeStamp2Date(String.valueOf(model.getGmtCreate())));
        // utc2Local takes epoch milliseconds as well.
        bean.setEventTimeUTC(String.valueOf(model.getGmtCreate()));
        return bean;
    }

    /**
     * A camera's alarm event as the list shows it: its type, picture, description and local time,
     * under the camera's name.
     */
    private MessageBean.EventListBean toMessage(DeviceModel camera, EventListModel event) {
        MessageBean.EventListBean bean = new MessageBean.EventListBean();
        bean.setEventType(event.eventType);
        bean.setEventNickName(camera.getName() == null ? "" : camera.getName());
        bean.setEventPicUrl(event.eventPicUrl);
        bean.setEventDesc(event.eventDesc == null ? "" : event.eventDesc);
        bean.setEventTime(event.eventTime);
        // The event's text time is parsed with the pattern yyyy-MM-dd HH:mm:ss in the default
        // locale into a number, so answered can sort events together with the message rows.
        bean.setEventTimeUTC(String.valueOf(TimeUtil.getDateTime(event.eventTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))));
        return bean;
    }

    private void showList() {
        // Without a binding there is nothing to draw.
        if (mDataBinding == null) return;
        mDataBinding.srl.setRefreshing(false);
        messageAdapter.notifyDataSetChanged();
        // An empty result shows the placeholder layout instead of the list; the two views are
        // always switched together.
        mDataBinding.layoutNoDate.setVisibility(messages.size() == 0 ? View.VISIBLE : View.GONE);
        mDataBinding.rvMessage.setVisibility(messages.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
