/*
 * Shows a paged, pull-to-refresh list of streams for one game, using the game id, sort order and
 * optional room tag from the launching intent. initView reads the extras, builds the title bar and
 * list, then requests the first page if the network is up, or else shows an error view whose retry
 * starts the launching intent again. Pull-to-refresh and scroll-to-bottom both call loadStreams,
 * which asks ApiClient for 30 streams at offset page*30; the callback clears the requesting flag
 * and passes the list to showStreams. showStreams replaces the list on the first page, appends
 * only unseen streams on later pages, then advances page. The requesting flag is shared by the
 * load-more listener and both callbacks, so a second load-more is not started while a request is
 * in flight.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.StreamAdapter;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.search.SearchActivity;
import com.selterel.tga.db.Stream;
import com.selterel.tga.paging.LoadMoreHelper;
import com.selterel.tga.paging.ScrollLoader;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * SingleTabStreamsActivity
 * 如通过从全部游戏里面点击进入需要传三个参加进来，如果从搜索栏或者标签进来不要传chanelName
 */
public class SingleTabStreamsActivity extends BaseActivity {
    private PtrFrameLayout refreshLayout;
    private ListView listView;
    private StreamAdapter streamAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List streams = new ArrayList();
    private TextView emptyView;
    private int gameId;
    private String sortBy;
    private String channelName;
    private String roomTag;
    /**
     * True from the moment a load is started until its success or failure callback runs;
     * onLoadMore ignores scroll triggers while it is set.
     */
    private boolean requesting;
    /**
     * Number of non-empty pages shown since the last refresh; the next request starts at page*30,
     * so after two loads the offset is 60.
     */
    private int page = 0;
    private ScrollLoader scrollLoader;
    /**
     * Streams already added since the last refresh, used to skip duplicates when a later page
     * overlaps an earlier one; cleared only by loadStreams(1).
     */
    private Set<Stream> seenStreams = new HashSet<>();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_game_list);
        // Missing game id falls back to 0.
        gameId = getIntent().getIntExtra("gameId", 0);
        sortBy = getIntent().getStringExtra("sortby");
        // The key is spelled "chanelName" and must match what start() writes.
        channelName = getIntent().getStringExtra("chanelName");
        roomTag = getIntent().getStringExtra("roomTag");
        PluLogUtil.eLog(gameId + "-----" + sortBy + "------" + channelName);
        initToolbar();
        initListView();
        if (CommonUtil.isNetworkConnected(activity)) {
            showLoading();
            requesting = true;
            loadStreams(1);
        } else {
            // With no network, no request is made and the error view's retry listener is the only
            // way forward.
            showErrorView(intentClickListener);
        }


    }

    private void initToolbar() {
        try {
            // With no channel name, as when opened from search or a tag, the title falls back to
            // the loading string.
            if (StringUtil.isEmpty(channelName)) {
                channelName = getString(R.string.game_loading);
            }
            setTitleBarWithActions(channelName, null, null, R.drawable.tab_search, new BaseActivity.TitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    Intent i = new Intent();
                    i.setClass(activity, SearchActivity.class);
                    startActivity(i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initListView() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_lv);
        PluPtrHeaderView header = new PluPtrHeaderView(SingleTabStreamsActivity.this);
        header.setSaveUpdateTimeKey("key");
        refreshLayout.setHeaderView(header);
        listView = (ListView) rootLayout.findViewById(android.R.id.list);
        // Stops the list from splitting multi-touch events across its rows.
        listView.setMotionEventSplittingEnabled(false);
        refreshLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The reload runs after a 200 ms delay, but requesting and hasMore are set at
                // once, so a load-more during the delay is ignored and paging resumes after a
                // previous end of data.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStreams(1);
                    }
                }, 200);
                requesting = true;
                scrollLoader.setHasMore(true);
            }
        });


        scrollLoader = new ScrollLoader(listView, 30, 0.6f);
        scrollLoader.setLoadMoreEnabled(true);
        scrollLoader.setLoadMoreListener(new LoadMoreHelper.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The flag is set before the 200 ms delay, so repeated scroll triggers inside the
                // delay start only one request.
                if (!requesting) {
                    requesting = true;
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadStreams(2);
                        }
                    }, 200);
                }
            }

            @Override
            public void onNoMore() {
                ToastUtil.showToast(SingleTabStreamsActivity.this, getString(R.string.xlistview_footer_hint_nomore));
            }
        });
        emptyView = (TextView) rootLayout.findViewById(android.R.id.empty);
        // The ListView shows this text whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fields read in initView are not read again here, so the reload uses the same game,
        // sort and tag; with no network nothing happens.
        if (CommonUtil.isNetworkConnected(activity)) {
            hideErrorView();
            showLoading();
            loadStreams(1);
        }
    }

    private void showStreams(ArrayList<Stream> streams) {
        hideLoading();
        if (streams != null && streams.size() != 0) {
            // More pages are expected only when a full page came back: 30 streams sets hasMore
            // true, 12 sets it false.
            scrollLoader.setHasMore(streams.size() >= 30);
            if (page > 0) {
                for (int i = 0; i < streams.size(); i++) {
                    // HashSet.add returns false for a stream already seen, so it is not added
                    // twice.
                    if (seenStreams.add(streams.get(i))) {
                        this.streams.add(streams.get(i));
                    }
                }
                streamAdapter.notifyDataSetChanged();
            } else {
                // The first page replaces whatever was shown before.
                if (this.streams != null) {
                    this.streams.clear();
                }
                if (streams != null && streams.size() > 0) {
                    seenStreams.addAll(streams);
                    this.streams.addAll(streams);
                }

                // The adapter is created lazily on the first result and reused afterwards.
                if (streamAdapter == null) {
                    streamAdapter = new StreamAdapter(activity, this.streams);
                    streamAdapter.setShowDetails(true);
                    streamAdapter.setPictureContext(2);
                    listView.setAdapter(streamAdapter);
                } else {
                    streamAdapter.notifyDataSetChanged();
                }
            }

            // page advances only on a non-empty result, so an empty page does not move the offset.
            page++;
        } else {
            // An empty result on the first page clears the list and sets the empty text; on later
            // pages the rows already shown stay.
            if (page == 0) {
                this.streams.clear();
                if (streamAdapter == null) {
                    streamAdapter = new StreamAdapter(activity, this.streams);
                    streamAdapter.setShowDetails(true);

                    listView.setAdapter(streamAdapter);
                }
                emptyView.setText(R.string.no_game_stream);
                streamAdapter.notifyDataSetChanged();
            }
            // The no-more toast appears for any null or empty result, the first page included.
            ToastUtil.showToast(this, getString(R.string.xlistview_footer_hint_nomore));
            scrollLoader.setHasMore(false);
        }
    }


    /**
     * getStream
     *
     * @param type 1 刷新，2 加载更多
     */
    private void loadStreams(int type) {
        // Type 1 resets page and seenStreams to start over; any other value continues from the
        // current page.
        requesting = true;
        if (type == 1) {
            page = 0;
            seenStreams.clear();
        }
        // A null or empty sort falls back to "views", and the field keeps that value for later
        // pages.
        if (sortBy == null || "".equals(sortBy)) {
            sortBy = "views";
        }
        ApiClient.getInstance().getStreams(page * 30, 30, gameId, sortBy, roomTag,
                new ApiCallback() {
                    @Override
                    public void success(Object o, Response response) throws Exception {
                        // The response body is cast unchecked to a stream list.
                        onStreamsLoaded((ArrayList<Stream>) o, response);
                    }

                    @Override
                    public void failure(int code, Object message) throws Exception {
                        super.failure(code, message);
                        if (refreshLayout != null) {
                            // On failure page is left unchanged, and clearing requesting lets the
                            // next scroll retry the same offset.
                            refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                        }
                        requesting = false;
                    }

                    public void onStreamsLoaded(ArrayList<Stream> list, Response response)
                            throws Exception {
                        super.success(list, response);
                        PluLogUtil.eLog("-------get stream success");
                        // Cleared before showStreams so a scroll that reaches the end during the
                        // update can start the next page.
                        requesting = false;
                        showStreams(list);
                        if (refreshLayout != null) {
                            refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                        }
                    }

                });
    }

    /**
     * Retry for the network-error screen. It starts the launching intent again only when the network
     * is back and that intent is set.
     */
    private View.OnClickListener intentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (CommonUtil.isNetworkConnected(activity)) {
                Intent intent = SingleTabStreamsActivity.this.intent;
                PluLogUtil.log("------intent i is " + intent);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * gameId is converted to an int with 0 as the fallback for text that is not a number.
     */
    public static void start(Context context, String gameId, String sortby,
                                         String chanelName) {
        Intent singleTab = new Intent(context, SingleTabStreamsActivity.class);
        singleTab.putExtra("chanelName", chanelName);
        singleTab.putExtra("sortby", sortby);
        singleTab.putExtra("gameId", StringUtil.String2Integer(gameId, 0));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            singleTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(singleTab);
    }


    public static void startWithBundle(Context context, String gameId,
                                         Bundle bundle) {
        Intent singleTab = new Intent(context, SingleTabStreamsActivity.class);
        singleTab.putExtra("gameId", StringUtil.String2Integer(gameId, 0));
        // The bundle is merged after gameId, so a "gameId" entry in the bundle replaces the
        // converted value; without a "chanelName" entry the title falls back to the loading
        // string.
        singleTab.putExtras(bundle);
        if (!(context instanceof Activity)) {
            singleTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(singleTab);
    }

}
