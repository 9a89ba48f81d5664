// Stand-in for CalendarView (com.haibin): a month grid with a selectable range, marked (scheme) days and swipes between months.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Each day cell is a TextView tagged with its day as yyyyMMdd (Calendar.toString()). Tapping a day
 * in range selects it; tapping one out of range reports onCalendarOutOfRange. A horizontal swipe
 * shows the next or previous month.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SCHEME_COLOR = 0xFF40db25;
    private static final int SELECTED_COLOR = 0x3340db25;

    private final LinearLayout grid;
    private final TextView[] cells = new TextView[42];
    /** The day each cell shows; null for the blank cells around the month. */
    private final Calendar[] cellDays = new Calendar[42];
    private final GestureDetector gestureDetector;

    private OnMonthChangeListener onMonthChangeListener;
    private OnCalendarSelectListener onCalendarSelectListener;

    private int minYear = 1971, minMonth = 1, minDay = 1;
    private int maxYear = 2055, maxMonth = 12, maxDay = 31;

    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        int cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> onCellClick(cellDays[index]));
                cells[index] = cell;
                line.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            grid.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Months change only on a horizontal fling of at least 50 px that stays within the range's
        // months, unlike the library, which pages months in a ViewPager that follows the drag.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < 50) {
                    return false;
                }
                int step = dx < 0 ? 1 : -1;
                int month = shownMonth + step;
                int year = shownYear;
                if (month > 12) {
                    month = 1;
                    year++;
                } else if (month < 1) {
                    month = 12;
                    year--;
                }
                if (monthKey(year, month) < monthKey(minYear, minMonth)
                        || monthKey(year, month) > monthKey(maxYear, maxMonth)) {
                    return false;
                }
                showMonth(year, month);
                return true;
            }
        });

        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        render();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    /**
     * Days before the min day or after the max day cannot be selected.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        this.minYear = minYear;
        this.minMonth = minYearMonth;
        this.minDay = minYearDay;
        this.maxYear = maxYear;
        this.maxMonth = maxYearMonth;
        this.maxDay = maxYearDay;
        render();
    }

    /**
     * Shows the month of that day and selects it (reported with isClick false) when it is in range.
     */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = create(year, month, day);
        showMonth(year, month);
        if (isInRange(calendar)) {
            selected = calendar;
            render();
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarSelect(calendar, false);
            }
        }
    }

    /**
     * Marks the days of the map (keyed by Calendar.toString()); null clears every mark.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                if (calendar != null) {
                    schemes.put(calendar.toString(), calendar);
                }
            }
        }
        render();
    }

    private void onCellClick(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        if (!isInRange(calendar)) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        render();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        render();
        if (changed && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void render() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int firstWeekday = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - firstWeekday + 1;
            if (day < 1 || day > daysInMonth) {
                cell.setText("");
                cell.setTag(null);
                cellDays[i] = null;
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setVisibility(INVISIBLE);
                continue;
            }
            Calendar calendar = create(shownYear, shownMonth, day);
            cell.setVisibility(VISIBLE);
            cell.setText(String.valueOf(day));
            cell.setTag(calendar.toString());
            cellDays[i] = calendar;
            boolean scheme = schemes.containsKey(calendar.toString());
            cell.setTypeface(null, scheme ? Typeface.BOLD : Typeface.NORMAL);
            if (!isInRange(calendar)) {
                cell.setTextColor(Color.LTGRAY);
            } else {
                cell.setTextColor(scheme ? SCHEME_COLOR : Color.DKGRAY);
            }
            cell.setBackgroundColor(calendar.equals(selected) ? SELECTED_COLOR : Color.TRANSPARENT);
        }
    }

    private boolean isInRange(Calendar calendar) {
        int key = dayKey(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return key >= dayKey(minYear, minMonth, minDay) && key <= dayKey(maxYear, maxMonth, maxDay);
    }

    private static int monthKey(int year, int month) {
        return year * 100 + month;
    }

    private static int dayKey(int year, int month, int day) {
        return (year * 100 + month) * 100 + day;
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
