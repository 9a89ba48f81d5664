/*
 * Declares the typed view fields of R.layout.act_diy_alert and the static factories that produce a
 * binding for it. Each inflate overload ends in DataBindingUtil.inflate with this layout id, and
 * each bind overload ends in ViewDataBinding.bind. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent. ActDiyAlertBindingImpl is the concrete class: it finds the
 * views and hands them to the protected constructor, which only stores them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Binding for R.layout.act_diy_alert: a save action in the title bar and the list of alert
 * sounds. It has no bound variable.
 */
public abstract class ActDiyAlertBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks, and
   * ActDiyAlertBindingImpl passes 0.
   */
  protected ActDiyAlertBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActDiyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
    // root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDiyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActDiyAlertBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_diy_alert, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActDiyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is the one last set with DataBindingUtil.setDefaultComponent, and it
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDiyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActDiyAlertBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_diy_alert, null, false, bindingComponent);
  }

  public static ActDiyAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActDiyAlertBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_diy_alert.
    return (ActDiyAlertBinding)bind(bindingComponent, view, R.layout.act_diy_alert);
  }
}
