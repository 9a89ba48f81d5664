package com.example.tool.ptz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 云台摇杆：圆盘上可拖动的手柄。手柄离开中心死区后，把相对中心的偏移（-1..1，向上为正）
 * 报给 JoystickTouchViewListener；回到死区报 onReset，手指离开报 onActionUp。
 */
public class TouchView extends View {

    /**
     * Part of the largest handle offset around the centre that counts as "no direction".
     */
    private static final float DEAD_ZONE = 0.2f;

    private TouchViewModel model = new TouchViewModel();
    private JoystickTouchViewListener listener;

    private Paint discPaint;   //圆盘
    private Paint handlePaint; //手柄

    private Drawable bgDrawable;
    private int bgDrawableResId;

    /**
     * Size used when the layout gives no exact size (wrap_content), in px. 0 keeps the framework's
     * default.
     */
    private int defaultSize;
    /**
     * Gap in px between the view edge and the disc.
     */
    private int padding;

    private float centerX;
    private float centerY;
    private float discRadius;
    private float handleRadius;

    //手柄中心，相对圆心的偏移
    private float handleX;
    private float handleY;

    private boolean inDeadZone = true;

    public TouchView(Context context) {
        super(context);
        initView();
    }

    public TouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        discPaint.setColor(Color.parseColor("#33000000"));
        discPaint.setStyle(Paint.Style.FILL);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(Color.parseColor("#CCFFFFFF"));
        handlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The model is live: a change made through it shows on the next draw.
     */
    public TouchViewModel getModel() {
        return model;
    }

    /**
     * @param size    size in px for a wrap_content layout; an exact layout size wins
     * @param padding gap in px between the view edge and the disc
     */
    public void setDefaultSize(int size, int padding) {
        this.defaultSize = size;
        this.padding = padding;
        updateGeometry(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public void setListener(JoystickTouchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the handle back in the centre. It does not call the listener.
     */
    public void resetView() {
        handleX = 0;
        handleY = 0;
        inDeadZone = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (defaultSize > 0) {
            int width = resolveSize(defaultSize, widthMeasureSpec);
            int height = resolveSize(defaultSize, heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGeometry(w, h);
    }

    private void updateGeometry(int w, int h) {
        centerX = w / 2f;
        centerY = h / 2f;
        discRadius = Math.max(0, Math.min(w, h) / 2f - padding);
        handleRadius = discRadius / 3f;
    }

    /**
     * Largest distance of the handle centre from the disc centre.
     */
    private float maxOffset() {
        return discRadius - handleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int resId = model.getBgResId();
        if (resId != bgDrawableResId) {
            bgDrawableResId = resId;
            bgDrawable = resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null;
        }
        if (bgDrawable != null) {
            bgDrawable.setBounds((int) (centerX - discRadius), (int) (centerY - discRadius),
                    (int) (centerX + discRadius), (int) (centerY + discRadius));
            bgDrawable.draw(canvas);
        } else {
            canvas.drawCircle(centerX, centerY, discRadius, discPaint);
        }
        canvas.drawCircle(centerX + handleX, centerY + handleY, handleRadius, handlePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The list or pager around the joystick must not take the drag over.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                inDeadZone = true;
                if (listener != null) {
                    listener.onActionDown();
                }
                moveHandle(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveHandle(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onActionUp();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveHandle(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float max = maxOffset();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // The handle stays on the disc: a finger outside it pulls the handle to the rim.
        if (distance > max && distance > 0) {
            dx = dx / distance * max;
            dy = dy / distance * max;
            distance = max;
        }
        handleX = dx;
        handleY = dy;
        invalidate();

        if (max <= 0) {
            return;
        }
        if (distance < max * DEAD_ZONE) {
            if (!inDeadZone) {
                inDeadZone = true;
                if (listener != null) {
                    listener.onReset();
                }
            }
            return;
        }
        inDeadZone = false;
        if (listener != null) {
            // Screen y grows downwards, the listener's y grows upwards.
            listener.onTouch(dx / max, -dy / max);
        }
    }
}
