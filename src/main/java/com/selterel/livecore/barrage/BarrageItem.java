package com.selterel.livecore.barrage;

import android.animation.TimeInterpolator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * A barrage as a dispatcher hands it to the view that shows it: where it goes and how it moves,
 * its background and content, and the states the view reports back (5 shown, 6 gone, 15/16 the
 * text scroll).
 */
public interface BarrageItem {

    void onState(int state);

    ViewGroup getContainer();

    ViewGroup.LayoutParams createLayoutParams();

    long getDuration();

    float toRelativeDistance(float pixel);

    String getExtra(String key);

    TimeInterpolator getEnterInterpolator();

    TimeInterpolator getExitInterpolator();

    void onClick(View v);

    Drawable getDrawable();

    String getType();

    Object getContent();
}
