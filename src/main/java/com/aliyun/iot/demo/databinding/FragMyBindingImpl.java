/*
 * Concrete binding for frag_my that finds the layout's views and passes them up to FragMyBinding.
 * A static table gives seven view ids fixed slots 1 to 7 in an eight-slot array, with slot 0 kept
 * for the root LinearLayout. mapBindings fills that array and the private constructor casts each
 * slot into the matching parent field. State is one dirty-flag word, guarded by synchronizing on
 * the instance: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 * No local fields are observed, so onFieldChange always reports no change.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class FragMyBindingImpl extends FragMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array from mapBindings and must agree with the casts below; for
        // example R.id.item_about sits in slot 6, which becomes itemAbout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ad, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.item_user_setting, 3);
        sViewsWithIds.put(R.id.item_my_order, 4);
        sViewsWithIds.put(R.id.tv_wechat_code, 5);
        sViewsWithIds.put(R.id.item_about, 6);
        sViewsWithIds.put(R.id.item_login_out, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 8 is the root at index 0 plus the seven ids in sViewsWithIds; sIncludes is
        // null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields; the argument order
        // follows the parent constructor, not slot order.
        super(bindingComponent, root, 0
            , (com.example.tool.view.ItemView) bindings[6]
            , (com.example.tool.view.ItemView) bindings[7]
            , (com.example.tool.view.ItemView) bindings[4]
            , (com.example.tool.view.ItemView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.example.tool.view.ItemView) bindings[5]
            );
        // Index 0 is the root view, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below; it replaces the word rather than
                // ORing into it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word counts as pending, including the all-ones starting value.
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
            // Reading and zeroing under one lock means a later invalidateAll sets a fresh flag
            // that this pass cannot wipe out.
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
