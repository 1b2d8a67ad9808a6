package com.selterel.tga.clean.view.pointview;

/**
 * A view that can show a red point (something new to look at).
 */
public interface PointViewBase {

    void setPointVisible(boolean showPoint);
}
