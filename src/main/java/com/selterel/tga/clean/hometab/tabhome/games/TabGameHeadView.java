/*
 * The header of the games list: a banner carousel sized from the screen width above a horizontal
 * row of hot game icons. initViews sizes the banner and wires the hot-row clicks. The fragment
 * supplies data through setRecommendData and setBannerData and controls rotation with startBanner
 * and pauseBanner. currentIndex and currentBanner record the banner on screen, so refreshBanner
 * can report its exposure again. onBannerSelected updates them and reports each selection.
 */
package com.selterel.tga.clean.hometab.tabhome.games;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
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

public class TabGameHeadView extends BaseRelativeLayout implements BannerAdapter.BannerCallback<Banner>, ConvenientBanner.BannerPageListener<Banner> {
    @BindView(R.id.rvHot)
    RecyclerView rvHot;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;
    private int currentIndex = 0;
    private Banner currentBanner = null;


    GameHeadAdapter iconAdapter;

    @Override
    protected int getLayout() {
        return R.layout.view_tabgame;
    }

    /**
     * tabId is assigned only after super returns, so anything the base constructor runs still sees
     * its default of 0.
     */
    public TabGameHeadView(Context context,int tabId) {
        super(context);
        this.tabId=tabId;
    }

    /**
     * This constructor and the next one leave tabId at 0.
     */
    public TabGameHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public TabGameHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Forwarded only if iconAdapter already exists; otherwise the call has no effect.
     */
    public void setScreenUtil(ScreenUtil screenUtil){
    if(iconAdapter!=null){
        iconAdapter.setScreenUtil(screenUtil);
    }
    }
    int tabId;

