/*
 * A text view that draws a line under the part of its text that follows a fixed prefix string. On
 * each draw it lays out the prefix alone, and the prefix plus a suffix, at 16sp across the canvas
 * width. It then draws a 3-pixel line along the bottom of each combined-text line, from where the
 * prefix ends to where that line ends. The sp2px helpers round the display's scaled density up to
 * a fixed step before converting.
 */
package com.example.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.tool.R;

public class LineTextView extends AppCompatTextView {
    private TextPaint tp = new TextPaint();

    public static int sp2px(Context context,
                            float spValue) {
        final float scale = getScale(context);
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 16sp at scale 3
        // gives 16*3+0.5 = 48.5, which becomes 48 px.
        return (int) (spValue * scale + 0.5f);
    }

    private static float getScale(Context context) {
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        return findScale(density);
    }
    private static float findScale(float density) {
        // Rounds density up to 1, 1.5, 2 or 3, and leaves values above 3 unchanged. For example,
        // 2.625 becomes 3 and 3.5 stays 3.5.
        if (density <= 1) {
            density = 1f;
        } else if (density <= 1.5) {
            density = 1.5f;
        } else if (density <= 2) {
            density = 2f;
        } else if (density <= 3) {
            density = 3f;
        }
        return density;
    }
    public LineTextView(Context context) {
        super(context);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private Paint paint = new Paint();
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        tp.setColor(getTextColors().getDefaultColor());
        tp.setStyle(Paint.Style.FILL);
        // Line positions are measured at this size, not at the view's own text size, so they match
        // the drawn text only when the two sizes agree.
        tp.setTextSize(sp2px(getContext(),16));
        String text1 = getResources().getString(R.string.location_failed);
        String text2 = getResources().getString(R.string.location_failed);
        text2+=getResources().getString(R.string.location_failed_again);
        StaticLayout textLayout1 = new StaticLayout(text1,tp,canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
        StaticLayout textLayout2 = new StaticLayout(text2,tp,canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
        int rows = textLayout1.getLineCount();
        int nums = getLineCount();
        paint.setColor(getTextColors().getDefaultColor());
        paint.setStrokeWidth(3);
        // Starts on the prefix's last line and stops at whichever is smaller: the view's own line
        // count or the combined layout's line count.
        for(int i=rows-1; i<nums && i<textLayout2.getLineCount(); i++) {
            // On the first underlined line, x starts where the prefix ends, and later lines start
            // at 0. y is the bottom of line i; for example, a line height of 40 with i=1 gives
            // y=80.
            canvas.drawLine(i == (rows - 1) ? textLayout1.getLineWidth(rows - 1) : 0, getLineHeight() * (i + 1),
                    textLayout2.getLineWidth(i), getLineHeight() * (i + 1), paint
            );
        }
    }
}
