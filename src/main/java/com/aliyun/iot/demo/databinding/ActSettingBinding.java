/*
 * Gives typed access to the device settings screen's rows and the remove camera text, and keeps
 * the DeviceModel the caller sets. setModel is abstract, so the implementation decides what a new
 * model does, while getModel reads the protected mModel field directly. The static inflate and
 * bind methods go through DataBindingUtil with R.layout.act_setting, and overloads without a
 * DataBindingComponent forward with the default one.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Views of R.layout.act_setting, the device settings list, plus the bindable DeviceModel
 * variable model. No view reads the model, so setting it only stores the reference.
 */
public abstract class ActSettingBinding extends ViewDataBinding {
  /**
   * Constructor parameters follow this alphabetical field order, not the layout order of the rows.
   */
  @NonNull
  public final ItemView item4gSwitch;

  @NonNull
  public final ItemView itemAlarmMode;

  @NonNull
  public final ItemView itemAlarmSetting;

  @NonNull
  public final ItemView itemBaseSetting;

  @NonNull
  public final ItemView itemDeviceInfo;

  @NonNull
  public final ItemView itemDeviceUpdate;

  @NonNull
  public final ItemView itemLowPowerSetting;

  @NonNull
  public final ItemView itemNetworkInfo;

  @NonNull
  public final ItemView itemNightMode;

  @NonNull
  public final ItemView itemPowerModelSetting;

  @NonNull
  public final ItemView itemRebootSetting;

  @NonNull
  public final ItemView itemResetSetting;

  @NonNull
  public final ItemView itemShareManage;

  @NonNull
  public final ItemView itemTfStorageSetting;

  @NonNull
  public final ItemView itemTimeSetting;

  @NonNull
  public final ItemView itemTrafficPay;

  /**
   * switch4g and item4gSwitch are distinct ItemView rows, bound from switch_4g and item_4g_switch.
   */
  @NonNull
  public final ItemView switch4g;

  @NonNull
  public final TextView tvRemoveCamera;

  @Bindable
  protected DeviceModel mModel;

  /**
   * Receives views already found by the subclass and copies each one to the field of the same
   * name. Because most parameters share the ItemView type, swapped arguments compile and put rows
   * in the wrong fields.
   */
  protected ActSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemView item4gSwitch, ItemView itemAlarmMode,
      ItemView itemAlarmSetting, ItemView itemBaseSetting, ItemView itemDeviceInfo,
      ItemView itemDeviceUpdate, ItemView itemLowPowerSetting, ItemView itemNetworkInfo,
      ItemView itemNightMode, ItemView itemPowerModelSetting, ItemView itemRebootSetting,
      ItemView itemResetSetting, ItemView itemShareManage, ItemView itemTfStorageSetting,
      ItemView itemTimeSetting, ItemView itemTrafficPay, ItemView switch4g,
      TextView tvRemoveCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item4gSwitch = item4gSwitch;
    this.itemAlarmMode = itemAlarmMode;
    this.itemAlarmSetting = itemAlarmSetting;
    this.itemBaseSetting = itemBaseSetting;
    this.itemDeviceInfo = itemDeviceInfo;
    this.itemDeviceUpdate = itemDeviceUpdate;
    this.itemLowPowerSetting = itemLowPowerSetting;
    this.itemNetworkInfo = itemNetworkInfo;
    this.itemNightMode = itemNightMode;
    this.itemPowerModelSetting = itemPowerModelSetting;
    this.itemRebootSetting = itemRebootSetting;
    this.itemResetSetting = itemResetSetting;
    this.itemShareManage = itemShareManage;
    this.itemTfStorageSetting = itemTfStorageSetting;
    this.itemTimeSetting = itemTimeSetting;
    this.itemTrafficPay = itemTrafficPay;
    this.switch4g = switch4g;
    this.tvRemoveCamera = tvRemoveCamera;
  }

  /**
   * The implementation stores the model in mModel, so getModel returns it afterwards.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    // Returns null before any model is set.
    return mModel;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout parameters and, with attachToRoot true, also receives the new tree.
    return (ActSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and no attach give a detached root for the caller to place.
    return (ActSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_setting, null, false, component);
  }

  public static ActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of a tree inflated from act_setting; the layout id picks the binding
    // to build.
    return (ActSettingBinding)bind(component, view, R.layout.act_setting);
  }
}
