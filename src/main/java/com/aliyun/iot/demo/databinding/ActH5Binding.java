/*
 * Declares the typed fields of R.layout.act_h5 and the static factories that produce a binding for
 * it. Unlike the plain webview field, title holds the binding of the included title layout, so
 * callers reach the title bar's views through it. The inflate overloads end in
 * DataBindingUtil.inflate and the bind overloads in ViewDataBinding.bind, each with this layout
 * id. Those without a component use DataBindingUtil.getDefaultComponent.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.databinding.TitleBinding;

/**
 * Binding for R.layout.act_h5: the shared title bar, included from R.layout.title, above a
 * WebView. It has no bound variable.
 */
public abstract class ActH5Binding extends ViewDataBinding {
  @NonNull
  public final TitleBinding title;

  @NonNull
  public final WebView webview;

  /**
   * The subclass passes 1 as _localFieldCount, and the one observed object is the title binding.
   */
  protected ActH5Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TitleBinding title, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.webview = webview;
  }

  @NonNull
  public static ActH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot adds the new view to a non-null root; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActH5Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_h5, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last stored by DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActH5Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_h5, null, false, bindingComponent);
  }

  public static ActH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActH5Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_h5.
    return (ActH5Binding)bind(bindingComponent, view, R.layout.act_h5);
  }
}
