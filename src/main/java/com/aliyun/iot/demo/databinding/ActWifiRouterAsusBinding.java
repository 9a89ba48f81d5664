/*
 * Abstract holder for the act_wifi_router_asus views, exposing one ImageView, ivImg1. The static
 * factories resolve the binding for R.layout.act_wifi_router_asus. They do so either by inflating
 * the layout through DataBindingUtil or by attaching to an existing root with
 * ViewDataBinding.bind. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies ivImg1.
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

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_wifi_router_asus, the ASUS router guide. Only its picture has an id.
 * It has no bound variable.
 */
public abstract class ActWifiRouterAsusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg1;

  /**
   * Called only by the subclass with the ImageView it mapped. ivImg1 never changes afterwards.
   */
  protected ActWifiRouterAsusBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg1 = ivImg1;
  }

  @NonNull
  public static ActWifiRouterAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiRouterAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the new views under root. False uses root only for layout params.
    return (ActWifiRouterAsusBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_router_asus, root, attachToRoot, component);
  }

  @NonNull
  public static ActWifiRouterAsusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiRouterAsusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, nothing is attached and the root's layout params are not resolved.
    return (ActWifiRouterAsusBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_router_asus, null, false, component);
  }

  public static ActWifiRouterAsusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiRouterAsusBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be an act_wifi_router_asus root. The cast relies on the library returning this
    // layout's binding.
    return (ActWifiRouterAsusBinding)bind(component, view, R.layout.act_wifi_router_asus);
  }
}
