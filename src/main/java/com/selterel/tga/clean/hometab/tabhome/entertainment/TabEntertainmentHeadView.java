/*
 * Shows a banner carousel with, below it, either a horizontal row of quick icons or paged grids of
 * category icons. Taps on banners and icons become jump requests plus analytics reports.
 * setBannerData sets the carousel's visibility right away. setHeadBottomData then reads that
 * visibility to pick the icon layout: a hidden carousel gives eight-per-page grids, a visible one
 * gives the quick row. The view is also the quick-icon click listener, the banner click callback
 * and the page listener. It keeps the last selected page so that attaching to a window reports the
 * banner on screen again.
 */
package com.selterel.tga.clean.hometab.tabhome.entertainment;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.clean.hometab.tabhome.entertainment.head.CustomerViewPage;
import com.selterel.tga.clean.hometab.tabhome.entertainment.head.GridIconAdapter;
import com.selterel.tga.clean.hometab.tabhome.hot.QuickIconAdapter;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 娱乐频道上部banner
 */
public class TabEntertainmentHeadView extends BaseRelativeLayout implements OnItemClickListener,
        BannerAdapter.BannerCallback<Banner>, ConvenientBanner.BannerPageListener<Banner> {

    /**
     * The four bound views are assigned by the binding class and nulled on unbind, which is why
     * the methods check them for null first.
     */
    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;
    @BindView(R.id.customerViewPage)
    CustomerViewPage customerViewPage;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.rvQuick)
    RecyclerView rvQuick;

    /**
     * Holds only the adapter of the latest grid page this view created; every page keeps its own
     * adapter inside its GridView.
     */
    private GridIconAdapter gridAdapter;
    QuickIconAdapter quickAdapter;
    /**
     * Grid pages are kept across calls to setDoubleIcons. The list only grows, and each call shows
     * just its first pageCount entries.
     */
    private List<GridView> pageViews;
    ScreenUtil screenUtil;
    /**
     * Chooses the analytics variant. "entertainment" and "mobilegames" each get their own icon
     * report. Banner reports use one of two labels depending on whether the value equals
     * "entertainment".
     */
    private String sourceType = "";
    /**
     * The last selected banner page, replayed by notifyBannerChanged; setBannerData resets it to
     * the first banner.
     */
    private int bannerPosition = 0;  //当前banner图片位置
    private Banner currentBanner = null; //当前Banner

    /**
     * With the XML constructors sourceType stays empty and tabType stays 0, so no icon report is
     * sent and banner reports use the second label.
     */
    public TabEntertainmentHeadView(Context context, int type, String sourceType) {
        super(context);
        this.tabType = type;
        this.sourceType = sourceType;
    }

    public TabEntertainmentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabEntertainmentHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passed on to every grid adapter and to the quick adapter.
     */
    private int tabType;

    @Override
    protected int getLayout() {
        return R.layout.view_tabhome_entertainment;
    }

    /**
     * Reaches quickAdapter only once initViews has created it. Grid adapters receive the stored
     * value when setDoubleIcons builds them.
     */
    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
        if (quickAdapter != null) {
            quickAdapter.setScreenUtil(screenUtil);
        }
    }

    /**
     * 分页展示热门分类
     */
    private void setDoubleIcons(final List<SliderIcon> icons) {

        // Leaves everything untouched while the pager or divider is not bound.
        if (ViewUtils.isNull(customerViewPage, vLine)) {
            return;
        }
        if (icons == null || icons.size() == 0) {
            customerViewPage.setVisibility(GONE);
            vLine.setVisibility(GONE);
            return;
        } else {
            customerViewPage.setVisibility(VISIBLE);
            vLine.setVisibility(VISIBLE);
        }
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // With eight icons per page, pageCount rounds up: 10 icons give ceil(10 / 8.0) = 2 pages,
        // and the second holds 2 icons.
        final int pageSize = 8;
        int pageCount = (int) Math.ceil(icons.size() * 1.0 / pageSize);
        // 计算高度
        ViewGroup.LayoutParams lp = customerViewPage.getLayoutParams();
        // Up to four icons fill one row, so the pager is a quarter of the screen width tall; more
        // icons take two rows and half the width. On a 1080-pixel-wide screen that is 270 or 540
        // pixels.
        if (icons.size() <= (pageSize / 2)) {
            lp.height = ScreenUtil.getInstance().getScreenWidth() / 4;
        } else if (icons.size() > (pageSize / 2)) {
            lp.height = ScreenUtil.getInstance().getScreenWidth() / 2;
        }
        customerViewPage.setLayoutParams(lp);

        for (int i = 0; i < pageCount; i++) {
            final int pageNo = i;
            GridView view;
            // An existing page is reused by giving its adapter the full list and its page index;
            // only pages that do not exist yet are inflated.
            if (i < pageViews.size()) {
                view = pageViews.get(i);
                if (view != null) {
                    GridIconAdapter tempAdapter = (GridIconAdapter) view.getAdapter();
                    if (tempAdapter != null) {
                        tempAdapter.setData(icons, i);
                    }
                }
            } else {
                // Inflated against the pager to get its layout params, but not attached; the pager
                // receives the page later.
                view = (GridView) inflater.inflate(R.layout.item_viewpager, customerViewPage, false);
                GridIconAdapter adapter = new GridIconAdapter(context, icons, i, tabType, sourceType);
                this.gridAdapter = adapter;
                view.setAdapter(adapter);
                gridAdapter.setScreenUtil(screenUtil);
                if (pageViews != null) pageViews.add(view);
            }
            // A null stored page ends the method before the pager is given its page list.
            if (view == null) return;
            // The listener is replaced on every call, so it uses the current icons and page
            // number.
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View itemView,
                                        int postion,
                                        long id) {
                    // Turns the position within a page into an index in the full list: position 3
                    // on page 1 gives 3 + 1 * 8 = 11.
                    int pos = postion + pageNo * pageSize;
                    if (ViewUtils.isNull(icons, context)) {
                        return;
                    }
                    if (!RxNetUtil.getInstance(context).isNetworkConnected()) {
                        DialogUtil.showTip(context, context.getString(R.string.net_error));
                        return;
                    }
                    // Stops when the computed index is past the end of the icon list.
                    if (icons.size() <= pos) {
                        return;
                    }
                    SliderIcon icon = icons.get(pos);
                    if (icon != null) {
                        RoomJumpParams roomJumpParams = new RoomJumpParams.AnalyticsEventBuilder()
                                .setContext(context).setTarget(icon.getTarget()).setType(icon.getType())
                                .setName(icon.getName()).setDisplayType(icon.getDisplaytype())
                                .setSortBy(icon.getSortby()).build();
                        AnalyticsDispatcher.dispatch(roomJumpParams);
                        // The entertainment report sends the overall index. The mobilegames report
                        // sends the in-page position and the page number separately.
                        if ("entertainment".equals(sourceType)) {
                            JSONObject eventObj = new JSONObject();
                            ReportParams.put(eventObj, "type", icon.getType());
                            ReportParams.put(eventObj, "target", icon.getTarget());
                            ReportParams.put(eventObj, "selectedindex", pos);
                            ReportParams.put(eventObj, "section", 0);
                            Analytics.reportEntertainment(Analytics.ReportKeys.ENTERTAINMENT_ICON, eventObj.toString());
                        } else if ("mobilegames".equals(sourceType)) {
                            JSONObject eventObj = new JSONObject();
                            ReportParams.put(eventObj, "id", icon.getId());
                            ReportParams.put(eventObj, "sindex", postion);
                            ReportParams.put(eventObj, "page", pageNo);
                            Analytics.reportMobileGames(Analytics.ReportKeys.MOBILE_GAMES_ICON, eventObj.toString());
                        }
                    }
                }
            });
        }
        //只显示当前数据所需的页数
        if (pageViews != null)
            customerViewPage.setViewPageViews(pageViews.subList(0, pageCount));
    }

    /**
     * The carousel spans the screen width, and its height is three eighths of that width: 1080
     * pixels wide gives 405 tall. quickAdapter is created here; setScreenUtil and initData depend
     * on it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        /**中部banner*/
        ViewGroup.LayoutParams lp = cbBanner.getLayoutParams();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        lp.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;
        cbBanner.setLayoutParams(lp);


        /**初始化快捷图标*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        quickAdapter = new QuickIconAdapter(context, layoutManager, tabType);
        rvQuick.setLayoutManager(layoutManager);
        rvQuick.setAdapter(quickAdapter);

    }

    /**
     * Registers this view as the quick-icon click listener; if quickAdapter was never created, no
     * listener is set.
     */
    @Override
    protected void initData() {
        super.initData();
        if (quickAdapter != null) {
            quickAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * Auto-scrolling runs only while attached; it stops before the parent's detach handling.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void stopAutoScroll() {
        if (!ViewUtils.isNull(cbBanner)) {
            cbBanner.stopTurning();
        }
    }

    /**
     * Reports the banner currently shown first, then turns pages every 5000 ms.
     */
    public void startAutoScroll() {
        if (!ViewUtils.isNull(cbBanner)) {
            notifyBannerChanged();
            cbBanner.startTurning(5000L);
        }
    }


    /**
     * 中部banner
     */
    public void setBannerData(final List<Banner> banners) {
        // Does nothing while any of the three views is unbound.
        if (ViewUtils.isNull(cbBanner, vLine, rvQuick)) {
            return;
        }
        // With no banners the carousel is hidden. The divider is hidden only if the quick row is
        // already gone, because the row still needs it.
        if (ViewUtils.isNull(banners) || banners.size() == 0) {
            if (View.GONE == rvQuick.getVisibility()) {
                vLine.setVisibility(GONE);
            }
            cbBanner.setVisibility(GONE);
            return;
        }
        cbBanner.setVisibility(VISIBLE);
        vLine.setVisibility(VISIBLE);
        // Selection is reset to the first banner. A replay before any page change then reports
        // that banner, not one from an earlier list.
        currentBanner = banners.get(0);
        bannerPosition = 0;
        // Emits the banners on an io thread and switches to the main thread. There each title is
        // taken, and all are gathered into one array in banner order, with one title per banner.
        // The subscriber then builds the pages from that array.
        Observable
                .from(banners)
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
                        String[] titleStrs = new String[strings.size()];
                        return strings.toArray(titleStrs);
                    }
                })
                .subscribe(new DefaultSubscriber<String[]>() {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        e.printStackTrace();
                        LogUtil2.error("错误" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String[] titleStrs) {
                        super.onSuccess(titleStrs);
                        // Each page adapter calls back into this view for clicks, and the carousel
                        // reports page changes to it.
                        cbBanner.setPageListener(TabEntertainmentHeadView.this)
                                .setPages(new BannerHolderCreator() {
                                    @Override
                                    public BannerAdapter<Banner> createHolder() {
                                        BannerAdapter<Banner> bannerViewHolder = new BannerAdapter<>();
                                        bannerViewHolder.setBannerCallback(TabEntertainmentHeadView.this);
                                        return bannerViewHolder;
                                    }
                                }, banners, titleStrs)
                                .setPageIndicator(new int[]{R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2})
                                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                        // Looping is turned off for a single banner and on for two or more.
                        if (banners.size() == 1) {
                            cbBanner.setCanLoop(false);
                        } else if (banners.size() > 1) {
                            cbBanner.setCanLoop(true);
                        }

                    }
                });
    }

    /**
     * @param list 快捷图标
     */
    public void setHeadBottomData(List<SliderIcon> list) {
        // Returns early only when the carousel is unbound; the other views are used without a
        // check.
        if (null == cbBanner) {
            return;
        }

        // An empty list hides both icon areas but leaves the divider as it was.
        if (list == null || list.size() == 0) {
            customerViewPage.setVisibility(View.GONE);
            rvQuick.setVisibility(View.GONE);
            return;
        }
        // The carousel's visibility, set by setBannerData, picks the layout: hidden gives the grid
        // pages, visible gives the quick row.
        if (cbBanner.getVisibility() == View.GONE) {        //没有长版,有短版
            setDoubleIcons(list);                    //显示热门分类
            customerViewPage.setVisibility(View.VISIBLE);
            rvQuick.setVisibility(View.GONE);
        } else if (cbBanner.getVisibility() == View.VISIBLE) {    //有长版，显示快捷图标
            setQuickData(list);
            customerViewPage.setVisibility(View.GONE);
            rvQuick.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置快捷图标数据
     */
    private void setQuickData(List<SliderIcon> data) {
        // The divider stays visible whenever either the carousel or the quick row is showing.
        if (ViewUtils.isNull(rvQuick, cbBanner, vLine)) {
            return;
        }
        if (ViewUtils.isNull(data) || data.size() == 0) {
            rvQuick.setVisibility(View.GONE);
            if (View.GONE == cbBanner.getVisibility()) {
                vLine.setVisibility(GONE);
            }
        } else {
            rvQuick.setVisibility(View.VISIBLE);
            vLine.setVisibility(VISIBLE);
            if (quickAdapter != null) {
                quickAdapter.setData(data);
            }
        }
    }

    /**
     * A banner tap needs a network connection and sends the jump with source "home". reportBanner
     * gets true here, while onBannerSelected passes false for a selection.
     */
    @Override
    public void onItemClick(int position, Banner banner) {
        if (!RxNetUtil.getInstance(context).isNetworkConnected()) {
            DialogUtil.showTip(context, context.getString(R.string.net_error));
            return;
        }
        if (banner != null) {
            RoomJumpParams jumpParams = new RoomJumpParams.AnalyticsEventBuilder().setContext(context)
                    .setTarget(banner.getTarget())
                    .setType(banner.getType())
                    .setDisplayType(banner.getDisplaytype())
                    .setSortBy(banner.getSortby())
                    .setId(banner.getId())
                    .setSource("home")
                    .setName(banner.getName())
                    .build();
            AnalyticsDispatcher.dispatch(jumpParams);
            Analytics.reportBanner(position, banner, "entertainment".equals(sourceType) ? "TabEntertainmentHeadView" : "TabEntertainmentHeadView2", true);
        }
    }

    /**
     * 快捷图标点击
     */
    @Override
    public void onItemClick(View view, int position) {
        if (!RxNetUtil.getInstance(context).isNetworkConnected()) {
            DialogUtil.showTip(context, context.getString(R.string.net_error));
            return;
        }

        if (null != quickAdapter) {
            final SliderIcon icon = quickAdapter.getItem(position);
            if (icon != null) {
                RoomJumpParams jumpParams = new RoomJumpParams.AnalyticsEventBuilder().setContext(context)
                        .setTarget(icon.getTarget())
                        .setType(icon.getType())
                        .setId(icon.getId())
                        .setDisplayType(icon.getDisplaytype())
                        .setSortBy(icon.getSortby())
                        .setName(icon.getName())
                        .build();
                AnalyticsDispatcher.dispatch(jumpParams);

                if ("entertainment".equals(sourceType)) {
                    JSONObject eventObj = new JSONObject();
                    ReportParams.put(eventObj, "type", icon.getType());
                    ReportParams.put(eventObj, "target", icon.getTarget());
                    ReportParams.put(eventObj, "selectedindex", position);
                    ReportParams.put(eventObj, "section", 0);
                    Analytics.reportEntertainment(Analytics.ReportKeys.ENTERTAINMENT_ICON, eventObj.toString());
                } else if ("mobilegames".equals(sourceType)) {
                    JSONObject eventObj = new JSONObject();
                    ReportParams.put(eventObj, "id", icon.getId());
                    ReportParams.put(eventObj, "sindex", position);
                    ReportParams.put(eventObj, "page", 0);
                    Analytics.reportMobileGames(Analytics.ReportKeys.MOBILE_GAMES_ICON, eventObj.toString());
                }
            }
        }
    }

    /**
     * Replays the stored selection only while this view is neither GONE nor INVISIBLE.
     * currentBanner may still be null if setBannerData has not run yet.
     */
    public void notifyBannerChanged() {
        if (cbBanner != null && getVisibility() != GONE && getVisibility() != INVISIBLE) {
            onBannerSelected(bannerPosition, currentBanner);
        }
    }

    /**
     * Stores the page so notifyBannerChanged can replay it, then reports the selection.
     */
    @Override
    public void onBannerSelected(int position, Banner data) {
        bannerPosition = position;
        currentBanner = data;
        Analytics.reportBanner(position, data, "entertainment".equals(sourceType) ? "TabEntertainmentHeadView" : "TabEntertainmentHeadView2", false);
    }
}
