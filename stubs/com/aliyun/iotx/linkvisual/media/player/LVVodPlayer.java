// Stand-in for the LinkVisual media SDK: plays back a span of a camera's SD-card recordings; the position runs with the clock (SystemClock.uptimeMillis) from ready to the end of the span.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.SystemClock;

import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;

/**
 * The source is [beginTime, endTime] (epoch seconds) of one camera; the duration is that span and
 * the position starts at the given offset. Once ready, the position advances with the clock times
 * the playback speed, freezes while paused, and jumps on seekTo (which reports BUFFERING then
 * READY). At the end of the span the player reports STATE_ENDED and the completion listener hears
 * onCompletion().
 */
public class LVVodPlayer extends LVBasePlayer {

    private ILVVodPlayerCompletionListener completionListener;
    private int beginTime;
    private int endTime;
    private int recordType;
    private long durationMs;
    /** Position at clockBase. */
    private long positionMs;
    private long clockBase;
    private boolean running;
    private boolean paused;
    private float speed = 1f;
    /** Counts position jumps; a scheduled end of an older run is dropped. */
    private int timeline;

    public LVVodPlayer(Context context) {
        super(context);
    }

    public void setVodCompletionListener(ILVVodPlayerCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setDataSourceByLocalRecordTime(String iotId, int beginTime, int endTime, long seekToPositionInMs, int recordType) {
        this.iotId = iotId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.recordType = recordType;
        this.durationMs = Math.max(0, (long) (endTime - beginTime) * 1000);
        this.positionMs = clamp(seekToPositionInMs);
        this.running = false;
        this.paused = false;
        timeline++;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public long getCurrentPositionMs() {
        if (!running || paused) {
            return positionMs;
        }
        long elapsed = SystemClock.uptimeMillis() - clockBase;
        return clamp(positionMs + (long) (elapsed * speed));
    }

    public void pause() {
        if (!running || paused) {
            return;
        }
        positionMs = getCurrentPositionMs();
        paused = true;
        timeline++;
    }

    public void resume() {
        if (!running || !paused) {
            return;
        }
        paused = false;
        clockBase = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    public void seekTo(long positionInMs) {
        positionMs = clamp(positionInMs);
        clockBase = SystemClock.uptimeMillis();
        if (getPlayerState() == LVPlayerState.STATE_READY || getPlayerState() == LVPlayerState.STATE_BUFFERING) {
            changeState(LVPlayerState.STATE_BUFFERING);
            changeState(LVPlayerState.STATE_READY);
        }
        if (running && !paused) {
            scheduleEnd();
        } else {
            timeline++;
        }
    }

    public void release() {
        releasePlayer();
    }

    public void setPlaybackSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        positionMs = getCurrentPositionMs();
        clockBase = SystemClock.uptimeMillis();
        this.speed = speed;
        if (running && !paused) {
            scheduleEnd();
        }
    }

    @Override
    protected void onReady() {
        running = true;
        paused = false;
        clockBase = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    @Override
    protected void onStop() {
        positionMs = getCurrentPositionMs();
        running = false;
        timeline++;
    }

    private void scheduleEnd() {
        final int run = ++timeline;
        long remaining = (long) Math.ceil((durationMs - getCurrentPositionMs()) / speed);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (run != timeline || !running || paused) {
                    return;
                }
                positionMs = durationMs;
                running = false;
                changeState(LVPlayerState.STATE_ENDED);
                final ILVVodPlayerCompletionListener l = completionListener;
                if (l != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            l.onCompletion();
                        }
                    });
                }
            }
        }, Math.max(0, remaining));
    }

    private long clamp(long ms) {
        return Math.max(0, Math.min(durationMs, ms));
    }
}
