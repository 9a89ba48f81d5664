// Stand-in for the LinkVisual media SDK: events of a player.
package com.aliyun.iotx.linkvisual.media.player.listener;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;

public interface ILVPlayerListener {

    void onPlayerStateChange(LVPlayerState state);

    void onError(LVPlayerError error);

    void onVideoSizeChanged(int width, int height);

    void onRenderedFirstFrame(int elapsedMs);

    void onSeiInfoUpdate(byte[] data, int status, long delayTime);

    void onStandardSeiInfoUpdate(byte[] data, int status, long delayTime);

    default void onVideoJitterBufferEmpty() {
    }
}
