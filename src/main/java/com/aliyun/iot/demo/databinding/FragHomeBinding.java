/*
 * Exposes thirteen views of the home fragment layout as public final fields: two ImageViews, two
 * RelativeLayouts, four LinearLayouts, a TextView, three plain Views and a NoScrollViewPager. The
 * subclass passes the views to the protected constructor in field order. Static inflate and bind
 * overloads give callers typed instances, adding the default DataBindingComponent where none is
 * given. They end in DataBindingUtil.inflate or the base bind with R.layout.frag_home.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.NoScrollViewPager;

/**
 * Views of R.layout.frag_home: the top bar with the playback, live and list tabs, the device
 * pager and the no-device view. It has no bound variable.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutDevice;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout layoutLive;

  @NonNull
  public final LinearLayout layoutNoDate;

  @NonNull
  public final LinearLayout layoutPlayback;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tv1;

  /**
   * view1, view2 and view3 are typed as plain View, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Slot 12 is cast to NoScrollViewPager, so the view with id viewpager in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Parameters run in field name order, not in mapped slot order; FragHomeBindingImpl reorders the
   * bindings array to match.
   */
  protected FragHomeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivScan, ImageView ivSetting, RelativeLayout layoutDevice,
      LinearLayout layoutList, LinearLayout layoutLive, LinearLayout layoutNoDate,
      LinearLayout layoutPlayback, RelativeLayout layoutTop, TextView tv1, View view1, View view2,
      View view3, NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.layoutDevice = layoutDevice;
    this.layoutList = layoutList;
    this.layoutLive = layoutLive;
    this.layoutNoDate = layoutNoDate;
    this.layoutPlayback = layoutPlayback;
    this.layoutTop = layoutTop;
    this.tv1 = tv1;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout params, and the inflated view joins it only if attachToRoot is true.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragHomeBinding) DataBindingUtil.inflate(inflater, R.layout.frag_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragHomeBinding) DataBindingUtil.inflate(inflater, R.layout.frag_home, null, false, component);
  }

  /**
   * Wraps an already inflated frag_home view tree, using the default component.
   */
  public static FragHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragHomeBinding)bind(component, view, R.layout.frag_home);
  }
}
