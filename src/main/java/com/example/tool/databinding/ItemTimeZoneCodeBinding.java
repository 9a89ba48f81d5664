/*
 * Holds final references to the row's root layout and divider, assigned once by the subclass
 * constructor, and the time-zone model that getModel returns. The subclass's setModel stores the
 * model and schedules a rebind. The static inflate and bind overloads fetch DataBindingUtil's
 * default component when none is given and cast the binding returned for
 * R.layout.item_time_zone_code to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;
import com.example.tool.model.TimeZoneCodeModel;

/**
 * Typed access to the root and divider of R.layout.item_time_zone_code, plus a bindable
 * TimeZoneCodeModel whose code, name and check state the subclass shows.
 */
public abstract class ItemTimeZoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  /**
   * A plain View, so only View members such as setVisibility can be used on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * Null until setModel runs; the subclass reads code, name and check state from it on each
   * rebind.
   */
  @Bindable
  protected TimeZoneCodeModel mModel;

  protected ItemTimeZoneCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.line = line;
  }

  public abstract void setModel(@Nullable TimeZoneCodeModel model);

  @Nullable
  public TimeZoneCodeModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; with false, root only lends layout parameters and
    // may be null.
    return (ItemTimeZoneCodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_time_zone_code, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeZoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the row has no parent layout parameters until a container adds it.
    return (ItemTimeZoneCodeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_time_zone_code, null, false, component);
  }

  public static ItemTimeZoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTimeZoneCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemTimeZoneCodeBinding)bind(component, view, R.layout.item_time_zone_code);
  }
}
