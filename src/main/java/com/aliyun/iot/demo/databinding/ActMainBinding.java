/*
 * Exposes the views of the act_main layout as public final fields and offers static inflate and
 * bind factories for it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.act_main and casts the result to this abstract type, whose concrete subclass sets the
 * fields. Overloads that take no component use DataBindingUtil.getDefaultComponent().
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
import com.example.tool.view.WindowInsetsFrameLayout;

/**
 * layoutContainer is the only field typed as WindowInsetsFrameLayout; the others are LinearLayout
 * or TextView.
 */
public abstract class ActMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutAddDevice;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final WindowInsetsFrameLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final LinearLayout layoutMy;

  @NonNull
  public final LinearLayout layoutNavi;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvNavi;

  /**
   * Arguments come in alphabetical order of field name. The six LinearLayout and four TextView
   * parameters share types, so a swapped argument compiles and silently puts the wrong view in a
   * field.
   */
  protected ActMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutAddDevice, LinearLayout layoutBottom,
      WindowInsetsFrameLayout layoutContainer, LinearLayout layoutMain, LinearLayout layoutMessage,
      LinearLayout layoutMy, LinearLayout layoutNavi, TextView tvMain, TextView tvMessage,
      TextView tvMy, TextView tvNavi) {
    super(_bindingComponent, _root, _localFieldCount);
   this.layoutAddDevice = layoutAddDevice;
   this.layoutBottom = layoutBottom;
   this.layoutContainer = layoutContainer;
   this.layoutMain = layoutMain;
   this.layoutMessage = layoutMessage;
   this.layoutMy = layoutMy;
   this.layoutNavi = layoutNavi;
   this.tvMain = tvMain;
   this.tvMessage = tvMessage;
   this.tvMy = tvMy;
   this.tvNavi = tvNavi;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActMainBinding)DataBindingUtil.inflate(inflater, R.layout.act_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and the caller must add it to
   * a view tree.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActMainBinding)DataBindingUtil.inflate(inflater, R.layout.act_main, null, false, bindingComponent);
  }

  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an act_main hierarchy; its binding is looked up or created
   * through ViewDataBinding.bind with that layout id.
   */
  public static ActMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActMainBinding)bind(bindingComponent, view, R.layout.act_main);
  }
}
