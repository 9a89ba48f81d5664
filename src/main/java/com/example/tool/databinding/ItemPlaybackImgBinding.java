/*
 * Holds final references to the row's thumbnail, root layout and time label, assigned once by the
 * subclass constructor, and the model that the subclass stores through setModel and getModel
 * returns. The static inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to their sibling. That sibling casts the
 * binding DataBindingUtil returns for R.layout.item_playback_img to this type.
 */
package com.example.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tool.R;
import com.example.tool.model.EventListModel;
import com.example.tool.view.RatioImageView;

/**
 * Typed access to the thumbnail, time label and root of R.layout.item_playback_img, plus a
 * bindable EventListModel.
 */
public abstract class ItemPlaybackImgBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView ivImg;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected EventListModel mModel;

  protected ItemPlaybackImgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RatioImageView ivImg, LinearLayout layoutItem, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.tvTime = tvTime;
  }

  /**
   * Implemented by the subclass, which decides whether a new model schedules a rebind.
   */
  public abstract void setModel(@Nullable EventListModel model);

  @Nullable
  public EventListModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPlaybackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false uses root only for layout parameters, and root
    // may then be null.
    return (ItemPlaybackImgBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_playback_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaybackImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaybackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the row gets no parent layout parameters until it is added to a
    // container.
    return (ItemPlaybackImgBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_playback_img, null, false, component);
  }

  public static ItemPlaybackImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlaybackImgBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPlaybackImgBinding)bind(component, view, R.layout.item_playback_img);
  }
}
