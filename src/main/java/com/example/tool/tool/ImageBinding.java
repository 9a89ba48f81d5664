/*
 * Data binding adapters that load a URL into an ImageView through Glide, showing the loading
 * drawable both while the image loads and when loading fails.
 */
package com.example.tool.tool;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.example.tool.R;

public class ImageBinding {

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String imageUrl) {
        Glide.with(view.getContext()).load(imageUrl).placeholder(R.drawable.anim_loading).error(R.drawable.anim_loading).into(view);
    }

    @BindingAdapter("imageMallUrl")
    public static void loadImageMall(ImageView view, String imageUrl) {
        // Appends a fixed image-processing query to the URL, and thumbnail(0.3f) shows a 30%-size
        // version before the full image arrives.
        Glide.with(view.getContext()).load(imageUrl + "?x-oss-process=image/resize,p_30/quality,Q_75").placeholder(R.drawable.anim_loading).error(R.drawable.anim_loading).
                thumbnail(0.3f).into(view);
    }
}
