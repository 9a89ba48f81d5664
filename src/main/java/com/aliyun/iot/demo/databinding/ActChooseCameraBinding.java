/*
 * Declares the typed reference to the layout's single RecyclerView and the static factories that
 * create the binding for act_choose_camera. Every factory goes through DataBindingUtil or the
 * superclass bind helper and casts the generated subclass back to this type. When no component is
 * passed, it fills in DataBindingUtil.getDefaultComponent().
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;

/**
 * Binding for R.layout.act_choose_camera, a title and one list of camera names. It has
 * no bound variable.
 */
public abstract class ActChooseCameraBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Takes the list view the subclass located and stores it in the final field; _localFieldCount is
   * the observed-field count.
   */
  protected ActChooseCameraBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  /**
   * With attachToRoot true the tree joins root; otherwise root only provides layout parameters.
   */
  @NonNull
  public static ActChooseCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActChooseCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the mapper producing an ActChooseCameraBinding subclass for
    // act_choose_camera.
    return (ActChooseCameraBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_choose_camera, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attach, using the default component.
   */
  @NonNull
  public static ActChooseCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActChooseCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActChooseCameraBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_choose_camera, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated act_choose_camera tree, using the default component.
   */
  public static ActChooseCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActChooseCameraBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_choose_camera.
    return (ActChooseCameraBinding)bind(bindingComponent, view, R.layout.act_choose_camera);
  }
}
