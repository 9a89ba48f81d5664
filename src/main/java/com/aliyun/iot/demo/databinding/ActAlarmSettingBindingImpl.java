/*
 * Finds the alarm-setting layout's views, accepts a DeviceModel variable, and runs the rebind
 * cycle for a layout that has no binding expressions. mapBindings fills a 26-slot array from the
 * id table. The private constructor casts 25 of those slots into the superclass fields and keeps
 * slot 0, the root, itself. setVariable routes variable id 1 to setModel. invalidateAll and
 * executeBindings set and clear mDirtyFlags under this object's lock.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * The layout has no binding expressions. The model is only held for callers, so setting it
 * marks nothing dirty.
 */
public class ActAlarmSettingBindingImpl extends ActAlarmSettingBinding {

  /**
   * Null because no other layout is included, so no nested binding is created.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. The ids take slots 1 to 25, so mapBindings needs 26 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers here are indexes into the 26-slot bindings array; slot 0 is left for the root
    // LinearLayout.
    sViewsWithIds.put(R.id.layout_switch, 1);
    sViewsWithIds.put(R.id.layout_ptz, 2);
    sViewsWithIds.put(R.id.layout_bullet, 3);
    sViewsWithIds.put(R.id.layout_ptz_show, 4);
    sViewsWithIds.put(R.id.item_alarm_mode, 5);
    sViewsWithIds.put(R.id.tv_alarm_mode, 6);
    sViewsWithIds.put(R.id.item_alarm_time, 7);
    sViewsWithIds.put(R.id.item_move_detection, 8);
    sViewsWithIds.put(R.id.yi_dong_zhen_ce_text, 9);
    sViewsWithIds.put(R.id.ren_xing_zhen_ce, 10);
    sViewsWithIds.put(R.id.ren_xing_zhui_zong, 11);
    sViewsWithIds.put(R.id.yi_dong_zhui_zong, 12);
    sViewsWithIds.put(R.id.device_auto_locate, 13);
    sViewsWithIds.put(R.id.layout_qu_yu, 14);
    sViewsWithIds.put(R.id.qu_yu, 15);
    sViewsWithIds.put(R.id.item_region, 16);
    sViewsWithIds.put(R.id.layout_kua_xian, 17);
    sViewsWithIds.put(R.id.kua_xian, 18);
    sViewsWithIds.put(R.id.item_cross_line, 19);
    sViewsWithIds.put(R.id.layout_bullet_show, 20);
    sViewsWithIds.put(R.id.tv_playback_gun, 21);
    sViewsWithIds.put(R.id.yi_dong_zhen_ce_ling_ming_du_bullet, 22);
    sViewsWithIds.put(R.id.ren_xing_zhen_ce_bullet, 23);
    sViewsWithIds.put(R.id.lian_dong, 24);
    sViewsWithIds.put(R.id.lian_dong_switch, 25);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActAlarmSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActAlarmSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass constructor's parameter order, not slot order: slot 13
    // (device_auto_locate) is the first argument and slot 5 (item_alarm_mode) the second. Slot 24
    // is cast to RelativeLayout and slot 25 to ImageView, so the layout must use those view types
    // at those ids or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.example.tool.view.ItemView) bindings[13]
        , (com.example.tool.view.ItemView) bindings[5]
        , (com.example.tool.view.ItemView) bindings[7]
        , (com.example.tool.view.ItemView) bindings[19]
        , (com.example.tool.view.ItemView) bindings[8]
        , (com.example.tool.view.ItemView) bindings[16]
        , (com.example.tool.view.ItemView) bindings[18]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.ImageView) bindings[25]
        , (com.example.tool.view.ItemView) bindings[15]
        , (com.example.tool.view.ItemView) bindings[10]
        , (com.example.tool.view.ItemView) bindings[23]
        , (com.example.tool.view.ItemView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[21]
        , (com.example.tool.view.ItemView) bindings[22]
        , (android.widget.TextView) bindings[9]
        , (com.example.tool.view.ItemView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 (0x2), the general invalidate flag in the mapping below; bit 0 (0x1), which
        // belongs to model, is left clear.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reports whether the variable id belongs to this layout; it returns true only for id 1.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the "model" variable
    if (1 == variableId) {
      // The cast throws ClassCastException if id 1 arrives with an object that is not a
      // DeviceModel; null passes through and is stored.
      setModel((com.example.tool.model.DeviceModel) variable);
    }
    else {
      // False tells the caller this layout has no variable with that id, and nothing is stored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.example.tool.model.DeviceModel Model) {
    // Not read by any expression in the layout, so it is only stored.
    this.mModel = Model;
  }

  /**
   * No field is observed (the count passed to the superclass is 0), so no id matches, and false
   * means no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
  flag mapping end*/
}
