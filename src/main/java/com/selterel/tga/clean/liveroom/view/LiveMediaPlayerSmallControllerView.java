/*
 * Small-window player controls for a live room: the constructor inflates the panel, wires each
 * button to mediaController (doing nothing while it is null) and sends analytics keyed by
 * getReportTag and roomId. Visibility moves between three layouts: hidden (hideOperation), shown
 * (onShow), and a close mode set by setLocked that swaps the right-hand controls for the
 * close-projection text. closeMode remembers that mode so each onShow restores it. Room info,
 * online-count and kick events feed the text and the roomKicked flag, and the attached
 * LiveMediaPlayer reports playback start, definitions and projection state back through listeners.
 * Gifts, notifications and dragon events all go through one NotificationHelper.
 */
package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.livecore.live.dragon.DragonNotificationView;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.event.KickOutRoomEvent;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.event.OnlineCountEvent;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public abstract class LiveMediaPlayerSmallControllerView extends BaseMediaControllerView {
    private ImageView backButton;//返回按钮
    private ImageView projectScreenButton;//投屏按钮
    private ImageView pureButton;
    private LinearLayout rightPanel;
    private DefinitionSetButton definitionButton;//清晰度按钮
    private ImageView reloadButton;//刷新按钮
    /**
     * Set from onPauseStateChanged; while false, setLocked(false) keeps the projection button
     * hidden.
     */
    private boolean projecting;//是否投屏中
    private TextView onlinePersonText;//在线人数
    /**
     * Last value passed to setLocked; onShow re-applies it, so a locked panel stays locked after
     * being hidden and shown again.
     */
    private boolean closeMode;//关闭模式
    NotificationHelper notificationController;
    /**
     * Set by KickOutRoomEvent; while true, each playback start reported by the attached player is
     * stopped at once.
     */
    private boolean roomKicked;//当前直播间是否被踢的标识
    private View topBackground;//半透明背景
    private TextView closeProjectText;//关闭投屏
    /**
     * Taken from the last non-null room info and zero until then; it is used for all analytics
     * calls and is handed to the notification helper.
     */
    private int roomId;

    public LiveMediaPlayerSmallControllerView(Context context) {
        this(context, null);
    }

    public LiveMediaPlayerSmallControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMediaPlayerSmallControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Runs from the constructor before the layout is inflated, so an override cannot find any
        // of this panel's views yet; in a subclass it also runs before that subclass's own field
        // initialisers.
        onViewsReady();
        LayoutInflater.from(context).inflate(R.layout.live_media_small_pannel, this, true);
        backButton = (ImageView) findViewById(R.id.img_back);
        projectScreenButton = (ImageView) findViewById(R.id.iv_project_screen);
        rightPanel = (LinearLayout) findViewById(R.id.right_pannel_small);
        reloadButton = (ImageView) findViewById(R.id.img_reload);
        onlinePersonText = (TextView) findViewById(R.id.tv_online_person);
        topBackground = findViewById(R.id.view_top_bg);
        closeProjectText = (TextView) findViewById(R.id.tv_close_proj);
        // The anonymous subclass keeps the helper's own dragon handling and also forwards each
        // dragon notification to mediaController when one is set.
        notificationController = new NotificationHelper(
                (DragonNotificationView) findViewById(R.id.dragonView),
                (DragonNotificationView) findViewById(R.id.nobilityPayView)) {
            @Override
            public void onDragonNotification(DragonNotification item) {
                super.onDragonNotification(item);
                if (mediaController != null) {
                    mediaController.showDragonNotification(item);
                }
            }
        };

        initClickListeners();
        // This calls getReportTag, which subclasses implement; because the call happens during
        // construction, an implementation must not rely on its own fields.
        initDefinitionButton();
    }

    private void initDefinitionButton() {
        definitionButton = (DefinitionSetButton) findViewById(R.id.ry_defintion_set);
        definitionButton.setPageTag(getReportTag());
        definitionButton.setOnDefinitionSetListener(new DefinitionSetButton.OnDefinitionSetListener() {
            @Override
            public void onDefinitionSet(DefinitionList.Definition item) {
                // The chosen definition is not passed on here; the panel closes and the stream is
                // restarted with the argument true.
                hideOperation();
                if (mediaController != null) {
                    mediaController.restartStream(true);
                }
            }
        });
    }

    /**
     * 供子类重写，在布局加载之前调用
     */
    protected void onViewsReady() {

    }

    @Override
    public void hideOperation() {
        super.hideOperation();
        backButton.setVisibility(GONE);
        rightPanel.setVisibility(GONE);
        definitionButton.setVisibility(GONE);
        reloadButton.setVisibility(GONE);
        onlinePersonText.setVisibility(GONE);
        closeProjectText.setVisibility(GONE);
        projectScreenButton.setVisibility(GONE);
        topBackground.setVisibility(GONE);
        // Also folds the definition list, and asks the controller to dismiss the pure select
        // window with the argument 1, so no popup stays open over a hidden panel.
        if (definitionButton != null) {
            definitionButton.collapseDefinitions();
        }
        if (mediaController != null) {
            mediaController.dismissPureSelectWindow(1);//通知隐藏
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        backButton.setVisibility(VISIBLE);
        onlinePersonText.setVisibility(VISIBLE);
        topBackground.setVisibility(VISIBLE);

        // onShow turns on only the back button, the count and the background; setLocked then
        // decides the remaining controls from the remembered closeMode.
        setLocked(closeMode);
    }

    @Override
    protected boolean isOverlayShowing() {
        // The back button is the marker: onShow makes it visible and hideOperation hides it, so
        // its visibility tells whether the panel is up.
        return backButton.getVisibility() == VISIBLE;
    }

    private void initClickListeners() {
        findViewById(R.id.iv_zoom_s).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mediaController.setScreenMode(0);
                    mediaController.updateScreenMode(0);
                    // Analytics go to the live or the sport reporter depending on the tag; any
                    // other tag sends nothing.
                    if ("live_window_room".equals(getReportTag())) {
                        Analytics.reportLive(roomId, Analytics.EventCode.LIVE_ZOOM);
                    } else if ("sport_window_room".equals(getReportTag())) {
                        Analytics.reportSport(roomId, Analytics.EventCode.SPORT_ZOOM);
                    }
                }
            }
        });
        findViewById(R.id.iv_share_s).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mediaController.openShare();
                }
            }
        });
        pureButton = (ImageView) findViewById(R.id.pure_btn);
        pureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null && pureButton != null) {
                    // Positions the popup from this view's right edge by subtracting half the
                    // button's width (integer division), the button's left offset, the panel's
                    // left offset and 84dp. Example: width 1080, a button 60 wide at left 40,
                    // panel left 600 and dip2px(84) giving 252 yield 1080 - 30 - 40 - 600 - 252 =
                    // 158.
                    float marginRight = getWidth() - pureButton.getWidth() / 2 - pureButton.getLeft() - rightPanel.getLeft() - ScreenUtil.getInstance().dip2px(84.0F);
                    // With height 608 and dip2px(100) giving 300, marginBottom is 308.
                    float marginBottom = getHeight() - ScreenUtil.getInstance().dip2px(100.0F);

                    mediaController.showPureSelectWindow(v, (int) marginBottom, (int) marginRight);

                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mediaController.onBackPressed();
                    if ("live_window_room".equals(getReportTag())) {
                        Analytics.reportLive(roomId, Analytics.EventCode.LIVE_BACK);
                    } else if ("sport_window_room".equals(getReportTag())) {
                        Analytics.reportSport(roomId, Analytics.EventCode.SPORT_BACK);
                    }
                }
            }
        });
        // throttleFirst passes the first click and drops further clicks for three seconds, so a
        // burst of taps opens projection once. PROJECT_SCREEN is reported even without a
        // controller, and always through the live reporter.
        com.jakewharton.rxbinding.view.RxView.clicks(projectScreenButton).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mediaController != null) {
                    mediaController.setProjectionOpen(true);
                }
                Analytics.reportLive(roomId, Analytics.EventCode.PROJECT_SCREEN);
            }
        });

        closeProjectText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mediaController.setProjectionOpen(false);
                }
                // Leaving projection clears close mode, so the normal controls come back.
                setLocked(false);
            }
        });
        // Same throttling as the projection button, but with a one-second window.
        com.jakewharton.rxbinding.view.RxView.clicks(reloadButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mediaController != null) {
                    mediaController.restartStream(true);
                    if ("live_window_room".equals(getReportTag())) {
                        Analytics.reportLive(roomId, Analytics.EventCode.LIVE_RELOAD);
                    } else if ("sport_window_room".equals(getReportTag())) {
                        Analytics.reportSport(roomId, Analytics.EventCode.SPORT_RELOAD);
                    }
                }
            }
        });
        ImageView reportBtn = (ImageView) findViewById(R.id.iv_report);
        // Read once at construction; a later change to the config flag does not show or hide the
        // button.
        reportBtn.setVisibility(ApiConstants.AppConfig.reportEnabled ? VISIBLE : GONE);
        reportBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mediaController.report();
                }
            }
        });
        //消耗点击事件
        topBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setLocked(boolean locked) {
        closeMode = locked;
        if (locked) {
            rightPanel.setVisibility(GONE);
            closeProjectText.setVisibility(VISIBLE);
            reloadButton.setVisibility(GONE);
            projectScreenButton.setVisibility(GONE);
            definitionButton.setVisibility(GONE);
            onlinePersonText.setVisibility(GONE);
        } else {
            rightPanel.setVisibility(VISIBLE);
            reloadButton.setVisibility(VISIBLE);
            closeProjectText.setVisibility(GONE);
            // When unlocked, the projection button appears only while projecting is true.
            projectScreenButton.setVisibility(projecting ? VISIBLE : GONE);
            definitionButton.setVisibility(VISIBLE);
            onlinePersonText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onGetLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        super.onGetLiveRoomInfo(liveRoomInfo);
        if (null != liveRoomInfo) {
            // getBaseRoomInfo is dereferenced without a check, so it must be non-null whenever the
            // room info is.
            roomId = liveRoomInfo.getBaseRoomInfo().getId();
            if (null != notificationController) {
                notificationController.setRoomId(roomId);
            }
        }
        // Called even with null info, because updateOnlineInfo guards that case itself.
        updateOnlineInfo(liveRoomInfo);
        onRoomInfoUpdated();
    }

    private void updateOnlineInfo(LiveRoomInfo liveRoomInfo) {
        if (onlinePersonText != null && reloadButton != null && liveRoomInfo != null && liveRoomInfo.getBroadcast() != null) {
            // The count goes through StringUtil.formatCount here, while onGetOnlineCount writes
            // the event count unformatted into the same string.
            onlinePersonText.setText(String.format(getResources().getString(R.string.online_person), StringUtil.formatCount(liveRoomInfo.getOnlineCount())));
            reloadButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onMediaPlayerAttached(final LiveMediaPlayer mediaPlayer) {
        super.onMediaPlayerAttached(mediaPlayer);
        //播放器事件：重试与清晰度
        mediaPlayer.addOnPlayerListener(new LiveMediaPlayer.OnPlayerListener() {
            @Override
            public void onPlayStart() {
                // While the kicked flag is set, each new playback is stopped as soon as it starts.
                if (roomKicked && mediaPlayer.getLivePlayer() != null) {
                    mediaPlayer.getLivePlayer().stopPlay();
                }
            }

            @Override
            public void onDefinitionInfo(DefinitionInfo definitionBean) {
                // The button keeps whatever definitions the player reported last.
                definitionButton.setDefinitionInfo(definitionBean);
            }
        });

        mediaPlayer.addOnVideoStateListener(new LiveMediaPlayer.OnVideoStateListener() {
            @Override
            public void onPauseStateChanged(boolean projecting) {
                // The callback argument is stored as the projection flag. The button is shown at
                // once only if the panel is up; otherwise setLocked(false) shows it on a later
                // onShow.
                LiveMediaPlayerSmallControllerView.this.projecting = projecting;
                //进行UI处理
                if (LiveMediaPlayerSmallControllerView.this.projecting) {
                    if (isOverlayShowing()) {
                        LiveMediaPlayerSmallControllerView.this.projectScreenButton.setVisibility(VISIBLE);
                    }
                } else {
                    LiveMediaPlayerSmallControllerView.this.projectScreenButton.setVisibility(GONE);
                }
            }

            @Override
            public void onPauseRequest(boolean lock) {
                // Close mode is entered only when lock is true and the panel is visible; while the
                // panel is hidden the request is ignored and closeMode stays unchanged.
                if (lock && isOverlayShowing()) {
                    //设置为关闭模式
                    LiveMediaPlayerSmallControllerView.this.setLocked(true);
                }
            }
        });
    }


    @Override
    public void setControlsState(boolean mute, boolean lock) {
        // Either flag being true picks btn_liwu_texiao_guan; both false pick btn_liwu_texiao_kai.
        pureButton.setImageResource(mute || lock ? R.drawable.btn_liwu_texiao_guan : R.drawable.btn_liwu_texiao_kai);
    }


    @Subscribe
    public void onGetOnlineCount(OnlineCountEvent event) {
        if (event != null) {
            // Null events are skipped, and the count is inserted without formatting.
            onlinePersonText.setText(String.format(getResources().getString(R.string.online_person), event.getCount()));
        }
    }

    @Subscribe
    public void kickOutRoom(KickOutRoomEvent event) {//被踢出当前直播间
        // The flag follows the latest event, so a later event with isKicked false lets playback
        // start again.
        roomKicked = event.isKicked();
    }


    /**
     * 释放资源
     */
    @Override
    public void adjustVolume() {
        super.adjustVolume();
        LogUtil2.info("LiveMediaPlayerSmallControllerView\u91ca\u653e\u4e86");
        // Releases the definition button after the base class has run its own version.
        if (definitionButton != null) {
            definitionButton.release();
        }
    }

    @Override
    public void onGiftDisplayed(GiftInfo giftInfo) {
        // Gifts, notifications and the hide flag all go to the one helper created in initViews,
        // which the constructors always run first.
        notificationController.showGift(giftInfo);
    }

    @Override
    public void onNotificationReceived(NotificationInfo item) {
        notificationController.showNotification(item);
    }

    /**
     * 隐藏通知
     *
     * @param hide 是否要隐藏
     */
    @Override
    public void setHideNotification(boolean hide) {
        notificationController.setHideNotification(hide);
    }

    /**
     * Selects the analytics branch (live_window_room or sport_window_room) and sets the definition
     * button's page tag; it is first called from the constructor.
     */
    protected abstract String getReportTag();
}
