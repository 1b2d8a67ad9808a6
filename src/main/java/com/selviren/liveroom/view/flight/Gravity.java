package com.selviren.liveroom.view.flight;

/**
 * Where a flight message stops on screen.
 */
public enum Gravity {
    LEFT, CENTER, RIGHT
}
