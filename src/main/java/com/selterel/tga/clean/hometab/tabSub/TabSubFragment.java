/*
 * Shows the subscription tab as a two-column staggered grid of streams. A head view sits above the
 * grid, and a foot view holds a second, inner list of streams that can preview-play in place. The
 * presenter loads pages and answers through the view callbacks here, which send results to the
 * grid adapter or to the foot view's inner adapter. The only playback state is playingPosition, a
 * foot data index or -1, and each start in onStreamAction calls stopPlayer on the previous item
 * first. Scroll settling, tab clicks, lifecycle calls and taps decide what to play, refresh or
 * open, and most of these paths also send an analytics report.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.clean.TabSubEntity;
import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabhome.HomeIconEvent;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fragment tab订阅
 */

public class TabSubFragment extends MvpListFragment implements
        TabSubFootView.OnFootActionListener, TabSubView {

    /**
     * Grid adapter built in createAdapter; initData attaches the head and foot views to it only
     * when it already exists.
     */
    TabSubAdapter adapter;
    /**
     * presenter, cacheManager, streamLoader and screenUtil are never assigned in this class; the
     * inject call in initComponent is their only setup step here, and each call on presenter is
     * null-guarded.
     */
    SubPresenter presenter;
    UserCache cacheManager;
    LoginNavigator streamLoader;
    private TabSubHeadView headView;
    private TabSubFootView footView;
    ScreenUtil screenUtil;
    /**
     * Snapshot kept by onStreamPrepared and posted in a HomeIconEvent by onStreamLoaded; it is
     * cleared at the start of every onStreamPrepared and set again only when the subscribe change
     * is actually sent.
     */
    private Bitmap cachedBitmap;

    /**
     * True when the last ClickTabEvent carried tab index 2; it starts true, and onResume refreshes
     * only while it holds.
     */
    private boolean homeTabActive = true;

    /**
     * Makes the first onResume skip the refresh; later resumes refresh while homeTabActive holds.
     */
    private boolean firstResume = true;

    private String defaultVideoUrl = "http://mvvideo10.meitudata" +
            ".com/5874df7a79900736.mp4";

    private final int invalidPosition = -1;
    /**
     * Foot data index, not layout position, of the item last started or chosen for playback, or
     * invalidPosition when there is none; onStreamAction compares against it to ignore a repeated
     * start of the same item.
     */
    private int playingPosition = invalidPosition;
    /**
     * Set in createLayoutManager and passed to the grid adapter in createAdapter, so it is null
     * there unless the layout manager was created first.
     */
    StaggeredGridLayoutManager layoutManager;
    /**
     * Reused out-arrays for getLocationInWindow in the scroll listener; index 1 receives the
     * item's top in window coordinates.
     */
    int[] firstLocation = new int[2];
    int[] secondLocation = new int[2];

    public TabSubFragment() {
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns whatever presenter holds when the base class asks, which is null until injection
        // has filled it.
        return getPresenter();
    }

    public SubPresenter getPresenter() {
        return presenter;
    }
    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }
    /**
     * Builds the head and foot views (only if createAdapter has run), starts a forced first load,
     * then adds the scroll listener that drives foot auto-play and paging.
     */
    @Override
    protected void initData() {
        super.initData();
        setContainerBackground(getResources().getColor(R.color.app_bg));
        if (adapter != null) {
            adapter.addHeaderView(headView = new TabSubHeadView(activity));
            headView.init();
            adapter.addFooterView(footView = new TabSubFootView(activity));
            footView.setAdapterScreenUtil(screenUtil);
            footView.setSelfRelease(true);
        }
        LogUtil2.debug("______====________initData");
        if (presenter != null) {
            // Passing true forces this first load; onRefreshStart forces one only after an error
            // or empty page.
            presenter.loadData(true);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Acts only once scrolling has come to rest with the foot view present, shown and not
            // GONE.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isViewDetached() || footView == null || !footView.isShown() || View.GONE == footView.getVisibility()) {
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Pick the foot item whose center is closest to the screen center
                if (getFootDataCount() > 0 && footView.isShown()) {
                    // Despite its name this is the best candidate so far, as a layout position of
                    // the inner list starting at 1; each step keeps whichever of child i and the
                    // candidate has its center nearer the screen center.
                    int firstVisibleItemPosition = 1;
                    // Items scrolled above the window by more than their own height are skipped,
                    // the loop stops at the first item whose top is past 70% of the screen height,
                    // and an item with no laid-out view ends the handler without playing anything.
                    for (int i = 1; i < footView.quickAdapter.getItemCount(); i++) {
                        View child = footView.rvQuick.getLayoutManager().findViewByPosition(i);
                        if (child == null) {
                            return;
                        }
                        child.getLocationInWindow(firstLocation);
                        int firstTop = firstLocation[1];
                        if (firstTop >= child.getHeight() * -1) {
                            if (firstTop > screenUtil.getScreenHeight() * 0.7) {
                                break;
                            }
                            LogUtil2.debug("======|||" + firstTop + "|||" + i + "|||" + screenUtil.getScreenHeight() + "|||" + child.getHeight() * -1);
                            View nextChild = footView.rvQuick.getLayoutManager().findViewByPosition(firstVisibleItemPosition);
                            if (nextChild == null) {
                                return;
                            }
                            nextChild.getLocationInWindow(secondLocation);
                            int secondTop = secondLocation[1];
                            LogUtil2.debug("___________"
                                    + firstTop + "==" + child.getHeight() / 2 + "|||"
                                    + secondTop + "==" + nextChild.getHeight() / 2
                                    + "==" + screenUtil.getScreenHeight() / 2 + "==="
                                    + i + "===" + firstVisibleItemPosition);
                            // Reaching the last layout position picks the last data entry
                            // outright, and only when there are at least two entries; the handler
                            // returns here either way.
                            if (i == getFootDataCount()) {
                                if (null != footView.quickAdapter.getData() && footView.quickAdapter.getData().size() > 1) {
                                    onStreamAction(3, false, footView.quickAdapter.getData().size() - 1, footView.quickAdapter.getData().get(footView.quickAdapter.getData().size() - 1), false);
                                }
                                return;
                            }
                            // Example with screen height 2000, center 1000: item 1 has top 200 and
                            // height 600, so center 500 and distance 500; item 2 has top 820,
                            // center 1120, distance 120, so it becomes the candidate; item 3's top
                            // of 1500 is past 1400 and stops the loop, and data index 1 is played.
                            firstVisibleItemPosition =
                                    Math.abs(child.getHeight() / 2 + firstTop - screenUtil.getScreenHeight() / 2)
                                            < Math.abs(
                                            nextChild.getHeight() / 2 + secondTop -
                                                    screenUtil.getScreenHeight() / 2) ? i :
                                            firstVisibleItemPosition;
                        }
                    }
                    // Converts the layout position back to a data index by subtracting one; the
                    // size check guards the get call.
                    if (null != footView.quickAdapter.getData() && footView.quickAdapter.getData().size() > (firstVisibleItemPosition - 1)) {
                        LogUtil2.debug("=============:" + firstVisibleItemPosition);
                        onStreamAction(3, false, firstVisibleItemPosition - 1,
                                footView.quickAdapter.getData().get(firstVisibleItemPosition - 1), false);
                    }
                }
            }

            // At the bottom of the grid, asks the foot view for its next page. If there are more
            // than 3 foot items and the current item has status 2 and is not the last one, resets
            // it to 0 and redraws layout position playingPosition + 1.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolledToBottom() && !isViewDetached()) {
                    footView.appendNextPage();
                    if (null != footView.quickAdapter.getData()
                            && footView.quickAdapter.getData().size() > 3) {
                        if (playingPosition != invalidPosition && footView.quickAdapter.getData().size() > playingPosition
                                && null != footView.quickAdapter.getData().get(playingPosition) && playingPosition != footView.quickAdapter.getData().size() - 1 && footView.quickAdapter.getData().get(playingPosition).getPlayerStatus() == 2
                                ) {
                            footView.quickAdapter.getItem(playingPosition).setPlayerStatus(0);
                            footView.quickAdapter.refreshItem(playingPosition + 1);
                        }
                    }
                }
            }
        });

    }

    /**
     * Calls this fragment's own onPause or onResume on each tab click, so choosing another tab
     * stops playback and choosing index 2 may refresh through onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent event) {
        LogUtil2.debug("______====________ClickHomeTabEvent");
        homeTabActive = event.getTabIndex() == 2;
        if (!homeTabActive) {
            onPause();
        } else {
            onResume();
        }
    }


    /**
     * The first call only clears firstResume; each later call refreshes while homeTabActive is
     * true, including calls made from the tab-click handler.
     */
    @Override
    public void onResume() {
        LogUtil2.debug("______====________onResume:" + homeTabActive + firstResume);
        super.onResume();
        if (homeTabActive && !firstResume) {
            refreshData();
        }
        firstResume = false;
    }

    /**
     * Stops the presenter's player and every inner preview; playingPosition keeps its value here.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayer(playingPosition);
        if (!isViewDetached() && footView.quickAdapter != null) {
            footView.quickAdapter.stopAll();
        }
    }

    /**
     * Forgets the playing item, stops and hides the foot list, and forces the load only when the
     * container shows an error or empty page.
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        playingPosition = invalidPosition;
        boolean needForceRefresh = false;
        if (!isViewDetached()) {
            if (footView.quickAdapter != null) {
                footView.quickAdapter.stopAll();
            }
            footView.setVisibility(View.GONE);
        }
        if (commonContainer != null) {
            needForceRefresh = commonContainer.getCurrentStatus() == CommonContainer.Status.ERROR
                    || commonContainer.getCurrentStatus() == CommonContainer.Status.EMPTY;
        }
        if (presenter != null) {
            presenter.loadData(needForceRefresh);
        }
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    /**
     * Registers this fragment for foot actions only if footView already exists; if this runs
     * before initData, no listener is set here.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (footView != null) {
            footView.setClickFootListener(this);
        }
    }

    /**
     * Uses the layoutManager field, which createLayoutManager must have set beforehand.
     */
    @Override
    protected ListAdapter2<Stream> createAdapter() {
        adapter = new TabSubAdapter(activity,layoutManager,screenUtil);
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * Opens the room for any position below getItemCount() - 1, so the last adapter position is
     * never opened; this is the grid path, reported as a list click.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (adapter != null && adapter.getItemCount() - 1> position) {
            playRoom(adapter.getItem(position), position, true);
        }
    }

    /**
     * Needs network and a navigator; users who are not logged in go to login, and others go to the
     * subscribe list with a SUB_FOOT_MORE report carrying fixed select_index 0 and index 1.
     */
    @Override
    public void onFootMoreClick() {
        if (!checkNetwork() || streamLoader == null)
            return;
        if (!cacheManager.isLogin()) {
            streamLoader.toLogin(activity);
        } else {
            streamLoader.toSubscribeList(activity);
            JSONObject jsonObject = new JSONObject();
            ReportParams.put(jsonObject, "select_index", 0);
            ReportParams.put(jsonObject, "index", 1);
            Analytics.report(Analytics.ReportKeys.SUB_FOOT_MORE, jsonObject.toString());
        }
    }


    /**
     * Needs network, then sends users who are not logged in to login; otherwise asks the presenter
     * to change the subscription of the foot item and keeps the snapshot for onStreamLoaded.
     */
    @Override
    public void onStreamPrepared(int selectedPos, String videoUrl, int defaultState, Bitmap snapeshot) {
        cachedBitmap = null;
        if (!checkNetwork())
            return;
        if (!cacheManager.isLogin()) {
            streamLoader.toLogin(activity);
        } else {
            if (presenter != null) {
                presenter.changeSubscribe(selectedPos, videoUrl, defaultState);
                cachedBitmap = snapeshot;
            }
        }
    }

    /**
     * Action 2 never plays inline: it opens the room when preplay is set and the item has status
     * 2, or when the room is lockable or has a fee, and returns in every case. Action 3 comes from
     * scroll settling and data loading. Action 1 and action 3 on Wi-Fi fall through to the start
     * step below; any other action returns.
     */
    @Override
    public void onStreamAction(int action, boolean foreground, int pos, Stream stream, boolean
            preplay) {
        if (isViewDetached())
            return;
        switch (action) {
            case 1:
                break;
            case 2:
                if (!isViewDetached() && getFootDataCount() > pos) {
                    if (preplay && 2 == footView.quickAdapter.getItem(pos).getPlayerStatus()) {
                        playRoom(stream, pos, false);
                        return;
                    } else if (footView.quickAdapter.getItem(pos).getRoom() != null) {
                        Room room = footView.quickAdapter.getItem(pos).getRoom();
                        if (!room.isLockable() && room.getFee() <= 0) {
                            return;
                        }
                        playRoom(stream, pos, false);
                        return;
                    }
                }
                return;
            case 3:
                // A lockable or paid room is not previewed: the old item is stopped and only its
                // position is recorded.
                if (stream != null) {
                    if (stream.getRoom() != null) {
                        Room room = stream.getRoom();
                        if (room.isLockable() || room.getFee() > 0) {
                            if (playingPosition != pos) {
                                stopPlayer(playingPosition);
                                playingPosition = pos;
                            }
                            return;
                        }
                    }
                }
                // Without Wi-Fi only the previous item is stopped
                if (!RxNetUtil.get(activity).isWifi() ) {
                    if (pos != playingPosition && playingPosition != invalidPosition) {
                        stopPlayer(playingPosition);
                        playingPosition = invalidPosition;
                    }
                    return;
                }
                break;
            default:
                return;
        }
        // Starts only if the foot item differs from the playing one, unless the call is foreground
        // or action 1. Example: with item 2 playing, settling on 2 again does nothing; settling on
        // 4 stops 2, starts 4 and sets playingPosition to 4.
        if (presenter != null
                && stream != null
                && stream.getRoom() != null
                && (foreground || 1 == action || playingPosition != pos)) {
            stopPlayer(playingPosition);
            presenter.startPlay(stream.getRoom().getDomain(),
                    StringUtil.toInteger(stream.getRoom().getId(), 0), pos);
            playingPosition = pos;
            JSONObject jsonObject = new JSONObject();
            // Only action 1 reaches the else branch, because action 2 has already returned.
            if (3 == action) {
                ReportParams.put(jsonObject, "index", 1);
                ReportParams.put(jsonObject, "select_index", pos);
                ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
                ReportParams.put(jsonObject, "room_id", stream.getRoom().getId());
                Analytics.report(Analytics.ReportKeys.SUB_AUTO_PLAY, jsonObject.toString());
            }else {
                // On Wi-Fi, reportRoomExposure gets isAuto true and so sends nothing.
                if (RxNetUtil.get(activity).isWifi()) {
                    reportRoomExposure(jsonObject,pos,stream,true);
                }else {
                    // Without Wi-Fi the report is sent only once
                    if (ApiConstants.reportMobilePlay){
                        ApiConstants.reportMobilePlay = false;
                        reportRoomExposure(jsonObject,pos,stream,false);
                    }
                }
            }
        }
    }

    /**
     * Sends SUB_MOBILE_PLAY only when isAuto is false and the stream has a room.
     */
    private void reportRoomExposure(JSONObject jsonObject,int pos, Stream stream,boolean isAuto){
        if (!isAuto && stream != null && stream.getRoom() != null){
            ReportParams.put(jsonObject, "index", 1);
            ReportParams.put(jsonObject, "select_index", pos);
            ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
            ReportParams.put(jsonObject, "room_id", stream.getRoom().getId());
            Analytics.report(Analytics.ReportKeys.SUB_MOBILE_PLAY, jsonObject.toString());
        }
    }

    /**
     * Stops every inner preview and forgets the playing item without calling presenter.stopPlay.
     */
    @Override
    public void onDetached() {
        if (!isViewDetached() && footView.quickAdapter != null) {
            footView.quickAdapter.stopAll();
            playingPosition = invalidPosition;
        }
    }

    /**
     * The parameter shadows the field, and the field is not reset here. For -1 this does nothing;
     * otherwise it stops the presenter's player, sets the item's status to 0 and redraws layout
     * position index + 1.
     */
    private void stopPlayer(int playingPosition) {
        if (presenter != null && playingPosition != invalidPosition) {
            presenter.stopPlay();
            if (!isViewDetached() && getFootDataCount() > playingPosition) {
                // A lookup failure on a stale index is printed instead of propagating.
                try {
                    Stream stream = footView.quickAdapter.getItem(playingPosition);
                    if (stream != null) {
                        stream.setPlayerStatus(0);
                        footView.quickAdapter.refreshItem(playingPosition + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Stops the previews first. A null result, or one with both lists null, shows the error page
     * on refresh. A null grid list with an empty foot list, or both lists empty, shows the empty
     * page on refresh. Anything else fills the views. A failure outside a refresh changes nothing.
     */
    @Override
    public void onDataLoaded(TabSubEntity welfareBeanList, boolean isRefresh) {
        LogUtil2.debug("______====________onLoadAllFinished:" + isRefresh);
        if (!isViewDetached()) {
            footView.quickAdapter.stopAll();
        }
        resetErrorState();

        resetEmptyState();

        if (welfareBeanList == null) {
            if (isRefresh) {
                showError(true);
                setRefreshState(PtrState.REFRESH_FAILURE);
            }
        } else {
            if (welfareBeanList.getFootStreams() == null && welfareBeanList.getListStreams() == null) {
                if(isRefresh){
                    showError(true);
                    setRefreshState(PtrState.REFRESH_FAILURE);
                }
            } else if (welfareBeanList.getListStreams() == null && welfareBeanList.getFootStreams() != null && welfareBeanList.getFootStreams().size() == 0) {
                if(isRefresh){
                    showEmpty(true);
                    setRefreshState(PtrState.REFRESH_SUCCESS);
                }
            } else if (welfareBeanList.getListStreams() != null && welfareBeanList.getListStreams().size() == 0 && welfareBeanList.getFootStreams() != null && welfareBeanList.getFootStreams().size() == 0) {
                if(isRefresh){
                    showEmpty(true);
                    setRefreshState(PtrState.REFRESH_SUCCESS);
                }
            } else {
                // A null grid list on refresh ends the refresh and clears the grid directly
                // instead of going through setListData.
                if (welfareBeanList.getListStreams() != null) {
                    setListData(welfareBeanList.getListStreams(), isRefresh);
                } else if (isRefresh) {
                    refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                    adapter.setData(new ArrayList<Stream>());
                }
                if (welfareBeanList.getFootStreams() != null) {
                    if (null != footView) {
                        footView.resetList();
                    }
                    if (adapter != null) {
                        adapter.notifyFooterChanged();
                    }
                    if (footView != null) {
                        // isAppend is true only when the grid has items.
                        boolean isAppend = false;
                        if (welfareBeanList.getListStreams() != null
                                && welfareBeanList.getListStreams().size() > 0) {
                            isAppend = true;
                        }
                        footView.setData(welfareBeanList.getFootStreams(), isAppend);
                    }
                } else {
                    // Without foot data the foot list is emptied and the more-view is shown.
                    if (null != footView) {
                        footView.resetList();
                    }
                    if (adapter != null) {
                        adapter.notifyFooterChanged();
                    }
                    if (null != footView) {
                        footView.showMoreView();
                    }
                }
                setRefreshState(PtrState.REFRESH_SUCCESS);
                // Auto-plays foot item 0 right after loading when the grid is empty, so a preview
                // starts without any scroll.
                if ((welfareBeanList.getListStreams() == null || welfareBeanList.getListStreams().size() == 0)
                        && null != welfareBeanList.getFootStreams() &&
                        welfareBeanList.getFootStreams().size()>0 && !isViewDetached()
                        && null != footView.quickAdapter.getData() && footView.quickAdapter.getData().size() > 0) {
                    onStreamAction(3, false, 0, footView.quickAdapter.getData().get(0), false);
                }
                // For a logged-in user the no-follow text shows only when the grid is null or
                // empty; for other users it always shows.
                if (headView != null) {
                    headView.init();
                    if (cacheManager!= null && cacheManager.isLogin()) {
                        headView.setHeadVisible(!(welfareBeanList.getListStreams() != null && welfareBeanList.getListStreams().size() > 0));
                    } else {
                        headView.setHeadVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Sets a presenter-reported status on a foot data index and redraws it at index + 1;
     * getFootDataCount bounds the index.
     */
    @Override
    public void updatePlayerStatus(int playingPosition, int playerStatus) {
        if (!isViewDetached() && getFootDataCount() > playingPosition) {
            footView.quickAdapter.getItem(playingPosition).setPlayerStatus(playerStatus);
            footView.quickAdapter.refreshItem(playingPosition + 1);
        }
    }

    @Override
    public void showFootError(String showErrorMsg, int pos, int errCode) {
        if (!isViewDetached()) {
            footView.showError(pos, showErrorMsg, errCode);
        }
    }

    /**
     * Maps isPlaying to status 3 and stopped to status 4.
     */
    @Override
    public void setPlayerState(boolean isPlaying, int playingPosition) {
        if (!isViewDetached() && getFootDataCount() > playingPosition) {
            if (isPlaying) {
                footView.quickAdapter.getItem(playingPosition).setPlayerStatus(3);
                footView.quickAdapter.refreshItem(playingPosition + 1);
            } else {
                footView.quickAdapter.getItem(playingPosition).setPlayerStatus(4);
                footView.quickAdapter.refreshItem(playingPosition + 1);
            }
        }
    }

    private int getFootDataCount() {
        // The number of foot data items. The foot list has one extra item ahead of the data, so
        // data index i is at layout position i + 1, which is why every refreshItem uses pos + 1.
        // This returns 0 when detached, so a check like "getFootDataCount() > pos" tests both the
        // bounds and that the view is attached.
        return isViewDetached() ? 0 : footView.quickAdapter.getItemCount() - 1;
    }

    /**
     * Completes the refresh only while one is running, so calls made without a running refresh do
     * nothing.
     */
    private void setRefreshState(PtrState refreshState) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete(refreshState);
        }
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        setRefreshState(PtrState.REFRESH_FAILURE);
        showLoading(true);
    }

    /**
     * Applies playerStatus as the subscribe button's state with a follow report, then posts the
     * snapshot if one is kept; cachedBitmap is not cleared here.
     */
    @Override
    public void onStreamLoaded(int selectedPos, int playerStatus, int playPosition) {
        updateItemState(selectedPos, playerStatus, true);
        if (cachedBitmap != null) {
            EventBus.getDefault().post(new HomeIconEvent(cachedBitmap));
        }
    }

    /**
     * The code argument is ignored.
     */
    @Override
    public void showToast(int code, String msg) {
        DialogUtil.showToast(activity, msg);
    }

    /**
     * Does not scroll: it resets the item's subscribe button to state 0 and reports status 0;
     * state is ignored.
     */
    @Override
    public void scrollToItem(int pos, int state) {
        updateItemState(pos, 0, false);
    }

    /**
     * Only action 2 resets the subscribe button; the toast is shown in every case.
     */
    @Override
    public void onFootError(String errMsg, int action, int pos) {
        if (action == 2) {
            updateItemState(pos, 0, false);
        }
        DialogUtil.showToast(activity, errMsg);
    }

    /**
     * Works only on an item whose view is laid out at selectedPos + 1 and has a btnSubState
     * button; otherwise nothing changes and no SUB_FOLLOW report is sent. The report's status is 1
     * when addStream is set, else 0.
     */
    private void updateItemState(int selectedPos, int targetState, boolean addStream) {
        if (isViewDetached() || getFootDataCount() <= selectedPos) {
            return;
        }
        View itemView = footView.quickAdapter.getLayoutManager().findViewByPosition(selectedPos + 1);
        if (itemView == null) {
            return;
        }
        View subView = itemView.findViewById(R.id.btnSubState);
        if (subView != null) {
            footView.quickAdapter.updateSubState((Button) subView,
                    targetState,
                    footView.quickAdapter.getItem(selectedPos));
            if (footView.quickAdapter.getItem(selectedPos).getRoom() != null) {
                JSONObject jsonObject = new JSONObject();
                ReportParams.put(jsonObject, "index", 1);
                ReportParams.put(jsonObject, "select_index", selectedPos);
                ReportParams.put(jsonObject, "room_id",
                        footView.quickAdapter.getItem(selectedPos).getRoom().getId());
                ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
                ReportParams.put(jsonObject, "status", addStream ? 1 : 0);
                Analytics.report(Analytics.ReportKeys.SUB_FOLLOW, jsonObject.toString());
            }
        }
    }

    /**
     * Tests the foot view and its inner list and adapter, not the fragment's own attach state.
     */
    private boolean isViewDetached() {
        return footView == null || footView.rvQuick == null || footView.quickAdapter == null;
    }

    /**
     * Shows the net_error toast and returns false when no network is available.
     */
    private boolean checkNetwork() {
        boolean result = true;
        if (!RxNetUtil.get(activity).isNetworkAvailable()) {
            DialogUtil.showToast(activity, activity.getString(R.string
                    .net_error));
            result = false;
        }
        return result;
    }

    /**
     * Requires network, a stream, a room and a game. It opens the room in preview mode with a
     * refresh event tagged by tab id, and uses the snapshot when the cover is empty. It then
     * reports SUB_LIST_ROOM with key roomid for the grid, or SUB_FOOT_ROOM with room_id and
     * rec_alg_id for the foot list, after rechecking the bounds against the matching adapter.
     */
    private void playRoom(Stream stream, int pos, boolean listMode) {
        if (!checkNetwork() ||
                stream == null
                || ViewUtils.isAnyNull(stream.getRoom(), stream.getGame())) {
            return;
        }
        EventPayload payload = new EventPayload();
        payload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getTabId())));
        payload.setCover(TextUtils.isEmpty(stream.getCover()) ? stream.getSnapshot() : stream.getCover());
        payload.setStreamId(stream.getRoom().getStream_id());
        payload.setPreview(true);
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(activity)
                .setRoomId(stream.getRoom().getId())
                .setGameId(stream.getGame().getId() + "")
                .setPayload(payload)
                .build());
        if (listMode) {
            if (adapter != null && adapter.getItemCount() > pos && adapter.getItem(pos).getRoom() != null) {
                JSONObject jsonObject = new JSONObject();
                ReportParams.put(jsonObject, "select_index", pos);
                ReportParams.put(jsonObject, "index", 1);
                ReportParams.put(jsonObject, "roomid", adapter.getItem(pos).getRoom().getId());
                Analytics.report(Analytics.ReportKeys.SUB_LIST_ROOM, jsonObject.toString());
            }
        } else {
            if (!isViewDetached() && getFootDataCount() > pos
                    && footView.quickAdapter.getItem(pos).getRoom() != null) {
                JSONObject jsonObject = new JSONObject();
                ReportParams.put(jsonObject, "index", 1);
                ReportParams.put(jsonObject, "select_index", pos);
                ReportParams.put(jsonObject, "rec_alg_id", ApiConstants.recAlgId);
                ReportParams.put(jsonObject, "room_id", footView.quickAdapter.getItem(pos).getRoom().getId());
                Analytics.report(Analytics.ReportKeys.SUB_FOOT_ROOM, jsonObject.toString());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The AndroidX Fragment gives itself a new child FragmentManager after a detach; clearing
        // its field here (the support library's workaround) made the detach fail.
    }

    /**
     * Releases the inner adapter before the foot view; the footView field itself is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != footView) {
            if (null != footView.quickAdapter) {
                footView.quickAdapter.release();
            }
            footView.release();
            LogUtil2.info("footView被销毁了");
        }
    }

}
