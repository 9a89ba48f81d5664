/*
 * Abstract view holder for R.layout.act_tf_storage_setting, exposing eleven views as final fields,
 * some of them custom classes from com.example.tool.view. Static inflate overloads create the
 * layout through DataBindingUtil.inflate, either under a given parent or with none. Static bind
 * overloads wrap an inflated view through ViewDataBinding.bind, and overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The concrete subclass from the data binding mapper
 * finds the views and passes them to the protected constructor in alphabetical field order.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.CircleProgressView;
import com.example.tool.view.ItemView;
import com.example.tool.view.NumberDanceTextView;

/**
 * Views of R.layout.act_tf_storage_setting: camera switch for dual-lens devices, the usage
 * circle with its number, card state and capacity, the record rows and the format button. It has
 * no bound variable.
 */
public abstract class ActTfStorageSettingBinding extends ViewDataBinding {
  /**
   * The generated subclass casts this slot to CircleProgressView, so the view with this id in the
   * layout must be of that class or the cast fails.
   */
  @NonNull
  public final CircleProgressView cpvTf;

  /**
   * itemRecordMode and itemRecordVideoQuality share the ItemView type, so only the id-to-slot
   * mapping tells them apart.
   */
  @NonNull
  public final ItemView itemRecordMode;

  @NonNull
  public final ItemView itemRecordVideoQuality;

  @NonNull
  public final LinearLayout layoutBullet;

  @NonNull
  public final LinearLayout layoutPtz;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvFormat;

  /**
   * Its slot is cast to NumberDanceTextView, not to plain TextView.
   */
  @NonNull
  public final NumberDanceTextView tvProgress;

  @NonNull
  public final TextView tvRecordMode;

  @NonNull
  public final TextView tvTfState;

  /**
   * Takes the eleven views in alphabetical field order. _localFieldCount goes to the base class as
   * the number of observables it watches.
   */
  protected ActTfStorageSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CircleProgressView cpvTf, ItemView itemRecordMode,
      ItemView itemRecordVideoQuality, LinearLayout layoutBullet, LinearLayout layoutPtz,
      LinearLayout layoutSwitch, TextView tvCapacity, TextView tvFormat,
      NumberDanceTextView tvProgress, TextView tvRecordMode, TextView tvTfState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvTf = cpvTf;
    this.itemRecordMode = itemRecordMode;
    this.itemRecordVideoQuality = itemRecordVideoQuality;
    this.layoutBullet = layoutBullet;
    this.layoutPtz = layoutPtz;
    this.layoutSwitch = layoutSwitch;
    this.tvCapacity = tvCapacity;
    this.tvFormat = tvFormat;
    this.tvProgress = tvProgress;
    this.tvRecordMode = tvRecordMode;
    this.tvTfState = tvTfState;
  }

  @NonNull
  public static ActTfStorageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTfStorageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the result stays detached while still using root's layout params.
    return (ActTfStorageSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_tf_storage_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActTfStorageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTfStorageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach: the root keeps only the layout params it declares.
    return (ActTfStorageSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_tf_storage_setting, null, false, component);
  }

  public static ActTfStorageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTfStorageSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast needs view to be the root of an inflated act_tf_storage_setting layout.
    return (ActTfStorageSettingBinding)bind(component, view, R.layout.act_tf_storage_setting);
  }
}
