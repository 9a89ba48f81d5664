/*
 * Lists TimeZoneCodeModel entries, each bound to its row through data binding, with a divider line
 * on every row except the first. Tapping a row passes its adapter position to the listener set
 * through setOnItemClickListener; with no listener set, taps are ignored.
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
import com.example.tool.databinding.ItemTimeZoneCodeBinding;
import com.example.tool.model.TimeZoneCodeModel;

import java.util.List;

public class SelectTimeZoneAdapter extends RecyclerView.Adapter<SelectTimeZoneAdapter.ViewHolder> {
    private List<TimeZoneCodeModel> itemList;
    private LayoutInflater layoutInflater;
    private int countWakeUp = 0;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public SelectTimeZoneAdapter(Context context, List<TimeZoneCodeModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTimeZoneCodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_time_zone_code, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        holder.binding.setModel(itemList.get(position));
        // The divider is set on each bind because holders are reused: a holder moved from row 0 to
        // row 5 must show its line again.
        holder.binding.line.setVisibility(position==0?View.GONE:View.VISIBLE);
        // The click handler is replaced on each bind, so it reports the position from the latest
        // bind.
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size. The list passed in is held by reference, so later
        // changes to it appear once the adapter is notified.
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemTimeZoneCodeBinding binding;

        public ViewHolder(@NonNull ItemTimeZoneCodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
