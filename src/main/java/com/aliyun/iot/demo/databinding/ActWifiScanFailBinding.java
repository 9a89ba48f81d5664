/*
 * Exposes the retry TextView of the Wi-Fi scan failure layout as tvRetry. The subclass supplies
 * that view through the protected constructor. Callers get instances from the inflate and bind
 * overloads, which fill in the default DataBindingComponent when none is given and then delegate
 * to DataBindingUtil or the base bind with R.layout.act_wifi_scan_fail.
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

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_wifi_scan_fail: the failure notes and the retry button. It has no
 * bound variable.
 */
public abstract class ActWifiScanFailBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; ActWifiScanFailBindingImpl fills it from mapped slot 1.
   */
  @NonNull
  public final TextView tvRetry;

  protected ActWifiScanFailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRetry = tvRetry;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static ActWifiScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActWifiScanFailBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_scan_fail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static ActWifiScanFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiScanFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActWifiScanFailBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_scan_fail, null, false, component);
  }

  /**
   * Returns a binding for an existing view tree; view must come from act_wifi_scan_fail.
   */
  public static ActWifiScanFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiScanFailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActWifiScanFailBinding)bind(component, view, R.layout.act_wifi_scan_fail);
  }
}
