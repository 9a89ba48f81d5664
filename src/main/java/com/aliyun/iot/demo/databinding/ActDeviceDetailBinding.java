/*
 * Holds typed references to twenty-two views of act_device_detail, including DevicePlayView and
 * TouchView, each assigned once by the protected constructor. A DeviceModel is kept in mModel for
 * the concrete subclass to bind; it is readable through getModel and changed through the abstract
 * setModel. Static inflate overloads build the tree from R.layout.act_device_detail, and bind
 * overloads wrap an existing one. Each falls back to the default binding component when none is
 * given.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.ptz.TouchView;
import com.example.tool.view.CircleHorizontalView;
import com.example.tool.view.DevicePlayView;
import com.example.tool.view.RatioImageView;

public abstract class ActDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircleHorizontalView cvPlay;

  @NonNull
  public final ImageView ivAddZoom;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCapture;

  /**
   * Typed as ImageButton, unlike the other iv fields, so the subclass's cast of this slot must
   * match the view type in the layout.
   */
  @NonNull
  public final ImageButton ivLoad;

  @NonNull
  public final RatioImageView ivPreview;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivReduceZoom;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPlay;

  @NonNull
  public final LinearLayout layoutRecord;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * play and play2 share the DevicePlayView type and differ only by their slot in the subclass's
   * bindings array, 4 and 5.
   */
  @NonNull
  public final DevicePlayView play;

  @NonNull
  public final DevicePlayView play2;

  @NonNull
  public final TouchView touchView;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvOffLineCause;

  @NonNull
  public final TextView tvOutLineTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZoom;

  /**
   * Null until setModel is called. The subclass reads its status to set the visibility of
   * ivPreview and one unnamed container.
   */
  @Bindable
  protected DeviceModel mModel;

  /**
   * Parameters are in alphabetical order by field, which differs from the slot order in the
   * subclass; the subclass therefore casts each slot into the position it has here. A new view
   * must be added in both places.
   */
  protected ActDeviceDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleHorizontalView cvPlay, ImageView ivAddZoom, ImageView ivCall, ImageView ivCapture,
      ImageButton ivLoad, RatioImageView ivPreview, ImageView ivRecord, ImageView ivReduceZoom,
      ImageView ivSound, ImageView ivSwitch, LinearLayout layoutBottom, LinearLayout layoutPlay,
      LinearLayout layoutRecord, RelativeLayout layoutTop, DevicePlayView play,
      DevicePlayView play2, TouchView touchView, TextView tvDefinition, TextView tvOffLineCause,
      TextView tvOutLineTime, TextView tvTime, TextView tvZoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvPlay = cvPlay;
    this.ivAddZoom = ivAddZoom;
    this.ivCall = ivCall;
    this.ivCapture = ivCapture;
    this.ivLoad = ivLoad;
    this.ivPreview = ivPreview;
    this.ivRecord = ivRecord;
    this.ivReduceZoom = ivReduceZoom;
    this.ivSound = ivSound;
    this.ivSwitch = ivSwitch;
    this.layoutBottom = layoutBottom;
    this.layoutPlay = layoutPlay;
    this.layoutRecord = layoutRecord;
    this.layoutTop = layoutTop;
    this.play = play;
    this.play2 = play2;
    this.touchView = touchView;
    this.tvDefinition = tvDefinition;
    this.tvOffLineCause = tvOffLineCause;
    this.tvOutLineTime = tvOutLineTime;
    this.tvTime = tvTime;
    this.tvZoom = tvZoom;
  }

  /**
   * ActDeviceDetailBindingImpl implements this by storing the model, setting dirty bit 0x1 and
   * requesting a rebind.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root. The cast holds only while this
    // layout yields an ActDeviceDetailBinding.
    return (ActDeviceDetailBinding) DataBindingUtil.inflate(inflater, R.layout.act_device_detail, root, attachToRoot, component);
  }

  /**
   * Shortcut for an unattached tree that uses the default component.
   */
  @NonNull
  public static ActDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActDeviceDetailBinding) DataBindingUtil.inflate(inflater, R.layout.act_device_detail, null, false, component);
  }

  public static ActDeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActDeviceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActDeviceDetailBinding) bind(component, view, R.layout.act_device_detail);
  }
}
