/*
 * Builds the guide pages: one ImageView per guide drawable, in array order, so that order sets the
 * page order. Each image is centered and only scaled down, never up, to fit without cropping. The
 * returned list holds three views.
 */
package com.selterel.tga.clean.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

public class GuideModule {

    private Context context;

    public GuideModule(Context context) {
        this.context = context;
    }

    public List<View> createPageViews() {
        int[] res = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        List<View> views = new ArrayList<>();
        ImageView imageView = null;
        for (int resId : res) {
            imageView = new ImageView(context);
            imageView.setImageResource(resId);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            views.add(imageView);
        }
        return views;
    }

}
