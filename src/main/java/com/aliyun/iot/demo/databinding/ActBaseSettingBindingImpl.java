/*
 * Finds the base-setting layout's views and runs the rebind cycle for a layout with no binding
 * expressions. mapBindings fills an 8-slot array from the id table. The private constructor casts
 * slots 1 to 7 into the superclass fields and keeps slot 0, the root, privately. invalidateAll
 * sets flag 0x1 and schedules a rebind; executeBindings resets the flags to 0 under the same lock.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * The layout has no binding expressions, so executeBindings only clears the flags.
 */
public class ActBaseSettingBindingImpl extends ActBaseSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. The ids take slots 1 to 7, so mapBindings needs 8 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_switch, 1);
    sViewsWithIds.put(R.id.tv_osd_name, 2);
    sViewsWithIds.put(R.id.tv_edit_name, 3);
    sViewsWithIds.put(R.id.seek_bar, 4);
    sViewsWithIds.put(R.id.et_preset, 5);
    sViewsWithIds.put(R.id.bt_preset_invoke, 6);
    sViewsWithIds.put(R.id.bt_preset_add, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActBaseSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActBaseSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow alphabetical parameter order: slot 7 (bt_preset_add) comes first and slot 1
    // (iv_switch) fourth; a slot whose id is missing from the layout stays null.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[6]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.SeekBar) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so the first rebind is requested only after all fields and the root tag are
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Held under the lock, so a flag set here cannot be lost between executeBindings reading and
    // clearing mDirtyFlags.
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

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
      flag 0 (0x1L): null
  flag mapping end*/
}
