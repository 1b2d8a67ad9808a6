package com.selterel.tga.clean.view.share;

import android.util.SparseArray;

import java.util.List;

/**
 * The share title templates per share content type ({%@%} the host's name, {%R%} the room's
 * title), as the app keeps them for the share sheet. A type with no templates answers null and
 * the sheet falls back to the mapper's share texts.
 */
public class TitleProvider {

    private static final TitleProvider INSTANCE = new TitleProvider();

    private final SparseArray<List<String>> titles = new SparseArray<>();

    public static TitleProvider getInstance() {
        return INSTANCE;
    }

    public List<String> getTitles(int type) {
        return titles.get(type);
    }
}
