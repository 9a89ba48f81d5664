/*
 * A settings-style row that inflates a title, a description, right-hand text, an enter icon, an
 * emphasis label, a divider and a slot for an extra right view, and offers setters for each. Only
 * the two-argument constructor reads XML attributes, and it applies them through the same public
 * setters that callers use later. The other constructors only inflate the layout and look up the
 * children. The right slot remembers the last view added, so hasRightView and getRightView can
 * report it. Setters act on the current child references, so swapping one with setTvTitle or a
 * similar setter redirects later calls.
 */
package com.example.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.tool.R;

public class ItemView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvRight;
    private ImageView ivEnter;
    private TextView important_text;
    private View line;
    private CopyListener copyListener;
    private FrameLayout flRgihtView;
    /**
     * The most recently added right-slot view, or null before any addRightView call. Views added
     * earlier stay in the slot but are no longer tracked.
     */
    private View mRightView;

    public ItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The array can be recycled before inflating because every value is copied into a local
        // first.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView);

        String titleText = typedArray.getString(R.styleable.ItemView_title_text);
        String descText = typedArray.getString(R.styleable.ItemView_desc_text);
        String rightText = typedArray.getString(R.styleable.ItemView_right_text1);
        // Colours are read as resource ids with a default of 0, which the colour setters treat as
        // keeping the layout's own colour.
        int descTextColor = typedArray.getResourceId(R.styleable.ItemView_desc_text_color, 0);
        int titleTextColor = typedArray.getResourceId(R.styleable.ItemView_title_text_color, 0);
        int rightTextColor = typedArray.getResourceId(R.styleable.ItemView_right_text_color, 0);
        boolean isHideEnter = typedArray.getBoolean(R.styleable.ItemView_hide_enter, false);
        boolean isHideDesc = typedArray.getBoolean(R.styleable.ItemView_hide_desc, false);
        // The divider defaults to shown, so only an explicit false changes it.
        boolean isLineShow = typedArray.getBoolean(R.styleable.ItemView_line_show, true);
        boolean isImportantTextShow = typedArray.getBoolean(R.styleable.ItemView_important_show, false);

        typedArray.recycle();

        init(context, titleText, descText, rightText, descTextColor, titleTextColor, rightTextColor,
                isHideEnter, isHideDesc, isLineShow, isImportantTextShow
        );
    }

    public ItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No attributes are read here, so the row shows whatever the inflated layout defines.
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_item_view, this, true);
        tvTitle = findViewById(R.id.tv_text_title);
        tvDesc = findViewById(R.id.tv_text_desc);
        tvRight = findViewById(R.id.tv_text_right);
        ivEnter = findViewById(R.id.iv_enter);
        flRgihtView = findViewById(R.id.fl_content_right);
        important_text = findViewById(R.id.important_text);
        line = findViewById(R.id.line);
    }

    private void init(Context context, String titleText, String descText, String rightText,
                      int descTxtColorId, int titleTxtColorId, int rightTxtColorId, boolean isHideEnter, boolean isHideDesc,
                      boolean isLineShow, boolean isImportantTextShow){
        LayoutInflater.from(context).inflate(R.layout.layout_item_view, this, true);
        tvTitle = findViewById(R.id.tv_text_title);
        tvDesc = findViewById(R.id.tv_text_desc);
        tvRight = findViewById(R.id.tv_text_right);
        ivEnter = findViewById(R.id.iv_enter);
        flRgihtView = findViewById(R.id.fl_content_right);
        line =  findViewById(R.id.line);
        important_text = findViewById(R.id.important_text);

        setTitleText(titleText);
        setDescText(descText);
        setRightText(rightText);
        setDescTextColor(descTxtColorId);
        setTitleTextColor(titleTxtColorId);
        setRightTextColor(rightTxtColorId);
        setEnterHide(isHideEnter);
        setDescHide(isHideDesc);
        setImportantTextVisible(isImportantTextShow);

        // There is no else branch, so when isLineShow is true the divider stays as the layout
        // defines it.
        if(!isLineShow){
            line.setVisibility(GONE);
        }
    }

    //分割线是否显示
    public void setLineShow(boolean isShow){
        if(!isShow){
            line.setVisibility(GONE);
        }
        else{
            line.setVisibility(VISIBLE);
        }
    }

    //设置右边文字的颜色
    public void setRightTextColor(@ColorRes int colorId){
        // 0 means no colour was given. getColor would throw for an id that does not resolve, so
        // that case is skipped.
        if(colorId!=0){
            tvRight.setTextColor(getResources().getColor(colorId));
        }
    }

    //设置右边文字
    public void setRightText(String rightText){
        tvRight.setText(rightText);
    }

    public void setRightTextMargin(){
        // Replaces the existing params entirely, so a weight set by setRightViewWeight is lost.
        // The 16 is in raw pixels, because setMargins takes pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,16,0);
        tvRight.setLayoutParams(params);
    }

    private void setDescHide(boolean isHideDesc) {
        tvDesc.setVisibility(isHideDesc ? GONE : VISIBLE);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Only swaps the stored reference and does not add the new view to this row. Later title
     * setters and getters act on the new view.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }
    //是否显示重要字体
    public void setImportantTextVisible(boolean isShow){
        if(isShow){
            important_text.setVisibility(VISIBLE);
        }
        else{
            important_text.setVisibility(GONE);
        }
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public void setTvDesc(TextView tvDesc) {
        this.tvDesc = tvDesc;
    }

    public ImageView getIvEnter() {
        return ivEnter;
    }

    public void setIvEnter(ImageView ivEnter) {
        this.ivEnter = ivEnter;
    }

    public void setIvEnterImage(int imageResource){
        ivEnter.setImageResource(imageResource);
    }

    /**
     * The click handler captures the listener passed here. Each call replaces the icon's previous
     * handler.
     */
    public void setIvEnterListener(CopyListener copyListener){
        ivEnter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copyListener.copy();
            }
        });
    }

    public void setEnterHide(boolean isHideEnter) {
        ivEnter.setVisibility(isHideEnter ? GONE : VISIBLE);
    }

    //设置描述文字的颜色
    public void setDescTextColor(@ColorRes int colorId){
        if(colorId!=0){
            tvDesc.setTextColor(getResources().getColor(colorId));
        }

    }

    //设置标题文字的颜色
    public void setTitleTextColor(@ColorRes int colorId){
        if(colorId!=0){
            tvTitle.setTextColor(getResources().getColor(colorId));
        }
    }

    public void setTitleText(String titleText) {
        tvTitle.setText(titleText);
    }

    public void setDescText(String descText) {
        tvDesc.setText(descText);
    }

    public String getTitleText(){
        // Returns an empty string when the text was set to null, because TextView stores empty
        // text rather than null.
        return tvTitle.getText().toString();
    }

    public String getDescText(){
        return tvDesc.getText().toString();
    }

    public String getRightText(){
        return tvRight.getText().toString();
    }

    public void setRightViewWeight(){
        // The cast needs tvRight to sit inside a LinearLayout. A weight of 0.8 makes it share the
        // row's spare width with other weighted siblings.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRight.getLayoutParams();
        layoutParams.weight = 0.8f;
        tvRight.setLayoutParams(layoutParams);
    }


    public boolean hasRightView() {
        // True only while the tracked view is still a child of the slot. If the view is removed
        // some other way, this returns false even though the reference remains.
        return mRightView != null && flRgihtView.indexOfChild(mRightView) != -1;
    }

    public void addRightView(Context context, @LayoutRes int id) {
        // Inflating against the slot with attachToRoot false gives the view FrameLayout params
        // from its XML root, and the cast below relies on that.
        View rightView = LayoutInflater.from(context).inflate(id, flRgihtView, false);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) rightView.getLayoutParams();

        // Any margins from the XML are dropped, and the view is centred vertically in the slot.
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        flRgihtView.addView(rightView, layoutParams);
        mRightView = rightView;
    }

    public void addRightView(View rightView, int w, int h) {
        addRightView(rightView, null, w, h);
    }

    /**
     * A params object passed in is changed in place: its margins are zeroed and its gravity is
     * set. New w-by-h params are created only when params is null.
     */
    public void addRightView(View rightView, FrameLayout.LayoutParams layoutParams, int w, int h) {
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(w, h);
        }

        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        // Views are appended, so repeated calls stack several children in the slot.
        flRgihtView.addView(rightView, layoutParams);
        mRightView = rightView;
    }

    public View getRightView() {
        return mRightView;
    }

    public interface CopyListener{
        void copy();
    }


}
