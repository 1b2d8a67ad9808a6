/*
 * Shrinks pages as they move off centre. Scale is 1 at position 0 and falls linearly to minScale
 * (0.85) at -1 or 1. The horizontal pivot moves toward the edge facing the centred page, so side
 * pages shrink toward it.
 */
package com.selterel.tga.clean.view.powerpoint;

import android.annotation.TargetApi;
import android.view.View;


public class ScaleInTransformer extends BasePageTransformer {

    private float minScale = 0.85F;

    @Override
    @TargetApi(11)
    public void transformView(View view, float position) {
        int width = view.getWidth();

        // Pivot starts at the centre; each branch below then sets its own pivotX.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(width / 2);

        if (position < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            // Pages beyond the left neighbour shrink about their right edge.
            view.setPivotX(width);
        } else if (position <= 1) {
            if (position < 0) {
                // Example: position -0.5 gives scale 0.85 + 0.15 * 0.5 = 0.925 and pivotX 0.75 *
                // width.
                float scaleFactor = minScale + (1 - minScale) * (1 + position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(width * (0.5f + 0.5f * (-position)));
            } else {
                float scaleFactor = minScale + (1 - minScale) * (1 - position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // At position 1 the pivot reaches the left edge (0); at 0 it is the centre.
                view.setPivotX(width * (0.5f * (1 - position)));
            }
        } else {
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
