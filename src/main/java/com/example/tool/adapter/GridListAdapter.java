/*
 * Shows TopicBean items as grid cells, each with an icon loaded by Glide and a title, marking the
 * selected cell and passing taps, index first, to a listener. onCreateViewHolder builds
 * item_grid_list bindings, and onBindViewHolder fills them from the caller's list, which is kept
 * by reference. Views are set field by field rather than through a bound model, and taps go
 * through OnMultiClickListener's onMultiClick callback.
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

import com.bumptech.glide.Glide;
import com.example.tool.R;
import com.example.tool.databinding.ItemGridListBinding;
import com.example.tool.model.TopicBean;
import com.example.tool.tool.OnMultiClickListener;

import java.util.List;

public class GridListAdapter extends RecyclerView.Adapter<GridListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Must be non-null, since getItemCount reads its size.
     */
    private List<TopicBean> itemList;


    public GridListAdapter(Context context, List<TopicBean> itemList) {
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        ItemGridListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_grid_list, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder viewHolder,   @SuppressLint("RecyclerView") int position) {
        if (itemList != null && itemList.size() != 0) {
            // Selected state is set from isSelect on every bind, so a recycled cell drops the
            // state it had at its previous position.
            viewHolder.binding.layoutItem.setSelected(itemList.get(position).isSelect);
            // The icon is turned into an Integer, and Glide's Integer overload loads it as a
            // drawable resource id.
            Glide.with(layoutInflater.getContext()).load(Integer.valueOf(itemList.get(position).icon)).into(viewHolder.binding.ivImg);
            viewHolder.binding.tvName.setText(itemList.get(position).title);
            // This replaces the listener from the cell's previous bind and captures this position,
            // so tapping cell 2 reports (2, item 2).
            viewHolder.binding.layoutItem.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // With no listener set, the tap does nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, itemList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The index comes before the item here, the reverse of DeviceNameAdapter's callback.
         */
        void onItemClick(int position, TopicBean topicBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemGridListBinding binding;

        public ViewHolder(ItemGridListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
