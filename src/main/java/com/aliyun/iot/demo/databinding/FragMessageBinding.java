/*
 * Exposes the empty-state LinearLayout, the message RecyclerView and the SwipeRefreshLayout of the
 * message fragment layout. The subclass hands the three views to the protected constructor.
 * Callers use the inflate and bind overloads, which supply DataBindingUtil.getDefaultComponent()
 * when no component is given and then inflate or bind R.layout.frag_message.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.frag_message: the alarm message list inside its pull-to-refresh layout and
 * the empty view. It has no bound variable.
 */
public abstract class FragMessageBinding extends ViewDataBinding {
  /**
   * In FragMessageBindingImpl this comes from slot 2, rvMessage from slot 3 and srl from slot 1.
   */
  @NonNull
  public final LinearLayout layoutNoDate;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * Parameters are in field name order, which differs from slot order, so the subclass passes
   * bindings[2], [3] and [1].
   */
  protected FragMessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoDate, RecyclerView rvMessage,
      SwipeRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoDate = layoutNoDate;
    this.rvMessage = rvMessage;
    this.srl = srl;
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root lends layout params, and the view is added to it only if attachToRoot is true.
   */
  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragMessageBinding) DataBindingUtil.inflate(inflater, R.layout.frag_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates unattached with no parent, so the caller must add the root view somewhere.
   */
  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragMessageBinding) DataBindingUtil.inflate(inflater, R.layout.frag_message, null, false, component);
  }

  public static FragMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from frag_message; the result is cast to this type.
   */
  public static FragMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragMessageBinding)bind(component, view, R.layout.frag_message);
  }
}
