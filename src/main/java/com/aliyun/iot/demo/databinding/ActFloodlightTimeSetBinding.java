/*
 * Declares the typed view fields of R.layout.act_floodlight_time_set, three ItemView rows and a
 * save TextView, plus the static factories that produce a binding for it. Every inflate overload
 * funnels into DataBindingUtil.inflate with this layout id, and every bind overload into
 * ViewDataBinding.bind. Overloads without a component take DataBindingUtil.getDefaultComponent.
 * ActFloodlightTimeSetBindingImpl supplies the found views to the protected constructor.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

/**
 * Binding for R.layout.act_floodlight_time_set: start time, end time and repeat rows
 * of one floodlight period, and a save action. It has no bound variable.
 */
public abstract class ActFloodlightTimeSetBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itemEndTime;

  @NonNull
  public final ItemView itemRepeat;

  @NonNull
  public final ItemView itemStartTime;

  @NonNull
  public final TextView tvSave;

  /**
   * The subclass must pass its views in exactly this parameter order. All three rows share the
   * ItemView type, so a mix-up would still compile yet point each field at the wrong row.
   */
  protected ActFloodlightTimeSetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemView itemEndTime, ItemView itemRepeat, ItemView itemStartTime,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEndTime = itemEndTime;
    this.itemRepeat = itemRepeat;
    this.itemStartTime = itemStartTime;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActFloodlightTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new view is added to root; with false, root
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFloodlightTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActFloodlightTimeSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_floodlight_time_set, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActFloodlightTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whichever one DataBindingUtil.setDefaultComponent last stored, and
    // it may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFloodlightTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActFloodlightTimeSetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_floodlight_time_set, null, false, bindingComponent);
  }

  public static ActFloodlightTimeSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActFloodlightTimeSetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_floodlight_time_set.
    return (ActFloodlightTimeSetBinding)bind(bindingComponent, view, R.layout.act_floodlight_time_set);
  }
}
