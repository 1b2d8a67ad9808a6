package com.selviren.liveroom.view.flight;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * The queue and look of the messages a FlightView shows: it orders the elements, tells where each
 * type stops and which animation frames it, and handles taps.
 */
public interface AroundView {
    void addOneElement(FlightElement element);

    FlightElement getHeadElement();

    void removeHead();

    FlightElement createFlightElement(Flight bean);

    Gravity getGravity(String type);

    AnimationDrawable getAroundDrawable(Resources resources, String type);

    void catchOneClick(View view);

    void release();
}
