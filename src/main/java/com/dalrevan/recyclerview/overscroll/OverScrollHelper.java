package com.dalrevan.recyclerview.overscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a list be pulled past its ends: the part of a vertical scroll that the layout manager can't
 * take moves the list by half that distance, up to a third of its height, and it springs back
 * when the touch ends.
 */
public class OverScrollHelper {

    /** A layout manager whose scrolling goes through the helper. */
    public interface OverScrollable {
        /** The layout manager's own scroll; returns the distance it took. */
        int superScrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state);

        int getRange();

        void setOffset(int offset);
    }

    private final RecyclerView recyclerView;
    private int offset;

    public OverScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && offset != 0) {
                    setOffset(0);
                }
            }
        });
    }

    /** Scrolls by dy; what the list can't scroll is taken as over-scroll while dragging. */
    public int scrollBy(OverScrollable layoutManager, int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (offset != 0 && Integer.signum(dy) == -Integer.signum(offset)) {
            // pulling back: give back the over-scroll first
            int back = Math.abs(dy) >= Math.abs(offset) ? -offset : dy;
            setOffset(offset + back);
            return back;
        }
        int consumed = layoutManager.superScrollBy(dy, recycler, state);
        int rest = dy - consumed;
        if (rest != 0 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            int range = getRange();
            setOffset(Math.max(-range, Math.min(range, offset + rest / 2)));
            return dy;
        }
        return consumed;
    }

    /** How far the list may be pulled past an end: a third of its height. */
    public int getRange() {
        return recyclerView.getHeight() / 3;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        recyclerView.setTranslationY(-offset);
    }
}
