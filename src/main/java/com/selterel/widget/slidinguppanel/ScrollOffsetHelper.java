/*
 * Measures in pixels how far a scrollable view's content lies beyond its top edge (isTop) or below
 * its bottom edge, for ScrollView, ListView and RecyclerView. Any other type, null, an empty list
 * or a missing adapter yields 0. For lists, the rows that are not on screen are estimated by
 * assuming each has the height of the first or last visible child.
 */
package com.selterel.widget.slidinguppanel;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetHelper {

    public int getScrollOffset(View view, boolean isTop) {
        int yOffset = 0;
        if (view == null) {
            return yOffset;
        }

        if (view instanceof ScrollView) {
            final ScrollView scrollView = (ScrollView) view;
            if (isTop) {
                yOffset = scrollView.getScrollY();
            } else {
                final View child = scrollView.getChildAt(0);
                // Example: child bottom 2000, view height 800 and scrollY 500 leave 700 px still
                // below the view.
                yOffset = child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        } else if (view instanceof ListView) {
            final ListView list = (ListView) view;
            if (list.getChildCount() > 0) {
                final ListAdapter adapter = list.getAdapter();
                if (adapter == null) {
                    return yOffset;
                }

                if (isTop) {
                    View firstLastView = list.getChildAt(0);
                    // Rows above the first visible one count as full child heights, plus the part
                    // of that child already scrolled off: position 3, height 100 and top -20 give
                    // 320.
                    yOffset = list.getFirstVisiblePosition() * firstLastView.getHeight() - firstLastView.getTop();
                } else {
                    View lastView = list.getChildAt(list.getChildCount() - 1);
                    // Rows after the last visible one, times its height, plus how far that child's
                    // bottom lies past the list's bottom value.
                    yOffset = (list.getAdapter().getCount() - list.getLastVisiblePosition() - 1) * lastView.getHeight()
                            + lastView.getBottom() - list.getBottom();
                }
            }
        } else if (view instanceof RecyclerView) {
            final RecyclerView list = (RecyclerView) view;
            if (list.getChildCount() > 0) {
                RecyclerView.LayoutManager mLayoutManager = list.getLayoutManager();
                final RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter == null) {
                    return yOffset;
                }

                if (isTop) {
                    View firstLastView = list.getChildAt(0);
                    // Same estimate as the ListView case, but with decorated sizes so item
                    // decoration insets are included.
                    yOffset = list.getChildLayoutPosition(firstLastView) * mLayoutManager.getDecoratedMeasuredHeight(firstLastView) - mLayoutManager.getDecoratedTop(firstLastView);
                } else {
                    View lastView = list.getChildAt(list.getChildCount() - 1);
                    yOffset = (list.getAdapter().getItemCount() - list.getChildLayoutPosition(lastView) - 1) * mLayoutManager.getDecoratedMeasuredHeight(lastView)
                            + mLayoutManager.getDecoratedBottom(lastView) - list.getBottom();
                }
            }
        }
        return yOffset;
    }

}
