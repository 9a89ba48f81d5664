// Stand-in for the LinkVisual media SDK: an audio format for the intercom.
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {

    /** Mono, 8 kHz, G.711 A-law. */
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(8000, 1, "G711A");

    private final int sampleRate;
    private final int channels;
    private final String codec;

    private AudioParams(int sampleRate, int channels, String codec) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.codec = codec;
    }

    @Override
    public String toString() {
        return codec + " " + sampleRate + "Hz x" + channels;
    }
}
