/*
 * Home tab screen with a banner carousel, a row of quick buttons and a grid of streams, all fed by
 * a TabHomePresenter through the HomeView callbacks. onCreate lets the base class build the
 * presenter, which also sets homePresenter, and then starts the first home-data load. It also arms
 * an eight-minute timer, a RefreshHandler message, that reloads only the banner and re-arms
 * itself. Pull-to-refresh, the error view's retry and network-change events while resumed each
 * load the home data again. onHomeDataLoaded then splits the reply into slides, quick buttons and
 * streams, and each part updates its own view.
 */
package com.selterel.tga.mvp.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.adapter.RecycleHorizontalAdapter;
import com.selterel.tga.adapter.StreamGridAdapter;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.db.HomeData;
import com.selterel.tga.db.QuickBtn;
import com.selterel.tga.db.Slide;
import com.selterel.tga.db.Stream;
import com.selterel.tga.logic.NoticeLogic;
import com.selterel.tga.logic.UIHelper;
import com.selterel.tga.mvp.contract.home.HomeView;
import com.selterel.tga.mvp.base.BaseMvpFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.mvp.presenter.TabHomePresenter;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.tga.utils.QuickStartAction;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.GridListView;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.tga.view.banner.holder.BannerViewHolder;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.common.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mvp结构的首页页面
 */
public class RxTabHomeFragment extends BaseMvpFragment implements HomeView
{

    /**
     * loadData shows this spinner only when the field is non-null.
     */
    SwipeRefreshLayout swipeRefresh;

    private PtrFrameLayout ptrFrame;

    /**
     * Holds only slides whose href type is in Slide.SLIDE_LINK_TYPE_ARR; these are the banner's
     * pages.
     */
    protected List<Slide> slides = new ArrayList<>();

    /**
     * Raw list of QuickBtn.QuickData, shared with quickAdapter, so it is refilled in place and
     * items are cast back on click.
     */
    protected List quickBtns = new ArrayList<>();

    // 是否为广告页已展示
    protected boolean bannerShown = false;

    /**
     * The grid adapter is built on this list, so showRecommends clears and refills it rather than
     * replacing it.
     */
    protected ArrayList recommends = new ArrayList<>();

    /**
     * True between onResume and onPause; network-change events reload only while it is true.
     */
    private boolean resumed = false;

    /**
     * Millis of the last banner refresh; 0 means none has been recorded yet.
     */
    protected long lastRefreshTime;

    protected LinearLayout bannerHeader;

    protected ConvenientBanner banner;

    /**
     * Recomputed in initView and onResume, but handed to StreamGridAdapter only when the adapter
     * is first created.
     */
    protected Map<String, Integer> columnSizes;

    protected StreamGridAdapter gridAdapter;

    /**
     * Set by createHomePresenter during super.onCreate, so it is non-null by the time onCreate
     * calls init.
     */
    private TabHomePresenter homePresenter;

    protected GridListView gridView;

    protected RecyclerView quickRecycler;

    protected RecycleHorizontalAdapter quickAdapter;

    //页面定时刷新的handler
    private RefreshHandler refreshHandler;

    /**
     * Routes through createHomePresenter so subclasses can supply another TabHomePresenter while
     * homePresenter still gets set.
     */
    @Override
    protected BasePresenter2 createPresenter()
    {
        return createHomePresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Subscribes onEventMainThread to NetChangeEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        homePresenter.init();
        homePresenter.loadHomeData();

        homePresenter.start();
        refreshHandler = new RefreshHandler(this);
        // Clearing what=0 first keeps at most one timer message pending; every scheduling site
        // repeats this.
        refreshHandler.removeMessages(0);
        // 8 * 60 * 1000 = 480000 ms. When it fires, RefreshHandler calls resetRefreshTimer, which
        // reloads the banner and schedules the next one.
        refreshHandler.sendEmptyMessageDelayed(0, 8 * 60 * 1000);

    }

