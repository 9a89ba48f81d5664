/*
 * Shows the user's devices as a vertically paged list in which the current page plays a live
 * stream, and starts or stops that playback from lifecycle callbacks, EventBus events and
 * mobile-channel messages. onCreateView inflates the binding, registers on EventBus, runs initView
 * and initListener to observe two shared LiveData singletons, and adds channel listeners that
 * onDestroyView removes. Each non-empty device list rebuilds the layout manager and DeviceAdapter.
 * Paging writes the selected index to AppConfig.Position and the selected device to
 * DeviceLiveData, whose observer scrolls back to that index. Pull-to-refresh only posts an
 * INIT_DATA event, and the new list returns through DeviceListLiveData.
 */
package com.aliyun.iot.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileRequestListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileSubscrbieListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState;
import com.aliyun.iot.demo.databinding.FragLiveBinding;
import com.aliyun.iotx.linkvisual.media.LVMedia;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.example.tool.adapter.DeviceAdapter;
import com.example.tool.base.BaseFragment;
import com.example.tool.config.AppConfig;
import com.example.tool.controller.DeviceController;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceListLiveData;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.FragmentSelectModel;
import com.example.tool.tool.ChannelManager;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.OnViewPagerListener;
import com.example.tool.tool.PagerLayoutManager;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment {
    /**
     * Replaced by the list that each DeviceListLiveData update delivers, so SET_DEVICE_NAME edits
     * the same list the adapter shows and then saves it through MMKVUtils.
     */
    private List<DeviceModel> deviceModels = new ArrayList<>();//实时用户设备数据


    /**
     * Tied to the looper of the thread that creates the fragment object; the device-list observer
     * posts its whole rebuild through it.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * Set in onCreateView and used for every view access, so any method that touches it must run
     * after onCreateView.
     */
    private FragLiveBinding mDataBinding;
    //适配器
    private DeviceAdapter deviceAdapter;
    //设备控制管理类
    private DeviceController deviceController = new DeviceController();
    //滑动事件
    private PagerLayoutManager linearLayoutManager;
    private List<DeviceModel> allList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because onCreateView returns the root and the framework attaches
        // it.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_live, container, false);
        // The isRegistered check keeps a later onCreateView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();

        // Runs on every onCreateView; the listener fields let onDestroyView remove these exact
        // instances.
        ChannelRegister();//订阅监听

        return mDataBinding.getRoot();
    }

    /**
     * The listeners ChannelRegister adds for this view; onDestroyView removes them.
     */
    private ChannelManager.IMobileMsgListener msgListener;
    private IMobileDownstreamListener downstreamListener;
    private IMobileConnectListener connectListener;

    /**
     * Adds three listeners and one topic subscription; the ChannelManager and connect listeners
     * only log, while the downstream listener can restart playback.
     */
    private void ChannelRegister() {
        ChannelManager.getInstance().registerListener(msgListener = new ChannelManager.IMobileMsgListener() {
            @Override
            public void onCommand(String topic, String s) {
                Log.e("属性监听", "ChannelManager.IMobileMsgListener    topic:" + topic + "     msg:" + s);
            }
        });

        // The outcome is only logged; onDestroy unsubscribes using the same literal, so the two
        // strings must stay equal.
        MobileChannel.getInstance().subscrbie("path/of/topic", new IMobileSubscrbieListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("属性监听", "订阅onSuccess, topic = " + s);
            }

            @Override
            public void onFailed(String s, AError aError) {
                Log.d("属性监听", "订阅onFailed, topic = " + s);
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });

        // shouldHandle returns true, so every downstream topic reaches onCommand, which does its
        // own filtering by payload text and topic.
        MobileChannel.getInstance().registerDownstreamListener(true, downstreamListener = new IMobileDownstreamListener() {
            @Override
            public boolean shouldHandle(String s) {
                return true;
            }

            @Override
            public void onCommand(String topic, String s) {
                Log.d("属性监听", "订阅接收到Topic = " + topic + ", data=" + s);
                JSONObject jsonobject = JSONObject.parseObject(s);
                jsonobject.getString("iotId");

                // The test is on the raw text; the nested lookups then fall back to 0 at any
                // missing level. Example:
                // {"items":{"LowPowerMode":{"value":{"LowPowerStatus":1}}}} yields 1 and starts
                // the adapter directly, with no posting, while a payload without "value" yields 0
                // and does nothing.
                if (s.contains("LowPowerStatus")) {
                    Log.e("属性监听", "LowPowerStatus ");
                    JSONObject items = jsonobject.getJSONObject("items");
                    JSONObject lowPowerMode = items == null ? null : items.getJSONObject("LowPowerMode");
                    JSONObject value = lowPowerMode == null ? null : lowPowerMode.getJSONObject("value");
                    int LowPowerStatus = value == null ? 0 : value.getIntValue("LowPowerStatus");
                    if (LowPowerStatus == 1) {
                        Log.e("属性监听", "播放" + LowPowerStatus);
                        if (deviceAdapter != null) {
                            deviceAdapter.start();
                        }
                    }

                } else if (topic.equals("/thing/status")) {
                    Log.d("属性监听", "在线状态 = " + topic + ", data=" + s);
                }
            }
        });

        MobileChannel.getInstance().registerConnectListener(true, connectListener = new IMobileConnectListener() {
            @Override
            public void onConnectStateChange(MobileConnectState mobileConnectState) {
                Log.d("属性监听", "订阅通道状态变化，state=" + mobileConnectState);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ChannelRegister, so each created view leaves at most one set of these
        // listeners registered.
        ChannelManager.getInstance().unregisterListener(msgListener);
        MobileChannel.getInstance().unRegisterDownstreamListener(downstreamListener);
        MobileChannel.getInstance().unRegisterConnectListener(connectListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop is posted and runs after onPause returns; the null check covers a pause before any
        // device list has built an adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (deviceAdapter != null) {
                    deviceAdapter.stop();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when AppConfig.MAIN_FRAGMENT is 0; any other value leaves the
        // adapter stopped.
        if (AppConfig.MAIN_FRAGMENT == 0) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (deviceAdapter != null) {
                        deviceAdapter.start();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same topic literal as the subscription in ChannelRegister; the result is only
        // logged.
        MobileChannel.getInstance().unSubscrbie("path/of/topic", new IMobileSubscrbieListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("属性监听", "onSuccess, topic = " + s);
            }

            @Override
            public void onFailed(String s, AError aError) {
                Log.d("属性监听", "onFailed, topic = " + s);
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });

        // Both callbacks are empty, so success or failure of the unbind is ignored.
        MobileChannel.getInstance().unBindAccount(new IMobileRequestListener() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(AError aError) {

            }
        });
    }

    /**
     * Runs on the main thread, so it may touch views directly. SCROLL and SET_DEVICE_NAME assume
     * that the view exists and, for renames, that an adapter has been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent myEvent) {
        if (myEvent == null) {
            return;
        }
        switch (myEvent.getTYPE()) {
            case SCROLL:
                // The event object must be a Boolean: true enables pull-to-refresh and false
                // disables it.
                mDataBinding.swipeRefresh.setEnabled((Boolean) myEvent.getOBJECT());
                break;

            case SET_DEVICE_NAME:
                // Every entry with a matching iotId gets the event model's getName() as its nick
                // name, duplicates included, and only that row is refreshed. The whole list is
                // saved even if no entry matched.
                DeviceModel deviceModel = (DeviceModel) myEvent.getOBJECT();
                for (int i = 0; i < deviceModels.size(); i++) {
                    if (deviceModel.getIotId().equals(deviceModels.get(i).getIotId())) {
                        deviceModels.get(i).setNickName(deviceModel.getName());
                        deviceAdapter.notifyItemChanged(i);
                    }
                }
                MMKVUtils.setUserDevice(deviceModels);
                break;

            case LIST_SORT:
                // Both setups remove their old observers and add new ones, so LiveData redelivers
                // the current list and the pager is rebuilt from it.
                initView();
                initListener();
                break;


            case FRAGMENT:
                // Playback starts only when MainFragment is 0 and HomeFragment is 1; any other
                // pair stops it. The check runs in a posted task, after work already queued.
                FragmentSelectModel fragmentSelectModel = (FragmentSelectModel) myEvent.getOBJECT();
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragmentSelectModel.MainFragment == 0 && fragmentSelectModel.HomeFragment == 1) {
                            if (deviceAdapter != null) {
                                deviceAdapter.start();
                            }
                        } else {
                            if (deviceAdapter != null) {
                                deviceAdapter.stop();
                            }
                        }
                    }
                });
                break;
        }
    }

    //设置下拉刷新
    private void initView() {

        // Context.getColor(int) needs API 23, hence the version check; older devices keep the
        // default spinner color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDataBinding.swipeRefresh.setColorSchemeColors(getActivity().getColor(R.color.red));
        }
        //设置圆圈进度条初始位置及结束位置
        mDataBinding.swipeRefresh.setProgressViewOffset(true, 300, 500);

        // Observed with the fragment view as lifecycle owner. The previous observer for this view
        // is removed first, so each call leaves a single observer.
        DeviceListLiveData.getInstance().removeObservers(getViewLifecycleOwner());
        DeviceListLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<List<DeviceModel>>() {
            @Override
            public void onChanged(List<DeviceModel> deviceModelList) {
                Log.e("设备", "onChanged: " + deviceModelList.size());

                // The spinner is cleared before the empty-list check, so a refresh that returns no
                // devices still ends the animation.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.swipeRefresh.setRefreshing(false);
                        if (deviceModelList == null || deviceModelList.size() == 0) {
                            return;
                        }

                        // A new layout manager for each list. Vertical paging follows
                        // AppConfig.Vertical_Slide, which is read on every scroll query, so
                        // changing the flag needs no rebuild; horizontal scrolling is always off.
                        linearLayoutManager = new PagerLayoutManager(getActivity(), OrientationHelper.VERTICAL) {
                            @Override
                            public boolean canScrollVertically() {
                                return AppConfig.Vertical_Slide;
                            }

                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }
                        };
                        linearLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                            @Override
                            public void onInitComplete(View itemView) {
                                Log.e("滑动", "view");
                            }

                            @Override
                            public void onPageRelease(boolean isNext, int position, View itemView) {
                                //释放之前预连接一下新的转态
                                if (position - 1 >= 0 && deviceModelList.size() > position && deviceModelList.get(position - 1).getStatus() == 1) {
                                    LVMedia.getInstance().preConnectByIotId(deviceModelList.get(position - 1).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
                                }


                            }

                            @Override
                            public void onPageSelected(int position, boolean isBottom, View itemView) {
                                // Returns early when no devices are stored, when position is
                                // greater than the stored list size, or when the page is already
                                // current, so the same device is not published again.
                                if (MMKVUtils.getUserDevice() == null || position > MMKVUtils.getUserDevice().size() || position == AppConfig.Position) {
                                    return;
                                }
                                //跟换播放设备
                                AppConfig.Position = position;

                                // Publishing here fires the initListener observer, which scrolls
                                // to AppConfig.Position and refreshes that row.
                                DeviceLiveData.getInstance().setValue(deviceModelList.get(AppConfig.Position));
                                // For position 4 in a list of 5, position + 1 equals the size, so
                                // there is no next device to pre-connect.
                                if (position + 1 != deviceModelList.size() && deviceModelList.get(position + 1).getStatus() == 1) {
                                    LVMedia.getInstance().preConnectByIotId(deviceModelList.get(position + 1).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
                                }
                                deviceAdapter.notifyItemChanged(position);

                            }

                            @Override
                            public void onPageDragging() {
                                Log.e("滑动", "ing");
                            }
                        });
                        // Returns before the old adapter is released, so a finishing activity
                        // keeps its current adapter.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // release is called on the old adapter before the new one replaces it.
                        if (deviceAdapter != null) {
                            deviceAdapter.release();
                            deviceAdapter = null;
                        }

                        // From here on, deviceModels refers to the same list object that the new
                        // adapter shows.
                        deviceModels = deviceModelList;
                        deviceAdapter = new DeviceAdapter(getActivity(), deviceModelList);
                        //绘制缓存
                        mDataBinding.rvLive.setItemViewCacheSize(20);

                        mDataBinding.rvLive.setDrawingCacheEnabled(true);
                        mDataBinding.rvLive.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        mDataBinding.rvLive.setLayoutManager(linearLayoutManager);
                        mDataBinding.rvLive.setAdapter(deviceAdapter);
                        // Scrolls to the saved index, so the page that was selected before the
                        // rebuild stays in view.
                        mDataBinding.rvLive.scrollToPosition(AppConfig.Position);

                    }
                });
            }
        });
    }

    private void initListener() {

        // Removing the old observers first leaves a single observer when LIST_SORT runs this
        // method again.
        DeviceLiveData.getInstance().removeObservers(getViewLifecycleOwner());
        DeviceLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<DeviceModel>() {
            @Override
            public void onChanged(DeviceModel deviceModel) {
                mDataBinding.rvLive.getLayoutManager().scrollToPosition(AppConfig.Position);

                // linearLayoutManager is set only by a list rebuild, so before the first non-empty
                // list this observer only makes the plain scroll call.
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(AppConfig.Position, 0);
                    deviceAdapter.notifyItemChanged(AppConfig.Position);
                }
            }
        });
        // The listener is a field, so repeated initListener calls set the same instance.
        mDataBinding.swipeRefresh.setOnRefreshListener(swipeRefreshListener);


    }

    //下拉刷新事件
    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull reloads only when both Vertical_Slide and Horizontal_Slide are true;
            // otherwise the spinner is cleared at once.
            if (AppConfig.Vertical_Slide && AppConfig.Horizontal_Slide) {
                initData();
            } else {
                mDataBinding.swipeRefresh.setRefreshing(false);
            }
        }
    };

    /**
     * Only posts INIT_DATA with true; the reloaded list arrives later through DeviceListLiveData,
     * whose observer stops the spinner.
     */
    public void initData() {
        //通知拉取数据
        EventBus.getDefault().post(new MyEvent(EventType.INIT_DATA, true));
    }


    /**
     * Returns null until the first non-empty device list has built an adapter, so callers must
     * handle null.
     */
    public LVPlayerState getPlayState() {
        if (deviceAdapter != null) {
            return deviceAdapter.getPlayState();
        }
        return null;
    }
}
