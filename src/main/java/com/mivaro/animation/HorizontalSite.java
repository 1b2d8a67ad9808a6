package com.mivaro.animation;

/**
 * Where an animation sits across the screen: the edge (or centre) it keeps to, and its offset
 * from there as a fraction of the screen width.
 */
public class HorizontalSite {

    public enum Gravity {
        left, centerH, right
    }

    public Gravity gravity;
    public float offset;
}
