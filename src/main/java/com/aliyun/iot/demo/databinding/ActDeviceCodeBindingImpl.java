/*
 * Concrete binding for act_device_code that writes two labelled lines of text from a DeviceModel.
 * setModel stores the model, sets dirty bit 0x1, notifies listeners and requests a rebind;
 * invalidateAll sets bit 0x2 instead. When the rebind runs, executeBindings takes and clears the
 * flags under the instance lock. If either bit is set, it reads the model's name and device name
 * and writes each after its label string into the two unnamed text views. The seven-slot bindings
 * array holds the root and those two text views in slots 0 to 2, and the id-mapped views in slots
 * 3 to 6.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActDeviceCodeBindingImpl extends ActDeviceCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The views in slots 0 to 2 have no entry in sViewsWithIds, so they are kept in private
     * fields. mboundView1 shows the name line and mboundView2 the device-name line.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_code, 3);
        sViewsWithIds.put(R.id.tv_owned, 4);
        sViewsWithIds.put(R.id.iv_QR_code, 5);
        sViewsWithIds.put(R.id.tv_save_code, 6);
    }

    public ActDeviceCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActDeviceCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Assigned after super because the parent constructor takes only the id-mapped views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Only variable id 1 is accepted and routed to setModel. An object of the wrong type for
        // that id fails at the cast.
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
        this.mModel = Model;
        synchronized(this) {
            // ORs rather than replaces, so a pending 0x2 set by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.tool.model.DeviceModel model = mModel;
        java.lang.String modelNameText = null;
        java.lang.String modelDeviceNameText = null;
        java.lang.String mboundView1AndroidStringDeviceNameInt2String = null;
        java.lang.String mboundView2AndroidStringDeviceIDInt2DeviceModelDeviceName = null;

        // The mask 0x3 covers both the model bit and the invalidate bit. For example, after
        // setModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both texts are recomputed
        // and written.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both reads are skipped. String concatenation then turns the
                // null values into the word null, so each view shows its label, a colon, a space
                // and null.
                if (model != null) {
                    // read model.name
                    modelNameText = model.getName();
                    // read model.deviceName
                    modelDeviceNameText = model.getDeviceName();
                }

                // read @{@string/device_ID}: + model.deviceName
                mboundView2AndroidStringDeviceIDInt2DeviceModelDeviceName = (mboundView2.getResources().getString(R.string.device_ID)) + ": " + (modelDeviceNameText);
                // read @{@string/device_name}: + model.name
                mboundView1AndroidStringDeviceNameInt2String = (mboundView1.getResources().getString(R.string.device_name)) + ": " + (modelNameText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringDeviceNameInt2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringDeviceIDInt2DeviceModelDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
