package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livecore.linkmic.LinkMicImageView;
import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.livecore.live.chatinput.ChatSendDialog;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.tga.clean.event.ActivityCenterEvent;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.liveroom.popwin.HotPopupWindow;
import com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;
import com.selterel.tga.clean.sportsroom.morerooms.MoreRoomsDialogFragment;
import com.selterel.tga.clean.view.pointview.PointImLayout;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.event.RedPointEvent;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Bottom control bar for the full-screen live room. roomType picks the analytics family: only
 * "live_full_room" and "sport_full_room" report anything, and any other value (or null before
 * setRoomInfo) reports nothing.
 */
public class LiveMediaPlayerLargeBottomView extends BaseFrameLayout {

    private LiveMediaController mediaController;

    private LiveRoomListPopupWindow roomListPopup;
    private LiveMediaPlayer playerView;
    private HotPopupWindow hotPopup;

    @BindView(R.id.img_reload)
    ImageView imgReload;
    @BindView(R.id.iv_start_f)
    ImageView imgStartBtn;
    @BindView(R.id.img_hot_word)
    ImageView imgHotWord;
    @BindView(R.id.img_chat)
    ImageView imgChat;

    @BindView(R.id.img_room_list)
    ImageView imgRoomList;
    @BindView(R.id.img_barrage)
    ImageView imgBarrage;
    @BindView(R.id.img_Im)
    PointImLayout pointImLayout;

    @BindView(R.id.img_activity_center)
    ImageView activityImage;

    @BindView(R.id.activity_new)
    ImageView activityNew;

    @BindView(R.id.im_task)
    ImageView imTask;

    @BindView(R.id.iv_new_user_task)
    ImageView ivNewUserTask;

    @BindView(R.id.iv_user_task_red_point)
    ImageView ivUserTaskRedPoint;


    private int roomId;
    private String roomTag;
    private String roomType;

    /**
     * Starts true, and the barrage icon is not updated until the first click.
     */
    private boolean barrageEnabled = true;//默认开启

    //静默模式
    @BindView(R.id.pure_btn)
    ImageView pureBtn;
    /**
     * Mirrors the "user_task_new" preference; once false it never becomes true again in this
     * class.
     */
    private boolean newUserTaskPending;
    private boolean hasFinishedTask;

    @BindView(R.id.iv_userinteract)
    ImageView imgUserInteract;


    public interface BottomCallback {
        void onClosePanel();

        void onBarrageToggled(boolean barrageEnabled);

        void onHotWordDismiss();

        void onTaskClick();
    }

    private LiveMediaPlayerLargeBottomView.BottomCallback bottomCallback;

    public void setBottomCallback(LiveMediaPlayerLargeBottomView.BottomCallback bottomCallback) {
        this.bottomCallback = bottomCallback;
    }

    public LiveMediaPlayerLargeBottomView(Context context) {
        super(context);
    }

    public LiveMediaPlayerLargeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMediaPlayerLargeBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_full_bottom_layout;
    }

    /**
     * Popups are built before the button setup, because the hot-word and room-list clicks read
     * hotPopup and roomListPopup.
     */
    @Override
    protected void initData() {
        super.initData();
        initPopups();
        setupReloadButton();
        setupStartButton();
        setupBarrageButton();
        setupHotWordButton();
        setupRoomListButton();
        setupChatButton();
        setupImButton();
        setupActivityCenter();
        setupUserTask();
        ChatInputEvent.Companion.observe(getContext(), new DataCallback() {
            @Override
            public void run(Object data) {
                this.onChatInput((ChatInputEvent) data);
            }

            public void onChatInput(ChatInputEvent event) {
                if (event.getType() == ChatInputEvent.Companion.getHotWordType()) {
                    // Delayed 50 ms so the popup opens after the current event has finished, not
                    // inside the callback.
                    LiveMediaPlayerLargeBottomView.this.imgHotWord.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveMediaPlayerLargeBottomView.this.showHotWordPopup(LiveMediaPlayerLargeBottomView.this.imgHotWord);
                        }
                    }, 50L);
                }

            }
        });
        //默认隐藏引导
        if (imgUserInteract != null && imgUserInteract instanceof LinkMicImageView) {
            ((LinkMicImageView) imgUserInteract).setShowGuide(false);
        }
    }

    private void setupReloadButton() {
        // throttleFirst accepts a tap and then ignores taps for one second; taps at 0, 0.4 and 1.2
        // s handle only 0 and 1.2.
        RxView.clicks(imgReload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The literal is on the left so a null roomType matches neither branch.
                        if("live_full_room".equals(roomType)){
                            Analytics.reportLiveRoom(roomId, Analytics.EventCode.LIVE_RELOAD);
                        }else if("sport_full_room".equals(roomType)){
                            Analytics.reportSportRoom(roomId, Analytics.EventCode.SPORTS_RELOAD);
                        }
                        if(mediaController!=null){
                            mediaController.restartStream(true);
                        }
                    }
                });
    }

    private void setupStartButton() {
        imgStartBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    String state = "";
                    // getPlayer() is called without a check, so the controller must have a player.
                    // Only states 2 and 3 change the icon; any other state leaves it as it is and
                    // reports "text:" with an empty value.
                    int curPlayState = mediaController.getPrimaryPlayer().getState();
                    switch (curPlayState) {
                        case 2:
                            state = "play";
                            imgStartBtn.setImageDrawable(
                                    getResources().getDrawable(R.drawable.btn_zhibo_heng_zhanting_normal));
                            break;
                        case 3:
                            state = "pause";
                            imgStartBtn.setImageDrawable(
                                    getResources().getDrawable(R.drawable.btn_zhibo_heng_bofang_normal));
                            break;
                    }

                    if("live_full_room".equals(roomType)){
                        Analytics.reportLiveRoom(roomId, Analytics.EventCode.LIVE_PLAY_PAUSE, "text:" + state);
                    }else if("sport_full_room".equals(roomType)){
                        Analytics.reportSportRoom(roomId, Analytics.EventCode.SPORTS_PLAY_PAUSE, "text:" + state);
                    }
                }

            }
        });
    }

    private void setupBarrageButton() {
        imgBarrage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The panel is closed before the toggle, so the callbacks see the close first and
                // then onBarrageToggled.
                if (bottomCallback != null) {
                    bottomCallback.onClosePanel();
                }

                if (barrageEnabled) {
                    barrageEnabled = false;
                    imgBarrage.setImageDrawable(
                            getResources().getDrawable(R.drawable.btn_zhibo_youxi_danmu_hover));

                    if("live_full_room".equals(roomType)){
                        Analytics.reportLiveRoom(roomId, Analytics.EventCode.LIVE_BARRAGE, "text:open,roomid:"
                                + roomId);
                    }else if("sport_full_room".equals(roomType)){
                        Analytics.reportSportRoom(roomId, Analytics.EventCode.SPORTS_BARRAGE, "text:open,roomid:"
                                + roomId);
                    }

                } else {
                    barrageEnabled = true;
                    imgBarrage.setImageDrawable(
                            getResources().getDrawable(R.drawable.btn_zhibo_youxi_danmu_normal));

                    if("live_full_room".equals(roomType)){
                        Analytics.reportLiveRoom(roomId, Analytics.EventCode.LIVE_BARRAGE, "text:close,roomid:"
                                + roomId);
                    }else if("sport_full_room".equals(roomType)){
                        Analytics.reportSportRoom(roomId, Analytics.EventCode.SPORTS_BARRAGE, "text:close,roomid:"
                                + roomId);
                    }
                }
                // The new value goes both to the callback and to the controller; each receiver is
                // skipped if unset.
                if (bottomCallback != null) {
                    bottomCallback.onBarrageToggled(barrageEnabled);
                }
                if (mediaController != null) {
                    mediaController.setBarrageEnabled(barrageEnabled);
                }

            }
        });
    }

    private void setupHotWordButton() {
        imgHotWord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotWordPopup(v);
            }
        });
    }

    private void showHotWordPopup(View relativeView) {
        if("live_full_room".equals(roomType)){
            Analytics.reportLiveRoom(roomId, Analytics.EventCode.LIVE_HOT_WORD);
        }else if("sport_full_room".equals(roomType)){
            Analytics.reportSportRoom(roomId, Analytics.EventCode.SPORTS_HOT_WORD);
        }
        // playerView is dereferenced here without a null check, so setLiveMediaPlayerView must
        // have run before any click. The popup opens only while the controller status is 0.
        if (hotPopup != null && playerView.getLiveMediaController().getScreenMode() == 0) {
            imgHotWord.setImageDrawable(
                    getResources().getDrawable(R.drawable.btn_zhibo_youxi_reci_hover));
            hotPopup.setListener(mediaController);
            hotPopup.showAt(relativeView.getRootView(), relativeView.getHeight());
        }
    }

    private void initPopups() {

        hotPopup = new HotPopupWindow(getContext());
        hotPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The icon reset sits inside this check, so with no callback set the hot-word icon
                // keeps its hover image after dismiss.
                if (bottomCallback != null) {
                    bottomCallback.onHotWordDismiss();
                    imgHotWord.setImageDrawable(
                            getResources().getDrawable(R.drawable.btn_zhibo_youxi_reci_normal));
                }

            }
        });

        roomListPopup = new LiveRoomListPopupWindow(getContext());
        roomListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (imgRoomList != null) {
                    imgRoomList.setImageDrawable(
                            getResources().getDrawable(R.drawable.btn_zhibo_youxi_xiangguan_normal));
                }
            }
        });
    }

    private void setupRoomListButton() {
        imgRoomList.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sports room opens a dialog fragment and does not close the panel; other
                // rooms close the panel and open the popup 500 ms later.
                if("sport_full_room".equals(roomType)){
                    showMoreRoomsDialog();
                }else{
                    if (bottomCallback != null) {
                        bottomCallback.onClosePanel();
                    }

                    getRootView().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if(roomListPopup!=null){
                                // The status is read when the delayed task runs, not at click
                                // time, so a change within the 500 ms cancels the popup.
                                if (playerView.getLiveMediaController().getScreenMode() == 0) {
                                    roomListPopup.setListener(mediaController);
                                    roomListPopup.setTabKey(roomTag);
                                    roomListPopup.setExcludedRoomId(roomId);
                                    roomListPopup.setSource(roomType);
                                    roomListPopup.onContentViewBound(v.getRootView());
                                    imgRoomList.setImageDrawable(
                                            getResources().getDrawable(R.drawable.btn_zhibo_youxi_xiangguan_hover));
                                }
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    private void showMoreRoomsDialog(){
        // The dialog is shown only from a FragmentActivity; any other context makes the click do
        // nothing.
        if(getContext()!=null && getContext() instanceof FragmentActivity){
            FragmentActivity activity = (FragmentActivity) getContext();
            MoreRoomsDialogFragment moreRoomsDialogFragment = new MoreRoomsDialogFragment(roomId);
            moreRoomsDialogFragment.setRoomListView(mediaController);
            moreRoomsDialogFragment.show(activity.getSupportFragmentManager(),MoreRoomsDialogFragment.class.getSimpleName());
        }
    }

    private void setupChatButton() {
        imgChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that Utils.isFastClick reports as fast are dropped, so rapid taps open at
                // most one dialog.
                if (!Utils.isFastClick()) {
                    showChatInput(null);
                }
            }
        });
    }

    public void showChatInput(String s) {
        // The cast throws ClassCastException unless the context is a FragmentActivity; the null
        // check does not guard against that.
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity != null) {
            ChatSendDialog.Companion.newInstance(0, s, true, false)
                    .show(activity.getSupportFragmentManager(), "");
        }
    }

    private void setupImButton() {
        pointImLayout.setSelfRelease(true);
        pointImLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //私信入口(单击)
                LogUtil2.debug("点击私信");
                EventBus.getDefault().post(new ChatSenderEvent());
            }
        });
    }

    private void setupActivityCenter() {
        // The default is true, so the "new" badge shows until the activity center is first opened,
        // which stores false.
        boolean b=PreferenceHelper.getBoolean(getContext(),"live_activity_new", true);
        if (b)
            activityNew.setVisibility(VISIBLE);
        else
            activityNew.setVisibility(GONE);
        activityImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计-直播间=>活动
                Analytics.reportActivityCenter("" + roomId);

                // 打开活动中心
                QtActivityCenterDialog.getInstance().setGameId2(StringUtil.toInteger(roomTag, 0)).setRoomId2(roomId).build().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "dialog");
                PreferenceHelper.putBoolean(getContext(), "live_activity_new", false);
                // 页面关闭
                if (null != bottomCallback) {
                    bottomCallback.onClosePanel();
                }
                // 当前直播间的活动中心活动指示隐藏
                EventBus.getDefault().post(new ActivityCenterEvent(true));
            }
        });
    }

    private void setupUserTask() {
        newUserTaskPending = PreferenceHelper.getBoolean(getContext(), "user_task_new", true);
        if (newUserTaskPending) {
            ivNewUserTask.setVisibility(VISIBLE);
        } else {
            ivNewUserTask.setVisibility(GONE);
        }
        imTask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared only for a logged-in user; otherwise the badge stays and the
                // next click tries again.
                if (newUserTaskPending && LoginHelper.isLogin()) {
                    PreferenceHelper.putBoolean(getContext(), "user_task_new", false);
                    newUserTaskPending = false;
                    if (ivNewUserTask.getVisibility() == VISIBLE) {
                        ivNewUserTask.setVisibility(GONE);
                    }
                }

                // 页面关闭
                if (null != bottomCallback) {
                    bottomCallback.onClosePanel();
                }
                if (null != bottomCallback) {
                    bottomCallback.onTaskClick();
                }
            }
        });
    }

    /**
     * This re-reads the preference only while still pending. Once the flag is false it stays
     * false, and the red point is refreshed from the task list instead.
     */
    public void init() {
        // 新任务状态更新
        if (newUserTaskPending) {
            newUserTaskPending = PreferenceHelper.getBoolean(getContext(), "user_task_new", true);
        }
        // 新任务状态显示
        if (newUserTaskPending) {
            if (ivNewUserTask.getVisibility() == GONE) {
                ivNewUserTask.setVisibility(VISIBLE);
            }
        } else {
            if (ivNewUserTask.getVisibility() == VISIBLE) {
                ivNewUserTask.setVisibility(GONE);
            }
            // 刷新红点
            setRedPoint(null);
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility. A pending new-user badge
     * takes priority: while it is pending, the red point is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedPoint(RedPointEvent redPointEvent) {
        hasFinishedTask = UserTaskDataList.getInstance().isHaveFinishedTask();

        if (!newUserTaskPending) {
            if (hasFinishedTask) {
                if (ivUserTaskRedPoint.getVisibility() == GONE) {
                    ivUserTaskRedPoint.setVisibility(VISIBLE);
                }
            } else {
                if (ivUserTaskRedPoint.getVisibility() == VISIBLE) {
                    ivUserTaskRedPoint.setVisibility(GONE);
                }
            }
        }

    }

    public void setLiveMediaController(LiveMediaController liveMediaController) {
        this.mediaController =  liveMediaController;
    }

    public void showPlayIcon() {

        imgStartBtn.setImageDrawable(getResources().getDrawable(R.drawable.btn_zhibo_heng_zhanting_normal));
    }


    /**
     * The guide bubble and both popups are dismissed before the super call, so none stays showing
     * against a view that is leaving the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // 引导气泡优先消失
        if (imgUserInteract != null && imgUserInteract instanceof LinkMicImageView) {
            ((LinkMicImageView) imgUserInteract).dismissPopWindow();
        }
        if (hotPopup != null) {
            hotPopup.dismiss();
        }
        if (roomListPopup != null) {
            roomListPopup.dismiss();
        }

        super.onDetachedFromWindow();
    }

    /**
     * close() is used here, while onDetachedFromWindow only calls dismiss(). Each call is skipped
     * once its field is null.
     */
    public void releasePopups() {
        release();

        if (hotPopup != null) {
            hotPopup.close();
        }
        if (roomListPopup != null) {
            roomListPopup.close();
        }
        if (pointImLayout != null) {
            pointImLayout.release();
        }
    }

    /**
     * A null argument is ignored and the previous player is kept. Otherwise mediaController is
     * overwritten, so whichever of this and setLiveMediaController runs last wins.
     */
    public void setLiveMediaPlayerView(LiveMediaPlayer liveMediaPlayerView) {
        if (null != liveMediaPlayerView) {
            this.playerView = liveMediaPlayerView;
            mediaController = playerView.getLiveMediaController();
        }
    }

    /**
     * INVISIBLE keeps the bar's space in the layout.
     */
    public void hidePanel() {
        this.setVisibility(View.INVISIBLE);
        if (hotPopup != null && hotPopup.isShowing()) {
            hotPopup.dismiss();
        }
        if (imgUserInteract != null && imgUserInteract instanceof LinkMicImageView) {
            ((LinkMicImageView) imgUserInteract).dismissPopWindow();
        }

    }


    public void setPureMode(boolean pureMode) {
        // Both fields become null after unbind, so a late call returns without doing anything.
        if (imgRoomList == null || pureBtn == null) {
            return;
        }
        imgRoomList.setVisibility(pureMode ? View.GONE : View.VISIBLE);
        if (pureMode) {
            // The cast requires imgBarrage to sit in a RelativeLayout; otherwise the exception is
            // logged and the layout stays unchanged. Leaving pure mode shows the room list again
            // but does not move the barrage button back.
            try {
                RelativeLayout.LayoutParams paramsBarrage = (RelativeLayout.LayoutParams) imgBarrage.getLayoutParams();
                paramsBarrage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                paramsBarrage.rightMargin = ScreenUtil.dip2px(getContext(), 10);
                imgBarrage.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRoomInfo(int roomId, String roomTag, String roomType) {
        this.roomId = roomId;
        this.roomTag = roomTag;
        this.roomType = roomType;
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread; the post in this class comes
     * from a click on the main thread.
     */
    @Subscribe
    public void hideNewImage(ActivityCenterEvent activityCenterEvent) {
        if (null != activityNew && null != activityCenterEvent)
            if (activityCenterEvent.isVisible())
                activityNew.setVisibility(GONE);

    }
}
