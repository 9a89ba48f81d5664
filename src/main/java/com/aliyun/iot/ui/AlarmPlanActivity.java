/*
 * Lists and edits the alarm (security) plans of one device. The plan is stored as JSON per device
 * iotId and read through SharePreferenceManager. initData parses it into the shared bean and
 * builds the list adapter on it. onResume re-reads the store so that changes made on the
 * plan-setting screen appear. An edit button toggles delete/edit mode on the bean. The add button
 * caps the list at three plans and hands the bean to SetAlarmPlanActivity. A FINISH event on
 * EventBus closes the screen.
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
import com.aliyun.iot.demo.databinding.ActAlarmPlanBinding;
import com.example.tool.adapter.AlarmPlanAdapter;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.AlarmPlanBean;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SharePreferenceManager;
import com.google.gson.Gson;
import com.seculink.lite.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备安防计划
 */
@Route(path = "/app/AlarmPlanActivity")
public class AlarmPlanActivity extends BaseActivity {
    private ActAlarmPlanBinding mDataBinding;
    private Handler uiHandler = new Handler(Looper.myLooper());
    AlarmPlanAdapter adapter;
    /**
     * Shared with the adapter and with SetAlarmPlanActivity. It can become null when the stored
     * JSON parses to nothing, and then no adapter is built.
     */
    AlarmPlanBean bean = new AlarmPlanBean();

    /**
     * Tracks edit mode for the button label; it is kept in step with bean's own edit flag.
     */
    Boolean isEdit = false;


    /**
     * Set by the injector from the "deviceModel" JSON extra. It must be non-null before initData,
     * which reads its iotId.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_alarm_plan);

        // initData runs first because it creates the adapter that the edit and add listeners
        // check.
        initData();
        initView();
        initListener();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Gson gson = new Gson();
        AlarmPlanBean bean1;
        try {
            bean1 = gson.fromJson(SharePreferenceManager.getInstance().getAlarmPlanJson(deviceModel.getIotId()),
                    AlarmPlanBean.class);
        } catch (Exception e) {
            bean1 = null;
        }
        // If the bean exists, edit mode is cleared and its list is replaced by the freshly stored
        // one. If the bean is null but a plan has since been stored, initData rebuilds both the
        // bean and the adapter.
        if (bean != null) {
            bean.setEdit(false);
            if (bean1 != null) {
                bean.setList(bean1.getList());
            }
        } else if (bean1 != null) {
            initData();
        }
        // Coming back to the screen always leaves edit mode, so the label is reset to "edit".
        isEdit = false;
        mDataBinding.tvEdit.setText(getString(com.example.tool.R.string.edit));

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        try {
            Gson gson = new Gson();
            // Any parse failure falls back to an empty bean, so the list still shows.
            bean = gson.fromJson(SharePreferenceManager.getInstance().getAlarmPlanJson(deviceModel.getIotId()),
                    AlarmPlanBean.class);
        } catch (Exception e) {
            bean = new AlarmPlanBean();
        }
        if (bean != null) {
            // The iotId is copied in so later saves of this bean go to the same device key.
            bean.setIotId(deviceModel.getIotId());
            adapter = new AlarmPlanAdapter(bean, this);
            mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            mDataBinding.rvList.setAdapter(adapter);
        }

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


    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
    }

    private void initListener() {
        mDataBinding.tvEdit.setOnClickListener(tvEditListener);
        mDataBinding.addPlan.setOnClickListener(addPlanListener);
    }


    private OnMultiClickListener tvEditListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Nothing to toggle until initData has produced a bean and an adapter.
            if (adapter == null || bean == null) {
                return;
            }
            // Both branches flip isEdit. Entering edit mode sets the label to "cancel", and
            // leaving it sets the label back to "edit"; the new state is then mirrored into the
            // bean.
            if (!isEdit) {
                isEdit = !isEdit;
                mDataBinding.tvEdit.setText(getString(R.string.cancel));
                adapter.notifyDataSetChanged();
                bean.setEdit(isEdit);
            } else {
                isEdit = !isEdit;
                mDataBinding.tvEdit.setText(getString(com.example.tool.R.string.edit));
                adapter.notifyDataSetChanged();
                bean.setEdit(isEdit);
            }

        }
    };


    private OnMultiClickListener addPlanListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Allows at most three plans: with three entries already in the list the toast is
            // shown and no screen opens.
            if (bean != null && bean.getList().size() >= 3) {
                showToast(getResources().getString(com.example.tool.R.string.max_support));
                return;
            }
            // withObject serializes the bean through the registered SerializationService. The
            // isEdit extra is passed as the string "false" to mark a new plan rather than an edit.
            ARouter.getInstance().build("/app/SetAlarmPlanActivity")
                    .withObject("bean", bean)
                    .withString("isEdit", "false")
                    .navigation();
        }
    };


}
