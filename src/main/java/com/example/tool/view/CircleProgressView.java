/*
 * Draws a ring whose coloured arc grows clockwise from the top as progress rises. setProgress
 * either sets the value and redraws, or starts a ValueAnimator from the value drawn now. Each call
 * first cancels any running animation, so a new value always starts from where the ring currently
 * is. Detaching from the window also cancels the animation.
 */
package com.example.tool.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆环进度条：灰色底环上从 12 点方向顺时针画出 0 到 100 的进度。
 */
public class CircleProgressView extends View {

    private static final int MAX_PROGRESS = 100;

    private Paint bgPaint;       //底环
    private Paint progressPaint; //进度
    private final RectF arcRect = new RectF();

    /**
     * Drawn progress; may be between whole values during an animation.
     */
    private float progress = 0f;
    /**
     * Holds at most one running animation; cancelAnimation clears it before any new value is set.
     */
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        super(context);
        initView(context);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#E6E6E6"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#5D9CE9"));
    }

    /**
     * Shows the progress at once; values are kept within 0..100.
     */
    public void setProgress(int progress) {
        cancelAnimation();
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = clamp(progress);
        invalidate();
    }

    /**
     * Runs the ring from the progress shown now to this one over animTime ms.
     */
    public void setProgress(int progress, long animTime) {
        cancelAnimation();
        float target = clamp(progress);
        // No animator is created for a zero or negative time, or when the ring already shows the
        // target.
        if (animTime <= 0 || target == this.progress) {
            this.progress = target;
            invalidate();
            return;
        }
        // Starting from this.progress, which may be partway through an earlier animation,
        // continues from the drawn position without a jump.
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircleProgressView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private static float clamp(int progress) {
        return Math.max(0, Math.min(MAX_PROGRESS, progress));
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting by half its width keeps the ring
        // inside the view. The ring is centred in a square as large as the smaller of width and
        // height.
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(arcRect, 0, 360, false, bgPaint);
        // -90 degrees is 12 o'clock, so progress 25 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from updating and redrawing a view that is no longer attached.
        cancelAnimation();
    }
}
