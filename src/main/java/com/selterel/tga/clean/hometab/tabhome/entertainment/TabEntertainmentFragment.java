/*
 * Shows a list of home streams for one home tab, chosen by tabName, with a banner and icon header
 * on top. initComponent copies the tab name from the arguments and then runs injection. On a
 * first-visible call with isRelogin set, the header is built and
 * commentPresenter.loadData(tabName) is asked for data, and setHeadData then fills the header.
 * Section and stream clicks open other screens and send analytics whose keys depend on whether
 * tabName is "entertainment" or "mobilegames". Header auto-scroll starts in onFirstVisible and
 * stops on pause or when the fragment is hidden.
 */
package com.selterel.tga.clean.hometab.tabhome.entertainment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.Analytics.ReportKeys;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabEntertainmentFragment extends MvpListFragment implements TabEntertainmentAdapter.OnLoadMoreListener, EditPostPresenter {


    @BindView(R.id.llLoadingView)
    LinearLayout llLoadingView;

    /**
     * QtTabEntertainmentFragment.injectArgs sets this from the arguments. An empty value stops
     * loading in onFirstVisible and in refreshData.
     */
    String tabName;

    CommentPresenter commentPresenter;
    ScreenUtil screenUtil;
    com.selterel.tga.clean.navigator.LoginNavigator dataHelper;


    LinearLayoutManager linearLayoutManager;

    TabEntertainmentAdapter entertainmentAdapter;

    TabEntertainmentHeadView headView;


    @Override
    protected BasePresenter2 createPresenter() {
        // This returns commentPresenter as it is now. This class never assigns it, so it stays null
        // unless something outside sets it, such as the injection in initComponent.
        return getPresenter();
    }

    /**
     * The name is stored in the arguments bundle and reaches the field only when initComponent
     * runs injectArgs.
     */
    public static TabEntertainmentFragment newInstance(String tabName) {
        return QtTabEntertainmentFragment.getInstance().withTabName(tabName).build();
    }


    protected CommentPresenter getPresenter() {
        return commentPresenter;
    }

    @Override
    public void initComponent() {
        QtTabEntertainmentFragment.injectArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case is handled here. The header is null until onFirstVisible builds it.
        if (!isVisibleToUser) {
            if (!ViewUtils.isNull(headView)) {
                headView.stopAutoScroll();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_base;
    }

    @Override
    public void onFirstVisible(boolean isRelogin) {
        // Setup runs only when isRelogin is true; other calls only restart the header's
        // auto-scroll.
        if (isRelogin) {
            setLoadMoreEnabled(false);
            super.initData();
            llLoadingView.setVisibility(View.GONE);
            // With no tab name, the method returns before creating the header. headView stays
            // null, no data is requested, and the auto-scroll step below is skipped too.
            if (TextUtils.isEmpty(tabName)) return;
            headView = new TabEntertainmentHeadView(activity, getTabId(), tabName);
            // Relies on entertainmentAdapter having been set by createAdapter.
            entertainmentAdapter.addHeaderView(headView);
            headView.setScreenUtil(screenUtil);
            commentPresenter.loadData(tabName);
            entertainmentAdapter.setOnLoadMoreListener(this);
        }
        if (!ViewUtils.isNull(headView))
            headView.startAutoScroll();
    }

    @Override
    public String getClassName() {
        // className is cached after the first non-null result. For a tab name other than the two
        // known ones it stays null, so this block, including the banner notification, runs on
        // every call.
        if (className == null) {
            if ("mobilegames".equals(tabName)) {
                className = ReportKeys.MOBILE_GAMES_PAGE[0];
            } else if ("entertainment".equals(tabName)) {
                className = ReportKeys.ENTERTAINMENT_PAGE[0];
            }
            if (headView != null) {
                headView.notifyBannerChanged();
            }
        }
        return className;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent clickTabEvent) {
        // Reacts only to clicks on tab index 1, and only while this fragment is visible and its
        // header exists.
        if (clickTabEvent.getTabIndex() == 1) {
            if (userVisible && headView != null) {
                headView.notifyBannerChanged();
            }
        }
    }

    @Override
    protected ListAdapter2<HomeStream> createAdapter() {
        // linearLayoutManager is passed as it is now. It is null unless createLayoutManager has
        // already run.
        entertainmentAdapter = new TabEntertainmentAdapter(activity, linearLayoutManager, screenUtil, getTabId());
        return entertainmentAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(activity);
        return linearLayoutManager;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The base refresh runs first. An empty tabName skips the reload, as in onFirstVisible.
        if (!TextUtils.isEmpty(tabName)) {
            commentPresenter.loadData(tabName);
        }
    }

    @Override
    public void onSectionMoreClick(HomeStream homeStream, int position, boolean isLoaded, boolean isRefresh) {
        if (homeStream == null) return;
        AllStreamRCSActivity.start(activity, homeStream.getName()
                , homeStream.getType(), homeStream.getTarget());
        // Navigation above happens for any tab. Only the two known tab names send a report, each
        // with its own key and detail labels.
        if ("entertainment".equals(tabName)) {
            Analytics.reportEntertainment(ReportKeys.ENTERTAINMENT_SECTION_MORE
                    , "gameid:" + homeStream.getId() + ",section:" + homeStream.getSection());
        } else if ("mobilegames".equals(tabName)) {
            Analytics.reportMobileGames(ReportKeys.MOBILE_GAMES_SECTION_MORE, "cat_id:" + homeStream.getId() + ",sindex:" + homeStream.getSection());
        }
    }

    @Override
    public void onStreamClick(Game game, Stream stream, int index, int sIndex, HomeStream section) {
        // Returns silently when the stream, its room or its game is missing. Returns with a dialog
        // when offline. Both checks come before any jump parameters are built.
        if (ViewUtils.isNull(stream)) return;
        if (ViewUtils.isNull(stream.getRoom(), stream.getGame()))
            return;
        if (!RxNetUtil.get(activity).isConnected()) {
            DialogUtil.show(activity, activity.getString(R.string.net_error));
            return;
        }
        EventPayload eventPayload = new EventPayload();
        // The payload carries a TabRefreshEvent whose id is this tab's id as a string, with
        // notifyRefresh set below.
        eventPayload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getTabId())));
        // Falls back to the snapshot when the cover is null or empty.
        eventPayload.setCover(stream.getCover() != null && !"".equals(stream.getCover())
                ? stream.getCover() : stream.getSnapshot());
        eventPayload.setStreamId(stream.getRoom().getStream_id());
        eventPayload.setNotifyRefresh(true);
        RoomJumpParams params = new RoomJumpParams
                .AnalyticsEventBuilder().context(activity)
                .target(stream.getRoom().getId())
                .game("" + stream.getGame().getId())
                .payload(eventPayload).build();
        AnalyticsDispatcher.dispatch(params);
        // Reports only when ViewUtils.isNull says the room id is not null. The detail labels
        // differ between the two tabs, for example "selectIndex" versus "selectindex".
        if (!ViewUtils.isNull(stream.getRoom().getId())) {
            if ("entertainment".equals(tabName)) {
                Analytics.reportEntertainment(ReportKeys.ENTERTAINMENT_ROOM_CLICK
                        , "roomid:" + stream.getRoom().getId()
                                + ",section:" + index + ",selectIndex:" + sIndex);
            } else if ("mobilegames".equals(tabName)) {
                Analytics.reportMobileGames(ReportKeys.MOBILE_GAMES_ROOM_CLICK
                        , "roomid:" + stream.getRoom().getId()
                                + ",index:" + index + ",selectindex:" + sIndex);
            }

        }
    }

    @Override
    public void setHeadData(List<Banner> banners, List<SliderIcon> sliderIcons, boolean isRefresh) {
        // Data that arrives before the header exists, or for a tab without a name, is dropped.
        if (headView != null) {
            headView.setBannerData(banners);
            headView.setHeadBottomData(sliderIcons);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent tabRefreshEvent) {
        if (tabRefreshEvent == null) return;
        LogUtil2.debug("onTabRefreshEvent:" + tabRefreshEvent.isFinish() + "1  event" + tabRefreshEvent.getUUID() + "---" + getTabId());
        // finishRefresh runs only when equals accepts this tab's id string and the event is marked
        // finished.
        if (tabRefreshEvent.equals(String.valueOf(getTabId())) && tabRefreshEvent.isFinish()) {
            LogUtil2.debug("onTabRefreshEvent:" + tabRefreshEvent.isFinish() + "2");
            finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter is released before the base class tears down the view.
        if (entertainmentAdapter != null) {
            entertainmentAdapter.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the header's auto-scroll, as hiding the tab does.
        if (!ViewUtils.isNull(headView)) {
            headView.stopAutoScroll();
        }
    }
}