    @Override
    protected void initViews() {
        super.initViews();
        ViewGroup.LayoutParams lp = cbBanner.getLayoutParams();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        // The multiplication happens before the division. For example, a width of 1080 gives 1080
        // * 3 / 8 = 405 px.
        lp.height = ScreenUtil.getInstance().getScreenWidth() * 3/8;

        cbBanner.setLayoutParams(lp);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        iconAdapter = new GameHeadAdapter(context, llm,tabId);
        rvHot.setLayoutManager(llm);
        rvHot.setAdapter(iconAdapter);

        iconAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (iconAdapter == null)
                    return;

                // The click is dropped when there is no item at that position.
                SliderIcon sliderIcon = iconAdapter.getItem(position);
                if(sliderIcon==null){
                    return;
                }
                if(!RxNetUtil.getInstance(context).isNetAvailable()){
                    DialogUtil.showTip(context,context.getString(R.string.net_error));
                }else{
                    AllStreamRCSActivity.start(context,sliderIcon.getName(),sliderIcon.getType(),sliderIcon.getTarget());
                    Analytics.reportEvent(Analytics.ReportKeys.GAME_HOT_ICON_CLICK, "gameid:" + sliderIcon.getTarget() + ",selectedindex:" + position + ",section:0");
                    //游戏分类点击后统一在最前面显示
                    if (iconAdapter.getDataList() != null && iconAdapter.getDataList().size() > position) {
                        // Moves the clicked item to the front. For example, clicking 2 in [A,B,C]
                        // gives [C,A,B,C], and removing index 3 leaves [C,A,B]. The size guard
                        // keeps position inside the list.
                        iconAdapter.getDataList().add(0, iconAdapter.getDataList().get(position));
                        iconAdapter.getDataList().remove(position + 1);
                        iconAdapter.notifyDataSetChanged();
                    }
                }


            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }




    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every reattach rebinds the hot-row items.
        if (!ViewUtils.isNull(iconAdapter)) {
            LogUtil2.debug("通知数据改变");
            iconAdapter.notifyDataSetChanged();
        }
    }


    public void setRecommendData(List<SliderIcon> recommendData) {
        if(ViewUtils.isNull(llContent)){
            return;
        }
        // Null or empty data hides the whole row and leaves the adapter's old items in place.
        if (recommendData == null|| recommendData.size() == 0) {
            llContent.setVisibility(View.GONE);
        } else {
            if(!ViewUtils.isNull(iconAdapter)){
                iconAdapter.setDataList(recommendData);
            }
            llContent.setVisibility(View.VISIBLE);

        }
    }

    /**
     * llContent is not null-checked here, unlike in setRecommendData.
     */
    public void hideHotRowIfEmpty(){
        if(iconAdapter==null||iconAdapter.getItemCount()==0){
            llContent.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Rotation is stopped before detaching completes, so the carousel does not turn while off
        // the window.
        pauseBanner();
        super.onDetachedFromWindow();

    }

    public void pauseBanner(){
        if(!ViewUtils.isNull(cbBanner)){
            cbBanner.stopTurning();
        }

    }
    public void startBanner(){
        if(!ViewUtils.isNull(cbBanner)){
            // Reports the current banner, then turns pages every 5000 ms.
            refreshBanner();
            cbBanner.startTurning(5000L);

        }

    }

    public void setBannerData(List<Banner> bannerData) {
        if(ViewUtils.isNull(cbBanner)){
            return;
        }
        // Null or empty data hides the carousel and keeps the old current banner.
        if (ViewUtils.isNull(bannerData)||bannerData.size() == 0) {
            cbBanner.setVisibility(View.GONE);
        } else {
            cbBanner.setVisibility(VISIBLE);
            // Preset so refreshBanner reports the first banner before any b callback; currentIndex
            // is reset to match it.
            currentBanner = bannerData.get(0);
            currentIndex = 0;
            // Observable.from emits on the io scheduler, but observeOn comes before map. The title
            // mapping, toList and the subscriber therefore all run on the main thread, where
            // cbBanner is changed. The result holds one title per banner, in banner order.
            Observable.from(bannerData)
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
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            e.printStackTrace();
                            LogUtil2.debug("错误"+e.getMessage());
                        }
                        @Override
                        public void onResult(String[] strings) {
                            super.onResult(strings);
                            cbBanner.setPageListener(TabGameHeadView.this).setPages(new BannerHolderCreator() {
                                @Override
                                public BannerAdapter<Banner> createHolder() {
                                    BannerAdapter<Banner> adapter = new BannerAdapter<Banner>();
                                    adapter.setBannerCallback(TabGameHeadView.this);
                                    return adapter;
                                }
                            }, bannerData, strings)
                                    .setPageIndicator(new int[]{R.drawable.btn_home_slider_normal, R.drawable.ic_slide_point_focus2})
                                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

                            // Looping is turned on only with two or more banners. This branch
                            // never sees an empty list.
                            if (bannerData.size() == 1) {
                                cbBanner.setCanLoop(false);
                            } else if (bannerData.size() > 1) {
                                cbBanner.setCanLoop(true);
                            }
                        }
                    });
        }
    }

    @Override
    public void onItemClick(int position, Banner banner) {
        // When the network is down, only a tip is shown. Otherwise a non-null banner triggers the
        // jump with source "home" and a click report flagged true.
        if(!RxNetUtil.getInstance(context).isNetAvailable()){
            DialogUtil.showTip(context,context.getString(R.string.net_error));
        }else{
        if (banner != null) {
            AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                    .setContext(context)
                    .setTarget(banner.getTarget())
                    .setType(banner.getType())
                    .setDisplayType(banner.getDisplaytype())
                    .setSortBy(banner.getSortby())
                    .setId(banner.getId())
                    .setSource("home")
                    .setName(banner.getName())
                    .build());
            Analytics.reportBanner(position, banner, "TabGameHeadView", true);
        }}
    }
    public void refreshBanner() {
        // getVisibility checks only this view's own flag, so the header counts as visible even
        // when an ancestor is hidden.
        if (cbBanner != null&&getVisibility()!=GONE&&getVisibility()!=INVISIBLE) {

            onBannerSelected(currentIndex, currentBanner);
        }
    }

    // 记录当前显示的banner并上报曝光
    @Override
    public void onBannerSelected(int index, Banner banner) {
        currentIndex = index;
        currentBanner = banner;
        Analytics.reportBanner(index, banner, "TabGameHeadView", false);
    }
}
