/*
 * Holds typed references to the views of act_device_link and one bindable DeviceModel, and
 * supplies factories that inflate the layout or wrap an existing view. Every inflate and bind
 * overload ends in DataBindingUtil with R.layout.act_device_link, using the default binding
 * component when the caller passes none. The setter is abstract, so how a new DeviceModel affects
 * the screen is left to the subclass; the getter just returns the stored field.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.CircleProgressView;
import com.example.tool.view.NumberDanceTextView;

public abstract class ActDeviceLinkBinding extends ViewDataBinding {
  /**
   * The custom view types here, CircleProgressView and NumberDanceTextView, must match the classes
   * in the layout, because the subclass casts the found views to them.
   */
  @NonNull
  public final CircleProgressView cpvTf;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView imageResult;

  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final LinearLayout layoutLing;

  @NonNull
  public final LinearLayout layoutRepeatBind;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout ll1Result;

  @NonNull
  public final RecyclerView rvName;

  /**
   * Unlike the other view fields, the implementing subclass fills this one from slot 0, the root
   * of the layout.
   */
  @NonNull
  public final RelativeLayout scanLayoutLayout;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final NumberDanceTextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setDeviceModel stores a value.
   */
  @Bindable
  protected DeviceModel mDeviceModel;

  /**
   * View arguments follow the field order; several share the LinearLayout, RelativeLayout or
   * TextView type, so a swap would still compile but bind the wrong view.
   */
  protected ActDeviceLinkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView cpvTf, EditText edContent, ImageView imageResult, LinearLayout layoutFail,
      LinearLayout layoutLing, LinearLayout layoutRepeatBind, LinearLayout layoutSuccess,
      RelativeLayout layoutTop, LinearLayout ll1Result, RecyclerView rvName,
      RelativeLayout scanLayoutLayout, TextView textResult, TextView tvNext,
      NumberDanceTextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpvTf = cpvTf;
    this.edContent = edContent;
    this.imageResult = imageResult;
    this.layoutFail = layoutFail;
    this.layoutLing = layoutLing;
    this.layoutRepeatBind = layoutRepeatBind;
    this.layoutSuccess = layoutSuccess;
    this.layoutTop = layoutTop;
    this.ll1Result = ll1Result;
    this.rvName = rvName;
    this.scanLayoutLayout = scanLayoutLayout;
    this.textResult = textResult;
    this.tvNext = tvNext;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  public abstract void setDeviceModel(@Nullable DeviceModel deviceModel);

  @Nullable
  public DeviceModel getDeviceModel() {
    return mDeviceModel;
  }

  /**
   * Delegates with the default component; attachToRoot true adds the inflated views to root.
   */
  @NonNull
  public static ActDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActDeviceLinkBinding>inflate(inflater, R.layout.act_device_link, root, attachToRoot, component);
  }

  @NonNull
  public static ActDeviceLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the result is not attached to any container.
   */
  @NonNull
  public static ActDeviceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActDeviceLinkBinding>inflate(inflater, R.layout.act_device_link, null, false, component);
  }

  public static ActDeviceLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from act_device_link.
   */
  public static ActDeviceLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActDeviceLinkBinding)bind(component, view, R.layout.act_device_link);
  }
}
