/*
 * Shows a list of labels in a RecyclerView and draws the row whose index equals select, which is
 * set only in the constructor, as selected and bold. Row 0 also shows a tips view and gets wider
 * padding. Each ViewHolder records the name view's inflated padding so that binds of other rows
 * can restore it. Row taps pass the bound position to the listener set through
 * setOnItemClickListener.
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
import com.example.tool.databinding.ItemNetModeBinding;
import com.example.tool.tool.OnMultiClickListener;
import com.example.tool.tool.PixelUtil;

import java.util.List;

public class NetModeAdapter extends RecyclerView.Adapter<NetModeAdapter.ViewHolder> {
    private List<String> itemList;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * A value outside 0..size-1, such as -1, highlights no row.
     */
    private int select;

    public NetModeAdapter(Context context, List<String> itemList, int select) {
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
        this.select = select;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNetModeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_net_mode, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        holder.binding.tvTips.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (holder.binding.tvTips.getVisibility() == View.VISIBLE) {
            // Row 0 gets 16dp on the left, top and right and 8dp at the bottom, each converted to
            // pixels. Because the visibility was just set from position == 0, this branch is in
            // effect a test for position 0.
            holder.binding.tvName.setPadding(PixelUtil.dp2px(layoutInflater.getContext(), 16f),
                    PixelUtil.dp2px(layoutInflater.getContext(), 16f),
                    PixelUtil.dp2px(layoutInflater.getContext(), 16f),
                    PixelUtil.dp2px(layoutInflater.getContext(), 8f));
        } else {
            // Restoring is needed because a holder that last showed row 0 would otherwise keep its
            // 16dp padding when reused for another row.
            holder.binding.tvName.setPadding(holder.namePadding[0], holder.namePadding[1],
                    holder.namePadding[2], holder.namePadding[3]);
        }
        holder.binding.tvName.setSelected(select == position);
        // The typeface is set both ways so that a recycled bold row returns to normal.
        holder.binding.tvName.setTypeface(select == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        holder.binding.tvName.setText(itemList.get(position));
        // The handler reads onItemClickListener only when tapped, so a listener set after binding
        // still receives taps.
        holder.binding.layoutItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemNetModeBinding binding;
        /**
         * Left, top, right and bottom padding, taken as inflated and before any bind changes them.
         */
        private final int[] namePadding;

        public ViewHolder(@NonNull ItemNetModeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            namePadding = new int[]{binding.tvName.getPaddingLeft(), binding.tvName.getPaddingTop(),
                    binding.tvName.getPaddingRight(), binding.tvName.getPaddingBottom()};
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
