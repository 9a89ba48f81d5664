/*
 * Shows EventListModel entries as rounded thumbnail cards with a time label, and also binds each
 * entry to its layout through data binding. The time label is a mm:ss duration when eventFileTime
 * is set, and otherwise the raw eventTime text. Tapping a card passes its position to the
 * listener's onCancelShareClick.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.tool.R;
import com.example.tool.databinding.ItemPlaybackImgBinding;
import com.example.tool.model.EventListModel;
import com.example.tool.tool.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PlaybackImgAdapter extends RecyclerView.Adapter<PlaybackImgAdapter.ViewHolder> {
    private List<EventListModel> itemList;
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Formats a count of seconds as minutes and seconds. With UTC set in the constructor, 95
     * seconds prints "01:35". Hours are dropped, so 3725 seconds prints "02:05".
     */
    final SimpleDateFormat timeLineFormatter = new SimpleDateFormat("mm:ss");

    private OnItemClickListener onItemClickListener;

    public PlaybackImgAdapter(Context context, List<EventListModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        layoutInflater = LayoutInflater.from(context);
        // Without UTC the epoch-based Date would shift by the device's zone offset, and zones
        // whose offset is not a whole number of hours would change the minutes shown.
        timeLineFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlaybackImgBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(layoutInflater.getContext()),
                R.layout.item_playback_img, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        // 1.7777778 is 16/9.
        holder.binding.ivImg.setRatio(1.7777778f);

        // Thumbnails get a rounded-corner transform, the transformed result is kept in Glide's
        // disk cache, and the launcher icon is shown if loading fails.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, 4))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.app_launcher);
        Glide.with(context).load(itemList.get(position).eventPicThumbUrl)
                .apply(options)
                .into(holder.binding.ivImg);
        // A zero eventFileTime counts as absent and falls back to eventTime followed by a space.
        if (itemList.get(position).eventFileTime != 0) {
            holder.binding.tvTime.setText(timeLineFormatter.format(new Date(1000L * itemList.get(position).eventFileTime)) + "");
        } else {
            holder.binding.tvTime.setText(itemList.get(position).eventTime + " ");
        }
        holder.binding.setModel(itemList.get(position));
        holder.binding.layoutItem.setOnClickListener(new View.OnClickListener() {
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
        public ItemPlaybackImgBinding binding;

        public ViewHolder(@NonNull ItemPlaybackImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCancelShareClick(int position);
    }
}
