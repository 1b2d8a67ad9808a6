/*
 * A LinearLayoutManager that sends vertical scrolling through an OverScrollHelper built on the
 * same RecyclerView. scrollVerticallyBy hands this manager and dy to the helper, and the helper
 * can come back through superScrollBy for plain linear scrolling. getRange and setOffset forward
 * to the helper for the OverScrollable interface.
 */
package com.dalrevan.recyclerview.overscroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollLinearLayoutManager extends LinearLayoutManager implements OverScrollHelper.OverScrollable{
    OverScrollHelper overScroll;

    public OverScrollLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        overScroll = new OverScrollHelper(recyclerView);
    }

    public OverScrollLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        overScroll = new OverScrollHelper(recyclerView);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The helper's return value becomes the consumed distance that RecyclerView sees.
        // scrollHorizontallyBy keeps the default behaviour.
        return overScroll.scrollBy(this, dy, recycler, state);
    }

    /**
     * Must go to super.scrollVerticallyBy; this class's own one would re-enter the helper without end.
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
