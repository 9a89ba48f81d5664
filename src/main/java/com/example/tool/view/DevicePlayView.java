package com.example.tool.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * 播放器的画面视图（交给 LVLivePlayer / LVVodPlayer 的 TextureView），带缩放手势。
 * 设了宽高比时：默认按宽度算出高度（如 16:9）；setScaleMode(true) 时视图保持布局给的大小，
 * 画面按宽高比居中缩放，多出的部分留黑边。
 */
public class DevicePlayView extends ZoomableTextureView {

    /**
     * width / height of the picture; 0 means none.
     */
    private float ratio = 0f;
    private boolean scaleMode = false;

    public DevicePlayView(Context context) {
        super(context);
    }

    public DevicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevicePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param ratio width / height, e.g. 16.0f / 9.0f. 0 or less switches it off.
     */
    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
            applyTransform();
        }
    }

    /**
     * true: the view keeps its layout size and the picture is fitted into it at the ratio. false
     * (the default): the view's height follows its width at the ratio.
     */
    public void setScaleMode(boolean scaleMode) {
        if (this.scaleMode != scaleMode) {
            this.scaleMode = scaleMode;
            requestLayout();
            applyTransform();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0 && !scaleMode) {
            int width = getMeasuredWidth();
            // Cut to whole pixels: 1080 / 1.7777778 = 607.5 gives 607.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }

    @Override
    protected void getBaseMatrix(Matrix matrix) {
        matrix.reset();
        int width = getWidth();
        int height = getHeight();
        if (!scaleMode || ratio <= 0 || width == 0 || height == 0) {
            return;
        }
        float viewRatio = (float) width / height;
        // A view wider than the picture gets bars left and right, a taller one bars above and
        // below; e.g. a 2400 x 1080 view at 16:9 shows the picture 1920 px wide in the middle.
        if (viewRatio > ratio) {
            matrix.setScale(ratio / viewRatio, 1f, width / 2f, height / 2f);
        } else {
            matrix.setScale(1f, viewRatio / ratio, width / 2f, height / 2f);
        }
    }
}
