/*
 * Header view that shows a looping banner carousel above the recommend grid. The banner is sized
 * to the screen width at a 3:8 height ratio and turns pages every five seconds while the view is
 * attached. setData turns the banners into a title array through an Rx chain, then gives pages,
 * titles and a holder factory to the carousel. Each page holder calls back into onItemClick, which
 * reports the click and dispatches a jump to the banner's target.
 */
package com.selterel.tga.clean.hometab.tabdiscover.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.lzutils.java.JsonUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.common.ObjectUtil;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.lzutils.rx.RxNetUtil;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RecommentTabHeadView extends BaseRelativeLayout
    implements BannerAdapter.BannerCallback<Banner> {

    /**
     * Milliseconds between automatic page turns.
     */
    private final int interval = 5000;

    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;

    public RecommentTabHeadView(Context context) {
        super(context);
    }

    public RecommentTabHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommentTabHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_tabdiscover_hot;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        ViewGroup.LayoutParams params = cbBanner.getLayoutParams();
        params.width = ScreenUtil.getInstance().getScreenWidth();
        // Integer math: a 1080 px wide screen gives 1080 * 3 / 8 = 405 px.
        params.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;
        cbBanner.setLayoutParams(params);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turning stops on every detach and restarts on the next attach through
        // onAttachedToWindow.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public void stopAutoScroll() {
        // cbBanner is bound during layout inflation; the check covers calls made without it.
        if (!ObjectUtil.isNull(cbBanner)) {
            cbBanner.stopTurning();
        }
    }

    public void startAutoScroll() {
        if (!ObjectUtil.isNull(cbBanner)) {
            cbBanner.startTurning(interval);
        }
    }

    public void setData(final List<Banner> data) {
        if (ObjectUtil.isNull(cbBanner))
            return;

        // A null or empty list hides the banner and returns, leaving any previously set pages in
        // place.
        if (ObjectUtil.isNull(data) || data.size() == 0) {
            cbBanner.setVisibility(View.GONE);
            return;
        }

        cbBanner.setVisibility(View.VISIBLE);
        // Only the from source is subscribed on an io thread. observeOn comes before the maps, so
        // mapping, toList and the subscriber all run on the main thread, where touching cbBanner
        // is allowed.
        Observable.from(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<Banner, String>() {
                @Override
                public String call(Banner s) {
                    return extractTitle(s);
                }

                public String extractTitle(Banner s) {
                    return s.getTitle();
                }
            }).toList().map(new Func1<List<String>, String[]>() {
            @Override
            public String[] call(List<String> s) {
                return toArray(s);
            }

            public String[] toArray(List<String> strings) {
                return strings.toArray(new String[strings.size()]);
            }
        }).subscribe(new SimpleSubscriber<String[]>() {
            @Override
            public void onFailure(Throwable e) {
                // On failure no pages are set, so the banner keeps whatever it showed before.
                super.onFailure(e);
                e.printStackTrace();
                LogUtil.error("错误" + e.getMessage());
            }

            @Override
            public void onSuccess(String[] strings) {
                super.onSuccess(strings);
                // Each holder is a new BannerAdapter whose click callback is this view.
                cbBanner.setPages(new BannerHolderCreator() {
                    @Override
                    public BannerAdapter createHolder() {
                        BannerAdapter<Banner> bannerItem = new BannerAdapter<>();
                        bannerItem.setCallback(RecommentTabHeadView.this);
                        return bannerItem;
                    }
                }, data, strings).setPageIndicator(new int[] { R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2 }).setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                // A single banner does not loop; two or more do. Zero cannot reach here because of
                // the early return.
                if (data.size() == 1) {
                    cbBanner.setCanLoop(false);
                } else if (data.size() > 1) {
                    cbBanner.setCanLoop(true);
                }
            }
        });
    }


    @Override
    public void onItemClick(int position, Banner data) {
        // When offline, a message is shown and neither the report nor the jump happens.
        if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
            DialogUtil.showMessage(context, context.getString(R.string.net_error));
            return;
        }

        //达成数据上报
        JSONObject obj = new JSONObject();
        // The banner target is written under both url and roomId.
        JsonUtil.put(obj, "url", data.getTarget());
        JsonUtil.put(obj, "roomId", data.getTarget());
        // selectedindex is the tapped page position; section is always 0.
        JsonUtil.put(obj, "selectedindex", position);
        JsonUtil.put(obj, "section", 0);
        //广告位id和sid
        JsonUtil.put(obj, "id", data.getId());
        JsonUtil.put(obj, "sid", data.getCid());
        Analytics.report("discover", "banner_click", obj.toString());
        // Unlike the list items, the jump type comes from the banner itself rather than a fixed
        // value.
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().
            setContext(context).setTarget(data.getTarget()).setType(data.getType()).setId(data.getId()).setName(data.getName()).build());
    }


}
