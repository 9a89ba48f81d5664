/*
 * Declares the view handles of the item_device layout, 29 in all, including two DevicePlayView
 * players, two RatioImageView previews and a TouchView, plus a bindable DeviceModel. setModel is
 * abstract: the subclass stores the model in mModel and refreshes views from it, and getModel just
 * reads that field back. The static inflate and bind factories resolve R.layout.item_device
 * through DataBindingUtil, using the default DataBindingComponent when none is passed, and cast
 * the result to this type.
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
import com.example.tool.ptz.TouchView;
import com.example.tool.view.DevicePlayView;
import com.example.tool.view.RatioImageView;

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddZoom;

  @NonNull
  public final ImageView ivFlowPay;

  @NonNull
  public final TextView ivLoad;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RatioImageView ivPreview;

  @NonNull
  public final RatioImageView ivPreview2;

  @NonNull
  public final ImageView ivReduceZoom;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutCapture;

  @NonNull
  public final LinearLayout layoutFullScreen;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final RelativeLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ImageView layoutSound;

  @NonNull
  public final LinearLayout layoutState;

  @NonNull
  public final LinearLayout layoutZoom;

  @NonNull
  public final DevicePlayView play;

  @NonNull
  public final DevicePlayView play2;

  @NonNull
  public final TouchView touchOutside;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffLineCause;

  @NonNull
  public final TextView tvOutLineTime;

  @NonNull
  public final LinearLayout tvPtz;

  @NonNull
  public final TextView tvRecord;

  @Bindable
  protected DeviceModel mModel;

  /**
   * Only stores the views it is given. Their order here must match the order a subclass passes
   * them, because many share a type and a swapped pair would still compile.
   */
  protected ItemDeviceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddZoom, ImageView ivFlowPay, TextView ivLoad, ImageView ivPlay,
      RatioImageView ivPreview, RatioImageView ivPreview2, ImageView ivReduceZoom,
      LinearLayout layoutBottom, LinearLayout layoutCall, LinearLayout layoutCapture,
      LinearLayout layoutFullScreen, RelativeLayout layoutItem, RelativeLayout layoutMenu,
      LinearLayout layoutMore, RelativeLayout layoutPlay, LinearLayout layoutRecord,
      LinearLayout layoutShare, ImageView layoutSound, LinearLayout layoutState,
      LinearLayout layoutZoom, DevicePlayView play, DevicePlayView play2,
      TouchView touchOutside, TextView tvDefinition, TextView tvName, TextView tvOffLineCause,
      TextView tvOutLineTime, LinearLayout tvPtz, TextView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddZoom = ivAddZoom;
    this.ivFlowPay = ivFlowPay;
    this.ivLoad = ivLoad;
    this.ivPlay = ivPlay;
    this.ivPreview = ivPreview;
    this.ivPreview2 = ivPreview2;
    this.ivReduceZoom = ivReduceZoom;
    this.layoutBottom = layoutBottom;
    this.layoutCall = layoutCall;
    this.layoutCapture = layoutCapture;
    this.layoutFullScreen = layoutFullScreen;
    this.layoutItem = layoutItem;
    this.layoutMenu = layoutMenu;
    this.layoutMore = layoutMore;
    this.layoutPlay = layoutPlay;
    this.layoutRecord = layoutRecord;
    this.layoutShare = layoutShare;
    this.layoutSound = layoutSound;
    this.layoutState = layoutState;
    this.layoutZoom = layoutZoom;
    this.play = play;
    this.play2 = play2;
    this.touchOutside = touchOutside;
    this.tvDefinition = tvDefinition;
    this.tvName = tvName;
    this.tvOffLineCause = tvOffLineCause;
    this.tvOutLineTime = tvOutLineTime;
    this.tvPtz = tvPtz;
    this.tvRecord = tvRecord;
  }

  /**
   * ItemDeviceBindingImpl stores the value, marks it dirty and schedules a rebind. A null value is
   * accepted and clears the bound name.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the view is added to root; when false, root is used only to
    // supply layout parameters.
    return (ItemDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the returned root is detached and must be added to a container by the
    // caller.
    return (ItemDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_device, null, false, component);
  }

  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view already inflated from item_device; the base lookup uses that layout id and
    // the result is cast to this type.
    return (ItemDeviceBinding)bind(component, view, R.layout.item_device);
  }
}
