// Stand-in for the LinkVisual media SDK: the state of a player.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerState {
    /** Not playing (new, stopped, or failed). */
    STATE_IDLE,
    STATE_BUFFERING,
    STATE_READY,
    /** The source played to its end. */
    STATE_ENDED
}
