/*
 * Contract for views that draw a dot: toggle and query it, place and size it in dp or pixels, and
 * set its color.
 */
package com.selviren.liveroom.view.redpointview;

public interface IRedPointView {

    void setRedPointVisible(boolean visibility);
    boolean isRedPointVisible();

    void setPositionInDp(int x, int y);
    void setRadiusInDp(int radiusInDp);

    void setPosition(float x, float y);
    void setRadius(float radius);

    void setColor(int colorRes);
}
