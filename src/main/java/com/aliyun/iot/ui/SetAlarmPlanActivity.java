/*
 * Adds or changes one alarm plan: a working copy holds begin and end as seconds of the day and a
 * seven-bit day mask, and the pickers and day rows edit only that copy. On save the copy is put
 * into a copy of the device's list, and the whole list is sent through
 * AlarmPlanAdapter.getPlanProperties and setProperties. initData must run before initView, because
 * the time labels read the plan and the day adapter reads weekDays. A FINISH event from EventBus
 * closes the screen.
 */
package com.aliyun.iot.ui;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActSetAlarmPlanBinding;
import com.example.tool.adapter.AlarmPlanAdapter;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.AlarmPlanBean;
import com.example.tool.tool.MyCallback;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SettingsCtrl;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加或修改一个报警计划
 * The whole list goes to the camera as AlarmNotifyPlan; once the camera accepts it the stored
 * properties are read again, so AlarmPlanActivity finds the new list on resume.
 */
@Route(path = "/app/SetAlarmPlanActivity")
public class SetAlarmPlanActivity extends BaseActivity {
    private ActSetAlarmPlanBinding mDataBinding;

    /**
     * The plans of the device with its iotId; null when the device has no plan list yet.
     */
    @Autowired(name = "bean")
    public AlarmPlanBean bean;
    /**
     * "true" to change the plan at position, anything else adds one.
     */
    @Autowired(name = "isEdit")
    public String isEdit;
    /**
     * Index in bean's list of the plan being edited; it is read only when isEdit is "true" and
     * stays 0 if the extra is missing.
     */
    @Autowired(name = "position")
    public int position;

    /**
     * Separate from bean's entry, so leaving without saving changes nothing; only the three fields
     * are copied in.
     */
    private AlarmPlanBean.ListBean plan = new AlarmPlanBean.ListBean();
    /**
     * Day labels in mask-bit order: row i is bit 1 << i.
     */
    private String[] weekDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_set_alarm_plan);
        initData();
        initView();
        initListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check keeps a second register from happening if onCreate runs again on the same
            // object.
            EventBus.getDefault().register(this);
        }
    }

    private void initData() {
        // A missing list is treated as an empty one, so the screen can only add.
        if (bean == null) {
            bean = new AlarmPlanBean();
        }
        // A new plan covers the whole day on every day until changed.
        if ("true".equals(isEdit) && position >= 0 && position < bean.getList().size()) {
            AlarmPlanBean.ListBean old = bean.getList().get(position);
            plan.setBeginTime(old.getBeginTime());
            plan.setEndTime(old.getEndTime());
            plan.setWeekMask(old.getWeekMask());
        } else {
            // Reset so that save appends instead of calling list.set with an index that does not
            // exist.
            isEdit = "false";
            plan.setBeginTime(0);
            // 23*3600 + 59*60 = 86340, shown as 23:59.
            plan.setEndTime(23 * 3600 + 59 * 60);
            // 0x7F sets bits 0 to 6, so all seven rows start checked.
            plan.setWeekMask(0x7F);
        }
        weekDays = getResources().getStringArray(R.array.plan_week_days);
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        mDataBinding.tvStartTime.setText(AlarmPlanAdapter.getTimeText(plan.getBeginTime()));
        mDataBinding.tvEndTime.setText(AlarmPlanAdapter.getTimeText(plan.getEndTime()));
        mDataBinding.rvWeek.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvWeek.setAdapter(weekAdapter);
    }

    private void initListener() {
        mDataBinding.tvStartTime.setOnClickListener(tvStartTimeListener);
        mDataBinding.tvEndTime.setOnClickListener(tvEndTimeListener);
        mDataBinding.tvSave.setOnClickListener(tvSaveListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        // Only FINISH is handled; other event types are ignored.
        if (event != null) {
            switch (event.getTYPE()) {
                case FINISH:
                    finish();
                    break;
            }
        }
    }

    private OnMultiClickListener tvStartTimeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            new TimePickerDialog(SetAlarmPlanActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    // Example: 7:30 gives 7*3600 + 30*60 = 27000 seconds; seconds within a minute
                    // are always 0.
                    plan.setBeginTime(hourOfDay * 3600 + minute * 60);
                    mDataBinding.tvStartTime.setText(AlarmPlanAdapter.getTimeText(plan.getBeginTime()));
                }
            }, plan.getBeginTime() / 3600, plan.getBeginTime() % 3600 / 60, true).show();
        }
    };

    private OnMultiClickListener tvEndTimeListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            new TimePickerDialog(SetAlarmPlanActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    plan.setEndTime(hourOfDay * 3600 + minute * 60);
                    mDataBinding.tvEndTime.setText(AlarmPlanAdapter.getTimeText(plan.getEndTime()));
                }
            }, plan.getEndTime() / 3600, plan.getEndTime() % 3600 / 60, true).show();
        }
    };

    private OnMultiClickListener tvSaveListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            // A plan cannot cross midnight: the end must come after the begin, and equal times are
            // refused.
            if (plan.getEndTime() <= plan.getBeginTime()) {
                showToast(getString(R.string.plan_time_error));
                return;
            }
            // A plan that covers no day is refused.
            if (plan.getWeekMask() == 0) {
                showToast(getString(R.string.plan_week_empty));
                return;
            }
            // Changes go into a copy, so bean's list stays as it was if the camera rejects the
            // change.
            final List<AlarmPlanBean.ListBean> list = new ArrayList<>(bean.getList());
            if ("true".equals(isEdit)) {
                // position was range-checked in initData, which also cleared isEdit when it was
                // out of range.
                list.set(position, plan);
            } else {
                list.add(plan);
            }
            // The whole list is sent, not just the changed plan, to the device found by iotId.
            IPCManager.getInstance().getDevice(bean.getIotId()).setProperties(AlarmPlanAdapter.getPlanProperties(list), new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object data) {
                    // Needs the call to succeed and the reply's code field to be 200; anything
                    // else counts as a failure.
                    if (success && data != null && JSONObject.parseObject(String.valueOf(data)).getIntValue("code") == 200) {
                        // The screen closes only after the store holds the camera's new list.
                        SettingsCtrl.getInstance().getProperties(bean.getIotId(), new MyCallback() {
                            @Override
                            public void onComplete(boolean result) {
                                // The result of the reread is not checked; the screen closes
                                // either way.
                                showToast(getString(R.string.save_success));
                                finish();
                            }
                        });
                    } else {
                        // Every failure, including a reply with a code other than 200, shows the
                        // same message.
                        showToast(getString(R.string.network_error));
                    }
                }
            });
        }
    };

    /**
     * The seven days as check rows; a tap flips that day's bit of the plan's mask.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> weekAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of simple_list_item_multiple_choice is a CheckedTextView, which the cast in
            // onBindViewHolder relies on.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Example: row 2 uses bit 1 << 2 = 4.
            final int bit = 1 << position;
            CheckedTextView tvDay = (CheckedTextView) holder.itemView;
            tvDay.setText(weekDays[position]);
            tvDay.setChecked((plan.getWeekMask() & bit) != 0);
            tvDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // XOR flips one day: 0x7F ^ 4 = 0x7B removes row 2, and a second tap puts it
                    // back.
                    plan.setWeekMask(plan.getWeekMask() ^ bit);
                    // The check mark is updated in place, so no adapter refresh is needed.
                    tvDay.setChecked((plan.getWeekMask() & bit) != 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes from the string array, so it should match the seven mask bits.
            return weekDays.length;
        }
    };
}
