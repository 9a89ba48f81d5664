/*
 * Concrete binding for act_alarm_mode: it finds the layout's views once, feeds them to the base
 * constructor, and tracks pending rebinds in mDirtyFlags under the instance lock. invalidateAll
 * sets the flags and asks the base class to schedule a rebind, executeBindings takes and clears
 * them, and hasPendingBindings reports whether any are set. Only the model variable is accepted.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActAlarmModeBindingImpl extends ActAlarmModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root, so
    // the slots run 1 to 6 and the size passed below is 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_alert, 1);
    sViewsWithIds.put(R.id.item_diy_alert, 2);
    sViewsWithIds.put(R.id.item_phone_push, 3);
    sViewsWithIds.put(R.id.item_mobile_strong_push, 4);
    sViewsWithIds.put(R.id.tv_light, 5);
    sViewsWithIds.put(R.id.item_red_blue_light, 6);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActAlarmModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActAlarmModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parameter order, not the slot order: item_phone_push is slot 3 but
    // comes after item_mobile_strong_push from slot 4. The 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (com.example.tool.view.ItemView) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer has already run by now, so this replaces its all-ones value with
    // 0x2 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the "model" variable
    if (1 == variableId) {
      setModel((com.example.tool.model.DeviceModel) variable);
    }
    else {
      // Any other id returns false, telling the caller this binding has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable com.example.tool.model.DeviceModel Model) {
    this.mModel = Model;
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
}
