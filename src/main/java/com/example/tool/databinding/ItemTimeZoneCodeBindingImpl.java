/*
 * mapBindings fills five slots: the root at 0 and the code, name and check views at 1 to 3 are
 * found by their binding tags, and sViewsWithIds puts line at 4. The root and divider go to the
 * parent, the three bound views stay private, and each has its binding tag cleared. setModel and
 * invalidateAll raise a dirty bit and request a rebind; executeBindings then reads the model once
 * and writes all three views together.
 */
package com.example.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.tool.BR;
import com.example.tool.R;
import com.example.tool.model.TimeZoneCodeModel;

/**
 * Binds the zone code and name into the tagged text views at slots 1 and 2 and shows the check
 * mark at slot 3 only for the checked zone. The flag bits are 0x1 for a new model, 0x2 for
 * invalidation, and 0x4 or 0x8 for model.check true or false.
 */
public class ItemTimeZoneCodeBindingImpl extends ItemTimeZoneCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 4);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemTimeZoneCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTimeZoneCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.layoutItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, dropping any pending 0x1, since both bits lead to
                // the same full rewrite.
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
            // The cast lets null through and throws ClassCastException for an object of any other
            // type.
            setModel((TimeZoneCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TimeZoneCodeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit goes in before requestRebind so that the scheduled pass rewrites the views
            // for the new model.
            mDirtyFlags |= 0x1L;
        }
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
        java.lang.String modelCode = null;
        java.lang.String modelName = null;
        // These defaults apply when the model is null: both texts become null, and modelCheck
        // false yields GONE.
        boolean modelCheck = false;
        int modelCheckViewVISIBLEViewGONE = 0;
        com.example.tool.model.TimeZoneCodeModel model = mModel;

        // Example: setModel on an already bound row turns 0 into 0x1, and 0x1 & 0x3 is nonzero, so
        // code, name and check are read from the model; with check true the icon gets
        // View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.code
                    modelCode = model.getCode();
                    // read model.name
                    modelName = model.getName();
                    // read model.check
                    modelCheck = model.isCheck();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelCheck) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.check ? View.VISIBLE : View.GONE
                modelCheckViewVISIBLEViewGONE = ((modelCheck) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Texts and visibility are written in one block, so all three views show values from
            // the same model read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            this.mboundView3.setVisibility(modelCheckViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
