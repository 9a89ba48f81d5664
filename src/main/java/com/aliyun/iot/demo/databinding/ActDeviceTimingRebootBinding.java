/*
 * Holds typed references to the views of act_device_timing_reboot and factories that inflate that
 * layout or wrap an existing one; it declares no bindable variables, so it serves only as a typed
 * view lookup. Every overload ends in DataBindingUtil with R.layout.act_device_timing_reboot,
 * using the default binding component when none is passed.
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

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

public abstract class ActDeviceTimingRebootBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * ItemView is a custom type; the matching view in the layout must be of that class to be stored
   * in this field.
   */
  @NonNull
  public final ItemView repeat;

  @NonNull
  public final ItemView settingRebootTime;

  @NonNull
  public final TextView tvSave;

  /**
   * Arguments are stored in declaration order; repeat and settingRebootTime share the ItemView
   * type, so swapping them would compile yet point each field at the other view.
   */
  protected ActDeviceTimingRebootBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSwitch, LinearLayout layoutItem,
      RelativeLayout layoutTop, ItemView repeat, ItemView settingRebootTime, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSwitch = ivSwitch;
    this.layoutItem = layoutItem;
    this.layoutTop = layoutTop;
    this.repeat = repeat;
    this.settingRebootTime = settingRebootTime;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActDeviceTimingRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null per its annotation; the shorter overloads pass DataBindingUtil's
   * default instead.
   */
  @NonNull
  public static ActDeviceTimingRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActDeviceTimingRebootBinding>inflate(inflater, R.layout.act_device_timing_reboot, root, attachToRoot, component);
  }

  @NonNull
  public static ActDeviceTimingRebootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceTimingRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the inflated views are returned without being added to any
    // container.
    return DataBindingUtil.<ActDeviceTimingRebootBinding>inflate(inflater, R.layout.act_device_timing_reboot, null, false, component);
  }

  public static ActDeviceTimingRebootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from act_device_timing_reboot.
   */
  public static ActDeviceTimingRebootBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActDeviceTimingRebootBinding)bind(component, view, R.layout.act_device_timing_reboot);
  }
}
