package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The like button's heart, which HeartAnimLayout swells on each like. */
public class HeartWaveView extends ImageView {

    public HeartWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
