package com.selterel.tga.component;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Display options for the image loader: a placeholder for loading, empty and failed images, kept
 * in memory and on disk, drawn round when asked.
 */
public class ImageOptionsBuilder {

    /** Without a placeholder. */
    public static DisplayImageOptions.Builder createBuilder(boolean round) {
        return createBuilder(0, round);
    }

    public static DisplayImageOptions.Builder createBuilder(int placeholderRes, boolean round) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (round) {
            builder.displayer(new CircleBitmapDisplayer());
        }
        return builder;
    }
}
