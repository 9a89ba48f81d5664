/*
 * Declares typed references to the seven views of the base-setting layout and the static factories
 * that create them. Each factory resolves act_base_setting through DataBindingUtil or the
 * superclass bind helper and casts the generated subclass back to this type. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). The protected constructor assigns
 * each final field once, from views the subclass has located.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * Binding for R.layout.act_base_setting: image flip, channel name, volume and preset
 * views. It has no bound variable.
 */
public abstract class ActBaseSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btPresetAdd;

  @NonNull
  public final Button btPresetInvoke;

  @NonNull
  public final EditText etPreset;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvOsdName;

  /**
   * Parameters follow alphabetical field order, with btPresetAdd first and tvOsdName last; the
   * subclass maps its slot numbers onto these positions, so both must change together.
   */
  protected ActBaseSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btPresetAdd, Button btPresetInvoke, EditText etPreset,
      ImageView ivSwitch, SeekBar seekBar, TextView tvEditName, TextView tvOsdName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPresetAdd = btPresetAdd;
    this.btPresetInvoke = btPresetInvoke;
    this.etPreset = etPreset;
    this.ivSwitch = ivSwitch;
    this.seekBar = seekBar;
    this.tvEditName = tvEditName;
    this.tvOsdName = tvOsdName;
  }

  /**
   * Default-component shortcut; with attachToRoot true the tree joins root, otherwise root only
   * provides layout parameters.
   */
  @NonNull
  public static ActBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the mapper producing an ActBaseSettingBinding subclass for
    // act_base_setting.
    return (ActBaseSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_base_setting, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attach, using the default component.
   */
  @NonNull
  public static ActBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActBaseSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_base_setting, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated act_base_setting tree, using the default component.
   */
  public static ActBaseSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBaseSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_base_setting.
    return (ActBaseSettingBinding)bind(bindingComponent, view, R.layout.act_base_setting);
  }
}
