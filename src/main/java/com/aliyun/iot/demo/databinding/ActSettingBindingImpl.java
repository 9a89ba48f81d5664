/*
 * Implements the settings binding. The constructor collects the root and 18 views with ids from
 * the inflated tree, passes them to ActSettingBinding, and then queues a first rebind. setVariable
 * routes variable id 1 to setModel, which only stores the model in mModel. Two dirty flags are
 * defined, 0x1 for model and 0x2 for the one invalidateAll uses. Only invalidateAll sets a flag,
 * and executeBindings clears both under the instance lock without touching any view.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActSettingBindingImpl extends ActSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The 18 ids take slots 1 to 18; slot 0 is the root.
        sViewsWithIds.put(R.id.item_device_info, 1);
        sViewsWithIds.put(R.id.item_time_setting, 2);
        sViewsWithIds.put(R.id.item_base_setting, 3);
        sViewsWithIds.put(R.id.item_share_manage, 4);
        sViewsWithIds.put(R.id.item_alarm_setting, 5);
        sViewsWithIds.put(R.id.item_alarm_mode, 6);
        sViewsWithIds.put(R.id.item_night_mode, 7);
        sViewsWithIds.put(R.id.item_tf_storage_setting, 8);
        sViewsWithIds.put(R.id.item_network_info, 9);
        sViewsWithIds.put(R.id.switch_4g, 10);
        sViewsWithIds.put(R.id.item_4g_switch, 11);
        sViewsWithIds.put(R.id.item_traffic_pay, 12);
        sViewsWithIds.put(R.id.item_low_power_setting, 13);
        sViewsWithIds.put(R.id.item_power_model_setting, 14);
        sViewsWithIds.put(R.id.item_device_update, 15);
        sViewsWithIds.put(R.id.item_reboot_setting, 16);
        sViewsWithIds.put(R.id.item_reset_setting, 17);
        sViewsWithIds.put(R.id.tv_remove_camera, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus 18 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameters, so slot 11 (item_4g_switch)
        // comes first and slot 10 (switch_4g) comes second to last. All but the last are ItemView,
        // so a swapped pair compiles and binds the wrong rows.
        super(bindingComponent, root, 0
            , (com.example.tool.view.ItemView) bindings[11]
            , (com.example.tool.view.ItemView) bindings[6]
            , (com.example.tool.view.ItemView) bindings[5]
            , (com.example.tool.view.ItemView) bindings[3]
            , (com.example.tool.view.ItemView) bindings[1]
            , (com.example.tool.view.ItemView) bindings[15]
            , (com.example.tool.view.ItemView) bindings[13]
            , (com.example.tool.view.ItemView) bindings[9]
            , (com.example.tool.view.ItemView) bindings[7]
            , (com.example.tool.view.ItemView) bindings[14]
            , (com.example.tool.view.ItemView) bindings[16]
            , (com.example.tool.view.ItemView) bindings[17]
            , (com.example.tool.view.ItemView) bindings[4]
            , (com.example.tool.view.ItemView) bindings[8]
            , (com.example.tool.view.ItemView) bindings[2]
            , (com.example.tool.view.ItemView) bindings[12]
            , (com.example.tool.view.ItemView) bindings[10]
            , (android.widget.TextView) bindings[18]
            );
        // The root must be a LinearLayout. Its mapping tag is cleared, and setRootTag then stores
        // this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses flag 0x2, not the model flag 0x1, to replace the all-ones start value;
                // requestRebind then queues executeBindings.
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
        // For id 1, variable is cast to DeviceModel, so a value of another type throws
        // ClassCastException. Any other id is refused with false and leaves mModel unchanged.
        if (1 == variableId) {
            setModel((com.example.tool.model.DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.example.tool.model.DeviceModel Model) {
        // Sets no dirty flag and requests no rebind, so hasPendingBindings returns the same value
        // after this call as before it.
        this.mModel = Model;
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
            // Reads and zeroes both flags in one locked step, so an invalidateAll after the swap
            // is kept for the next pass. No expression reads model, so the pass ends here.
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
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
