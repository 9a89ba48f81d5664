/*
 * Produces a VigilanceRecyclerviewItemBinding for R.layout.vigilance_recyclerview_item, by
 * inflating that layout or by wrapping a view already inflated from it. The short overloads take
 * DataBindingUtil.getDefaultComponent() as the component and forward to the full ones. Inflating
 * with a parent and attachToRoot false lets a RecyclerView adapter build item views that get the
 * parent's layout parameters but are not yet attached.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;

/**
 * Binding of R.layout.vigilance_recyclerview_item. The layout has no views with ids and no bindable variable,
 * so this class only carries the root.
 */
public abstract class VigilanceRecyclerviewItemBinding extends ViewDataBinding {
  /**
   * The count is the number of observable local fields a subclass watches;
   * VigilanceRecyclerviewItemBindingImpl passes 0.
   */
  protected VigilanceRecyclerviewItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VigilanceRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VigilanceRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only while the library maps this layout to a VigilanceRecyclerviewItemBinding
    // subclass.
    return (VigilanceRecyclerviewItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.vigilance_recyclerview_item, root, attachToRoot, component);
  }

  @NonNull
  public static VigilanceRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VigilanceRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent: the view is returned unattached, and its root element's layout parameters are
    // dropped.
    return (VigilanceRecyclerviewItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.vigilance_recyclerview_item, null, false, component);
  }

  public static VigilanceRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VigilanceRecyclerviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on a view inflated from R.layout.vigilance_recyclerview_item, because the layout
    // id selects the binding class.
    return (VigilanceRecyclerviewItemBinding)bind(component, view, R.layout.vigilance_recyclerview_item);
  }
}
