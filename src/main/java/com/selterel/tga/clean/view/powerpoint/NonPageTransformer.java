/*
 * Default delegate for BasePageTransformer, shared through NO_OP; it only sets each page's scaleX
 * to 0.999, whatever the position.
 */
package com.selterel.tga.clean.view.powerpoint;

import androidx.viewpager.widget.ViewPager;
import android.view.View;


public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer NO_OP = new NonPageTransformer();

    @Override
    public void transformPage(View view, float position) {
        view.setScaleX(0.999f);
    }
}
