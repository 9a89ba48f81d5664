package com.example.tool.model;

/**
 * The RegionDetect property: an on/off flag and the four corners of the alarm area on a 640 x 360
 * grid. The public fields carry the device's key names when the bean is serialized.
 */
public class AreaPointBean {
    public int Enable;
    public int LeftTop_X;
    public int LeftTop_Y;
    public int RightTop_X;
    public int RightTop_Y;
    public int RightBottom_X;
    public int RightBottom_Y;
    public int LeftBottom_X;
    public int LeftBottom_Y;

    public void setEnable(int enable) {
        Enable = enable;
    }

    public void setLeftTop_X(int leftTop_X) {
        LeftTop_X = leftTop_X;
    }

    public void setLeftTop_Y(int leftTop_Y) {
        LeftTop_Y = leftTop_Y;
    }

    public void setRightTop_X(int rightTop_X) {
        RightTop_X = rightTop_X;
    }

    public void setRightTop_Y(int rightTop_Y) {
        RightTop_Y = rightTop_Y;
    }

    public void setRightBottom_X(int rightBottom_X) {
        RightBottom_X = rightBottom_X;
    }

    public void setRightBottom_Y(int rightBottom_Y) {
        RightBottom_Y = rightBottom_Y;
    }

    public void setLeftBottom_X(int leftBottom_X) {
        LeftBottom_X = leftBottom_X;
    }

    public void setLeftBottom_Y(int leftBottom_Y) {
        LeftBottom_Y = leftBottom_Y;
    }
}
