/*
 * Abstract view holder for R.layout.act_time_setting with six final view fields: three
 * RelativeLayout rows and three TextViews. Static inflate overloads reach DataBindingUtil.inflate
 * with this layout id, under a given parent or with a null one. Static bind overloads reach
 * ViewDataBinding.bind for a view that is already inflated. Where no component is passed,
 * DataBindingUtil.getDefaultComponent() is used, and the mapper's concrete subclass finds the
 * views and passes them in through the protected constructor.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_time_setting: device time and time zone rows, the sync-with-phone row
 * and the save button. It has no bound variable.
 */
public abstract class ActTimeSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutDeviceTime;

  @NonNull
  public final RelativeLayout layoutDeviceTimezone;

  @NonNull
  public final RelativeLayout layoutSyncPhone;

  @NonNull
  public final TextView tvDeviceTime;

  @NonNull
  public final TextView tvDeviceTimezone;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow alphabetical field order. _localFieldCount is handed to the base class as
   * the number of observables watched.
   */
  protected ActTimeSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutDeviceTime, RelativeLayout layoutDeviceTimezone,
      RelativeLayout layoutSyncPhone, TextView tvDeviceTime, TextView tvDeviceTimezone,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDeviceTime = layoutDeviceTime;
    this.layoutDeviceTimezone = layoutDeviceTimezone;
    this.layoutSyncPhone = layoutSyncPhone;
    this.tvDeviceTime = tvDeviceTime;
    this.tvDeviceTimezone = tvDeviceTimezone;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root lends its layout params; the result is added to it only when attachToRoot is true.
    return (ActTimeSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_time_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so no container layout params apply and nothing is attached.
    return (ActTimeSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_time_setting, null, false, component);
  }

  public static ActTimeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTimeSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of an inflated act_time_setting layout.
    return (ActTimeSettingBinding)bind(component, view, R.layout.act_time_setting);
  }
}
