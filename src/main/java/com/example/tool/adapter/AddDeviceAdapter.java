/*
 * Shows a list of AddDeviceModel items in a RecyclerView, inflating one data-bound item_add_device
 * row per holder. Binding a row sets its model, loads its image into ivType with Glide, and wires
 * a row click to the optional listener, which receives the item and its position.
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
import com.example.tool.databinding.ItemAddDeviceBinding;
import com.example.tool.model.AddDeviceModel;

import java.util.List;

public class AddDeviceAdapter extends RecyclerView.Adapter<AddDeviceAdapter.ViewHolder> {
    private List<AddDeviceModel> itemList;
    private Context context;

    public AddDeviceAdapter(Context context, List<AddDeviceModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        // The inflater is kept only to supply its context when rows are inflated.
        layoutInflater = LayoutInflater.from(context);
    }

    // 定义Item点击事件接口
    public interface OnItemClickListener {
        /**
         * Called with the item at the clicked row and that row's position.
         */
        void onItemClick(AddDeviceModel model, int position);
    }

    // 定义一个OnItemClickListener类型的变量
    private OnItemClickListener onItemClickListener;

    // 提供一个设置点击事件监听器的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemAddDeviceBinding binding;

        public ViewHolder(ItemAddDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private LayoutInflater layoutInflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ItemAddDeviceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_add_device, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A null or empty list leaves the row untouched; getItemCount already reports 0 in that
        // case.
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        holder.binding.setModel(itemList.get(position));
        // imgSrc is passed as an Integer, which Glide loads as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(itemList.get(position).imgSrc)).into(holder.binding.ivType);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item, and it reads itemList at click time using the bound position.
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }
    @Override
    public long getItemId(int position) {
        // The item id is the adapter position itself.
        return position;
    }
}
