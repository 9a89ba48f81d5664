/*
 * Gives typed access to ten views of the act_alarm_plan_setting layout and declares no bindable
 * variable. Static factories inflate the layout or wrap an existing view through DataBindingUtil
 * or ViewDataBinding.bind, which create the concrete subclass and fill these fields, then cast the
 * result to this type. Two fields, line and rule, are typed only as View, so no widget methods are
 * available on them without a cast.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public abstract class ActAlarmPlanSettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox isAllDayCb;

  @NonNull
  public final RelativeLayout isAllDayLl;

  @NonNull
  public final TextView isAllDayTv;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final View line;

  @NonNull
  public final Button planBindBtn;

  @NonNull
  public final Button planUnbindBtn;

  @NonNull
  public final View rule;

  @NonNull
  public final ListView timeLst;

  /**
   * Assigns each argument to the same-named field with no checks; the order runs isAllDayCb,
   * isAllDayLl, isAllDayTv and onward, and a subclass swapping two same-typed arguments, such as
   * the two Buttons, would compile but wire the wrong views.
   */
  protected ActAlarmPlanSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox isAllDayCb, RelativeLayout isAllDayLl, TextView isAllDayTv,
      LinearLayout layoutItem, RelativeLayout layoutTop, View line, Button planBindBtn,
      Button planUnbindBtn, View rule, ListView timeLst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isAllDayCb = isAllDayCb;
    this.isAllDayLl = isAllDayLl;
    this.isAllDayTv = isAllDayTv;
    this.layoutItem = layoutItem;
    this.layoutTop = layoutTop;
    this.line = line;
    this.planBindBtn = planBindBtn;
    this.planUnbindBtn = planUnbindBtn;
    this.rule = rule;
    this.timeLst = timeLst;
  }

  @NonNull
  public static ActAlarmPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails with ClassCastException if act_alarm_plan_setting yields a binding of another
    // type.
    return (ActAlarmPlanSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_plan_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActAlarmPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent, so the caller must attach the returned view.
    return (ActAlarmPlanSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_plan_setting, null, false, bindingComponent);
  }

  public static ActAlarmPlanSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAlarmPlanSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from act_alarm_plan_setting.
    return (ActAlarmPlanSettingBinding)bind(bindingComponent, view, R.layout.act_alarm_plan_setting);
  }
}
