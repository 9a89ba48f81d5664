/*
 * Binds each BarImageModel to a full-size ImageView page of a banner carousel. onCreateHolder
 * builds one bare ImageView per page. onBindView picks the scale type from dispType and loads
 * either the URL or the resource ID, through Glide when rounding or a URL is involved. It then
 * attaches a click listener that opens the model's link through ARouter.
 */
package com.example.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.tool.R;
import com.example.tool.model.BarImageModel;
import com.example.tool.tool.OnMultiClickListener;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BarImageAdapter extends BannerAdapter<BarImageModel, BarImageAdapter.BannerViewHolder> {

    /**
     * Kept only for its Context, which every Glide call in onBindView uses.
     */
    private LayoutInflater layoutInflater;

    public BarImageAdapter(Context context, List<BarImageModel> datas) {
        super(datas);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setClickable(true);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BarImageModel data, int position, int size) {

        // dispType 1 shows the whole image letterboxed; every other value, including 0, crops to
        // fill the page.
        if (data.dispType == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        //通过图片加载器实现圆角
        if (data.imgUrl != null && !data.imgUrl.isEmpty()) {
            // This branch runs only for a non-empty imgUrl, which takes precedence over imgID; a
            // radius of 0 or below skips the rounding transform.
            if(data.radius>0){
                // FitCenter (dispType 1) or CenterCrop runs before RoundedCorners, so the corners
                // are rounded on the scaled bitmap, with radius data.radius.
                Glide.with(layoutInflater.getContext())
                        .load(data.imgUrl)
                        .transform(data.dispType == 1 ? new FitCenter() : new CenterCrop(), new RoundedCorners(data.radius)) //设置圆角大小
                        .placeholder(R.mipmap.ic_launcher)
                        .into(holder.imageView);
            }else{
                // Without a radius, the view's own scale type set above does the scaling.
                Glide.with(layoutInflater.getContext())
                        .load(data.imgUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(holder.imageView);
            }

        } else {
            // The resource ID goes through Glide here so the same FitCenter or CenterCrop plus
            // RoundedCorners transform can be applied to it.
            if(data.radius>0){
                Glide.with(layoutInflater.getContext())
                        .load(data.imgID)
                        .transform(data.dispType == 1 ? new FitCenter() : new CenterCrop(), new RoundedCorners(data.radius)) //设置圆角大小
                        .placeholder(R.mipmap.ic_launcher)
                        .into(holder.imageView);
            }else{
                // Clearing first cancels any earlier Glide request on this recycled view, so a
                // late load cannot overwrite the resource set next.
                Glide.with(layoutInflater.getContext()).clear(holder.imageView);
                holder.imageView.setImageResource(data.imgID);
            }
        }


        //点击事件
        holder.imageView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A null or empty link makes the tap do nothing; otherwise the link is passed as
                // the url extra to the /app/H5Activity route.
                if (data.link != null && !"".equals(data.link)) {
                    ARouter.getInstance().
                            build("/app/H5Activity")
                            .withString("url", data.link)
                            .navigation();
                }
            }
        });
    }

    /**
     * Holds the page's ImageView, which is the item view itself.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }

}
