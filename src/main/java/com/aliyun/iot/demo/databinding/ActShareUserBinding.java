/*
 * Abstract view holder for R.layout.act_share_user, with five final view fields and static
 * factories. The inflate overloads resolve to DataBindingUtil.inflate with this layout id, either
 * under a given parent or with a null parent and no attach. The bind overloads wrap a view that is
 * already inflated. Forms without a component pass DataBindingUtil.getDefaultComponent(), and the
 * mapper's concrete subclass supplies the views through the protected constructor.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_share_user: the account input with its country code, the phone/email
 * mode switch and the share button. It has no bound variable.
 */
public abstract class ActShareUserBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTips;

  /**
   * Views arrive from the subclass in alphabetical field order, already found in the tree.
   * _localFieldCount tells the base class how many observables it tracks.
   */
  protected ActShareUserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText edContent, TextView tvCode, TextView tvMode, TextView tvShare,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.tvCode = tvCode;
    this.tvMode = tvMode;
    this.tvShare = tvShare;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated root is added to root; with false, root only provides
    // layout params.
    return (ActShareUserBinding) DataBindingUtil.inflate(inflater, R.layout.act_share_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root keeps only the layout params it declares and is never attached.
    return (ActShareUserBinding) DataBindingUtil.inflate(inflater, R.layout.act_share_user, null, false, component);
  }

  public static ActShareUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActShareUserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view that is the root of an inflated act_share_user layout.
    return (ActShareUserBinding)bind(component, view, R.layout.act_share_user);
  }
}
