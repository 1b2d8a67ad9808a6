package com.selviren.liveroom.view.flight;

import android.graphics.MaskFilter;

/**
 * A message that can fly across the room (birthday or task notices): its text, the room it points
 * to, its type and an optional text style.
 */
public interface Flight {
    CharSequence getContent();

    String getRoomId();

    String getRoomDomain();

    String getRoomName();

    String getType();

    MaskFilter getTextStyle();
}
