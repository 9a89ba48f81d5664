package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 回放时间轴：一天（0 到 86399 秒）的刻度尺，录像时段画成色块，中间的竖线是当前时间。
 * 手指左右拖动改变当前时间，拖动后松手时若停在录像时段内就回调 onTimeSelected，否则回调 seekError。
 * 所有时间都是当天零点起的秒数。
 */
public class TimeRulerView extends View {

    private static final int MAX_TIME = 24 * 3600 - 1;

    /**
     * Width of one hour on the ruler in dp, so a 360 dp wide screen shows three hours.
     */
    private static final float HOUR_WIDTH_DP = 120f;

    //录像时段颜色：0 普通录像，1 报警录像
    private static final int COLOR_NORMAL = Color.parseColor("#805D9CE9");
    private static final int COLOR_ALARM = Color.parseColor("#80FF6A3D");

    /**
     * A recorded span in seconds of the day. Public fields and a no-argument constructor, because
     * the list travels between screens as JSON.
     */
    public static class TimePart implements Serializable {
        public int startTime;
        public int endTime;
        /**
         * 1 for an alarm recording, 0 for any other.
         */
        public int timeColor;
    }

    public interface OnTimeChangedListener {

        /**
         * The time under the centre line while the user drags the ruler.
         */
        void onTimeChanged(int currentSeconds);

        /**
         * The user let go over a recorded span at this time.
         */
        void onTimeSelected(int selectedSeconds);

        /**
         * The user let go where there is no recording.
         */
        void seekError();
    }

    public interface OnTouchStateChangeListener {
        void onTouch(boolean isTouching);
    }

    /**
     * True while a finger drags the ruler. Callers leave the time alone meanwhile.
     */
    public boolean isMoving = false;

    private int currentTime = 0;
    private final List<TimePart> timePartList = new ArrayList<>();

    private OnTimeChangedListener onTimeChangedListener;
    private OnTouchStateChangeListener onTouchStateChangeListener;

    private Paint linePaint;   //刻度
    private Paint textPaint;   //刻度文字
    private Paint partPaint;   //录像时段
    private Paint centerPaint; //中线

    private float pxPerSecond;
    private float lastX;
    /**
     * Whether the current touch has changed the time; a plain tap selects nothing.
     */
    private boolean moved;

    public TimeRulerView(Context context) {
        super(context);
        initView(context);
    }

    public TimeRulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        pxPerSecond = dp2px(context, HOUR_WIDTH_DP) / 3600f;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(dp2px(context, 1));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);

        partPaint = new Paint();
        partPaint.setStyle(Paint.Style.FILL);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.parseColor("#5D9CE9"));
        centerPaint.setStrokeWidth(dp2px(context, 2));
    }

    private static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Minutes and seconds, e.g. 75 gives "01:15" and 3725 gives "62:05".
     */
    public static String formatTimeMMss(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Hours, minutes and seconds, e.g. 3725 gives "01:02:05".
     */
    public static String formatTimeHHmmss(int seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    public void setOnTouchStateChangeListener(OnTouchStateChangeListener onTouchStateChangeListener) {
        this.onTouchStateChangeListener = onTouchStateChangeListener;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * Moves the ruler so this time is under the centre line; kept within the day. Ignored while
     * the user drags the ruler. The listener is not called.
     */
    public void setCurrentTime(int seconds) {
        if (isMoving) {
            return;
        }
        currentTime = clampTime(seconds);
        invalidate();
    }

    public void clearTimePartList() {
        timePartList.clear();
        invalidate();
    }

    /**
     * Shows these spans (a copy of the list is kept) and brings the start of the earliest one under
     * the centre line. An empty or null list leaves the time as it is.
     */
    public void setTimePartListAndBackCenter(List<TimePart> timeParts) {
        timePartList.clear();
        if (timeParts != null) {
            timePartList.addAll(timeParts);
        }
        if (!timePartList.isEmpty()) {
            int earliest = timePartList.get(0).startTime;
            for (TimePart part : timePartList) {
                earliest = Math.min(earliest, part.startTime);
            }
            currentTime = clampTime(earliest);
        }
        invalidate();
    }

    private static int clampTime(int seconds) {
        return Math.max(0, Math.min(MAX_TIME, seconds));
    }

    private boolean isInTimePart(int seconds) {
        for (TimePart part : timePartList) {
            if (seconds >= part.startTime && seconds <= part.endTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;

        //录像时段
        for (TimePart part : timePartList) {
            float left = centerX + (part.startTime - currentTime) * pxPerSecond;
            float right = centerX + (part.endTime - currentTime) * pxPerSecond;
            if (right < 0 || left > width) {
                continue;
            }
            partPaint.setColor(part.timeColor == 1 ? COLOR_ALARM : COLOR_NORMAL);
            canvas.drawRect(Math.max(0, left), 0, Math.min(width, right), height, partPaint);
        }

        // Ticks every 10 minutes, long ones with a label on the hour; only those on screen.
        int step = 600;
        int firstTime = (int) (currentTime - centerX / pxPerSecond);
        int first = Math.max(0, firstTime - firstTime % step);
        int lastTime = (int) (currentTime + (width - centerX) / pxPerSecond);
        float textY = height - textPaint.getTextSize() / 2;
        for (int t = first; t <= Math.min(lastTime, MAX_TIME + 1); t += step) {
            float x = centerX + (t - currentTime) * pxPerSecond;
            boolean hour = t % 3600 == 0;
            float lineHeight = hour ? height / 3f : height / 6f;
            canvas.drawLine(x, 0, x, lineHeight, linePaint);
            if (hour) {
                canvas.drawText(String.format(Locale.getDefault(), "%02d:00", t / 3600), x, textY, textPaint);
            }
        }
        canvas.drawLine(0, 0, width, 0, linePaint);

        //中线
        canvas.drawLine(centerX, 0, centerX, height, centerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                isMoving = true;
                moved = false;
                lastX = event.getX();
                if (onTouchStateChangeListener != null) {
                    onTouchStateChangeListener.onTouch(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                int seconds = Math.round(dx / pxPerSecond);
                if (seconds != 0) {
                    // Dragging to the right brings earlier times under the centre line.
                    lastX += seconds * pxPerSecond;
                    int time = clampTime(currentTime - seconds);
                    if (time != currentTime) {
                        currentTime = time;
                        moved = true;
                        invalidate();
                        if (onTimeChangedListener != null) {
                            onTimeChangedListener.onTimeChanged(currentTime);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                if (onTouchStateChangeListener != null) {
                    onTouchStateChangeListener.onTouch(false);
                }
                if (moved && onTimeChangedListener != null) {
                    if (isInTimePart(currentTime)) {
                        onTimeChangedListener.onTimeSelected(currentTime);
                    } else {
                        onTimeChangedListener.seekError();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
