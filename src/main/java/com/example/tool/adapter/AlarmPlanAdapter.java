package com.example.tool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.example.tool.R;
import com.example.tool.aliyun.IPCManager;
import com.example.tool.databinding.RecyclerItemActivityPlanBinding;
import com.example.tool.model.AlarmPlanBean;
import com.example.tool.tool.Constants;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.SettingsCtrl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The alarm plans of one device. The rows are read from bean on every bind, so a list the screen
 * puts into the bean shows after notifyDataSetChanged. While bean is in edit mode each row offers
 * delete, which removes the plan on the camera; otherwise a tap opens the plan editor.
 */
public class AlarmPlanAdapter extends RecyclerView.Adapter<AlarmPlanAdapter.ViewHolder> {
    private AlarmPlanBean bean;
    private LayoutInflater layoutInflater;
    private Context context;

    public AlarmPlanAdapter(AlarmPlanBean bean, Context context) {
        this.bean = bean;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerItemActivityPlanBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layoutInflater.getContext()),
                R.layout.recycler_item_activity_plan, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        if (bean.getList() == null || bean.getList().size() == 0) {
            return;
        }
        AlarmPlanBean.ListBean plan = bean.getList().get(position);
        holder.binding.tvTime.setText(getTimeText(plan.getBeginTime()) + "-" + getTimeText(plan.getEndTime()));
        holder.binding.tvWeek.setText(getWeekText(context, plan.getWeekMask()));
        holder.binding.tvDelete.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
        holder.binding.tvDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                deletePlan(position);
            }
        });
        // Outside edit mode the row opens the editor on this plan; "true" as a string marks an
        // edit, position says which plan.
        holder.binding.layoutItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (bean.isEdit()) {
                    return;
                }
                ARouter.getInstance().build("/app/SetAlarmPlanActivity")
                        .withObject("bean", bean)
                        .withString("isEdit", "true")
                        .withInt("position", position)
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.getList() == null ? 0 : bean.getList().size();
    }

    /**
     * Sends the list without this plan to the camera. Only when the camera accepts it is the row
     * removed and the stored properties read again, so the next screen reads the same list.
     */
    private void deletePlan(final int position) {
        final List<AlarmPlanBean.ListBean> list = new ArrayList<>(bean.getList());
        list.remove(position);
        IPCManager.getInstance().getDevice(bean.getIotId()).setProperties(getPlanProperties(list), new IPanelCallback() {
            @Override
            public void onComplete(boolean success, @Nullable Object data) {
                if (success && data != null && JSONObject.parseObject(String.valueOf(data)).getIntValue("code") == 200) {
                    bean.setList(list);
                    notifyDataSetChanged();
                    SettingsCtrl.getInstance().getProperties(bean.getIotId(), null);
                    Toast.makeText(context, R.string.delete_succeed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The AlarmNotifyPlan property holding these plans: {"list": [...]} with the keys Gson writes,
     * the same shape AlarmPlanBean is read from.
     */
    public static Map<String, Object> getPlanProperties(List<AlarmPlanBean.ListBean> list) {
        JSONObject plan = new JSONObject();
        plan.put("list", JSON.parse(new Gson().toJson(list)));
        Map<String, Object> properties = new HashMap<>();
        properties.put(Constants.ALARM_NOTIFY_PLAN_MODEL_NAME, plan);
        return properties;
    }

    /**
     * Seconds of the day as "HH:mm".
     */
    public static String getTimeText(int seconds) {
        return String.format("%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /**
     * The week days of a mask (bit 0 Monday to bit 6 Sunday), "每天" for all seven.
     */
    public static String getWeekText(Context context, int weekMask) {
        if ((weekMask & 0x7F) == 0x7F) {
            return context.getString(R.string.plan_every_day);
        }
        String[] days = context.getResources().getStringArray(R.array.plan_week_days);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if ((weekMask & (1 << i)) != 0) {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(days[i]);
            }
        }
        return text.toString();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerItemActivityPlanBinding binding;

        public ViewHolder(@NonNull RecyclerItemActivityPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
