/*
 * Holds final references to the row's divider view and cancel-share text, assigned once by the
 * subclass constructor, and the share-user model that getModel returns. Callers set the model
 * through the subclass's setModel. The static inflate and bind overloads fetch DataBindingUtil's
 * default component when none is given and cast the binding returned for R.layout.item_share_user
 * to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;
import com.example.tool.model.ShareUserModel;

/**
 * Typed access to the divider and cancel-share text of R.layout.item_share_user, plus a
 * bindable ShareUserModel whose identityAlias the subclass shows.
 */
public abstract class ItemShareUserBinding extends ViewDataBinding {
  /**
   * A plain View, so only View members such as setVisibility are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancelShare;

  /**
   * Null until setModel runs; the subclass reads it when it rebinds.
   */
  @Bindable
  protected ShareUserModel mModel;

  protected ItemShareUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View line, TextView tvCancelShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.tvCancelShare = tvCancelShare;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable ShareUserModel model);

  @Nullable
  public ShareUserModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the row joins root; otherwise root only supplies layout parameters
    // and may be null.
    return (ItemShareUserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_share_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, leaving the row without parent layout parameters.
    return (ItemShareUserBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_share_user, null, false, component);
  }

  public static ItemShareUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShareUserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemShareUserBinding)bind(component, view, R.layout.item_share_user);
  }
}
