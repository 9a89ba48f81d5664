/*
 * Gives typed access to five views of the act_alarm_plan layout, with no bindable variable. Its
 * static factories inflate that layout or wrap an already inflated view, let DataBindingUtil or
 * ViewDataBinding.bind build the concrete subclass that supplies the views, and cast the result to
 * this type.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

public abstract class ActAlarmPlanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPlan;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEdit;

  /**
   * Stores each view in its same-named field; a subclass must pass them in this parameter order,
   * starting with the add_plan ImageView.
   */
  protected ActAlarmPlanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addPlan, LinearLayout layoutItem, RelativeLayout layoutTop,
      RecyclerView rvList, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlan = addPlan;
    this.layoutItem = layoutItem;
    this.layoutTop = layoutTop;
    this.rvList = rvList;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static ActAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout parameters, and the new view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws ClassCastException if R.layout.act_alarm_plan yields a binding of some other type.
    return (ActAlarmPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_plan, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActAlarmPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the returned view is unattached and gets no parent layout parameters.
    return (ActAlarmPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_plan, null, false, bindingComponent);
  }

  public static ActAlarmPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAlarmPlanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the protected ViewDataBinding.bind with this layout id to obtain the binding for a view
    // already inflated from act_alarm_plan.
    return (ActAlarmPlanBinding)bind(bindingComponent, view, R.layout.act_alarm_plan);
  }
}
