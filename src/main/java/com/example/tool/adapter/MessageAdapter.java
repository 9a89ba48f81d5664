/*
 * Lists event messages, each row showing a time and a description, plus a picture and a name for
 * events of type 1, with a divider under every row but the last. onBindViewHolder rewrites some
 * bean fields for display and formats the time in one of two ways depending on AppConfig.isChina.
 * A tap on the picture opens a photo route through ARouter, passing the single picture URL as
 * JSON. Rows are plain views looked up once in MessageAdapterViewHolder, not data-bound.
 */
package com.example.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.tool.R;
import com.example.tool.config.AppConfig;
import com.example.tool.model.MessageBean;
import com.example.tool.tool.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageAdapterViewHolder> {


    /**
     * Held by reference; binding writes back into these beans.
     */
    List<MessageBean.EventListBean> listBeans;
    Context context;

    public MessageAdapter(Context context, List<MessageBean.EventListBean> listBeans) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public MessageAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message2, parent, false);

        return new MessageAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapterViewHolder holder, int position) {
        MessageBean.EventListBean messageBean = listBeans.get(position);
        // This replaces a fixed substring of the nickname and stores the result in the bean, so
        // the change stays in the caller's list and later binds find nothing left to replace.
        if (messageBean.getEventNickName().contains("示例公司")) {
            String s = messageBean.getEventNickName().replace("示例公司", "演示品牌");
            messageBean.setEventNickName(s);
        }
        // Type 1 rows show the picture and the name; every other type hides both with GONE so the
        // row collapses.
        if (messageBean == null || messageBean.getEventType() == 1) {
            holder.iv_video.setVisibility(View.VISIBLE);
            holder.tv_name.setVisibility(View.VISIBLE);
            Glide.with(context).load(messageBean.getEventPicUrl()).into(holder.iv_video);
            holder.tv_name.setText(messageBean.getEventNickName());
            holder.iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    strings.add(messageBean.getEventPicUrl());
                    // The URL is passed as a one-element JSON array, with start index pos 0 and
                    // isHttpUrl set to true.
                    ARouter.getInstance().build("/app/PhotoActivity").withString("json", JSON.toJSONString(strings)).withInt("pos", 0).withBoolean("isHttpUrl",true).navigation();
                }
            });
        } else {
            // GONE is set explicitly because a recycled row may still show the views from an
            // earlier type 1 bind.
            holder.iv_video.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
        }
        // When isChina is false, the UTC event time is converted with TimeUtil.utc2Local;
        // otherwise getEventTime is shown as given.
        if (!AppConfig.isChina)
            holder.tv_time.setText(TimeUtil.utc2Local(messageBean.getEventTimeUTC()));
        else holder.tv_time.setText(messageBean.getEventTime());
        // One fixed description text is swapped for the localized mobile_detection string.
        if (messageBean.getEventDesc().equals("移动侦测")) {
            holder.tv_desc.setText(context.getResources().getString(R.string.mobile_detection));
        } else {
            // Longer texts are cut to their first 11 characters and followed by the share_message
            // string, so a 15-character text shows characters 0 to 10 plus that suffix, while an
            // 11-character text shows unchanged.
            if (messageBean.getEventDesc().length() > 11) {
                String s = messageBean.getEventDesc().substring(0, 11);
                holder.tv_desc.setText(s + context.getResources().getString(R.string.share_message));
            } else {
                holder.tv_desc.setText(messageBean.getEventDesc());
            }
        }

        // With 5 items, only position 4 hides its divider.
        holder.line.setVisibility(position == listBeans.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    static class MessageAdapterViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_video;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_time;
        View line;

        public MessageAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
             iv_video = itemView.findViewById(R.id.iv_video);
             // tv_name is looked up by id tv_place and tv_time by id tv_name, so each field drives
             // the view with that id, whatever the field's name.
             tv_name = itemView.findViewById(R.id.tv_place);
             tv_time = itemView.findViewById(R.id.tv_name);
             tv_desc = itemView.findViewById(R.id.tv_desc);
             line = itemView.findViewById(R.id.line);
        }
    }
}
