/*
 * Shows the recommendation list inside the follow tab without a presenter. The list arrives as a
 * RecommendListEvent on the event bus and goes straight to RecommendAdapter. Pull-to-refresh is
 * passed to a RecommendRefreshListener set by the owner, and the owner reports the outcome back
 * through handleRefreshState. Taps return from the adapter through the ClickListener callbacks: a
 * game tap opens RecommendSubscribeActivity through QtRecommendSubscribeActivity, and a room tap
 * dispatches a room jump. Both kinds of tap are reported to Analytics. The layout manager has to
 * exist before the adapter is built, because the adapter is constructed with it.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.entity.clean.HomeStream;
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
import com.selterel.tga.event.RecommendListEvent;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Description：关注里的社区推荐 <br/>
 */
public class FollowRecommendFragment extends MvpListFragment implements RecommendAdapter.ClickListener {


    /**
     * Passed unchanged to RecommendAdapter in createAdapter(); nothing in this class assigns it.
     */
    ScreenUtil screenUtil;
    DaggerComponent cardProvider;

    RecommendAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Set by the owner through setRefreshListener(); while it is null, pull-to-refresh runs only
     * the base class handling.
     */
    RecommendRefreshListener refreshListener;

    @Override
    protected ListPresenter createPresenter() {
        // No presenter: the list is supplied only through onEventMainThread and updateList.
        return null;
    }

    @Override
    protected void initData() {
        // 关闭包层加载状态
        needRefresh = false;
        // needRefresh is cleared before super.initData(), so the setting is already in
        // place when the base class sets up its views.
        super.initData();
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }
        // The header is added only if the adapter already exists at this point; otherwise the list
        // has no header.
        if (adapter != null) {
            adapter.addHeaderView(new RecommendHeadView(activity));
        }
        if (recyclerView != null) {
            // Paints a light grey background behind the list items.
            recyclerView.setBackgroundColor(Color.parseColor("#f3f4f6"));
        }
    }

    public void updateList(List<HomeStream> streams) {
        // Returns without touching the adapter when ObjectUtils.isEmpty reports either argument as
        // empty, so such an event leaves the shown items unchanged.
        if (ObjectUtils.isEmpty(streams, adapter)) {
            return;
        }
        adapter.setData(streams);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field because createAdapter() passes it to the adapter; if createAdapter() ran
        // first, the adapter would receive null.
        layoutManager = new LinearLayoutManager(activity);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<HomeStream> createAdapter() {
        adapter = new RecommendAdapter(activity, layoutManager, screenUtil, getTabId());
        return adapter;
    }

    /**
     * Receives the list posted on the event bus; a null event is ignored.
     */
    @Subscribe
    public void onEventMainThread(RecommendListEvent event) {
        if (event != null) {
            List<HomeStream> streamList = event.getStreams();
            updateList(streamList);
        }
    }

    public void handleRefreshState(PtrState state) {
        // The state is applied only while a refresh is running, so a result that arrives after the
        // spinner has stopped does nothing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setState(state);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The click listener is attached only if the adapter was created before the title bar was
        // set up; otherwise taps reach no listener.
        if (adapter != null) {
            adapter.setClickListener(this);
        }
    }


    @Override
    public void onItemClick(HomeStream stream,int section) {
        if (stream != null) {
            // Opens RecommendSubscribeActivity with the item's name, sort order, type and target.
            // getInstance() starts from empty arguments, so nothing from an earlier tap carries
            // over.
            QtRecommendSubscribeActivity.getInstance().setTitle2(stream.getName()).setSortby2(stream.getSortby()).setHreftype2(stream.getType()).setHreftarget2(stream.getTarget()).start(activity);
            // Example: game id 7 tapped in section 2 is reported as "gameid:7,section:2".
            Analytics.reportEvent("follow", "recommendGameClick","gameid:" + stream.getId() +",section:" + section);
        }
    }

    @Override
    public void onRoomClick(Game game, Stream stream, Stream commStream,int section,int selectIndex) {
        // Requires the stream, its room and the game. Being offline, or a room with an empty id,
        // ends with a toast and no jump or report.
        if (!ObjectUtils.isEmpty(stream) && !ObjectUtils.isEmpty(stream.getRoom(), game)) {
            boolean netConnect = RxNetUtil.getInstance(activity).isConnected();
            if (!netConnect) {
                ToastHelper.show(activity, activity.getString(R.string.net_error));
            } else if (ObjectUtils.isEmpty(stream.getRoom().getId())) {
                ToastHelper.show(activity.getResources().getString(R.string.invalid_room_id));
            } else {
                StreamClickEvent clickEvent = new StreamClickEvent();
                // The payload carries this tab's id, converted to a string, as a TabRefreshEvent,
                // and setNotifyRefresh(true) asks for a refresh.
                clickEvent.setTabRefreshEvent(new TabRefreshEvent(String.valueOf(getTabId())));
                // Uses the cover unless it is null or empty, otherwise the snapshot. Example: a
                // cover of "" falls back to the snapshot.
                clickEvent.setCover(stream.getCover()!= null && !"".equals(stream.getCover()) ? stream.getCover() : stream.getSnapshot());
                clickEvent.setStreamId(stream.getRoom().getStream_id());
                clickEvent.setStreamType(String.valueOf(stream.getRoom().getStream_type()));
                clickEvent.setNotifyRefresh(true);
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                        .setContext(activity)
                        .setRoomId(stream.getRoom().getId())
                        .setGameId(commStream.getGame().getId() + "")
                        .setPayload(clickEvent)
                        .build());
                // Example: room id 88, section 1 and selectIndex 3 give
                // "roomid:88,section:1,selectIndex:3".
                Analytics.reportEvent("follow", "recommendRoomClick","roomid:" + stream.getRoom().getId() +",section:" + section + ",selectIndex:" + selectIndex );
            }
        }
    }

    /**
     * Implemented by the owner, which does the actual reload; this fragment loads nothing itself.
     */
    public interface RecommendRefreshListener {
        void onRefreshRequested2();
    }

    @Override
    public void onRefresh() {
        // Base refresh handling runs before the owner is asked to reload.
        super.onRefresh();
        if (refreshListener != null) {
            refreshListener.onRefreshRequested2();
        }
    }

    public void setRefreshListener(RecommendRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 通过反射清空 mChildFragmentManager
        try {
            // Looks up the private child fragment manager field declared on the androidx Fragment
            // class and, after the base detach, sets it to null on this instance.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field is missing or cannot be written, detach fails with a RuntimeException
            // instead of carrying on.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
