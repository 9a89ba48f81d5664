/*
 * Concrete binding for act_start: it collects the image, the inner layout and the container by id,
 * passes them to the abstract parent and tracks one dirty flag. The root RelativeLayout is kept
 * separately; its tag is cleared and this binding is attached to it. Nothing is ever bound to a
 * view, so the flag only makes hasPendingBindings true between invalidateAll and the pass that
 * requestRebind schedules.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;

/**
 * The layout has no binding expressions, so executeBindings only clears the pending flag.
 */
public class ActStartBindingImpl extends ActStartBinding {
    /**
     * Null because no binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Has no initializer; the constructor sets it to -1 before anything reads it.
     */
    private long mDirtyFlags;

    public ActStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. containerFl comes from bindings[3], ivImg from bindings[1] and layout
        // from bindings[2]. bindings[0], the root, is also a RelativeLayout, so a wrong slot for
        // containerFl would still pass the cast.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[3], (ImageView)bindings[1], (LinearLayout)bindings[2]);
        // -1 sets all 64 bits; invalidateAll then narrows the value to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the tag left by the layout processor; setRootTag then stores this binding on the
        // root.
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
            // Reads inside the lock so that a flag written by another thread is seen.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id, with nothing stored.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change is ever reported.
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The value read is never applied because no expression exists; clearing the flag
            // under the lock is what ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Runs at class initialisation, before any constructor, so mapBindings always gets a
        // filled map. Slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.containerFl, 3);
    }
}
