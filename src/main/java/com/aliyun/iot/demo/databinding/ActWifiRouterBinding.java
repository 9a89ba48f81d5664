/*
 * Abstract holder for the act_wifi_router views: tvHtml plus four router TextViews (tvRouterAsus,
 * tvRouterDLink, tvRouterNetgear, tvRouterTpLink). The constructor takes these five TextViews in
 * that order and keeps each in a final field. The static inflate overloads go through
 * DataBindingUtil.inflate with R.layout.act_wifi_router. The bind overloads attach to a tree built
 * elsewhere. Any overload without a component uses DataBindingUtil.getDefaultComponent().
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
 * Views of R.layout.act_wifi_router: the router tips text and one row per router brand. It
 * has no bound variable.
 */
public abstract class ActWifiRouterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHtml;

  @NonNull
  public final TextView tvRouterAsus;

  @NonNull
  public final TextView tvRouterDLink;

  @NonNull
  public final TextView tvRouterNetgear;

  @NonNull
  public final TextView tvRouterTpLink;

  /**
   * All five parameters are TextViews, so passing them in the wrong order compiles and runs but
   * binds each field to another view.
   */
  protected ActWifiRouterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvHtml, TextView tvRouterAsus, TextView tvRouterDLink,
      TextView tvRouterNetgear, TextView tvRouterTpLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHtml = tvHtml;
    this.tvRouterAsus = tvRouterAsus;
    this.tvRouterDLink = tvRouterDLink;
    this.tvRouterNetgear = tvRouterNetgear;
    this.tvRouterTpLink = tvRouterTpLink;
  }

  @NonNull
  public static ActWifiRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true, root must be non-null to receive the views.
    return (ActWifiRouterBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_router, root, attachToRoot, component);
  }

  @NonNull
  public static ActWifiRouterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActWifiRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The inflated root is left detached, and its layout params are not resolved against any
    // parent.
    return (ActWifiRouterBinding) DataBindingUtil.inflate(inflater, R.layout.act_wifi_router, null, false, component);
  }

  public static ActWifiRouterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActWifiRouterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of an act_wifi_router layout, or the cast to this type does not hold.
    return (ActWifiRouterBinding)bind(component, view, R.layout.act_wifi_router);
  }
}
