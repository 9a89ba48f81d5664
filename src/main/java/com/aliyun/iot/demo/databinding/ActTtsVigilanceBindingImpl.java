/*
 * Concrete binding for act_tts_vigilance that holds a DeviceModel and tracks pending work in two
 * dirty bits: 0x1 for the model and 0x2 for everything else. The constructor locates the root and
 * six id-tagged views, passes the six views to the base class in its parameter order and requests
 * one rebind. setVariable routes id 1 to setModel, and setModel only stores the reference.
 * executeBindings swaps the flags to zero under the instance lock without writing to any view.
 */
package com.aliyun.iot.demo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iot.demo.R;
import com.example.tool.model.DeviceModel;
import com.example.tool.view.EditTextView;
import com.example.tool.view.ItemView;

public class ActTtsVigilanceBindingImpl extends ActTtsVigilanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a position in the mapBindings array. The private constructor reads by
        // slot, so bt_next, in slot 6, is the first view handed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.sound_type, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
        sViewsWithIds.put(R.id.sound_speed, 5);
        sViewsWithIds.put(R.id.bt_next, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActTtsVigilanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: slot 0 for the root plus the six views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActTtsVigilanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (EditTextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (SeekBar) bindings[5]
            , (ItemView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags holds all ones from its initializer until this call sets it to 0x2 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing them, so any earlier model bit is
                // dropped. Only 0x2 remains, which still makes hasPendingBindings return true.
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
        // Example: setVariable(1, model) calls setModel and returns true, while setVariable(2, x)
        // leaves mModel as it is and returns false. A value with id 1 that is not a DeviceModel
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // variable id of "model"
        if (1 == variableId) {
            setModel((DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind, so
     * hasPendingBindings is unaffected.
     */
    public void setModel(@Nullable DeviceModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, the flags are 0 and hasPendingBindings returns false until invalidateAll
        // runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
