/*
 * Banner header that shows a looping, auto-turning carousel and reports which banner is on screen
 * and which one is tapped. setData hides the carousel for a null or empty list. Otherwise it
 * records the first banner as current, collects the titles through an Rx chain and, on success,
 * installs pages, titles, indicator and transformer, looping only when there is more than one
 * banner. Attaching to a window re-reports the current banner and starts turning every 5000 ms;
 * detaching stops it. Selection reports pass false and taps pass true to Analytics.reportBanner,
 * and both stamp the banner with this view's gameId first.
 */
package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommonBannerHeadView extends BaseRelativeLayout implements BannerAdapter.BannerCallback<Banner>,
        ConvenientBanner.BannerPageListener<Banner> {

    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;

    /**
     * Only the constructor that takes tag and gameId sets these. The other constructors leave both
     * null, and null is then what the reports and banners receive.
     */
    private String tag, gameId;


    /**
     * Index and banner last reported as selected, replayed by refreshCurrentBanner; currentBanner
     * stays null until setData or a selection supplies one, and until then a replay does nothing.
     */
    private int position = 0;
    private Banner currentBanner = null;


    public CommonBannerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBannerHeadView(Context context, String tag, String gameId) {
        super(context);
        this.tag = tag;
        this.gameId = gameId;
    }

    public CommonBannerHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_tabdiscover_hot;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        ViewGroup.LayoutParams lp = cbBanner.getLayoutParams();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        // Height is three eighths of the screen width with integer division, e.g. 1080 px wide
        // gives 1080 * 3 / 8 = 405 px.
        lp.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;
        cbBanner.setLayoutParams(lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // stopAutoScroll() runs before the base class detaches.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void stopAutoScroll() {
        if (!ViewUtils.isEmpty(cbBanner)) {
            cbBanner.stopTurning();
        }
    }

    public void startAutoScroll() {
        if (!ViewUtils.isEmpty(cbBanner)) {
            // Re-reports the current banner before turning starts, so each attach counts the
            // visible banner again.
            refreshCurrentBanner();
            cbBanner.startTurning(5000L);
        }
    }

    public void setData(final List<Banner> banners) {
        if (ViewUtils.isEmpty(cbBanner)) {
            return;
        }
        if (ViewUtils.isEmpty(banners) || banners.size() == 0) {
            cbBanner.setVisibility(GONE);
            return;
        }
        cbBanner.setVisibility(VISIBLE);
        // Set synchronously, so refreshCurrentBanner has a banner before the titles arrive.
        // position is reset to match it.
        position = 0;
        currentBanner = banners.get(0);
        // The subscription starts on the io scheduler, but observeOn comes before both maps, so
        // the title mapping and the subscriber run on the main thread, where cbBanner can be
        // touched.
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
                    public void onFailure(final Throwable e) {
                        super.onFailure(e);
                        e.printStackTrace();
                        LogUtil2.log("错误" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final String[] strings) {
                        super.onSuccess(strings);
                        cbBanner.setPageListener(CommonBannerHeadView.this)
                                .setPages(new BannerHolderCreator() {
                                    @Override
                                    public BannerAdapter createHolder() {
                                        BannerAdapter<Banner> adapter = new BannerAdapter<>();
                                        adapter.setCallback(CommonBannerHeadView.this);
                                        return adapter;
                                    }
                                }, banners, strings)
                                .setPageIndicator(new int[]{R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2})
                                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                        // One banner turns looping off and more than one turns it on; an empty
                        // list never reaches this point because it returns earlier.
                        if (banners.size() == 1) {
                            cbBanner.setCanLoop(false);
                        } else if (banners.size() > 1) {
                            cbBanner.setCanLoop(true);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position, Banner banner) {
        if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
            DialogUtil.showMessage(context, context.getString(R.string.net_error));
            return;
        }
        if (banner != null) {
            // The banner is tagged with gameId before reporting, so the click report carries it.
            banner.setGameId(gameId);
            Analytics.reportBanner(position, banner, tag, true);
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .context(context)
                    .target(banner.getTarget())
                    .type(banner.getType())
                    .id(banner.getId())
                    .name(banner.getName())
                    .displayType(banner.getDisplaytype())
                    .sortBy(banner.getSortby())
                    .build());
        }
    }


    public void refreshCurrentBanner() {
        // Skips the replay while this view itself is GONE or INVISIBLE, or before cbBanner is
        // bound.
        if (cbBanner == null || getVisibility() == GONE || getVisibility() == INVISIBLE) {
            return;
        }
        onBannerSelected(position, currentBanner);
    }

    @Override
    public void onBannerSelected(int position, Banner banner) {
        // A null banner is ignored, leaving the stored position and banner unchanged.
        if (banner == null) {
            return;
        }
        banner.setGameId(gameId);
        this.position = position;
        currentBanner = banner;
        Analytics.reportBanner(position, banner, tag, false);
    }
}
