package com.selviren.liveroom.view.flight;

import android.graphics.Color;
import android.graphics.MaskFilter;

/**
 * A Flight as FlightView shows it: the message with its text colour and size (sp).
 */
public class FlightElement {
    public final Flight bean;
    public int textColor = Color.WHITE;
    public float textSize = 14f;

    public FlightElement(Flight bean) {
        this.bean = bean;
    }

    public String getType() {
        return bean.getType();
    }

    public CharSequence getContent() {
        return bean.getContent();
    }

    public MaskFilter getMaskFilter() {
        return bean.getTextStyle();
    }
}
