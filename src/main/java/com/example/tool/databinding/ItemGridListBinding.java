/*
 * Abstract base for the item_grid_list binding, holding the icon, container and name views as
 * final public fields set once by the constructor. Each inflate overload either supplies the
 * default component or passes the caller's own to DataBindingUtil with R.layout.item_grid_list.
 * The forms without a parent inflate a detached view. bind wraps an existing view of the same
 * layout, and all six factories cast the library's result to this type.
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

/**
 * Typed access to the icon, title and root of R.layout.item_grid_list. There is no bindable
 * variable; GridListAdapter fills the views itself.
 */
public abstract class ItemGridListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvName;

  /**
   * The views arrive already cast by the subclass, in parameter order ivImg, layoutItem, tvName;
   * this constructor only stores them.
   */
  protected ItemGridListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, LinearLayout layoutItem, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root; with a null root there is nothing to
    // attach to, and no parent layout params are applied.
    return (ItemGridListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_grid_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemGridListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_grid_list, null, false, component);
  }

  public static ItemGridListBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGridListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemGridListBinding)bind(component, view, R.layout.item_grid_list);
  }
}
