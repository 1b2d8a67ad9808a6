/*
 * Runs the screen-capture live broadcast screen. It starts with a start fragment, asks the system
 * for media-projection permission, gives the result to the presenter so pushing can begin, and
 * swaps in an end-of-live fragment when the push ends. It binds CaptureService and hands the
 * CaptureController binder to the presenter. Once capture has started it registers itself as the
 * CaptureCallback, so push status, rewards, animations, poll messages and link-mic events flow
 * back here. State shared with the floating windows from CaptureWindowManager lives in the
 * CapturePushState singleton: room id, projection result, the camera, barrage and privacy flags,
 * and whether capture is running. EventBus subscribers carry events from dialogs and other
 * screens.
 */
package com.selterel.tga.clean.capturepush;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedata.repository.cache.ServerTimeCache;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.InteractMsgBean;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.entity.clean.task.RewardWithIndexBean;
import com.selterel.basedomain.event.BirthProgressEvent;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.comvideo.view.danmaku.model.DanmakuItem;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livecore.animload.entity.AnimationLoadEntity;
import com.selterel.livecore.gift.GiftConstants;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.cutom.LandscapeCaptureBithdayDialog;
import com.selterel.livecore.gift.cutom.PortraitCaptureBithdayDialog;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.java.ClickThrottle;
import com.selterel.tga.R;
import com.selterel.tga.barrage.birthday.BirthdayDanmakuManager;
import com.selterel.tga.barrage.birthday.listener.DanmakuPlayListener;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.capturepush.pushfunction.LiveFunctionItem;
import com.selterel.tga.clean.capturepush.pushfunction.LiveFunctionView;
import com.selterel.tga.clean.capturepush.service.CaptureController;
import com.selterel.tga.clean.capturepush.service.CaptureService;
import com.selterel.tga.clean.capturepush.service.PushService;
import com.selterel.tga.clean.capturepush.start.LuPingStartFragment;
import com.selterel.tga.clean.capturepush.start.StartFragmentFactory;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.tga.clean.event.ActivityCenterEvent;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.event.FaceToFaceEvent;
import com.selterel.tga.clean.event.ImUnreadEvent;
import com.selterel.tga.clean.event.InteractCountChangeEvent;
import com.selterel.tga.clean.event.LiveStateEvent;
import com.selterel.tga.clean.event.MessageDialogEvent;
import com.selterel.tga.clean.event.RewardResultEvent;
import com.selterel.tga.clean.event.facetoface.CloseLinkEvent;
import com.selterel.tga.clean.event.facetoface.CreateLinkChannelEvent;
import com.selterel.tga.clean.event.facetoface.GetUserLeaveEvent;
import com.selterel.tga.clean.event.facetoface.StartNewLinkEvent;
import com.selterel.tga.clean.helper.RewardDialogHelper;
import com.selterel.tga.clean.interaction.InteractDialog;
import com.selterel.tga.clean.interaction.InteractionHelper;
import com.selterel.tga.clean.interaction.QtInteractDialog;
import com.selterel.tga.clean.interaction.facetoface.ErrorDialogFragment;
import com.selterel.tga.clean.interaction.facetoface.TouchablePreviewView;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.view.birth.BirthClickEvent;
import com.selterel.tga.clean.view.birth.BirthView;
import com.selterel.tga.clean.view.lwfview.LwfAnimPlayListener;
import com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout;
import com.selterel.tga.clean.view.roomtast.RoomTaskView;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.ActivityUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Callback methods that may arrive off the main thread (setUploadRate, onLinkUserLeft,
 * onPushCallback) hand their work to runOnUiThread before touching views. The EventBus subscribers
 * that touch views declare ThreadMode.MAIN.
 */
