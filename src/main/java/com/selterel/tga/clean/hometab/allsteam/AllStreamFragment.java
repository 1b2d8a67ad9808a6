/*
 * Shows the streams of one category in a two-column grid with a banner header, loading pages
 * through StreamPresenter. Arguments from QtAllStreamFragment are copied in when the layout
 * manager is created. createAdapter then picks the adapter by displayType, and initData adds the
 * banner header, hands sort order and hrefTarget to the presenter and loads the first page. Item
 * clicks report analytics and dispatch a room jump, and the banner's auto scroll follows pause and
 * resume.
 */
package com.selterel.tga.clean.hometab.allsteam;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.coreviews.dialog.ToastDialog;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.hometab.adapter.TypedStreamAdapter;
import com.selterel.tga.clean.hometab.newstreams.CommentListAdapter;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.CommonBannerHeadView;
import com.selterel.lzutils.java.JsonUtil;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllStreamFragment extends MvpListFragment implements AllStreamView {

    /**
     * Load calls below check it for null, so without a presenter they do nothing.
     */
    StreamPresenter streamPresenter;
    ScreenUtil screenUtil;

    String hrefType;

    String sortBy;

    String hrefTarget;

    String displayType;

    /**
     * Kept so createAdapter can give the adapters the same grid manager.
     */
    RecyclerView.LayoutManager layoutManager;
    CommonBannerHeadView bannerHeadView;


    @Override
    public ListPresenter createPresenter() {
        return getStreamPresenter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Arguments are copied into the fields here, so displayType, sortBy and hrefTarget stay
        // unset until this runs; createAdapter and initData read them afterwards.
        QtAllStreamFragment.applyArgs(this);
        layoutManager = new GridLayoutManager(getContext(), 2);

        return layoutManager;
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        // Only a displayType of exactly "2" selects TypedStreamAdapter; null or any other value,
        // such as "1", falls to CommentListAdapter.
        if ("2".equals(displayType)) {
            adapter = new TypedStreamAdapter(getContext(), layoutManager, screenUtil, getTabId());
        } else {
            adapter = new CommentListAdapter(getContext(), layoutManager, screenUtil, getTabId());
        }
        return adapter;
    }

    public StreamPresenter getStreamPresenter() {
        return streamPresenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The header is built with hrefTarget and added to adapter, so adapter must already be set
        // when this runs.
        bannerHeadView = new CommonBannerHeadView(getContext(), "AllStreamFragment", hrefTarget);
        adapter.addHeaderView(bannerHeadView);
        if (null != streamPresenter) {
            // sortBy and hrefTarget come from the fragment arguments; loadData(true) is the same
            // call onRefresh makes, while onLoadMore passes false.
            streamPresenter.setParams(0, sortBy, hrefTarget);
            streamPresenter.loadData(true);
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (null != streamPresenter)
            streamPresenter.loadData(true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (null != streamPresenter)
            streamPresenter.loadData(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Without a network connection only a toast is shown, and no jump or report happens.
        if (!RxNetUtil.getInstance(getContext()).isConnected()) {
            ToastDialog.show(getResources().getString(R.string.net_error));
        } else {
            if (!ObjectUtils.isNull(adapter)) {
                SuipaiStream stream = (SuipaiStream) adapter.getItem(position);
                Game game = stream == null ? null : stream.getGame();
                // A click on an item with no room or no game does nothing, since both the jump and
                // the report need room and game ids.
                if (!ObjectUtils.isNull(stream) && !ObjectUtils.anyNull(stream.getRoom(), stream.getGame())) {
                    EventPayload streamClickEvent = new EventPayload();
                    Channel room = stream.getRoom();
                    if (room != null) {
                        streamClickEvent.setStreamId(room.getStream_id());
                        streamClickEvent.setStreamTypes(String.valueOf(room.getStream_types()));
                        if (game != null) {
                            streamClickEvent.setRefreshEvent(new TabRefreshEvent(String.valueOf(getTabId())));
                            streamClickEvent.setSnapshot(stream.getSnapshot());
                            // The jump goes through AnalyticsDispatcher with the room id as target
                            // and the game id as a string, carrying the payload built above.
                            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                                    .setTarget(stream.getRoom().getId())
                                    .setGameId(String.valueOf(game.getId()))
                                    .setContext(getContext())
                                    .setPayload(streamClickEvent)
                                    .build());
                            // cat_id is the game id as a string, index the clicked adapter
                            // position, roomid the room id; game 7 clicked at position 3 gives
                            // cat_id "7" and index 3.
                            JSONObject properties = new JSONObject();
                            JsonUtil.put(properties, "cat_id", String.valueOf(game.getId()));
                            JsonUtil.put(properties, "index", position);
                            JsonUtil.put(properties, "roomid", room.getId());
                            Analytics.reportStreamClick(properties.toString(), String.valueOf(game.getId()));
                        }
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        Logger.debug("onTabRefreshEvent:" + event.isFinish() + "1" + "  event" + event.getUUID() + "---" + getTabId() + "--" + event.isFinish());
        // Only a finished event that TabRefreshEvent.equals matches against this tab's id string
        // triggers a reload; onItemClick attaches an event built from that same string.
        if (event.equals(String.valueOf(getTabId())) && event.isFinish()) {
            Logger.debug("onTabRefreshEvent:" + event.isFinish() + "2");
            refresh();
        }
    }

    @Override
    public void onBannersLoaded(List<Banner> banners, boolean auto) {
        // Banners are applied only when auto is true and the header exists; otherwise the list is
        // ignored.
        if (bannerHeadView != null && auto)
            bannerHeadView.setData(banners);
    }

    @Override
    public int getPageSize() {
        return 30;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto scroll is stopped while paused and restarted in onResume (the base times the page).
        if (!ObjectUtils.isNull(bannerHeadView))
            bannerHeadView.stopAutoScroll();

    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerHeadView is null until initData has run, hence the checks here and in onPause.
        if (!ObjectUtils.isNull(bannerHeadView))
            bannerHeadView.startAutoScroll();
    }
}
