/*
 * Declares the typed view fields of R.layout.act_floodlight_time, an ImageView and a RecyclerView,
 * and the static factories that produce a binding for it. The inflate overloads end in
 * DataBindingUtil.inflate with this layout id, and the bind overloads end in ViewDataBinding.bind.
 * Those taking no component use DataBindingUtil.getDefaultComponent. ActFloodlightTimeBindingImpl
 * creates the instance, finding the views and passing them to the protected constructor.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Binding for R.layout.act_floodlight_time: the list of floodlight periods and an add
 * button. It has no bound variable.
 */
public abstract class ActFloodlightTimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPlan;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass passes the views in this parameter order, addPlan then rvList, with
   * _localFieldCount 0 since it observes nothing.
   */
  protected ActFloodlightTimeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addPlan, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlan = addPlan;
    this.rvList = rvList;
  }

  @NonNull
  public static ActFloodlightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is attached to root only when attachToRoot is true and root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFloodlightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActFloodlightTimeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_floodlight_time, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActFloodlightTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFloodlightTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActFloodlightTimeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_floodlight_time, null, false, bindingComponent);
  }

  public static ActFloodlightTimeBinding bind(@NonNull View view) {
    // Uses the default component, which is the one last set with
    // DataBindingUtil.setDefaultComponent and may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActFloodlightTimeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_floodlight_time.
    return (ActFloodlightTimeBinding)bind(bindingComponent, view, R.layout.act_floodlight_time);
  }
}
