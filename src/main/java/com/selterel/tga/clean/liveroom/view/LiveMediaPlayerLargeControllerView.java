/*
 * Drives the full-screen overlay of a live-room player. It inflates a layout, wires its buttons to
 * a media controller, and shows or hides the top panel, bottom panel and optional widgets
 * together. Room data arrives by two routes. refreshRoomInfo pulls the controller's current room,
 * definition and player state once the first layout pass completes. EventBus subscribers, several
 * of them sticky, push later updates, and the viewReady flag gates them. roomId is shared state:
 * onGetLiveRoomInfo sets it and hands it to child views, resetRoomState zeroes it, and analytics
 * and the subscription filter read it.
 */
package com.selterel.tga.clean.liveroom.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calvavel.player.util.NetworkUtil;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.report.ReportContract.ReportResult;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.event.BirthdayTipEvent;
import com.selterel.basedomain.event.DragonCountDownEvent;
import com.selterel.basedomain.event.TaskTipEvent;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.gift.GetRoomItemConfigs;
import com.selterel.livecore.live.admission.AdmissionNoticeView;
import com.selterel.livecore.live.dragon.DragonNotificationView;
import com.selterel.livecore.live.headline.HeadLineView;
import com.selterel.livecore.live.horn.HornAnimView;
import com.selterel.livecore.live.horn.data.HornData;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.lzroom.tab.distinguished.DistinguishedDialog;
import com.selterel.tga.R;
import com.selterel.tga.barrage.customizable.CustomizableBarrageLayout;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.commonlive.giftview.GiftViewManager;
import com.selterel.tga.clean.commonlive.giftwindow.GiftRedDotEvent;
import com.selterel.tga.clean.event.KickOutRoomEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.event.SuperGiftEvent;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity;
import com.selterel.tga.clean.liveroom.popwin.PlayerSetPopupWindow;
import com.selterel.tga.clean.view.birth.BirthView;
import com.selterel.tga.clean.view.roomtast.RoomTaskTipMsgView;
import com.selterel.tga.clean.view.roomtast.RoomTaskView;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;
import com.selterel.tga.event.OnlineCountEvent;
import com.selterel.tga.player.VideoPlayer;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Subclasses supply getReportTag and initSubViews; the tag selects which analytics call each
 * button makes and is passed to child views.
 */
public abstract class LiveMediaPlayerLargeControllerView extends BaseMediaControllerView {

    protected static int sCounter = 0;
    private View topPanel;

    private DefinitionSetButton definitionButton;

    private TextView videoTitle;
    private TextView onlineCountText;
    private TextView countDownText;
    private RelativeLayout boxCountDownLayout;
    private ImageView boxImage;
    private ImageView distinguishedImage;
    private SubscribeBtn subscribeBtn;
    protected LiveMediaPlayerLargeBottomView bottomPanel;

    private ImageView rankListButton;
    private ImageView pureButton;
    private ImageView giftButton;
    private View giftRedDot;

    private PlayerSetPopupWindow playerSetPopup;
    private GiftViewManager giftWindow;

    private HeadLineView headLineView;
    private AdmissionNoticeView admissionNoticeView;
    private RoomTaskTipMsgView roomTaskTipView;
    private RoomTaskView roomTaskView;
    private BirthView birthView;

    /**
     * Last barrage on/off state reported by the bottom panel's toggle callback.
     */
    private boolean bottomVisible = true;

    /**
     * Whether the gift button may be shown; showOptionalViews reads it, so a gift button turned
     * off through setGiftVisible stays hidden when the overlay reappears.
     */
    private boolean giftEnabled = true;

    /**
     * Latest red-dot flag from GiftRedDotEvent, kept apart from the view so the dot can be
     * restored whenever the gift button becomes visible again.
     */
    private boolean giftRedDotOn = false;

