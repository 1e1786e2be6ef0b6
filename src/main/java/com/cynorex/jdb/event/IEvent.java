package com.cynorex.jdb.event;

/**
 * An event from Dart's onEvent call: its type string and optional payload.
 */
public class IEvent {
    private final String type;
    private final Object object;

    public IEvent(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
