/*
 * Declares typed, final references to the about layout's views and the static factories that
 * produce them. Each inflate or bind overload ends in DataBindingUtil or the superclass bind
 * helper, which resolves act_about through the registered mapper and returns the generated
 * subclass; the result is cast back to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets every field once, from
 * views the subclass has already located.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

/**
 * Binding for R.layout.act_about: version line, rating and update rows, the service
 * numbers and the agreement and privacy links. It has no bound variable.
 */
public abstract class ActAboutBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itemScore;

  @NonNull
  public final ItemView itemUpdate;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLandline;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameters follow the fields' alphabetical order, not their place in the layout, so the
   * subclass must pass its slots in exactly this order; _localFieldCount is the number of observed
   * fields, which the subclass gives as 0.
   */
  protected ActAboutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemView itemScore, ItemView itemUpdate, TextView tvAgreement,
      TextView tvLandline, TextView tvPhone, TextView tvPrivacy, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemScore = itemScore;
    this.itemUpdate = itemUpdate;
    this.tvAgreement = tvAgreement;
    this.tvLandline = tvLandline;
    this.tvPhone = tvPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters for the new root view.
   */
  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because the mapper creates an ActAboutBinding subclass for act_about; any
    // other class mapped to this id would throw ClassCastException here.
    return (ActAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_about, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attach is false, so the returned root is detached.
    return (ActAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_about, null, false, bindingComponent);
  }

  public static ActAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAboutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated act_about.
    return (ActAboutBinding)bind(bindingComponent, view, R.layout.act_about);
  }
}
