/*
 * Abstract base for the item_list_device binding. It exposes fourteen views (preview images,
 * state, battery, like, cloud and share controls, and the play and state containers) as final
 * public fields. It also keeps the bound DeviceModel in mModel, read by getModel and written by
 * the subclass's setModel. The inflate and bind overloads fill in the default component when none
 * is given and pass R.layout.item_list_device to DataBindingUtil. They cast the resulting binding
 * to this type, so the layout must map to a subclass such as ItemListDeviceBindingImpl.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.RatioImageView;

/**
 * Typed access to the views of R.layout.item_list_device, plus a bindable DeviceModel whose
 * nickName the subclass shows under the preview.
 */
public abstract class ItemListDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryCharger;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivLike;

  /**
   * Both previews use the app's RatioImageView type rather than a plain ImageView, so the subclass
   * casts its slots to that class.
   */
  @NonNull
  public final RatioImageView ivPreview;

  @NonNull
  public final RatioImageView ivPreview2;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final RelativeLayout layoutPlay;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvOutLineTime;

  @NonNull
  public final TextView tvState;

  /**
   * Stays null until setModel runs; ItemListDeviceBindingImpl reads nickName from it when
   * rebinding.
   */
  @Bindable
  protected DeviceModel mModel;

  /**
   * Parameters are in field-name order, not layout order, so the subclass maps each to its own
   * slot; for example ivBattery is slot 11 and tvState slot 8.
   */
  protected ItemListDeviceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBattery, ImageView ivBatteryCharger, ImageView ivCloud, ImageView ivLike,
      RatioImageView ivPreview, RatioImageView ivPreview2, ImageView ivShare, ImageView ivState,
      LinearLayout layoutBattery, RelativeLayout layoutPlay, LinearLayout llState,
      TextView tvBattery, TextView tvOutLineTime, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBattery = ivBattery;
    this.ivBatteryCharger = ivBatteryCharger;
    this.ivCloud = ivCloud;
    this.ivLike = ivLike;
    this.ivPreview = ivPreview;
    this.ivPreview2 = ivPreview2;
    this.ivShare = ivShare;
    this.ivState = ivState;
    this.layoutBattery = layoutBattery;
    this.layoutPlay = layoutPlay;
    this.llState = llState;
    this.tvBattery = tvBattery;
    this.tvOutLineTime = tvOutLineTime;
    this.tvState = tvState;
  }

  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A layout id mapped to some other binding makes this cast throw ClassCastException.
    return (ItemListDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_list_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent layout params applied.
    return (ItemListDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_list_device, null, false, component);
  }

  public static ItemListDeviceBinding bind(@NonNull View view) {
    // Uses the default component, null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemListDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemListDeviceBinding)bind(component, view, R.layout.item_list_device);
  }
}
