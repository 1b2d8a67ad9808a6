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
}
