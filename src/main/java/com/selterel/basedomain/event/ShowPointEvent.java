/*
 * Marker event with no fields; an instance carries nothing beyond its type.
 */
package com.selterel.basedomain.event;

/**
 * 显示看点tip
 */

public class ShowPointEvent {

    public ShowPointEvent(){
    }
}
