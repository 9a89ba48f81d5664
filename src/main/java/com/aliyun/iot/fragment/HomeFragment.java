/*
 * Hosts three pages in a ViewPager under a top bar of tabs: playback at 0, live at 1 and the
 * device list at 2. The pages are shown only when the stored device list is non-empty. Updates
 * from DeviceListLiveData switch between the device layout and the empty layout, and the first
 * non-empty update builds the pager. Tab clicks, page changes and SHOW_LIVE events all end in
 * setViewSelected, which stores the index in AppConfig.HOME_FRAGMENT, posts a FRAGMENT event and
 * highlights the matching tab. Other EventBus events set the title text, hide the top bar or lock
 * paging.
 */
package com.aliyun.iot.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.iot.demo.databinding.FragHomeBinding;
import com.example.tool.adapter.MyPagerAdapter2;
import com.example.tool.base.BaseFragment;
import com.example.tool.config.AppConfig;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;
import com.example.tool.live.DeviceListLiveData;
import com.example.tool.model.DeviceModel;
import com.example.tool.model.FragmentSelectModel;
import com.example.tool.tool.MMKVUtils;
import com.example.tool.tool.OnMultiClickListener;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Set in onCreateView. Every listener and observer below reads views through it, so none of
     * them may run before inflation.
     */
    private FragHomeBinding mDataBinding;
    public LiveFragment liveFragment;
    private PlaybackFragment playbackFragment;
    private ListFragment listFragment;
    /**
     * Kept on the fragment rather than the view, so initView reuses the same three fragments after
     * the view is rebuilt. Their order fixes the page indices.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private Handler uiHandler = new Handler(Looper.myLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the fragment's view.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.frag_home, container, false);
        // greenrobot EventBus throws if the same subscriber registers twice, so this check lets
        // onCreateView run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // initData runs after inflation because its observer writes to mDataBinding. initListener
        // then wires the tabs and the pager.
        initData();
        initListener();
        return mDataBinding.getRoot();
    }

    /**
     * Delivered on the main thread, so the cases below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (null == event) return;
        switch (event.getTYPE()) {
            case SHOW_LIVE:
                //切换到预览页面
                mDataBinding.viewpager.setCurrentItem(1);
                // When the page actually changes, onPageSelected also calls setViewSelected, so
                // the FRAGMENT event can be posted twice for one switch.
                setViewSelected(1);
                break;

            case SWITCH_PLAYBACK:
                // The object becomes text by string concatenation, so a null object shows as
                // "null".
                mDataBinding.tv1.setText(event.getOBJECT()+"");
                break;

            case HORIZONTAL:
                //全屏显示
                mDataBinding.layoutTop.setVisibility(View.GONE);
                break;

            case SCROLL:
                //禁止横滑
                mDataBinding.viewpager.setNoScroll(!((Boolean) event.getOBJECT()).booleanValue());
                break;
        }
    }

    public void initData(){

        // Tied to the fragment view's lifecycle. It fires on every list update, and
        // initView returns early once the pager has its adapter.
        DeviceListLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<List<DeviceModel>>() {
            @Override
            public void onChanged(List<DeviceModel> deviceModels) {

                // A null or empty list shows the empty layout and builds nothing.
                if (deviceModels != null && deviceModels.size() != 0) {

                    mDataBinding.layoutDevice.setVisibility(View.VISIBLE);
                    mDataBinding.layoutNoDate.setVisibility(View.GONE);
                    initView();
                } else {
                    mDataBinding.layoutDevice.setVisibility(View.GONE);
                    mDataBinding.layoutNoDate.setVisibility(View.VISIBLE);
                }
            }
        });

        // Seeds the LiveData from storage after the observer is attached. LiveData delivers to the
        // observer once the view lifecycle reaches STARTED, and setValue itself must be called on
        // the main thread.
        DeviceListLiveData.getInstance().setValue(MMKVUtils.getUserDevice());

    }

    private void initView() {

        // Returns once the pager has an adapter, so later list updates only toggle the two
        // layouts.
        if (mDataBinding.viewpager.getAdapter() != null) return;

        // Raises the top bar above the pager in z-order.
        mDataBinding.layoutTop.bringToFront();
        if (mFragments.size() == 0) {
        playbackFragment = new PlaybackFragment();
        liveFragment = new LiveFragment();
        listFragment = new ListFragment();

        mFragments.add(playbackFragment);
        mFragments.add(liveFragment);
        mFragments.add(listFragment);
        }

        // With this behaviour only the current page is resumed, and the other attached pages stay
        // at most STARTED.
        MyPagerAdapter2 adapter = new MyPagerAdapter2(getContext(), mFragments, getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mDataBinding.viewpager.setAdapter(adapter);
        mDataBinding.viewpager.setPageMargin(20);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // kept.
        mDataBinding.viewpager.setOffscreenPageLimit(0);
        // Opens on the live page and marks its tab.
        mDataBinding.viewpager.setCurrentItem(1);
        setViewSelected(1);
    }

    private View.OnClickListener layoutPlaybackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDataBinding.viewpager.setCurrentItem(0);
            setViewSelected(0);
        }
    };
    private View.OnClickListener layoutLiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDataBinding.viewpager.setCurrentItem(1);
            setViewSelected(1);
        }
    };
    private OnMultiClickListener layoutListListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            mDataBinding.viewpager.setCurrentItem(2);
            setViewSelected(2);
        }
    };
    /**
     * Opens settings for the device at AppConfig.Position in the stored list. That index must be
     * in range, and the list is read from storage again for the lookup.
     */
    private OnMultiClickListener ivSettingListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            List<DeviceModel> userDevice = MMKVUtils.getUserDevice();
            if (userDevice == null || userDevice.size() == 0) return;
            DeviceModel mModel = MMKVUtils.getUserDevice().get(AppConfig.Position);
            Log.e("子设备", mModel.childDevices.size()+"");
            ARouter.getInstance()
                    .build("/app/SettingActivity")
                    .withObject("deviceModel", mModel)
                    .navigation();
        }
    };
    private OnMultiClickListener ivAddListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {

            ARouter.getInstance()
                    .build("/app/AddDeviceActivity")
                    .navigation();
        }
    };
    private OnMultiClickListener ivScanListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            ARouter.getInstance()
                    .build("/app/ScanActivity")
                    .withString("type", "scan")
                    .navigation();
        }
    };
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {

        mDataBinding.layoutPlayback.setOnClickListener(layoutPlaybackListener);
        mDataBinding.layoutLive.setOnClickListener(layoutLiveListener);
        mDataBinding.layoutList.setOnClickListener(layoutListListener);

        mDataBinding.viewpager.setOnPageChangeListener(viewpagerListener);
        mDataBinding.ivScan.setOnClickListener(ivScanListener);
        mDataBinding.ivSetting.setOnClickListener(ivSettingListener);
        // Tapping the empty layout opens the add-device screen.
        mDataBinding.layoutNoDate.setOnClickListener(ivAddListener);

        // Returning true consumes every touch on the pager, so swipes do nothing unless
        // AppConfig.Horizontal_Slide is set. The tabs are separate views and can still switch
        // pages.
        mDataBinding.viewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AppConfig.Horizontal_Slide)
                    return false;
                else
                    return true;
            }
        });

    }

    private ViewPager.OnPageChangeListener viewpagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setViewSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Example: i = 2 stores 2, posts FRAGMENT with the current MAIN_FRAGMENT and 2, selects only
     * layoutList and shows only view3. Any value outside 0 to 2 deselects every tab.
     */
    private void setViewSelected(int i) {
        AppConfig.HOME_FRAGMENT = i;
        FragmentSelectModel model = new FragmentSelectModel();
        model.MainFragment = AppConfig.MAIN_FRAGMENT;
        model.HomeFragment = AppConfig.HOME_FRAGMENT;
        EventBus.getDefault().post(new MyEvent(EventType.FRAGMENT, model));

        mDataBinding.layoutPlayback.setSelected(i == 0);
        mDataBinding.view1.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        mDataBinding.layoutLive.setSelected(i == 1);
        mDataBinding.view2.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        mDataBinding.layoutList.setSelected(i == 2);
        mDataBinding.view3.setVisibility(i == 2 ? View.VISIBLE : View.GONE);

    }
}
