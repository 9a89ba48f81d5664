/*
 * Concrete binding for act_cross_line that finds its six views once and then has no data to push
 * into them. The public constructor walks the root with mapBindings into a six-slot array: slot 0
 * is the root LinearLayout and slots 1 to 5 come from the id table. The private constructor hands
 * those slots to the parent in its parameter order. Dirty flags are read and written under the
 * instance lock.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActCrossLineBindingImpl extends ActCrossLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The casts in the private
        // constructor rely on these exact slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_view_item, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.alarm_direction_item, 3);
        sViewsWithIds.put(R.id.item_reset, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }

    public ActCrossLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActCrossLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.example.tool.view.ItemView) bindings[3]
            , (com.example.tool.view.ItemView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.example.tool.view.LineView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root, so layoutItem is the root view. Its tag is cleared before setRootTag
        // records this binding on it.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so the all-ones starting value
                // becomes 0x1. hasPendingBindings then stays true until the next executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the flags; this layout has no expressions, so nothing is written to the
            // views.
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