public class CapturePushActivity extends MvpActivity implements CaptureCallback {
    public static final String TAG = CapturePushActivity.class.getSimpleName();
    /**
     * Injected at startup and replaced later by setRoomInfo, which also refreshes the room task
     * view, the birthday view and the floating window.
     */
    @Inject LivingRoomInfo livingRoomInfo;
    @Inject RewardDialogHelper rewardDialogHelper;
    @Inject ShareParamsMapper shareParamsMapper;
    /**
     * Its view is added to the root layout in afterCreate and released in onDestroy. onAnimEvent
     * drives its controller.
     */
    @Inject BirthdayDanmakuManager birthdayDanmakuView;
    @Inject CapturePushPresenter presenter;
    @Inject UserCardManager userCardHelper;
    @Inject ScreenUtil screenUtil;
    @BindView(R.id.groupLwfLayout) LwfGroupLayout mGroupLwfLayout;
    @BindView(R.id.chronometer) Chronometer mChronometer;
    @BindView(R.id.tv_upload_rate) TextView tvUploadRate;
    @BindView(R.id.img_close) ImageView closeImg;
    @BindView(R.id.iv_live_function) ImageView ivLiveFunction;
    @BindView(R.id.iv_Im) ImageView ivIm;
    @BindView(R.id.iv_privacy_mode) ImageView ivPrivacyMode;
    @BindView(R.id.bg_capture) SimpleDraweeView mCaptureBg;
    @BindView(R.id.lfv) LiveFunctionView lfv;
    @BindView(R.id.iv_activity) ImageView imActivity;
    @BindView(R.id.activity_new) ImageView activityNew;
    @BindView(R.id.img_room_task) RoomTaskView roomTaskView;
    @BindView(R.id.birthday_view)
    BirthView birthView;
    @BindView(R.id.tv_interact_num)
    TextView tvInteractNum;
    @BindView(R.id.iv_interact)
    ImageView ivInteract;
    /**
     * Loaded from the preference "is_first_click_im", which defaults to true. showPrivacyTip
     * clears it, so the privacy tip is shown only once per install.
     */
    private boolean isFirstClickIm;
    /**
     * Set by imUnreadMessage and read again by showLiveViews, so an unread state that arrives
     * before capture starts still shows the IM icon when the live views appear.
     */
    private boolean hasUnreadIm;
    private ShareHelper shareHelper;
    /**
     * One instance serves both the exit dialog's confirm button and the birthday click handler.
     * The 500 ms window therefore spans both actions.
     */
    private ClickThrottle clickThrottle;
    private PortraitCaptureBithdayDialog portraitBirthdayDialog;
    private LandscapeCaptureBithdayDialog landscapeBirthdayDialog;
    /**
     * Assigned only on API 21 and above. startScreenCapture uses it only on its API 21+ branch.
     */
    private MediaProjectionManager mediaProjectionManager = null;
    /**
     * Becomes true in startScreenCapture. Together with the null check on captureController, it
     * makes callback registration happen whichever of binding and capture start comes first. It
     * also gates the IM icon update in imUnreadMessage.
     */
    private boolean isCaptureStarted = false;
    /**
     * Set by exitCapture and showLivingEnd and cleared in initData. Once set, showNextReward stops
     * opening reward dialogs and showLinkDisconnected stays silent.
     */
    boolean isExiting = false;
    /**
     * Rewards waiting for a dialog. addReward fills it, and showNextReward drains it only while
     * the activity is visible.
     */
    private List<RewardWithIndexBean> pendingRewards = new ArrayList<>();
    private TouchablePreviewView touchablePreviewView;
    private ErrorDialogFragment errorDialog;
    /**
     * linkUsername comes from the latest StartNewLinkEvent and names the peer in the disconnect
     * dialog. channelName comes from FaceToFaceEvent and is passed to leaveChannel when the link
     * is reset.
     */
    private String linkUsername, channelName;
    /**
     * Copied from livingRoomInfo in startScreenCapture and 0 before that. The interact dialog and
     * InteractionHelper.resetLink use it.
     */
    private int roomId;
    /**
     * Set by setPreviewView. A value of 0 is the only mode in which onLinkCancelled resets the
     * room link and the channel timeout ends the link.
     */
    private int previewMode;
    /**
     * True from the moment initPreview builds the preview window until resetLinkState tears the
     * link down. It also selects the exit-dialog message and decides whether startNewLink creates
     * the link directly.
     */
    private boolean isLinkActive;
    /**
     * The pending link-timeout timer from onGetChannelInfo. A new channel replaces it, and
     * onDestroy cancels it.
     */
    private Subscription timeoutSubscription;
    /**
     * Badge count of interact invites. sendInteractInvite adds one per invite and
     * updateInteractNum subtracts what was read. The text is capped at "99+".
     */
    private int interactNum;
    /**
     * Last birthday stage and cake count shown. Both start at 0, and setBirthdayData advances
     * them. preStep also seeds a newly opened birthday dialog.
     */
    public int preStage=0;
    public int preStep=0;
    /** The capture service's binder (null until it is bound). */
    private CaptureController captureController;
    /**
     * Bound in initData and unbound in onDestroy. It keeps captureController and the presenter's
     * push service in step with the binding.
     */
    private final ServiceConnection captureConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type is ignored, and the presenter is then left without a push
            // service.
            if (service instanceof CaptureController) {
                captureController = (CaptureController) service;
                presenter.setPushService(captureController);
                // If startScreenCapture ran before the binding completed, registration happens
                // here. Otherwise startScreenCapture registers itself once the controller is
                // present.
                if (isCaptureStarted) {
                    captureController.registerCallback(CapturePushActivity.this);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The presenter is told the service is gone. Privacy toggles check the presenter's
            // push service for null and then do nothing.
            captureController = null;
            presenter.setPushService(null);
        }
    };

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public CapturePushPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        QtCapturePushActivity.bindRoomInfo(this);
        // Fills every @Inject field. The presenter, room info and helpers used elsewhere are null
        // until this runs.
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_capture_push);
        // Keeps the display awake for the whole capture session, which can run for a long time
        // without touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTranslucentStatus();
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older systems skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Cleared so that rewards and disconnect dialogs work again when the activity is created
        // afresh. Then the room id is read from the "mRoomId" extra, defaulting to 0, into the
        // shared state.
        isExiting = false;
        CapturePushState.getInstance().setRoomId(getIntent().getIntExtra("mRoomId", 0));
        showStartFragment();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.setRoomInfo(livingRoomInfo != null ? livingRoomInfo.getRoomId() : 0);
        }
        isFirstClickIm = PreferenceHelper.getBoolean(activity, "is_first_click_im", true);
        clickThrottle = new ClickThrottle();
        // BIND_AUTO_CREATE starts CaptureService if it is not running. The connection delivers the
        // controller asynchronously, so captureController can still be null during the first
        // calls.
        bindService(new Intent(this, CaptureService.class), captureConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Each function item ignores its boolean argument and works from the flags in
        // CapturePushState. Utils.isFastClick drops rapid repeat taps.
        lfv.setOnFunctionItemClickListener(new LiveFunctionView.FunctionListener() {
            @Override
            public void setCameraEnabled(boolean isCameraOn) {
                if (!Utils.isFastClick()) {
                    CapturePushState instance = CapturePushState.getInstance();
                    // Acts on the flag before it flips. When isCameraOn is true, the camera window
                    // is shown and the flag becomes false. Otherwise the window is hidden and the
                    // flag becomes true. onEventMainThread state 3 mirrors this by marking the
                    // item selected as the inverse of the flag.
                    if (instance.isCameraOn()) {
                        CaptureWindowManager.showWindow(getApplicationContext(), null);
                    } else {
                        CaptureWindowManager.hideWindow(getApplicationContext());
                    }
                    instance.setCameraOn(!instance.isCameraOn());
                }
            }

            @Override
            public void setMicEnabled(boolean isMicOn) {
            }

            @Override
            public void setBeautyEnabled(boolean isBeautyOn) {
            }

            @Override
            public void setFontEnabled(boolean isFontOn) {
            }

            @Override
            public void setPrivateMessageEnabled(boolean isMessageOn) {
                if (!Utils.isFastClick()) {
                    // Hides the function panel first. On the first tap it shows the privacy tip,
                    // whose positive button posts ChatSenderEvent. Later taps post the event
                    // directly.
                    if (lfv != null) {
                        lfv.toggleVisibility();
                    }
                    if (isFirstClickIm) {
                        showPrivacyTip();
                    } else {
                        EventBus.getDefault().post(new ChatSenderEvent());
                    }
                }

            }

            @Override
            public void setFloatBarrageEnabled(boolean isBarrageOn) {
                if (!Utils.isFastClick()) {
                    CapturePushState instance = CapturePushState.getInstance();
                    // When the barrage flag is on, the barrage window is hidden and removed.
                    // Otherwise a message window is created at 0, 0. The flag is then inverted.
                    if (instance.isMessageOn()) {
                        CaptureWindowManager.hideBarrageWindow(getApplicationContext());
                        CaptureWindowManager.removeBarrageWindow(getApplicationContext());
                    } else {
                        CaptureWindowManager.createMessageWindow(getApplicationContext(), 0, 0);
                    }
                    instance.setMessageOn(!instance.isMessageOn());
                }
            }

            @Override
            public void setShareEnabled(boolean isShareOn) {
                // Hides the panel before opening the share sheet so the two do not overlap.
                lfv.toggleVisibility();
                showShareDialog();
            }
        });

        mGroupLwfLayout.setAnimPlayListener(new LwfAnimPlayListener() {
            @Override
            public void onFireBoxCountdown(int progress, int total) {

            }

            @Override
            public void onRewardOpened(RewardWithIndexBean rewardWithIndex, String type) {
                // A null reward bean becomes a null reward list. The third argument is true only
                // for the "cake_now" type.
                rewardDialogHelper.showReward(getSupportFragmentManager(), rewardWithIndex == null ? null : rewardWithIndex.getRewards(), "cake_now".equals(type));
                LogUtil2.info("openBoxRequest---code:" + (rewardWithIndex == null ? "null" : rewardWithIndex.getCode()) + " ---rewards:" + (rewardWithIndex == null ? "null" : rewardWithIndex.getRewards()));
            }

            @Override
            public void onAnimEvent(String color, int key) {
                if (birthdayDanmakuView != null) {
                    // The color string is parsed as a decimal int, so a non-numeric value throws
                    // NumberFormatException here.
                    birthdayDanmakuView.getDanmakuController().playAt(Integer.parseInt(color), key);
                }
            }
        });

        RelativeLayout rl_base_root = (RelativeLayout) findViewById(R.id.rl_base_root);
        // The danmaku overlay spans the full width and the full screen height, centred vertically
        // in the root layout, so it covers the capture preview.
        int height = ScreenUtil.getHeight(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        View danamakuView = birthdayDanmakuView.createView(CapturePushActivity.this);
        rl_base_root.addView(danamakuView, lp);
        birthdayDanmakuView.setPlayListener(new DanmakuPlayListener() {
            @Override
            public void onDanmakuStart(DanmakuItem danmaku) {

            }

            @Override
            public void onPlayFinished() {
                LogUtil2.info("birthdayDanmakuView ----------- play finished");
                // When the birthday danmaku finishes, both LWF animations are stopped so the
                // visuals end together.
                if (mGroupLwfLayout != null) {
                    mGroupLwfLayout.stopBothAnimations();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveStateEvent event) {
        if (!ViewUtils.isEmpty(event)) {
            int state = event.getState();
            if (state == 1) {
                CapturePushState instance = CapturePushState.getInstance();
                if (!instance.isPrivacyOn()) {
                    ivPrivacyMode.setImageResource(R.drawable.btn_rec_lockoff);
                } else {
                    ivPrivacyMode.setImageResource(R.drawable.btn_rec_lock2);
                }
            }
            if (lfv != null && state == 2) {
                // A fresh item carrying only a name label and a selected flag is passed to
                // updateFunctionState.
                LiveFunctionItem item = new LiveFunctionItem();
                item.setName("悬浮弹幕");
                LogUtil2.info("ServiceItemStateEvent --------- isMessageShow: " + CapturePushState.getInstance().isMessageOn());
                item.setSelected(CapturePushState.getInstance().isMessageOn());
                lfv.updateFunctionState(item);
            }
            if (lfv != null && state == 3) {
                LiveFunctionItem item = new LiveFunctionItem();
                item.setName("摄像头");
                LogUtil2.info("ServiceItemStateEvent --------- isCameraShow: " + CapturePushState.getInstance().isCameraOn());
                item.setSelected(!CapturePushState.getInstance().isCameraOn());
                lfv.updateFunctionState(item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyStateChanged(MessageDialogEvent event) {
        if (event == null && ivPrivacyMode == null) {
            return;
        }
        PushService pushService = presenter.getPushService();
        if (pushService == null) {
            return;
        }
        CapturePushState pushState =  CapturePushState.getInstance();
        boolean isPrivacyModeOpen = pushState.isPrivacyOn();
        boolean isWtrittenClosed = event.isPrivacyEnabled();
        // Requested and current states match, for example privacy already on and on requested, so
        // there is nothing to do.
        if (isPrivacyModeOpen && isWtrittenClosed || (!isPrivacyModeOpen && !isWtrittenClosed)) {
            //状态相同
            return;
        }

        // Privacy is currently on and the event asks for off. The service turns it off and the
        // icon shows the unlocked image. The next block handles the opposite case.
        if (isPrivacyModeOpen && !isWtrittenClosed) {
            pushService.setPrivacyMode(false);
            ivPrivacyMode.setImageResource(R.drawable.btn_rec_lockoff);
        }

        if (!isPrivacyModeOpen && isWtrittenClosed) {
            pushService.setPrivacyMode(true);
            ivPrivacyMode.setImageResource(R.drawable.btn_rec_lock2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.stopAnimation();
        }
        CaptureWindowManager.restoreWindow(this);
        showNextReward();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.pauseAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the activity leaves the foreground and passes (false, true), whereas the
        // exit paths pass (true, true).
        presenter.stopPushing(false, true);
    }

    @Override
    protected void onDestroy() {
        if (birthdayDanmakuView != null) {
            birthdayDanmakuView.release();
        }
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.hideAnimation();
            mGroupLwfLayout.releaseAnimation();
        }
        if (presenter != null) {
            presenter.release();
        }
        unbindService(captureConnection);
        if (roomTaskView != null) {
            roomTaskView.release();
        }
        if (birthView !=null){
            birthView.release();
        }
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil2.info(">>>onActivityResult---录屏的回调处理----" + CapturePushState.capturing);
        // Request code 1 matches startActivityForResult in startScreenCapture. Results that arrive
        // while capture is already running are ignored.
        if (requestCode == 1 && !CapturePushState.capturing) {
            LogUtil2.info(">>>onCaptureActivityResult---0----");
            // If the user declines the system capture prompt, nothing is stored and pushing does
            // not start.
            if (resultCode != Activity.RESULT_OK) {
                LogUtil2.info(">>>onCaptureActivityResult---1----");
                return;
            }
            // Without a result intent nothing is stored or started.
            if (data == null || resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            LogUtil2.info(">>>onCaptureActivityResult---2----");
            // Storing the code and intent lets later startScreenCapture calls push again without
            // showing the system prompt.
            CapturePushState.getInstance().setResultCode(resultCode);
            CapturePushState.getInstance().setResultIntent(data);
            if (presenter != null) {
                presenter.startPushing();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A switch to landscape restarts the capture flow for the new orientation. A switch to
        // portrait does nothing here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startScreenCapture();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always consumes the key. An open function panel is closed first. With an empty
        // container while capturing, the exit dialog is shown instead of finishing. Any other case
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lfv != null && lfv.getVisibility() == View.VISIBLE) {
                lfv.toggleVisibility();
            } else {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (currentFragment == null && CapturePushState.capturing) {
                    showExitDialog();
                } else if (currentFragment instanceof LuPingStartFragment) {
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.img_close, R.id.iv_Im, R.id.iv_live_function, R.id.iv_privacy_mode, R.id.iv_activity, R.id.iv_interact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                showExitDialog();
                break;
            case R.id.iv_Im:
                EventBus.getDefault().post(new ChatSenderEvent());
                break;
            case R.id.iv_live_function:
                lfv.toggleVisibility();
                break;
            case R.id.iv_privacy_mode: {
                // Privacy toggles only when the service is bound. The toast and icon follow the
                // new state.
                PushService pushService = presenter.getPushService();
                if (pushService != null) {
                    if (CapturePushState.getInstance().isPrivacyOn()) {
                        pushService.setPrivacyMode(false);
                        DialogUtil.showToast(activity, "隐私模式已经关闭");
                        ivPrivacyMode.setImageResource(R.drawable.btn_rec_lockoff);
                    } else {
                        pushService.setPrivacyMode(true);
                        DialogUtil.showToast(activity, "隐私模式已经打开");
                        ivPrivacyMode.setImageResource(R.drawable.btn_rec_lock2);
                    }
                }
                break;
            }
            case R.id.iv_activity: {
                int gameId = 0;
                // The game id is the push config's pushTypeId, or 0 without a config. The room id
                // comes from livingRoomInfo, or 0.
                if (CapturePushState.getInstance().getPushConfig() != null) {
                    gameId = CapturePushState.getInstance().getPushConfig().pushTypeId;
                }
                int roomId = 0;
                if (livingRoomInfo != null) {
                    roomId = livingRoomInfo.getRoomId();
                }
                Analytics.trackActivityEntry("" + roomId);
                // Clearing "live_activity_new" stops showLiveViews from showing the badge again.
                // The posted ActivityCenterEvent reaches hideNewImage, which hides the badge when
                // the event reports isClose.
                PreferenceHelper.putBoolean(this, "live_activity_new", false);
                EventBus.getDefault().post(new ActivityCenterEvent(true));
                QtActivityCenterDialog.getInstance().setRoomId2(roomId)
                        .setGameId2(gameId)
                        .build().show(getSupportFragmentManager(), "dialog");
                break;
            }
            case R.id.iv_interact:
                if (!Utils.isFastClick()) {
                    // Uses the roomId field, so it passes "0" if startScreenCapture has not yet
                    // run.
                    QtInteractDialog.getInstance().withRoomId(String.valueOf(roomId)).build().show(getSupportFragmentManager(), InteractDialog.TAG);
                }
                break;
            default:
                break;
        }
    }

    private void showStartFragment() {
        LuPingStartFragment startFragment = StartFragmentFactory.getInstance().createFragment();
        // The start fragment goes onto the back stack, and commitAllowingStateLoss lets the commit
        // run even after state has been saved.
        getSupportFragmentManager().
                beginTransaction()
                .replace(R.id.container, startFragment, LuPingStartFragment.TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
    }

    private void showShareDialog() {
        // Built once and reused, with room type 1. Without room info no share sheet appears.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
            shareHelper.setRoomType(1);
        }
        if (livingRoomInfo != null) {
            shareHelper.show(getSupportFragmentManager(), shareParamsMapper.buildFromLivingRoom(livingRoomInfo), "", livingRoomInfo.getRoomId());
        }
    }

    public void startScreenCapture() {
        if (livingRoomInfo != null) {
            roomId = livingRoomInfo.getRoomId();
        }
        // Set before the controller check so that a binding arriving later still registers the
        // callback in onServiceConnected.
        isCaptureStarted = true;
        // the live's choices are made: the capture service hears this screen (and the room, in live mode)
        if (captureController != null) {
            captureController.registerCallback(this);
        }
        showLiveViews();
        // The background image matches the orientation and is decoded at 150 by 150.
        ImageLoader2.display(mCaptureBg, CapturePushState.isPortrait() ? R.drawable.bg_luping_kaibo_2 : R.drawable.bg_luping_kaibo_3, new ResizeOptions(150, 150));
        lfv.applyPushType(-2, !CapturePushState.isPortrait());
        // Below API 21 there is no media projection, so the screen tips and closes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            DialogUtil.showTip("您的系统版本过低无法，使用此功能");
            finish();
        } else if (CapturePushState.getInstance().getResultIntent() != null && CapturePushState.getInstance().getResultCode() != 0) {
            if (presenter != null) {
                presenter.startPushing();
            }
        } else {
            LogUtil2.info(">>>startCapture---startActivityForResult");
            // No stored grant, so the system capture prompt is requested. onActivityResult
            // receives the answer under request code 1.
            Intent intent = mediaProjectionManager.createScreenCaptureIntent();
            if (Utils.isIntentAvailable(this, intent)) {
                startActivityForResult(intent, 1);
            } else {
                // If no activity can handle the prompt intent, the live ends with type 9 and the
                // network-disconnect message.
                showLivingEnd(9, "推流连接已断开，请检查网络", new LivingRoomInfo());
            }
        }
    }

    private void showLiveViews() {
        // Reveals the live controls and binds the chronometer to the presenter's timer. The IM
        // icon appears only if an unread state arrived earlier, and the activity badge follows the
        // "live_activity_new" preference, which defaults to true.
        tvUploadRate.setVisibility(View.VISIBLE);
        closeImg.setVisibility(View.VISIBLE);
        mChronometer.setVisibility(View.VISIBLE);
        ivPrivacyMode.setVisibility(View.VISIBLE);
        ivLiveFunction.setVisibility(View.VISIBLE);
        imActivity.setVisibility(View.VISIBLE);
        presenter.bindChronometer(mChronometer);
        if (hasUnreadIm) {
            ivIm.setVisibility(View.VISIBLE);
        }
        if (PreferenceHelper.getBoolean(this, "live_activity_new", true)) {
            activityNew.setVisibility(View.VISIBLE);
        } else {
            activityNew.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUploadRate(final String rate) {
        // The rate may come from a service thread, so the view update runs on the UI thread. Empty
        // strings leave the previous text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvUploadRate != null && !TextUtils.isEmpty(rate)) {
                    tvUploadRate.setText(rate);
                }
            }
        });
    }

    @Override
    public void addReward(RewardWithIndexBean rewardWithIndex) {
        // Queues every reward, but shows one only while visible. Rewards queued while hidden wait
        // for onResume or a RewardResultEvent.
        if (pendingRewards == null) {
            pendingRewards = new ArrayList<>();
        }
        pendingRewards.add(rewardWithIndex);
        if (ActivityUtils.isVisible(this)) {
            showNextReward();
        }
    }

    @Override
    public void showAnimation(AnimationLoadEntity animaldata) {
        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.playWithData(animaldata);
        }
    }

    @Override
    public void exitCapture() {
        isExiting = true;
        if (!CapturePushState.capturing) {
            finish();
        } else if (presenter != null) {
            DialogUtil.showTip("正在关闭录屏");
            presenter.stopPushing(true, true);
        }

        if (mGroupLwfLayout != null) {
            mGroupLwfLayout.hideAnimation();
            mGroupLwfLayout.releaseAnimation();
        }
        if (portraitBirthdayDialog != null) {
            portraitBirthdayDialog.dismissAllowingStateLoss();
        }
        if (landscapeBirthdayDialog != null) {
            landscapeBirthdayDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void handlePollMessage(PollMsgBean message) {
        if (message != null && message.getInteractMsgBean() != null) {
            String actionStr = message.getType();
            InteractMsgBean messageBean = message.getInteractMsgBean();
            int action = 0;
            // Any exception, including a NullPointerException from switching on a null type
            // string, is caught and printed, so one bad message does not stop polling.
            try {
                switch (actionStr) {
                    case "interactiveinvite":
                        break;
                    case "facetime_invitation":
                        action = 3;
                        break;
                    case "interactiveinvitereject":
                        action = 2;
                        break;
                    case "interactiveinviterepeat":
                        action = 1;
                        break;
                    case "facetime_leave":
                        action = 5;
                        break;
                    case "interactivechange":
                        action = 4;
                        break;
                    default:
                        action = -1;
                        break;
                }

                switch (action) {
                    case 1://邀请请求变更
                        sendInteractInvite(messageBean, true);
                        break;
                    case 5://离开面聊通道
                        // Leaving counts only for the current invite. The stored "cur_invited_id"
                        // must equal the message's invite id before the disconnect dialog and link
                        // reset run.
                        int inviteId = messageBean.getInviteId();
                        int curInviteId = PreferenceHelper.getInt(activity, "cur_invited_id", 0);
                        if (inviteId == curInviteId) {
                            showLinkDisconnected(linkUsername);
                            resetLinkState();
                        }
                        break;
                    case 0://互动请求变更
                        sendInteractInvite(messageBean, false);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showInteract(InteractData interactData) {
        if (interactData != null) {
            if (ivInteract != null) {
                ivInteract.setVisibility(View.VISIBLE);
            }
            //如果开启面聊并且开启互动或者互动面聊 直接连接
            if (interactData != null && interactData.getEnabledDatas() != null && presenter != null) {
                for (InteractBean datum : interactData.getEnabledDatas()) {
                    if (datum.getHostInteractiveKinds() == 1 && !ApiConstants.LinkMicFlags.linkMicDisabled) {
                        presenter.joinInteract(datum.getHostInteractiveId());
                    }
                }
            }
        }
    }

    @Override
    public void onLinkCancelled() {
        if (previewMode == 0) {
            InteractionHelper.resetLink(String.valueOf(roomId));
        }
        resetLinkState();
    }

    @Override
    public void setPreviewView(SurfaceView surfaceview, int previewMode) {
        if (surfaceview != null) {
            touchablePreviewView.addPreview(surfaceview);
            this.previewMode = previewMode;
        }
    }

    @Override
    public void onLinkUserLeft(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLinkDisconnected(linkUsername);
                resetLinkState();
            }
        });
    }

    @Override
    public void onLinkError(int errorCode) {
        if (errorDialog == null || !(errorDialog.getDialog() != null && errorDialog.getDialog().isShowing())) {
            if (isLinkActive) {
                if (activity != null) {
                    errorDialog = ErrorDialogFragment.newInstance(errorCode == -1
                            ? -1 : 3, errorCode);
                    errorDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
                }
                resetLinkState();
            }
        }
    }

    private void showNextReward() {
        // One pending reward opens a single-reward dialog. Two or more open one list dialog built
        // from a copy of the queue. Entries are removed only when the helper reports the dialog
        // shown, so three queued rewards stay queued if the list dialog is refused, and are
        // retried on the next onResume or RewardResultEvent.
        if (pendingRewards == null || pendingRewards.size() == 0 || isExiting) {
            return;
        }
        if (pendingRewards.size() == 1) {
            RewardWithIndexBean rewardWithIndexBean = pendingRewards.get(0);
            if (rewardDialogHelper.showSingleReward(getSupportFragmentManager(), rewardWithIndexBean.getRewards())) {
                pendingRewards.remove(rewardWithIndexBean);
            }

        } else {
            List<RewardWithIndexBean> dialogData = new ArrayList<>();
            dialogData.addAll(pendingRewards);
            if (rewardDialogHelper.showRewardList(getSupportFragmentManager(), dialogData)) {
                pendingRewards.clear();
            }
        }
    }

    @Override
    public void onPushCallback(final int code, final Intent intent) {
        // Push status can arrive on a service thread, so handling moves to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handlePushEvent(code, intent);
            }
        });
    }

    private void handlePushEvent(int code, Intent intent) {
        // -99 ends the live with the message and end type from the extras, falling back to the
        // network message and type 11. -10 ends it with type 9. -1 asks the presenter to reconnect
        // and shows the attempt number, so an extra ReconnectCount of 3 gives the toast for
        // attempt 3. Other codes are ignored.
        switch (code) {
            case -99: {
                String msg = "推流连接已断开，请检查网络";
                int type = 11;
                if (intent != null) {
                    if (intent.hasExtra("intent_param") && !TextUtils.isEmpty(intent.getStringExtra("intent_param"))) {
                        msg = intent.getStringExtra("intent_param");
                    }
                    if (intent.hasExtra("intent_end_type")) {
                        type = intent.getIntExtra("intent_end_type", 11);
                    }
                }
                showLivingEnd(type, msg, new LivingRoomInfo());
                break;
            }
            case -10:
                showLivingEnd(9, "推流连接已断开，请检查网络", new LivingRoomInfo());
                break;
            case -1: {
                if (presenter != null) {
                    presenter.reconnect();
                }
                int count = 1;
                if (intent.hasExtra("ReconnectCount")) {
                    count = intent.getIntExtra("ReconnectCount", 1);
                }

                DialogUtil.showToast(getApplicationContext(), "正在第" + count + "次尝试重连...");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showLivingEnd(int type, String msg, LivingRoomInfo roomInfo) {
        isExiting = true;
        int duration = 0;
        if (presenter != null) {
            duration = presenter.getDuration();
            presenter.endLive(true);
        }
        resetLinkState();
        CapturePushState.reset();
        CaptureWindowManager.destroyWindow(this);
        if (!TextUtils.isEmpty(msg)) {
            DialogUtil.showToast(getApplicationContext(), msg);
        }
        Analytics.trackEvent(Analytics.EventType.CAPTURE, "el:exit_record,type:" + type + ",duration:" + duration);
        Log.i("XJT", "直播时间长度time 111111 : " + duration);
        CaptureLivingEndFragment endFragment = QtCaptureLivingEndFragment.obtain()
                .setRoomInfo(roomInfo).setDuration2(duration)
                .setType2(type).createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, endFragment, CaptureLivingEndFragment.TAG).addToBackStack(CapturePushActivity.TAG).commitAllowingStateLoss();
    }

    protected void showExitDialog() {
        // The message mentions ending the link-mic when a link is active.
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        if (isLinkActive) {
            builder.setMessage("关闭录屏会同时结束连麦，\n确定退出吗？");
        } else {
            builder.setMessage("正在录屏，是否退出");
        }
        builder.setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!CapturePushState.capturing) {
                    finish();
                } else if (presenter != null) {
                    DialogUtil.showTip("正在关闭录屏...");
                    Log.i("XJT", "1");
                    // A second confirm within 500 ms returns before dismiss, so the dialog stays
                    // open and stopPushing is not called twice.
                    if (clickThrottle.isThrottled(500L)) {
                        Log.i("XJT", "2");
                        return;
                    }
                    presenter.stopPushing(true, true);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("回到桌面", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Sends the user to the home screen. Nothing here stops the capture or push.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setCancelable(true);

        builder.create().show();
    }

    private void showPrivacyTip() {
        // Offers to open the chat list. The "shown" preference and the flag are written as soon as
        // the dialog opens, whichever button the user picks.
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setMessageRes(R.string.set_privacy_on_click_im);
        builder.setNegativeButtonRes(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButtonRes(R.string.open_chatlist, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().post(new ChatSenderEvent());
            }
        });
        builder.create().show();
        PreferenceHelper.putBoolean(activity, "is_first_click_im", false);
        isFirstClickIm = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void imUnreadMessage(ImUnreadEvent event) {
        if (presenter.isPushing() && event != null) {
            hasUnreadIm = event.getUnreadCount() != event.getTotalCount() && event.getUnreadCount() > 0;
            if (isCaptureStarted) {
                ivIm.setVisibility(hasUnreadIm ? View.VISIBLE : View.GONE);
            }
        }
    }


    public void setRoomInfo(LivingRoomInfo roomInfo) {
        // Replaces the room info and pushes it to the room task view, the birthday view and the
        // floating window.
        this.livingRoomInfo = roomInfo;
        refreshRoomTask(livingRoomInfo);
        refreshBirth(livingRoomInfo);
        CaptureWindowManager.updateRoomInfo(roomInfo);
    }

    private void refreshRoomTask(LivingRoomInfo roomInfo) {
        if (roomTaskView != null && roomInfo != null) {
            roomTaskView.setRoomIdWithVisibility(roomInfo.getRoomId(), true);
            roomTaskView.setUserId(roomInfo.getUserId());
        }
    }

    private void refreshBirth(LivingRoomInfo roomInfo) {
        if (birthView != null && roomInfo != null) {
            birthView.setRoomIdWithVisibility(roomInfo.getRoomId(),true);
        }
    }

    @Subscribe
    public void hideNewImage(ActivityCenterEvent event) {
        if (activityNew != null && event != null && event.isClose()) {
            activityNew.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardResult(RewardResultEvent event){
        if (ActivityUtils.isVisible(this)) {
            showNextReward();
        }
    }

    private void openBirthdayDialog() {
        // Looks up the cake and card gifts and opens the dialog that matches the orientation. It
        // passes the current cake count preStep and the current server time as endTime, and skips
        // showing a dialog that is already added.
        LogUtil2.debug("XJT openBirthdayDialog");
        Gifts cakeGift = GiftManager.getInstance().getGift(GiftConstants.BIRTHDAY_GIFTS[0]);
        Gifts cardGift = GiftManager.getInstance().findGift(GiftConstants.BIRTHDAY_GIFTS[1]);
        int roomId = livingRoomInfo.getRoomId();
        final long endTime = ServerTimeCache.getInstance().get().currentTimeMillis();
        if (CapturePushState.isPortrait()) {
            portraitBirthdayDialog = PortraitCaptureBithdayDialog.newInstance(preStep, cakeGift, cardGift, roomId, endTime);
            if (portraitBirthdayDialog != null && !portraitBirthdayDialog.isAdded()) {
                portraitBirthdayDialog.show(getSupportFragmentManager(), "birthday");
                LogUtil2.debug("XJT openBirthdayDialog  竖屏");
            }
        } else {
            landscapeBirthdayDialog = LandscapeCaptureBithdayDialog.newInstance(preStep, cakeGift, cardGift, roomId, endTime);
            if (landscapeBirthdayDialog != null && !landscapeBirthdayDialog.isAdded()) {
                landscapeBirthdayDialog.show(getSupportFragmentManager(), "birthday_land");
                LogUtil2.debug("XJT openBirthdayDialog  横屏");
            }
        }
    }

    private void refreshCakeNum(int count) {
        // Only the dialog for the current orientation is updated, and only if it is already added.
        // Counts that arrive with no dialog open are not replayed, although preStep keeps the
        // latest value.
        if (CapturePushState.isPortrait()) {
            if (portraitBirthdayDialog != null && portraitBirthdayDialog.isAdded()) {
                LogUtil2.debug("portraitCaptureBithdayDialog refreshCakeNum  " + count);
                portraitBirthdayDialog.showStepTip(count);
            }
        } else {
            if (landscapeBirthdayDialog != null && landscapeBirthdayDialog.isAdded()) {
                LogUtil2.debug("landscapeCaptureBithdayDialog refreshCakeNum  " + count);
                landscapeBirthdayDialog.showStepTip(count);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBirthdayData(BirthProgressEvent data) {
        if (data != null) {
            LogUtil2.info("XJT setBirthdayData ---------------->1" + data.toString());
        }
        // Drops null events, negative progress or stage, and room ids of 0 or less. Events for
        // another room are dropped below.
        if (data == null || data.getProgress() < 0 || data.getStage() < 0 || data.getRoomId() <= 0) {
            return;
        }
        LogUtil2.info("XJT ---------------->2" + data.toString());
        if (data.getRoomId() != livingRoomInfo.getRoomId()) {
            LogUtil2.warn("the roomId is wrong");
            return;
        }

        LogUtil2.debug("XJT  蛋糕数量:  " + data.getStep());
        int currentStage = data.getStage();
        int step = data.getStep();
        LogUtil2.debug("XJT 刷新蛋糕数量前  关口:  " + currentStage + "   蛋糕数量:  " + data.getStep());

        // Stages only move forward, and within one stage the cake count only rises, so older or
        // repeated events are dropped. Example: preStage 2 and preStep 3. Event (2,5) shows 5 and
        // stores 5. Event (2,4) is ignored. Event (3,1) sets the stage to 3 and preStep to 1, then
        // shows 1. A second (3,1) is then ignored.
        if (preStage == currentStage) {
            if (preStep < step) {
                LogUtil2.debug("XJT 相同关口刷新蛋糕数量  关口:  " + currentStage + "   蛋糕数量:  " + data.getStep() + "  preStage:  " + preStage);
                refreshCakeNum(data.getStep());
                preStep = step;
            }
        } else if (preStage < currentStage) {
            preStep = step;
            preStage = currentStage;
            LogUtil2.debug("XJT 刷新蛋糕数量  新的关口:  " + currentStage + "   蛋糕数量:  " + data.getStep() + "  preStage:  " + preStage);
            refreshCakeNum(data.getStep());
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirthEvent(BirthClickEvent event) {
        // Taps within 500 ms of the last throttled action are ignored, so the birthday dialog is
        // not opened twice.
        if (clickThrottle.isThrottled(500L)) {
            LogUtil2.debug("防止打开多个弹框");
        } else {
            openBirthdayDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChannelInfo(FaceToFaceEvent event) {
        // Records the channel, builds the preview window (which marks the link active) and asks
        // the presenter to join with the host's user id, or an empty id without room info.
        if (event != null && presenter != null) {
            channelName = event.getChannelName();
            String hostId = livingRoomInfo != null ? livingRoomInfo.getUserId() : "";
            initPreview();
            presenter.startChannel(event.getChannelKey(), event.getChannelName(), hostId);
            // A timeout of 0 means no timer. Otherwise any earlier timer is cancelled and a new
            // one fires once after the given seconds, so a value of 30 checks the link after 30 s.
            // It ends the link only if it is still active in preview mode 0.
            if (event.getTimeout() != 0) {
                if (timeoutSubscription != null) {
                    timeoutSubscription.unsubscribe();
                }
                timeoutSubscription = Observable.just(System.currentTimeMillis())
                        .delaySubscription(event.getTimeout(), TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<Long>() {
                            @Override
                            public void onSafeNext(Long start) {
                                super.onSafeNext(start);
                                if (previewMode == 0 && presenter != null && isLinkActive) {
                                    presenter.onLinkTimeout();
                                    resetLinkState();
                                }
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInteractNum(InteractCountChangeEvent event) {
        if (event != null && tvInteractNum != null) {
            interactNum -= event.getHadReadCount();
            if (interactNum > 0) {
                tvInteractNum.setVisibility(View.VISIBLE);
                tvInteractNum.setText(interactNum <= 99 ? interactNum + "" : "99+");
            } else {
                tvInteractNum.setVisibility(View.GONE);
            }
        }
    }

    public void sendInteractInvite(InteractMsgBean interactMsgBean, boolean isInviteAgain) {
        // Forwards the invite to the presenter when both are present. The badge count rises by one
        // either way, so going from 99 to 100 shows "99+".
        if (presenter != null && interactMsgBean != null) {
            presenter.handleInvite(interactMsgBean.getInviteId(), interactMsgBean.getHostInteractiveId(), isInviteAgain);
        }
        if (tvInteractNum != null) {
            interactNum++;
            if (interactNum > 0) {
                tvInteractNum.setVisibility(View.VISIBLE);
                tvInteractNum.setText(interactNum <= 99 ? interactNum + "" : "99+");
            } else {
                tvInteractNum.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startNewLink(StartNewLinkEvent event) {
        if (event != null && event.getInviteBean() != null) {
            UserInviteBean inviteBean = event.getInviteBean();
            if (inviteBean.getUserInfo() != null) {
                linkUsername = inviteBean.getUserInfo().getUsername();
            }
            if (isLinkActive && presenter != null) {
                presenter.createLink(inviteBean, event.getOptPos());
            } else {
                EventBus.getDefault().post(new CreateLinkChannelEvent(inviteBean, event.getOptPos()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLink(CloseLinkEvent event) {
        if (event != null && presenter != null) {
            presenter.closeLink();
        }
    }

    private void initPreview() {
        // Built once per link with the application context. Its close and move callbacks go to the
        // presenter, and only this path sets isLinkActive to true.
        if (touchablePreviewView == null) {
            touchablePreviewView = CaptureWindowManager.createPreviewView(App.getContext());

            touchablePreviewView.setCallback(new TouchablePreviewView.TouchCallback() {
                @Override
                public void onClose() {
                    if (presenter != null) {
                        presenter.closeLink();
                    }
                }

                @Override
                public void onMove(float fromX, float fromY) {
                    if (presenter != null) {
                        presenter.onMove(fromX, fromY);
                    }
                }
            });

            isLinkActive = true;
            touchablePreviewView.setCurClass(CapturePushActivity.class.getName());
        }
    }

    private void resetLinkState() {
        // Does nothing unless a link is active. It posts the stored invite id as a leave event,
        // stops and releases the window instance, leaves the channel, closes the window and drops
        // the preview so the next initPreview builds a new one.
        if (isLinkActive) {
            int inviteId = PreferenceHelper.getInt(activity, "cur_invited_id", 0);
            EventBus.getDefault().post(new GetUserLeaveEvent(inviteId));

            if (CaptureWindowManager.instance != null) {
                CaptureWindowManager.instance.stop();
                CaptureWindowManager.instance.release();
            }
            if (presenter != null) {
                if (isLinkActive) {
                    presenter.leaveChannel(channelName);
                    isLinkActive = false;
                    channelName = null;
                }
            }

            CaptureWindowManager.closeWindow(activity);
            touchablePreviewView = null;
        }
    }

    public void showLinkDisconnected(String username) {
        // An empty name, an inactive link or an exit in progress shows nothing. The dialog cannot
        // be cancelled, so only its button dismisses it.
        if (!TextUtils.isEmpty(username)) {
            if (!isLinkActive || isExiting) {
                return;
            }
            MyDialog.Builder builder = new MyDialog.Builder(this);
            builder.setMessage(username + "断开了与您的连麦");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
