/*
 * Gives typed access to six views of one layout, each looked up once: the LinearLayout root, a
 * RelativeLayout bar, a TextView, an ImageView and two ItemView rows. The public constructor has
 * mapBindings fill a six-slot array from the view tree. The private one casts every slot to its
 * view type, in the order the parent constructor takes them. mDirtyFlags is guarded by the
 * instance lock: invalidateAll sets it and then asks for a rebind, and executeBindings clears it.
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
public class ActDeviceTimingRebootBindingImpl extends ActDeviceTimingRebootBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. The ids take slots 1 to 5, so mapBindings needs 6 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    // Each number is the slot the view lands in. The private constructor casts bindings[3] to
    // ImageView, bindings[1] to RelativeLayout, bindings[2] to TextView and bindings[4] and
    // bindings[5] to ItemView, so both places must change together.
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.tv_save, 2);
    sViewsWithIds.put(R.id.iv_switch, 3);
    sViewsWithIds.put(R.id.setting_reboot_time, 4);
    sViewsWithIds.put(R.id.repeat, 5);
  }

  public ActDeviceTimingRebootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActDeviceTimingRebootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.example.tool.view.ItemView) bindings[5]
        , (com.example.tool.view.ItemView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // The root from slot 0 is exposed as layoutItem. Its plain tag held the layout marker used
    // during lookup and is cleared here, and then setRootTag links the root to this binding.
    this.layoutItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
