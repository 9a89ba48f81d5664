/*
 * Shows one text row per String item, with a checkbox that is visible and checked only on the row
 * whose layout position equals pos. setPos stores the selection and redraws every row, and convert
 * reports each check change to the registered OnCheckListener.
 */
package com.example.tool.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tool.R;

public class CameraDeviceInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no row, so no row shows as selected until setPos is called.
     */
    private int pos = -1;
    private OnCheckListener listener;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        TextView tv_number = helper.getView(R.id.tv_share_number);
        CheckBox bt_select = helper.getView(R.id.bt_select);
        // The old listener is detached before the reset, so unchecking a recycled view does not
        // report a change for the row it showed before.
        bt_select.setOnCheckedChangeListener(null);
        bt_select.setChecked(false);
        bt_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener!=null){
                    listener.onCheck(helper.getAdapterPosition(), item, b);
                }
                bt_select.setBackgroundResource(b ? R.mipmap.ic_check : R.mipmap.ic_sel_all);
            }
        });

        tv_number.setText(item + "");

        if (helper.getLayoutPosition() == pos) {
            bt_select.setVisibility(View.VISIBLE);
            // The new listener is already attached, so this also calls onCheck with true for the
            // selected row and switches its background to ic_check during binding.
            bt_select.setChecked(true);
        } else {
            // Other rows only hide the checkbox; it was already unchecked above.
            bt_select.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCheckListener(OnCheckListener listener){
        this.listener = listener;
    }


    public interface OnCheckListener {
        void onCheck(int pos, String model, boolean isCheck);
    }

    public CameraDeviceInfoAdapter(int layoutResId) {
        super(layoutResId);
    }
}
