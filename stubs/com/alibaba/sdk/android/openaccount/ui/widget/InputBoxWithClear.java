// Stand-in for the OpenAccount SDK UI: a text box with a clear button and an optional country-code prefix.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputBoxWithClear extends LinearLayout {

    /** Request code of the country selector opened from the country-code prefix. */
    public static final int REQUEST_COUNTRY = 1101;

    private final TextView countryCodeView;
    private final EditText editText;
    private final TextView clearView;

    public InputBoxWithClear(Context context) {
        this(context, null);
    }

    public InputBoxWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        countryCodeView = new TextView(context);
        countryCodeView.setText("+86");
        countryCodeView.setVisibility(GONE);
        addView(countryCodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearView = new TextView(context);
        clearView.setText("×");
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(v -> editText.setText(""));
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Phone mode shows the country code in front of the box; tapping it opens selectorClass (when
     * set) for a result with request code REQUEST_COUNTRY, which the screen hands to
     * setCountryCode. Other modes hide it.
     */
    public void setSupportForeignMobile(final Activity activity, final Class<?> selectorClass, boolean support) {
        countryCodeView.setVisibility(support ? VISIBLE : GONE);
        if (support && activity != null && selectorClass != null) {
            countryCodeView.setOnClickListener(v -> activity.startActivityForResult(new Intent(activity, selectorClass), REQUEST_COUNTRY));
        } else {
            countryCodeView.setOnClickListener(null);
        }
    }

    /**
     * Shows the picked dialing code (without "+", e.g. "852") in front of the box.
     */
    public void setCountryCode(String code) {
        if (code != null && !code.isEmpty()) {
            countryCodeView.setText("+" + code);
        }
    }
}
