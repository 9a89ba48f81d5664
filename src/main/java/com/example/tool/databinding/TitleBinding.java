/*
 * Gives callers a TitleBinding for R.layout.title, either by inflating the layout or by wrapping a
 * view already inflated from it. Each overload without a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the overload that takes one. Inflation
 * therefore ends in DataBindingUtil.inflate and binding in ViewDataBinding.bind, both with
 * R.layout.title.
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
 * Binding of R.layout.title. The layout has no views with ids and no bindable variable,
 * so this class only carries the root.
 */
public abstract class TitleBinding extends ViewDataBinding {
  /**
   * Subclasses pass the number of observable local fields they watch; TitleBindingImpl passes 0.
   */
  protected TitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the data binding library creating a TitleBinding subclass for
    // R.layout.title.
    return (TitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.title, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the view comes back detached and its root
    // element's layout parameters are not applied.
    return (TitleBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.title, null, false, component);
  }

  public static TitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding class to build, so the view must come from
    // R.layout.title.
    return (TitleBinding)bind(component, view, R.layout.title);
  }
}