    /**
     * 距上次刷新超过8 min则重新获取banner数据，否则继续计时
     */
    public void refreshIfExpired()
    {
        // On a first call the stamp becomes now, so dis is about 0 and a full eight-minute wait is
        // scheduled.
        if (lastRefreshTime == 0)
        {
            lastRefreshTime = System.currentTimeMillis();
        }
        long curTime = System.currentTimeMillis();
        long dis = curTime - lastRefreshTime;
        Logger.info(getClass().getName() + lastRefreshTime);
        // Example: with the last refresh 300000 ms ago, the else branch schedules 480000 - 300000
        // = 180000 ms. At exactly 480000 the test fails and the delay is 0, so the message fires
        // at once and resetRefreshTimer reloads.
        if (dis > 8 * 60 * 1000)
        {
            Logger.info("----dis > 8000 to getBannerMsg");
            lastRefreshTime = System.currentTimeMillis();
            homePresenter.loadBanner();
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0, 8 * 60 * 1000);
        } else
        {
            refreshHandler.removeMessages(0);
            refreshHandler.sendEmptyMessageDelayed(0, 8 * 60 * 1000 - dis);
        }

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_home_personal;
    }

    @Override
    protected void initView(View rootView)
    {
        showLoading();
        Logger.debug("----initView");
        columnSizes = CommonUtil.getColumnSize(2, 12, 0.56d);
        ptrFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptrLayout);
        // Pull-to-refresh reloads all home data; the header is completed by refreshComplete in
        // onHomeDataLoaded or onLoadFailed.
        ptrFrame.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                Logger.debug("----RxTabHome initView onRefresh");
                resumePresenter();
                UiTools.authenCache(600000);
                homePresenter.loadHomeData();
            }
        });
        PluPtrHeaderView headerView = (PluPtrHeaderView) rootView.findViewById(R.id.ptrheaderview);
        headerView.setSaveUpdateTimeKey("tab1");

        gridView = (GridListView) rootView.findViewById(R.id.gridview_personal);
        // Inflated against gridView for layout params only (attachToRoot false); addHeaderView
        // adds it, so it scrolls with the grid and holds the banner and quick-button row.
        bannerHeader = (LinearLayout) layoutInflater.inflate(
                R.layout.banner_header, gridView, false);
        gridView.addHeaderView(bannerHeader);
        gridView.setMotionEventSplittingEnabled(false);
        // Image loading keeps running during ordinary scrolls and pauses only during flings.
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));

        banner = (ConvenientBanner) bannerHeader.findViewById(R.id.convenientBanner);
        // Sizes the banner and sets bannerShown before any data, so a later empty slide or
        // quick-button reply will hide those views.
        showBanner();
        quickRecycler = (RecyclerView) bannerHeader.findViewById(R.id.recyclerview_horizontal);
        Logger.info("-----initView templateFragment");
    }

    public void stopRefresh()
    {
        if (ptrFrame != null)
        {
            ptrFrame.finishRefresh();
        }

    }

    //重置刷新的timer
    private void resetRefreshTimer()
    {
        // Runs on each timer message: stamps the time, reloads the banner and re-arms a full eight
        // minutes. This repeats until onPause or onDestroy removes the handler's messages.
        lastRefreshTime = System.currentTimeMillis();
        homePresenter.loadBanner();
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessageDelayed(0, 8 * 60 * 1000);
    }


    public void handleSlides(List<Slide> slideList)
    {
        // Cleared first so each reply replaces the previous slides instead of appending to them.
        if (slides.size() > 0)
            slides.clear();
        int count = slideList == null ? 0 : slideList.size();
        if (slideList != null && count > 0)
        {
            for (int i = 0; i < count; i++)
            {
                Slide slide = slideList.get(i);
                // hrefType is parsed to an integer; slides with a type outside the supported set
                // are dropped, and an all-unsupported list leaves slides empty.
                if (Slide.SLIDE_LINK_TYPE_ARR
                        .contains(NumberUtils.toInteger(slide.getHrefType())))
                {
                    // 添加支持的banner类型
                    slides.add(slide);
                }
            }
        } else
        {
            Logger.info("-tab home --66666slide is " + slideList);
        }

        // 广告页
        if (slides.size() > 0)
        {
            showBannerSlides();
        } else
        {
            if (bannerShown)
            {
                hideBanner();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.info("----tabTemplate-onResume");
        resumed = true;
        loadAvatar();
        Analytics.onPageStart(getClass().getSimpleName());
        // Recomputed here as well, but an existing grid adapter keeps the map it was built with.
        columnSizes = CommonUtil.getColumnSize(2, 12, 0.56d);

        // 显示私信/新通知图标
        NoticeLogic.showNewNoticeNum(messageNewIcon);
        // 显示私信未读数
        NoticeLogic.showUnreadMessageNum(pushMessageNewText);
        // Restarts the auto-turning that onPause stopped.
        banner.startTurning(5000);
        // Only warns; a reload when the network returns comes through onEventMainThread.
        if (!AppConfig.isNetworkAvailable)
        {
            Toast.makeText(getActivity(), getString(R.string.net_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Logger.info("---tabTemplateFragment--onPause--");
        resumed = false;
        // 页面跟踪
        Analytics.onPageEnd(getClass().getSimpleName());

        // Drops the pending refresh-timer message so no banner reload runs while paused.
        if (null != refreshHandler){
            refreshHandler.removeCallbacksAndMessages(null);
        }

        // 停止banner轮播
        if (null != banner)
        {
            banner.stopTurning();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already released and detached the presenter.
        refreshHandler.removeCallbacksAndMessages(null);
        banner.stopTurning();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overrides must still assign homePresenter, since this class calls the presenter through that
     * field rather than mvpPresenter.
     */
    protected TabHomePresenter createHomePresenter()
    {
        homePresenter = new TabHomePresenter();
        return homePresenter;
    }


    /**
     * 显示广告位的内容
     */
    protected void showBannerSlides()
    {
        // Both views are made visible because hideBanner hides only the banner, leaving the
        // header.
        bannerHeader.setVisibility(View.VISIBLE);
        banner.setVisibility(View.VISIBLE);
        // Sizing runs only on the first show; bannerShown stays true afterwards.
        if (!bannerShown)
        {
            showBanner();
        }
        String[] titles = new String[slides.size()];
        for (int i = 0; i < slides.size(); i++)
        {
            // Html.fromHtml turns the title markup into plain text; titles[i] lines up with
            // slides.get(i).
            titles[i] = Html.fromHtml(slides.get(i).getTitle()).toString();
        }
        banner.setPages(new BannerHolderCreator()
        {
            @Override
            public BannerViewHolder createHolder()
            {
                return create();
            }

            public BannerViewHolder create()
            {
                return new BannerViewHolder();
            }

        }, slides, titles).setPageIndicator(new int[]{R.drawable.icon_cyclegrey,
                R.drawable.icon_cycleorg}).setPageTransformer(
                ConvenientBanner.Transformer.DefaultTransformer);
        Logger.info("---headview count is " + gridView.getHeaderViewsCount());
    }

    /**
     * 隐藏推荐页GridView 滑动条
     */
    public void hideQuickButtons()
    {
        quickRecycler.setVisibility(View.GONE);
    }

    public void handleQuickButtons(List<QuickBtn.QuickData> quickBtnsList)
    {
        if (quickBtns.size() > 0)
        {
            quickBtns.clear();
        }
        if (quickBtnsList != null && quickBtnsList.size() > 0)
        {
            quickBtns.addAll(quickBtnsList);
        }

        // At least four buttons are needed. Example: with three, the row is hidden, but only if
        // bannerShown, which initView already set.
        if (quickBtns.size() >= 4)
        {
            showQuickButtons();
        } else
        {
            if (bannerShown)
            {
                hideQuickButtons();
            }
        }
    }

    protected void showQuickButtons()
    {
        // The adapter is created once on the shared quickBtns list, so later calls only notify it;
        // the item decoration is likewise added only once.
        if (quickAdapter == null)
        {
            quickAdapter = new RecycleHorizontalAdapter(getActivity(),
                    new RecycleHorizontalAdapter.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(View view, int position)
                        {
                            // Clicks do nothing but toast while AppConfig reports no network.
                            if (!AppConfig.isNetworkAvailable)
                            {
                                ToastUtil
                                        .showToast(getString(R.string.net_error));
                            } else
                            {
                                QuickBtn.QuickData quickData = (QuickBtn.QuickData) quickBtns
                                        .get(position);
                                QuickStartAction.doQuickClick(getActivity(),
                                        NumberUtils.toInteger(quickData.getHrefType()),
                                        quickData.getHrefTarget(), quickData.getTitle());
                                UmengAnalytics.onEvent(activity, "eid_click_hotbutton", quickData.getTitle() == null ? "" : quickData.getTitle());

                            }
                        }
                    }, quickBtns);

            //给recycleView 设置布局管理
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                    getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.LayoutParams quickBtnParams = quickRecycler.getLayoutParams();
            // Row height is 3/16 of the screen width, integer math: a 1080-pixel width gives 202.
            quickBtnParams.height = ScreenUtils.getInstance().getScreenWidth() * 3 / 16;
            quickRecycler.setLayoutParams(quickBtnParams);
            quickRecycler.setLayoutManager(mLayoutManager);
            quickRecycler.addItemDecoration(new DividerDecoration());

            quickRecycler.setAdapter(quickAdapter);
        } else
        {
            quickAdapter.notifyDataSetChanged();
        }
        // The threshold is checked again here because both adapter branches end up here and
        // visibility must follow the current list.
        if (quickBtns == null || quickBtns.size() < 4)
        {
            quickRecycler.setVisibility(View.GONE);
        } else
        {
            Logger.info("@@@@@@@@@@@+ add header" + quickBtns.toString());
            quickRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示广告位图片
     */
    protected void showBanner()
    {
        bannerHeader.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams imageParams = banner.getLayoutParams();
        // 设置图片宽度为屏幕宽度
        imageParams.width = ScreenUtils.getInstance().getScreenWidth();
        // 设置图片高度为3/8屏幕宽度
        imageParams.height = ScreenUtils.getInstance().getScreenWidth() * 3 / 8;
        banner.setLayoutParams(imageParams);
        bannerShown = true;
    }

    @Override
    protected void loadData()
    {
        if (swipeRefresh != null)
        {
            swipeRefresh.setRefreshing(true);
        }
        homePresenter.loadHomeData();
    }


    @Override
    public void onHomeDataLoaded(HomeData data)
    {
        // Marks pull-to-refresh successful before the data parts are handled.
        ptrFrame.refreshComplete(PtrState.REFRESH_SUCCESS);
        hideLoading();
        hideError();

        ArrayList<Slide> slideList = data.getSlideList();
        // A null or empty slide list leaves the current banner untouched, unlike onSlidesLoaded,
        // which can hide it.
        if (slideList != null && slideList.size() > 0)
        {
            handleSlides(slideList);
        }

        QuickBtn quickBtn = data.getQuickBtn();
        // A missing QuickBtn or missing data hides the row unconditionally.
        if (quickBtn != null && quickBtn.getData() != null)
        {
            handleQuickButtons(quickBtn.getData());
        } else
        {
            hideQuickButtons();
            Logger.info("----quickBtn is " + quickBtn);
        }

        handleStreams(data);


    }

    private void handleStreams(HomeData data)
    {
        ArrayList<Stream> streamList = data.getStreamList();
        // An empty or null stream list leaves the grid as it was.
        if (streamList != null && streamList.size() > 0)
        {
            showRecommends(streamList);
        }
    }

    private void showRecommends(List allRecommends)
    {
        recommends.clear();
        recommends.addAll(allRecommends);

        if (gridAdapter == null)
        {
            Logger.debug("------pluGridAdapter is null mAllRecommends size is "+recommends.size());
            // Created once against recommends; later replies only notify.
            gridAdapter = new StreamGridAdapter(activity, recommends, columnSizes);
            gridView.setAdapter(gridAdapter);
        }else{
            Logger.debug("----pluGridAdapter is not null mAllRecommends size is "+recommends.size());
            gridAdapter.notifyDataSetChanged();
        }

        // Set on every call; each call replaces the previous listener.
        gridAdapter.setOnStreamClickListener(new StreamGridAdapter.OnStreamClickListener()
        {
            @Override
            public void onStreamClick(View v, int position, Stream stream)
            {
                if (!AppConfig.isNetworkAvailable)
                {
                    ToastUtil
                            .showToast(getString(R.string.net_error));
                } else
                {
                    UIHelper.startStream(activity, stream);
                }
            }

            @Override
            public void onStreamListClick(View v, int position, Stream stream)
            {
                if (!AppConfig.isNetworkAvailable)
                {
                    ToastUtil
                            .showToast(getString(R.string.net_error));
                } else
                {
                    UIHelper.startStreamList(activity, stream);
                }
            }
        });
    }

    public void hideBanner()
    {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void onSlidesLoaded(List<Slide> slideList)
    {
        // Passes null or empty lists through, so a banner-only refresh with no slides hides the
        // banner.
        handleSlides(slideList);
    }

    @Override
    public void onLoadFailed()
    {
        hideLoading();
        // Completes pull-to-refresh as a failure even when existing content stays on screen.
        ptrFrame.refreshComplete(PtrState.REFRESH_FAILURE);
        // The error view appears when no adapter exists yet or the adapter is empty.
        if (gridAdapter == null || gridAdapter.isEmpty()){
            showError(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Logger.info("------show error ");
                    // The retry reloads all home data, not just the part that failed.
                    homePresenter.loadHomeData();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event)
    {
        if(event == null){
            return;
        }

        // Events arriving while paused are dropped. Net types 1 to 4 reload; any other value is
        // ignored.
        if (resumed)
        {
            switch (event.getNetType())
            {
                case 1:
                case 2:
                case 3:
                case 4:
                    loadData();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Static and holding a WeakReference, so queued timer messages don't keep the fragment alive;
     * once it is collected, a message does nothing.
     */
    static class RefreshHandler extends Handler
    {
        WeakReference<RxTabHomeFragment> fragmentRef;

        public RefreshHandler(RxTabHomeFragment fragment)
        {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            RxTabHomeFragment fragment = fragmentRef.get();
            if (fragment != null)
            {
                fragment.resetRefreshTimer();
            }
        }
    }

    /**
     * Inner class because the constructor reads colors through the fragment's getResources().
     */
    class DividerDecoration extends RecyclerView.ItemDecoration
    {

        // 分割线画笔
        Paint dividerPaint;

        public DividerDecoration()
        {
            dividerPaint = new Paint();
            // Dividers are painted white.
            dividerPaint.setColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Draws at the left edge of every child but the first, as wide as its left margin (at
            // least a pixel), from the child's top margin to the end of its bottom margin.
            int childCount = parent.getChildCount();
            for (int i =0 ;i< childCount;i++){
                if (i != 0){
                    View childAt = parent.getChildAt(i);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    // Example: a child at left 100 with leftMargin 0 gets the rectangle from x 99
                    // to 100. The bottom margin is added only in drawRect.
                    int r = childAt.getLeft();
                    int t = childAt.getTop() - layoutParams.topMargin;
                    int b = childAt.getBottom() ;
                    int l = r - Math.max(layoutParams.leftMargin, 1);
                    c.drawRect(l, t, r, b+layoutParams.bottomMargin, dividerPaint);

                }
            }
        }
    }

}
