/*
 * Exposes the views of the act_low_power_setting layout as public final fields and supplies static
 * factories that create a binding for it. Every inflate overload ends in DataBindingUtil.inflate
 * with R.layout.act_low_power_setting and casts the result to this abstract type. The object
 * actually built is the subclass that fills these fields. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and bind attaches a binding to a view tree that was
 * already inflated from this layout.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

/**
 * Abstract, so instances come from the inflate and bind factories, and callers read the layout's
 * views from its fields.
 */
public abstract class ActLowPowerSettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itIvp;

  @NonNull
  public final ItemView itLowPowerDiy;

  @NonNull
  public final ItemView itLowPowerFixedTime;

  @NonNull
  public final ItemView itLowPowerPir;

  @NonNull
  public final ItemView itLowPowerRecord;

  @NonNull
  public final ItemView itLowPowerSwitch;

  @NonNull
  public final ItemView itLowPowerWake;

  @NonNull
  public final ItemView itemSleepSwitch;

  @NonNull
  public final LinearLayout layoutApp;

  @NonNull
  public final LinearLayout layoutDiy;

  @NonNull
  public final LinearLayout layoutSleepSwitch;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvLowPowerDiyTips;

  @NonNull
  public final TextView tvLowPowerTips;

  /**
   * Views arrive in alphabetical order of field name. Seven ItemView, three LinearLayout and two
   * TextView parameters share types, so swapping two of them still compiles but puts the wrong
   * view in a field. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ActLowPowerSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ItemView itIvp, ItemView itLowPowerDiy, ItemView itLowPowerFixedTime, ItemView itLowPowerPir,
      ItemView itLowPowerRecord, ItemView itLowPowerSwitch, ItemView itLowPowerWake,
      ItemView itemSleepSwitch, LinearLayout layoutApp, LinearLayout layoutDiy,
      LinearLayout layoutSleepSwitch, RelativeLayout layoutTop, TextView tvLowPowerDiyTips,
      TextView tvLowPowerTips) {
    super(_bindingComponent, _root, _localFieldCount);
   this.itIvp = itIvp;
   this.itLowPowerDiy = itLowPowerDiy;
   this.itLowPowerFixedTime = itLowPowerFixedTime;
   this.itLowPowerPir = itLowPowerPir;
   this.itLowPowerRecord = itLowPowerRecord;
   this.itLowPowerSwitch = itLowPowerSwitch;
   this.itLowPowerWake = itLowPowerWake;
   this.itemSleepSwitch = itemSleepSwitch;
   this.layoutApp = layoutApp;
   this.layoutDiy = layoutDiy;
   this.layoutSleepSwitch = layoutSleepSwitch;
   this.layoutTop = layoutTop;
   this.tvLowPowerDiyTips = tvLowPowerDiyTips;
   this.tvLowPowerTips = tvLowPowerTips;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActLowPowerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLowPowerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActLowPowerSettingBinding)DataBindingUtil.inflate(inflater, R.layout.act_low_power_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActLowPowerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root to
   * a view tree.
   */
  @NonNull
  public static ActLowPowerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActLowPowerSettingBinding)DataBindingUtil.inflate(inflater, R.layout.act_low_power_setting, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a hierarchy inflated from act_low_power_setting; the binding is
   * looked up or created through ViewDataBinding.bind with that layout id.
   */
  public static ActLowPowerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLowPowerSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActLowPowerSettingBinding)bind(bindingComponent, view, R.layout.act_low_power_setting);
  }
}
