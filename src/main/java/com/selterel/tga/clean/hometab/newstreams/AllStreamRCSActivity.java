/*
 * Shows a two-column grid of streams under an auto-rotating banner and a row of label tabs, and
 * turns user actions into presenter loads. Every load goes through loadStreams with an action
 * code: 1 on first open, 2 from resetNoMoreToast, 3 on tab selection, 4 for paging and 5 after the
 * error view is clicked. Header data arrives in onHeaderLoaded, which refills the banner for codes
 * 1, 2 and 5 and builds the tabs only on its first call. streamType and streamTarget hold the
 * current query, while initialType and initialTarget keep the launch values so the first tab can
 * restore them. Banner page changes, banner clicks and resumes are reported to Analytics.
 */
package com.selterel.tga.clean.hometab.newstreams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.basedomain.entity.clean.common.Game;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.lzutils.java.JsonUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is also the banner click callback and the banner page listener, so both
 * BannerAdapter and ConvenientBanner are handed this activity.
 */
public class AllStreamRCSActivity extends MvpListActivity implements EditPostPresenter, BannerAdapter.BannerCallback<Banner>, ConvenientBanner.BannerPageListener<Banner> {

    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;
    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.materialup_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.vLine)
    View vLine;

    ScreenUtil screenUtil;
    CommentPresenter presenter;
    CommentListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * True until the first onHeaderLoaded call. It guards setupTabs so tabs are added only once
     * and later loads do not append duplicates.
     */
    private boolean firstLoad = true;
    /**
     * Last banner page seen, replayed by reportCurrentBanner on resume. It stays 0 and null until
     * banners are shown or a page is selected.
     */
    private int bannerPosition = 0;
    private Banner currentBanner = null;

    /**
     * Current query values. They are package-private so QtAllStreamRCSActivity.restoreArgs can
     * fill them from the intent, and tab selection overwrites them later.
     */
    String streamType;
    String streamTitle;
    String streamTarget;

    /**
     * Launch-time copies of streamType and streamTarget. The first tab restores them, and
     * initialTarget is passed to every presenter load.
     */
    private String initialType;
    private String initialTarget;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the field as it stands, so the result is null if this is called before presenter
        // is assigned.
        return getPresenter();
    }

    public CommentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_stream_list;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The copies below read streamType and streamTarget after both inject calls, so whatever
        // those calls set becomes the query the first tab restores.
        createSubComponent().inject(this);
        DebugFlags.inject(this);
        initialType = this.streamType;
        initialTarget = this.streamTarget;

    }

    /**
     * Builds the intent through the shared QtAllStreamRCSActivity builder, which stores the three
     * values in one serialized ArgsData extra. A null value is never marked as set, so restoreArgs
     * leaves the matching field untouched.
     */
    public static void start(Context context, String streamTitle, String streamType, String streamTarget) {
        Intent starter = QtAllStreamRCSActivity.getBuilder()
                .withType(streamType)
                .withTitle(streamTitle)
                .withTarget(streamTarget)
                .createIntent(context);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * @param isFresh 是否刷新
     */
    private void loadStreams(boolean isFresh, String streamType, String streamTarget, int actionType) {
        // Drops the request when presenter is null. initialTarget is passed along whichever tab is
        // active.
        if (this.presenter != null) {
            this.presenter.load(isFresh, streamType, streamTarget, actionType, initialTarget);
        }
    }

    @Override
    public void markLoading() {
        super.markLoading();
        // Paging request: isFresh is false and the action code is 4. It uses whatever type and
        // target the selected tab left in the fields.
        loadStreams(false, this.streamType, this.streamTarget, 4);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to the loading text as the title when the intent carried none.
        if (StringUtil.isEmpty(streamTitle)) {
            streamTitle = getString(R.string.game_loading);
        }
        setTitle(streamTitle);


        if (recyclerView != null) {
            // A 5 dp top gap with clipToPadding off lets items scroll through the padding instead
            // of being cut at it.
            recyclerView.setPadding(0, screenUtil.dip2px(5.0F), 0, 0);
            recyclerView.setClipToPadding(false);
        }

        // Initial fresh load with action code 1. Its header result shows the banner and sets up
        // the tabs.
        loadStreams(true, this.streamType, this.streamTarget, 1);

        // Refresh is enabled only in the EXPANDED state. Both COLLAPSED and IDLE (partly scrolled)
        // disable it.
        appBarLayout.addOnOffsetChangedListener(new com.selterel.tga.clean.hometab.newstreams.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (refreshLayout != null) {
                    if (state == State.EXPANDED) {
                        refreshLayout.setRefreshDisabled(false);
                    } else {
                        refreshLayout.setRefreshDisabled(true);
                    }
                }
            }
        });
        //banner按屏幕宽度8:3显示
        sizeBanner();
    }

    private void sizeBanner() {
        if (cbBanner != null) {
            ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
            layoutParams.width = ScreenUtil.getInstance().getScreenWidth();
            // Height is width * 3 / 8 in integer math. For example, a 1080 px wide screen gives
            // 405 px.
            layoutParams.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;
            cbBanner.setLayoutParams(layoutParams);
        }
    }

    private void showBanners(final List<Banner> banners) {
        // Does nothing when the banner view is not bound.
        if (ViewUtils.isNull(cbBanner))
            return;
        if (ViewUtils.isNull(banners) || banners.size() == 0) {
            // A null or empty list hides the banner entirely.
            cbBanner.setVisibility(View.GONE);
        } else {
            cbBanner.setVisibility(View.VISIBLE);
            // Preset to the first page so reportCurrentBanner has a banner to report before any page
            // change arrives through b().
            currentBanner = banners.get(0);
            bannerPosition = 0;
            // Collects the banner titles into a String[] that setPages receives alongside the
            // banners. Because of observeOn(mainThread), the subscriber touches cbBanner on the
            // main thread.
            Observable.from(banners)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Banner, String>() {
                        @Override
                        public String call(Banner banner) {
                            return banner.getTitle();
                        }
                    })
                    .toList()
                    .map(new Func1<List<String>, String[]>() {
                        @Override
                        public String[] call(List<String> strings) {
                            return strings.toArray(new String[strings.size()]);
                        }
                    })
                    .subscribe(new DefaultSubscriber<String[]>() {
                        @Override
                        public void onSafeError(Throwable e) {
                            super.onSafeError(e);
                            e.printStackTrace();
                            LogUtil2.error("错误" + e.getMessage());
                        }

                        @Override
                        public void onSafeNext(String[] integers) {
                            super.onSafeNext(integers);
                            // The activity serves as page listener here and, through each
                            // BannerAdapter created below, as the click callback.
                            cbBanner.setPageListener(AllStreamRCSActivity.this)
                                    .setPages(new BannerHolderCreator<BannerAdapter<Banner>>() {
                                        @Override
                                        public BannerAdapter<Banner> createHolder() {
                                            BannerAdapter<Banner> adapter = new BannerAdapter<>();
                                            adapter.setCallback(AllStreamRCSActivity.this);
                                            return adapter;
                                        }
                                    }, banners, integers)
                                    .setPageIndicator(new int[]{R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2})
                                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                            // Looping is off for a single banner and on for more. This branch runs
                            // only for a non-empty list.
                            if (banners.size() == 1) {
                                cbBanner.setCanLoop(false);
                            } else if (banners.size() > 1) {
                                cbBanner.setCanLoop(true);
                            }
                        }
                    });
        }
    }

    private void setupTabs(final List<Banner> banners) {
        // Without a bound tab row, no tabs are built.
        if (tabLayout == null)
            return;
        // Without labels the whole tab row is hidden, and not even the "全部" tab is added.
        if (banners == null || banners.size() == 0) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        // Tab 0 is the fixed "全部" tab and tab i shows banners.get(i - 1), so the loop runs size +
        // 1 times. The break stops it after index 30, so 40 labels give 31 tabs.
        for (int i = 0; i < banners.size() + 1; i++) {
            if (i > 30) //除"全部"外最多30个标签
                break;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.view_tab_item);
            // If the custom view is missing, setup stops here. The tabs added so far remain, but
            // no selection listener is registered.
            if (tab.getCustomView() == null)
                return;
            if (i == 0) {
                // The first tab's text is marked selected by hand, because the selection listener
                // is registered only after this loop.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            if (i == 0) {
                textView.setText("全部");
            } else {
                String tabName = banners.get(i - 1).getName();
                // A null or empty name shows as an empty string.
                textView.setText(TextUtils.isEmpty(banners.get(i - 1).getName()) ? "" : tabName);
            }
            tabLayout.addTab(tab);
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selecting a tab swaps the query, scrolls the list to the top, collapses the app bar and
        // reloads after 250 ms with action code 3.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null)
                    return;
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);

                UiTools.scrollToTop(recyclerView);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
                if (tab.getPosition() == 0) {
                    // Tab 0 restores the launch query captured in initComponent.
                    streamType = initialType;
                    streamTarget = initialTarget;
                    // The Runnable reads the fields when it runs, not when it is posted. Two
                    // selections within 250 ms therefore both load the later tab's query.
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadStreams(true, streamType, streamTarget, 3);
                        }
                    }, 250);
                } else {
                    // Label tabs use that label's type and href target. The position is shifted by
                    // one to skip the "全部" tab.
                    streamType = banners.get(tab.getPosition() - 1).getType();
                    streamTarget = banners.get(tab.getPosition() - 1).getHrefTarget();
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadStreams(true, streamType, streamTarget, 3);
                        }
                    }, 250);
                }
                // Once the activity is finishing, the report is skipped, but the delayed load has
                // already been posted.
                if (isFinishing()) {
                    return;
                }
                JSONObject jsonExt = new JSONObject();
                JsonUtil.put(jsonExt, "rid", "1");
                // Reports the streamTarget just assigned, along with the tab's display name ("全部"
                // for position 0).
                Analytics.reportTabClick(jsonExt.toString(), streamTarget, tab.getPosition() == 0 ? "全部" : banners.get(tab.getPosition() - 1).getName());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null)
                    return;
                // Clears the selected look set in onTabSelected or during setup.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setAdapterType(String adapterType) {
        // Ignored until createAdapter has assigned adapter.
        if (adapter != null) {
            adapter.setType(adapterType);
        }
    }

    @Override
    public void onHeaderLoaded(List<Banner> adLists, List<Banner> labelList, String adapterType, int actionType) {
        // Codes 1, 2 and 5 (first load, resetNoMoreToast, error retry) refresh the adapter type
        // and the banner. Tab loads (3) and paging (4) leave both unchanged.
        if (actionType == 1) {
            setAdapterType(adapterType);
            showBanners(adLists);
        } else if (actionType == 2) {
            setAdapterType(adapterType);
            showBanners(adLists);
        } else if (actionType == 5) {
            setAdapterType(adapterType);
            showBanners(adLists);//error click 刷新
        }
        // Captured before firstLoad is cleared, so the divider check below still knows whether
        // this is the first call.
        boolean wasFirstLoad = firstLoad;
        if (firstLoad) {
            setupTabs(labelList);
            firstLoad = false;//标签仅刷新一次
        }
        if (vLine != null) {
            // The divider is hidden only when the first response has neither banners nor labels.
            // Any later response shows it, even when both lists are empty.
            if ((adLists == null || adLists.size() == 0)
                    && (labelList == null || labelList.size() == 0)
                    && wasFirstLoad) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
        }


    }

    //banner的点击回调
    @Override
    public void onItemClick(int position, Banner data) {
        // Without a network connection the click only shows a tip. It neither navigates nor
        // reports.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showTip(activity, activity.getString(R.string.net_error));
            return;
        }
        if (data != null) {
            // Navigation goes through AnalyticsDispatcher with source "home". The report below
            // passes true, whereas page selections in onBannerSelected pass false.
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setContext(activity).setTarget(data.getTarget()).setType(data.getType())
                    .setDisplayType(data.getDisplaytype())
                    .setId(data.getId()).setSource("home").setName(data.getName()).build());
            Analytics.reportBanner(position, data, "AllStreamRCSActivity", true);
        }
    }

    //记录当前banner并打点
    @Override
    public void onBannerSelected(int position, Banner data) {
        // Stored so reportCurrentBanner can report the same page again when the screen resumes.
        bannerPosition = position;
        currentBanner = data;
        // Called for every page change and again from reportCurrentBanner. If no banner was ever
        // stored, data can be null here.
        Analytics.reportBanner(position, data, "AllStreamRCSActivity", false);
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retry from the error view: a fresh load with action code 5, which also refreshes the
        // banner.
        loadStreams(true, this.streamType, this.streamTarget, 5);
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        // Fresh reload with action code 2 after the superclass handling.
        loadStreams(true, this.streamType, this.streamTarget, 2);
    }

    @Override
    public String getClassName() {
        // Lazily defaults the inherited className to "search" when nothing has set it.
        if (className == null) {
            className = "search";
        }
        return className;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ViewUtils.isNull(cbBanner)) {
            // Auto-rotation stops while paused and restarts in onResume.
            cbBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ViewUtils.isNull(cbBanner)) {
            // Reports the current page again on each resume, then restarts rotation with 5000 ms.
            reportCurrentBanner();
            cbBanner.startTurning(5000L);
        }
    }

    //banner可见时为当前banner打点
    public void reportCurrentBanner() {
        // Only a VISIBLE banner that isShown (which also checks ancestor visibility) is reported.
        // The stored position and banner are replayed through onBannerSelected.
        if (cbBanner != null && cbBanner.getVisibility() != View.INVISIBLE
                && cbBanner.getVisibility() != View.GONE
                && cbBanner.isShown()) {
            onBannerSelected(bannerPosition, currentBanner);
        }
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two-column grid. The manager is kept in a field because createAdapter hands it to the
        // adapter, so this must run first.
        layoutManager = new GridLayoutManager(activity, 2);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<SuipaiStream> createAdapter() {
        // Receives layoutManager, which is null if createLayoutManager has not run yet.
        adapter = new CommentListAdapter(activity, layoutManager, screenUtil, getInstanceId());
        return adapter;
    }

    @Override
    public void onItemClick2(View view, int position) {
        super.onItemClick2(view, position);
        // The network check follows the superclass call, so super.onItemClick2 runs even when
        // offline.
        if (!RxNetUtil.getInstance(activity).isNetworkAvailable()) {
            DialogUtil.showTip(getResources().getString(R.string.net_error));
            return;
        }
        if (ViewUtils.isNull(adapter) && adapter.getItemCount() <= position) {
            return;
        }
        SuipaiStream stream = adapter.getItem(position);
        // Items without a stream, room or game are ignored.
        if (ViewUtils.isNull(stream)) {
            return;
        }
        Game game = stream.getGame();
        Channel room = stream.getRoom();
        if (ViewUtils.isNull(room, game)) {
            return;
        }

        // The payload carries the stream id, the stream types as text, a TabRefreshEvent keyed by
        // this screen's instance id, and the snapshot. It travels with the room id and game id in
        // the jump.
        EventPayload eventPayload = new EventPayload();
        if (room != null) {
            eventPayload.setStreamId(room.getStream_id());
            eventPayload.setStreamTypes(String.valueOf(room.getStream_types()));
            if (game != null) {
                eventPayload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getInstanceId())));
                eventPayload.setSnapshot(stream.getSnapshot());
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                        .setTarget(stream.getRoom().getId())
                        .setGameId(String.valueOf(game.getId()))
                        .setContext(activity).setPayload(eventPayload).build());
                // Click report JSON: cat_id is the game id, index is the grid position and roomid
                // is the room id.
                JSONObject jsonExt = new JSONObject();
                JsonUtil.put(jsonExt, "cat_id", String.valueOf(game.getId()));
                JsonUtil.put(jsonExt, "index", position);
                JsonUtil.put(jsonExt, "roomid", room.getId());
                Analytics.reportStreamClick(jsonExt.toString(), String.valueOf(game.getId()));
            }
        }
    }


}
