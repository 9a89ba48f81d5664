/*
 * Concrete binding for act_device_detail that shows or hides two views according to the
 * DeviceModel status. The public constructor collects twenty-four views into a slot array: the
 * root in slot 0, ivPreview in slot 1, an unnamed LinearLayout in slot 2 and the id-mapped views
 * in slots 3 to 23. setModel sets dirty bit 0x1 and invalidateAll sets 0x2, each followed by a
 * rebind request; executeBindings then takes and clears the flags under the instance lock. Status
 * 1 hides both views with GONE. Any other status, including the 0 used for a null model, makes
 * them VISIBLE.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

public class ActDeviceDetailBindingImpl extends ActDeviceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slots 0 and 2 carry no id, so they live in private fields instead of the parent's public
     * ones.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    static {
        sIncludes = null;
        // Each id gets a fixed slot from 3 to 23. The private constructor's casts read these exact
        // slots, so changing a number here must be mirrored there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_play, 3);
        sViewsWithIds.put(R.id.play, 4);
        sViewsWithIds.put(R.id.play2, 5);
        sViewsWithIds.put(R.id.cv_play, 6);
        sViewsWithIds.put(R.id.iv_load, 7);
        sViewsWithIds.put(R.id.tv_out_line_time, 8);
        sViewsWithIds.put(R.id.tv_off_line_cause, 9);
        sViewsWithIds.put(R.id.layout_top, 10);
        sViewsWithIds.put(R.id.layout_record, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_definition, 13);
        sViewsWithIds.put(R.id.iv_add_zoom, 14);
        sViewsWithIds.put(R.id.iv_reduce_zoom, 15);
        sViewsWithIds.put(R.id.layout_bottom, 16);
        sViewsWithIds.put(R.id.iv_switch, 17);
        sViewsWithIds.put(R.id.iv_call, 18);
        sViewsWithIds.put(R.id.iv_sound, 19);
        sViewsWithIds.put(R.id.iv_record, 20);
        sViewsWithIds.put(R.id.iv_capture, 21);
        sViewsWithIds.put(R.id.tv_zoom, 22);
        sViewsWithIds.put(R.id.touchView, 23);
    }

    public ActDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four is one more than the highest slot, 23, so the array can hold slots 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.example.tool.view.CircleHorizontalView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageButton) bindings[7]
            , (com.example.tool.view.RatioImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.example.tool.view.DevicePlayView) bindings[4]
            , (com.example.tool.view.DevicePlayView) bindings[5]
            , (com.example.tool.ptz.TouchView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            );
        // Tags are cleared on the two views the binding updates and on the root, after mapBindings
        // has located them.
        this.ivPreview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 rather than ORing it, which drops the all-ones starting value so that
                // only defined bits remain.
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
        // Id 1 is the only accepted variable. Other ids return false, so a caller can tell the
        // variable was not set.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners receive the same id 1 that setVariable accepts.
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
        // These defaults cover a null model: status stays 0, so the expression below yields
        // VISIBLE.
        int modelStatus = 0;
        boolean modelStatusIsOne = false;
        int modelStatusVisibility = 0;

        // Example: after setModel with a model whose status is 1, the flags are 0x1 and the mask
        // 0x3 matches. status == 1 is then true, so the visibility becomes View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                }

                // read model.status == 1
                modelStatusIsOne = (modelStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelStatusIsOne) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read model.status == 1 ? View.GONE : View.VISIBLE
                modelStatusVisibility = (modelStatusIsOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Each rebind gives both views the same computed visibility value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivPreview.setVisibility(modelStatusVisibility);
            this.mboundView2.setVisibility(modelStatusVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
