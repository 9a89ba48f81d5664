// Stand-in for the LinkVisual media SDK: which stream of a camera to play.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVStreamType {
    LV_STREAM_TYPE_MAJOR
}
