/*
 * Runs the sports home tab: a list whose header view shows tabs, a banner, adverts, anchors and
 * match recommendations. sportPresenter.loadData delivers its result to onSportHomeLoaded, which
 * classifies it as error, empty or data, stores that in pageState and fills the header; showEmpty
 * and showError act only when pageState already matches. The header is created on first
 * visibility, and its banner pauses and resumes with the lifecycle. Click callbacks open rooms,
 * lists, web pages and replays and report JSON to Analytics, and reserve clicks keep the pressed
 * button so the presenter's later callbacks can relabel it.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.entity.clean.Advert;
import com.selterel.basedomain.entity.clean.SportHomeData;
import com.selterel.basedomain.entity.clean.common.CommonStream;
import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.basedomain.entity.clean.common.SportMatchRecommendV2Entity;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.QtSportListActivity;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TabSportFragment extends MvpListFragment implements TabSportHeadView.ReserveClickListener, LoadMoreAdapter.OnLoadMoreListener, EditPostPresenter {

    final int STATE_NORMAL = 0;

    TabSportHeadView headView;

    /**
     * Built in createAdapter; onFirstVisible adds the header to it and initTitleBar registers this
     * fragment as its load-more listener, each only when it is non-null.
     */
    LoadMoreAdapter sportAdapter;
    CommentPresenter sportPresenter;
    @BindView(R.id.llLoadingView)
    LinearLayout llLoadingView;

    /**
     * Kept so createAdapter can hand it to LoadMoreAdapter; it is still null there unless
     * createLayoutManager ran first.
     */
    LinearLayoutManager layoutManager;

    /**
     * 显示空页面
     */
    final int STATE_EMPTY = 1;

    /**
     * 显示错误页面
     */
    final int STATE_ERROR = 2;

    final int STATE_DATA = 3;

    /**
     * 标志当前页面的状态：0：正常,1：空页面,2：错误页面，3：赛程数据
     */
    int pageState;
    /**
     * The button from the latest reserve or cancel click, relabelled by updateReserveText when the
     * presenter reports back.
     */
    private TextView reserveButton;

    ScreenUtil screenUtil;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns sportPresenter, so the base class gets whatever initComponent's injection left
        // in that field.
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    protected CommentPresenter getPresenter() {
        return sportPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_base;
    }

    @Override
    protected ListAdapter2<CommonStream> createAdapter() {
        sportAdapter = new LoadMoreAdapter(activity, layoutManager, screenUtil);
        return sportAdapter;
    }

    /**
     * uiVisible is set once the tab first becomes visible; tabActive starts true and follows
     * ClickTabEvent; onResume needs both plus userVisible.
     */
    private boolean uiVisible;
    private boolean tabActive = true;

    UserCache loginCache;
    LoginNavigator dialogHelper;

    @Override
    public void onFirstVisible(boolean isVisibleToUser) {
        LogUtil2.debug("______________onUiVisible:" + isVisibleToUser);
        // An invisible first call only runs refreshPageOnce and skips all setup, including
        // creation of the header view.
        if (!isVisibleToUser) {
            refreshPageOnce();
            return;
        }
        uiVisible = true;
        // Load-more is turned off and the page returns to the normal state before the first load
        // is started.
        setLoadMoreEnabled(false);
        pageState = STATE_NORMAL;
        if (null != llLoadingView) {
            llLoadingView.setVisibility(View.GONE);
        }
        if (sportPresenter != null) {
            sportPresenter.loadData();
        }
        if (sportAdapter != null) {
            // Each pass through this branch creates a new header and adds it to the adapter; the
            // screen helper, reserve listener and banner are set up after it is attached.
            headView = new TabSportHeadView(activity);
            sportAdapter.addHeaderView(headView);
            if (null != headView) {
                headView.setScreenUtil(screenUtil);
                headView.setReserveClickListener(this);
                headView.resumeBanner();
            }
        }
        if (getRecyclerView() == null) return;
        // The listener checks on each scroll callback, so the no-more message appears again for
        // every scroll event that ends at the bottom.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolledToBottom()) {
                    DialogUtil.show(activity, getString(R.string.data_nomore));
                }
            }
        });
    }

    @Override
    public void onResume() {
        LogUtil2.debug("______________onResume:" + uiVisible + userVisible + tabActive);
        super.onResume();
        // Refreshes only when the page has been shown, the user can see it and the home tab is
        // active.
        if (uiVisible && userVisible && tabActive) {
            refreshPageOnce();
        }

        //执行 resumeBanner
        if (!ViewUtils.isNull(headView)) {
            // This runs whatever the flags are; onPause calls headView.pauseBanner() as its counterpart.
            headView.resumeBanner();
        }
    }

    // 只有主页点击首页的时候才允许刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent clickEvent) {
        // Only getTabIndex() == 1 counts as active, and any other value blocks refreshes in onResume
        // until the next event.
        tabActive = clickEvent.getTabIndex() == 1;
        LogUtil2.debug("______________ClickHomeTabEvent");
        // Re-runs the onResume checks at once with the new tabActive, so choosing index 1 can
        // refresh and resume the banner without a lifecycle change.
        this.onResume();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (sportAdapter != null) {
            // Runs only if createAdapter already set sportAdapter; otherwise no load-more listener
            // is registered.
            sportAdapter.setOnLoadMoreListener(this);
        }
    }

    @Override
    public String getClassName() {
        // className comes from the base class; a null value is replaced once by "sports" and kept.
        if (className == null) {
            className = "sports";
        }
        return className;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(activity);
        return layoutManager;
    }

    @Override
    public void refreshData() {
        // The base refresh runs first, then a fresh load whose result comes back through
        // onSportHomeLoaded.
        super.refreshData();
        if (sportPresenter != null) {
            sportPresenter.loadData();
        }
    }

    @Override
    public void refreshPageOnce() {
    }


    @Override
    public void onPause() {
        super.onPause();
        if (!ViewUtils.isNull(headView)) {
            headView.pauseBanner();
        }
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // Callers set pageState to STATE_EMPTY first; any other state leaves the container as it
        // is, and a null container is skipped.
        if (pageState == STATE_EMPTY && commonContainer != null) {
            commonContainer.showStatus(isEmpty, CommonContainer.Status.EMPTY);
        }
    }

    @Override
    public void showError(boolean isError) {
        // Only an error request while pageState is STATE_ERROR changes the container; passing
        // false never clears an error status here.
        if (isError && pageState == STATE_ERROR) {
            commonContainer.setStatus(CommonContainer.Status.ERROR);
        }
    }

    @Override
    public void onSportHomeLoaded(SportHomeData data) {
        // A null result, or one where all five of title, banner, room users, column and adverts
        // are null, counts as an error and fails the refresh.
        if (data == null) {
            pageState = STATE_ERROR;
            setRefreshState(PtrState.REFRESH_FAILURE);
            showError(true);
        } else {
            if (data.getTitle() == null && data.getBanner() == null && data.getRoomUser() == null && data.getColumn() == null && data.getAdverts() == null) {
                pageState = STATE_ERROR;
                setRefreshState(PtrState.REFRESH_FAILURE);
                showError(true);
            } else if (data.getTitle() != null && data.getTitle().size() == 0 && data.getBanner() != null && data.getBanner().size() == 0 && data.getRoomUser() != null && data.getRoomUser().isEmpty() && data.getColumn() != null && data.getColumn().size() == 0 && data.getAdverts() != null && data.getAdverts().size() == 0) {
                pageState = STATE_EMPTY;
                setRefreshState(PtrState.REFRESH_SUCCESS);
                hideLoadingView();
                showEmpty(true);
            } else {
                // The data branch needs the header from onFirstVisible; without it the load is
                // treated as an error even though data arrived.
                if (null != headView) {
                    pageState = STATE_DATA;
                    setRefreshState(PtrState.REFRESH_SUCCESS);
                    hideLoadingView();
                    headView.setTabData(data.getTitle(), data.getNames(), data.getLeagueId());
                    headView.setBannerData(data.getBanner());
                    headView.loadAdvert(null, data.getAdverts(), true);
                    // The countdown takes its start time from the first banner entry, or an empty
                    // string when there are no banners.
                    if (data.getBanner() != null && data.getBanner().size() > 0) {
                        headView.setTimes(data.getBanner().get(0).getStarTime());
                    } else {
                        headView.setTimes("");
                    }
                    headView.setAnchorData(data.getRoomUser());
                    headView.setDoubleEntryAdvert(data.getDoubleEntryAdvert());
                } else {
                    pageState = STATE_ERROR;
                    setRefreshState(PtrState.REFRESH_FAILURE);
                    showError(true);
                }
            }
        }
    }

    public void setRefreshState(PtrState state) {
        // Only a refresh layout that is currently refreshing has its state changed; otherwise the
        // call does nothing.
        if (refreshLayout == null || !refreshLayout.isRefreshing())
            return;
        refreshLayout.setState(state);
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // Ends any pull-to-refresh in progress as failed, then shows the loading view after the
        // base handling.
        setRefreshState(PtrState.REFRESH_FAILURE);
        showLoading(true);
    }

    @Override
    public void onStreamClick(CommonStream streamAttr, int columnId) {
        // Opens the full list for this stream by its rid and name, then reports the click with the
        // stream's section as index.
        QtSportListActivity.getInstance()
                .setRid2(streamAttr.getRid())
                .setName2(streamAttr.getName())
                .start(activity);

        // 点击更多
        JSONObject jsonObject = new JSONObject();
        ReportParams.put(jsonObject, "label", "sports_list_all");
        ReportParams.put(jsonObject, "name", streamAttr.getName());
        ReportParams.put(jsonObject, "room_id", streamAttr.getRid());
        ReportParams.put(jsonObject, "index", streamAttr.getSection());
        Analytics.report(Analytics.ReportKeys.sportsListAll, jsonObject.toString());
    }

    @Override
    public void onRoomClick(int gameId, int tag, Room room) {
        // Without a network connection only a message is shown; the room null check comes after
        // it.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.show(activity, activity.getString(R.string.net_error));
            return;
        }
        if (ViewUtils.isNull(room))
            return;
        EventPayload payload = new EventPayload();
        // The payload carries a TabRefreshEvent for this tab's id, with the flag set to true.
        payload.setEvent(new TabRefreshEvent(String.valueOf(getTabId())));
        // The room cover falls back to the snapshot when the cover is null or empty.
        payload.setCover(TextUtils.isEmpty(room.getCover()) ? room.getSnapshot() : room.getCover());
        payload.setFlag(true);
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setActivity(activity)
                .setTarget(room.getRoomid())
                .setGameId(room.getGameid())
                .setPayload(payload)
                .build());

        // 房间点击
        JSONObject obj = new JSONObject();
        ReportParams.put(obj, "label", "sports_list");
        ReportParams.put(obj, "name", room.getGamename());
        ReportParams.put(obj, "room_id", room.getRoomid());
        // index reports the gameId argument and selectindex the tag argument, not the room's own
        // game id.
        ReportParams.put(obj, "index", gameId);
        ReportParams.put(obj, "selectindex", tag);
        Analytics.report(Analytics.ReportKeys.sportsList, obj.toString());
    }

    @Override
    public void onAdvertClick(Advert advertAttr) {
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.show(activity, activity.getString(R.string.net_error));
            return;
        }
        // A null advert does nothing once the network check passes; otherwise its target, type,
        // id, name, display type and sort order go to the dispatcher.
        if (advertAttr != null) {
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setActivity(activity)
                    .setTarget(advertAttr.getTarget())
                    .setType(advertAttr.getType())
                    .setId(advertAttr.getId())
                    .setName(advertAttr.getName())
                    .setDisplayType(advertAttr.getDisplaytype())
                    .setSortBy(advertAttr.getSortby())
                    .build());
        }
    }

    @Override
    public void onH5Click(String advUrl, String advTitle, boolean needUrlAttach) {
        // A null or empty title becomes an empty string before the page is opened.
        advTitle = TextUtils.isEmpty(advTitle) ? "" : advTitle;
        WebViewActivity.openWithSpecialUrlShare(
                getContext(),
                advTitle,
                advUrl,
                "",
                needUrlAttach);
    }

    @Override
    public void onReserveClick(TextView button, int position, SportMatchRecommendV2Entity matchRecommendEntity) {
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.show(activity, activity.getString(R.string.net_error));
            return;
        }
        if (null == button || null == matchRecommendEntity) {
            return;
        }
        // The action is chosen from the button's current label, so the label acts as the state.
        // Enter labels go into the room, reserve labels toggle a reservation and the replay label
        // plays the recording. The ended label does nothing, and any other text shows an error
        // message.
        CharSequence text = button.getText();
        if (isEnterState(text)) {
            // 进入直播间
            reserveMatch(position, matchRecommendEntity);
        } else if ("预约".equals(text) || "已预约".equals(text)) {
            // 预约、取消预约
            if (loginCache != null && !loginCache.isLogin()) {
                if (dialogHelper != null)
                    dialogHelper.navigateToLogin(activity, true);
            } else if (null != sportPresenter && button != null) {
                reserveButton = button;
                if (matchRecommendEntity != null && matchRecommendEntity.getRecommendRooms() != null) {
                    // The presenter's type is 0 for "预约" and 1 for "已预约", while the report's type
                    // is the reverse: clicking "预约" sends presenter type 0 and report type 1.
                    int type = ("预约".equals(text) ? 0 : 1);
                    sportPresenter.reserve(type, "" + matchRecommendEntity.getRecommendRooms().getUserId(), position);
                    // 预约按钮
                    JSONObject obj = new JSONObject();
                    ReportParams.put(obj, "label", "rec_matache_sub");
                    ReportParams.put(obj, "id", matchRecommendEntity.getRecommendRooms().getUserId());
                    ReportParams.put(obj, "selectindex", position);
                    ReportParams.put(obj, "type", "预约".equals(text) ? 1 : 0);
                    Analytics.report(Analytics.ReportKeys.recommendMatch, obj.toString());

                    SportMatchRecommendV2Entity.RecommendRoomsBean recommendRooms = matchRecommendEntity.getRecommendRooms();
                    if (!ViewUtils.isNull(recommendRooms)) {
                        Analytics.reportSubscribe(recommendRooms.getRoomId(), "预约".equals(text) ? 1 : 0);
                    }
                }
            }
        } else if ("回放".equals(text)) {
            // 回放
            if (matchRecommendEntity.getRecommendRooms() != null) {
                LoginNavigator.openReplay(getActivity(), matchRecommendEntity.getRecommendRooms().getReplayVideoId(), 0, 0, false);
            }
        } else if ("已结束".equals(text)) {
            // 已结束
        } else {
            // 其他
            DialogUtil.show("比赛数据异常");
        }
    }

    /**
     * Three labels count as entering the room; the comparison is exact, so any other text,
     * including extra spaces, fails.
     */
    public boolean isEnterState(CharSequence text) {
        return "进入直播间".equals(text)
                || "解锁观看".equals(text)
                || "付费观看".equals(text);
    }


    /**
     * 进入直播间
     */
    private void reserveMatch(final int position, final SportMatchRecommendV2Entity matchRecommendEntity) {

        // Does nothing when the recommendation has no rooms; otherwise it jumps to that room with
        // a refresh payload for this tab and reports the entry.
        SportMatchRecommendV2Entity.RecommendRoomsBean recommendRooms = matchRecommendEntity.getRecommendRooms();
        if (!ViewUtils.isNull(recommendRooms)) {
            EventPayload payload = new EventPayload();
            payload.setEvent(new TabRefreshEvent(String.valueOf(getTabId())));
            payload.setFlag(true);
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setActivity(activity)
                    .setTarget("" + recommendRooms.getRoomId())
                    .setGameId("" + recommendRooms.getGameId())
                    .setPayload(payload)
                    .build());

            // 进入
            JSONObject obj = new JSONObject();
            ReportParams.put(obj, "label", "rec_mataches");
            ReportParams.put(obj, "id", matchRecommendEntity.getId());
            ReportParams.put(obj, "selectindex", position);
            ReportParams.put(obj, "room_id", recommendRooms.getRoomId());
            Analytics.report(Analytics.ReportKeys.recommendMatch, obj.toString());

        }
    }

    @Override
    public void onReserveSuccess(int position, int tag, int reservableNumber) {
        // A tag of 0 relabels the button "预约" and any other value "已预约", then the success message
        // is shown.
        updateReserveText(tag);
        DialogUtil.show(activity, "预约成功");
    }

    @Override
    public void onReserveFailed(int position, String message) {
        DialogUtil.show(null, message);
    }

    @Override
    public void onCancelSuccess(int position, int tag) {
        updateReserveText(0);
        DialogUtil.show(activity, "取消预约成功");
    }

    @Override
    public void onCancelFailed(String message, int state, int position) {
        // A state of 2 resets the button to "预约" as on a successful cancel; the message is shown
        // either way.
        if (state == 2) {
            updateReserveText(0);
        }
        DialogUtil.show(null, message);
    }

    private void updateReserveText(int isReserve) {
        if (null != reserveButton) {
            // Relabels the button from the most recent reserve click; with no such click nothing
            // changes.
            reserveButton.setText(isReserve == 0 ? "预约" : "已预约");
        }
    }

}
