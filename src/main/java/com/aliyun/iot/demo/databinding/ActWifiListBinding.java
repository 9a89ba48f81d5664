/*
 * Abstract holder for the act_wifi_list views, exposing the RecyclerView rvWifi. Static factories
 * either inflate the layout or attach to a view tree that already exists. Each factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.act_wifi_list. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The library picks the concrete
 * binding for the layout id, and that subclass supplies rvWifi.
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
 * Views of R.layout.act_wifi_list: the list of Wi-Fi networks for a device. It has no bound
 * variable.
 */
public abstract class ActWifiListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWifi;

  /**
   * Only the subclass calls this, passing the RecyclerView it found. rvWifi is final, so it stays
   * the same view for the binding's life.
   */
  protected ActWifiListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWifi = rvWifi;
  }

  @NonNull
  public static ActWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout params.
    return (ActWifiListBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return (ActWifiListBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_list, null, false, component);
  }

  public static ActWifiListBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an act_wifi_list layout. The cast assumes the library returns this
    // layout's binding for that id.
    return (ActWifiListBinding)bind(component, view, R.layout.act_wifi_list);
  }
}
