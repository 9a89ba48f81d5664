package com.example.tool.model;

/**
 * The CrossLineDetect property: an on/off flag, the line's two ends on a 640 x 360 grid and the
 * crossing direction. The public fields carry the device's key names when serialized.
 */
public class CrossLineDetectBean {
    public int Enable;
    public int StartX;
    public int StartY;
    public int EndX;
    public int EndY;
    public int Direction;

    public void setEnable(int enable) {
        Enable = enable;
    }

    public void setStartX(int startX) {
        StartX = startX;
    }

    public void setStartY(int startY) {
        StartY = startY;
    }

    public void setEndX(int endX) {
        EndX = endX;
    }

    public void setEndY(int endY) {
        EndY = endY;
    }

    public void setDirection(int direction) {
        Direction = direction;
    }
}
