package com.example.tool.tool;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays a short voice prompt. Built with newBuilder().load(...).build(), then play(). Only one
 * prompt sounds at a time: starting one stops the one before.
 */
public class AudioPlayManager {

    private static final String TAG = "AudioPlayManager";

    /**
     * The prompt now playing, released when it ends or when the next one starts.
     */
    private static MediaPlayer sCurrentPlayer;

    private final Context mContext;
    private final int mResId;
    private final MediaPlayerBuilder.TYPE mType;

    private AudioPlayManager(MediaPlayerBuilder builder) {
        mContext = builder.context;
        mResId = builder.resId;
        mType = builder.type;
    }

    public static MediaPlayerBuilder newBuilder() {
        return new MediaPlayerBuilder();
    }

    /**
     * Starts the loaded sound. Nothing plays when nothing was loaded or the sound cannot be
     * opened; the failure is only logged.
     */
    public void play() {
        if (mContext == null || mType == null) {
            return;
        }
        synchronized (AudioPlayManager.class) {
            releaseCurrent();
            MediaPlayer player = null;
            try {
                if (mType == MediaPlayerBuilder.TYPE.RAW) {
                    player = MediaPlayer.create(mContext, mResId);
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "play: " + e);
            }
            if (player == null) {
                Log.e(TAG, "play: cannot open sound " + mResId);
                return;
            }
            final MediaPlayer started = player;
            started.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (AudioPlayManager.class) {
                        if (sCurrentPlayer == started) {
                            sCurrentPlayer = null;
                        }
                    }
                    mp.release();
                }
            });
            sCurrentPlayer = started;
            started.start();
        }
    }

    private static void releaseCurrent() {
        if (sCurrentPlayer != null) {
            try {
                sCurrentPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            sCurrentPlayer.release();
            sCurrentPlayer = null;
        }
    }

    public static class MediaPlayerBuilder {

        /**
         * Where the sound comes from. RAW is a res/raw resource id.
         */
        public enum TYPE {
            RAW
        }

        private Context context;
        private int resId;
        private TYPE type;

        public MediaPlayerBuilder load(Context context, int resId, TYPE type) {
            this.context = context.getApplicationContext();
            this.resId = resId;
            this.type = type;
            return this;
        }

        public AudioPlayManager build() {
            return new AudioPlayManager(this);
        }
    }
}
