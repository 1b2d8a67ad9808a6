package com.selterel.tga.view.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the holder that builds and fills one page of a {@link ConvenientBanner}.
 */
public interface BannerHolderCreator<H extends BannerHolderCreator.Holder> {

    H createHolder();

    /**
     * Builds a page's view and shows an item in it.
     */
    interface Holder<T> {
        View createView(Context context);

        void updateUI(Context context, int position, T data);
    }
}
