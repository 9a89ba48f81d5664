/*
 * Gives typed access to the alarm plan editor's views. The inflate methods build
 * R.layout.act_set_alarm_plan through DataBindingUtil, bind wraps a tree already inflated from it,
 * and overloads without a DataBindingComponent forward with the default component.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_set_alarm_plan: start and end time, the repeat days list and the save
 * button of one alarm plan. It has no bound variable.
 */
public abstract class ActSetAlarmPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters follow alphabetical field order (rvWeek, tvEndTime, tvSave, tvStartTime), and the
   * subclass must keep that order when passing views.
   */
  protected ActSetAlarmPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWeek, TextView tvEndTime, TextView tvSave,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWeek = rvWeek;
    this.tvEndTime = tvEndTime;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActSetAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSetAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout parameters; with attachToRoot true, the new tree is also added to it.
    return (ActSetAlarmPlanBinding) DataBindingUtil.inflate(inflater, R.layout.act_set_alarm_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActSetAlarmPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSetAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and no attach give a detached result, so the caller places the root itself.
    return (ActSetAlarmPlanBinding) DataBindingUtil.inflate(inflater, R.layout.act_set_alarm_plan, null, false, component);
  }

  public static ActSetAlarmPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSetAlarmPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of an act_set_alarm_plan tree; the layout id tells the library which
    // binding to create.
    return (ActSetAlarmPlanBinding)bind(component, view, R.layout.act_set_alarm_plan);
  }
}
