package com.selterel.tga.loadmore;

/**
 * A list's load-more footer, as the paging helpers drive it.
 */
public class RecyclerLoadMore {

    /** The adapter that shows the footer row while more is loading. */
    public interface FooterListener {

        void showFooter();

        void hideFooter();
    }
}
