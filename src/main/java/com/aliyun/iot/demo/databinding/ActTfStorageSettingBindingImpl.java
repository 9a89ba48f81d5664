/*
 * Concrete binding for act_tf_storage_setting. mapBindings gathers eleven id-tagged views plus the
 * root into a twelve-slot array, and the private constructor hands the views to the abstract
 * parent. invalidateAll then marks one pending pass. No variables or expressions exist, so
 * setVariable stores nothing, onFieldChange never reports a change and executeBindings only clears
 * the flag that hasPendingBindings reads.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActTfStorageSettingBindingImpl extends ActTfStorageSettingBinding  {

    /**
     * Null because no binding layout is included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these put calls, from R.id.layout_switch in slot 1 to
        // R.id.tv_format in slot 11. Slot 0 is the root.
        sViewsWithIds.put(R.id.layout_switch, 1);
        sViewsWithIds.put(R.id.layout_ptz, 2);
        sViewsWithIds.put(R.id.layout_bullet, 3);
        sViewsWithIds.put(R.id.cpv_tf, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_tf_state, 6);
        sViewsWithIds.put(R.id.tv_capacity, 7);
        sViewsWithIds.put(R.id.item_record_video_quality, 8);
        sViewsWithIds.put(R.id.item_record_mode, 9);
        sViewsWithIds.put(R.id.tv_record_mode, 10);
        sViewsWithIds.put(R.id.tv_format, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActTfStorageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActTfStorageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Several views share a
        // type, so a wrong index would still cast. itemRecordMode is bindings[9] and
        // itemRecordVideoQuality is bindings[8]. layoutBullet, layoutPtz and layoutSwitch are
        // bindings[3], [2] and [1]. tvCapacity, tvFormat, tvRecordMode and tvTfState are
        // bindings[7], [11], [10] and [6].
        super(bindingComponent, root, 0
            , (com.example.tool.view.CircleProgressView) bindings[4]
            , (com.example.tool.view.ItemView) bindings[9]
            , (com.example.tool.view.ItemView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.example.tool.view.NumberDanceTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout processor set on the root before setRootTag stores this
        // binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the single bit 0x1; requestRebind then schedules
                // executeBindings.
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
            // Any id is accepted and ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observed fields exist, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings false after the pass; the value
            // read is not applied to any view.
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
