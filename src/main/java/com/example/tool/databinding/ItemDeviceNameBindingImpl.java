/*
 * Concrete binding for a device-name item whose root RelativeLayout is both slot 0 and the
 * layoutItem field. With sViewsWithIds null, mapBindings records only the tagged root in a
 * one-slot array. setVariable sends the model variable id to setModel, which stores the
 * SelectModel in mModel and neither marks a dirty flag nor requests a rebind. Pending state
 * therefore comes only from the initial -1 and from invalidateAll.
 */
package com.example.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.tool.BR;
import com.example.tool.model.SelectModel;

/**
 * The layout uses no expression of the model, so setModel only stores it and executeBindings
 * only clears the dirty flags. Bit 0x1 is reserved for model and 0x2 marks invalidation.
 */
public class ItemDeviceNameBindingImpl extends ItemDeviceNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the superclass receives just the root.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ItemDeviceNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 1 holds only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDeviceNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings resets this to 0, and until then hasPendingBindings reports
                // true.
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
        // Any other id returns false, so a caller setting variables generically learns this layout
        // ignored it. A non-SelectModel value under BR.model throws ClassCastException in the
        // cast.
        if (BR.model == variableId) {
            setModel((SelectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SelectModel Model) {
        // Only the reference changes; the views are not refreshed and no rebind is scheduled.
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
