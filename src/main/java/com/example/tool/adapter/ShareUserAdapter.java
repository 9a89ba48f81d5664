/*
 * Lists ShareUserModel entries bound through data binding and hides the divider on the first row.
 * Only the cancel-share text in each row is clickable here. It reports the row's position through
 * onCancelShareClick, and with no listener set the tap does nothing.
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
import com.example.tool.databinding.ItemShareUserBinding;
import com.example.tool.model.ShareUserModel;

import java.util.List;

public class ShareUserAdapter extends RecyclerView.Adapter<ShareUserAdapter.ViewHolder> {
    private List<ShareUserModel> itemList;
    private LayoutInflater layoutInflater;
    private int countWakeUp = 0;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public ShareUserAdapter(Context context, List<ShareUserModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemShareUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_share_user, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        holder.binding.setModel(itemList.get(position));
        // Visibility is reassigned on every bind, so a recycled holder that showed row 0 gets its
        // divider back on later rows.
        holder.binding.line.setVisibility(position==0?View.GONE:View.VISIBLE);
        // Taps elsewhere in the row are not handled by this adapter; only tvCancelShare gets a
        // listener.
        holder.binding.tvCancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelShareClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemShareUserBinding binding;

        /**
         * The binding is kept so that onBindViewHolder can reach the row's views without lookups.
         */
        public ViewHolder(@NonNull ItemShareUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The listener can be set or replaced at any time. Handlers read the field when tapped, so the
     * current listener is the one used.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCancelShareClick(int position);
    }
}
