package com.selterel.coreviews.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreHelperTest {

    static class Rows extends BaseRecyclerAdapter<Integer> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View v = new View(parent.getContext());
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, Integer item) {
        }
    }

    private RecyclerView list;
    private Rows rows;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rows = new Rows();
        list.setAdapter(rows);
        rows.setData(page(0, 30));
        layout();
    }

    private static List<Integer> page(int from, int n) {
        List<Integer> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            l.add(from + i);
        }
        return l;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);
    }

    private void showRowsUpTo(int last) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(last - 9, 0);
        layout();
    }

    /** Load more: with 30-row pages at 0.6 the next page is asked once 12 rows are left, once per length. */
    @Test
    public void asksOncePerPageNearTheEnd() {
        LoadMoreHelper helper = new LoadMoreHelper(list, 30, 0.6f);
        helper.setOnLoadMoreListener(new LoadMoreScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }

            @Override
            public void onLoadMoreEnd() {
                calls.add("end");
            }
        });
        showRowsUpTo(16);
        helper.check();
        assertEquals(0, calls.size());
        showRowsUpTo(17);
        helper.check();
        helper.check();
        assertEquals(1, calls.size());

        rows.addData(page(30, 30));
        layout();
        showRowsUpTo(50);
        helper.check();
        assertEquals("[more, more]", calls.toString());
    }

    /** With no more to load, only reaching the last row says so (LoadMore listeners hear checkLoadMore for more). */
    @Test
    public void noMoreIsToldAtTheLastRow() {
        LoadMoreHelper helper = new LoadMoreHelper(list, 30, 0.6f);
        helper.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void checkLoadMore() {
                calls.add("more");
            }

            @Override
            public void showNoMoreToast() {
                calls.add("none");
            }
        });
        helper.setHasMore(false);
        showRowsUpTo(25);
        helper.check();
        assertEquals(0, calls.size());
        showRowsUpTo(29);
        helper.check();
        assertEquals("[none]", calls.toString());
    }
}
