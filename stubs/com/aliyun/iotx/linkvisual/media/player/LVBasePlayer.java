// Stand-in for the LinkVisual media SDK: what the live and the playback player share (state, view, sound, snapshot, recording to a file).
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.aliyun.alink.linksdk.tmp.CameraNetwork;
import com.aliyun.alink.linksdk.tmp.NetworkCamera;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * start() reports STATE_BUFFERING, then (when the main looper runs) STATE_READY with a first frame
 * of 1280x720 drawn plain on the texture view, or onError(code 6) and STATE_IDLE when the camera is
 * not on the network or offline; it stays at STATE_BUFFERING while the camera sends no stream
 * (canStream). stop() reports STATE_IDLE. Every listener call is posted on the
 * main looper.
 */
public abstract class LVBasePlayer {

    static final int VIDEO_WIDTH = 1280;
    static final int VIDEO_HEIGHT = 720;
    private static final int FRAME_COLOR = Color.rgb(0x5a, 0x6b, 0x7c);

    private static LVBasePlayer audioFocusOwner;

    protected final Context context;
    protected String iotId;
    private TextureView textureView;
    private ILVPlayerListener listener;
    private LVPlayerState state = LVPlayerState.STATE_IDLE;
    private LVVideoScalingMode scalingMode = LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL;
    private LVPlayerStoppedDrawingMode stoppedDrawingMode = LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME;
    private boolean mute;
    /** Counts starts and stops; a posted step of an older start is dropped. */
    private int generation;
    private String recordingPath;
    private long recordingStart;

    protected LVBasePlayer(Context context) {
        this.context = context;
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setVideoScalingMode(LVVideoScalingMode mode) {
        this.scalingMode = mode;
    }

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
        this.stoppedDrawingMode = mode;
    }

    public void mute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    /** Takes the sound output from whichever player had it. */
    public void audioFocus() {
        synchronized (LVBasePlayer.class) {
            audioFocusOwner = this;
        }
    }

    public boolean isAudioFocus() {
        synchronized (LVBasePlayer.class) {
            return audioFocusOwner == this;
        }
    }

    public LVPlayerState getPlayerState() {
        return state;
    }

    public void start() {
        final int run = ++generation;
        if (iotId == null) {
            fail(new LVPlayerError(LVPlayerError.CODE_NO_SOURCE, 0, "未设置数据源"));
            return;
        }
        changeState(LVPlayerState.STATE_BUFFERING);
        post(new Runnable() {
            @Override
            public void run() {
                if (run != generation) {
                    return;
                }
                NetworkCamera camera = CameraNetwork.getInstance().find(iotId);
                if (camera == null) {
                    fail(new LVPlayerError(LVPlayerError.CODE_DEVICE_OFFLINE, PanelDevice.CODE_UNKNOWN_DEVICE, "设备不存在"));
                    return;
                }
                if (!camera.isOnline()) {
                    fail(new LVPlayerError(LVPlayerError.CODE_DEVICE_OFFLINE, NetworkCamera.CODE_OFFLINE, "设备不在线"));
                    return;
                }
                if (!canStream(camera)) {
                    // No answer from the camera: the player keeps buffering.
                    return;
                }
                int elapsed = firstFrameDelayMs();
                state = LVPlayerState.STATE_READY;
                ILVPlayerListener l = listener;
                if (l != null) {
                    l.onPlayerStateChange(LVPlayerState.STATE_READY);
                    l.onVideoSizeChanged(VIDEO_WIDTH, VIDEO_HEIGHT);
                    l.onRenderedFirstFrame(elapsed);
                }
                drawFrame(FRAME_COLOR);
                onReady();
            }
        });
    }

    public void stop() {
        generation++;
        stopRecordingContent();
        onStop();
        if (state == LVPlayerState.STATE_IDLE) {
            return;
        }
        changeState(LVPlayerState.STATE_IDLE);
        if (stoppedDrawingMode == LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK) {
            drawFrame(Color.BLACK);
        }
    }

    /** A plain frame of the video size while a picture is shown (ready); null otherwise. */
    public Bitmap snapShot() {
        if (state != LVPlayerState.STATE_READY) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(VIDEO_WIDTH / 2, VIDEO_HEIGHT / 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(FRAME_COLOR);
        return bitmap;
    }

    /**
     * Starts writing the shown stream to the file at path; the file is complete after
     * stopRecordingContent() (or stop()). Throws when nothing is shown or the file cannot be made.
     */
    public void startRecordingContent(String path) {
        if (state != LVPlayerState.STATE_READY) {
            throw new IllegalStateException("播放器未就绪，无法录像");
        }
        stopRecordingContent();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        } catch (IOException e) {
            throw new IllegalStateException("无法创建录像文件: " + path, e);
        }
        recordingPath = path;
        recordingStart = SystemClock.uptimeMillis();
    }

    public void stopRecordingContent() {
        String path = recordingPath;
        if (path == null) {
            return;
        }
        recordingPath = null;
        long duration = SystemClock.uptimeMillis() - recordingStart;
        byte[] text = ("stand-in recording iotId=" + iotId + " durationMs=" + duration + " size="
                + VIDEO_WIDTH + "x" + VIDEO_HEIGHT).getBytes(StandardCharsets.UTF_8);
        int size = 8 + text.length;
        try (FileOutputStream out = new FileOutputStream(path, true)) {
            out.write(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size,
                    'm', 'd', 'a', 't'});
            out.write(text);
        } catch (IOException e) {
            // The file stays as far as it was written.
        }
    }

    /** Called when the stream is ready (on the main looper). */
    protected void onReady() {
    }

    /** Called by stop() before the state change is reported. */
    protected void onStop() {
    }

    /** Whether the camera sends this stream now; while it does not, start() stays at STATE_BUFFERING. */
    protected boolean canStream(NetworkCamera camera) {
        return true;
    }

    /** How long the first frame took, in ms, reported by onRenderedFirstFrame. */
    protected int firstFrameDelayMs() {
        return 300;
    }

    protected boolean isCurrent(int run) {
        return run == generation;
    }

    protected int currentRun() {
        return generation;
    }

    protected ILVPlayerListener getListener() {
        return listener;
    }

    /** Sets the state and reports it (posted). */
    protected void changeState(final LVPlayerState newState) {
        state = newState;
        final ILVPlayerListener l = listener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onPlayerStateChange(newState);
                }
            });
        }
    }

    private void fail(final LVPlayerError error) {
        state = LVPlayerState.STATE_IDLE;
        final ILVPlayerListener l = listener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onError(error);
                    l.onPlayerStateChange(LVPlayerState.STATE_IDLE);
                }
            });
        }
    }

    /** Draws a plain frame on the texture view when it has a surface. */
    private void drawFrame(int color) {
        TextureView view = textureView;
        if (view == null || !view.isAvailable()) {
            return;
        }
        Canvas canvas = view.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(color);
            view.unlockCanvasAndPost(canvas);
        }
    }

    protected void releasePlayer() {
        stop();
        synchronized (LVBasePlayer.class) {
            if (audioFocusOwner == this) {
                audioFocusOwner = null;
            }
        }
        listener = null;
        textureView = null;
    }

    protected static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    protected static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
