/*
 * Builds the header of a sports tab: an auto-turning banner of recommended matches, a horizontal
 * row of hosts with an advert under it, a four-column grid of sport titles, and a one- or
 * two-image advert strip. The owner feeds it through the setters, which store the lists that later
 * taps read: anchorRoom, tabTitles, matchIds, sportTitles and times. Tapping a host opens a room
 * through AnalyticsDispatcher and sends an analytics report. Tapping a sport title opens the match
 * agenda activity. Advert and reserve taps go to the ReserveClickListener if one is set, and
 * banner turning follows window attachment.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.Advert;
import com.selterel.basedomain.entity.clean.RoomUser;
import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.basedomain.entity.clean.common.SportDoubleEntryAdvert;
import com.selterel.basedomain.entity.clean.common.SportMatchRecommendV2Entity;
import com.selterel.basedomain.entity.clean.common.SportTitleItem;
import com.selterel.basedomain.entity.clean.common.UserBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.listener.OnItemClickListener;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.hometab.tabhome.BannerPresenter;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.QtSportMatchAgendaActivity;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaActivity;
import com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.HostAdapter;
import com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportTitleAdapter;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.TimeUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TabSportHeadView extends BaseRelativeLayout implements View.OnClickListener, OnItemClickListener, BannerPresenter.HolderCreator<SportMatchRecommendV2Entity>, ConvenientBanner.BannerPageListener {


    /**
     * Created in initViews and null until then, which is why initData and setTabData check it
     * before use.
     */
    SportTitleAdapter sportTitleAdapter;
    /**
     * Horizontal host list, created in initViews; when a host is tapped, its position in this list
     * is used as the index into the room list.
     */
    HostAdapter anchorAdapter;
    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;
    @BindView(R.id.llRecommendHost)
    LinearLayout llRecommendHost;
    @BindView(R.id.rvSportTitle)
    RecyclerView rvSportTitle;
    @BindView(R.id.viewBannerTitle)
    View viewBannerTitle;
    @BindView(R.id.bannerAdvert)
    View bannerAdvert;
    @BindView(R.id.galleryAdvert)
    View galleryAdvert;
    @BindView(R.id.rvAnchor)
    RecyclerView rvAnchor;
    @BindView(R.id.layout_doubleentry_advert)
            View layoutDoubleAdvert;

    /**
     * Marks that no host is selected; selectedIndex is reset to it whenever hosts are loaded.
     */
    final int invalidPosition = -1;

    /**
     * Set only by setAnchorData and read by onItemClick to find the room behind a tapped host;
     * setGalleryData does not change it.
     */
    private RoomUser anchorRoom;

    /**
     * Set by setTabData; the "more" cell checks that it is non-empty before opening the agenda.
     */
    private List<SportTitleItem> sportTitles;

    /**
     * Passed together with matchIds to the agenda activity when a sport title is tapped; matchIds
     * is also indexed by grid position for the tap report.
     */
    private List<String> tabTitles;

    private List<String> matchIds;

    /**
     * Formatted by setTimes and handed to the agenda activity as the week duration; it stays null
     * if setTimes was never called.
     */
    private String times;

    /**
     * May be null; every forward to it checks for null first, so advert and reserve taps do
     * nothing until a listener is set.
     */
    private ReserveClickListener reserveClickListener;

    BannerPresenter bannerPresenter;

    private int selectedIndex = invalidPosition;

    public TabSportHeadView(Context context) {
        super(context);
    }

    public TabSportHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSportHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_tab_sport_head;
    }

    /**
     * Makes this view the item listener of both adapters when they exist; onItemClick later tells
     * the two apart by the clicked view's parent.
     */
    @Override
    protected void initData() {
        super.initData();
        if (anchorAdapter != null){
            anchorAdapter.setOnItemClickListener(this);
        }
        if (sportTitleAdapter != null){
            sportTitleAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The banner takes the full screen width at an 8:3 ratio, e.g. a 1080 px wide screen gives
        // 1080 * 3 / 8 = 405 px of height; integer division drops any remainder.
        ViewGroup.LayoutParams params = cbBanner.getLayoutParams();
        params.width = ScreenUtil.getInstance().getScreenWidth();
        params.height = ScreenUtil.getInstance().getScreenWidth() * 3 / 8;
        cbBanner.setLayoutParams(params);
        LinearLayoutManager anchorManager = new LinearLayoutManager(context);
        anchorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each adapter is given the layout manager it is shown with.
        anchorAdapter = new HostAdapter(context,anchorManager);
        rvAnchor.setLayoutManager(anchorManager);
        rvAnchor.setAdapter(anchorAdapter);
        // Four sport titles per row.
        GridLayoutManager sportManager = new GridLayoutManager(context, 4);
        sportTitleAdapter = new SportTitleAdapter(context,sportManager);
        rvSportTitle.setLayoutManager(sportManager);
        rvSportTitle.setAdapter(sportTitleAdapter);
    }

    public void setTabData(List<SportTitleItem> sportTitles,List<String> tabTitles,List<String> matchIds) {
        // All three lists are replaced only when sportTitles is non-null; with null, the previous
        // lists stay in place even if the other two arguments changed.
        if (sportTitles != null) {
            this.tabTitles = tabTitles;
            this.matchIds = matchIds;
            this.sportTitles = sportTitles;
            if (this.sportTitleAdapter != null) sportTitleAdapter.setData(this.sportTitles);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        // Has no effect before initViews has created the adapter.
        if (anchorAdapter != null) anchorAdapter.setScreenUtil(screenUtil);
    }

    /**
     * banner
     *
     * @param data
     */
    public void setBannerData(final List<SportMatchRecommendV2Entity> data) {
        // Does nothing while either banner view is unbound.
        if (ViewUtils.isNull(cbBanner,viewBannerTitle)) return;
        if (ViewUtils.isNull(data)||data.size() == 0) {
            cbBanner.setVisibility(View.GONE);
            viewBannerTitle.setVisibility(View.GONE);
        }else {
            cbBanner.setVisibility(View.VISIBLE);
            viewBannerTitle.setVisibility(View.VISIBLE);
            // Schedule names are collected on an io thread, and the banner is set up in handleNext
            // on the main thread, where view calls are allowed; the captured data list is the one
            // given to setPages.
            Observable.from(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<SportMatchRecommendV2Entity, String>() {
                        @Override
                        public String call(SportMatchRecommendV2Entity sportMatchRecommendV2Entity) {
                            return sportMatchRecommendV2Entity.getScheduleName();
                        }
                    }).toList().map(new Func1<List<String>, String[]>() {
                @Override
                public String[] call(List<String> strings) {
                    String[] titles = strings.toArray(new String[strings.size()]);
                    return titles;
                }
            }).subscribe(new DefaultSubscriber<String[]>() {
                @Override
                public void handleError(Throwable e) {
                    super.handleError(e);
                    e.printStackTrace();
                    LogUtil2.log("_______错误"+e.getMessage());
                }

                @Override
                public void handleNext(final String[] titles) {
                    super.handleNext(titles);
                    // 添加底部背景
                    cbBanner.setSportBg(0);
                    // 配置Banner
                    cbBanner.setPageListener(TabSportHeadView.this)
                            .setPages(new BannerHolderCreator<BannerPresenter>() {
                                @Override
                                public BannerPresenter createHolder() {
                                    bannerPresenter = new BannerPresenter<SportMatchRecommendV2Entity>();
                                    bannerPresenter.setHolderCreator(TabSportHeadView.this);
                                    return bannerPresenter;
                                }
                            }, data, null)
                            .setPageIndicator(new int[]{R.drawable.icon_tiyu_lunbo_n, R.drawable.icon_tiyu_lunbo_h})
                            .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
                    // Only more than one page loops, while a single page stays still; zero pages
                    // never reach here because the empty case hides the banner.
                    if (data.size() == 1)
                        cbBanner.setCanLoop(false);
                    else if (data.size() > 1)
                        cbBanner.setCanLoop(true);
                }
            });
        }
    }

    public void setTimes(String times) {
         // Stores the formatted value, not the raw one, for the agenda activity.
         this.times  = TimeUtil.format(times);
    }

    /**
     * 主播
     *
     * @param anchorRoom
     */
    public void setAnchorData(RoomUser anchorRoom) {
        // A no-op while views or the adapter are missing. A null room, or one with no rooms or no
        // hosts, hides the host section and keeps the previous anchorRoom.
        if (rvAnchor == null || llRecommendHost == null || anchorAdapter == null) return;
        if (anchorRoom == null || anchorRoom.isRoomEmpty() || anchorRoom.isHostEmpty()) {
            llRecommendHost.setVisibility(View.GONE);
            return;
        }
        llRecommendHost.setVisibility(View.VISIBLE);
        this.anchorRoom = anchorRoom;
        // A new host list drops any earlier selection.
        selectedIndex = invalidPosition;
        if (anchorAdapter != null) anchorAdapter.setData(anchorRoom.getHosts());
        // isBanner is false, so the advert goes into galleryAdvert itself.
        loadAdvert(galleryAdvert, anchorRoom.getAdverts(), false);
    }

    /**
     * 主播列表及其点击跳转
     *
     * @param anchorRoom
     */
    public void setGalleryData(final RoomUser anchorRoom) {
        // Same guards as setAnchorData, but this method does not store anchorRoom; the click
        // listener below uses the anchorRoom argument captured when it is created.
        if (rvAnchor == null || llRecommendHost == null || anchorAdapter == null) return;
        if (anchorRoom == null || anchorRoom.isRoomEmpty() || anchorRoom.isHostEmpty()) {
            llRecommendHost.setVisibility(View.GONE);
            return;
        }
        llRecommendHost.setVisibility(View.VISIBLE);
        anchorAdapter.notifyDataSetChanged();
        selectedIndex = invalidPosition;
        if (anchorAdapter != null) anchorAdapter.setData(anchorRoom.getHosts());
        rvAnchor.setAdapter(anchorAdapter);
        // Sets an inline listener on the host adapter that checks and opens rooms from the
        // captured anchorRoom rather than the field.
        anchorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                UserBean bean = anchorAdapter.getItem(position);
                // A uid of 0 marks a host that cannot be opened yet: a toast is shown and nothing
                // else happens.
                if (bean.getUid() == 0) {
                    DialogUtil.showToast(null, "敬请期待");
                    return;
                }
                if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
                    DialogUtil.showToast(context, context.getString(R.string.net_error));
                    return;
                }
                // Hosts and rooms are paired by index, so a position past the end of the room list
                // is ignored, e.g. a third host tapped when only two rooms exist.
                if (anchorRoom == null ||
                        anchorRoom.isRoomEmpty() ||
                        anchorRoom.getRooms().size() <= position) return;
                Room currentRoom = anchorRoom.getRooms().get(position);
                if (currentRoom != null) {
                    EventPayload eventPayload = new EventPayload();
                    eventPayload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getKey())));
                    // An empty cover falls back to the room snapshot.
                    eventPayload.setCover(TextUtils.isEmpty(currentRoom.getCover()) ? currentRoom.getSnapshot() : currentRoom.getCover());
                    eventPayload.setFlag(true);
                    AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                                    .setContext(context)
                                    .setRoomId(currentRoom.getRoomid())
                                    .setGameId(currentRoom.getGameid())
                                    .setPayload(eventPayload)
                                    .build()
                    );
                    // The report carries the fixed label, the room id and the tapped position.
                    JSONObject jsonObject = new JSONObject();
                    ReportParams.put(jsonObject, "label", "slide_icon");
                    ReportParams.put(jsonObject, "room_id", currentRoom.getRoomid());
                    ReportParams.put(jsonObject, "selectindex", position);
                    Analytics.report(Analytics.ReportKeys.ANCHOR_CLICK, jsonObject.toString());
                }
            }
        });
        // Here the advert goes to galleryAdvert, as in setAnchorData;
        // loadAdvert casts whatever view it shows to SimpleDraweeView.
        loadAdvert(galleryAdvert, anchorRoom.getAdverts(), false);
    }

    /**
     * 加载广告牌
     *
     * @param view
     * @param data
     */
    public void loadAdvert(View view, final List<Advert> data, boolean isBanner) {
        // With isBanner true, the passed view is ignored and bannerAdvert is used instead.
        View viewNew = view;
        if (isBanner) {
            viewNew = bannerAdvert;
        }
        if (viewNew == null) return;
        // Only the first advert is used; a null or empty list, or an empty first image, hides the
        // view.
        if (data == null || data.size() == 0 || TextUtils.isEmpty(data.get(0).getImage())) {
            viewNew.setVisibility(View.GONE);
            return;
        }
        // The chosen view must be a SimpleDraweeView, or the cast throws ClassCastException.
        SimpleDraweeView image = (SimpleDraweeView) viewNew;
        image.getLayoutParams().width = ScreenUtil.getInstance().getScreenWidth();
        // Height is a quarter of the screen width, e.g. 1080 px wide gives 270 px; the decode size
        // passed to ResizeOptions is derived from these same sizes.
        image.getLayoutParams().height = image.getLayoutParams().width / 4;
        ImageLoader2.load(image, data.get(0).getImage(),
                new ResizeOptions(
                        ScreenUtil.toImageSize(image.getContext(), image.getLayoutParams().width),
                        ScreenUtil.toImageSize(image.getContext(), image.getLayoutParams().height)));
        viewNew.setVisibility(View.VISIBLE);
        // The listener keeps the list passed here and hands its first advert to
        // reserveClickListener.
        viewNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reserveClickListener != null) {
                    reserveClickListener.onAdvertClick(data.get(0));
                }
            }
        });
    }

    /**
     * 设置双入口广告
     * @param advert
     */
    public void setDoubleEntryAdvert (final SportDoubleEntryAdvert advert) {
        // A null advert or a show position of -1 hides the whole strip.
        if (advert == null || (advert != null && advert.getShowPostion() == -1)) {
            layoutDoubleAdvert.setVisibility(View.GONE);
            return;
        }

        layoutDoubleAdvert.setVisibility(View.VISIBLE);
        // Position 0 shows one full-width image in the left slot, with the separator and the right
        // image hidden.
        if (advert.getShowPostion() == 0) {
            layoutDoubleAdvert.findViewById(R.id.iv_doubleentry_advert_left).setVisibility(View.VISIBLE);
            layoutDoubleAdvert.findViewById(R.id.view_doubleentry_advert_separate).setVisibility(View.GONE);
            layoutDoubleAdvert.findViewById(R.id.iv_doubleentry_advert_right).setVisibility(View.GONE);
            SimpleDraweeView imgLeft = (SimpleDraweeView) layoutDoubleAdvert.findViewById(R.id.iv_doubleentry_advert_left);
            imgLeft.getLayoutParams().width = ScreenUtil.getInstance().getScreenWidth();
            // Full-width height is 2/15 of the width, e.g. 1080 * 2 / 15 = 144 px.
            imgLeft.getLayoutParams().height = imgLeft.getLayoutParams().width * 2 / 15;
            ImageLoader2.load(imgLeft, advert.getFullImg(),
                    new ResizeOptions(
                            ScreenUtil.toImageSize(imgLeft.getContext(), imgLeft.getLayoutParams().width),
                            ScreenUtil.toImageSize(imgLeft.getContext(), imgLeft.getLayoutParams().height)));
            imgLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reserveClickListener != null) {
                        // The third argument is false only when getShareButton() is 1, and true
                        // for any other value.
                        reserveClickListener.onH5Click(advert.getFullImgHrefLink(), advert.getH5Title(), advert.getShareButton() == 1 ? false : true);
                    }
                }
            });
        } else {
            // Any position other than -1 and 0 shows two halves, each with its own image and link.
            SimpleDraweeView imgLeft = (SimpleDraweeView) layoutDoubleAdvert.findViewById(R.id.iv_doubleentry_advert_left);
            SimpleDraweeView imgRight = (SimpleDraweeView) layoutDoubleAdvert.findViewById(R.id.iv_doubleentry_advert_right);
            View blankView = layoutDoubleAdvert.findViewById(R.id.view_doubleentry_advert_separate);
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.VISIBLE);
            // Each half gets half of the width left after an 8 dp gap, e.g. on a 1080 px screen at
            // density 3 the gap is 24 px and each half is (1080 - 24) / 2 = 528 px.
            int widthHalf = (ScreenUtil.getInstance().getScreenWidth() - ScreenUtil.dip2px(getContext(), 8.0F)) / 2;
            // Halves keep the full-strip height of screen width * 2 / 15, so they are narrower
            // than the single image but not shorter.
            int heightHalf = ScreenUtil.getInstance().getScreenWidth() * 2 / 15;
            imgLeft.getLayoutParams().width = widthHalf;
            imgLeft.getLayoutParams().height = heightHalf;
            imgRight.getLayoutParams().width = widthHalf;
            imgRight.getLayoutParams().height = heightHalf;
            // The separator gets the same 8 dp subtracted above, so the two halves and the gap add
            // up to the screen width, up to integer rounding.
            blankView.getLayoutParams().width = ScreenUtil.dip2px(getContext(), 8.0F);
            blankView.getLayoutParams().height = 0;
            ImageLoader2.load(imgLeft, advert.getLeftHalfImg(),
                    new ResizeOptions(
                            ScreenUtil.toImageSize(imgLeft.getContext(), imgLeft.getLayoutParams().width),
                            ScreenUtil.toImageSize(imgLeft.getContext(), imgLeft.getLayoutParams().height)));
            ImageLoader2.load(imgRight, advert.getRightHalfImg(),
                    new ResizeOptions(
                            ScreenUtil.toImageSize(imgRight.getContext(), imgRight.getLayoutParams().width),
                            ScreenUtil.toImageSize(imgRight.getContext(), imgRight.getLayoutParams().height)));
            imgLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reserveClickListener != null) {
                        reserveClickListener.onH5Click(advert.getLeftHalfImgHrefLink(), advert.getH5Title(), advert.getShareButton() == 1 ? false : true);
                    }
                }
            });

            imgRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reserveClickListener != null) {
                        // The right half uses the second title and second share flag, while the
                        // left half uses the first ones.
                        reserveClickListener.onH5Click(advert.getRightHalfImgHrefLink(), advert.getH5Title2(), advert.getShareButton2() == 1 ? false : true);
                    }
                }
            });
        }
    }

    /**
     * Banner turning runs only while the view is attached: it is resumed on attach and paused
     * before detaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeBanner();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseBanner();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Both pauseBanner and resumeBanner do nothing while cbBanner is unbound.
     */
    public void pauseBanner() {
        if (!ViewUtils.isNull(cbBanner))
            cbBanner.stopTurning();
    }

    public void resumeBanner() {
        if (!ViewUtils.isNull(cbBanner))
            cbBanner.startTurning(5000L);
    }

    /**
     * The page item is cast to SportMatchRecommendV2Entity, so the banner must hold only those
     * entities, as setBannerData gives it; onRecommendItem has an empty body here.
     */
    @Override
    public void onBannerSelected(int position, Object item) {
        onRecommendItem(position, (SportMatchRecommendV2Entity) item);
    }

    /**
     * 点击一个推荐比赛
     *
     * @param position
     * @param item
     */
    public void onRecommendItem(int position, SportMatchRecommendV2Entity item) {
    }

    /**
     * Forwards a reserve tap to the listener; without one, nothing happens.
     */
    public void dispatchReserveClick(TextView tvReserver, int position, SportMatchRecommendV2Entity bean) {
        if (reserveClickListener != null)
            reserveClickListener.onReserveClick(tvReserver, position, bean);
    }

    /**
     * Routes a tap by the RecyclerView that is the clicked view's direct parent; views with any
     * other parent are ignored.
     */
    @Override
    public void onItemClick(View v, int pos) {
        if(v.getParent() == rvAnchor){
            UserBean bean = anchorAdapter.getItem(pos);
            if (bean.getUid() == 0) {
                DialogUtil.showToast(null, "敬请期待");
                return;
            }
            if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
                DialogUtil.showToast(context, context.getString(R.string.net_error));
                return;
            }
            // Uses the anchorRoom stored by setAnchorData; if none was stored, the tap is ignored.
            if ( anchorRoom == null ||
                    anchorRoom.isRoomEmpty() ||
                    anchorRoom.getRooms().size() <= pos) return;
            Room currentRoom = anchorRoom.getRooms().get(pos);
            if (currentRoom != null) {
                EventPayload eventPayload = new EventPayload();
                eventPayload.setRefreshEvent(new TabRefreshEvent(String.valueOf(getKey())));
                eventPayload.setCover(TextUtils.isEmpty(currentRoom.getCover()) ? currentRoom.getSnapshot() : currentRoom.getCover());
                eventPayload.setFlag(true);
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                                .setContext(context)
                                .setRoomId(currentRoom.getRoomid())
                                .setGameId(currentRoom.getGameid())
                                .setPayload(eventPayload)
                                .build()
                );
                JSONObject jsonObject = new JSONObject();
                ReportParams.put(jsonObject, "label", "slide_icon");
                ReportParams.put(jsonObject, "room_id", currentRoom.getRoomid());
                ReportParams.put(jsonObject, "selectindex", pos);
                Analytics.report(Analytics.ReportKeys.ANCHOR_CLICK, jsonObject.toString());
            }
        }else if (v.getParent() == rvSportTitle) {
            // Every sport-title tap needs network access.
            if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
                DialogUtil.showToast(context, context.getString(R.string.net_error));
                return;
            }
            // The adapter's "more" cell opens the agenda on tab 0, but only when sportTitles holds
            // at least one entry.
            if (sportTitleAdapter.getMorePosition() == pos) {
                if (sportTitles == null || sportTitles.size() == 0) {
                    DialogUtil.showToast(null, "暂无赛事");
                    return;
                }
                if (!RxNetUtil.getInstance(context).isNetworkAvailable()) {
                    DialogUtil.showToast(context, context.getString(R.string.net_error));
                    return;
                }
                SportMatchAgendaActivity.TabTitleData tabTitleData = new SportMatchAgendaActivity.TabTitleData(tabTitles,matchIds);
                QtSportMatchAgendaActivity.builder().tabTitleData(tabTitleData).tabIndex(0).weekDurationTime(times).start(getContext());
            } else {
                SportMatchAgendaActivity.TabTitleData tabTitleData = new SportMatchAgendaActivity.TabTitleData(tabTitles,matchIds);
                // Other cells open tab pos + 1, so grid position 0 opens tab 1; only these taps
                // are reported.
                QtSportMatchAgendaActivity.builder().tabTitleData(tabTitleData).tabIndex(pos + 1).weekDurationTime(times).start(getContext());
                // The report is sent only when matchIds has an entry at pos, e.g. pos 5 needs at
                // least six ids.
                if (matchIds != null && matchIds.size() > pos) {
                    JSONObject jsonObject = new JSONObject();
                    ReportParams.put(jsonObject, "label", "sports_tab");
                    ReportParams.put(jsonObject, "matchid", matchIds.get(pos));
                    ReportParams.put(jsonObject, "selectindex", pos);
                    Analytics.report(Analytics.ReportKeys.SPORTS_TAB_CLICK, jsonObject.toString());
                }
            }
        }
    }

    /**
     * Callbacks through which the owner handles reserve taps, advert taps and H5 advert taps.
     */
    public interface ReserveClickListener {
        void onReserveClick(TextView tvReserver, int position, SportMatchRecommendV2Entity bean);

        void onAdvertClick(Advert advert);

        /**
         * isOperable is true unless the advert's share flag equals 1.
         */
        void onH5Click(String url, String title, boolean isOperable);
    }

    /**
     * 点击预约的事件
     *
     * @param listener
     */
    public void setReserveClickListener(ReserveClickListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops all forwarding.
        this.reserveClickListener = listener;
    }
}
