/*
 * Shows nearby streams in a two-column grid and reacts to taps and refresh events. The base list
 * class gets the injected LbsTabPresenter as its presenter, and the grid layout manager and
 * adapter are kept in fields so that the adapter is built with the layout manager and clicks can
 * read items back from it. The presenter's visible flag is set false two seconds after initData
 * and whenever the tab goes invisible, and set true each time load-more starts. A tap reports a
 * click, then dispatches a room jump carrying the stream id, stream type, snapshot and a
 * TabRefreshEvent for this tab.
 */
package com.selterel.tga.clean.hometab.tabdiscover.lbs;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.event.LbsEvent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.android.LogUtil2;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-column grid of nearby streams. createPresenter hands back the injected presenter through
 * getPresenter.
 */
public class LbsTabFragment extends MvpListFragment implements LbsTabView {

    @Inject LbsTabPresenter presenter;
    RecyclerView.LayoutManager layoutManager;
    LbsStreamAdapter adapter;
    @Inject
    ScreenUtil screenUtil;
    /**
     * Starts true so that only the first getClassName call returns null; that call clears it and
     * nothing sets it back.
     */
    boolean firstLoad = true;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        setContainerBackground(getResources().getColor(R.color.app_bg));
        recyclerView.setPadding(0, screenUtil.dip2px(5.0F), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        if (null != getView()) {
            // Posted with a 2000 ms delay and only when the view already exists; if getView() is
            // null here, this path never resets the flag.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.setVisible(false);
                }
            }, 2000L);
        }
    }

    @Override
    public String getClassName() {
        // className is filled even on the first call, which still returns null, so later calls
        // return the cached lbsTabNames[0] value.
        if (className == null) {
            className = Analytics.ClickReporterConfig.lbsTabNames[0];
        }
        // the first call reports no class name
        if (firstLoad) {
            firstLoad = false;
            return null;
        }
        return className;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.log("setUserVisibleHint---");
    }

    /**
     * 不可见
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        presenter.setVisible(false);
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        presenter.setVisible(true);
    }


    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        adapter = new LbsStreamAdapter(activity, layoutManager, screenUtil);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(activity, 2);
        return layoutManager;
    }


    protected LbsTabPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Without a network the user gets the net_error message, and no report or jump happens.
        if (!NetworkUtils.isNetworkAvailable(activity)) {// 网络不可用
            DialogUtil.showMessage(activity, activity.getResources().getString(R.string.net_error));
            return;
        }
        SuipaiStream suipaiStream = adapter.getItem(position);
        // A missing item, or an item without a room, is ignored because the room supplies the ids
        // used below.
        if (ViewUtils.isEmpty(suipaiStream) || ViewUtils.isEmpty(suipaiStream.getRoom())) {
            return;
        }
        EventPayload payload = new EventPayload();
        Channel item = suipaiStream.getRoom();
        payload.setStreamId(item.getStream_id());
        payload.setStreamType(String.valueOf(item.getStream_types()));
        payload.setEvent(new TabRefreshEvent(String.valueOf(getTabId())));
        payload.setSnapshot(suipaiStream.getSnapshot());
        // Stays empty when the stream has no game; otherwise it holds the game id as text.
        String gameId = "";
        if (null != suipaiStream.getGame()) {
            gameId = suipaiStream.getGame().getId().toString();
        }
        // The click is reported before the jump is dispatched, using the room id and the tapped
        // position.
        Analytics.reportClick(Analytics.ClickReporterConfig.lbsClickEvent, Analytics.buildParams(item.getId(), position));
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .context(activity)
                .game(gameId)
                .type(String.valueOf(6))
                .target(item.getId())
                .payload(payload)
                .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        // Refreshes only when the event matches this tab's id string and reports itself finished;
        // events for other tabs and unfinished events are dropped.
        if (!event.equals(String.valueOf(getTabId())) || !event.isFinish()) {
            return;
        }
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(LbsEvent event) {
        refresh();
    }
}
