/*
 * Edits one daily alarm period for a camera, with times held as seconds after midnight. initData
 * loads the stored plan list for deviceModel, keeps its first plan or falls back to the whole day,
 * and forces the week mask. The all-day checkbox and the two time rows edit plan; save checks it
 * and setPlan sends it as a one-element list, while delete sends an empty list. After the camera
 * accepts, setPlan rereads the stored properties and closes the screen. A FINISH event also closes
 * it.
 */
package com.aliyun.iot.ui;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActAlarmPlanSettingBinding;
import com.example.tool.adapter.AlarmPlanAdapter;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.AlarmPlanBean;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SettingsCtrl;
import com.example.tool.tool.SharePreferenceManager;
import com.google.gson.Gson;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报警时间（旧版设备）
 * One alarm period for every day: all day, or from a start to an end time. Save sends it as the
 * only plan of AlarmNotifyPlan, delete sends an empty list.
 */
@Route(path = "/app/AlarmPlanSettingsActivity")
public class AlarmPlanSettingsActivity extends BaseActivity {
    /**
     * 23 × 3600 + 59 × 60 = 86340 seconds, which is 23:59; the end of an all-day period.
     */
    private static final int DAY_END = 23 * 3600 + 59 * 60;

    private ActAlarmPlanSettingBinding mDataBinding;

    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;

    /**
     * Begin and end are seconds after midnight. The same object is changed by the pickers and then
     * sent when saving.
     */
    private AlarmPlanBean.ListBean plan = new AlarmPlanBean.ListBean();
    private List<String> timeList = new ArrayList<>();
    private ArrayAdapter<String> timeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads deviceModel, so the injected field must already be set at this point.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_alarm_plan_setting);
        initData();
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        // The stored plan list, if any; its first plan is the one shown. Without one the period
        // is the whole day.
        AlarmPlanBean bean = null;
        // Any parse failure is treated like having no stored plan.
        try {
            bean = new Gson().fromJson(SharePreferenceManager.getInstance().getAlarmPlanJson(deviceModel.getIotId()),
                    AlarmPlanBean.class);
        } catch (Exception e) {
            bean = null;
        }
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            plan = bean.getList().get(0);
        } else {
            plan.setBeginTime(0);
            plan.setEndTime(DAY_END);
        }
        // 0x7F sets the seven low bits, so the plan covers every day of the week whatever mask was
        // stored.
        plan.setWeekMask(0x7F);
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        timeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, timeList);
        mDataBinding.timeLst.setAdapter(timeAdapter);
        // Checked only for begin 0 and an end of at least 86340; a stored 00:00–23:00 plan shows
        // its two rows instead.
        mDataBinding.isAllDayCb.setChecked(plan.getBeginTime() == 0 && plan.getEndTime() >= DAY_END);
        showTime();
    }

    private void initListener() {
        mDataBinding.isAllDayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the checkbox, which in turn calls showTime through the
                // listener below.
                mDataBinding.isAllDayCb.toggle();
            }
        });
        mDataBinding.isAllDayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showTime();
            }
        });
        mDataBinding.timeLst.setOnItemClickListener(timeLstListener);
        mDataBinding.planBindBtn.setOnClickListener(planBindBtnListener);
        mDataBinding.planUnbindBtn.setOnClickListener(planUnbindBtnListener);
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
     * The start and end rows, hidden while the period is all day.
     */
    private void showTime() {
        // The rows are rebuilt even while hidden, so they show current times when the checkbox is
        // cleared.
        mDataBinding.timeLst.setVisibility(mDataBinding.isAllDayCb.isChecked() ? View.GONE : View.VISIBLE);
        timeList.clear();
        timeList.add(getString(R.string.plan_start_time) + "  " + AlarmPlanAdapter.getTimeText(plan.getBeginTime()));
        timeList.add(getString(R.string.plan_end_time) + "  " + AlarmPlanAdapter.getTimeText(plan.getEndTime()));
        timeAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener timeLstListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Row 0 is the start time, row 1 the end time.
            int seconds = position == 0 ? plan.getBeginTime() : plan.getEndTime();
            new TimePickerDialog(AlarmPlanSettingsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    if (position == 0) {
                        // Picker time back to seconds: 8:30 gives 8 × 3600 + 30 × 60 = 30600.
                        plan.setBeginTime(hourOfDay * 3600 + minute * 60);
                    } else {
                        plan.setEndTime(hourOfDay * 3600 + minute * 60);
                    }
                    showTime();
                }
            }, seconds / 3600, seconds % 3600 / 60, true).show();
        }
    };

    private OnMultiClickListener planBindBtnListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // All day overrides whatever the hidden rows were set to.
            if (mDataBinding.isAllDayCb.isChecked()) {
                plan.setBeginTime(0);
                plan.setEndTime(DAY_END);
            }
            // The end must come after the start, so a period across midnight such as 22:00–06:00
            // (79200 to 21600) is refused.
            if (plan.getEndTime() <= plan.getBeginTime()) {
                showToast(getString(R.string.plan_time_error));
                return;
            }
            List<AlarmPlanBean.ListBean> list = new ArrayList<>();
            list.add(plan);
            setPlan(list, getString(R.string.save_success));
        }
    };

    private OnMultiClickListener planUnbindBtnListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // An empty list removes the period from the camera.
            setPlan(new ArrayList<AlarmPlanBean.ListBean>(), getString(R.string.delete_succeed));
        }
    };

    /**
     * Sends the plan list; when the camera accepts it the stored properties are read again and
     * the screen closes.
     */
    private void setPlan(List<AlarmPlanBean.ListBean> list, final String succeedMsg) {
        IPCManager.getInstance().getDevice(deviceModel.getIotId()).setProperties(AlarmPlanAdapter.getPlanProperties(list), new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object data) {
                // Success needs all three: the success flag, non-null data, and a code of 200 in
                // the JSON answer.
                if (success && data != null && JSONObject.parseObject(String.valueOf(data)).getIntValue("code") == 200) {
                    // The screen closes after the reread returns, whatever its result.
                    SettingsCtrl.getInstance().getProperties(deviceModel.getIotId(), new MyCallback() {
                        @Override
                        public void onComplete(boolean result) {
                            showToast(succeedMsg);
                            finish();
                        }
                    });
                } else {
                    // On failure the screen stays open with the edited plan, so the user can try
                    // again.
                    showToast(getString(R.string.network_error));
                }
            }
        });
    }
}
