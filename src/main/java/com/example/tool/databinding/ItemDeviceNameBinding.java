/*
 * Declares the single view handle of the item_device_name layout (its root RelativeLayout) and a
 * bindable SelectModel. setModel is abstract, and getModel reads mModel back. The static inflate
 * and bind factories pass R.layout.item_device_name to DataBindingUtil, falling back to the
 * default DataBindingComponent when none is given, and cast the result to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;
import com.example.tool.model.SelectModel;

public abstract class ItemDeviceNameBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutItem;

  @Bindable
  protected SelectModel mModel;

  protected ItemDeviceNameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
  }

  /**
   * Abstract, so how the model reaches the views is decided entirely by the subclass.
   */
  public abstract void setModel(@Nullable SelectModel model);

  @Nullable
  public SelectModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the view is added to root; when false, root only supplies layout
    // parameters. The cast relies on the binding created for item_device_name.
    return (ItemDeviceNameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_device_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so the caller attaches the root view itself.
    return (ItemDeviceNameBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_device_name, null, false, component);
  }

  public static ItemDeviceNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDeviceNameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of an item_device_name layout; the base class looks up the binding by
    // that layout id, and the result is cast here.
    return (ItemDeviceNameBinding)bind(component, view, R.layout.item_device_name);
  }
}
