/*
 * Fills the scan binding from six captured views. The layout has no variables, so invalidateAll
 * only sets bit 1 and requests a rebind. executeBindings then clears the bit without touching any
 * view, and hasPendingBindings reports whether that clear has happened yet.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ActScanBindingImpl extends ActScanBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 5. Slot 0 is the root LinearLayout, which is kept in
     * mboundView0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table below: dbvCustom comes from slot 1 and btNoDevice from slot 5,
        // even though btNoDevice is the first constructor argument.
        super(bindingComponent, root, 0, (Button)bindings[5], (DecoratedBarcodeView)bindings[1], (ImageView)bindings[2], (LinearLayout)bindings[3], (TextView)bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's tag is cleared once it has been captured into mboundView0.
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // The pass only consumes the pending bit; no view depends on any variable.
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dbv_custom, 1);
        sViewsWithIds.put(R.id.iv_select_img, 2);
        sViewsWithIds.put(R.id.layout_flashlight, 3);
        sViewsWithIds.put(R.id.tv_flashlight, 4);
        sViewsWithIds.put(R.id.bt_no_device, 5);
    }
}
