package com.example.tool.model;

/**
 * One alarm event of /vision/customer/event/query; the playback grid also builds these from card
 * recordings.
 */
public class EventListModel {
    /**
     * 2 marks events the playback grid leaves out.
     */
    public int eventType;
    /**
     * What the camera saw, e.g. "移动侦测".
     */
    public String eventDesc;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String eventTime;
    public String eventPicUrl;
    public String eventPicThumbUrl;
    /**
     * Length of the recording in seconds; 0 when unknown.
     */
    public long eventFileTime;
}
