/*
 * Finds every view of act_device_info in one pass, keeps two text views in step with the bound
 * DeviceModel, and tracks pending work in the bit mask mDirtyFlags. setModel and invalidateAll set
 * bits and ask for a rebind; executeBindings later swaps the mask to zero under the lock and
 * copies the model's name and device name into the two text views when either bit is set. The
 * CopyUtil and activity setters only store their values.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActDeviceInfoBindingImpl extends ActDeviceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 are not listed here
     * because they hold the root and the two text views that executeBindings writes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_edit_name, 3);
        sViewsWithIds.put(R.id.tv_owner, 4);
        sViewsWithIds.put(R.id.tv_dn_copy, 5);
        sViewsWithIds.put(R.id.tv_ip, 6);
        sViewsWithIds.put(R.id.tv_mac, 7);
        sViewsWithIds.put(R.id.tv_firmware_version, 8);
        sViewsWithIds.put(R.id.layout_iccid, 9);
        sViewsWithIds.put(R.id.tv_iccid, 10);
        sViewsWithIds.put(R.id.tv_iccid_copy, 11);
        sViewsWithIds.put(R.id.layout_iccid2, 12);
        sViewsWithIds.put(R.id.tv_iccid2, 13);
        sViewsWithIds.put(R.id.view_iccid2, 14);
        sViewsWithIds.put(R.id.tv_imei, 15);
        sViewsWithIds.put(R.id.tv_imei_copy, 16);
        sViewsWithIds.put(R.id.tv_4g_info, 17);
        sViewsWithIds.put(R.id.layout_save_code, 18);
        sViewsWithIds.put(R.id.iv_enter, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 20 covers slots 0 to 19, one more than the highest index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which matches onFieldChange
        // returning false. The casts follow the super constructor's parameter order, e.g. slot 19
        // becomes ivEnter and slot 14 becomes viewIccid2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag the layout set for binding lookup is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full rebind bit so the first executeBindings fills both text views even before
        // any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any earlier bits; 0x8 alone is enough because
                // executeBindings tests 0xc, which includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the mask under the same lock as the writers keeps this check consistent with a
        // concurrent setModel.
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
        // variable ids: 4 = copyUtil, 2 = activity, 1 = model
        if (4 == variableId) {
            setCopyUtil((com.example.tool.tool.CopyUtil) variable);
        }
        else if (2 == variableId) {
            setActivity((com.example.tool.base.BaseActivity) variable);
        }
        else if (1 == variableId) {
            setModel((com.example.tool.model.DeviceModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCopyUtil(@Nullable com.example.tool.tool.CopyUtil CopyUtil) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mCopyUtil = CopyUtil;
    }

    @Override
    public void setActivity(@Nullable com.example.tool.base.BaseActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setModel(@Nullable com.example.tool.model.DeviceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 marks the model as changed; OR keeps a pending full rebind bit if one is
            // already set.
            mDirtyFlags |= 0x4L;
        }
        // Id 1 is the model's id in setVariable, so listeners on this binding learn that model
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setModel arriving during binding sets a
            // fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        java.lang.String modelDeviceName = null;
        com.example.tool.model.DeviceModel model = mModel;

        // 0xc is 0x4 | 0x8; e.g. after only setModel the mask is 0x4, and 0x4 & 0xc is 4, so the
        // texts are refreshed.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model both strings stay null, and the two text views are then set to
                // null text.
                if (model != null) {
                    // read model.deviceName
                    modelDeviceName = model.getDeviceName();
                    // read model.name
                    modelName = model.getName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x4L: model
        0x8L: full rebind
    flag mapping end*/
}
