package com.example.tool.event;

/**
 * An EventBus message: what happened and an optional object that goes with it.
 */
public class MyEvent {
    private EventType TYPE;
    private Object OBJECT;

    public MyEvent(EventType TYPE, Object OBJECT) {
        this.TYPE = TYPE;
        this.OBJECT = OBJECT;
    }

    public EventType getTYPE() {
        return TYPE;
    }

    public Object getOBJECT() {
        return OBJECT;
    }
}
