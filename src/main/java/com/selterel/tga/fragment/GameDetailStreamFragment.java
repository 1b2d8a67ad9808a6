/*
 * Shows one game's live streams in a two-column list, 30 per page, with pull-to-refresh and
 * auto-load on scroll. loadStreams asks ApiClient for one page at offset page*30. Its callback
 * hands the rows to handleStreams, which either replaces the list (first page) or appends only
 * unseen streams, then advances page and tells the scroll loader whether more may follow.
 * isRefreshing is set while a request is in flight and blocks scroll-triggered loads. The flags
 * ready, created, userVisible and requested decide whether the first load starts at once or waits
 * until the tab becomes visible.
 */
package com.selterel.tga.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.adapter.StreamAdapter;
import com.selterel.tga.db.Stream;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.paging.LoadMoreHelper;
import com.selterel.tga.paging.ScrollLoadHelper;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.tga.view.swipeRefresh.ListViewSwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

public class GameDetailStreamFragment extends TabHolderListFragment {

    private final String TAG = GameDetailStreamFragment.class.getSimpleName();

    private TextView emptyView;
    private ListViewSwipeLayout swipeLayout;
    private ListView listView;
    private StreamAdapter adapter;
    /**
     * Backing list handed to StreamAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List streams = new ArrayList<>();
    private int gameId;
    private String sortBy;
    private Boolean pending = false;
    /**
     * Number of non-empty pages received since the last reset; the next request starts at offset
     * page*30, e.g. page 2 asks for rows 60 to 89.
     */
    private int page = 0;
    private ScrollLoadHelper loader;
    /**
     * True from the start of any request until its success or failure callback runs.
     */
    private boolean isRefreshing;
    /**
     * Set once initViews has found the views and read the arguments; loadWhenVisible does nothing
     * before this.
     */
    private boolean ready;
    private boolean created;
    private boolean userVisible;
    /**
     * Keeps loadWhenVisible from posting more than one deferred load.
     */
    private boolean requested;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_detail_list;
    }

    @Override
    protected void initViews(View view) {
        initLoadingView();
        showLoading();
        swipeLayout = (ListViewSwipeLayout) view.findViewById(R.id.refresh_lv);
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setMotionEventSplittingEnabled(false);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks a refresh and re-enables paging before the reset load, so an earlier "no
                // more" result does not block scrolling after the refresh.
                isRefreshing = true;
                loader.setHasMore(true);
                loadStreams(1);
            }
        });
        swipeLayout.setColorSchemeResources(R.color.blue);
        swipeLayout.setLoadMoreEnabled(true);
        loader = new ScrollLoadHelper(listView, 30, 0.6f);
        loader.setAutoLoad(true);
        loader.setLoadMoreListener(new LoadMoreHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips scroll-triggered paging while any request is running, so a page load
                // cannot overlap a refresh.
                if (isRefreshing) {
                    return;
                }

                showLoading();
                // Mode 2 keeps the current page counter and fetches the next page after a 200 ms
                // delay.
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStreams(2);
                    }
                }, 200);

            }

            @Override
            public void onNoMore() {
                ToastUtil.showToast(getActivity(), getString(R.string.xlistview_footer_hint_nomore));
            }
        });

        // Requires fragment arguments to be present; a missing gameId reads as 0.
        sortBy = getArguments().getString("sortBy");
        gameId = getArguments().getInt("gameId", 0);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        listView.setEmptyView(emptyView);
        ready = true;
        // When created is false the first page loads at once; otherwise loading waits for
        // loadWhenVisible, which also needs the tab to be visible.
        if (!created) {
            loadStreams(1);
        } else {
            loadWhenVisible();
        }

        setPageTag(TAG);
    }


    /**
     * Hides the loading view and stops both swipe indicators, the refresh spinner and the
     * load-more footer.
     */
    public void finishLoading() {
        hideLoading();
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoading(false);
    }

    /**
     * Only a non-empty result advances page, so an empty reply leaves the next request at the same
     * offset.
     */
    private void handleStreams(ArrayList<Stream> data) {
        int size = 0;
        if (data != null && data.size() != 0) {

            size = data.size();
            // Later pages are filtered through seenStreams, so a stream that moved across a page
            // boundary between requests is not shown twice; matching relies on Stream's equals and
            // hashCode.
            if (page > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (seenStreams.add(data.get(i))) {
                        streams.add(data.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // First page: the list is replaced and seenStreams is seeded with it, so later
                // pages are compared against these rows.
                if (streams != null) {
                    streams.clear();
                }

                if (data != null && data.size() > 0) {
                    streams.addAll(data);
                    seenStreams.addAll(streams);
                }
                // The adapter is built on the first successful first-page load and reused after
                // that.
                if (adapter == null) {
                    adapter = new StreamAdapter(context, streams);
                    adapter.setShowLabel(true);
                    adapter.setNumColumns(2);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            page++;
        } else {
            // An empty first page clears the list and sets the empty-view message; an empty later
            // page only shows a "no more" toast.
            if (page == 0) {
                streams.clear();
                if (adapter == null) {
                    adapter = new StreamAdapter(context, streams);
                    adapter.setShowLabel(true);
                    adapter.setNumColumns(2);
                    listView.setAdapter(adapter);
                }

                emptyView.setText(R.string.no_game_stream);
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.xlistview_footer_hint_nomore));
            }

        }
        // A short page means the end: 30 rows keeps paging on, while 12 rows, or an empty or null
        // result, turns it off.
        if (size < 30) {
            loader.setHasMore(false);
        } else {
            loader.setHasMore(true);
        }
    }

    /**
     * Streams already shown since the last reset; loadStreams clears it for modes 0 and 1.
     */
    Set<Stream> seenStreams = new HashSet<>();


    /**
     * @param loadMode 0、1:从第一页重新加载，2：加载下一页
     */
    public void loadStreams(final int loadMode) {
        // Set before the request so that onLoadMore ignores scroll events until the callback
        // clears it.
        isRefreshing = true;
        // Modes 0 and 1 restart from offset 0 and forget the seen streams; mode 2 keeps both and
        // fetches the next page.
        if (loadMode == 1 || loadMode == 0) {
            page = 0;
            seenStreams.clear();
        }
        PluLogUtil.log("game detail stream sort by----- " + sortBy);
        // Requests 30 rows at offset page*30, filtered by gameId and sortBy.
        ApiClient.getInstance().getStreams(page * 30, 30, gameId, sortBy, null, new ApiCallback<ArrayList<Stream>>() {
            @Override
            public void success(ArrayList<Stream> data, Response response) throws Exception {
                super.success(data, response);

                // The refresh flag and spinners are cleared before the rows are handled, so scroll
                // loading is allowed again even when handleStreams shows a toast.
                isRefreshing = false;
                finishLoading();

                handleStreams(data);

            }

            @Override
            public void failure(int statusCode, Object obj) throws Exception {
                super.failure(statusCode, obj);
                isRefreshing = false;
                finishLoading();
                // Only a mode 1 failure replaces the content with the retry view; mode 2 failures
                // just show the network toast.
                if (loadMode == 1) {
                    showError(retryListener);
                }
                ToastUtil.showToast(R.string.network_exception_text);

            }
        });
    }

    /**
     * Retry shows the loading view and reloads from the first page.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoading();
            loadStreams(1);
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the refresh spinner by code and reloads from the first page.
     */
    public void refresh() {
        swipeLayout.setRefreshing(true);
        loadStreams(1);
    }

    /**
     * Records visibility, and starts the deferred first load only once created is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (created) {
            loadWhenVisible();
        }
    }

    /**
     * Posts one load of the first page 200 ms later through the window's decor view, and only when
     * views are ready, the tab is visible and no load was posted before.
     */
    private void loadWhenVisible() {
        if (!requested && ready && userVisible) {
            getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadStreams(1);
                }
            }, 200);

            // Set right after posting, so later visibility changes do not queue another load.
            requested = true;
        }
    }
}
