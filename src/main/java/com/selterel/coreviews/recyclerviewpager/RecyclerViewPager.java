package com.selterel.coreviews.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the gift and face panels: a RecyclerView that settles on whole pages (the
 * library's RecyclerViewPager), with one settable page listener and a choice of free (inertia)
 * or one-page flings.
 */
public class RecyclerViewPager extends com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager {

    /** Told when the current page changes. */
    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager.OnPageChangedListener current;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnPageChangedListener(final OnPageChangedListener listener) {
        super.addOnPageChangedListener(wrap(listener));
    }

    /** Makes the listener the only one set through this method (replacing the last one). */
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        if (current != null) {
            removeOnPageChangedListener(current);
        }
        current = listener == null ? null : wrap(listener);
        if (current != null) {
            super.addOnPageChangedListener(current);
        }
    }

    /** Free flings that may pass several pages (true), or one page per fling (false). */
    public void setInertia(boolean inertia) {
        setSinglePageFling(!inertia);
    }

    private static com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager.OnPageChangedListener wrap(
            final OnPageChangedListener listener) {
        return new com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                listener.onPageChanged(oldPosition, newPosition);
            }
        };
    }
}
