/*
 * Holds typed references to the four views of act_device_code, set once in the constructor, plus a
 * bindable DeviceModel that the subclass fills through setModel. getModel returns whatever was
 * last stored, and null before any setModel call. The static inflate and bind overloads resolve
 * R.layout.act_device_code through DataBindingUtil, falling back to the default component when
 * none is given.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;

public abstract class ActDeviceCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final TextView tvOwned;

  @NonNull
  public final TextView tvSaveCode;

  /**
   * Written only by the subclass's setModel. It is protected so the concrete binding can read it
   * during executeBindings.
   */
  @Bindable
  protected DeviceModel mModel;

  protected ActDeviceCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQRCode, LinearLayout layoutCode, TextView tvOwned, TextView tvSaveCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQRCode = ivQRCode;
    this.layoutCode = layoutCode;
    this.tvOwned = tvOwned;
    this.tvSaveCode = tvSaveCode;
  }

  /**
   * ActDeviceCodeBindingImpl implements this by storing the model, setting a dirty bit, notifying
   * listeners and requesting a rebind.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActDeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActDeviceCodeBinding) DataBindingUtil.inflate(inflater, R.layout.act_device_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActDeviceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDeviceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved against
    // any parent.
    return (ActDeviceCodeBinding) DataBindingUtil.inflate(inflater, R.layout.act_device_code, null, false, component);
  }

  public static ActDeviceCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActDeviceCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActDeviceCodeBinding) bind(component, view, R.layout.act_device_code);
  }
}
