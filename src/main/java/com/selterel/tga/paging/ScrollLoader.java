package com.selterel.tga.paging;

import android.widget.AbsListView;

/** A {@link ScrollLoadHelper} under the name the stream lists use. */
public class ScrollLoader extends ScrollLoadHelper {
    public ScrollLoader(AbsListView listView, int pageSize, float threshold) {
        super(listView, pageSize, threshold);
    }
}
