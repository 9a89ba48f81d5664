/*
 * Abstract base for the item_list binding, holding the root container and the name text as final
 * public fields. The inflate overloads without a component fill in the default one and delegate.
 * The four-argument forms inflate R.layout.item_list through DataBindingUtil, and bind wraps a
 * view already inflated from that layout. Every factory casts the library's result to this type.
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
 * Typed access to the root and text of R.layout.item_list. There is no bindable variable.
 */
public abstract class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order is layoutItem then tvName; ItemListBindingImpl passes slots 0 and 1 in that
   * order.
   */
  protected ItemListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the library maps R.layout.item_list to a subclass of this type.
    return (ItemListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false attachToRoot give a detached view that the caller must add somewhere.
    return (ItemListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_list, null, false, component);
  }

  public static ItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks the binding class; a view from a different layout fails the cast.
    return (ItemListBinding)bind(component, view, R.layout.item_list);
  }
}
