package com.selterel.coreviews.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    /** The footer row shows under items only: not on an empty list, not once hidden, again after a new page. */
    @Test
    public void footerFollowsTheItems() {
        LoadMoreHelperTest.Rows rows = new LoadMoreHelperTest.Rows();
        rows.addFooterView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(0, rows.getItemCount());

        rows.setData(Arrays.asList(1, 2));
        assertEquals(3, rows.getItemCount());
        rows.hideFooter();
        assertEquals(2, rows.getItemCount());
        rows.addData(Collections.<Integer>emptyList());
        assertEquals(2, rows.getItemCount());
        rows.addData(Arrays.asList(3));
        assertEquals(4, rows.getItemCount());
        assertEquals(3, rows.getDataCount());
        assertEquals(1, rows.getFooterCount());
    }

    /** A header comes before the items; a click on a row reports the item's position, not the adapter's. */
    @Test
    public void headerShiftsRowsButNotItemPositions() {
        LoadMoreHelperTest.Rows rows = new LoadMoreHelperTest.Rows();
        rows.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        rows.setData(Arrays.asList(10, 20));
        assertEquals(3, rows.getItemCount());
        final int[] clicked = {-1};
        rows.setOnItemClickListener(new com.selterel.coreviews.recycler.adapter.listener.ItemClickListener<Integer>() {
            @Override
            public void onItemClick(int position, Integer item) {
                clicked[0] = item;
            }
        });
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(20, clicked[0]);
    }
}
