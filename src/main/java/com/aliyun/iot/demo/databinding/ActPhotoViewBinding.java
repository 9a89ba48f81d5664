/*
 * Gives typed access to the photo viewer's pager, index text and download row. The inflate
 * overloads build R.layout.act_photo_view through DataBindingUtil, bind wraps an existing tree of
 * that layout, and each overload without a DataBindingComponent forwards with the default one.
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
import androidx.viewpager.widget.ViewPager;

import com.aliyun.iot.demo.R;

/**
 * Views of R.layout.act_photo_view: a photo pager with its index text and a download button.
 * It has no bound variable.
 */
public abstract class ActPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses pass views already found in the tree. The parameters are in alphabetical field
   * order, so the subclass must match that order rather than the layout's.
   */
  protected ActPhotoViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDownload, TextView tvIndex, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDownload = llDownload;
    this.tvIndex = tvIndex;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new tree is
    // also added to root before the binding is returned.
    return (ActPhotoViewBinding) DataBindingUtil.inflate(inflater, R.layout.act_photo_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // There is no parent, so the returned root is detached and has no parent-derived layout
    // parameters.
    return (ActPhotoViewBinding) DataBindingUtil.inflate(inflater, R.layout.act_photo_view, null, false, component);
  }

  public static ActPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPhotoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of a tree inflated from act_photo_view; the layout id selects the
    // binding type to build.
    return (ActPhotoViewBinding)bind(component, view, R.layout.act_photo_view);
  }
}
