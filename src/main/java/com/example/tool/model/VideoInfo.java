package com.example.tool.model;

/**
 * One recording on the camera's card. Times are epoch seconds as text; the natural order is by
 * beginTime, earliest first.
 */
public class VideoInfo implements Comparable<VideoInfo> {
    public String iotId;
    /**
     * 1 for an alarm recording, other values for continuous recording.
     */
    public int recordType;
    public String beginTime;
    public String endTime;

    @Override
    public int compareTo(VideoInfo o) {
        return Long.compare(Long.parseLong(beginTime), Long.parseLong(o.beginTime));
    }
}
