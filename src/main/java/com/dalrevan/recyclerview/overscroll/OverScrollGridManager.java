/*
 * A GridLayoutManager that sends vertical scrolling through an OverScrollHelper built on the same
 * RecyclerView. scrollVerticallyBy passes this manager to the helper, and the helper can call
 * superScrollBy to reach the stock grid scrolling. getRange and setOffset only forward to the
 * helper, which lets the manager act as an OverScrollable.
 */
package com.dalrevan.recyclerview.overscroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollGridManager extends GridLayoutManager implements OverScrollHelper.OverScrollable{
    OverScrollHelper overScroll;

    public OverScrollGridManager(RecyclerView recyclerView, int spanCount) {
        super(recyclerView.getContext(), spanCount);
        // Each manager creates its own helper. The RecyclerView is needed both for the context and
        // for the helper.
        overScroll = new OverScrollHelper(recyclerView);
    }

    public OverScrollGridManager(RecyclerView recyclerView, int spanCount, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), spanCount, orientation, reverseLayout);
        overScroll = new OverScrollHelper(recyclerView);
    }
    
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // RecyclerView treats the returned value as the distance actually scrolled. Horizontal
        // scrolling is not overridden and bypasses the helper.
        return overScroll.scrollBy(this, dy, recycler, state);
    }

    /**
     * Calls the parent implementation directly. Calling scrollVerticallyBy here would route back into the helper
     * and recurse.
     */
    @Override
    public int superScrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int getRange() {
        return overScroll.getRange();
    }

    @Override
    public void setOffset(int offset) {
        overScroll.setOffset(offset);
    }
}
