/*
 * Shows the hot-tab header: a banner carousel sized from the screen width, a horizontal row of
 * quick-entry icons, and a divider line that stays visible while either part has content. setData
 * passes banner and icon lists in; the banner titles are gathered through an Rx chain before the
 * pages are installed on the ConvenientBanner. Auto-scroll starts when the view is attached to a
 * window and stops when it is detached, and each start reports the currently selected banner
 * again. Banner and icon taps go through AnalyticsDispatcher and are reported, or show a
 * network-error dialog when no network is available.
 */
package com.selterel.tga.clean.hometab.tabhome.hot;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 热门页顶部的轮播图和快捷入口
 */
public class TabHotHeadView extends BaseRelativeLayout implements OnItemClickListener, BannerAdapter.BannerCallback<Banner>, ConvenientBanner.BannerPageListener<Banner> {
    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;
    @BindView(R.id.rvQuick)
    RecyclerView rvQuick;
    @BindView(R.id.vLine)
    View vLine;

    QuickIconAdapter adapter;
    /**
     * Passed to QuickIconAdapter in initViews; only the (Context, int) constructor assigns it, so
     * the attribute-based constructors leave it at 0.
     */
    int itemType;

    public TabHotHeadView(Context context, int itemType) {
        super(context);
        this.itemType = itemType;
    }

    public TabHotHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHotHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_tabhome;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 设置banner的宽高
        ViewGroup.LayoutParams lp = cbBanner.getLayoutParams();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        // The height is 3/8 of the screen width with integer division, e.g. 1080 px wide gives
        // 1080 * 3 / 8 = 405 px.
        lp.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;

        cbBanner.setLayoutParams(lp);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new QuickIconAdapter(context, mLayoutManager, itemType);
        rvQuick.setLayoutManager(mLayoutManager);
        rvQuick.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        if (adapter != null) {
            // Depends on initViews having created the adapter; if it has not, no click listener is
            // attached to the quick icons.
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching resumes page turning, and through refreshBanner it also reports the banner
        // already on screen.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops page turning before the base class detaches, so the carousel does not keep turning
        // while it is off the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    public void stopAutoScroll() {
        if (!ViewUtils.isNull(cbBanner)) {
            cbBanner.stopTurning();
        }
    }

    public void startAutoScroll() {
        if (!ViewUtils.isNull(cbBanner)) {
            // Reports the current banner as shown (non-click) before turning resumes; this only
            // has an effect after a non-empty banner list has been set.
            refreshBanner();
            // Pages turn every 5000 ms.
            cbBanner.startTurning(5000L);
        }
    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        if (adapter != null) {
            adapter.setScreenUtil(screenUtil);
        }
    }

    public void setData(List<Banner> bannerList, List<SliderIcon> quickList) {
        setBannerData(bannerList);
        setQuickData(quickList);
    }

    public void setBannerData(final List<Banner> bannerList) {
        // unbind in the binding class sets these fields to null, so after unbinding this method
        // does nothing.
        if (ViewUtils.isNull(cbBanner, vLine, rvQuick)) {
            return;
        }

        // Null or empty list hides the banner. The divider goes only when the quick row is also
        // GONE. setData sets banners first, so setQuickData re-checks the divider
        // afterwards.
        if (ViewUtils.isNull(bannerList) || bannerList.size() == 0) {
            if (View.GONE == rvQuick.getVisibility()) {
                vLine.setVisibility(View.GONE);
            }
            cbBanner.setVisibility(View.GONE);
            return;
        }
        cbBanner.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);

