/*
 * Builds the act_low_power_setting binding by walking an inflated view tree once and handing each
 * view it finds to the parent constructor. sViewsWithIds gives each view id a slot in the bindings
 * array, and mapBindings fills an array of 15 slots with the root in slot 0. The private
 * constructor then casts each slot to its field's type. The layout declares no variables or
 * expressions, so the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings writes nothing to the views.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActLowPowerSettingBindingImpl extends ActLowPowerSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the private constructor: it_ivp is stored at
        // 12, and bindings[12] is the first ItemView argument, which becomes itIvp.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.it_low_power_switch, 2);
        sViewsWithIds.put(R.id.tv_low_power_tips, 3);
        sViewsWithIds.put(R.id.layout_sleep_switch, 4);
        sViewsWithIds.put(R.id.item_sleep_switch, 5);
        sViewsWithIds.put(R.id.tv_low_power_diy_tips, 6);
        sViewsWithIds.put(R.id.layout_diy, 7);
        sViewsWithIds.put(R.id.it_low_power_diy, 8);
        sViewsWithIds.put(R.id.it_low_power_fixed_time, 9);
        sViewsWithIds.put(R.id.it_low_power_pir, 10);
        sViewsWithIds.put(R.id.layout_app, 11);
        sViewsWithIds.put(R.id.it_ivp, 12);
        sViewsWithIds.put(R.id.it_low_power_record, 13);
        sViewsWithIds.put(R.id.it_low_power_wake, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActLowPowerSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: slot 0 holds the root and slots 1 to 14 hold the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActLowPowerSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.example.tool.view.ItemView) bindings[12]
            , (com.example.tool.view.ItemView) bindings[8]
            , (com.example.tool.view.ItemView) bindings[9]
            , (com.example.tool.view.ItemView) bindings[10]
            , (com.example.tool.view.ItemView) bindings[13]
            , (com.example.tool.view.ItemView) bindings[2]
            , (com.example.tool.view.ItemView) bindings[14]
            , (com.example.tool.view.ItemView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root, which has no entry in the map. Its tag is cleared, then
        // setRootTag records this binding on the root so a later bind on the same view finds it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // This layout has no variables, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a flag set by
            // invalidateAll after this point stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no change triggers a rebind from
        // here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
