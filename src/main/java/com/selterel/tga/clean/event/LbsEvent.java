/*
 * BaseEvent subclass that only passes its position string to BaseEvent.
 */
package com.selterel.tga.clean.event;

public class LbsEvent extends BaseEvent {


    public LbsEvent(String pos) {
        super(pos);
    }
}
