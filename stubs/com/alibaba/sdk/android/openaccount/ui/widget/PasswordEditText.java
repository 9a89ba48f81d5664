// Stand-in for the OpenAccount SDK UI: the password field of the sign-in screen.
package com.alibaba.sdk.android.openaccount.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PasswordEditText extends LinearLayout {

    private final InputBoxWithClear inputBoxWithClear;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputBoxWithClear = new InputBoxWithClear(context);
        EditText editText = inputBoxWithClear.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint("请输入密码");
        addView(inputBoxWithClear, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public InputBoxWithClear getInputBoxWithClear() {
        return inputBoxWithClear;
    }

    public EditText getEditText() {
        return inputBoxWithClear.getEditText();
    }
}
