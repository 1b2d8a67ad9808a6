/*
 * Shows recommended streams in a two-column staggered grid under a header view and opens the
 * tapped stream's room. The list arrives in the package-private streams field, is handed to
 * searchPresenter in initData, and can be replaced later through updateStreams. A tap is checked
 * for network, item, room and game, then reported and dispatched with a payload carrying the
 * stream id, stream types, a tab refresh event and the snapshot.
 */
package com.selterel.tga.clean.search.searchresult.searchrec;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

public class SearchReFragment extends MvpListFragment implements EditPostPresenter{
    /**
     * Used both as the presenter returned by createPresenter and for setting streams directly.
     */
    CommentPresenter searchPresenter;
    List<SuipaiStream> streams;

    @Override
    protected BasePresenter2 createPresenter() {
        return getCommentPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
        DebugFlags.inject(this);
    }


    @Override
    protected void initData() {
        super.initData();
        refreshLayout.setLoadMoreEnabled(true);
        // Adds a SearchReHeadView to the adapter on each initData call, before the streams are
        // handed over.
        adapter.addHeaderView(new SearchReHeadView(getActivity()));
        // searchPresenter is used here without a null check, unlike in updateStreams, so it must
        // already be set by this point.
        searchPresenter.setStreams(streams);
    }

    @Override
    public int getPageSize() {
        return SearchResultFragment.maxResults;
    }

    protected CommentPresenter getCommentPresenter() {
        return searchPresenter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns of uneven height, stacked vertically.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (!RxNetUtil.getInstance(activity).isNetAvailable()) {//网络检测
            DialogUtil.showMessage(getResources().getString(R.string.net_error));
            return;
        }
        if (ViewUtils.isNull(adapter)) return;
        SuipaiStream item = (SuipaiStream) adapter.getItem(position);
        Game game = item.getGame();
        // Stops unless item, room and game are all present; the room also supplies the payload's
        // stream fields.
        if (ViewUtils.isNull(item) || ViewUtils.isNull(item.getRoom(), item.getGame())) return;
        EventPayload eventPayload = new EventPayload();
        Channel room = item.getRoom();
        if (room != null) {
            eventPayload.setStreamId(room.getStream_id());
            eventPayload.setStreamTypes(String.valueOf(room.getStream_types()));
        }
        if(room == null || game == null){
            return;
        }
        Analytics.report(Analytics.eventTypes.hostEvent,
                new Analytics.ReportParams()
                        .put("label", "host_recc")
                        .put("room", item.getRoom().getId())
                        .put("index", String.valueOf(position))
                        .build().toString());
        // The payload carries a refresh event for this fragment's tab id and the item's snapshot
        // along with the room jump.
        eventPayload.setEvent(new TabRefreshEvent(String.valueOf(getTabId())));
        eventPayload.setSnapshot(item.getSnapshot());
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setRoomId(item.getRoom().getId()).setGameId(String.valueOf(game.getId()))
                .setContext(activity).setPayload(eventPayload).build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_recommend_list_view;
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        // Takes ScreenUtil from getInstance, as this fragment keeps no ScreenUtil field.
        return new SearchReAdapter(activity, layoutManager, ScreenUtil.getInstance());
    }

    /**
     * Replaces the list only when a presenter exists, and scrolls back to the top once the list
     * view has been created.
     */
    public void updateStreams(List<SuipaiStream> data) {
        if (searchPresenter != null) {
            searchPresenter.setStreams(data);
        }
        if (recyclerView != null) {
            UiTools.scrollToTop(recyclerView);
        }
    }
}
