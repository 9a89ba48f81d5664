/*
 * Exposes a RecyclerView and a SwipeRefreshLayout from the live fragment layout. The protected
 * constructor takes both views from the subclass. The static inflate and bind overloads give typed
 * instances, using the default DataBindingComponent when none is passed and resolving to
 * R.layout.frag_live.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.frag_live: the live device list inside its pull-to-refresh layout. It has
 * no bound variable.
 */
public abstract class FragLiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLive;

  /**
   * Filled from slot 1, while rvLive comes from slot 2, even though the constructor takes rvLive
   * first.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters follow field order, so FragLiveBindingImpl passes bindings[2] and then bindings[1]
   * to match.
   */
  protected FragLiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvLive, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLive = rvLive;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload forwards to this full form; attachToRoot decides whether the view
   * is added to root.
   */
  @NonNull
  public static FragLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragLiveBinding) DataBindingUtil.inflate(inflater, R.layout.frag_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller places the returned root view.
   */
  @NonNull
  public static FragLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragLiveBinding) DataBindingUtil.inflate(inflater, R.layout.frag_live, null, false, component);
  }

  /**
   * Binds an existing frag_live view tree with the default component.
   */
  public static FragLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragLiveBinding)bind(component, view, R.layout.frag_live);
  }
}
