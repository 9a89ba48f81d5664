/*
 * Holds a device's alarm messages as a mutable bean with a getter and a setter for each property.
 * The outer list starts empty and is replaced only by setEventList. Each row keeps its event type,
 * nickname, picture URL, description and two preformatted times. No parsing or formatting is done
 * here, so the choice between the local time and the UTC time rests with whoever reads the row.
 */
package com.example.tool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm messages of a device; each EventListBean is one message row.
 */
public class MessageBean {
    /**
     * Starts empty, so a bean whose list was never set still returns a list, not null.
     */
    private List<EventListBean> eventList = new ArrayList<>();

    public List<EventListBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListBean> eventList) {
        // Keeps the reference as given, so later changes to the caller's list show here, and null
        // replaces the empty default.
        this.eventList = eventList;
    }

    /**
     * Static, so a row can be created without any MessageBean instance.
     */
    public static class EventListBean {
        /**
         * 1 for an event with a picture.
         */
        private int eventType;
        private String eventNickName;
        /**
         * Nothing here ties the picture URL to eventType; either can be set alone.
         */
        private String eventPicUrl;
        private String eventDesc;
        /**
         * Local time, already formatted.
         */
        private String eventTime;
        /**
         * The same moment in UTC, for phones outside China.
         */
        private String eventTimeUTC;

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getEventNickName() {
            return eventNickName;
        }

        public void setEventNickName(String eventNickName) {
            this.eventNickName = eventNickName;
        }

        public String getEventPicUrl() {
            return eventPicUrl;
        }

        public void setEventPicUrl(String eventPicUrl) {
            this.eventPicUrl = eventPicUrl;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public String getEventTimeUTC() {
            return eventTimeUTC;
        }

        public void setEventTimeUTC(String eventTimeUTC) {
            // Set independently of eventTime; the bean does not keep the two times consistent.
            this.eventTimeUTC = eventTimeUTC;
        }
    }
}
