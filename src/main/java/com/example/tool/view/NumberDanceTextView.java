package com.example.tool.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字跳动的 TextView：setNumberText 让显示的整数从当前值逐步变到目标值。
 */
public class NumberDanceTextView extends AppCompatTextView {

    private static final long DEFAULT_DURATION = 500;

    private ValueAnimator animator;
    /**
     * The number last asked for; the next animation starts from what is shown.
     */
    private int shownNumber;

    public NumberDanceTextView(Context context) {
        super(context);
    }

    public NumberDanceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberDanceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts to the number in 500 ms.
     */
    public void setNumberText(String number) {
        setNumberText(number, DEFAULT_DURATION);
    }

    /**
     * Counts from the number shown now to this one over duration ms, e.g. "0" to "33" in 2000 ms.
     * Text that is not a whole number is shown as it is, at once.
     */
    public void setNumberText(String number, long duration) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        int target;
        try {
            target = Integer.parseInt(number.trim());
        } catch (Exception e) {
            setText(number);
            return;
        }
        int start = readShownNumber();
        if (start == target || duration <= 0) {
            shownNumber = target;
            setText(String.valueOf(target));
            return;
        }
        animator = ValueAnimator.ofInt(start, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownNumber = (int) animation.getAnimatedValue();
                setText(String.valueOf(shownNumber));
            }
        });
        animator.start();
    }

    /**
     * The whole number the text shows now (digits only, so "0%" reads 0), or the last value set.
     */
    private int readShownNumber() {
        String digits = getText().toString().replaceAll("[^0-9-]", "");
        try {
            return Integer.parseInt(digits);
        } catch (Exception e) {
            return shownNumber;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
