/*
 * Template for page transformers. transformPage first runs the delegate, which defaults to NO_OP
 * (it only sets scaleX to 0.999), then passes the same view and position to the subclass's
 * transformView.
 */
package com.selterel.tga.clean.view.powerpoint;

import android.annotation.TargetApi;
import androidx.viewpager.widget.ViewPager;
import android.view.View;


public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer delegate = NonPageTransformer.NO_OP;

    public BasePageTransformer() {

    }

    @Override
    @TargetApi(11)
    public void transformPage(View view, float position) {
        // A null delegate is skipped, so a subclass may clear it and still get transformView.
        if (delegate != null) {
            delegate.transformPage(view, position);
        }

        transformView(view, position);
    }

    protected abstract void transformView(View view, float position);
}
