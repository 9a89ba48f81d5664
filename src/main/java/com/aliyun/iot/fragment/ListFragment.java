/*
 * Lists the user's devices in a two-column staggered grid fed by DeviceListLiveData, and handles
 * play, share and favourite taps on each card. Each non-empty list update stores the list in
 * deviceModels and builds a fresh adapter over it, so taps and EventBus updates work on that same
 * list. A play tap picks the device for the live page and asks HomeFragment to show it. A
 * favourite tap toggles the device's iotId in the stored favourites, moves the device to the front
 * or back, saves and republishes the list, and resets the selection to index 0.
 */
package com.aliyun.iot.fragment;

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.demo.databinding.FragListBinding;
import com.example.tool.adapter.DeviceListAdapter;
import com.example.tool.base.BaseFragment;
import com.example.tool.config.AppConfig;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceListLiveData;
import com.example.tool.live.DeviceLiveData;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.MyStaggeredGridLayoutManager;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment {

    private FragListBinding mDataBinding;

    /**
     * Replaced by the list each update delivers, so it is the very list the LiveData holds, and
     * edits here change that list in place.
     */
    private List<DeviceModel> deviceModels = new ArrayList<>();
    private DeviceListAdapter deviceAdapter;
    private Handler uiHandler = new Handler(Looper.myLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_list, container, false);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        return mDataBinding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (null == event) return;
        switch (event.getTYPE()) {

            case SET_DEVICE_NAME:

                // Every device with the same iotId gets the event model's name as its nickname,
                // and its card is redrawn. The whole list is then saved.
                DeviceModel model = (DeviceModel) event.getOBJECT();
                for (int i = 0; i < deviceModels.size(); i++) {
                    if (model.getIotId().equals(deviceModels.get(i).getIotId())) {
                        deviceModels.get(i).setNickName(model.getName());
                        deviceAdapter.notifyItemChanged(i);
                    }
                }
                MMKVUtils.setUserDevice(deviceModels);
                break;

            case REFRESH_PREVIEW:

                int position = (int) event.getOBJECT();
                int count = MMKVUtils.getUserDevice().size();

                break;

        }
    }

    private void initView(){


    }

    private void initListener() {


        // A null or empty update leaves the current grid as it is.
        DeviceListLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<List<DeviceModel>>() {
            @Override
            public void onChanged(List<DeviceModel> deviceModels) {

                if (deviceModels != null && deviceModels.size() != 0) {

                    // Assigned before the activity check, so the field follows the list even when
                    // no adapter is built.
                    ListFragment.this.deviceModels = deviceModels;

                    if (getActivity() == null || getActivity().isFinishing()) return;

                    deviceAdapter = new DeviceListAdapter(getActivity(), deviceModels);
                    // Two vertical columns. GAP_HANDLING_NONE stops the grid from moving items
                    // between spans to fill gaps.
                    MyStaggeredGridLayoutManager gridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    mDataBinding.rvLive.setLayoutManager(gridLayoutManager);
                    mDataBinding.rvLive.setAdapter(deviceAdapter);
                    deviceAdapter.setOnItemClickListener(adapterListener);
                }

            }
        });


    }

    DeviceListAdapter.OnItemClickListener adapterListener = new DeviceListAdapter.OnItemClickListener() {
        @Override
        public void onPlayClick(int position) {

            // The index points into the stored list and is shared through AppConfig.Position with
            // HomeFragment's settings button. SHOW_LIVE makes HomeFragment move to page 1.
            AppConfig.Position = position;
            DeviceLiveData.getInstance().setValue(MMKVUtils.getUserDevice().get(AppConfig.Position));
            EventBus.getDefault().post(new MyEvent(EventType.SHOW_LIVE, null));

        }

        @Override
        public void onShareClick(int position) {
            // Reads the in-memory list, whereas onPlayClick reads the stored list.
            DeviceModel deviceModel = deviceModels.get(position);
            ARouter.getInstance()
                    .build("/app/ShareUserActivity")
                    .withObject("deviceModel", deviceModel)
                    .navigation();
        }

        @Override
        public void onLikeClick(int position, String deviceName) {

            // deviceName is matched against iotId below, so the favourites list holds iotIds.
            List<String> likeDevice = MMKVUtils.getLikeDevice();
            if (likeDevice == null) {
                likeDevice = new ArrayList<>();
            }
            Log.e("排序前", JSONObject.toJSONString(likeDevice));
            // flag is true when the id is already a favourite, which means this tap removes it.
            boolean flag = false;
            for (int i = 0; i < likeDevice.size(); i++) {
                if (deviceName.equals(likeDevice.get(i))) {
                    flag = true;

                }
            }
            //取消收藏
            if (flag) {
                // Removes every copy of the id, not just the first.
                for (Iterator<String> it = likeDevice.iterator(); it.hasNext();) {
                    if (deviceName.equals(it.next())) {
                        Log.e("排序", "移除" + deviceName);
                        it.remove();
                    }
                }

            } else {
                Log.e("排序", "添加" + deviceName);
                // New favourites go first.
                likeDevice.add(0, deviceName);
            }

            Log.e("排序后", JSONObject.toJSONString(likeDevice));
            MMKVUtils.setLikeDevice(likeDevice);

            DeviceModel likeDeviceModel = null;
            // Takes out every device with this iotId and keeps the last one. The id must match a
            // device, because the branch below calls methods on it.
            for (Iterator<DeviceModel> it = deviceModels.iterator(); it.hasNext();) {
                DeviceModel item = it.next();
                if (deviceName.equals(item.getIotId())) {
                    it.remove();
                    likeDeviceModel = item;
                }
            }
            // Example: with list [A, B], tapping the heart on B when it is not a favourite moves B
            // to index 0, giving [B, A]. Tapping again moves it to the end, giving [A, B].
            if (flag) {
                likeDeviceModel.setLike(false);
                deviceModels.add(likeDeviceModel);
            } else {
                likeDeviceModel.setLike(true);
                deviceModels.add(0, likeDeviceModel);
            }
            // Saved before publishing so the read of stored data just below sees the new order.
            // setValue then rebuilds this grid through the observer.
            MMKVUtils.setUserDevice(deviceModels);
            DeviceListLiveData.getInstance().setValue(deviceModels);

            // The selection resets to index 0, which after adding a favourite is that device.
            AppConfig.Position = 0;
            DeviceLiveData.getInstance().setValue(MMKVUtils.getUserDevice().get(AppConfig.Position));

            // LIST_SORT tells other subscribers that the order changed.
            EventBus.getDefault().post(new MyEvent(EventType.LIST_SORT, null));
        }

        @Override
        public void onCloudClick(int position) {

        }
    };

}
