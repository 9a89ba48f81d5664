/*
 * Abstract holder for the act_wifi_pass views: two EditTexts (edWifiName, edWifiPass), two
 * ImageViews (ivPass, ivSwitch) and two TextViews (tvNext, tvRouter). The constructor takes them
 * in that fixed order and keeps each in a final field. The static inflate overloads call
 * DataBindingUtil.inflate with R.layout.act_wifi_pass. The bind overloads attach to a view tree
 * that already exists. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_wifi_pass: the Wi-Fi name and password inputs with their switch and
 * show-password icons, the router guide link and the next button. It has no bound variable.
 */
public abstract class ActWifiPassBinding extends ViewDataBinding {
  @NonNull
  public final EditText edWifiName;

  @NonNull
  public final EditText edWifiPass;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRouter;

  /**
   * The subclass must pass the views in this parameter order. Two parameters of the same type
   * swapped would compile and still bind the wrong view.
   */
  protected ActWifiPassBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText edWifiName, EditText edWifiPass, ImageView ivPass,
      ImageView ivSwitch, TextView tvNext, TextView tvRouter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edWifiName = edWifiName;
    this.edWifiPass = edWifiPass;
    this.ivPass = ivPass;
    this.ivSwitch = ivSwitch;
    this.tvNext = tvNext;
    this.tvRouter = tvRouter;
  }

  @NonNull
  public static ActWifiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root may be null only if attachToRoot is false, as LayoutInflater needs a parent to attach
    // to.
    return (ActWifiPassBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActWifiPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return (ActWifiPassBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_pass, null, false, component);
  }

  public static ActWifiPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiPassBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view passed in must be the root of an act_wifi_pass layout, or the result is not this
    // binding.
    return (ActWifiPassBinding)bind(component, view, R.layout.act_wifi_pass);
  }
}
