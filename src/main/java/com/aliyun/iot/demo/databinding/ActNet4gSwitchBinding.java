/*
 * Exposes the views of the act_net_4g_switch layout as public final fields and provides static
 * inflate and bind factories for that layout. The views form two parallel groups, one prefixed
 * official and one external, each with select, state, operator and iccid texts and an operator
 * image. Shared containers and a refresh text complete the set. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.act_net_4g_switch and casts the result to this abstract
 * type, whose subclass fills the fields. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

/**
 * Holds view references only; it stores no model and declares no bindable variable.
 */
public abstract class ActNet4gSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ItemView item4gSwitch;

  @NonNull
  public final ImageView ivExternalOperator;

  @NonNull
  public final ImageView ivOfficialOperator;

  @NonNull
  public final LinearLayout layoutCustomer;

  @NonNull
  public final LinearLayout layoutExternal;

  @NonNull
  public final LinearLayout layoutOfficial;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final LinearLayout simExternal;

  @NonNull
  public final LinearLayout simOfficial;

  @NonNull
  public final TextView tvExternalIccid;

  @NonNull
  public final TextView tvExternalOperator;

  @NonNull
  public final TextView tvExternalSelect;

  @NonNull
  public final TextView tvExternalState;

  @NonNull
  public final TextView tvOfficialIccid;

  @NonNull
  public final TextView tvOfficialOperator;

  @NonNull
  public final TextView tvOfficialSelect;

  @NonNull
  public final TextView tvOfficialState;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Views arrive in alphabetical order of field name. Two ImageView, six LinearLayout and nine
   * TextView parameters share types, so swapping two of the same type compiles and quietly
   * misassigns them.
   */
  protected ActNet4gSwitchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ItemView item4gSwitch, ImageView ivExternalOperator, ImageView ivOfficialOperator,
      LinearLayout layoutCustomer, LinearLayout layoutExternal, LinearLayout layoutOfficial,
      RelativeLayout layoutTop, LinearLayout layoutWechat, LinearLayout simExternal,
      LinearLayout simOfficial, TextView tvExternalIccid, TextView tvExternalOperator,
      TextView tvExternalSelect, TextView tvExternalState, TextView tvOfficialIccid,
      TextView tvOfficialOperator, TextView tvOfficialSelect, TextView tvOfficialState,
      TextView tvRefresh) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
   this.item4gSwitch = item4gSwitch;
   this.ivExternalOperator = ivExternalOperator;
   this.ivOfficialOperator = ivOfficialOperator;
   this.layoutCustomer = layoutCustomer;
   this.layoutExternal = layoutExternal;
   this.layoutOfficial = layoutOfficial;
   this.layoutTop = layoutTop;
   this.layoutWechat = layoutWechat;
   this.simExternal = simExternal;
   this.simOfficial = simOfficial;
   this.tvExternalIccid = tvExternalIccid;
   this.tvExternalOperator = tvExternalOperator;
   this.tvExternalSelect = tvExternalSelect;
   this.tvExternalState = tvExternalState;
   this.tvOfficialIccid = tvOfficialIccid;
   this.tvOfficialOperator = tvOfficialOperator;
   this.tvOfficialSelect = tvOfficialSelect;
   this.tvOfficialState = tvOfficialState;
   this.tvRefresh = tvRefresh;
  }

  @NonNull
  public static ActNet4gSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActNet4gSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActNet4gSwitchBinding)DataBindingUtil.inflate(inflater, R.layout.act_net_4g_switch, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActNet4gSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root to
   * a view tree.
   */
  @NonNull
  public static ActNet4gSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActNet4gSwitchBinding)DataBindingUtil.inflate(inflater, R.layout.act_net_4g_switch, null, false, bindingComponent);
  }

  public static ActNet4gSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a hierarchy inflated from act_net_4g_switch; the binding is
   * looked up or created through ViewDataBinding.bind with that layout id.
   */
  public static ActNet4gSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActNet4gSwitchBinding)bind(bindingComponent, view, R.layout.act_net_4g_switch);
  }
}
