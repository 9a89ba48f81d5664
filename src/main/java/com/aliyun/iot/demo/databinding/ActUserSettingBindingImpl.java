/*
 * Concrete binding for act_user_setting that keeps a DeviceModel and two dirty bits, 0x1 for the
 * model and 0x2 for everything else, all read and written under the instance lock. Its constructor
 * takes the root and five id-tagged views from mapBindings, hands the five views to the base class
 * and requests one rebind. setVariable accepts only id 1 and forwards it to setModel, which just
 * stores the reference. executeBindings clears the flags and updates no view.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.ItemView;

public class ActUserSettingBindingImpl extends ActUserSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the mapBindings array. The private constructor casts by slot, so
        // item_delete_account, in slot 5, becomes the first view argument to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.item_update_pass, 4);
        sViewsWithIds.put(R.id.item_delete_account, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActUserSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slot 0 for the root plus the five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActUserSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ItemView) bindings[5]
            , (ItemView) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer, leaving mDirtyFlags at 0x2 with a rebind
        // requested.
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
        // Id 1 stores the model and reports true; any other id changes nothing and reports false.
        // A value that is not a DeviceModel fails the cast with ClassCastException.
        boolean variableSet = true;
        // variable id of "model"
        if (1 == variableId) {
            setModel((DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DeviceModel Model) {
        // No dirty bit is set here, so setting the model alone does not make hasPendingBindings
        // true.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock. hasPendingBindings then returns false until
        // invalidateAll sets 0x2 again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
