package com.selterel.tga.clean.rx.lifecycle;

/**
 * The points in a layout's life that Rx work can be bound to.
 */
public enum LayoutEvent {
    ONATTACHEDTOWINDOW,
    ONDETACHEDFROMWINDOW
}
