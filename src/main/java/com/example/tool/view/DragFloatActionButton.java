/*
 * Makes an image view draggable. A touch that moves further than the system touch slop drags the
 * view, held inside its parent; one let go before that counts as a click. ACTION_DOWN records
 * where the finger and the view were, and each ACTION_MOVE places the view at that start plus the
 * finger's offset since then.
 */
package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮按钮：手指拖动时跟着移动（不出父布局），没拖动的点按才算点击。
 */
public class DragFloatActionButton extends AppCompatImageView {

    /**
     * Raw screen coordinates are used because the view moves under the finger, so coordinates
     * relative to the view would shift with every move.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's position at ACTION_DOWN, as getX/getY give it (translation included).
     */
    private float startX;
    private float startY;
    /**
     * Set once the finger passes touchSlop and kept until the next ACTION_DOWN, so ACTION_UP skips
     * the click.
     */
    private boolean isDrag;
    private int touchSlop;

    public DragFloatActionButton(Context context) {
        super(context);
        initView(context);
    }

    public DragFloatActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragFloatActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                setPressed(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture for itself.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // E.g. with a slop of 16 px, dx 10 and dy 12 give about 15.6 and stay a tap, while
                // dx 12 and dy 12 give about 17 and start the drag.
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                return true;
            // A cancelled gesture never clicks.
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the button, kept wholly inside its parent.
     */
    private void moveTo(float x, float y) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // E.g. a 1080 px wide parent and a 150 px button allow x from 0 to 930; if the parent
            // is narrower than the button, the outer max pins x at 0.
            x = Math.max(0, Math.min(parent.getWidth() - getWidth(), x));
            y = Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
        }
        setX(x);
        setY(y);
    }
}
