// Stand-in for the LinkVisual media SDK: the live player of a camera of the stand-in network.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;

import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.iotx.linkvisual.media.LVMedia;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;

/**
 * Plays the live stream of one camera (see LVBasePlayer for the states it reports). When the
 * camera is offline at start, the player tries again up to the reconnect count (each try posted)
 * before it reports the error. A sleeping battery camera gives no stream: the player stays
 * buffering until it is started again after the camera woke.
 */
public class LVLivePlayer extends LVBasePlayer {

    private LVStreamType streamType = LVStreamType.LV_STREAM_TYPE_MAJOR;
    private LVDecoderStrategy decoderStrategy = LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST;
    private int reconnectCount;
    private boolean released;

    public LVLivePlayer(Context context) {
        super(context);
    }

    public void setLiveDataSource(String iotId, LVStreamType streamType) {
        this.iotId = iotId;
        this.streamType = streamType;
    }

    public void setDecoderStrategy(LVDecoderStrategy strategy) {
        this.decoderStrategy = strategy;
    }

    public void setReconnectCount(int count) {
        this.reconnectCount = Math.max(0, count);
    }

    @Override
    public void start() {
        if (released) {
            return;
        }
        tryStart(reconnectCount);
    }

    private void tryStart(final int triesLeft) {
        NetworkCamera camera = iotId == null ? null : CameraNetwork.getInstance().find(iotId);
        if (iotId != null && triesLeft > 0 && (camera == null || !camera.isOnline())) {
            final int run = currentRun();
            post(new Runnable() {
                @Override
                public void run() {
                    if (isCurrent(run) && !released) {
                        tryStart(triesLeft - 1);
                    }
                }
            });
            return;
        }
        super.start();
    }

    /** A sleeping battery camera sends no live video; start() again once it is awake. */
    @Override
    protected boolean canStream(NetworkCamera camera) {
        return !camera.isAsleep();
    }

    @Override
    protected int firstFrameDelayMs() {
        return iotId != null && LVMedia.getInstance().takePreConnected(iotId, streamType) ? 80 : 300;
    }

    public void release() {
        releasePlayer();
        released = true;
    }
}
