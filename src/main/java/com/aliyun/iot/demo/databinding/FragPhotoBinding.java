/*
 * Gives typed, non-null handles to eight views of the frag_photo layout: a Button, two
 * LinearLayouts, an EditView, two TextViews, a RecyclerView and a SwipeRefreshLayout. Instances
 * come from the inflate overloads, which build the layout, or from the bind overloads, which wrap
 * an existing frag_photo view tree. Each overload lacking a component argument passes
 * DataBindingUtil's default component on to its sibling. The concrete subclass supplies the views
 * through the protected constructor, and the final fields keep them for the life of the binding.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.iot.demo.R;
import com.example.tool.view.EditView;

public abstract class FragPhotoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final EditView editView;

  @NonNull
  public final TextView ibCancel;

  @NonNull
  public final LinearLayout layoutNoDate;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvTitle;

  protected FragPhotoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnEdit, LinearLayout edit, EditView editView, TextView ibCancel,
      LinearLayout layoutNoDate, RecyclerView recycler, SwipeRefreshLayout srl, TextView tvTitle) {
    // The superclass must be constructed first; each final view field is then assigned exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.edit = edit;
    this.editView = editView;
    this.ibCancel = ibCancel;
    this.layoutNoDate = layoutNoDate;
    this.recycler = recycler;
    this.srl = srl;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the new tree
    // is added to it; the cast holds because frag_photo inflates to a FragPhotoBinding.
    return (FragPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.frag_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return (FragPhotoBinding) DataBindingUtil.inflate(inflater, R.layout.frag_photo, null, false, component);
  }

  public static FragPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from frag_photo, using that layout id to find the
    // binding, and casts the result.
    return (FragPhotoBinding)bind(component, view, R.layout.frag_photo);
  }
}
