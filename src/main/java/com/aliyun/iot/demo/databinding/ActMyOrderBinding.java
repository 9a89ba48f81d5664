/*
 * Holds the DeviceModel bound to the act_my_order layout and provides static factories that
 * inflate or bind that layout. The model lives in mModel: getModel reads it and only the
 * subclass's setModel writes it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.act_my_order and uses the default component when none is passed.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;

public abstract class ActMyOrderBinding extends ViewDataBinding {
  @Bindable
  protected DeviceModel mModel;

  /**
   * No views are passed, because the layout exposes no views with ids as fields.
   */
  protected ActMyOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable DeviceModel model);

  @NonNull
  public static ActMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActMyOrderBinding)DataBindingUtil.inflate(inflater, R.layout.act_my_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ActMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActMyOrderBinding)DataBindingUtil.inflate(inflater, R.layout.act_my_order, null, false, bindingComponent);
  }

  public static ActMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActMyOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActMyOrderBinding)bind(bindingComponent, view, R.layout.act_my_order);
  }
}
