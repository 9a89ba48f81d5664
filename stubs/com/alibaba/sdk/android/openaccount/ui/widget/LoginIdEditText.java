// Stand-in for the OpenAccount SDK UI: the account field of the sign-in screen.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class LoginIdEditText extends LinearLayout {

    private final InputBoxWithClear inputBoxWithClear;

    public LoginIdEditText(Context context) {
        this(context, null);
    }

    public LoginIdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputBoxWithClear = new InputBoxWithClear(context);
        inputBoxWithClear.getEditText().setHint("请输入账号");
        addView(inputBoxWithClear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public InputBoxWithClear getInputBoxWithClear() {
        return inputBoxWithClear;
    }

    public EditText getEditText() {
        return inputBoxWithClear.getEditText();
    }
}
