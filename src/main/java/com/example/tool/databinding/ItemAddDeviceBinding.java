/*
 * Abstract base for the item_add_device binding. It exposes the type icon and the item container,
 * and keeps the bound AddDeviceModel in mModel, which getModel returns and the subclass's setModel
 * writes. The inflate and bind overloads all come down to DataBindingUtil calls on
 * R.layout.item_add_device. They fill in the default component when none is passed, then cast the
 * generated binding to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;
import com.example.tool.model.AddDeviceModel;

/**
 * Typed access to the views of R.layout.item_add_device, plus a bindable AddDeviceModel whose
 * name and tips the subclass writes into two tagged text views.
 */
public abstract class ItemAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Stays null until setModel runs, so getModel on a freshly inflated item returns null.
   */
  @Bindable
  protected AddDeviceModel mModel;

  protected ItemAddDeviceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivType, LinearLayout layoutItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivType = ivType;
    this.layoutItem = layoutItem;
  }

  public abstract void setModel(@Nullable AddDeviceModel model);

  @Nullable
  public AddDeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class by layout id, so this cast throws ClassCastException
    // if that id maps to some other binding.
    return (ItemAddDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemAddDeviceBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_add_device, null, false, component);
  }

  public static ItemAddDeviceBinding bind(@NonNull View view) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last set, or null
    // if it was never called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAddDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemAddDeviceBinding)bind(component, view, R.layout.item_add_device);
  }
}
