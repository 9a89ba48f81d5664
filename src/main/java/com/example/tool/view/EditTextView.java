/*
 * Sets up a text box for several lines, with the text starting at the top-left corner instead of
 * the centre and with line breaks allowed.
 */
package com.example.tool.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行输入框：文字从左上角开始，可换行。
 */
public class EditTextView extends AppCompatEditText {

    public EditTextView(Context context) {
        super(context);
        initView();
    }

    public EditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.TOP | Gravity.START);
        // With the multi-line flag, Enter on the soft keyboard inserts a line break instead of
        // finishing input.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setSingleLine(false);
    }
}
