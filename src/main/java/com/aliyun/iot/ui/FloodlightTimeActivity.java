/*
 * Lists the floodlight periods read from the camera and writes the whole period list back on every
 * add, edit or delete. onCreate runs initView, which picks selectModel, before getData, which
 * reads the FloodlightSchedule property of that device into periods. The dialog and the delete
 * confirmation each build a new list from periods and pass it to setSchedule. The list on screen
 * is replaced only after the camera answers code 200. The adapter draws straight from the periods
 * field, so each replacement of that field is followed by notifyDataSetChanged.
 */
package com.aliyun.iot.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.demo.databinding.ActFloodlightTimeBinding;
import com.aliyun.iot.demo.databinding.ActFloodlightTimeSetBinding;
import com.example.tool.adapter.AlarmPlanAdapter;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.base.BaseActivity;
import com.example.tool.event.MyEvent;
import com.example.tool.model.AlarmPlanBean;
import com.example.tool.model.DeviceModel;
import com.example.tool.tool.Constants;
import com.example.tool.tool.DialogUtil;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.view.ItemView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seculink.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照明灯定时
 * The periods in which the floodlight is on. They are the camera's FloodlightSchedule property, a
 * list of {"BeginTime", "EndTime", "WeekMask"} (seconds of the day, bit 0 Monday); whether the
 * schedule is used is FloodlightScheduleEnable, switched on NightModeActivity. A period is added
 * or changed in the act_floodlight_time_set dialog; a long press deletes it. With child devices
 * the first child is the one set, as on NightModeActivity.
 */
@Route(path = "/app/FloodlightTimeActivity")
public class FloodlightTimeActivity extends BaseActivity {
    private ActFloodlightTimeBinding mDataBinding;

    /**
     * initView reads deviceModel.childDevices at once, so this field must hold a model with a
     * non-null child list by the time onCreate runs.
     */
    @Autowired(name = "deviceModel")
    public DeviceModel deviceModel;
    /**
     * The device that every read and write in this screen goes to. It is set once in initView and
     * never changes afterwards.
     */
    public DeviceModel selectModel;