        // Resets the tracked selection to the first page of the new list, so refreshBanner reports
        // it until the pager calls onBannerSelected.
        currentBanner = bannerList.get(0);
        bannerIndex = 0;
        // observeOn comes before both maps, so only the emission starts on the io scheduler; the
        // title mapping and the subscriber both run on the main thread, where touching cbBanner is
        // allowed.
        Observable.from(bannerList)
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
                    public String[] call(List<String> list) {
                        return list.toArray(new String[list.size()]);
                    }
                })
                .subscribe(new DefaultSubscriber<String[]>() {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        e.printStackTrace();
                        // On failure no pages are set, and the banner stays visible with whatever
                        // pages it had before.
                        LogUtil2.log("错误" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String[] titles) {
                        super.onSuccess(titles);
                        // The titles array lines up index for index with bannerList. Each holder
                        // is a new BannerAdapter that calls back into this view, so page clicks
                        // reach onItemClick(int, Banner).
                        cbBanner.setPageListener(TabHotHeadView.this).setPages(new BannerHolderCreator<BannerAdapter>() {
                            @Override
                            public BannerAdapter createHolder() {
                                BannerAdapter singleLineAdapter = new BannerAdapter();
                                singleLineAdapter.setBannerCallback(TabHotHeadView.this);
                                return singleLineAdapter;
                            }
                        }, bannerList, titles)
                                .setPageIndicator(new int[]{R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2})
                                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                        // A single banner turns looping off, and any larger list turns it on; an
                        // empty list never gets here because of the earlier return.
                        if (bannerList.size() == 1) {
                            cbBanner.setCanLoop(false);
                        } else if (bannerList.size() > 1) {
                            cbBanner.setCanLoop(true);
                        }
                    }
                });

    }

    public void setQuickData(List<SliderIcon> quickList) {
        if (ViewUtils.isNull(rvQuick, cbBanner, vLine)) {
            return;
        }
        // Same hiding rule as for banners: the divider goes only when the banner is also GONE.
        if (ViewUtils.isNull(quickList) || quickList.size() == 0) {
            rvQuick.setVisibility(View.GONE);
            if (View.GONE == cbBanner.getVisibility()) {
                vLine.setVisibility(View.GONE);
            }
            return;
        }

        rvQuick.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);
        if (adapter != null) {
            // The icon row is made visible even if the adapter does not exist yet, in which case
            // it gets no data.
            adapter.setData(quickList);
        }
    }

    @Override
    public void onItemClick(int position, Banner banner) {
        // The network check comes first, so without a network the tap is neither dispatched nor
        // reported.
        if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
            DialogUtil.show(context, context.getString(R.string.net_error));
        } else if (banner != null) {
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setContext(context)
                    .setTarget(banner.getTarget())
                    .setType(banner.getType())
                    .setDisplayType(banner.getDisplaytype())
                    .setSortBy(banner.getSortby())
                    .setId(banner.getId())
                    .setPage("home")
                    .setName(banner.getName())
                    .build());

            // The final true marks this as a click; onBannerSelected reports the same banner with
            // false for a display.
            Analytics.reportBanner(position, banner, "TabHotHeadView", true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 统计，快捷入口
        if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
            DialogUtil.show(context, context.getString(R.string.net_error));
        } else if (adapter != null) {
            // The cast assumes the quick-icon adapter holds SliderIcon items; a null item is
            // skipped.
            SliderIcon data = (SliderIcon) adapter.getItem(position);
            if (data != null) {

                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                        .setContext(context)
                        .setTarget(data.getTarget())
                        .setType(data.getType())
                        .setId(data.getId())
                        .setDisplayType(data.getDisplaytype())
                        .setSortBy(data.getSortby())
                        .setName(data.getName())
                        .build());

                // The report carries the icon's type, target and tapped position, with section
                // always 0 for this row.
                JSONObject object = new JSONObject();
                ReportParams.put(object, "type", data.getType());
                ReportParams.put(object, "target", data.getTarget());
                ReportParams.put(object, "selectedindex", position);
                ReportParams.put(object, "section", 0);
                Analytics.report(Analytics.ReportKeys.QUICK_ICON, object.toString());
            }
        }
    }

    /**
     * The banner last reported as shown; it stays null until setBannerData gets a non-empty list.
     */
    private Banner currentBanner;

    public void refreshBanner(){
        // Reports only while this view is VISIBLE; GONE and INVISIBLE both skip it.
        if (currentBanner != null && getVisibility() != View.GONE && getVisibility() != View.INVISIBLE) {
            onBannerSelected(bannerIndex, currentBanner);
        }
    }

    /**
     * The page index of currentBanner, reported with it by refreshBanner.
     */
    private int bannerIndex = 0;

    @Override
    public void onBannerSelected(int index, Banner t) {
        // The index and banner are kept so the next refreshBanner, such as on re-attach, reports
        // the same page again.
        this.bannerIndex = index;
        currentBanner = t;
        Analytics.reportBanner(index, t, "TabHotHeadView", false);
    }



}
