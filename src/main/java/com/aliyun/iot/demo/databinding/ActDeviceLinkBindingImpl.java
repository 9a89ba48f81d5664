/*
 * Captures all sixteen views of act_device_link in one mapBindings pass and, on a full rebind,
 * fills one text view with the connect_fail_tips string parsed as HTML. mDirtyFlags records
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it under
 * the lock before writing the text. The DeviceModel setter only stores the value, and
 * executeBindings reads no model data.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActDeviceLinkBindingImpl extends ActDeviceLinkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 15 come from view ids; slots 0 and 1, the root layout and the HTML text view,
     * have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_ling, 4);
        sViewsWithIds.put(R.id.cpv_tf, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.layout_success, 7);
        sViewsWithIds.put(R.id.rv_name, 8);
        sViewsWithIds.put(R.id.ed_content, 9);
        sViewsWithIds.put(R.id.layout_repeat_bind, 10);
        sViewsWithIds.put(R.id.ll1_result, 11);
        sViewsWithIds.put(R.id.image_result, 12);
        sViewsWithIds.put(R.id.text_result, 13);
        sViewsWithIds.put(R.id.layout_fail, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActDeviceLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot index, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActDeviceLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, becomes scanLayoutLayout; the order of casts must match the
        // super constructor's parameters.
        super(bindingComponent, root, 0
            , (com.example.tool.view.CircleProgressView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.example.tool.view.NumberDanceTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The root is cleared through the inherited scanLayoutLayout field, since no separate
        // field holds it here.
        this.scanLayoutLayout.setTag(null);
        setRootTag(root);
        // Sets the full rebind bit so the HTML text is written on the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, so assigning it marks everything as
                // pending.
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
        // variable id 3 = deviceModel
        if (3 == variableId) {
            setDeviceModel((com.example.tool.model.DeviceModel) variable);
        }
        else {
            // Any id other than 3 is rejected with false, telling the caller this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceModel(@Nullable com.example.tool.model.DeviceModel DeviceModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mDeviceModel = DeviceModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call; with zero local fields nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask together under the lock keeps a concurrent invalidateAll
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The string is read from the view's own resources and parsed with Html.fromHtml, so
            // markup in the resource becomes styled text; this runs only when bit 0x2 was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, android.text.Html.fromHtml(mboundView1.getResources().getString(R.string.connect_fail_tips)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: full rebind
    flag mapping end*/
}
