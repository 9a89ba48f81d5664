package com.example.tool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width at a fixed width:height ratio, e.g. 16 / 9f makes a
 * 1080 px wide view 607 px high. With no ratio set (0) it measures like a plain ImageView.
 */
public class RatioImageView extends AppCompatImageView {

    /**
     * width / height; 0 means no ratio.
     */
    private float ratio = 0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ratio width / height, e.g. 1.7777778f for 16:9. 0 or less switches the ratio off.
     */
    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // The height is cut to whole pixels: 1080 / 1.7777778 = 607.5 gives 607.
            int height = (int) (width / ratio);
            setMeasuredDimension(width, height);
        }
    }
}
