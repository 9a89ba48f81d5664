/*
 * Binds an AddDeviceModel to a list-item layout by writing the model's name and tips into two
 * TextViews, and exposes an ImageView and the root LinearLayout to callers. setModel and
 * invalidateAll each set a bit in mDirtyFlags and ask the base class for a rebind. executeBindings
 * later takes and clears those bits under the object lock and, if either bit was set, pushes both
 * strings. No observable fields are tracked, so a change inside a model that is already set only
 * shows after setModel or invalidateAll is called again.
 */
package com.example.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.tool.BR;
import com.example.tool.R;
import com.example.tool.model.AddDeviceModel;

public class ItemAddDeviceBindingImpl extends ItemAddDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the bindings array is found through this view ID. Slots 0 to 2 have no entry
        // here; they are the root and the two text views cast in the constructor.
        sViewsWithIds.put(R.id.iv_type, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bit 0x1 means the model changed and 0x2 means a full refresh was requested. The
     * constructor's call to invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array and must cover the highest slot used, which is
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.layoutItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so both text views are written even before a model is set; with
        // no model, both get null.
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
        // Only BR.model is accepted, and any other id returns false so the caller knows this
        // binding did not take it. A non-null value of another type fails the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((AddDeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AddDeviceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so one pass serves both requests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that a setModel landing during
        // this pass sets a fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringModelName = null;
        java.lang.String javaLangStringModelTips = null;
        com.example.tool.model.AddDeviceModel model = mModel;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so name and tips
        // are read. With a null model, both stay null and the texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.name
                    javaLangStringModelName = model.name;
                    // read model.tips
                    javaLangStringModelTips = model.tips;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringModelTips);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no field is ever registered and there
        // is nothing to react to.
        return false;
    }
}
