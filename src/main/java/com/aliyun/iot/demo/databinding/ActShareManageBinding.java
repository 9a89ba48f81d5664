/*
 * Abstract holder for the three views of R.layout.act_share_manage, plus static factories that
 * create it. Every inflate overload ends in DataBindingUtil.inflate with this layout id, and every
 * bind overload ends in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass returned by the data binding mapper
 * finds the views and passes them to the protected constructor, which fixes them in final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_share_manage: the list of users a device is shared with, its empty
 * state and the share button. It has no bound variable.
 */
public abstract class ActShareManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNoDate;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvShare;

  /**
   * Receives views that were already found in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected ActShareManageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoDate, RecyclerView rvShare, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoDate = layoutNoDate;
    this.rvShare = rvShare;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ActShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only lends its layout params and the returned root view is
    // not added to it.
    return (ActShareManageBinding) DataBindingUtil.inflate(inflater, R.layout.act_share_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent means no container layout params are applied and nothing is attached.
    return (ActShareManageBinding) DataBindingUtil.inflate(inflater, R.layout.act_share_manage, null, false, component);
  }

  public static ActShareManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActShareManageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from act_share_manage; the cast holds only when view is that
    // layout's root.
    return (ActShareManageBinding)bind(component, view, R.layout.act_share_manage);
  }
}
