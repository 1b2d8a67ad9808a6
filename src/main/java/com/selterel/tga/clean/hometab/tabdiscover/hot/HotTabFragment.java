/*
 * Shows a two-column grid of live streams topped by a banner header, loaded by RecommendPresenter
 * with the "hot" list type. The fromHome flag, set from the arguments bundle by QtHotTabFragment,
 * picks when setup runs: in initData when false, or on the first visible call when true. Loading
 * calls loadData with true for a first load and false for the next page, and setBanners feeds
 * presenter banners to the header. A click checks the network, builds an EventPayload for the
 * stream's room, reports it and hands the jump to AnalyticsDispatcher.
 */
package com.selterel.tga.clean.hometab.tabdiscover.hot;

import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.CommonBannerHeadView;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendPresenter;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendView;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;
import com.qtinject.andjump.api.DebugFlags;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotTabFragment extends MvpListFragment implements RecommendView {

    /**
     * createPresenter and getPresenter both return this field.
     */
    RecommendPresenter recommendPresenter;
    RecyclerView.LayoutManager gridLayoutManager;
    HotTabAdapter hotAdapter;
    ScreenUtil screenUtil;

    CommonBannerHeadView bannerHead;

    /**
     * Defaults to false; QtHotTabFragment.injectArgs sets it from the arguments bundle.
     */
    boolean fromHome;


    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the injected recommendPresenter through getPresenter.
        return getPresenter();
    }


    /**
     * 新建实例
     */
    public static HotTabFragment newInstance(boolean fromHome) {
        // Going through the builder puts the flag in the arguments bundle, which is kept when the
        // framework re-creates the fragment.
        return QtHotTabFragment.getInstance().setFromHome(fromHome).build();
    }


    /**
     * With fromHome, setup waits until the page is first shown; a false visible does nothing.
     * Unlike initData, no top padding is added here.
     */
    @Override public void onFirstVisible(boolean visible) {
        if (fromHome && visible) {
            recommendPresenter.setListType("hot");
            recyclerView.setClipToPadding(false);
            recyclerView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            recommendPresenter.loadData(true, fromHome);
            // The header is added only if createAdapter has already set hotAdapter.
            bannerHead = new CommonBannerHeadView(activity, "HotTabFragment", null);
            if (hotAdapter != null) {
                hotAdapter.addHeaderView(bannerHead);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setContainerBackground(getResources().getColor(R.color.app_bg));
        // Pages not opened from home set up at once.
        if (!fromHome) {
            recommendPresenter.setListType("hot");
            // Ten dp of top padding; with clipToPadding off, items scroll through it instead of
            // being cut at it.
            recyclerView.setPadding(0, screenUtil.dp2px(10.0F), 0, 0);
            recyclerView.setClipToPadding(false);
            recyclerView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            recommendPresenter.loadData(true, fromHome);
            bannerHead = new CommonBannerHeadView(activity, "HotTabFragment", null);
            if (hotAdapter != null) {
                hotAdapter.addHeaderView(bannerHead);
            }
        }
    }

    @Override
    public String getClassName() {
        // Each request for the page name also refreshes the visible banner.
        if (bannerHead != null) {
            bannerHead.refreshCurrentBanner();
        }
        className = Analytics.ClickReporterConfig.HOT[0];
        return className;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent event) {
        // Acts only when tab index 3 is clicked while this page is visible to the user.
        if (event.getTabIndex() == 3 && userVisible) {
            if (bannerHead != null) {
                bannerHead.refreshCurrentBanner();
            }
        }
    }

    @Override public void onTabSelected() {
        super.onTabSelected();
        // Passes true as the first load does, while startLoadMore passes false.
        recommendPresenter.loadData(true, fromHome);
    }

    @Override public void startLoadMore() {
        super.startLoadMore();
        if (!ViewUtils.isNull(recommendPresenter)) {
            recommendPresenter.loadData(false, fromHome);
        }
    }

    @Override
    public void initComponent() {
        DebugFlags.inject(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row; the manager is kept in a field as well as returned.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        return gridLayoutManager;
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        // fromHome is read at this moment, so the adapter sees the flag's value when it is
        // created.
        hotAdapter = new HotTabAdapter(activity, layoutManager, screenUtil, fromHome);
        return hotAdapter;
    }

    protected RecommendPresenter getPresenter() {
        return recommendPresenter;
    }

    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // Without a network a message dialog is shown and nothing is reported or opened.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtil.showMessage(activity, activity.getResources().getString(R.string.net_error));
            return;
        }
        SuipaiStream suipaiStream = (SuipaiStream) hotAdapter.getItem(position);
        // Streams without a room are ignored.
        if (ViewUtils.isNull(suipaiStream) || ViewUtils.isNull(suipaiStream.getRoom())) {
            return;
        }

        EventPayload payload = new EventPayload();
        Channel room = suipaiStream.getRoom();
        if (room != null) {
            payload.setStreamTypes(String.valueOf(room.getStream_types()));
            payload.setStreamId(room.getStream_id());
            // The payload carries this fragment's refresh tag as text.
            payload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getRefreshTag())));
            payload.setSnapshot(suipaiStream.getSnapshot());

            // The game id is empty when the stream has no game.
            String gameId = suipaiStream.getGame() != null ? suipaiStream.getGame().getId()
                    .toString() : "";
            // Reports the room id with the clicked position, then dispatches the jump with source
            // value 6 and the payload.
            Analytics.reportClick(Analytics.ClickReporterConfig.HOT_ITEM,
                    Analytics.buildRoomParams(room.getId(), position));
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setContext(activity).setGameId(gameId)
                    .setSource(String.valueOf(6))
                    .setRoomId(room.getId())
                    .setPayload(payload).build());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent payload) {
        if (payload.equals(String.valueOf(getRefreshTag())) && payload.isFinish()) {
            finishRefresh();
        }
    }

    @Override
    public void setBanners(List<Banner> banners, boolean isShowBanner) {
        // Banners are applied only when the header exists and the presenter asks to show them;
        // otherwise the call is dropped.
        if (bannerHead != null && isShowBanner) {
            bannerHead.setData(banners);
        }
    }


}
