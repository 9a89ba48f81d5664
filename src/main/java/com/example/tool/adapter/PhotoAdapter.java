/*
 * Pages through a list of image sources, creating one zoomable PhotoView per page and loading it
 * with Glide. The view itself is the page key, so isViewFromObject compares by identity and
 * destroyItem removes that view from the container.
 */
package com.example.tool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoAdapter extends PagerAdapter {

    private List<String> photos;

    public PhotoAdapter(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        if (photos == null || photos.size() == 0) {
            return 0;
        } else {
            return photos.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // changed list is reloaded.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        PhotoView imageView = new PhotoView(context);
        Glide.with(context).load(photos.get(position)).into(imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
