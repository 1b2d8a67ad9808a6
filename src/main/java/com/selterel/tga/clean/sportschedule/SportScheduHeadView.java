/*
 * Header view for the sport schedule list that shows a ConvenientBanner carousel. initViews makes
 * the banner as wide as the screen, with a height of 3/8 of that width. The carousel turns while
 * the view is attached to a window and stops on detach through init(). setBannerData turns the
 * banners into an array of names through an Rx chain and hands both to the carousel. Clicks and
 * page selections stamp this view's gameId onto the banner and report it through Analytics; clicks
 * also dispatch an analytics event, but only when the network is available.
 */
package com.selterel.tga.clean.sportschedule;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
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

/**
 * 赛程头部view
 */

public class SportScheduHeadView extends BaseRelativeLayout
		implements BannerAdapter.BannerCallback<Banner>,ConvenientBanner.BannerPageListener<Banner> {

	/**
	 * The generated SportScheduHeadView_ViewBinding fills this field and sets it back to null on
	 * unbind, which is why every method below checks it with ViewUtils.isNull before use.
	 */
	@BindView(R.id.cbBanner)
	ConvenientBanner cbBanner;


    /**
     * Only the (Context, String) constructor sets this. Views built by the other constructors
     * stamp a null gameId onto the banners they report.
     */
    String gameId;

    public SportScheduHeadView(Context context,String gameId) {
		super(context);
        this.gameId = gameId;
	}

	public SportScheduHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SportScheduHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getLayout() {
		return R.layout.view_sportschedu;
	}

	@Override
	protected void initViews() {
        super.initViews();

		//更改banner宽高
        ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
        // On a 1080-pixel-wide screen this gives a width of 1080, and the next line gives a height
        // of 1080 * 3 / 8 = 405. The multiplication comes before the integer division, so little
        // is lost to rounding.
        layoutParams.width = ScreenUtil.getInstance().getScreenWidth();
        layoutParams.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;//按3:8比例设置banner高度
        cbBanner.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
	    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        // startAutoPlay runs on every attach, so a header that is re-added to a window starts
        // turning again.
        startAutoPlay();
	}

	@Override
	protected void onDetachedFromWindow() {
        // Turning stops before super runs, so the carousel is halted while the view is still
        // attached.
        init();
		super.onDetachedFromWindow();
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}


    /**
     * Despite its name, this only stops the carousel. startAutoPlay below is the matching call
     * that starts it again.
     */
    public void init(){
        if (!ViewUtils.isNull(cbBanner)) {
            cbBanner.stopTurning();
        }
    }

    public void startAutoPlay(){
        if (!ViewUtils.isNull(cbBanner)) {
            // 5000 is passed as the turning interval. This is called both from onAttachedToWindow
            // and directly by callers.
            cbBanner.startTurning(5000);
        }
	}

	public void setBannerData(final List<Banner> banners) {
        if (!ViewUtils.isNull(cbBanner)) {
            // The banner is made visible at once, before the chain below has delivered the page
            // names.
            cbBanner.setVisibility(View.VISIBLE);

            // observeOn comes before both map steps, so the name mapping and toList run on the
            // main thread. Only the subscription itself starts on the io scheduler.
            Observable.from(banners)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Banner, String>() {
                        @Override
                        public String call(Banner banner) {
                            return toBannerName(banner);
                        }

                        public String toBannerName(Banner banner) {
                            return banner.getName();
                        }
                    })
                    .toList()
                    .map(new Func1<List<String>, String[]>() {
                        @Override
                        public String[] call(List<String> strings) {
                            return toNameArray(strings);
                        }

                        public String[] toNameArray(List<String> banners) {
                            // The array is sized to the list and keeps the order of banners, so
                            // each name lines up by index with the banner list passed beside it to
                            // setPages.
                            return banners.toArray(new String[banners.size()]);
                        }
                    })
                    .subscribe(new DefaultSubscriber<String[]>() {
                        @Override
                        public void onSafeError(Throwable throwable) {
                            // On error the carousel keeps its previous pages and loop setting; the
                            // failure is only printed and logged.
                            super.onSafeError(throwable);
                            throwable.printStackTrace();
                            LogUtil2.log("错误"+throwable.getMessage());
                        }

                        @Override
                        public void onSafeNext(String[] strings) {
                            super.onSafeNext(strings);
                            // Registering this view as page listener routes page changes to
                            // onBannerSelected below.
                            cbBanner.setPageListener(SportScheduHeadView.this)
                                    .setPages(new BannerHolderCreator() {
                                        @Override
                                        public BannerAdapter createHolder() {
                                            BannerAdapter holder = new BannerAdapter();
                                            // Each holder calls back into this view, which is how
                                            // taps reach onItemClick.
                                            holder.setCallback(SportScheduHeadView.this);
                                            return holder;
                                        }
                                    }, banners, strings)
                                    .setPageIndicator(new int[]{R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2})
                                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

                            // One banner gives setCanLoop(false) and several give setCanLoop(true). An empty list
                            // calls neither, so the previous setting stays.
                            if (banners.size() == 1) {
                                cbBanner.setCanLoop(false);
                            } else if (banners.size() > 1) {
                                cbBanner.setCanLoop(true);
                            }
                        }
                    });
            }
	}


	@Override
	public void onItemClick(int position, Banner model) {
		// With no network, a dialog is shown and neither the dispatch nor the report happens, even
		// for a non-null model.
		if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
			DialogUtil.show(context, context.getString(R.string.net_error));
			return;
		}
		if (model != null) {

            //发送点击事件
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setContext(context)
                    .setTarget(model.getTarget())
                    .setType(model.getType())
                    .setId(model.getId())
                    .setName(model.getName())
                    .setDisplayType(model.getDisplaytype())
                    .setSortBy(model.getSortby())
                    .build());

            // This sets gameId on the Banner object that was passed in, just before it is
            // reported.
            model.setGameId(gameId);

            // The last argument is true for a click, against false in onBannerSelected.
            Analytics.reportBanner(position, model, "SportScheduHeadView", true);
		}
	}

	@Override
	public void onBannerSelected(int position, Banner model) {
		// A null model is ignored, so no selection report is sent for it.
		if (model != null) {
            model.setGameId(gameId);
            Analytics.reportBanner(position, model, "SportScheduHeadView", false);
		}
	}
}
