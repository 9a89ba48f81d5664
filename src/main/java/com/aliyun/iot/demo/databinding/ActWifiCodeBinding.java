/*
 * Abstract view holder for R.layout.act_wifi_code with two final view fields and static factories.
 * The inflate overloads all end in DataBindingUtil.inflate with this layout id, and the bind
 * overloads end in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass from the data binding mapper supplies the
 * ImageView and TextView through the protected constructor.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_wifi_code: the Wi-Fi QR code shown to the camera and the next button.
 * It has no bound variable.
 */
public abstract class ActWifiCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvNext;

  /**
   * _localFieldCount is passed to the base class as the number of observables the subclass
   * watches.
   */
  protected ActWifiCodeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQrCode, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrCode = ivQrCode;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActWifiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the result is not added to root, though root's layout params still
    // apply.
    return (ActWifiCodeBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActWifiCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent: nothing is attached and no container layout params apply.
    return (ActWifiCodeBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_code, null, false, component);
  }

  public static ActWifiCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on view being the root of an inflated act_wifi_code layout.
    return (ActWifiCodeBinding)bind(component, view, R.layout.act_wifi_code);
  }
}
