// Stand-in for the LinkVisual media SDK: a playback reached the end of its span.
package com.aliyun.iotx.linkvisual.media.player.listener;

public interface ILVVodPlayerCompletionListener {

    void onCompletion();
}
