/*
 * Holds typed references to the six views of the act_cross_line layout, each assigned once in the
 * protected constructor and never reassigned. Static inflate overloads build the view tree from
 * R.layout.act_cross_line through DataBindingUtil, using the default binding component when none
 * is passed. The bind overloads wrap a tree that already exists. ActCrossLineBindingImpl is the
 * concrete subclass that locates the views and passes them in.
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
import com.example.tool.view.LineView;

public abstract class ActCrossLineBinding extends ViewDataBinding {
  @NonNull
  public final ItemView alarmDirectionItem;

  @NonNull
  public final ItemView itemReset;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LineView lineViewItem;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass casts each view and passes it
   * in this parameter order, so reordering parameters here must be matched there.
   */
  protected ActCrossLineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ItemView alarmDirectionItem, ItemView itemReset, LinearLayout layoutItem, LineView lineViewItem,
      TextView textView6, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDirectionItem = alarmDirectionItem;
    this.itemReset = itemReset;
    this.layoutItem = layoutItem;
    this.lineViewItem = lineViewItem;
    this.textView6 = textView6;
    this.tvSave = tvSave;
  }

  /**
   * Delegates to the four-argument form with the default binding component. attachToRoot has the
   * usual LayoutInflater meaning: with true, the new tree is added to root.
   */
  @NonNull
  public static ActCrossLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCrossLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActCrossLineBinding) DataBindingUtil.inflate(inflater, R.layout.act_cross_line, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActCrossLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCrossLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActCrossLineBinding) DataBindingUtil.inflate(inflater, R.layout.act_cross_line, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_cross_line. The cast assumes the binding found for that
   * view is of this type.
   */
  public static ActCrossLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActCrossLineBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActCrossLineBinding) bind(component, view, R.layout.act_cross_line);
  }
}
