/*
 * A bottom action bar with four text buttons (check all, inverse, delete, download) that passes
 * their clicks to one OnClickListener and slides itself in and out vertically. Its height is
 * cached each time its size changes. show and hide animate translationY between 0 and minus that
 * height, so they move the bar only after it has been laid out once. Callers set the listener
 * after construction and change the check-all and delete look as the selection changes.
 */
package com.example.tool.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.tool.R;

public class EditView extends FrameLayout {

    private TextView tvCheckAll;
    private TextView tvInverse;
    private TextView tvDelete;
    private TextView tvDownload;
    /**
     * Last laid-out height in pixels. It is 0 until the first size change, and then show and hide
     * animate a zero distance.
     */
    private int height;

    public EditView(Context context) {
        super(context);
        initView(context);
    }

    public EditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Attaches the layout as children of this view, so the findViewById lookups below search
        // it. Every constructor runs this, so the four fields are set before any public method is
        // called.
        LayoutInflater.from(context).inflate(R.layout.layout_edit_view, this, true);
        tvCheckAll = findViewById(R.id.tv_check_all);
        tvInverse = findViewById(R.id.tv_inverse);
        tvDelete = findViewById(R.id.tv_delete);
        tvDownload = findViewById(R.id.tv_download);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = getHeight();
    }

    /**
     * Each call replaces the previous click handlers on all four buttons. A null listener fails
     * only when a button is tapped.
     */
    public void addOnClickListener(OnClickListener onClickListener) {
        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.OnCheckAllClick(view);
            }
        });
        tvInverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnInverseClick(v);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.OnDeleteClick(v);
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onDownloadClick(v);
            }
        });
    }

    /**
     * true shows the checked icon with white text, and false shows the select-all icon with grey
     * text. The icon sits above the label.
     */
    public void setTvCheckAllDrawable(boolean is){
        tvCheckAll.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(is? R.mipmap.ic_check :R.mipmap.ic_sel_all),
                null,
                null
        );
        tvCheckAll.setTextColor(is?getResources().getColor(R.color.color_white):Color.parseColor("#aeb3c0"));
    }

    public void setTvDeleteDrawable(boolean is){
        tvDelete.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getResources().getDrawable(is? R.mipmap.ic_delete3:R.mipmap.ic_delete2),
                null,
                null
        );
        tvDelete.setTextColor(is? getResources().getColor(R.color.color_white):Color.parseColor("#aeb3c0"));
        // Disabling the button also stops its click from reaching OnDeleteClick, so the false
        // state both greys out delete and blocks it.
        tvDelete.setEnabled(is);
    }

    public void show() {
        // Starts from 0, not from the current offset. For example, a height of 120 animates
        // translationY from 0 to -120 over 300 ms, which lifts the bar by its own height.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -height)
                .setDuration(300);
        objectAnimator.start();

    }

    public void hide() {
        // The reverse of show: it animates from -height back to 0, which returns the bar to its
        // laid-out position.
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(this, "translationY", -height, 0)
                .setDuration(300);
        hideAnimator.start();

    }


    public interface OnClickListener {
        void OnCheckAllClick(View view);

        void OnInverseClick(View view);

        void OnDeleteClick(View view);
        void onDownloadClick(View view);

    }

}
