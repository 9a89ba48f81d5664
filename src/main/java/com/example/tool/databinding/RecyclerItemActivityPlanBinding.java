/*
 * Holds final references to the row's root layout and its delete, time and week text views,
 * assigned once by the subclass constructor, and offers static factories for the layout. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to their
 * sibling. That sibling casts the binding DataBindingUtil returns for
 * R.layout.recycler_item_activity_plan to this type.
 */
package com.example.tool.databinding;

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

import com.example.tool.R;

/**
 * Binding of R.layout.recycler_item_activity_plan, one row of the alarm plan list: the time range,
 * the week days and the delete action shown while editing. It has no bindable variable.
 */
public abstract class RecyclerItemActivityPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeek;

  /**
   * The view parameters follow the order of the fields, so the subclass must pass delete, time and
   * week in that order.
   */
  protected RecyclerItemActivityPlanBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItem, TextView tvDelete, TextView tvTime, TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem = layoutItem;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static RecyclerItemActivityPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemActivityPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; with false, root only supplies layout parameters and
    // may be null.
    return (RecyclerItemActivityPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recycler_item_activity_plan, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemActivityPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerItemActivityPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the row has no parent layout parameters until a container adds it.
    return (RecyclerItemActivityPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.recycler_item_activity_plan, null, false, component);
  }

  public static RecyclerItemActivityPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerItemActivityPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (RecyclerItemActivityPlanBinding)bind(component, view, R.layout.recycler_item_activity_plan);
  }
}