    /**
     * All constructors end here, and the whole layout is inflated and wired in this body. Because
     * the abstract initSubViews is called from here, it runs before a subclass's own field
     * initializers have been assigned.
     */
    public LiveMediaPlayerLargeControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void initView() {
        //首次布局完成后再注册事件并刷新房间信息
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // viewReady must become true before registering. EventBus delivers stored sticky
                // events during register, and the sticky handlers below drop events while
                // viewReady is false.
                viewReady = true;
                // The isRegistered check avoids EventBus's error on registering the same
                // subscriber twice.
                if (!EventBus.getDefault().isRegistered(LiveMediaPlayerLargeControllerView.this)) {
                    EventBus.getDefault().register(LiveMediaPlayerLargeControllerView.this);
                }
                refreshRoomInfo();
            }
        });
    }

    public LiveMediaPlayerLargeControllerView(Context context) {
        this(context, null);
    }

    public LiveMediaPlayerLargeControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    protected abstract String getReportTag();

    /**
     * Inflates getContentLayoutId into this view as its parent and looks up each child by id. The
     * casts assume the layout holds those view types. Every lookup happens before initSubViews,
     * setupListeners and bindClickListeners, which dereference these fields.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(getContentLayoutId(), this, true);

        topPanel = findViewById(R.id.top_pannel);
        definitionButton = (DefinitionSetButton) findViewById(R.id.ry_definition_set);
        definitionButton.setPageTag(getReportTag());
        videoTitle = (TextView) findViewById(R.id.video_title);
        onlineCountText = (TextView) findViewById(R.id.tv_online_s);
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        boxCountDownLayout = (RelativeLayout) findViewById(R.id.rl_box_count_down);
        boxImage = (ImageView) findViewById(R.id.img_box);
        subscribeBtn = (SubscribeBtn) findViewById(R.id.subBtn);
        subscribeBtn.setSelfRelease(true);
        subscribeBtn.setReportTag(getReportTag());
        rankListButton = (ImageView) findViewById(R.id.img_rank_list);
        headLineView = (HeadLineView) findViewById(R.id.head_line_view);

        roomTaskTipView = (RoomTaskTipMsgView) findViewById(R.id.room_task_tip_view);
        admissionNoticeView = (AdmissionNoticeView) findViewById(R.id.admission_notice_view);
        specialRootLayout = (RelativeLayout) findViewById(R.id.lLSpecialRootView);
        bottomPanel = (LiveMediaPlayerLargeBottomView) findViewById(R.id.bottom_pannel_full);
        roomTaskView = (RoomTaskView) findViewById(R.id.img_room_task);
        birthView = (BirthView) findViewById(R.id.birth_view);
        distinguishedImage = (ImageView) findViewById(R.id.img_zuojia);

        barrageLayout = (CustomizableBarrageLayout) findViewById(R.id.cblCustomBarrage);

        giftRedDot = findViewById(R.id.giftRedDot);

        hornAnimView = (HornAnimView) findViewById(R.id.hornView);

        // One notifier handles two notification views, and the room id and hide flag are later
        // forwarded to it.
        dragonNotifier = new DragonNotifier((DragonNotificationView) findViewById(R.id.dragonView),
                (DragonNotificationView) findViewById(R.id.nobilityPayView));

        initSubViews();

        setupListeners();

        bindClickListeners();
    }

    protected abstract void initSubViews();

    /**
     * Replays what the controller already holds at the moment the view becomes ready. Nothing
     * happens without a controller, and each part is skipped on its own when its source returns
     * null.
     */
    private void refreshRoomInfo() {

        if (mediaController == null) {
            return;
        }

        LiveRoomInfo roomInfo = mediaController.getLiveRoomInfo();
        if (null != roomInfo) {
            onGetLiveRoomInfo(roomInfo);
        }

        VideoPlayer playerState = mediaController.getPrimaryPlayer();
        if (null != playerState) {
            // Only a primary-player state of exactly 2 triggers the stopped handling here.
            if (playerState.getState() == 2) {
                onPlayerStopped();
            }
        }

        DefinitionInfo definitionInfo = mediaController.getDefinitionInfo();
        if (null != definitionInfo) {
            applyRoomConfig(definitionInfo);
        }

        GetRoomItemConfigs getRoomItemConfigs = ViewModelProvider.get(getContext(), GetRoomItemConfigs.class);
        if (null != getRoomItemConfigs) {
            // The red dot is derived from whether a birthday gift config exists. The event is
            // passed straight to the subscriber method, not posted on the bus.
            onBirthRedDotEvent(new GiftRedDotEvent(getRoomItemConfigs.getBirthdayGift() != null));
        }
    }


    /**
     * Any touch on the headline clears the room display through resetRoomState. Returning false
     * leaves the touch unconsumed, so the headline's own handling still runs. As a field
     * initializer it is assigned before the constructor body calls initViews, so setupListeners
     * never installs null.
     */
    private View.OnTouchListener onHeadLineTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            resetRoomState();
            return false;
        }
    };

    /**
     * When true, countdown events are ignored and showOptionalViews leaves the box untouched; only
     * setCountDownHidden changes it.
     */
    private boolean countDownHidden;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirthRedDotEvent(GiftRedDotEvent event) {
        // A null event re-applies the stored flag without changing it.
        if (event != null) {
            giftRedDotOn = event.visible;
        }
        if (giftRedDot != null) {
            // The dot follows the gift button: even with the flag on, it stays gone while the
            // button is not visible.
            if (giftButton != null && giftButton.getVisibility() == View.VISIBLE) {
                giftRedDot.setVisibility(giftRedDotOn ? View.VISIBLE : View.GONE);
            } else {
                giftRedDot.setVisibility(View.GONE);
            }
        }
    }

    ////////////////////////////////监听器///////////////////////////////////////////
    // 设置监听器方法
    protected void setupListeners() {
        headLineView.setOnTouchListener(onHeadLineTouchListener);
        roomTaskTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomTaskTipView != null) {
                    roomTaskTipView.init();
                    resetRoomState();
                }
            }
        });
        // 300 dp is converted for the current density, for example 900 px at density 3.
        roomTaskTipView.setTextViewWidth(ScreenUtil.dipToPx(getContext(), 300.0F));
    }

    ////////////////////////////////点击事件///////////////////////////////////////////
    // 绑定点击事件
    private void bindClickListeners() {
        ImageView backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report tag picks the analytics call. Tags other than these two report
                // nothing, but the controller still closes.
                if ("live_full_room".equals(getReportTag())) {
                    Analytics.reportLiveRoom(roomId, Analytics.EventCode.LIVE_BACK);
                } else if ("sport_full_room".equals(getReportTag())) {
                    Analytics.reportSportEvent(roomId, Analytics.EventCode.SPORT_BACK);
                }
                if (mediaController != null) {
                    mediaController.close();
                }
            }
        });

        ImageView shareButton = (ImageView) findViewById(R.id.iv_share_f);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    // The overlay is hidden before the share screen opens.
                    hideOperation();

                    mediaController.openShare();
                }
            }
        });

        pureButton = (ImageView) findViewById(R.id.pure_btn);
        pureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (mediaController != null && pureButton != null) {
                    // The popup x position is this view's width, plus the navigation bar height,
                    // minus half the button width and its left edge, minus 84 dp. For example,
                    // with width 2000, nav bar 100, button width 80, left 1700 and 84 dp = 252 px,
                    // the result is 2000+100-40-1700-252 = 108. Half the width uses integer
                    // division.
                    float x = LiveMediaPlayerLargeControllerView.this.getWidth();
                    float offsetX = ScreenUtil.getNavigationBarHeight(getContext());
                    x += offsetX - pureButton.getWidth() / 2 - pureButton.getLeft();

                    x -= ScreenUtil.getInstance().dp2px(84);


                    float y = LiveMediaPlayerLargeControllerView.this.getHeight();
                    // y is the view height minus 130 dp, for example 1080 - 390 = 690 at density
                    // 3.
                    y -= ScreenUtil.getInstance().dp2px(130);

                    // y is passed before x, and both are truncated to int.
                    mediaController.showPureSelectWindow(v, (int) y, (int) x);
                }
            }
        });

        giftButton = (ImageView) findViewById(R.id.iv_gift_f);
        giftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOperation();
                // The gift panel opens 300 ms after hideOperation, and only if a controller exists
                // at that time; the runnable is posted on the root view.
                getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaController != null) {
                            mediaController.openGiftPanel();
                        }
                    }
                }, 300);

                if ("live_full_room".equals(getReportTag())) {
                    // For example, roomId 42 gives "roomid:42,text:gift_zone_click".
                    String params = "roomid:" + roomId + ",text:gift_zone_click";
                    Analytics.reportLiveRoom(roomId, Analytics.EventCode.GIFT_ZONE_CLICK, params);
                } else if ("sport_full_room".equals(getReportTag())) {
                    Analytics.reportSportEvent(roomId, Analytics.EventCode.SPORT_GIFT_CLICK);
                }
            }
        });

        rankListButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastClick filters rapid repeat taps before the room list opens.
                if (!Utils.isFastClick() && mediaController != null) {
                    mediaController.openRoomList();
                }
            }
        });

        distinguishedImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DistinguishedDialog dialog = new DistinguishedDialog();
                Context context = getContext();
                // The dialog needs a FragmentActivity's fragment manager; with any other context
                // the click does nothing.
                if (context instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                }
            }
        });

        // throttleFirst lets the first click through and drops the rest within the following
        // second, so openBox runs at most once per second.
        com.jakewharton.rxbinding.view.RxView.clicks(boxCountDownLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mediaController != null) {
                            mediaController.openBox();
                        }
                    }
                });

        // These run after the buttons above are bound. setupGiftWindow relies on
        // specialRootLayout, which initViews already looked up.
        setupPlayerSetPopup();

        setupGiftWindow();

        bindPlayerSetButton();

        setupBottomCallback();

        ImageView reportButton = (ImageView) findViewById(R.id.img_report);
        // Visibility follows a static config flag read once, during construction.
        reportButton.setVisibility(ApiConstants.Config.reportEnabled ? View.VISIBLE : View.GONE);
        reportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != playerSetPopup) {
                    hideOperation();
                    // The popup's listener is set again from the current mediaController on each
                    // click, so the popup uses the controller held at click time, not the one
                    // captured when the popup was built.
                    playerSetPopup.setPureModeListener(mediaController);
                    playerSetPopup.showReportWindow(v);
                }
            }
        });

        definitionButton.setOnDefinitionSetListener(new DefinitionSetButton.OnDefinitionSetListener() {
            @Override
            public void onDefinitionSet(DefinitionList.Definition definition) {
                hideOperation();
                if (mediaController != null) {
                    // Any chosen definition restarts the stream; the definition argument itself is
                    // not read here.
                    mediaController.restartStream(true);
                }
            }
        });

        if (hornAnimView != null) {
            hornAnimView.setOnHornAnimListener(new HornAnimView.HornAnimListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {

                }

                @Override
                public void onHornClick(HornData data) {
                    // A horn click without data is ignored. Otherwise the user must confirm before
                    // jumping to the horn's target room.
                    if (data == null) {
                        return;
                    }
                    showJumpRoomDialog(data.getTargetId(), data.getTargetInfo());
                }
            });
        }
    }


    /**
     * The roomId parameter shadows the field, so the jump goes to the horn's target and not to the
     * current room. The room name is formatted into the jump_room string.
     */
    private void showJumpRoomDialog(final int roomId, String roomName) {
        MyDialog.Builder builder = new MyDialog.Builder(getContext());
        builder.setMessage(String.format(getContext().getString(R.string.jump_room), roomName));
        builder.setPositiveButton(getContext().getString(R.string.dialog_btn_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AnalyticsDispatcher.jumpToRoom(roomId, getContext());
                    }
                });
        builder.setNegativeButton(getContext().getString(R.string.dialog_btn_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void setupBottomCallback() {
        bottomPanel.setBottomCallback(new LiveMediaPlayerLargeBottomView.BottomCallback() {

            @Override
            public void onBarrageToggled(boolean barrageEnabled) {
                // The barrage toggle switches the need-visible flag on the headline, the task tip
                // and the admission notice together.
                bottomVisible = barrageEnabled;
                if (barrageEnabled) {
                    headLineView.setNeedVisible(true);
                    roomTaskTipView.setNeedVisible(true);
                    admissionNoticeView.setNeedVisible(true);
                } else {
                    headLineView.setNeedVisible(false);
                    admissionNoticeView.setNeedVisible(false);
                    roomTaskTipView.setNeedVisible(false);
                }
            }

            @Override
            public void onClosePanel() {
                hideOperation();
            }

            @Override
            public void onHotWordDismiss() {
                // When the hot-word list closes, the overlay's delayed auto-hide is restarted.
                delayHide();
            }

            @Override
            public void onTaskClick() {
                if (mediaController != null) {
                    mediaController.openTask();
                }
            }
        });
    }

    @Override
    public void onTitleChanged(String title) {
        super.onTitleChanged(title);
        if (null != bottomPanel) {
            onShow();
            bottomPanel.showChatInput(title);
        }
    }

    @Override
    public void setControlsState(boolean isPaused, boolean isStopped) {
        // Paused or stopped selects one icon and playing selects the other.
        if (isPaused || isStopped) {
            pureButton.setImageResource(R.drawable.btn_zhibo_youxi_liwu_guan);
        } else {
            pureButton.setImageResource(R.drawable.btn_zhibo_youxi_liwu_kai);
        }
    }

    @Override
    public void setLiveMediaPlayerView(LiveMediaPlayer liveMediaPlayerView) {
        super.setLiveMediaPlayerView(liveMediaPlayerView);
        if (null != bottomPanel) {
            bottomPanel.setLiveMediaPlayerView(liveMediaPlayerView);
        }
    }

    public void showPollMessage(PollMsgBean pollMsgBean) {
        barrageLayout.showBarrage(pollMsgBean);
    }

    /**
     * Container the gift animation manager draws into.
     */
    private RelativeLayout specialRootLayout;

    private void setupGiftWindow() {
        // The manager is created once and starts disabled; repeated calls keep the same instance
        // and only re-apply gift visibility.
        if (giftWindow == null) {
            giftWindow = new GiftViewManager(specialRootLayout);
            giftWindow.setEnabled(false);
        }
        setGiftVisible(true);
    }

    /**
     * giftEnabled is stored even when the button can't appear now, so a later onShow honours it.
     * The button shows only while the top panel is visible and show is true, and the red dot
     * follows the button.
     */
    protected void setGiftVisible(boolean show) {

        this.giftEnabled = show;
        if (giftButton != null) {
            if (topPanel.getVisibility() == View.VISIBLE && show) {
                giftButton.setVisibility(View.VISIBLE);
                if (giftRedDot != null) {
                    giftRedDot.setVisibility(giftRedDotOn ? View.VISIBLE : View.GONE);
                }
            } else {
                giftButton.setVisibility(View.GONE);
                if (giftRedDot != null) {
                    giftRedDot.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindPlayerSetButton() {
        ImageView playerSetButton = (ImageView) findViewById(R.id.img_player_set);
        playerSetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if ("live_full_room".equals(getReportTag())) {
                    Analytics.reportLiveRoom(roomId, Analytics.EventCode.PLAYER_SET);
                } else if ("sport_full_room".equals(getReportTag())) {
                    Analytics.reportSportEvent(roomId, Analytics.EventCode.PLAYER_SET_SPORT);
                }

                hideOperation();

                // The popup opens 300 ms after the overlay hides, and only if the device is not in
                // portrait at that moment.
                getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != playerSetPopup && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                            playerSetPopup.setPureModeListener(mediaController);
                            playerSetPopup.onContentViewBound(v);
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * Each barrage listener saves the new value to preferences under a fixed key, then applies it
     * to the controller. Both steps are skipped when no controller is attached, so the setting is
     * not saved either. Brightness is applied straight to the screen with no controller check.
     */
    private void setupPlayerSetPopup() {
        playerSetPopup = new PlayerSetPopupWindow(getContext(), new PlayerSetPopupWindow.TransparencyListener() {
            @Override
            public void onSetTransparencyEvent(float transparency) {
                if (mediaController != null) {
                    PreferenceHelper.putFloat(getContext(), "barrage_transparency", transparency);
                    mediaController.setBarrageTransparency(transparency);
                }
            }
        }, new PlayerSetPopupWindow.FontSizeListener() {
            @Override
            public void onSetFontSizeEvent(float size) {
                if (mediaController != null) {
                    PreferenceHelper.putFloat(getContext(), "barrage_font_size", size);
                    mediaController.setBarrageTextSize(size);
                }
            }
        }, new PlayerSetPopupWindow.BarrageLocationListener() {
            @Override
            public void onSetBarrageLocationEvent(String barrageLocation) {
                if (mediaController != null) {
                    PreferenceHelper.putString(getContext(), "barrage_location", barrageLocation);
                    mediaController.setBarrageLocation(barrageLocation);
                }
            }
        }, new PlayerSetPopupWindow.BrightnessListener() {
            @Override
            public void onSetBrightnessEvent(int brightness) {
                ScreenUtil.setBrightness(getContext(), brightness);
            }

            @Override
            public int getBrightness() {
                // Automatic brightness is turned off first if it is on; any failure there is
                // printed and ignored, and the current screen brightness is still returned.
                if (ScreenUtil.isAutoBrightness(getContext())) {
                    try {
                        ScreenUtil.stopAutoBrightness(getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return ScreenUtil.getScreenBrightness(getContext());
            }
        }, new PlayerSetPopupWindow.ReportResultListener() {
            @Override
            public void onReportResult(ReportResult reportResult) {
                if (mediaController != null) {
                    // Any report result restarts the stream, whatever its content.
                    mediaController.restartStream(true);
                }
            }
        });
        playerSetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Closing the popup restarts the overlay's delayed auto-hide.
                delayHide();

            }
        });
        playerSetPopup.setPureModeListener(mediaController);
    }

    ///////////////////////////////////////EventBus监听///////////////////////////////////////////

    @Override
    public void onGetLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        // super always receives the info, even before the view is ready or when the base info is
        // missing. The local updates run only after viewReady is set, and refreshRoomInfo replays
        // the info at that point.
        super.onGetLiveRoomInfo(liveRoomInfo);
        if (liveRoomInfo == null || liveRoomInfo.getBaseRoomInfo() == null) {
            return;
        }

        if (!viewReady) {
            //如果视图没有准备好，不进行数据处理
            return;
        }

        // This roomId is what analytics, the subscription filter and the child views use until
        // resetRoomState sets it back to 0.
        roomId = liveRoomInfo.getBaseRoomInfo().getId();
        if (dragonNotifier != null) {
            dragonNotifier.setRoomId(roomId);
        }

        onlineCountText.setText(String.format(getResources().getString(R.string.online_person),
                StringUtil.formatCount(liveRoomInfo.getOnlineCount())));

        videoTitle.setText(liveRoomInfo.getBaseRoomInfo().getBoardCastTitle());

        if (playerSetPopup != null) {
            playerSetPopup.setRoomId(roomId);
            playerSetPopup.setRoomType(getReportTag());
        }

        if (bottomPanel != null) {
            // Appending an empty string turns whatever getGame returns into its text form.
            String gameName = liveRoomInfo.getBaseRoomInfo().getGame() + "";
            bottomPanel.setRoomInfo(roomId, gameName, getReportTag());
        }

        roomTaskView.setRoomId(roomId);
        roomTaskView.setUserId(liveRoomInfo.getBaseRoomInfo().getUserId());

        birthView.setRoomId(roomId);

        roomTaskTipView.setCurrentRoomId(roomId);
    }

    /**
     * 设置房间在线观察用户数量
     *
     * @param onlineCountEvent OnlineCountEvent
     */
    @Subscribe
    public void onGetOnlineCount(final OnlineCountEvent onlineCountEvent) {
        if (onlineCountEvent != null) {
            // No thread mode is given, so EventBus calls this on the posting thread. The count
            // goes into the format string without formatCount, unlike in onGetLiveRoomInfo.
            onlineCountText.setText(String.format(getResources().getString(R.string.online_person),
                    onlineCountEvent.getOnlineCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetSubEvent(SubEvent eventBusMessage) {
        if (eventBusMessage == null || !viewReady) {
            return;
        }

        // The room id is parsed, with 0 for unparseable text. While roomId is 0, any event is
        // accepted. With roomId 123, an event for "456", or for unparseable text, is dropped.
        int eventRoomId = StringUtil.parseOrDefault(eventBusMessage.getRoomId(), 0);

        if (roomId != 0 && roomId != eventRoomId) {
            return;
        }

        if (subscribeBtn != null) {
            subscribeBtn.setSubInfo(eventBusMessage.getSubInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showTaskTipView(final TaskTipEvent event) {
        if (event == null || !viewReady) {
            return;
        }

        if (roomTaskTipView != null) {
            roomTaskTipView.addTaskTip(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showBirthday(BirthdayTipEvent event) {
        if (!viewReady) {
            return;
        }
        if (roomTaskTipView != null && event != null) {
            roomTaskTipView.addBirthdayTip(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showCountDown(DragonCountDownEvent event) {
        if (event == null || !viewReady) {
            return;
        }

        if (countDownHidden) {
            return;
        }

        String countDownMsg = event.getCountDown();
        // When the user is not logged in, the closed box shows without any countdown text.
        if ("not_login".equals(countDownMsg)) {
            boxImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_close));
            countDownText.setVisibility(View.GONE);
        } else if ("get_dragon_peas_complete".equals(countDownMsg)) {
            // On completion the whole box is hidden 2000 ms later; the text and image are left as
            // they are.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (boxCountDownLayout != null) {
                        boxCountDownLayout.setVisibility(View.GONE);
                    }
                }
            }, 2000L);
        } else {
            countDownText.setVisibility(View.VISIBLE);
            if ("can_receive".equals(countDownMsg)) {
                countDownText.setText(getResources().getString(R.string.get_dragon_peas));
                boxImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_open));
            } else {
                boxImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_box_close));
                // Any other value is shown as countdown text next to the closed box.
                countDownText.setText(event.getCountDown());
            }
        }
    }

    @Override
    public void hideOperation() {
        super.hideOperation();

        // Screen mode 0 re-applies immersive mode. The context is cast to Activity, so this view
        // must be hosted directly by one.
        if (null != mediaPlayerView && mediaPlayerView.getLiveMediaController().getScreenMode() == 0) {
            NetworkUtil.setImmersive(((Activity)getContext()).getWindow());
        }

        if (null != mediaController) {
            mediaController.setPlayerControlsVisible(false);
            // Hiding the overlay also tells the controller the controls are hidden and requests
            // landscape orientation.
            mediaController.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (null != definitionButton) {
            definitionButton.collapseDefinitions();
        }

        hideOptionalViews();

        // INVISIBLE keeps the top panel's space. isOverlayShowing reads this visibility, so it
        // reports false afterwards.
        topPanel.setVisibility(View.INVISIBLE);
        definitionButton.setVisibility(View.GONE);
        bottomPanel.hidePanel();
    }

    /**
     * Hides every optional widget, with no per-widget conditions; subclasses can override it
     * together with showOptionalViews.
     */
    protected void hideOptionalViews() {
        giftButton.setVisibility(View.GONE);
        if (giftRedDot != null) {
            giftRedDot.setVisibility(View.GONE);
        }
        boxCountDownLayout.setVisibility(View.GONE);
        rankListButton.setVisibility(View.GONE);
        distinguishedImage.setVisibility(View.GONE);
        roomTaskView.setUserVisible(false);
        birthView.setVisibleState(false);
    }

    @Override
    protected void onShow() {
        super.onShow();
        NetworkUtil.setImmersive(((Activity)getContext()).getWindow());
        if (null != mediaController) {
            mediaController.setPlayerControlsVisible(true);
        }

        topPanel.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(VISIBLE);
        definitionButton.setVisibility(View.VISIBLE);

        showOptionalViews();
    }

    /**
     * The gift button needs giftEnabled, and the red dot follows the button. The box shows only
     * when the countdown isn't hidden and live playback is not running. mediaPlayerView must be
     * attached before the overlay shows, since isLivePlaying is called on it directly.
     */
    protected void showOptionalViews() {
        if (giftEnabled) {
            giftButton.setVisibility(View.VISIBLE);
        }
        if (giftRedDot != null) {
            if (giftButton != null && giftButton.getVisibility() == View.VISIBLE) {
                giftRedDot.setVisibility(giftRedDotOn ? View.VISIBLE : View.GONE);
            } else {
                giftRedDot.setVisibility(View.GONE);
            }
        }
        rankListButton.setVisibility(View.VISIBLE);
        distinguishedImage.setVisibility(View.VISIBLE);
        roomTaskView.setUserVisible(true);
        birthView.setVisibleState(true);

        if (!countDownHidden) {
            if (mediaPlayerView.isLivePlaying()) {
                boxCountDownLayout.setVisibility(View.GONE);
            } else {

                boxCountDownLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean isOverlayShowing() {
        return topPanel.getVisibility() == VISIBLE;
    }

    @Subscribe
    public void onSuperGiftEvent(SuperGiftEvent event) {
        // Returns early when ViewUtils.isSameObject matches the event against giftWindow.
        if (ViewUtils.isSameObject(event, giftWindow)) {
            return;
        }
        LogUtil2.d("onSuperGiftEvent:" + event.getType());
        PollMsgBean pollMsg = event.getPollMsg();
        if (!ViewUtils.isNull(pollMsg)) {
            // Only type 5 with a non-null poll message queues a gift in the gift window; other
            // types are logged and ignored.
            switch (event.getType()) {
                case 5:
                    giftWindow.showGift(new GiftInfo(pollMsg));
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        super.switchLiveRoomEvent(event);
        resetRoomState();
    }

    /**
     * Clears everything tied to the current room. Setting roomId to 0 makes onGetSubEvent accept
     * the next subscription event from any room. The task tip is made invisible but still flagged
     * as needed, so later tips can show. The hosting BaseLiveActivity, if any, resets too.
     */
    protected void resetRoomState() {
        subscribeBtn.reset();
        onlineCountText.setText(null);
        videoTitle.setText(null);
        roomTaskTipView.setVisibility(INVISIBLE);
        roomTaskTipView.setNeedVisible(true);
        admissionNoticeView.setVisibility(INVISIBLE);
        roomId = 0;
        if (giftWindow != null) {
            giftWindow.clear();
        }

        if (getContext() != null && getContext() instanceof BaseLiveActivity) {
            ((BaseLiveActivity) getContext()).resetRoom();
        }

        if (dragonNotifier != null) {
            dragonNotifier.clear();
        }
    }

    @Override
    protected void onMediaPlayerAttached(LiveMediaPlayer mediaPlayerView) {
        super.onMediaPlayerAttached(mediaPlayerView);
        mediaPlayerView.addListener(new LiveMediaPlayer.PlayerListener() {
            @Override
            public void onStopped() {
                onPlayerStopped();
            }

            @Override
            public void onDefinitionChanged(DefinitionInfo definitionInfo) {
                applyRoomConfig(definitionInfo);
            }
        });
    }

    /**
     * Always switches the bottom panel to its play icon. Playback is stopped explicitly only after
     * a kick-out event set kickedOut.
     */
    private void onPlayerStopped() {
        if (bottomPanel != null) {
            bottomPanel.showPlayIcon();
        }

        //当被踢出时播放器需要停止
        if (kickedOut) {
            if (null != mediaPlayerView.getLivePlayer()) {
                mediaPlayerView.getLivePlayer().stopPlayback();
            }
        }
    }

    /**
     * Needs both the definition button and the popup; if either is missing, the config is dropped.
     */
    private void applyRoomConfig(DefinitionInfo roomConfig) {
        if (definitionButton == null || playerSetPopup == null) {
            return;
        }
        definitionButton.setDefinitionInfo(roomConfig);
        playerSetPopup.bindRoomState(roomConfig);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != playerSetPopup) {
            playerSetPopup.dismissReportWindow();
            playerSetPopup.dismiss();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void adjustVolume() {
        super.adjustVolume();
        if (subscribeBtn != null) {
            subscribeBtn.release();
        }
        if (bottomPanel != null) {
            bottomPanel.releasePopups();
        }
        if (giftWindow != null) {
            giftWindow.release();
        }
        if (playerSetPopup != null) {
            playerSetPopup.close();
        }
        if (roomTaskTipView != null) {
            roomTaskTipView.release3();
            roomTaskTipView.release();
        }
        if (definitionButton != null) {
            definitionButton.release();
        }
        if (roomTaskView != null) {
            roomTaskView.release();
        }
        if (birthView != null) {
            birthView.release();
        }

        LogUtil2.i("LiveMediaPlayerLargeControllerView释放了");
    }

    /**
     * Latest kick state from KickOutRoomEvent, read when the player stops.
     */
    private boolean kickedOut;

    @Subscribe
    public void kickOutRoom(KickOutRoomEvent event) {
        if (event != null) {
            kickedOut = event.isKicked();
        }
    }

    /**
     * The layout must contain every id initViews looks up, because the results are cast and used
     * without null checks.
     */
    protected int getContentLayoutId() {
        return R.layout.live_media_large_pannel;
    }

    /**
     * Created in initViews; the forwarding methods below call it without a null check.
     */
    DragonNotifier dragonNotifier;

    @Override
    public void onGiftDisplayed(GiftInfo giftInfo) {
        dragonNotifier.showGift(giftInfo);
    }

    @Override
    public void onNotificationReceived(NotificationInfo notificationInfo) {
        dragonNotifier.showNotification(notificationInfo);
    }

    public CustomizableBarrageLayout barrageLayout;

    HornAnimView hornAnimView;

    /**
     * Hiding also blocks later countdown events and showOptionalViews from showing the box;
     * unhiding shows the box at once.
     */
    protected void setCountDownHidden(boolean hidden) {
        countDownHidden = hidden;

        if (boxCountDownLayout != null) {
            boxCountDownLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The flag is passed straight to the bottom panel's pure mode.
     */
    protected void setBottomVisible(boolean visible) {
        if (bottomPanel != null) {
            bottomPanel.setPureMode(visible);
        }
    }

    @Override
    public void setHideNotification(boolean isHideNotification) {
        // Passes the hide flag to the notifier for both notification views.
        dragonNotifier.setHidden(isHideNotification);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (null != bottomPanel) {
                bottomPanel.init();
            }
        }
    }

    /**
     * Set once, after the first layout pass; until then onGetLiveRoomInfo and the sticky handlers
     * ignore their input.
     */
    private boolean viewReady = false;


}
