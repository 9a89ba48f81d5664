/*
 * Binds a DeviceModel to the item_device layout: the model's name goes into tvName, and its status
 * decides whether layoutState is shown. The constructor locates 29 views, 26 through the ID table
 * and three (layoutItem, layoutState and tvName) as the views whose tags it clears, then schedules
 * a first pass. setModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and, when either is set, reads
 * status and name once and applies both.
 */
package com.example.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.tool.BR;
import com.example.tool.R;
import com.example.tool.model.DeviceModel;

public class ItemDeviceBindingImpl extends ItemDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_play, 3);
        sViewsWithIds.put(R.id.play2, 4);
        sViewsWithIds.put(R.id.play, 5);
        sViewsWithIds.put(R.id.iv_preview, 6);
        sViewsWithIds.put(R.id.iv_preview2, 7);
        sViewsWithIds.put(R.id.iv_load, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.tv_out_line_time, 10);
        sViewsWithIds.put(R.id.tv_off_line_cause, 11);
        sViewsWithIds.put(R.id.layout_bottom, 12);
        sViewsWithIds.put(R.id.tv_definition, 13);
        sViewsWithIds.put(R.id.layout_sound, 14);
        sViewsWithIds.put(R.id.layout_menu, 15);
        sViewsWithIds.put(R.id.iv_flow_pay, 16);
        sViewsWithIds.put(R.id.layout_full_screen, 17);
        sViewsWithIds.put(R.id.layout_call, 18);
        sViewsWithIds.put(R.id.layout_capture, 19);
        sViewsWithIds.put(R.id.layout_record, 20);
        sViewsWithIds.put(R.id.tv_record, 21);
        sViewsWithIds.put(R.id.tv_ptz, 22);
        sViewsWithIds.put(R.id.layout_share, 23);
        sViewsWithIds.put(R.id.layout_more, 24);
        sViewsWithIds.put(R.id.layout_zoom, 25);
        sViewsWithIds.put(R.id.iv_add_zoom, 26);
        sViewsWithIds.put(R.id.iv_reduce_zoom, 27);
        // These IDs map to slots 3 to 28. Slots 0, 1 and 2 are not listed and become layoutItem,
        // layoutState and tvName.
        sViewsWithIds.put(R.id.touch_outside, 28);
    }

    /**
     * 0x1 marks a new model and 0x2 a full refresh. executeBindings tests against 0x3, so either
     * one triggers the same work.
     */
    private long mDirtyFlags = -1L;

    public ItemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size, one more than the highest slot, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, so the slot numbers jump around:
        // for example, ivAddZoom is slot 26 and layoutItem is slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.example.tool.view.RatioImageView) bindings[6]
            , (com.example.tool.view.RatioImageView) bindings[7]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (com.example.tool.view.DevicePlayView) bindings[5]
            , (com.example.tool.view.DevicePlayView) bindings[4]
            , (com.example.tool.ptz.TouchView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        this.layoutItem.setTag(null);
        this.layoutState.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Makes the first pass run with no model, which leaves layoutState visible and tvName
        // empty until setModel is called.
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
        // Only BR.model is taken; any other id returns false and stores nothing. A non-null value
        // that is not a DeviceModel fails the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceModel Model) {
        // The field is stored before the flag is set and the rebind requested, so the scheduled
        // pass reads this model. notifyPropertyChanged then informs any listener on BR.model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock, so a setModel made during the pass
        // sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when there is no model: status 0 counts as not 1, so the state
        // layout is shown while tvName is cleared.
        int modelStatus = 0;
        com.example.tool.model.DeviceModel model = mModel;
        int modelStatusVisibility = 0;
        java.lang.String modelName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.name
                    modelName = model.getName();
                }
                // read model.status != 1
                boolean modelStatusNotOne = modelStatus != 1;

                if((dirtyFlags & 0x3L) != 0) {
                    if(modelStatusNotOne) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // the state layout is hidden when the status is 1
                modelStatusVisibility = modelStatusNotOne ? View.VISIBLE : View.GONE;
        }
        // Example: a status of 1 gives GONE, while a status of 2, or a null model, gives VISIBLE.
        // The name is written on every pass that has a dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutState.setVisibility(modelStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, modelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
