/*
 * Shows a list of plain strings and highlights one entry, chosen by index when the adapter is
 * built, by marking it selected and drawing it in bold. Rows come from item_list bindings.
 * onBindViewHolder compares each position with select to style the row, and taps are reported as
 * the index alone. select is only assigned in the constructor, so moving the highlight means
 * building a new adapter.
 */
package com.example.tool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tool.R;
import com.example.tool.databinding.ItemListBinding;
import com.example.tool.tool.OnMultiClickListener;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private List<String> itemList;
    /**
     * Index of the highlighted row; a value outside 0 to size-1, such as -1, highlights nothing.
     */
    private int select;


    public ListAdapter(Context context, List<String> itemList,int select) {
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
        this.select=select;
    }

    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        ItemListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_list, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder viewHolder,   @SuppressLint("RecyclerView") int position) {
        if (itemList != null && itemList.size() != 0) {

            // Selected state and typeface are both set on every bind, including the plain case,
            // because recycled rows keep the look of their previous position; with select 2, row 2
            // is selected and bold while rows 0, 1 and 3 are plain.
            viewHolder.binding.tvName.setSelected(select == position);
            viewHolder.binding.tvName.setTypeface(select == position? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            viewHolder.binding.tvName.setText(itemList.get(position));
            // This captures the bound position and replaces any listener from the row's earlier
            // bind.
            viewHolder.binding.layoutItem.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (onItemClickListener != null) {
                        // Only the index is passed; the caller looks up the string in its own
                        // list.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // itemList must be non-null here.
        return itemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemListBinding binding;

        public ViewHolder(ItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
