/*
 * Abstract base for the dialog_wechat binding, holding the close icon and save button as final
 * public fields. Every factory goes through DataBindingUtil: the overloads without a component
 * fill in the default one and delegate, the four-argument forms inflate R.layout.dialog_wechat,
 * and bind wraps a view already inflated from that layout. Each result is cast to this type, so it
 * relies on the library mapping this layout to a subclass such as DialogWechatBindingImpl.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;

/**
 * Typed access to the close icon and save button of R.layout.dialog_wechat. There is no
 * bindable variable.
 */
public abstract class DialogWechatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount is the number of observed fields the superclass tracks;
   * DialogWechatBindingImpl passes 0.
   */
  protected DialogWechatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvSave = tvSave;
  }

  @NonNull
  public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (DialogWechatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_wechat, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates a detached view, so the caller must add
    // binding.getRoot() to a container itself.
    return (DialogWechatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_wechat, null, false, component);
  }

  public static DialogWechatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWechatBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding class to build for this view; a view from
    // another layout fails the cast.
    return (DialogWechatBinding)bind(component, view, R.layout.dialog_wechat);
  }
}
