/*
 * Gives typed access to 25 views of the act_alarm_setting layout and to one bindable DeviceModel.
 * The static factories inflate that layout or wrap an already inflated view through
 * DataBindingUtil or ViewDataBinding.bind, which create the concrete subclass that fills the
 * fields, and then cast the result to this type. The model is written by the subclass's setModel
 * into mModel and read back through getModel; nothing in this class reads the views.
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

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.ItemView;

public abstract class ActAlarmSettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so it is set once in the constructor, and a
   * layout edit that removes or retypes a view must be matched here and in the subclass.
   */
  @NonNull
  public final ItemView deviceAutoLocate;

  @NonNull
  public final ItemView itemAlarmMode;

  @NonNull
  public final ItemView itemAlarmTime;

  @NonNull
  public final ItemView itemCrossLine;

  @NonNull
  public final ItemView itemMoveDetection;

  @NonNull
  public final ItemView itemRegion;

  @NonNull
  public final ItemView kuaXian;

  @NonNull
  public final LinearLayout layoutBullet;

  @NonNull
  public final LinearLayout layoutBulletShow;

  @NonNull
  public final LinearLayout layoutKuaXian;

  @NonNull
  public final LinearLayout layoutPtz;

  @NonNull
  public final LinearLayout layoutPtzShow;

  @NonNull
  public final LinearLayout layoutQuYu;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final RelativeLayout lianDong;

  @NonNull
  public final ImageView lianDongSwitch;

  @NonNull
  public final ItemView quYu;

  @NonNull
  public final ItemView renXingZhenCe;

  @NonNull
  public final ItemView renXingZhenCeBullet;

  @NonNull
  public final ItemView renXingZhuiZong;

  @NonNull
  public final TextView tvAlarmMode;

  @NonNull
  public final TextView tvPlaybackGun;

  @NonNull
  public final ItemView yiDongZhenCeLingMingDuBullet;

  @NonNull
  public final TextView yiDongZhenCeText;

  @NonNull
  public final ItemView yiDongZhuiZong;

  /**
   * Read by getModel; it stays null until setModel stores a model, and a null argument is also
   * accepted.
   */
  @Bindable
  protected DeviceModel mModel;

  /**
   * Stores all 25 arguments in their same-named fields without checks, so a subclass must pass
   * them in this exact order; two arguments of the same type, such as any of the ItemViews, can be
   * swapped without a compile error.
   */
  protected ActAlarmSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemView deviceAutoLocate, ItemView itemAlarmMode,
      ItemView itemAlarmTime, ItemView itemCrossLine, ItemView itemMoveDetection,
      ItemView itemRegion, ItemView kuaXian, LinearLayout layoutBullet, LinearLayout layoutBulletShow,
      LinearLayout layoutKuaXian, LinearLayout layoutPtz, LinearLayout layoutPtzShow,
      LinearLayout layoutQuYu, LinearLayout layoutSwitch, RelativeLayout lianDong,
      ImageView lianDongSwitch, ItemView quYu, ItemView renXingZhenCe, ItemView renXingZhenCeBullet,
      ItemView renXingZhuiZong, TextView tvAlarmMode, TextView tvPlaybackGun,
      ItemView yiDongZhenCeLingMingDuBullet, TextView yiDongZhenCeText, ItemView yiDongZhuiZong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceAutoLocate = deviceAutoLocate;
    this.itemAlarmMode = itemAlarmMode;
    this.itemAlarmTime = itemAlarmTime;
    this.itemCrossLine = itemCrossLine;
    this.itemMoveDetection = itemMoveDetection;
    this.itemRegion = itemRegion;
    this.kuaXian = kuaXian;
    this.layoutBullet = layoutBullet;
    this.layoutBulletShow = layoutBulletShow;
    this.layoutKuaXian = layoutKuaXian;
    this.layoutPtz = layoutPtz;
    this.layoutPtzShow = layoutPtzShow;
    this.layoutQuYu = layoutQuYu;
    this.layoutSwitch = layoutSwitch;
    this.lianDong = lianDong;
    this.lianDongSwitch = lianDongSwitch;
    this.quYu = quYu;
    this.renXingZhenCe = renXingZhenCe;
    this.renXingZhenCeBullet = renXingZhenCeBullet;
    this.renXingZhuiZong = renXingZhuiZong;
    this.tvAlarmMode = tvAlarmMode;
    this.tvPlaybackGun = tvPlaybackGun;
    this.yiDongZhenCeLingMingDuBullet = yiDongZhenCeLingMingDuBullet;
    this.yiDongZhenCeText = yiDongZhenCeText;
    this.yiDongZhuiZong = yiDongZhuiZong;
  }

  /**
   * Abstract so the concrete subclass decides how the model reaches mModel.
   */
  public abstract void setModel(@Nullable DeviceModel model);

  @Nullable
  public DeviceModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root gives layout parameters and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws ClassCastException if act_alarm_setting yields a binding of another type.
    return (ActAlarmSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent the returned view is detached, and the caller must add it to a hierarchy.
    return (ActAlarmSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_alarm_setting, null, false, bindingComponent);
  }

  public static ActAlarmSettingBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from act_alarm_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAlarmSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to the protected ViewDataBinding.bind with this layout id and casts the binding it
    // returns.
    return (ActAlarmSettingBinding)bind(bindingComponent, view, R.layout.act_alarm_setting);
  }
}
