/*
 * Shows a two-column grid of streams for one game, chosen by the game id, sort order and room tag
 * passed in the starting intent. A StreamPresenter pages the data 30 items at a time from a
 * StreamDataSource and reports back to this activity through the StreamView callbacks. A
 * ScrollLoader on the list asks the presenter for the next page while the user scrolls. The title
 * bar shows the channel name, with back and search actions.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selterel.tga.R;
import com.selterel.tga.adapter.StreamAdapter;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.search.SearchActivity;
import com.selterel.tga.db.Stream;
import com.selterel.tga.paging.LoadMoreHelper;
import com.selterel.tga.paging.ScrollLoader;
import com.selterel.tga.paging.presenter.StreamPager;
import com.selterel.tga.paging.presenter.StreamPresenter;
import com.selterel.tga.paging.source.StreamDataSource;
import com.selterel.tga.paging.view.StreamView;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;

import java.util.ArrayList;
import java.util.List;

public class NewStreamListActivity extends BaseActivity implements StreamView {
    private ListView streamList;
    private StreamAdapter streamAdapter;

    private StreamPager<Stream> streamPresenter;
    private ScrollLoader scrollLoader;
    private boolean canLoadMore;
    private int gameId;
    private String sortBy;
    private String channelName;
    private String roomTag;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.fragment_stream);

        // gameId falls back to -1 when the extra is absent, and the three string extras stay null;
        // sortBy and roomTag go to the data source unchanged.
        gameId = getIntent().getIntExtra("gameId", -1);
        sortBy = getIntent().getStringExtra("sortby");
        channelName = getIntent().getStringExtra("chanelName");
        roomTag = getIntent().getStringExtra("roomTag");

        // initTitleBar runs first but catches its own exceptions, so a title-bar failure still
        // lets initStreamList build the list and start loading.
        initTitleBar();
        initStreamList();
    }

    private void initStreamList() {
        streamList = (ListView) findViewById(R.id.stream_list);
        scrollLoader = new ScrollLoader(streamList, 30, 0.6f);
        scrollLoader.setLoadMoreEnabled(true);
        // The listener is installed before streamPresenter is created at the end of this method,
        // so onLoadMore checks for null and does nothing if a scroll event arrives that early.
        scrollLoader.setLoadMoreListener(new LoadMoreHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (streamPresenter != null) {
                    streamPresenter.loadMore();
                }
            }

            @Override
            public void onNoMore() {
                // The no-more toast appears only while the canLoadMore field is false.
                if (!canLoadMore) {
                    ToastUtil.showToast(R.string.load_nomore);
                }
            }
        });
        // The adapter starts with an empty list and is switched to a two-column grid before it is
        // attached, so the first page already renders as a grid.
        streamAdapter = new StreamAdapter(activity, new ArrayList<Stream>());
        streamAdapter.setGridStyle(true);
        streamAdapter.setNumColumns(2);
        streamList.setAdapter(streamAdapter);

        // The presenter takes this activity as its view; the loading state is shown before the
        // first load is issued so it covers the whole first request.
        streamPresenter = new StreamPresenter<>(30, new StreamDataSource(gameId, sortBy, roomTag), this);
        showLoading();
        loadStreams();
    }

    private void loadStreams() {
        if (streamPresenter != null) {
            streamPresenter.load();
        }
    }

    private void initTitleBar() {
        try {
            // A null or empty channel name is replaced by the loading string so the title is not
            // left blank.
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
                    Intent intent = new Intent();
                    intent.setClass(activity, SearchActivity.class);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // The base class runs its own handling first, then UiTools scrolls the stream list itself.
        UiTools.scrollToTop(streamList);
    }

    @Override
    public void showData(List datas, boolean needAddHeader) {
    }

    @Override
    public void showEmpty(boolean noData, boolean noNet) {
    }

    @Override
    public void showLoadMoreStatus(boolean show) {
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
    }

    @Override
    public void onCacheLoaded(boolean isCache) {
    }
}
