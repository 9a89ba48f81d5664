package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.ViewParent;

/**
 * 可缩放的视频画面：双指缩放、放大后拖动、双击在 1 倍和 2 倍之间切换，以及按钮逐级放大缩小。
 * 缩放只改变画面的显示变换，不改变视图大小。
 */
public class ZoomableTextureView extends TextureView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    /**
     * One addZoom / reduceZoom step.
     */
    private static final float ZOOM_STEP = 0.1f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix transformMatrix = new Matrix();
    /**
     * Read by callers from other threads (the zoom buttons' timer), hence volatile.
     */
    private volatile float scale = MIN_SCALE;
    //放大后的平移量，单位 px
    private float transX = 0f;
    private float transY = 0f;

    private boolean isDisableZoom = false;

    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private OnZoomableTextureListener onZoomableTextureListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnZoomableTextureListener {

        /**
         * Called on the UI thread after every change of the zoom, with the new scale (1 = none).
         */
        void onScaleChanged(ZoomableTextureView zoomableTextureView, float newScaleRatio);

        /**
         * Return true when handled; false lets the view switch between 1x and 2x.
         */
        boolean onDoubleTap(ZoomableTextureView zoomableTextureView, MotionEvent e);

        /**
         * A confirmed single tap. The view's click listener runs after this, whatever it returns.
         */
        boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent e);

        void onLongPress(ZoomableTextureView zoomableTextureView, MotionEvent e);
    }

    public ZoomableTextureView(Context context) {
        super(context);
        initView(context);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (isDisableZoom) {
                    return false;
                }
                disallowParentIntercept();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (isDisableZoom) {
                    return false;
                }
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging moves the picture only while it is zoomed in.
                if (scale <= MIN_SCALE || scaleGestureDetector.isInProgress()) {
                    return false;
                }
                transX -= distanceX;
                transY -= distanceY;
                clampTranslation();
                applyTransform();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onZoomableTextureListener != null) {
                    onZoomableTextureListener.onSingleTapConfirmed(ZoomableTextureView.this, e);
                }
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean handled = onZoomableTextureListener != null
                        && onZoomableTextureListener.onDoubleTap(ZoomableTextureView.this, e);
                if (!handled && !isDisableZoom) {
                    zoomTo(scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onZoomableTextureListener != null) {
                    onZoomableTextureListener.onLongPress(ZoomableTextureView.this, e);
                }
            }
        });
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener onZoomableTextureListener) {
        this.onZoomableTextureListener = onZoomableTextureListener;
    }

    /**
     * true turns off pinch and double-tap zoom (the device zooms instead). Taps still reach the
     * listener, and addZoom / reduceZoom still work.
     */
    public void setIsDisableZoom(boolean isDisableZoom) {
        this.isDisableZoom = isDisableZoom;
    }

    public float getScale() {
        return scale;
    }

    public float getMaxScale() {
        return MAX_SCALE;
    }

    /**
     * The current zoom as a multiple rounded to one decimal, e.g. 1.5 after five addZoom steps.
     */
    public double getTimes() {
        return Math.round(scale * 10) / 10.0;
    }

    /**
     * One step in (0.1x) around the centre, up to getMaxScale(). May be called from any thread;
     * the change is made on the UI thread.
     */
    public void addZoom() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                zoomTo(Math.round((scale + ZOOM_STEP) * 10) / 10f, getWidth() / 2f, getHeight() / 2f);
            }
        });
    }

    /**
     * One step out (0.1x) around the centre, down to 1. May be called from any thread.
     */
    public void reduceZoom() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                zoomTo(Math.round((scale - ZOOM_STEP) * 10) / 10f, getWidth() / 2f, getHeight() / 2f);
            }
        });
    }

    /**
     * Back to 1x with no offset.
     */
    public void reset() {
        boolean changed = scale != MIN_SCALE;
        scale = MIN_SCALE;
        transX = 0f;
        transY = 0f;
        applyTransform();
        if (changed && onZoomableTextureListener != null) {
            onZoomableTextureListener.onScaleChanged(this, scale);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed picture keeps the drag for itself instead of letting the list scroll.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scale > MIN_SCALE) {
            disallowParentIntercept();
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampTranslation();
        applyTransform();
    }

    /**
     * The fixed part of the picture's transform, applied before the zoom. Identity here: the
     * picture fills the view.
     */
    protected void getBaseMatrix(Matrix matrix) {
        matrix.reset();
    }

    /**
     * Rebuilds the transform from the base matrix, the zoom and the offset.
     */
    protected void applyTransform() {
        getBaseMatrix(transformMatrix);
        transformMatrix.postScale(scale, scale);
        transformMatrix.postTranslate(transX, transY);
        setTransform(transformMatrix);
        invalidate();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        if (newScale < MIN_SCALE) {
            newScale = MIN_SCALE;
        } else if (newScale > MAX_SCALE) {
            newScale = MAX_SCALE;
        }
        float oldScale = scale;
        if (newScale == oldScale) {
            return;
        }
        // The point under the focus stays where it is.
        transX = focusX - (focusX - transX) * newScale / oldScale;
        transY = focusY - (focusY - transY) * newScale / oldScale;
        scale = newScale;
        clampTranslation();
        applyTransform();
        if (onZoomableTextureListener != null) {
            onZoomableTextureListener.onScaleChanged(this, scale);
        }
    }

    /**
     * Keeps the zoomed picture covering the whole view: the offset lies between w - w * scale and
     * 0 (and the same for the height).
     */
    private void clampTranslation() {
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        transX = Math.min(0f, Math.max(minX, transX));
        transY = Math.min(0f, Math.max(minY, transY));
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
