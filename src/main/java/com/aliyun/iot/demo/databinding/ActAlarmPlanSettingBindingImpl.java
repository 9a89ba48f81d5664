/*
 * Concrete binding for act_alarm_plan_setting: it gathers the layout's views into numbered slots
 * once, passes them to the base constructor, and tracks pending rebinds in mDirtyFlags under the
 * instance lock. There are no variables or observed fields, so a rebind only clears the flags.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActAlarmPlanSettingBindingImpl extends ActAlarmPlanSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Nine id'd views take slots 1 to 9 and the root takes slot 0, so the array size below is 10.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.line, 2);
    sViewsWithIds.put(R.id.is_all_day_ll, 3);
    sViewsWithIds.put(R.id.is_all_day_cb, 4);
    sViewsWithIds.put(R.id.is_all_day_tv, 5);
    sViewsWithIds.put(R.id.rule, 6);
    sViewsWithIds.put(R.id.time_lst, 7);
    sViewsWithIds.put(R.id.plan_bind_btn, 8);
    sViewsWithIds.put(R.id.plan_unbind_btn, 9);
  }

  public ActAlarmPlanSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActAlarmPlanSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parameter order: is_all_day_cb from slot 4 comes first and layoutItem
    // is the root from slot 0; line (slot 2) and rule (slot 6) are cast only to View.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.view.View) bindings[6]
        , (android.widget.ListView) bindings[7]
        );
    // layoutItem is the root, so its tag is cleared before setRootTag stores this binding.
    this.layoutItem.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
      // Copying and clearing under the lock turns hasPendingBindings false until the next
      // invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
