/*
 * Gives typed access to the nineteen id-bearing views of a layout with a LinearLayout root. These
 * are a top bar, a refresh TextView, an ItemView switch, two SIM blocks each with an operator icon
 * and operator, ICCID, state and select texts, and two further LinearLayouts. The public
 * constructor has mapBindings walk the view tree into a twenty-slot array. The private one casts
 * each slot for the parent constructor, clears the root's plain tag, links the root to this
 * binding and marks it dirty. The methods use mDirtyFlags only under the instance lock.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * No variables or observed fields exist, so the binding only tracks whether a rebind is pending.
 */
public class ActNet4gSwitchBindingImpl extends ActNet4gSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 1);
        sViewsWithIds.put(R.id.tv_refresh, 2);
        sViewsWithIds.put(R.id.item_4g_switch, 3);
        sViewsWithIds.put(R.id.sim_official, 4);
        sViewsWithIds.put(R.id.layout_official, 5);
        sViewsWithIds.put(R.id.iv_official_operator, 6);
        sViewsWithIds.put(R.id.tv_official_operator, 7);
        sViewsWithIds.put(R.id.tv_official_iccid, 8);
        sViewsWithIds.put(R.id.tv_official_state, 9);
        sViewsWithIds.put(R.id.tv_official_select, 10);
        sViewsWithIds.put(R.id.sim_external, 11);
        sViewsWithIds.put(R.id.layout_external, 12);
        sViewsWithIds.put(R.id.iv_external_operator, 13);
        sViewsWithIds.put(R.id.tv_external_operator, 14);
        sViewsWithIds.put(R.id.tv_external_iccid, 15);
        sViewsWithIds.put(R.id.tv_external_state, 16);
        sViewsWithIds.put(R.id.tv_external_select, 17);
        sViewsWithIds.put(R.id.layout_customer, 18);
        sViewsWithIds.put(R.id.layout_wechat, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActNet4gSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one slot for the root plus the 19 ids, and the count must cover the highest id
        // slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActNet4gSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. bindings[3]
        // is the ItemView, bindings[13] and bindings[6] are the two operator icons, and the
        // TextViews take slots 15, 14, 17, 16, 8, 7, 10 and 9 before the refresh text in slot 2.
        super(bindingComponent, root, 0
            , (com.example.tool.view.ItemView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag carried the layout marker for lookup and is cleared before
        // setRootTag ties root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, and this narrows it to bit 0; either way
                // hasPendingBindings reports true until executeBindings has run.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means an invalidateAll from another
            // thread lands either before, and is cleared, or after, and stays pending.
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
