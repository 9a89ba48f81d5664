/*
 * Binds the playback layout's views to typed fields and shows or hides one view, play, from a
 * DeviceModel's status. The static table maps view ids to slots, mapBindings fills 36 slots from
 * the root, and the private constructor casts each slot and passes it to the superclass. setModel
 * and invalidateAll set bits in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings later takes and clears those bits, and if bit 0x1 or 0x2 was set it makes play
 * visible only when status is 1.
 */
package com.aliyun.iot.demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.iot.demo.R;

public class FragPlaybackBindingImpl extends FragPlaybackBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not in this table,
     * but the constructor still reads them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_play, 2);
        sViewsWithIds.put(R.id.riv_preview, 3);
        sViewsWithIds.put(R.id.tv_no_tf, 4);
        sViewsWithIds.put(R.id.iv_load, 5);
        sViewsWithIds.put(R.id.layout_control, 6);
        sViewsWithIds.put(R.id.ll_record, 7);
        sViewsWithIds.put(R.id.tv_record_time, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.layout_backward, 10);
        sViewsWithIds.put(R.id.layout_fast, 11);
        sViewsWithIds.put(R.id.layout_bottom_control, 12);
        sViewsWithIds.put(R.id.layout_capture, 13);
        sViewsWithIds.put(R.id.iv_sound, 14);
        sViewsWithIds.put(R.id.layout_record, 15);
        sViewsWithIds.put(R.id.tv_speed, 16);
        sViewsWithIds.put(R.id.layout_full_screen, 17);
        sViewsWithIds.put(R.id.tv_time, 18);
        sViewsWithIds.put(R.id.layout_time, 19);
        sViewsWithIds.put(R.id.time_ruler, 20);
        sViewsWithIds.put(R.id.ll_md, 21);
        sViewsWithIds.put(R.id.tv_month, 22);
        sViewsWithIds.put(R.id.tv_day, 23);
        sViewsWithIds.put(R.id.layout_bottom, 24);
        sViewsWithIds.put(R.id.rv_img, 25);
        sViewsWithIds.put(R.id.layout_switch_playback, 26);
        sViewsWithIds.put(R.id.iv_playback_type, 27);
        sViewsWithIds.put(R.id.tv_playback_type, 28);
        sViewsWithIds.put(R.id.layout_no_date, 29);
        sViewsWithIds.put(R.id.iv_full_switch, 30);
        sViewsWithIds.put(R.id.ll_calendarView, 31);
        sViewsWithIds.put(R.id.tv_cancel, 32);
        sViewsWithIds.put(R.id.tv_success, 33);
        sViewsWithIds.put(R.id.tv_curdate, 34);
        sViewsWithIds.put(R.id.calendarView, 35);
    }

    public FragPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the slot count, one past the highest index, 35, used in the table and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads a slot whose index must match the table above. A layout view of a different
     * type fails here with ClassCastException.
     */
    private FragPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[35]
            , (com.example.tool.view.DragFloatActionButton) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (com.example.tool.view.DevicePlayView) bindings[1]
            , (com.example.tool.view.RatioImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.example.tool.view.TimeRulerView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            );
        // The tags on layoutItem and play are cleared after mapping, and setRootTag then links
        // root to this binding.
        this.layoutItem.setTag(null);
        this.play.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings runs the status branch before any model is
        // set. That leaves play GONE, because status defaults to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced. The 0x2 bit alone
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
        // Only variable id 1 is known, and it maps to the model. Any other id changes nothing and
        // returns false, and a value of the wrong type throws ClassCastException from the cast.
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
        // The field is written before the dirty bit is raised, so the rebind that follows reads
        // this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change is ignored and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setModel that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.example.tool.model.DeviceModel model = mModel;
        int modelStatus = 0;
        int modelStatusVisibleViewGone = 0;
        boolean modelStatusInt1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, status stays 0 and play ends up GONE.
                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                }


                // read model.status == 1
                modelStatusInt1 = (modelStatus) == (1);
            // Bits 0x4 and 0x8 record which branch of the status test was taken. They are set only
            // on the local copy, and nothing below reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelStatusInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read model.status == 1 ? View.VISIBLE : View.GONE
                modelStatusVisibleViewGone = ((modelStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: status 1 gives VISIBLE, while status 0 or 2 gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.play.setVisibility(modelStatusVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
