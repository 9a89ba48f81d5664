/*
 * Exposes thirty-six typed, non-null views of the frag_playback layout plus one bindable
 * DeviceModel variable. The views include image and text views, several layouts and custom widgets
 * such as a CalendarView, a TimeRulerView, a DevicePlayView, a RatioImageView and a
 * DragFloatActionButton. Instances come from the inflate overloads, which build the layout, or
 * from the bind overloads, which wrap an existing frag_playback view tree. Each overload without a
 * component argument passes DataBindingUtil's default component on. setModel is abstract, so the
 * concrete subclass decides how a new model is stored, while getModel reads the protected field
 * directly.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.DevicePlayView;
import com.example.tool.view.DragFloatActionButton;
import com.example.tool.view.RatioImageView;
import com.example.tool.view.TimeRulerView;
import com.haibin.calendarview.CalendarView;

public abstract class FragPlaybackBinding extends ViewDataBinding {
  /**
   * The field type matches the widget class in the layout, so callers reach its API without a
   * cast.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * Typed as DragFloatActionButton, not ImageView, although its name starts with iv.
   */
  @NonNull
  public final DragFloatActionButton ivFullSwitch;

  /**
   * Typed as TextView, so it takes text rather than an image.
   */
  @NonNull
  public final TextView ivLoad;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaybackType;

  @NonNull
  public final ImageView ivSound;

  /**
   * layoutBackward, layoutCapture, layoutFast, layoutFullScreen and layoutRecord are ImageViews,
   * not container layouts, so they take images and click listeners directly.
   */
  @NonNull
  public final ImageView layoutBackward;

  @NonNull
  public final PercentRelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomControl;

  @NonNull
  public final ImageView layoutCapture;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final ImageView layoutFast;

  @NonNull
  public final ImageView layoutFullScreen;

  @NonNull
  public final PercentRelativeLayout layoutItem;

  @NonNull
  public final LinearLayout layoutNoDate;

  @NonNull
  public final RelativeLayout layoutPlay;

  @NonNull
  public final ImageView layoutRecord;

  @NonNull
  public final LinearLayout layoutSwitchPlayback;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout llCalendarView;

  @NonNull
  public final LinearLayout llMd;

  @NonNull
  public final LinearLayout llRecord;

  /**
   * The DevicePlayView instance declared in the layout; its behaviour lives in that class.
   */
  @NonNull
  public final DevicePlayView play;

  @NonNull
  public final RatioImageView rivPreview;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TimeRulerView timeRuler;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurdate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNoTf;

  @NonNull
  public final TextView tvPlaybackType;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected DeviceModel mModel;

  protected FragPlaybackBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, DragFloatActionButton ivFullSwitch,
      TextView ivLoad, ImageView ivPlay, ImageView ivPlaybackType, ImageView ivSound,
      ImageView layoutBackward, PercentRelativeLayout layoutBottom,
      LinearLayout layoutBottomControl, ImageView layoutCapture, RelativeLayout layoutControl,
      ImageView layoutFast, ImageView layoutFullScreen, PercentRelativeLayout layoutItem,
      LinearLayout layoutNoDate, RelativeLayout layoutPlay, ImageView layoutRecord,
      LinearLayout layoutSwitchPlayback, RelativeLayout layoutTime, LinearLayout llCalendarView,
      LinearLayout llMd, LinearLayout llRecord, DevicePlayView play, RatioImageView rivPreview,
      RecyclerView rvImg, TimeRulerView timeRuler, TextView tvCancel, TextView tvCurdate,
      TextView tvDay, TextView tvMonth, TextView tvNoTf, TextView tvPlaybackType,
      TextView tvRecordTime, TextView tvSpeed, TextView tvSuccess, TextView tvTime) {
    // The superclass takes the component, root and local field count first; the other thirty-six
    // parameters map one to one onto the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.ivFullSwitch = ivFullSwitch;
    this.ivLoad = ivLoad;
    this.ivPlay = ivPlay;
    this.ivPlaybackType = ivPlaybackType;
    this.ivSound = ivSound;
    this.layoutBackward = layoutBackward;
    this.layoutBottom = layoutBottom;
    this.layoutBottomControl = layoutBottomControl;
    this.layoutCapture = layoutCapture;
    this.layoutControl = layoutControl;
    this.layoutFast = layoutFast;
    this.layoutFullScreen = layoutFullScreen;
    this.layoutItem = layoutItem;
    this.layoutNoDate = layoutNoDate;
    this.layoutPlay = layoutPlay;
    this.layoutRecord = layoutRecord;
    this.layoutSwitchPlayback = layoutSwitchPlayback;
    this.layoutTime = layoutTime;
    this.llCalendarView = llCalendarView;
    this.llMd = llMd;
    this.llRecord = llRecord;
    this.play = play;
    this.rivPreview = rivPreview;
    this.rvImg = rvImg;
    this.timeRuler = timeRuler;
    this.tvCancel = tvCancel;
    this.tvCurdate = tvCurdate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvNoTf = tvNoTf;
    this.tvPlaybackType = tvPlaybackType;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeed = tvSpeed;
    this.tvSuccess = tvSuccess;
    this.tvTime = tvTime;
  }

  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    // A plain read of the field with no locking, returning whatever value was last stored.
    return mModel;
  }

  @NonNull
  public static FragPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the new tree
    // is added to it; the cast holds because frag_playback inflates to a FragPlaybackBinding.
    return (FragPlaybackBinding) DataBindingUtil.inflate(inflater, R.layout.frag_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned tree is detached and the caller must add getRoot() to a
    // container.
    return (FragPlaybackBinding) DataBindingUtil.inflate(inflater, R.layout.frag_playback, null, false, component);
  }

  public static FragPlaybackBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragPlaybackBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for a view already inflated from frag_playback by that layout id and
    // casts the result to this type.
    return (FragPlaybackBinding)bind(component, view, R.layout.frag_playback);
  }
}
