// Stand-in for date_time_picker (com.loper7): a dialog that picks a date and time and answers the chosen epoch milliseconds.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Views carry tags for finding them: "date_picker", "time_picker", "focus_info", "back_now" and
 * "choose" (the button that answers the listener and closes the dialog).
 */
public class CardDatePickerDialog extends Dialog {

    public interface OnChooseListener {
        Void onChoose(Long millisecond);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private boolean focusDateInfo = true;
        private boolean backNow = true;
        private int themeColor = Color.BLUE;
        private String chooseText = "确定";
        private OnChooseListener onChooseListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder showFocusDateInfo(boolean show) {
            this.focusDateInfo = show;
            return this;
        }

        public Builder showBackNow(boolean show) {
            this.backNow = show;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setOnChoose(String text, OnChooseListener listener) {
            if (text != null) {
                this.chooseText = text;
            }
            this.onChooseListener = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }

    private final Builder builder;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView focusInfo;

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (builder.title != null) {
            setTitle(builder.title);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        focusInfo = new TextView(context);
        focusInfo.setTag("focus_info");
        focusInfo.setGravity(Gravity.CENTER);
        focusInfo.setTextColor(builder.themeColor);
        focusInfo.setVisibility(builder.focusDateInfo ? View.VISIBLE : View.GONE);
        root.addView(focusInfo);

        // The stub builds the picker from the platform DatePicker and TimePicker in a plain
        // Dialog, unlike the library, whose card dialog uses its own wheel-style date and time
        // picker.
        datePicker = new DatePicker(context);
        datePicker.setTag("date_picker");
        root.addView(datePicker);

        timePicker = new TimePicker(context);
        timePicker.setTag("time_picker");
        timePicker.setIs24HourView(true);
        root.addView(timePicker);

        setToNow();
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                (view, year, monthOfYear, dayOfMonth) -> updateFocusInfo());
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> updateFocusInfo());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        Button backNow = new Button(context);
        backNow.setTag("back_now");
        backNow.setText("回到现在");
        backNow.setVisibility(builder.backNow ? View.VISIBLE : View.GONE);
        backNow.setOnClickListener(v -> setToNow());
        buttons.addView(backNow);

        Button choose = new Button(context);
        choose.setTag("choose");
        choose.setText(builder.chooseText);
        choose.setTextColor(builder.themeColor);
        choose.setOnClickListener(v -> {
            long millis = getChosenMillis();
            dismiss();
            if (builder.onChooseListener != null) {
                builder.onChooseListener.onChoose(millis);
            }
        });
        buttons.addView(choose);
        root.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFocusInfo();
    }

    @SuppressWarnings("deprecation")
    private void setToNow() {
        Calendar now = Calendar.getInstance();
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
    }

    @SuppressWarnings("deprecation")
    private long getChosenMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        return c.getTimeInMillis();
    }

    private void updateFocusInfo() {
        if (focusInfo == null || datePicker == null || timePicker == null) {
            return;
        }
        focusInfo.setText(new SimpleDateFormat("yyyy年MM月dd日 HH:mm EEEE", Locale.CHINA).format(getChosenMillis()));
    }
}
