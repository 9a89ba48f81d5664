/*
 * Shows a draggable control point in a layout, keeps its center in sp, and snaps it back to its
 * first laid-out position after each release. Pressing the control clears the AppConfig slide
 * flags and posts SCROLL false. Moving it shifts the control by the finger's delta unless more
 * than a quarter of it would leave the layout. Lifting restores the flags, posts SCROLL true and,
 * when a listener is set, calls it and starts a reset through display. onLayout records the first
 * center, and the reset waits 100 ms before restoring it.
 */
package com.example.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.tool.R;
import com.example.tool.config.AppConfig;
import com.example.tool.event.EventType;
import com.example.tool.event.MyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 可拖动的控制点视图
 */
public class CircleView extends RelativeLayout {

    private Context context;
    private int moveX;  //触摸移动的位置
    private int moveY;

    /**
     * Set on each layout; adding it to the control's x gives its center.
     */
    private double startX;    //控制点半宽

    private double startY;    //控制点半高

    private String iotId;

    private ImageView start; //控制点

    private ImageView test;
    Bitmap trailBitmap;
    private Canvas canvas;
    /**
     * Shared by all instances because it is static; display resets it to 180.
     */
    private static int direction = 180 ;

    Paint paint; //画笔

    private PointF sp;          //控制点中心坐标

    private boolean isFirst = true;//第一次进入

    /**
     * Holds one entry, the control's center at the first layout, which display reads back.
     */
    private List<PointF> originalList = new ArrayList<>();//存放初始坐标信息

    private setOnLister mListener;

    public interface setOnLister {

        void setPointControl();
    }

    public CircleView(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        if (mListener != null) {//返回监听事件
            mListener = (setOnLister) context;
        }

        LayoutInflater.from(context).inflate(R.layout.circle_control_view, this, true);
        sp = new PointF();

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorAccent)); //设置画笔颜色
        paint.setStrokeWidth(5f);  //设置画笔宽度

        start = findViewById(R.id.start);
        test = findViewById(R.id.test);


        // The trail bitmap is 1024 wide and 230 dp tall, e.g. 690 pixels at density 3.0.
        trailBitmap = Bitmap.createBitmap(1024, dip2px(context,230), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(trailBitmap);

        test.setImageBitmap(trailBitmap);

        start.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //手指位置相对于控制点的坐标
                int X = (int) event.getX();
                int Y = (int) event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指触摸无杠值变化
                        AppConfig.Vertical_Slide = false;
                        AppConfig.Horizontal_Slide = false;
                        EventBus.getDefault().post(new MyEvent(EventType.SCROLL, false));

                        moveX = X;   //记录手指按下时的位置
                        moveY = Y;

                        break;

                    case MotionEvent.ACTION_MOVE://手指移动时杠值改变
                        // X is relative to the control, which moves along with the finger, so the
                        // finger's offset inside it stays near moveX and the difference is only
                        // the new movement.
                        int dx = X - moveX; //手指移动的距离
                        int dy = Y - moveY;

                        //控制点
                        start.offsetLeftAndRight(dx);
                        start.offsetTopAndBottom(dy);
                        invalidate();

                        //防止越出屏幕
                        if (start.getX()+start.getWidth()/4<0||
                                start.getX()>getWidth()-start.getWidth()/4*3||
                                start.getY()+start.getHeight()/4<0||
                                start.getY()>getHeight()-start.getHeight()/4*3){
                            // With a 100-pixel control, x is kept between -25 and width - 75, so
                            // at most a quarter of it can leave the layout. After undoing the
                            // shift, moveX takes the finger's current position so the next delta
                            // starts from there.
                            start.offsetLeftAndRight(-dx);
                            start.offsetTopAndBottom(-dy);
                            moveX = X;   //重新记录手指按下时的位置
                            moveY = Y;
                        }
                        draw();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        EventBus.getDefault().post(new MyEvent(EventType.SCROLL, true));
                        AppConfig.Vertical_Slide = true;
                        AppConfig.Horizontal_Slide = true;
                        //重置摇杆值
                        if (mListener != null) {
                            mListener.setPointControl();
                            // The snap-back runs only when a listener is registered; without one
                            // the control stays where it was released.
                            display();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Half sizes update on every layout, while isFirst makes the stored center come from the
        // first layout only.
        startX = start.getWidth() / 2f;
        startY = start.getHeight() / 2f;

        if (isFirst) {
            originalList.add(new PointF(start.getX() + (float) startX, start.getY() + (float) startY));
            isFirst = false;
        }

        draw();
    }

    private void draw() {
        float centerX = (float) (start.getX() + startX);
        float centerY = (float) (start.getY() + startY);

        //记录控制点中心坐标
        sp.x = centerX;
        sp.y = centerY;

        // Every pixel of the trail bitmap is reset to transparent on each draw.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        invalidate();//刷新界面
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        Log.d("ContentValues", "dip2px: " + (dpValue/scale+0.5f));
        // Adding 0.5 before the cast rounds: 230 dp at density 2.0 gives 460.5, returned as 460.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The cast drops the fraction: 3 at density 1.5 gives 4.5, returned as 4.
     */
    public static int px2dip(Context context, int pxValue) {
        //按dp单位换算为px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Hands out the object that draw writes into, so callers see later positions too.
     */
    public PointF getSp() {
        return sp;
    }

    public void clearCanvas(){
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    //遥控器隐藏
    public void hide(){
        // sp is not updated while the control is hidden.
        start.setVisibility(GONE);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    //遥控器显示
    public void display(){
        start.setVisibility(VISIBLE);
        direction = 180 ;

        // A new Handler is made on each call, bound to the calling thread's Looper, so display
        // must run on a thread that has one. Earlier pending resets are not cancelled, so each
        // call restores the control once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时100毫秒后复位控制点
                start.setX(originalList.get(0).x - (float) startX);
                // The stored center minus the half size gives the corner, e.g. 300 - 50 = 250 for
                // a 100-pixel control; get(0) requires onLayout to have run.
                start.setY(originalList.get(0).y - (float) startY);
                draw();
            }
        }, 100);

    }

    //增加外部手指离开触屏时接口
    public void setOnMotionEventListener(setOnLister callback) {
        // Registers the callback called when the finger leaves the control.
        mListener = callback;
    }
}
