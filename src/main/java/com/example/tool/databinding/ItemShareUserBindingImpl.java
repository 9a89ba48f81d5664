/*
 * mapBindings fills four slots: the root at 0 and the bound alias text at 1 are found by the
 * layout's binding tags, and sViewsWithIds puts line at 2 and tv_cancel_share at 3. The root and
 * the alias text stay private here, and the other two go to the parent. setModel and invalidateAll
 * each set a dirty bit and request a rebind; executeBindings later takes the bits and writes the
 * text.
 */
package com.example.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.tool.BR;
import com.example.tool.R;
import com.example.tool.model.ShareUserModel;

/**
 * Binds the shared user's identityAlias into the tagged text view at slot 1. Dirty bit 0x1
 * marks a new model and 0x2 a full invalidation; either one rewrites the text.
 */
public class ItemShareUserBindingImpl extends ItemShareUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.tv_cancel_share, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Has no id, so mapBindings finds it through its binding tag, which is cleared once the
     * reference is taken.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemShareUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShareUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        if (BR.model == variableId) {
            setModel((ShareUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShareUserModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass sees the new model.
            mDirtyFlags |= 0x1L;
        }
        // Lets any listener registered on this binding hear that the model changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIdentityAlias = null;
        com.example.tool.model.ShareUserModel model = mModel;

        // Mask 0x3 covers both bits. Example: the constructor leaves 0x2, setModel adds 0x1 for
        // 0x3, executeBindings takes 0x3 and clears the field, and 0x3 & 0x3 is nonzero, so the
        // alias is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.identityAlias
                    modelIdentityAlias = model.identityAlias;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the alias null, which clears the text; the adapter skips the
            // call when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelIdentityAlias);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
