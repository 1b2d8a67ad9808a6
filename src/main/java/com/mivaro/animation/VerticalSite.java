package com.mivaro.animation;

/**
 * Where an animation sits down the screen: the edge (or centre) it keeps to, and its offset from
 * there as a fraction of the screen height.
 */
public class VerticalSite {

    public enum Gravity {
        top, centerV, bottom
    }

    public Gravity gravity;
    public float offset;
}
