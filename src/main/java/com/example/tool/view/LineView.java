/*
 * Shows a device picture with a line on top whose two ends the user can drag. Two stacked
 * ImageViews are used: the lower holds the picture and the upper shows a bitmap that draw()
 * repaints whenever an end, the arrow side or the shown state changes. Touches are scaled from the
 * view's size into bitmap coordinates, so the line stays on the same part of the picture at any
 * view size. SaveBitmap draws the picture and the line bitmap into one PNG. Drawing into and
 * copying from the line bitmap share the view's lock.
 */
package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 越线侦测的警戒线：设备画面上一条两端可拖动的线，线中间的箭头表示报警方向。
 * 线画在 1024 x 576 的位图上，端点坐标也在这个坐标系里。
 */
public class LineView extends FrameLayout {

    /**
     * Both ImageViews use FIT_XY, so this space is stretched over the whole view.
     */
    private static final int BITMAP_WIDTH = 1024;
    private static final int BITMAP_HEIGHT = 576;
    /**
     * How near (in bitmap px) a finger must come to an end to grab it.
     */
    private static final float TOUCH_RADIUS = 80f;

    /**
     * The file name SaveBitmap falls back to when it is given null.
     */
    private String iotId;

    private ImageView pic;       //设备画面
    private ImageView lineImage; //警戒线
    /**
     * Holds only the line, arrow and end dots on a transparent background; canvas draws into it
     * and lineImage shows it, so lineImage must be invalidated after each change.
     */
    private Bitmap trailBitmap;
    private Canvas canvas;

    private Paint linePaint;  //画笔
    private Paint pointPaint;

    /**
     * getSp and getEp hand out these same objects and dragPoint points at one of them; they are
     * changed in place and never replaced, so a caller always reads the current positions.
     */
    private final PointF sp = new PointF(); //起点
    private final PointF ep = new PointF(); //终点
    /**
     * Null between touches, or when ACTION_DOWN landed away from both ends; ACTION_MOVE then does
     * nothing.
     */
    private PointF dragPoint;               //正在拖动的端点

    /**
     * 180 or 0: which side of the line the arrow points to. display() resets it to 180.
     */
    private int direction = 180;
    /**
     * False after hide(): draw() then leaves the bitmap empty and onTouchEvent passes touches on.
     */
    private boolean isShow = true;

