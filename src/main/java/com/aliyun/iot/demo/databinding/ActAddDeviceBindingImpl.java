/*
 * Finds the add-device layout's views and runs the rebind cycle for a layout with no binding
 * expressions. mapBindings fills a 23-slot array keyed by the id table below, and the private
 * constructor casts those slots into the superclass fields. invalidateAll then sets flag 0x1 and
 * schedules a rebind. executeBindings takes and clears the flags under the same lock that
 * invalidateAll and hasPendingBindings use, and it touches no view.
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
public class ActAddDeviceBindingImpl extends ActAddDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root. The ids take slots 1 to 22, so mapBindings needs 23 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id's number is its index in the bindings array; renumbering here requires the same
    // change in the constructor's casts.
    sViewsWithIds.put(R.id.iv_scan, 1);
    sViewsWithIds.put(R.id.layout_ble, 2);
    sViewsWithIds.put(R.id.tv_all, 3);
    sViewsWithIds.put(R.id.tv_wifi, 4);
    sViewsWithIds.put(R.id.tv_4g, 5);
    sViewsWithIds.put(R.id.tv_network, 6);
    sViewsWithIds.put(R.id.rv_list, 7);
    sViewsWithIds.put(R.id.iv_scanning, 8);
    sViewsWithIds.put(R.id.tv_ble, 9);
    sViewsWithIds.put(R.id.tv_ble_state, 10);
    sViewsWithIds.put(R.id.rv_ble, 11);
    sViewsWithIds.put(R.id.layout_ble_main, 12);
    sViewsWithIds.put(R.id.layout_wifi, 13);
    sViewsWithIds.put(R.id.ed_wifi_name, 14);
    sViewsWithIds.put(R.id.iv_switch, 15);
    sViewsWithIds.put(R.id.ed_wifi_pass, 16);
    sViewsWithIds.put(R.id.iv_pass, 17);
    sViewsWithIds.put(R.id.tv_link, 18);
    sViewsWithIds.put(R.id.layout_link_state, 19);
    sViewsWithIds.put(R.id.iv_device_link, 20);
    sViewsWithIds.put(R.id.tv_device_link, 21);
    sViewsWithIds.put(R.id.iv_device_bind_user, 22);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActAddDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActAddDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass's alphabetical parameters: slot 14 (ed_wifi_name) becomes
    // edWifiName, the first argument, and slot 22 (iv_device_bind_user) becomes ivDeviceBindUser,
    // the third.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[14]
        , (android.widget.EditText) bindings[16]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // The root LinearLayout sits in slot 0 and is kept here because the superclass declares no
    // field for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is requested only after every field and the root tag are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction or invalidateAll until executeBindings resets the flags; for example,
   * 0x1 becomes 0.
   */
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

  /**
   * With no observed fields the switch has no cases, and false reports that no rebind is needed.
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
      flag 0 (0x1L): null
  flag mapping end*/
}
