// Stand-in for the LinkVisual media SDK: what the view shows once a player stops.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_BLACK,
    LV_ALWAYS_KEEP_LAST_FRAME
}