    public LineView(Context context) {
        super(context);
        initView(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        pic = new ImageView(context);
        pic.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(pic, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // ARGB_8888 keeps alpha, so the picture shows through wherever nothing is drawn.
        trailBitmap = Bitmap.createBitmap(BITMAP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(trailBitmap);
        lineImage = new ImageView(context);
        lineImage.setScaleType(ImageView.ScaleType.FIT_XY);
        lineImage.setImageBitmap(trailBitmap);
        addView(lineImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FF3B30"));
        linePaint.setStrokeWidth(6f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);

        // Points are set before the first draw, so the line shows at once.
        resetPoints();
        draw();
    }

    /**
     * The view that shows the device picture, e.g. for Glide to load into.
     */
    public ImageView getPic() {
        return pic;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    /**
     * The live start point in the 1024 x 576 space; it changes as the user drags.
     */
    public PointF getSp() {
        return sp;
    }

    /**
     * The live end point in the 1024 x 576 space.
     */
    public PointF getEp() {
        return ep;
    }

    /**
     * Turns the arrow to the other side of the line.
     */
    public void changeDirection() {
        // Toggles between 180 and 0.
        direction = (direction + 180) % 360;
        draw();
    }

    //警戒线隐藏
    public synchronized void hide() {
        isShow = false;
        // CLEAR wipes every pixel to transparent; drawing TRANSPARENT in the default mode would
        // change nothing.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        lineImage.invalidate();
    }

    //警戒线显示：回到初始位置和方向
    public void display() {
        isShow = true;
        direction = 180;
        resetPoints();
        draw();
    }

    /**
     * Writes the picture with the line on it as a 1024 x 576 PNG to
     * files/crossline/&lt;iotId&gt;.png (the id set by setIotId when iotId is null). May run off the
     * UI thread.
     */
    public void SaveBitmap(String iotId) {
        String id = iotId != null ? iotId : this.iotId;
        Bitmap bitmap = Bitmap.createBitmap(BITMAP_WIDTH, BITMAP_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas out = new Canvas(bitmap);
        out.drawColor(Color.BLACK);
        Drawable shown = pic.getDrawable();
        // A new Drawable from the constant state can be given other bounds without touching the
        // one pic shows; without a constant state the shown one is used and its bounds are put
        // back afterwards.
        Drawable.ConstantState state = shown != null ? shown.getConstantState() : null;
        Drawable drawable = state != null ? state.newDrawable() : shown;
        if (drawable != null) {
            Rect bounds = drawable.copyBounds();
            // Stretched over the whole bitmap, as FIT_XY does on screen.
            drawable.setBounds(0, 0, BITMAP_WIDTH, BITMAP_HEIGHT);
            drawable.draw(out);
            drawable.setBounds(bounds);
        }
        // Same lock as draw() and hide(), so the line is not copied halfway through a redraw.
        synchronized (this) {
            out.drawBitmap(trailBitmap, 0, 0, null);
        }
        File dir = new File(getContext().getFilesDir(), "crossline");
        FileOutputStream output = null;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            output = new FileOutputStream(new File(dir, id + ".png"));
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
        } catch (Exception e) {
            Log.e("越线", "保存警戒线图片失败", e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
            // The bitmap is local to this call, so its pixel memory is released here.
            bitmap.recycle();
        }
    }

    private void resetPoints() {
        //默认一条横在画面中间的线
        sp.set(BITMAP_WIDTH / 4f, BITMAP_HEIGHT / 2f);
        // The default line runs from (256, 288) to (768, 288).
        ep.set(BITMAP_WIDTH * 3 / 4f, BITMAP_HEIGHT / 2f);
    }

    private synchronized void draw() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (isShow) {
            canvas.drawLine(sp.x, sp.y, ep.x, ep.y, linePaint);
            canvas.drawCircle(sp.x, sp.y, 16f, pointPaint);
            canvas.drawCircle(ep.x, ep.y, 16f, pointPaint);
            drawArrow();
        }
        lineImage.invalidate();
    }

    /**
     * An arrow from the middle of the line, at right angles to it, on the side given by direction.
     */
    private void drawArrow() {
        float dx = ep.x - sp.x;
        float dy = ep.y - sp.y;
        float length = (float) Math.hypot(dx, dy);
        // When both ends are on the same point there is no direction to turn, and dividing by zero
        // is avoided.
        if (length == 0) {
            return;
        }
        float sign = direction == 180 ? 1f : -1f;
        // (-dy, dx) is the line turned a quarter turn, scaled to length 1; sign picks the side.
        // E.g. the default line gives dx 512 and dy 0, so at 180 the normal is (0, 1) and the
        // arrow runs from (512, 288) down to (512, 348).
        float nx = -dy / length * sign;
        float ny = dx / length * sign;
        float mx = (sp.x + ep.x) / 2;
        float my = (sp.y + ep.y) / 2;
        float tipX = mx + nx * 60f;
        float tipY = my + ny * 60f;
        canvas.drawLine(mx, my, tipX, tipY, linePaint);
        Path head = new Path();
        head.moveTo(tipX, tipY);
        // Each barb goes 20 px back along the arrow and 14 px to one side, using (ny, -nx), which
        // is at right angles to the arrow.
        head.lineTo(tipX - nx * 20f + ny * 14f, tipY - ny * 20f - nx * 14f);
        head.moveTo(tipX, tipY);
        head.lineTo(tipX - nx * 20f - ny * 14f, tipY - ny * 20f + nx * 14f);
        canvas.drawPath(head, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero size would divide by zero in the scaling below.
        if (!isShow || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        //手指位置换算到位图坐标
        float x = event.getX() * BITMAP_WIDTH / getWidth();
        // E.g. in a 512 x 288 view, a touch at (100, 50) maps to (200, 100).
        float y = event.getY() * BITMAP_HEIGHT / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = (float) Math.hypot(x - sp.x, y - sp.y);
                float toEnd = (float) Math.hypot(x - ep.x, y - ep.y);
                if (Math.min(toStart, toEnd) > TOUCH_RADIUS) {
                    dragPoint = null;
                    // Returning false on ACTION_DOWN means the rest of this gesture is not sent to
                    // this view.
                    return false;
                }
                // A tie goes to the start point.
                dragPoint = toStart <= toEnd ? sp : ep;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragPoint != null) {
                    //防止越出画面
                    dragPoint.set(Math.max(0, Math.min(BITMAP_WIDTH, x)), Math.max(0, Math.min(BITMAP_HEIGHT, y)));
                    draw();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag, so a later ACTION_MOVE can't move a point.
                dragPoint = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
