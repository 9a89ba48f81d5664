/*
 * Implements the playback detail binding. It captures the 20 views of the layout into an array,
 * hands them to the parent's fields, and shows either the play view or the preview image depending
 * on the model status. Changes flow through mDirtyFlags. setModel and invalidateAll set bits under
 * the object's lock and request a rebind, and executeBindings later takes and clears those bits
 * and applies visibility. Bit 1 marks a model change and bit 2 a full invalidation, so the mask 3
 * means either one.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.DevicePlayView;
import com.example.tool.view.RatioImageView;
import com.example.tool.view.TimeRulerView;

public class ActPlaybackDetailBindingImpl extends ActPlaybackDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public ActPlaybackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array, and the private constructor below casts each slot to
        // the field it belongs to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActPlaybackDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must agree with the static table. For example, ivLoad comes from slot 5
        // because R.id.iv_load maps to 5, timeRuler comes from slot 10, and the root
        // RelativeLayout comes from slot 0.
        super(bindingComponent, root, 0, (ImageButton)bindings[5], (ImageView)bindings[13], (ImageView)bindings[18], (ImageButton)bindings[4], (RelativeLayout)bindings[0], (ImageView)bindings[12], (ImageView)bindings[16], (LinearLayout)bindings[11], (ImageView)bindings[14], (ImageView)bindings[17], (LinearLayout)bindings[15], (ImageView)bindings[19], (RelativeLayout)bindings[7], (LinearLayout)bindings[8], (DevicePlayView)bindings[2], (DevicePlayView)bindings[6], (RatioImageView)bindings[1], (TimeRulerView)bindings[10], (TextView)bindings[3], (TextView)bindings[9]);
        // -1 sets every bit; invalidateAll below then narrows the flags to 2.
        this.mDirtyFlags = -1L;
        this.layout.setTag((Object)null);
        this.play.setTag((Object)null);
        this.rivPreview.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 2. Because the mask 3 covers bit 2, the next
            // executeBindings reapplies visibility even when no model was ever set.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setModel or invalidateAll has not yet been consumed by executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is routed to setModel. Any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            this.setModel((DeviceModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable DeviceModel Model) {
        // The field is written before the lock is taken, so the lock guards only the flag update.
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Listeners for property 1 are told first, then a rebind is requested, and that rebind
        // sees bit 1 set.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setModel that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DeviceModel model = this.mModel;
        int modelStatus = 0;
        int modelStatusTab1 = 0;
        int modelStatusTab2 = 0;
        if ((dirtyFlags & 3L) != 0L) {
            // A null model leaves modelStatus at 0, which is treated the same as any status other
            // than 1.
            if (model != null) {
                modelStatus = model.getStatus();
            }

            boolean modelStatusTag1 = modelStatus == 1;
            boolean modelStatusTag2 = modelStatus != 1;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= modelStatusTag1 ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= modelStatusTag2 ? 32L : 16L;
            }

            // 0 is View.VISIBLE and 8 is View.GONE. With status 1, play is shown and rivPreview is
            // hidden. With any other status, such as 0 or 2, play is hidden and rivPreview is
            // shown, so exactly one of the two is visible.
            modelStatusTab1 = modelStatusTag1 ? 0 : 8;
            modelStatusTab2 = modelStatusTag2 ? 0 : 8;
        }

        // Views are touched only when bit 1 or bit 2 was set, so a pass with flags at 0 changes
        // nothing.
        if ((dirtyFlags & 3L) != 0L) {
            this.play.setVisibility(modelStatusTab1);
            this.rivPreview.setVisibility(modelStatusTab2);
        }

    }

    /**
     * Returning false means no observed field change ever triggers a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_tf, 3);
        sViewsWithIds.put(R.id.iv_video_play, 4);
        sViewsWithIds.put(R.id.iv_load, 5);
        sViewsWithIds.put(R.id.play2, 6);
        sViewsWithIds.put(R.id.layout_top, 7);
        sViewsWithIds.put(R.id.ll_record, 8);
        sViewsWithIds.put(R.id.tv_record_time, 9);
        sViewsWithIds.put(R.id.time_ruler, 10);
        sViewsWithIds.put(R.id.layout_center, 11);
        sViewsWithIds.put(R.id.layout_backward, 12);
        sViewsWithIds.put(R.id.iv_play, 13);
        sViewsWithIds.put(R.id.layout_fast, 14);
        sViewsWithIds.put(R.id.layout_right, 15);
        sViewsWithIds.put(R.id.layout_capture, 16);
        sViewsWithIds.put(R.id.layout_record, 17);
        sViewsWithIds.put(R.id.iv_sound, 18);
        sViewsWithIds.put(R.id.layout_speed, 19);
    }
}
