/*
 * Implements the night mode binding. The constructor walks the inflated tree once, collects its
 * views into an array slotted by the numbers in sViewsWithIds, and passes the typed views to
 * ActNightModeBinding. The layout has no variables or observed fields, so the rebind cycle only
 * tracks a dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. Every read and write of mDirtyFlags after
 * construction happens under the instance lock.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActNightModeBindingImpl extends ActNightModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids fill slots 1 to 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ptz, 1);
        sViewsWithIds.put(R.id.item_night_mode, 2);
        sViewsWithIds.put(R.id.light_setting_ptz, 3);
        sViewsWithIds.put(R.id.light_progress_setting_ptz, 4);
        sViewsWithIds.put(R.id.infrared_light_setting_ptz, 5);
        sViewsWithIds.put(R.id.infrared_light_progress_setting_ptz, 6);
        sViewsWithIds.put(R.id.layout_floodlight, 7);
        sViewsWithIds.put(R.id.it_floodlight_switch, 8);
        sViewsWithIds.put(R.id.it_floodlight_time_switch, 9);
        sViewsWithIds.put(R.id.it_floodlight_time_setting, 10);
        sViewsWithIds.put(R.id.layout_exp_high_light, 11);
        sViewsWithIds.put(R.id.it_exp_high_light, 12);
        sViewsWithIds.put(R.id.layout_exp_high_light_level, 13);
        sViewsWithIds.put(R.id.seek_bar_exp_high_light_level, 14);
        sViewsWithIds.put(R.id.layout_gun, 15);
        sViewsWithIds.put(R.id.item_night_mode_gun, 16);
        sViewsWithIds.put(R.id.light_setting_gun, 17);
        sViewsWithIds.put(R.id.light_progress_setting_gun, 18);
        sViewsWithIds.put(R.id.infrared_light_setting_gun, 19);
        sViewsWithIds.put(R.id.infrared_light_progress_setting_gun, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActNightModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: the root in slot 0 plus 20 id slots. An id not found in the tree
        // leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActNightModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 20
        // (infrared_light_progress_setting_gun) goes first and slot 1 (tv_ptz) goes last. Swapping
        // two entries of the same type compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (com.example.tool.view.ItemView) bindings[12]
            , (com.example.tool.view.ItemView) bindings[8]
            , (com.example.tool.view.ItemView) bindings[10]
            , (com.example.tool.view.ItemView) bindings[9]
            , (com.example.tool.view.ItemView) bindings[2]
            , (com.example.tool.view.ItemView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 holds the root, so this cast fails at runtime if the layout's root stops being a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag the library placed on the root for view mapping. setRootTag then
        // stores this binding on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Called last in the constructor, this replaces the all-ones start value with the one real
     * flag, 0x1, and schedules the first executeBindings.
     */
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
            // Any set bit counts, so this returns true from construction until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and nothing is stored. The result is
     * true for any input.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is zero, so no observable is registered and no change can reach here.
     * Returning false means nothing needs rebinding.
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
        // Reading and zeroing the flags in one locked step means an invalidateAll that arrives
        // afterwards sets the flag again and gets its own pass, instead of being cleared unseen.
        // With no expressions, clearing the flags is the whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
