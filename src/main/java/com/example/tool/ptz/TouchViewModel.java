package com.example.tool.ptz;

/**
 * What TouchView draws: the disc picture behind the handle. 0 means no picture, and the view draws
 * a plain translucent disc.
 */
public class TouchViewModel {

    private int bgResId;

    public int getBgResId() {
        return bgResId;
    }

    /**
     * Takes effect on the next draw of the view that holds this model.
     */
    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }
}
