/*
 * Declares typed references to the four views of the area-alarm layout and the static factories
 * that create them. Each factory resolves act_area_alarm through DataBindingUtil or the superclass
 * bind helper and casts the generated subclass back to this type. When no component is passed, it
 * uses DataBindingUtil.getDefaultComponent(). The protected constructor assigns each final field
 * once.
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
import com.example.tool.view.AreaView;
import com.example.tool.view.ItemView;

/**
 * Binding for R.layout.act_area_alarm. The root LinearLayout is layoutItem, whose width
 * sizes the region view. It has no bound variable.
 */
public abstract class ActAreaAlarmBinding extends ViewDataBinding {
  @NonNull
  public final AreaView areaView;

  @NonNull
  public final ItemView itemReset;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters follow alphabetical field order; the subclass passes its root view itself as
   * layoutItem.
   */
  protected ActAreaAlarmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AreaView areaView, ItemView itemReset, LinearLayout layoutItem,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.itemReset = itemReset;
    this.layoutItem = layoutItem;
    this.tvSave = tvSave;
  }

  /**
   * Default-component shortcut for the four-argument overload, with the same attach behaviour.
   */
  @NonNull
  public static ActAreaAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the mapper producing an ActAreaAlarmBinding subclass for act_area_alarm.
   */
  @NonNull
  public static ActAreaAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActAreaAlarmBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_area_alarm, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attach, using the default component.
   */
  @NonNull
  public static ActAreaAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAreaAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActAreaAlarmBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_area_alarm, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated act_area_alarm tree, using the default component.
   */
  public static ActAreaAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAreaAlarmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_area_alarm.
    return (ActAreaAlarmBinding)bind(bindingComponent, view, R.layout.act_area_alarm);
  }
}
