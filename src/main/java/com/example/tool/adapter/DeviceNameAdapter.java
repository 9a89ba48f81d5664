/*
 * Shows a list of SelectModel items in a RecyclerView, one data-bound item_device_name row per
 * item, marking selected rows and passing row taps to a listener the caller sets.
 * onCreateViewHolder inflates a binding and wraps it in ViewHolder, and onBindViewHolder pushes
 * the item at a position into that binding. The adapter keeps the caller's list by reference and
 * reads it on every bind, so changes the caller makes to the models show on the next bind.
 */
package com.example.tool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tool.R;
import com.example.tool.databinding.ItemDeviceNameBinding;
import com.example.tool.model.SelectModel;

import java.util.List;

public class DeviceNameAdapter extends RecyclerView.Adapter<DeviceNameAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * The caller's list, not a copy; getItemCount calls size() on it, so it must be non-null.
     */
    private List<SelectModel> itemList;
    private Context context;

    public DeviceNameAdapter(Context context, List<SelectModel> itemList) {
        this.context=context;
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ItemDeviceNameBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_device_name, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder viewHolder,   @SuppressLint("RecyclerView") int position) {
        if (itemList != null && itemList.size() != 0) {
            // The row's selected state comes from the model's isSelect flag, so any state-based
            // drawable on layoutItem follows the model.
            viewHolder.binding.layoutItem.setSelected(itemList.get(position).isSelect);
            // setModel hands the whole item to the layout's data-binding expressions.
            viewHolder.binding.setModel(itemList.get(position));
            // A new listener replaces the one from this recycled row's earlier bind; it captures
            // the current position, so tapping row 3 reports (item at 3, 3).
            viewHolder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setOnItemClickListener is called are dropped.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemList.get(position), position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Bound rows read this field when clicked, so a listener set later still reaches them.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectModel topicBean, int position);
    }

    /**
     * The position itself is the id, so an id belongs to a slot rather than to an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches layoutItem and setModel without findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemDeviceNameBinding binding;

        public ViewHolder(ItemDeviceNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
