package com.mivaro.mobile.epa.kits.view;

/**
 * One point of the gesture grid: its centre, its number (0 to 8, row by row) and its state
 * (0 normal, 1 selected, 2 wrong).
 */
public class PatternPoint {

    public float x;
    public float y;
    public int index;
    public int state;

    public PatternPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
