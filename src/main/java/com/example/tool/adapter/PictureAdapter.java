/*
 * Binds FileBean items into two layouts chosen by each item's view type. Type 0 is a group header
 * with a date and photo and video counts. Type 1 is a thumbnail with a selection button and a
 * record marker. Taps on the selection button go to the child-click listener that the adapter's
 * owner registers.
 */
package com.example.tool.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tool.R;
import com.example.tool.model.FileBean;
import com.example.tool.tool.TimeUtil;

import java.util.List;

public class PictureAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {


    public PictureAdapter() {
        // Starts without a data list.
        super(null);
        addItemType(0, R.layout.item_pic_text);
        addItemType(1, R.layout.item_picture);
    }

    public PictureAdapter(@Nullable List<FileBean> data) {
        super(data);
        addItemType(0, R.layout.item_pic_text);
        addItemType(1, R.layout.item_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView tvText = helper.getView(R.id.tv_text);
                // createTime is divided by 1000 before TimeUtil formats it with '-' as the
                // separator.
                String timeDes = TimeUtil.getTimeDes(item.getCreateTime() / 1000, "-");
                tvText.setText(timeDes);
                TextView tv_tip = helper.getView(R.id.tv_tip);
                //数据处理
                int count_photo = item.photos.size();
                int count_video = item.videos.size();
                // The tip names only the non-empty kinds: 3 photos and 0 videos gives "(3" plus
                // the photo string plus ")". Counts of 0 and 0 hit this first branch and show zero
                // videos.
                if (count_photo == 0) {
                    tv_tip.setText("(" + count_video + mContext.getResources().getString(R.string.video) + ")");
                } else if (count_video == 0) {
                    tv_tip.setText("(" + count_photo + mContext.getResources().getString(R.string.photo) + ")");
                } else {
                    tv_tip.setText("(" + count_photo + mContext.getResources().getString(R.string.photo) + "," + count_video + mContext.getResources().getString(R.string.video) + ")");
                }
                break;
            case 1:
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                Button bt_select = helper.getView(R.id.bt_select);
                Glide.with(mContext).load(item.getUrl()).into(iv_pic);

                bt_select.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                helper.addOnClickListener(R.id.bt_select);
                // setGone shows the record icon only for media type 2 and hides it for every other
                // type.
                helper.setGone(R.id.iv_record, item.getMediaType()==2);
                break;
        }
    }



}
