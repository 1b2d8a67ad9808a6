package com.selviren.liveroom.base.event;

/**
 * A named event with an optional payload, posted on the EventBus by Event.dispatchCustomEvent.
 */
public class CustomEvent {
    private String name;
    private Object data;

    public CustomEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
