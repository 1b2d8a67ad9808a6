/*
 * Shows the followed streams in the follow tab without a presenter. Lists of streams arrive as
 * SubscribeListEvent on the event bus. Refresh is handed to a SubscribeRefreshListener and
 * load-more to a PageListener, both set by the owner. A page counter is shared by two methods:
 * startLoadMore sends it and then advances it, and updateList resets it to 1 whenever a list
 * arrives. A room tap from SubscribeAdapter is checked for network and room id, then dispatched as
 * a room jump and reported to Analytics.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.dialog.ToastHelper;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.common.DaggerComponent;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.quickjump.action.StreamClickEvent;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.event.SubscribeListEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Description：关注里的订阅
 */
public class FollowSubscribeFragment extends MvpListFragment implements SubscribeAdapter.RoomClickListener {

    /**
     * Passed unchanged to SubscribeAdapter in createAdapter(); nothing in this class assigns it.
     */
    ScreenUtil screenUtil;
    DaggerComponent cardProvider;

    SubscribeAdapter adapter;
    LinearLayoutManager layoutManager;

    SubscribeRefreshListener refreshListener;
    PageListener pageListener;

    /**
     * Next page number handed to PageListener; it starts at 1 and updateList sets it back to 1.
     */
    private int page = 1;

    @Override
    protected ListPresenter createPresenter() {
        // No presenter: the list is supplied from outside through the event bus.
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    public void updateList(List<Stream> streams) {
        // A missing list or adapter returns before the refresh flag and page are reset; an empty
        // list clears the shown items.
        if (streams == null || adapter == null) {
            return;
        }
        // The new list replaces all items. Loading is then cleared and paging restarts, so the
        // next startLoadMore asks for page 1 again.
        adapter.setData(streams);
        setRefreshing(false);
        page = 1;
    }

    @Subscribe
    public void onEventMainThread(SubscribeListEvent event) {
        // Drops the event until both the refresh layout and the list view exist, so an event
        // posted before the views are built is lost.
        if (ObjectUtils.isEmpty(refreshLayout, recyclerView, event)) return;
        // Scrolls to the top first, because the content is about to be replaced rather than
        // appended.
        UiTools.scrollToTop(recyclerView);
        List<Stream> streamList = event.getStreams();
        updateList(streamList);
    }


    @Override
    protected ListAdapter2<Stream> createAdapter() {
        // Reads layoutManager, so createLayoutManager() must already have run; otherwise the
        // adapter receives null.
        adapter = new SubscribeAdapter(activity, layoutManager, screenUtil, getTabId());
        return adapter;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (adapter != null) {
            // The listener is attached only if the adapter exists by the time the title bar is set
            // up.
            adapter.setRoomClickListener(this);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(activity);
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (refreshListener != null) {
            // The owner performs the reload; this fragment loads nothing itself.
            refreshListener.onRefreshRequested();
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Writes the base class loading field; updateList calls this with false.
        this.loading = refreshing;
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (pageListener != null) {
            // Sends the current page and then advances it. After updateList, successive calls
            // request 1, 2, 3 and so on. Without a PageListener the counter does not move.
            pageListener.onPageRequested(page);
            page ++;
        }
    }

    public void handleRefreshState(PtrState state) {
        // The state is applied only while the layout is refreshing; otherwise the call does
        // nothing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setState(state);
        }
    }


    public interface SubscribeRefreshListener {
        void onRefreshRequested();
    }

    public void setRefreshListener(SubscribeRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public  interface PageListener {
        /**
         * Receives the counter's value, which starts at 1.
         */
        void onPageRequested(int page);
    }


    @Override
    public void onRoomClick(Game game, Stream stream, int selectIndex) {
        // Needs a stream, its room, its game and the game. Going offline or having an empty room id ends
        // with a toast and no stats.
        if (!ObjectUtils.isEmpty(stream) && !ObjectUtils.isEmpty(stream.getRoom(), game, stream.getGame())) {
            boolean netConnect = RxNetUtil.getInstance(activity).isConnected();
            if (!netConnect) {
                ToastHelper.show(activity, activity.getString(R.string.net_error));
            } else if (ObjectUtils.isEmpty(stream.getRoom().getId())) {
                ToastHelper.show(activity.getResources().getString(R.string.invalid_room_id));
            } else {
                StreamClickEvent clickEvent = new StreamClickEvent();
                // The payload carries this tab's id as a TabRefreshEvent, together with a refresh
                // request.
                clickEvent.setTabRefreshEvent(new TabRefreshEvent(String.valueOf(getTabId())));
                // Uses the cover unless it is null or empty, otherwise the snapshot.
                clickEvent.setCover(stream.getCover()!= null && !"".equals(stream.getCover()) ? stream.getCover() : stream.getSnapshot());
                clickEvent.setStreamId(stream.getRoom().getStream_id());
                clickEvent.setNotifyRefresh(true);
                clickEvent.setStreamType(String.valueOf(stream.getRoom().getStream_type()));
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                        .setContext(activity)
                        .setRoomId(stream.getRoom().getId())
                        .setGameId(stream.getGame().getId() + "")
                        .setPayload(clickEvent)
                        .build());
                // The section is fixed at 0 for this list. Example: room 88 at selectIndex 2 gives
                // "roomid:88,section:0,selectIndex:2".
                Analytics.reportEvent("follow", "subscribeRoomClick","roomid:" + stream.getRoom().getId() + ",section:" + 0 + ",selectIndex:" + selectIndex);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射清空 mChildFragmentManager
        try {
            // After the base detach, sets the private child fragment manager field of androidx
            // Fragment to null on this instance.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // A missing or unwritable field makes detach fail with a RuntimeException.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
