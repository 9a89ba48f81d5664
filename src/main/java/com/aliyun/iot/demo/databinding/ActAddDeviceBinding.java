/*
 * Declares the typed view references for the add-device layout and the static factories that
 * create them. The inflate overloads pass the layout id to DataBindingUtil, and the bind overloads
 * go through the superclass bind helper; both return the generated subclass the registered mapper
 * picks for act_add_device, which is cast back to this type. Any overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to its sibling. The fields
 * are final and set once in the protected constructor, from views the subclass has already found.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Binding for R.layout.act_add_device: the device type tabs and list, the Bluetooth scan
 * block, and the Wi-Fi form with its link progress. It has no bound variable.
 */
public abstract class ActAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final EditText edWifiName;

  @NonNull
  public final EditText edWifiPass;

  @NonNull
  public final ImageView ivDeviceBindUser;

  @NonNull
  public final ImageView ivDeviceLink;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScanning;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutBle;

  @NonNull
  public final LinearLayout layoutBleMain;

  @NonNull
  public final LinearLayout layoutLinkState;

  @NonNull
  public final LinearLayout layoutWifi;

  @NonNull
  public final RecyclerView rvBle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tv4g;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvBleState;

  @NonNull
  public final TextView tvDeviceLink;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvWifi;

  /**
   * Takes all 22 views in alphabetical field order, from edWifiName to tvWifi; the subclass casts
   * each slot to the type declared here, so changing a view's type or name means changing both
   * sides together.
   */
  protected ActAddDeviceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText edWifiName, EditText edWifiPass, ImageView ivDeviceBindUser,
      ImageView ivDeviceLink, ImageView ivPass, ImageView ivScan, ImageView ivScanning,
      ImageView ivSwitch, LinearLayout layoutBle, LinearLayout layoutBleMain,
      LinearLayout layoutLinkState, LinearLayout layoutWifi, RecyclerView rvBle,
      RecyclerView rvList, TextView tv4g, TextView tvAll, TextView tvBle, TextView tvBleState,
      TextView tvDeviceLink, TextView tvLink, TextView tvNetwork, TextView tvWifi) {
    // Java requires this call first, so the superclass is set up with the root before any view
    // field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.edWifiName = edWifiName;
    this.edWifiPass = edWifiPass;
    this.ivDeviceBindUser = ivDeviceBindUser;
    this.ivDeviceLink = ivDeviceLink;
    this.ivPass = ivPass;
    this.ivScan = ivScan;
    this.ivScanning = ivScanning;
    this.ivSwitch = ivSwitch;
    this.layoutBle = layoutBle;
    this.layoutBleMain = layoutBleMain;
    this.layoutLinkState = layoutLinkState;
    this.layoutWifi = layoutWifi;
    this.rvBle = rvBle;
    this.rvList = rvList;
    this.tv4g = tv4g;
    this.tvAll = tvAll;
    this.tvBle = tvBle;
    this.tvBleState = tvBleState;
    this.tvDeviceLink = tvDeviceLink;
    this.tvLink = tvLink;
    this.tvNetwork = tvNetwork;
    this.tvWifi = tvWifi;
  }

  /**
   * Default-component shortcut for the four-argument overload below.
   */
  @NonNull
  public static ActAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the caller's component instead of the default, and returns the binding even when
   * attachToRoot adds the tree to root, so the views are reachable through the fields either way.
   */
  @NonNull
  public static ActAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActAddDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_add_device, root, attachToRoot, bindingComponent);
  }

  /**
   * Equivalent to inflating with a null parent and no attach, using the default component.
   */
  @NonNull
  public static ActAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActAddDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_add_device, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated act_add_device tree so its views can be reached through the fields.
   */
  public static ActAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddDeviceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_add_device.
    return (ActAddDeviceBinding)bind(bindingComponent, view, R.layout.act_add_device);
  }
}
