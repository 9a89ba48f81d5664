/*
 * Gives typed access to the night mode screen's views, so callers use fields instead of looking
 * views up by id. The static inflate methods build the tree from R.layout.act_night_mode through
 * DataBindingUtil, which creates the concrete subclass whose constructor fills every field once.
 * The bind methods attach a binding to a tree that was already inflated from that layout. Each
 * overload without a DataBindingComponent forwards to its sibling with DataBindingUtil's default
 * component, so the four inflate forms end in two DataBindingUtil.inflate calls and the two bind
 * forms end in one ViewDataBinding.bind call.
 */
package com.aliyun.iot.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.view.ItemView;

/**
 * Views of R.layout.act_night_mode: night vision rows and light sliders for the PTZ part and
 * the gun part, plus the floodlight and ExpHighLight sections. It has no bound variable.
 */
public abstract class ActNightModeBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, which is also the constructor's parameter order.
   * The Gun and Ptz suffixes pair matching views of the two parts.
   */
  @NonNull
  public final SeekBar infraredLightProgressSettingGun;

  @NonNull
  public final SeekBar infraredLightProgressSettingPtz;

  @NonNull
  public final LinearLayout infraredLightSettingGun;

  @NonNull
  public final LinearLayout infraredLightSettingPtz;

  @NonNull
  public final ItemView itExpHighLight;

  @NonNull
  public final ItemView itFloodlightSwitch;

  @NonNull
  public final ItemView itFloodlightTimeSetting;

  @NonNull
  public final ItemView itFloodlightTimeSwitch;

  @NonNull
  public final ItemView itemNightMode;

  @NonNull
  public final ItemView itemNightModeGun;

  @NonNull
  public final LinearLayout layoutExpHighLight;

  @NonNull
  public final LinearLayout layoutExpHighLightLevel;

  @NonNull
  public final LinearLayout layoutFloodlight;

  @NonNull
  public final LinearLayout layoutGun;

  @NonNull
  public final SeekBar lightProgressSettingGun;

  @NonNull
  public final SeekBar lightProgressSettingPtz;

  @NonNull
  public final LinearLayout lightSettingGun;

  @NonNull
  public final LinearLayout lightSettingPtz;

  @NonNull
  public final SeekBar seekBarExpHighLightLevel;

  @NonNull
  public final TextView tvPtz;

  /**
   * Only subclasses call this, after they have found the views. Each argument is copied to the
   * field of the same name, so two swapped arguments of the same type give fields the wrong views
   * with no error.
   */
  protected ActNightModeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SeekBar infraredLightProgressSettingGun,
      SeekBar infraredLightProgressSettingPtz, LinearLayout infraredLightSettingGun,
      LinearLayout infraredLightSettingPtz, ItemView itExpHighLight, ItemView itFloodlightSwitch,
      ItemView itFloodlightTimeSetting, ItemView itFloodlightTimeSwitch, ItemView itemNightMode,
      ItemView itemNightModeGun, LinearLayout layoutExpHighLight,
      LinearLayout layoutExpHighLightLevel, LinearLayout layoutFloodlight, LinearLayout layoutGun,
      SeekBar lightProgressSettingGun, SeekBar lightProgressSettingPtz,
      LinearLayout lightSettingGun, LinearLayout lightSettingPtz, SeekBar seekBarExpHighLightLevel,
      TextView tvPtz) {
    // super must run first; it records the binding component, the root view and how many
    // observable fields the binding may track, which the implementation passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.infraredLightProgressSettingGun = infraredLightProgressSettingGun;
    this.infraredLightProgressSettingPtz = infraredLightProgressSettingPtz;
    this.infraredLightSettingGun = infraredLightSettingGun;
    this.infraredLightSettingPtz = infraredLightSettingPtz;
    this.itExpHighLight = itExpHighLight;
    this.itFloodlightSwitch = itFloodlightSwitch;
    this.itFloodlightTimeSetting = itFloodlightTimeSetting;
    this.itFloodlightTimeSwitch = itFloodlightTimeSwitch;
    this.itemNightMode = itemNightMode;
    this.itemNightModeGun = itemNightModeGun;
    this.layoutExpHighLight = layoutExpHighLight;
    this.layoutExpHighLightLevel = layoutExpHighLightLevel;
    this.layoutFloodlight = layoutFloodlight;
    this.layoutGun = layoutGun;
    this.lightProgressSettingGun = lightProgressSettingGun;
    this.lightProgressSettingPtz = lightProgressSettingPtz;
    this.lightSettingGun = lightSettingGun;
    this.lightSettingPtz = lightSettingPtz;
    this.seekBarExpHighLightLevel = seekBarExpHighLightLevel;
    this.tvPtz = tvPtz;
  }

  @NonNull
  public static ActNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is returned
    // unattached. The cast relies on the library building a subclass of this type for this layout.
    return (ActNightModeBinding) DataBindingUtil.inflate(inflater, R.layout.act_night_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the returned root has no parent and no parent-derived layout
    // parameters, which suits a root handed to setContentView.
    return (ActNightModeBinding) DataBindingUtil.inflate(inflater, R.layout.act_night_mode, null, false, component);
  }

  public static ActNightModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActNightModeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding to build for view, which should be the root of
    // a tree inflated from act_night_mode.
    return (ActNightModeBinding)bind(component, view, R.layout.act_night_mode);
  }
}
