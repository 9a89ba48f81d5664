/*
 * Gives typed access to the views of the act_alarm_mode layout and to one bindable DeviceModel.
 * Its static factories inflate that layout or wrap an already inflated view through
 * DataBindingUtil or ViewDataBinding.bind, which build the concrete subclass and hand it the
 * views; this class only casts the result. setModel, left to the subclass, fills mModel, which
 * getModel reads back.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.ItemView;

public abstract class ActAlarmModeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemAlert;

  @NonNull
  public final ItemView itemDiyAlert;

  @NonNull
  public final RelativeLayout itemMobileStrongPush;

  @NonNull
  public final RelativeLayout itemPhonePush;

  @NonNull
  public final RelativeLayout itemRedBlueLight;

  @NonNull
  public final TextView tvLight;

  @Bindable
  protected DeviceModel mModel;

  /**
   * Stores the six views exactly as the subclass passes them, without checks; _localFieldCount
   * goes to the base class unchanged.
   */
  protected ActAlarmModeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemAlert, ItemView itemDiyAlert, RelativeLayout itemMobileStrongPush,
      RelativeLayout itemPhonePush, RelativeLayout itemRedBlueLight, TextView tvLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAlert = itemAlert;
    this.itemDiyAlert = itemDiyAlert;
    this.itemMobileStrongPush = itemMobileStrongPush;
    this.itemPhonePush = itemPhonePush;
    this.itemRedBlueLight = itemRedBlueLight;
    this.tvLight = tvLight;
  }

  /**
   * Until a subclass implementation stores a model, getModel returns null.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActAlarmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true and root is non-null the new view is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if R.layout.act_alarm_mode yields a binding of this type; otherwise
    // ClassCastException is thrown.
    return (ActAlarmModeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_mode, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActAlarmModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it to
    // a hierarchy.
    return (ActAlarmModeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_mode, null, false, bindingComponent);
  }

  public static ActAlarmModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAlarmModeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActAlarmModeBinding)bind(bindingComponent, view, R.layout.act_alarm_mode);
  }
}
