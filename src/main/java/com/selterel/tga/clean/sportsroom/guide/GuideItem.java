package com.selterel.tga.clean.sportsroom.guide;

import android.graphics.RectF;

/**
 * One hole of the guide overlay (GuideView): where it is on screen, its shape (0 circle, 1 rectangle,
 * 2 oval) and, for a circle, its radius.
 */
public class GuideItem {

    private final RectF rect;
    private final int shape;
    private final float radius;

    public GuideItem(RectF rect, int shape, float radius) {
        this.rect = rect;
        this.shape = shape;
        this.radius = radius;
    }

    public RectF getRect() {
        return rect;
    }

    public int getShape() {
        return shape;
    }

    public float getRadius() {
        return radius;
    }
}
