package com.example.tool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of /vision/customer/event/query; nextValid is true while a further page exists.
 */
public class EventRecordModel {
    public List<EventListModel> eventList = new ArrayList<>();
    public boolean nextValid;
}
