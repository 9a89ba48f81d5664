/*
 * Gives typed, non-null handles to seven views of the frag_my layout: five ItemView rows, a name
 * TextView and a LinearLayout. Callers get an instance from the inflate overloads, which build the
 * layout, or from the bind overloads, which wrap a view tree already inflated from frag_my. Each
 * overload without a component argument passes DataBindingUtil's default component to its sibling.
 * The concrete subclass hands the views to the protected constructor, which stores them in final
 * fields that never change afterwards.
 */
package com.aliyun.iot.demo.databinding;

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

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

public abstract class FragMyBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itemAbout;

  @NonNull
  public final ItemView itemLoginOut;

  @NonNull
  public final ItemView itemMyOrder;

  @NonNull
  public final ItemView itemUserSetting;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ItemView tvWechatCode;

  protected FragMyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ItemView itemAbout, ItemView itemLoginOut, ItemView itemMyOrder, ItemView itemUserSetting,
      LinearLayout layoutAd, TextView tvName, ItemView tvWechatCode) {
    // The superclass takes the component, the root view and the count of observed local fields
    // first; each view is then stored exactly once, as final fields require.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAbout = itemAbout;
    this.itemLoginOut = itemLoginOut;
    this.itemMyOrder = itemMyOrder;
    this.itemUserSetting = itemUserSetting;
    this.layoutAd = layoutAd;
    this.tvName = tvName;
    this.tvWechatCode = tvWechatCode;
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Convenience form: same as the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true the new tree is added to root, otherwise root only supplies layout
    // parameters; the cast holds because frag_my inflates to a FragMyBinding.
    return (FragMyBinding) DataBindingUtil.inflate(inflater, R.layout.frag_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false the tree stays detached, so the caller must add
    // getRoot() to a container itself.
    return (FragMyBinding) DataBindingUtil.inflate(inflater, R.layout.frag_my, null, false, component);
  }

  public static FragMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragMyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for an existing view tree by the frag_my layout id and casts the result
    // to this type.
    return (FragMyBinding)bind(component, view, R.layout.frag_my);
  }
}
