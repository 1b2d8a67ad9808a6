/*
 * Runs a home list tab with a banner-and-icon header, a list of stream sections and a footer that
 * can play a video ad, and keeps at most one of the inline list video and the footer player
 * running. The choice depends on which rows are fully visible, whether the list is within 60dp of
 * its end, and the shared PlayerState flags adState, streamState and resumeTarget. RecyclerView
 * idle events and EventBus ScrollEvent, VideoEvent and ClickTabEvent messages all lead into
 * onScrollIdle, shouldPlayAd, pauseVideo and resumeVideo. pauseVideo records in resumeTarget what
 * it stopped (1 for the inline stream, 2 for the footer), so the next resumeVideo restarts that
 * same player. The presenter pushes data back through the TabHotView callbacks showHomeData,
 * onVideoUrlReady and onStreamReady.
 */
package com.selterel.tga.clean.hometab.tabhome.hot;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selterel.basedomain.biz.RoomStatusLoader;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.clean.Advert;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.HomeStream;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.entity.Stream;
import com.selterel.basedomain.entity.clean.common.VideoAdverts;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.event.ScrollEvent;
import com.selterel.tga.clean.event.VideoEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.update.AdResourceDownloader;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the adapter's load-more and scroll-idle listener and as the view that TabHotPresenter
 * drives.
 */
public class TabHotFragment extends MvpListFragment implements HotAdapter.OnLoadMoreListener, HotAdapter.ScrollIdleListener, TabHotView {

    @BindView(R.id.llLoadingView)
    LinearLayout llLoadingView;
    /**
     * presenter and screenUtil are never assigned in this class itself, yet createPresenter,
     * createAdapter and initData read them, so they must already be set by the time those methods
     * run.
     */
    TabHotPresenter presenter;
    ScreenUtil screenUtil;
    /**
     * Created in createLayoutManager and handed to HotAdapter in createAdapter, so it is still
     * null there unless createLayoutManager has run first.
     */
    LinearLayoutManager linearLayoutManager;
    TabHotFooterView footerView;
    HotAdapter adapter;
    @BindView(R.id.vLine)
    View vLine;
    /**
     * Absolute path of the downloaded ad video file, which downloadVideoAd stores and passes on to
     * the adapter.
     */
    private String adVideoPath;

    protected TabHotPresenter getPresenter() {
        return presenter;
    }

    TabHotHeadView headView;
    private boolean hidden = false;

