/*
 * Lets the user shape a four-corner alarm region over a device snapshot by dragging its corners.
 * The corners live in points, in picture pixels rather than view pixels. onDraw stretches the
 * picture to fill the view and multiplies each corner by the view-to-picture scale, and
 * onTouchEvent divides finger positions by the same scale, so the region keeps its place on the
 * picture at any view size. getBitmap reuses drawArea at scale 1 to draw the region onto a copy of
 * the picture, and getPoint hands out copies of the corners.
 */
package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.example.tool.tool.SpUtil;
import com.example.tool.tool.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域入侵的报警区域：设备最近一张画面上画一个四边形，四个角可以拖动。
 * 角的坐标以画面位图的像素计，顺序为左上、右上、右下、左下。
 */
public class AreaView extends View {

    /**
     * Size of the plain picture used when the device has no saved snapshot.
     */
    private static final int DEFAULT_WIDTH = 640;
    /**
     * Without a snapshot, the region is laid out on this 640 x 360 frame, so getPoint then reports
     * corners in that frame.
     */
    private static final int DEFAULT_HEIGHT = 360;

    private Bitmap bgBitmap;
    /**
     * Filled by reSetPoints. drawArea joins the corners in list order and closes the path back to
     * the first.
     */
    private final List<PointF> points = new ArrayList<>();
    /**
     * Refers to one of the PointF objects in points, so setting it moves that corner of the region
     * directly. It is null when no corner is held.
     */
    private PointF dragPoint; //正在拖动的角

    private Paint bitmapPaint;
    private Paint fillPaint;   //区域填充
    private Paint linePaint;   //区域边线
    private Paint pointPaint;  //四个角
    /**
     * These are fields that are reset on each draw, so onDraw allocates no new Rect or Path
     * objects.
     */
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final Path path = new Path();

    /**
     * How near (in view px) a finger must come to a corner to grab it.
     */
    private float touchRadius;

    public AreaView(Context context) {
        super(context);
        initView(context);
    }

    public AreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Equal to 30 dp in pixels, e.g. 90 px at density 3.
        touchRadius = 30 * density;

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // The edge colour with an alpha byte of 40, so the picture shows through the fill.
        fillPaint.setColor(Color.parseColor("#405D9CE9"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#5D9CE9"));

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.WHITE);

        // A picture must exist before reSetPoints runs, because it reads the picture's size.
        // setBackground can replace the picture later.
        bgBitmap = createPlainBitmap();
        reSetPoints();
    }

    private static Bitmap createPlainBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(DEFAULT_WIDTH, DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#333333"));
        return bitmap;
    }

    /**
     * Shows the device's last saved snapshot (the path kept under Utils.getDevSnapKey) behind the
     * region, or a plain dark 640 x 360 picture when there is none. The corners go back to their
     * starting places.
     */
    public void setBackground(String iotId) {
        Bitmap bitmap = null;
        // A missing key or empty path falls through to the plain picture, and so does a file that
        // BitmapFactory cannot decode.
        String path = SpUtil.getString(getContext(), Utils.getDevSnapKey(iotId), "");
        if (!TextUtils.isEmpty(path)) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        // The corners are reset after the swap because they are held in pixels of the previous
        // picture, which may differ in size.
        bgBitmap = bitmap != null ? bitmap : createPlainBitmap();
        reSetPoints();
        invalidate();
    }

    /**
     * Puts the four corners back: a rectangle over the middle half of the picture.
     */
    public void reSet() {
        reSetPoints();
        invalidate();
    }

    /**
     * For the 640 x 360 default this gives corners at (160, 90), (480, 90), (480, 270) and (160,
     * 270).
     */
    private void reSetPoints() {
        float w = bgBitmap.getWidth();
        float h = bgBitmap.getHeight();
        points.clear();
        points.add(new PointF(w / 4, h / 4));         //左上
        points.add(new PointF(w * 3 / 4, h / 4));     //右上
        points.add(new PointF(w * 3 / 4, h * 3 / 4)); //右下
        points.add(new PointF(w / 4, h * 3 / 4));     //左下
    }

    /**
     * The picture with the region drawn on it, at the picture's own size.
     */
    public Bitmap getBitmap() {
        // Drawn at scale 1 because the new bitmap has the picture's own size, so each corner lands
        // on its stored pixel.
        Bitmap bitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bgBitmap, 0, 0, bitmapPaint);
        drawArea(canvas, 1f, 1f);
        return bitmap;
    }

    /**
     * Copies of the four corners in picture pixels: left-top, right-top, right-bottom,
     * left-bottom.
     */
    public List<PointF> getPoint() {
        List<PointF> list = new ArrayList<>();
        for (PointF point : points) {
            list.add(new PointF(point.x, point.y));
        }
        return list;
    }

    public int getBitmapWidth() {
        return bgBitmap.getWidth();
    }

    public int getBitmapHeight() {
        return bgBitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero width or height means the view has not been laid out yet, and the scale factors
        // would be zero.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        //画面拉伸铺满视图
        srcRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
        dstRect.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bgBitmap, srcRect, dstRect, bitmapPaint);
        // The x and y scales differ with the stretch, e.g. a 640 x 360 picture in a 1080 x 540
        // view gives 1.6875 and 1.5.
        drawArea(canvas, (float) getWidth() / bgBitmap.getWidth(), (float) getHeight() / bgBitmap.getHeight());
    }

    /**
     * Draws the region with picture coordinates multiplied by scaleX and scaleY.
     */
    private void drawArea(Canvas canvas, float scaleX, float scaleY) {
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i).x * scaleX;
            float y = points.get(i).y * scaleY;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, linePaint);
        // The dot radius is three times the edge width. It is in view pixels on screen and in
        // picture pixels in getBitmap, whatever the scale.
        float radius = linePaint.getStrokeWidth() * 3;
        for (PointF point : points) {
            canvas.drawCircle(point.x * scaleX, point.y * scaleY, radius, pointPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        float scaleX = (float) getWidth() / bgBitmap.getWidth();
        float scaleY = (float) getHeight() / bgBitmap.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPoint = null;
                // Starting at touchRadius and narrowing to each closer match picks the nearest
                // corner within reach. On a tie, the later corner in the list wins.
                float nearest = touchRadius;
                for (PointF point : points) {
                    float distance = (float) Math.hypot(point.x * scaleX - event.getX(), point.y * scaleY - event.getY());
                    if (distance <= nearest) {
                        nearest = distance;
                        dragPoint = point;
                    }
                }
                if (dragPoint == null) {
                    // Returning false on a miss means this view receives no MOVE or UP events for
                    // that gesture, so the touch goes elsewhere.
                    return false;
                }
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking the gesture over while a corner is
                    // being dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragPoint != null) {
                    //防止越出画面
                    float x = Math.max(0, Math.min(getWidth(), event.getX())) / scaleX;
                    float y = Math.max(0, Math.min(getHeight(), event.getY())) / scaleY;
                    dragPoint.set(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the corner. The region keeps its last shape until setBackground or
                // reSet is called.
                dragPoint = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
