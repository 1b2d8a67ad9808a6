package com.selterel.tga.component;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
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

    /** With the decoding scale the list's cells need. */
    public static DisplayImageOptions.Builder newBuilder(int placeholderRes, boolean round, ImageScaleType scaleType) {
        return createBuilder(placeholderRes, round).imageScaleType(scaleType);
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