    /**
     * The field is always swapped for a new list and never edited in place, so a send that fails
     * leaves the rows as they were.
     */
    private List<AlarmPlanBean.ListBean> periods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.act_floodlight_time);
        // initView must come before getData, because getData reads selectModel to find the device.
        initView();
        initListener();
        getData();
        // EventBus throws if the same subscriber is registered twice, so the check keeps a second
        // register call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        setSystemBarColorAndTitleColor(true, Color.WHITE, false);
        // With children, for example a camera under a base station, child 0 is configured. Without
        // children, the device itself is.
        selectModel = deviceModel.childDevices.size() != 0 ? deviceModel.childDevices.get(0) : deviceModel;
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // adapter is a field initialised when the object is built, so it is already set here even
        // though it is declared further down.
        mDataBinding.rvList.setAdapter(adapter);
    }

    private void initListener() {
        mDataBinding.addPlan.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // -1 tells showSetDialog to start a new period with the default values instead of
                // copying a row.
                showSetDialog(-1);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyEvent event) {
        if (event != null) {
            // Only FINISH is handled; every other event type is ignored here.
            switch (event.getTYPE()) {
                case FINISH:
                    finish();
                    break;
            }
        }
    }

    /**
     * Reads the periods from the camera; a camera without any shows an empty list.
     */
    private void getData() {
        IPCManager.getInstance().getDevice(selectModel.getIotId()).getProperties(new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object data) {
                // Only a failed read shows a toast. A successful reply without the schedule, at
                // the next checks, leaves the list empty without a message.
                if (!success || data == null) {
                    showToast(getString(R.string.network_error));
                    return;
                }
                JSONObject reply = JSONObject.parseObject(String.valueOf(data));
                // The period array sits at data.FloodlightSchedule.value. A missing data object or
                // a missing schedule gives null instead of an exception.
                JSONObject item = reply.getJSONObject("data") == null ? null : reply.getJSONObject("data").getJSONObject(Constants.FloodlightSchedule);
                if (item == null || item.get("value") == null) {
                    return;
                }
                try {
                    // The value is written out with fastjson and read back with Gson as ListBean
                    // objects. A parse error is printed and keeps the current list.
                    List<AlarmPlanBean.ListBean> list = new Gson().fromJson(JSON.toJSONString(item.get("value")),
                            new TypeToken<List<AlarmPlanBean.ListBean>>() {}.getType());
                    if (list != null) {
                        periods = list;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The set dialog for the period at position, or for a new one when position is -1.
     */
    private void showSetDialog(final int position) {
        // The dialog edits this new object, so closing the dialog without saving leaves periods
        // untouched.
        final AlarmPlanBean.ListBean period = new AlarmPlanBean.ListBean();
        if (position >= 0) {
            period.setBeginTime(periods.get(position).getBeginTime());
            period.setEndTime(periods.get(position).getEndTime());
            period.setWeekMask(periods.get(position).getWeekMask());
        } else {
            // The defaults are 18 × 3600 = 64800 (18:00), 23 × 3600 + 59 × 60 = 86340 (23:59) and
            // mask 0x7F. 0x7F has all seven bits set, so the period repeats every day.
            period.setBeginTime(18 * 3600);
            period.setEndTime(23 * 3600 + 59 * 60);
            period.setWeekMask(0x7F);
        }
        final ActFloodlightTimeSetBinding setBinding = ActFloodlightTimeSetBinding.inflate(getLayoutInflater());
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(setBinding.getRoot());
        // The dialog is stretched to fill the whole screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBinding.itemStartTime.setRightText(AlarmPlanAdapter.getTimeText(period.getBeginTime()));
        setBinding.itemEndTime.setRightText(AlarmPlanAdapter.getTimeText(period.getEndTime()));
        setBinding.itemRepeat.setRightText(AlarmPlanAdapter.getWeekText(this, period.getWeekMask()));
        setBinding.itemStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the held time in 24-hour mode. For 64800 that is 64800 /
                // 3600 = 18 hours and 64800 % 3600 / 60 = 0 minutes.
                new TimePickerDialog(FloodlightTimeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // Seconds of the day are rebuilt from the picker. For example, 7:30 gives
                        // 7 × 3600 + 30 × 60 = 27000.
                        period.setBeginTime(hourOfDay * 3600 + minute * 60);
                        setBinding.itemStartTime.setRightText(AlarmPlanAdapter.getTimeText(period.getBeginTime()));
                    }
                }, period.getBeginTime() / 3600, period.getBeginTime() % 3600 / 60, true).show();
            }
        });
        setBinding.itemEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(FloodlightTimeActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        period.setEndTime(hourOfDay * 3600 + minute * 60);
                        setBinding.itemEndTime.setRightText(AlarmPlanAdapter.getTimeText(period.getEndTime()));
                    }
                }, period.getEndTime() / 3600, period.getEndTime() % 3600 / 60, true).show();
            }
        });
        setBinding.itemRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tick flips that day's bit at once; the confirm button only closes the list.
                String[] weekDays = getResources().getStringArray(R.array.plan_week_days);
                // Entry i of plan_week_days is ticked when bit i of the mask is set. The order of
                // that array therefore has to match the bit order.
                boolean[] checked = new boolean[weekDays.length];
                for (int i = 0; i < weekDays.length; i++) {
                    checked[i] = (period.getWeekMask() & (1 << i)) != 0;
                }
                new AlertDialog.Builder(FloodlightTimeActivity.this)
                        .setTitle(R.string.plan_repeat)
                        .setMultiChoiceItems(weekDays, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                                // A tick sets bit which and an untick clears it. For example,
                                // unticking which = 6 on mask 0x7F gives 0x3F.
                                period.setWeekMask(isChecked ? period.getWeekMask() | (1 << which) : period.getWeekMask() & ~(1 << which));
                                setBinding.itemRepeat.setRightText(AlarmPlanAdapter.getWeekText(FloodlightTimeActivity.this, period.getWeekMask()));
                            }
                        })
                        .setPositiveButton(R.string.confirm, null)
                        .show();
            }
        });
        setBinding.tvSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The end must come after the begin within the same day. A period across midnight,
                // such as 22:00–06:00, is refused, and so is begin equal to end.
                if (period.getEndTime() <= period.getBeginTime()) {
                    showToast(getString(R.string.plan_time_error));
                    return;
                }
                // A period that repeats on no day is refused.
                if (period.getWeekMask() == 0) {
                    showToast(getString(R.string.plan_week_empty));
                    return;
                }
                // The change is made on a copy, so periods keeps its old content until the camera
                // accepts the new list.
                List<AlarmPlanBean.ListBean> list = new ArrayList<>(periods);
                if (position >= 0) {
                    list.set(position, period);
                } else {
                    list.add(period);
                }
                // The dialog is handed on so it closes only after the camera accepts the list. On
                // failure it stays open with the values the user entered.
                setSchedule(list, dialog, getString(R.string.save_success));
            }
        });
        dialog.show();
    }

    /**
     * Sends the periods; the list on screen changes only when the camera accepts them.
     */
    private void setSchedule(final List<AlarmPlanBean.ListBean> list, @Nullable final Dialog dialog, final String succeedMsg) {
        Map<String, Object> requestData = new HashMap<>();
        // Gson turns the beans into JSON text. JSON.parse then turns that text back into fastjson
        // objects, so the property is sent as an array and not as a quoted string.
        requestData.put(Constants.FloodlightSchedule, JSON.parse(new Gson().toJson(list)));
        IPCManager.getInstance().getDevice(selectModel.getIotId()).setProperties(requestData, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object result) {
                // The write counts as accepted only when the callback succeeds and the reply
                // carries code 200.
                if (success && result != null && JSONObject.parseObject(String.valueOf(result)).getIntValue("code") == 200) {
                    // The list that was sent becomes the shown list, with no second read from the
                    // camera.
                    periods = list;
                    adapter.notifyDataSetChanged();
                    // The delete path passes no dialog, so null is allowed here.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    showToast(succeedMsg);
                } else {
                    showToast(getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * One row per period: the time range, and the week days on the right.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemView itemView = new ItemView(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // position is the position at bind time. Both click handlers below use it to pick the
            // row to edit or remove.
            AlarmPlanBean.ListBean period = periods.get(position);
            ItemView itemView = (ItemView) holder.itemView;
            itemView.setTitleText(AlarmPlanAdapter.getTimeText(period.getBeginTime()) + "-" + AlarmPlanAdapter.getTimeText(period.getEndTime()));
            itemView.setRightText(AlarmPlanAdapter.getWeekText(FloodlightTimeActivity.this, period.getWeekMask()));
            itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The dialog copies this row's values and, on save, replaces the entry at the
                    // same position.
                    showSetDialog(position);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deleting asks for confirmation first. Cancel does nothing, and only Confirm
                    // sends anything.
                    DialogUtil.showCancelConfirmDiaLog(FloodlightTimeActivity.this, getString(R.string.plan_delete),
                            getString(R.string.plan_delete_tips), getString(R.string.cancel), getString(R.string.confirm),
                            new DialogUtil.OnCancelConfirmClickListener() {
                                @Override
                                public void CancelListener() {
                                }

                                @Override
                                public void ConfirmListener() {
                                    List<AlarmPlanBean.ListBean> list = new ArrayList<>(periods);
                                    // The row is removed from a copy. After an accepted send,
                                    // notifyDataSetChanged rebinds every row, so the positions
                                    // held by the handlers line up with the new list.
                                    list.remove(position);
                                    setSchedule(list, null, getString(R.string.delete_succeed));
                                }
                            });
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows periods. It is 0 until the first successful read, and stays 0
            // when the camera reports no schedule.
            return periods.size();
        }
    };
}
