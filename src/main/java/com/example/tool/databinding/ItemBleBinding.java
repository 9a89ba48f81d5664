/*
 * Declares the view handles for the item_ble layout (two images, a row container and three text
 * views) and the static factories that produce them. Each inflate overload either takes a
 * DataBindingComponent or uses DataBindingUtil's default one, then hands R.layout.item_ble to
 * DataBindingUtil and casts the result. bind does the same for a view that already exists. No data
 * variable is exposed, so the handles are all a caller gets.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;

public abstract class ItemBleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDisconnect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * The fields are final and assigned once here, from views that the concrete subclass has
   * located. _localFieldCount is passed straight through to the base class.
   */
  protected ItemBleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDisconnect, ImageView ivSelect, LinearLayout layoutItem, TextView tvAddress,
      TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDisconnect = ivDisconnect;
    this.ivSelect = ivSelect;
    this.layoutItem = layoutItem;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The no-component overloads just supply DataBindingUtil's default component, so changing that
    // default affects every binding made this way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return (ItemBleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_ble, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (ItemBleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_ble, null, false, component);
  }

  public static ItemBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of an item_ble layout; the base class resolves the binding for that
    // layout id, and the result is cast to this type.
    return (ItemBleBinding)bind(component, view, R.layout.item_ble);
  }
}
