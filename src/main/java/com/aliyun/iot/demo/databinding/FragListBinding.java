/*
 * Exposes the RecyclerView of the device list fragment layout as rvLive. Instances come from the
 * inflate and bind overloads, which add DataBindingUtil.getDefaultComponent() when no component is
 * given. They end in DataBindingUtil.inflate or the base bind with R.layout.frag_list.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.frag_list: the device grid. It has no bound variable.
 */
public abstract class FragListBinding extends ViewDataBinding {
  /**
   * Filled once from mapped slot 1; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvLive;

  /**
   * FragListBindingImpl passes 0 local fields and the RecyclerView from slot 1.
   */
  protected FragListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLive = rvLive;
  }

  @NonNull
  public static FragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_list, null, false, component);
  }

  public static FragListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a frag_list root; the returned binding is cast to this type.
   */
  public static FragListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragListBinding)bind(component, view, R.layout.frag_list);
  }
}
