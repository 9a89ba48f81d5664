/*
 * Holds final references to the row's root layout and two text views, which the subclass
 * constructor assigns once from the inflated layout, and offers static factories for
 * R.layout.item_net_mode. The overloads without a component argument fetch DataBindingUtil's
 * default component and delegate to their sibling. The remaining overloads cast the
 * ViewDataBinding that DataBindingUtil returns for this layout back to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;

/**
 * Typed access to the root, option text and first-row tip of R.layout.item_net_mode. There
 * is no bindable variable.
 */
public abstract class ItemNetModeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  /**
   * The views arrive already looked up from the layout, so callers read them through the fields
   * without findViewById; _localFieldCount sizes the parent's table of observed fields.
   */
  protected ItemNetModeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem, TextView tvName, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemNetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the row is added to root; with false, root only lends its layout
    // parameters and may be null.
    return (ItemNetModeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_net_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNetModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the row has no parent layout parameters until a container adds
    // it.
    return (ItemNetModeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_net_mode, null, false, component);
  }

  public static ItemNetModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetModeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemNetModeBinding)bind(component, view, R.layout.item_net_mode);
  }
}
