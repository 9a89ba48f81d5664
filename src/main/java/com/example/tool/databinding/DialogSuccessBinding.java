/*
 * Typed binding for the success dialog layout. Its static inflate and bind overloads return an
 * instance whose tvText field points at the layout's text view. Overloads given no component fall
 * back to DataBindingUtil's default component, and each of them passes R.layout.dialog_success to
 * DataBindingUtil or ViewDataBinding and casts the result to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;

/**
 * Typed access to the message view of R.layout.dialog_success. There is no bindable
 * variable; DialogUtil.showSuccessDiaLog fills the text itself.
 */
public abstract class DialogSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * _localFieldCount is passed on to ViewDataBinding unchanged; tvText is set once here and is
   * final.
   */
  protected DialogSuccessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout id is fixed here, so callers cannot choose another layout; root and attachToRoot
    // work as they do in LayoutInflater.inflate.
    return (DialogSuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root is inflated detached and must be added to a view or dialog
    // afterwards.
    return (DialogSuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_success, null, false, component);
  }

  public static DialogSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated, which must be the root of dialog_success.
    return (DialogSuccessBinding)bind(component, view, R.layout.dialog_success);
  }
}
