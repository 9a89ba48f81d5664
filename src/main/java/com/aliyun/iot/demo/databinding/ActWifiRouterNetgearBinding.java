/*
 * Abstract binding for the act_wifi_router_netgear layout. It has no view fields, so callers reach
 * only the root through the base class. The inflate overloads call DataBindingUtil.inflate with
 * R.layout.act_wifi_router_netgear. The bind overloads attach to an existing root. Each overload
 * that omits a DataBindingComponent substitutes DataBindingUtil.getDefaultComponent().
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

import com.aliyun.iot.demo.R;

/**
 * Binding for R.layout.act_wifi_router_netgear, the NETGEAR router guide. No view has an id, so
 * it exposes only the root. It has no bound variable.
 */
public abstract class ActWifiRouterNetgearBinding extends ViewDataBinding {
  /**
   * Takes only the root and the field count, since the layout exposes no views with ids.
   */
  protected ActWifiRouterNetgearBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActWifiRouterNetgearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiRouterNetgearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params. With true, the views are added to
    // it.
    return (ActWifiRouterNetgearBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_router_netgear, root, attachToRoot, component);
  }

  @NonNull
  public static ActWifiRouterNetgearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiRouterNetgearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root comes back detached, and its layout params are not resolved against a parent.
    return (ActWifiRouterNetgearBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_router_netgear, null, false, component);
  }

  public static ActWifiRouterNetgearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiRouterNetgearBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be an act_wifi_router_netgear root. The cast relies on the library returning that
    // layout's binding.
    return (ActWifiRouterNetgearBinding)bind(component, view, R.layout.act_wifi_router_netgear);
  }
}
