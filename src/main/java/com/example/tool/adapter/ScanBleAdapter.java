/*
 * Binds each BluetoothDeviceModel in the caller's list to an item_ble row, and sends row taps to
 * the one OnItemClickListener that the screen sets after construction. The adapter keeps the
 * caller's list rather than a copy of it, so the screen changes that list in place and then calls
 * a notify method so the rows follow. On each model, isConnect picks between the connected and the
 * unconnected look of its row.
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
import com.example.tool.databinding.ItemBleBinding;
import com.example.tool.model.BluetoothDeviceModel;
import com.example.tool.tool.OnMultiClickListener;

import java.util.List;

/**
 * Shows the cameras found over Bluetooth LE. A tap on a row asks to connect it; the disconnect
 * icon, shown only on connected rows, asks to drop its link.
 */
public class ScanBleAdapter extends RecyclerView.Adapter<ScanBleAdapter.ViewHolder> {
    /**
     * The caller's list is kept here, not a copy; it may be null, which shows no rows.
     */
    private List<BluetoothDeviceModel> itemList;
    private LayoutInflater layoutInflater;
    /**
     * Null until setOnItemClickListener is called; taps made before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ScanBleAdapter(Context context, List<BluetoothDeviceModel> itemList) {
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context the inflater was built from, not the parent's context.
        ItemBleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_ble, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        BluetoothDeviceModel model = itemList.get(position);
        holder.binding.tvName.setText(model.getName());
        holder.binding.tvAddress.setText(model.getAddress());
        // 已连接: 勾选图标、断开按钮和"设备已连接"; 未连接: 只显示"连接"
        holder.binding.ivSelect.setImageResource(model.isConnect() ? R.mipmap.ic_check : R.mipmap.ic_sel_all);
        holder.binding.ivDisconnect.setImageResource(R.mipmap.ic_delete2);
        // Rows are recycled, so each bind sets the visibility in both states; a reused row that
        // was connected would otherwise keep its disconnect icon.
        holder.binding.ivDisconnect.setVisibility(model.isConnect() ? View.VISIBLE : View.GONE);
        holder.binding.tvState.setText(model.isConnect() ? R.string.linking : R.string.ble_connect);

        // The position reported is the one captured at bind time.
        holder.binding.layoutItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onItemClickListener != null) {
                    // The model is read from the list at tap time, at the index captured on bind,
                    // so after any change to the list the caller has to notify the adapter for
                    // rows to rebind and keep the two in step.
                    onItemClickListener.onConnectClick(itemList.get(position), position);
                }
            }
        });
        holder.binding.ivDisconnect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDisconnectClick(itemList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemBleBinding binding;

        public ViewHolder(@NonNull ItemBleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Replaces any earlier listener; bound rows read this field when tapped, so they use the new
     * listener without a rebind.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback gets the tapped model and the adapter position that was captured when the row
     * was bound.
     */
    public interface OnItemClickListener {
        void onConnectClick(BluetoothDeviceModel model, int position);

        void onDisconnectClick(BluetoothDeviceModel model, int position);
    }
}