    /**
     * These two fields hold the state of the idle filter in setupScrollListener: -1 means no idle
     * event has been seen yet, and lastIdleTime changes only when an event is let through.
     */
    int lastIdlePosition = -1;
    long lastIdleTime = 0;
    /**
     * Result of the most recent shouldPlayAd; while it is true, onVideoUrlReady does not give new
     * URLs to the adapter.
     */
    boolean adVisible = false;
    /**
     * Set by showHomeData when any banners, icons or sections are present; while it is true,
     * showEmpty does not switch the container to its empty status.
     */
    boolean hasData = false;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_base;
    }

    @Override
    protected void initData() {
        setLoadMoreEnabled(false);
        super.initData();
        llLoadingView.setVisibility(View.GONE);
        // The header has to be added after the adapter exists, which createAdapter provides, and
        // the footer is given the presenter so it can ask for its own data.
        headView = new TabHotHeadView(activity, getTabId());
        adapter.addHeaderView(headView);
        footerView = new TabHotFooterView(activity, presenter);
        headView.setScreenUtil(screenUtil);
        // PlayerState.state is shared by every user of PlayerState, so the resume target is
        // cleared here to stop resumeVideo from restarting a player paused before this view was
        // built.
        PlayerState.state.resumeTarget = -1;
        // The first load passes true, while pull-to-refresh in onRefresh passes false.
        presenter.loadData(true);
        setupScrollListener();
    }

    protected boolean isNearBottom(RecyclerView recyclerView) {
        // True when the bottom edge of the viewport is within 60dp of the end of the content, and
        // false for a null view. Example: range 3000px, extent 1800px, offset 1100px and 60dp =
        // 180px gives 1100 + 180 + 1800 = 3080 >= 3000, so the list counts as near the bottom.
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() + ScreenUtil.dp2px(activity, 60.0F)
                + recyclerView.computeVerticalScrollExtent() >=
                recyclerView.computeVerticalScrollRange();
    }

    /**
     * 在滑动停止的时候，如果停留的是同一条流，则不切换视频流
     */
    private void setupScrollListener() {
        // Turns the RecyclerView scroll listener into an Observable; subscribe is called once, so
        // exactly one listener is added.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribeScroll((Subscriber) o);
            }

            public void subscribeScroll(final Subscriber<? super Integer> subscriber) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only the move to SCROLL_STATE_IDLE emits, and the value emitted is
                        // always 1.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE)
                            subscriber.onNext(1);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
        })
                .filter(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return shouldEmit((Integer) o);
                    }

                    // Because every emitted value is 1, after the first event only the time branch
                    // can let an idle through. Example: idles at 0ms, 300ms and 500ms are passed,
                    // dropped and passed, since 500 - 0 > 400 while 300 - 0 is not.
                    public Boolean shouldEmit(Integer idle) {
                        LogUtil2.debug("idle" + idle);
                        boolean result = false;
                        if (lastIdlePosition == -1) {
                            //首次也同样要播放
                            lastIdlePosition = idle;
                            lastIdleTime = System.currentTimeMillis();
                            result = true;
                        } else if (lastIdlePosition != idle) {
                            lastIdlePosition = idle;
                            lastIdleTime = System.currentTimeMillis();
                            result = true;//悬停的位置不一样了
                        } else if ((System.currentTimeMillis() - lastIdleTime) > 400) {
                            LogUtil2.debug("timeChanged....");
                            lastIdleTime = System.currentTimeMillis();
                            result = true;//同一个位置超过400毫秒不动了
                        } else {
                            //同一个位置没超过400毫秒
                            lastIdlePosition = idle;
                            result = false;
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Integer>() {
                    @Override
                    public void onSafeNext(Integer idle) {
                        super.onSafeNext(idle);
                        onScrollIdle(idle);
                    }
                });
    }

    /**
     * 当滑动停止时
     */
    void onScrollIdle(int newState) {
        int frstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        //当单排推流播放，或者是关注游戏播放，直接播放广告
        if ((PlayerState.state.adState == 2 || PlayerState.state.streamState == 2)) {
            adVisible = shouldPlayAd();
        } else {
            //条件1:位置滑动停止
            //条件2: 广告可见
            if (newState == 2) {
                if (PlayerState.state.adState != 3 && PlayerState.state.streamState != 3)
                    adVisible = shouldPlayAd();
            } else {
                adVisible = shouldPlayAd();
            }
        }
        // shouldPlayAd has already run above, so the footer player is still managed when inline
        // video ads are turned off in config.
        if (!ApiConstants.AppConfig.videoAdEnabled)
            return;
        adapter.setVisibleRange(frstPos, lastPos);
        if (newState == 1) {
            final int position = adapter.getPlayPosition();
            if (position != -1) {
                // Turns an adapter row into a data index by removing the header rows and clamping
                // at 0. Example: play position 3 with one header gives item 2, and position 0
                // gives -1, which becomes 0.
                int offset = position - adapter.getHeaderCount();
                int index = offset < 0 ? 0 : offset;
                final HomeStream homeStream = adapter.getItem(index);
                // The section at that index must hold at least one stream, because the first
                // stream is the one that gets played.
                final Stream stream = homeStream.getStreams().get(0);
                presenter.checkRoomStatus(stream.getGame().getId(), new RoomStatusLoader.Callback() {
                    @Override
                    public void onResult(int status) {
                        boolean isInWhite = false;
                        // A room status of 1 or an isSuipai stream blocks playback: the inline ad
                        // is paused and no stream starts.
                        if (status == 1 || stream.isSuipai()) {
                            isInWhite = true;
                        }

                        LogUtil2.debug(stream.getUser().getUsername() + "----roomName--------");
                        if (position == -1 || isInWhite) {
                            adapter.pauseAd();
                        }

                        // A stream is asked for only when the row differs from the adapter's
                        // current position, so the same row is not restarted.
                        if (position != -1 && position != adapter.getCurrentPosition() && !isInWhite) {
                            presenter.playStream(stream);
                        }
                    }
                });
            }
        }
    }

    /**
     * Gives the footer first claim on the player: if its video is inflated, not paused by the user
     * and the list is near the bottom, the inline video and ad are stopped and the footer resumes.
     * Otherwise the footer is paused and the inline video plays only when its row is fully
     * visible, in which case the method returns true.
     */
    private boolean shouldPlayAd() {
        int frstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (footerView != null && !footerView.isPausedByUser() && footerView.getAdVideoIsInflated()) {
            if (isNearBottom(recyclerView)) {
                if (adapter.getVideoPosition() != -1) {
                    adapter.stopVideo();
                }
                adapter.pauseAd();
                //播放视频
                footerView.resumePlayer();
                return true;
            } else {
                footerView.pausePlayer();
            }
        }
        // Converts the video's data index to an adapter row. Example: video index 4 with one
        // header is row 5, which plays when rows 3 to 6 are fully visible.
        int adPosition = adapter.getVideoPosition() + adapter.getHeaderCount();
        if (adapter != null && (adapter.getVideoPosition() != -1 || adapter.isVideoDisabled())) {
            // When the adapter reports video disabled, nothing plays inline and false is returned.
            if (adapter.isVideoDisabled()) {
                return false;
            }
            if (frstPos <= adPosition && adPosition <= lastPos) {
                if (footerView.getAdVideoIsInflated()) {
                    footerView.pausePlayer();
                }
                adapter.playVideo();
                return true;
            } else if (adapter.getVideoPosition() != -1) {
                adapter.stopVideo();
            } else {
                LogUtil2.debug("else....adapter.....");
            }
        } else {
            LogUtil2.debug("else-----" + adapter + "----" + adapter.getVideoPosition() + "--------" + adapter.isVideoDisabled());
        }
        return false;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (adapter != null) {
            // The adapter already exists here, so this fragment is registered for the adapter's
            // scroll-idle callbacks.
            adapter.setScrollIdleListener(this);
        }
    }

    @Override
    public String getClassName() {
        // The name defaults to the first tab name, and each call also refreshes the header banner
        // as a side effect.
        if (className == null) {
            className = Analytics.ReportKeys.tabNames[0];
        }
        if (headView != null) {
            headView.refreshBanner();
        }
        return className;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(activity);
        return linearLayoutManager;
    }

    @Override
    protected ListAdapter2<HomeStream> createAdapter() {
        // linearLayoutManager and screenUtil are passed in, so both must already be set when this
        // runs.
        adapter = new HotAdapter(activity, linearLayoutManager, screenUtil, getTabId());
        adapter.setLoadMoreListener(this);
        return adapter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (presenter != null)
            presenter.loadData(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner auto-scroll stopped here is started again in onResume.
        if (!ViewUtils.isEmpty(headView)) {
            headView.stopAutoScroll();
        }
        pauseVideo();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void pauseVideo() {
        // The inline stream takes priority, then the footer; the paused one is marked 3 and
        // recorded in resumeTarget (1 or 2), and -1 means nothing was paused.
        if (PlayerState.state.streamState == 2 && !adapter.isVideoDisabled()) {
            //直播单排播放中，暂停单排推流
            adapter.stopVideo();
            PlayerState.state.streamState = 3;
            PlayerState.state.resumeTarget = 1;
        } else if (PlayerState.state.adState == 2 && !footerView.isPausedByUser()) {
            //暂停尾部pk视频
            footerView.pausePlayer();
            PlayerState.state.adState = 3;
            PlayerState.state.resumeTarget = 2;
        } else {
            PlayerState.state.resumeTarget = -1;
        }
        // The inline ad is paused only while this tab is shown; when hidden is true the pause is
        // skipped.
        if (!hidden) {
            adapter.pauseAd();
        }
    }

    /**
     * Clears and honours the recorded target first. With no target, the footer resumes if the list
     * is near the bottom; otherwise the inline video plays if its row is fully visible. Example:
     * video index -1 with one header gives row 0, which the adPosition != 0 check skips.
     */
    public void resumeVideo() {
        if (PlayerState.state.resumeTarget == 1) {
            PlayerState.state.resumeTarget = -1;
            adapter.playVideo();
        } else if (PlayerState.state.resumeTarget == 2) {
            PlayerState.state.resumeTarget = -1;
            footerView.resumePlayer();
        } else if (footerView != null && !footerView.isPausedByUser() && isNearBottom(recyclerView) && footerView.getAdVideoIsInflated()) {
            footerView.resumePlayer();
        } else if (adapter != null && !adapter.isVideoDisabled()) {
            int frstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int adPosition = adapter.getVideoPosition() + adapter.getHeaderCount();
            if (adPosition != 0 && frstPos <= adPosition && adPosition <= lastPos) {
                adapter.playVideo();
            }
        }
        // refreshVideo runs on every path, including when nothing was resumed.
        if (adapter != null) {
            adapter.refreshVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickTabEvent clickTabEvent) {
        if (clickTabEvent != null) {
            // Tab index 1 means this tab was selected, so it becomes visible again and resumes.
            if (clickTabEvent.getTabIndex() == 1) {
                hidden = false;
                resumeVideo();
                if (userVisible) {
                    if (headView != null) {
                        headView.refreshBanner();
                    }
                }
            } else {
                // Pauses only when no target is recorded yet. A second pause would find
                // streamState or adState already at 3 and reset resumeTarget to -1, losing the
                // player that should resume.
                if (PlayerState.state.resumeTarget == -1) {
                    hidden = true;
                    pauseVideo();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ViewUtils.isEmpty(headView)) {
            headView.startAutoScroll();
        }
        // A resume while another tab is shown leaves the players alone.
        if (!hidden) {
            resumeVideo();
        }
    }

    @Override
    public void showHomeData(List<Banner> banners, List<SliderIcon> icons, List<Advert> ads, List<HomeStream> list, VideoAdverts videoAdverts) {
        // A null vLine means the views are not bound, so nothing is updated.
        if (vLine == null) {
            return;
        }
        hasData = false;
        vLine.setVisibility(View.GONE);
        if (headView != null) {
            headView.setData(banners, icons);
        }
        if (adapter != null) {
            adapter.setAds(ads);
        }
        // The divider is shown only when banners are empty (by ViewUtils.isEmpty or a size of 0)
        // and ads are empty too; otherwise it stays hidden.
        if (ViewUtils.isEmpty(banners)) {
            if (ViewUtils.isEmpty(ads)) {
                vLine.setVisibility(View.VISIBLE);
            } else if (ads.size() == 0) {
                vLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (banners.size() == 0) {
                if (ViewUtils.isEmpty(ads)) {
                    vLine.setVisibility(View.VISIBLE);
                } else if (ads.size() == 0) {
                    vLine.setVisibility(View.VISIBLE);
                }
            }
        }

        // Ads by themselves do not count as data for hasData.
        if ((banners != null && banners.size() > 0) ||
                (icons != null && icons.size() > 0) ||
                (list != null && list.size() > 0)) {
            hasData = true;
        }
        if (adapter != null) {
            adapter.setFooter(footerView);
            adapter.resetVideo();
            adapter.setLoadMoreListener(this);
        }
        // The footer ad needs both a target and a video. It also reads the last section, so list
        // must not be empty here. Example: if the last section is 5, the footer is given section
        // 6.
        if (videoAdverts != null && videoAdverts.getTarget() != null && videoAdverts.getVideo() != null) {
            footerView.bind(videoAdverts, list.get(list.size() - 1).getSection() + 1, new TabHotFooterView.FooterCallback() {
                @Override
                public void onVideoReady() {
                    // Once the footer video is ready, it starts only if no inline stream is
                    // playing, the list is near the bottom and the tab is visible.
                    if (PlayerState.state.streamState != 2) {
                        if (isNearBottom(recyclerView) && !hidden) {
                            adapter.pauseAd();
                            footerView.resumePlayer();
                        }
                    }
                }

                @Override
                public void onDetailClick(String target) {
                    Analytics.report(target);
                    QtWebViewActivity.getInstance().setUrl2(target).startForResult(activity);
                }
            });
        } else {
            footerView.hideAdVideo();
        }
    }

    @Override
    public void playVideoAdverts(VideoAdverts videoAdverts) {
        // The current inline video is cleared before the new ad file is fetched.
        adapter.clearVideo();
        downloadVideoAd(videoAdverts);
    }

    @Override
    public void onVideoUrlReady(String videoUrl, Object position) {
        LogUtil2.debug(videoUrl + "---getVideoUrl.....--" + position);
        // A URL that arrives while shouldPlayAd has just started a video is dropped.
        if (!adVisible) {
            int frstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            adapter.setVisibleRange(frstPos, lastPos);
            adapter.setVideoUrl(videoUrl, position);
        }
    }

    private void downloadVideoAd(final VideoAdverts videoAdverts) {
        if (videoAdverts != null) {
            if (videoAdverts.getVideo() != null) {
                // Waits one second, then downloads the video into the "itemsvideoad" cache.
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<Long>() {
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        AdResourceDownloader.download(videoAdverts.getVideo(), "itemsvideoad", new AdResourceDownloader.DownloadCallback() {
                            @Override
                            public void onDownloaded(String url, File file) {
                                LogUtil2.debug("downloadVideoAd..." + file.getAbsolutePath());
                                // A finished download counts only if its URL still matches this
                                // advert's video.
                                if (url != null && url.equals(videoAdverts.getVideo())) {
                                    adVideoPath = file.getAbsolutePath();
                                    adapter.setVideoPath(adVideoPath);
                                    // The new file plays only when the footer ad is not playing
                                    // (adState 2), the tab is shown and the ad row is fully
                                    // visible.
                                    if (PlayerState.state.adState != 2) {
                                        if (!hidden) {
                                            int frstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                                            int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                            int adPosition = adapter.getVideoPosition() + adapter.getHeaderCount();
                                            if (frstPos <= adPosition && adPosition <= lastPos) {
                                                adapter.playVideo();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onAdClick(int position, Advert advert) {
        // With no network, the user sees a toast and nothing is dispatched.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showToast(activity, activity.getString(R.string.net_error));
        } else if (advert != null) {
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setActivity(activity)
                    .setTarget(advert.getTarget())
                    .setType(advert.getType())
                    .setId(advert.getId())
                    .setName(advert.getName())
                    .setDisplayType(advert.getDisplaytype())
                    .setSortBy(advert.getSortby())
                    .build());
            Analytics.trackAdClick(position, advert, "TabHotFragment", true);
        }
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (!hasData && commonContainer != null) {
            commonContainer.setStatus(isEmpty, CommonContainer.Status.EMPTY);
        }

    }

    @Override
    public void onStreamMoreClick(HomeStream homeStream, int lastedSection, boolean isOnly, boolean isShow) {
        if (null == homeStream) {
            return;
        }
        AllStreamRCSActivity.start(activity, homeStream.getName(), homeStream.getType(), homeStream.getTarget());
        // The section is reported as lastedSection / 2 using integer division, so 5 is reported as
        // 2.
        Analytics.report(Analytics.ReportKeys.adClick, "gameid:" + homeStream.getId() + "," +
                "section:" + (lastedSection / 2));
    }

    /**
     * @param section 模块位置
     * @param index   房间位置
     */
    @Override
    public void onRoomClick(Game game, Stream stream, int section, int index, HomeStream homeStream) {
        // Needs a stream with both a room and a game. Only streams without video adverts open a
        // room.
        if (!ViewUtils.isEmpty(stream) && !ViewUtils.isEmpty(stream.getRoom(), stream.getGame())) {
            if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
                DialogUtil.showToast(activity, activity.getString(R.string.net_error));
            } else {
                if (stream.getVideoAdverts() == null) {
                    EventPayload eventPayload = new EventPayload();
                    eventPayload.setEvent(new TabRefreshEvent(String.valueOf(getTabId())));
                    // An empty or null cover falls back to the snapshot.
                    eventPayload.setCover(stream.getCover() != null && !"".equals(stream.getCover()) ? stream.getCover() : stream.getSnapshot());
                    eventPayload.setStreamId(stream.getRoom().getStream_id());
                    eventPayload.setReportable(true);
                    AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                            .setActivity(activity)
                            .setTarget(stream.getRoom().getId())
                            .setGameId("" + stream.getGame().getId())
                            .setSource("home")
                            .setPayload(eventPayload)
                            .build());
                    // The click is reported only when the room id is not empty.
                    if (!ViewUtils.isEmpty(stream.getRoom().getId())) {
                        Analytics.report(Analytics.ReportKeys.streamClick, "roomid:" + stream.getRoom().getId() +
                                "," + "section:" + section + "," + "selectedindex:" + index);
                    }
                }
            }
        }
    }

    @Override
    public void onOpenUrl(String url) {
        Analytics.report(url);
        QtWebViewActivity.getInstance().setUrl2(url).startForResult(activity);
    }

    @Override
    public void scrollToNext() {
        // Scrolls to the inline video's adapter row; if the footer ad is playing, VideoEvent(2) is
        // also posted.
        recyclerView.smoothScrollToPosition(adapter.getVideoPosition() + adapter.getHeaderCount());
        if (PlayerState.state.adState == 2) {
            EventBus.getDefault().post(new VideoEvent(2));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabRefreshEvent(TabRefreshEvent event) {
        if (event != null) {
            LogUtil2.info("onTabRefreshEvent:" + event.isFinish() + "1" + "" + "  event" + event.getUUID() + "---" + getTabId());
            // Only a finished event carrying this tab's id pauses playback.
            if (event.equals(String.valueOf(getTabId())) && event.isFinish()) {
                LogUtil2.info("onTabRefreshEvent:" + event.isFinish() + "2");
                getRecyclerView();
                pauseVideo();
            }
        }
    }

    /**
     * 首页视频流播放控制消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollEvent scrollEvent) {
        if (scrollEvent != null) {
            // An idle status runs the same path as a scroll idle, and any other status pauses the
            // inline ad.
            if (scrollEvent.getStatus().isIdle()) {
                onScrollIdle(1);
            } else {
                if (adapter != null) {
                    adapter.pauseAd();
                }
            }
        }
    }

    /**
     * 首页视频流播放控制消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoEvent videoEvent) {
        if (videoEvent != null) {
            // Type 1 scrolls to the last adapter row and stops the inline stream if one is
            // playing.
            if (videoEvent.type == 1 && recyclerView != null && adapter != null) {
                //点击拉取pk信息；
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                if (PlayerState.state.streamState == 2) {
                    adapter.stopVideo();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the listeners and releases the adapter's players before the base class tears
        // down the view.
        if (adapter != null) {
            adapter.setLoadMoreListener(null);
            adapter.clearVideo();
            adapter.release();
            adapter.destroy();
        }
        if (footerView != null) {
            footerView.clearCallback();
        }
        super.onDestroyView();
    }

    @Override
    public void onStreamReady(Stream stream) {
        // When the inline video row is fully visible it keeps playing; otherwise the given stream
        // is played and load-more is detached.
        if (ApiConstants.AppConfig.videoAdEnabled && !stream.isSuipai()) {
            int frstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int adPosition = adapter.getVideoPosition() + adapter.getHeaderCount();
            if (adapter.getVideoPosition() != -1 && frstPos <= adPosition && adPosition <= lastPos) {
                //不做切换直播间播放，保留显示
                LogUtil2.debug("set......");
            } else {
                //切换直播间播放
                presenter.playStream(stream);
                adapter.setLoadMoreListener(null);
            }
        }
    }

}
