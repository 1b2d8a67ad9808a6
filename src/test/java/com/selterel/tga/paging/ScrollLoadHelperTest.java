package com.selterel.tga.paging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollLoadHelperTest {

    /** Stream lists: more is asked once per length near the end; with none left, the last row says so once; off asks nothing. */
    @Test
    public void listAsksOnceAndSaysNoMoreAtTheEnd() {
        ScrollLoadHelper helper = new ScrollLoadHelper(new ListView(RuntimeEnvironment.getApplication()), 30, 0.6f);
        final List<String> calls = new ArrayList<>();
        helper.setLoadMoreListener(new LoadMoreHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }

            @Override
            public void onNoMore() {
                calls.add("none");
            }
        });
        helper.onScroll(null, 0, 17, 30);
        assertEquals(0, calls.size());
        helper.onScroll(null, 1, 17, 30);
        helper.onScroll(null, 2, 17, 30);
        assertEquals("[more]", calls.toString());

        helper.setHasMore(false);
        helper.onScroll(null, 40, 19, 60);
        assertEquals(1, calls.size());
        helper.onScroll(null, 41, 19, 60);
        helper.onScroll(null, 41, 19, 60);
        assertEquals("[more, none]", calls.toString());

        helper.setAutoLoad(false);
        helper.setHasMore(true);
        helper.onScroll(null, 70, 19, 90);
        assertEquals(2, calls.size());
    }
}
