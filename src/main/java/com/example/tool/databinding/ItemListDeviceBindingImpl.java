/*
 * Binds one DeviceModel into the device list item. The root LinearLayout (slot 0) and the text
 * view at slot 1 are kept privately, while slots 2 to 15 come from the id table and go to the
 * superclass's public fields. setModel stores the model, ORs in dirty bit 0x1, notifies BR.model
 * listeners and requests a rebind. executeBindings takes and clears the flags under the lock. When
 * either bit is set, it reads nickName from the current model and passes it, or null for a null
 * model, to setText on slot 1.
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

/**
 * Binds the device's nickName into the tagged text view at slot 1. Dirty bit 0x1 marks a new
 * model and 0x2 a full invalidation; either one rewrites the text.
 */
public class ItemListDeviceBindingImpl extends ItemListDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 go to the root and the tagged text view; each
        // number must match an index in the constructor's casts.
        sViewsWithIds.put(R.id.layout_play, 2);
        sViewsWithIds.put(R.id.iv_preview, 3);
        sViewsWithIds.put(R.id.iv_preview2, 4);
        sViewsWithIds.put(R.id.tv_out_line_time, 5);
        sViewsWithIds.put(R.id.ll_state, 6);
        sViewsWithIds.put(R.id.iv_state, 7);
        sViewsWithIds.put(R.id.tv_state, 8);
        sViewsWithIds.put(R.id.layout_battery, 9);
        sViewsWithIds.put(R.id.iv_battery_charger, 10);
        sViewsWithIds.put(R.id.iv_battery, 11);
        sViewsWithIds.put(R.id.tv_battery, 12);
        sViewsWithIds.put(R.id.iv_like, 13);
        sViewsWithIds.put(R.id.iv_cloud, 14);
        sViewsWithIds.put(R.id.iv_share, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemListDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16 is the root, the tagged text, and the fourteen id'd views in slots 2 to
        // 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemListDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass's parameter order; ivBattery comes first and takes slot 11
        // because R.id.iv_battery maps to 11 above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (com.example.tool.view.RatioImageView) bindings[3]
            , (com.example.tool.view.RatioImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Slot 1 was found by its layout tag, not an id, so that tag is dropped here just like the
        // root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. The value 0x2 alone still
                // passes the 0x3 test in executeBindings, so the text is rewritten either way.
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
        if (BR.model == variableId) {
            // A value of another type under BR.model throws ClassCastException here; any other id
            // returns false.
            setModel((DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps an invalidation bit that is already pending; invalidateAll followed by
            // setModel leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the model changed, separately from
        // the view update requested next.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelNickName = null;
        // mModel is read after the flags are taken. A setModel that runs after this point ORs 0x1
        // back in and requests another rebind, so a later pass picks up the newer model.
        com.example.tool.model.DeviceModel model = mModel;

        // Mask 0x3 covers both bits; for example, flags 0x2 from invalidateAll alone still read
        // the nickName.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves modelNickName null, so setText below receives null.
                if (model != null) {
                    // read model.nickName
                    modelNickName = model.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Takes the same 0x3 test as the read above, so the text is written exactly when the
            // nickName was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNickName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field is registered; the superclass was given a count
        // of 0.
        return false;
    }
}
