/*
 * Blurs the part of a given root view that lies behind this image view and shows the result as
 * this view's own image. refreshBG turns on the root's drawing cache, and getBitmap crops the
 * rectangle under this view from it. The crop is shrunk by scaleFactor and blurred with
 * RenderScript's intrinsic blur. The result is kept in overlay so that the next refresh can
 * recycle it.
 */
package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * 简述：实现了高斯模糊的效果
 */
@SuppressLint("AppCompatCustomView")
public class BlurBGImageView extends ImageView {
    /**
     * Both sides are divided by this before blurring, so it must be at least 1; with 2, a 400x300
     * crop becomes 200x150.
     */
    int scaleFactor = 2;
    /**
     * 25 is the largest radius the intrinsic blur accepts.
     */
    int radius = 25;
    Bitmap overlay;
    public BlurBGImageView(Context context) {
        super(context);
    }

    public BlurBGImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurBGImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleFactor(int scaleFactor){
        this.scaleFactor = scaleFactor;
    }

    public void refreshBG(View root){
        Bitmap bitmap = null;
        // The cache has to be built before getBitmap reads it, and it is switched off again once
        // the blur is done.
        root.setDrawingCacheEnabled(true);
        root.buildDrawingCache();
        // createBitmap throws if the crop rectangle falls outside the cache, so a failed crop just
        // skips this refresh.
        try {
            bitmap = getBitmap(root);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            blurBitmap(bitmap, this, radius);
            bitmap.recycle();
        }
        root.setDrawingCacheEnabled(false);
    }

    private void blurBitmap(Bitmap bitmap, ImageView target, float radius) {
        if (overlay !=null){
            overlay.recycle();
        }
        // Initialize the overlay bitmap
        overlay = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scaleFactor, bitmap.getHeight() / scaleFactor, false);
        // Blur the scaled bitmap
        overlay = blurBitmap(getContext(), overlay, radius);
        target.setImageBitmap(overlay);
    }

    private Bitmap blurBitmap(Context context, Bitmap sourceBitmap, float radius) {
        RenderScript rs = RenderScript.create(context);
        // ARGB_8888 matches the four 8-bit channel element given to the blur script.
        Bitmap outBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Allocation input = Allocation.createFromBitmap(rs, sourceBitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(outBitmap);
        // The source is recycled here, so callers must not use it afterwards. A new RenderScript
        // context is created and destroyed on every call.
        sourceBitmap.recycle();
        rs.destroy();
        return outBitmap;

    }

    // Crops the part of the view's drawing cache that lies beneath this view
    private Bitmap getBitmap(View v) {
        Bitmap bitmap = v.getDrawingCache();
        if (bitmap != null) {
            int width = this.getWidth();
            int height = this.getHeight();
            int[] viewPosition1 = new int[2];
            this.getLocationOnScreen(viewPosition1);
            int[] viewPosition2 = new int[2];
            v.getLocationOnScreen(viewPosition2);
            // The offset is this view's screen position minus the root's: with this view at (100,
            // 300) and the root at (0, 200), the crop starts at (100, 100) and has this view's
            // size.
            bitmap = Bitmap.createBitmap(bitmap, viewPosition1[0] - viewPosition2[0], viewPosition1[1] - viewPosition2[1],width, height);
        }
        return bitmap;
    }
}
