/*
 * Lets the pager's swipe paging be switched off at run time. While noScroll is set, both touch
 * hooks return false before ViewPager's own handling runs, so drags never move pages, whereas
 * setCurrentItem does not go through touch and still changes pages.
 */
package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的页面滑动可以关掉：setNoScroll(true) 期间手指滑不动页面，setCurrentItem 照常切页。
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so the pager behaves like a plain ViewPager until setNoScroll(true).
     */
    private boolean noScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While blocked the pager never takes a touch from its pages, so they get every event.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // The event is left unhandled, so it goes back to the parent instead of dragging
            // pages.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
