/*
 * Hosts the PK room screen. It reads room and push settings from its arguments, looks up and sizes
 * the views, and then hands click handling, adapters and state to a PkPresenter created in the
 * constructor. The presenter drives the screen through the PkView methods, which update scores,
 * contributor rows, dialogs, the video loading state and the result banners. Timed work goes
 * through a Handler with message codes 1 (show the PK bar and optionally start the countdown), 2
 * (show the down-time seconds) and 3 (expire the countdown), plus a CountdownTimer for the
 * on-screen countdown text. The fragment joins the event bus in onCreateView and forwards PK
 * events to the presenter. onDestroyView stops the timers, the handler messages and the advert,
 * and then leaves the bus.
 */
package com.selterel.pkroom.pk.frag;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.livearch.event.EventBusManager;
import com.selterel.livearch.event.EventSubscriber;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.livecore.live.dragon.DragonNotificationView;
import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.PkAdvertManager;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.advert.PkAdvertView;
import com.selterel.pkroom.pk.callback.PkEvent;
import com.selterel.pkroom.pk.callback.PkEventCountdown;
import com.selterel.pkroom.pk.callback.PkEventResult;
import com.selterel.pkroom.pk.callback.PkEventShare;
import com.selterel.pkroom.pk.bean.RoomInfoBean;
import com.selterel.pkroom.pk.chat.entity.EnterRoomEntity;
import com.selterel.pkroom.pk.chat.entity.PkPrepareEntity;
import com.selterel.pkroom.pk.presenter.PkPresenter;
import com.selterel.pkroom.pk.contract.PkView;
import com.selterel.pkroom.pk.util.CountdownTimer;
import com.selterel.tga.util.TimeFormatter;
import com.selterel.utils.android.ToastUtils;
import com.selterel.pkroom.pk.view.CommonDialog;
import com.selterel.pkroom.pk.view.CommonDialogFrag;
import com.selterel.pkroom.pk.view.PkBottomView;
import com.selterel.pkroom.pk.view.PkContriView;
import com.selterel.pkroom.pk.view.PkDownTimeView;
import com.selterel.pkroom.pk.view.PkPopupWindow;
import com.selterel.pkroom.pk.view.PkPorpotionContainer;
import com.selterel.pkroom.pk.view.PkRightViewLayer;
import com.selterel.pkroom.pk.view.decoration.impl.AudienceDecoration;
import com.selterel.pkroom.pk.view.enterroom.VipEnterRoomView;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.yoyo.commondep.view.impl.BaseFragment;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class PkFragment extends BaseFragment<PkPresenter> implements EventSubscriber, PkView {
    private View rootView;
    private PkPorpotionContainer porportionContainer;
    private View topHeadLayout;
    private PkContriView contriSelfView, contriOtherView;
    private RecyclerView audienceList;
    private View videoContainer;
    private View followButton;
    private TextView anchorName;
    private SimpleDraweeView anchorAvatar;
    private TextView peopleCountText;
    private View hostIcon;
    private PkPopupWindow contriPopup;
    private VipEnterRoomView enterRoomView;
    private View pkLogo;
    private View winLeftView, winRightView;
    private View resultPsView;
    private View shareButton;
    private View userMoreButton;
    private View endLiveButton;
    private View leftSingerView, rightSingerView;
    private ImageView effectButton;
    private RecyclerView chatList;
    private PkRightViewLayer loadingLayer;
    private PkAdvertView advertPopup = null;
    private PkBottomView bottomView;
    private PkDownTimeView downTimeView;
    private CountdownTimer countDownTimer;
    private TextView countdownText;
    private View chatButton, functionButton, giftButton, privateButton;
    private ImageView switchButton;
    private CommonDialog backDialog;
    /**
     * Both flags come from the arguments in readArguments and are used later in onViewCreated.
     */
    private boolean isFit, hasAdvert;
    private DragonNotificationView dragonView, nobleView;
    private CommonDialogFrag warnDialog;
    /**
     * Set when the warning dialog opens during a countdown, so it opens only once until the
     * dialog's timeout clears the flag.
     */
    private boolean warnShown;

    public PkFragment() {
        // The presenter exists from construction, so readArguments can already hand argument
        // values to it in onViewCreated.
        presenter = new CommentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lzpk_frag_pk, container, false);
        // This registration is paired with the unregister call at the end of onDestroyView.
        EventBusManager.getInstance().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the views below are looked up. On first creation loadingLayer is still null,
        // so any setVideoStatus call made from here only updates the presenter's status.
        // bindRoomInfo shows that status on the views afterwards when pushing.
        readArguments();
        porportionContainer = (PkPorpotionContainer) rootView.findViewById(R.id.view_pk_value);
        pkLogo = rootView.findViewById(R.id.img_pk_logo);
        topHeadLayout = rootView.findViewById(R.id.rela_top_head);
        contriSelfView = (PkContriView) rootView.findViewById(R.id.view_pk_contri_self);
        contriOtherView = (PkContriView) rootView.findViewById(R.id.view_pk_contri_other);
        videoContainer = rootView.findViewById(R.id.video_container);
        audienceList = (RecyclerView) rootView.findViewById(R.id.pk_audience);
        leftSingerView = rootView.findViewById(R.id.pk_left_singer);
        rightSingerView = rootView.findViewById(R.id.pk_right_singer);
        anchorAvatar = (SimpleDraweeView) rootView.findViewById(R.id.push_ui_icon);
        anchorName = (TextView) rootView.findViewById(R.id.lzpk_push_ui_name);
        peopleCountText = (TextView) rootView.findViewById(R.id.push_ui_people);
        followButton = rootView.findViewById(R.id.push_ui_follow);
        endLiveButton = rootView.findViewById(R.id.img_pk_endlive);
        hostIcon = rootView.findViewById(R.id.img_pk_host_icon);
        chatList = (RecyclerView) rootView.findViewById(R.id.view_pk_chatview);
        winLeftView = rootView.findViewById(R.id.img_pk_result_win_left);
        winRightView = rootView.findViewById(R.id.img_pk_result_win_right);
        resultPsView = rootView.findViewById(R.id.img_pk_result_ps);
        effectButton = (ImageView) rootView.findViewById(R.id.img_pk_effect);
        loadingLayer = (PkRightViewLayer) rootView.findViewById(R.id.pk_loading);
        bottomView = (PkBottomView) rootView.findViewById(R.id.view_pk_bottombtn);
        // PkDownTimeView wraps the included layout and is not itself found in the view tree.
        downTimeView = new PkDownTimeView(rootView.findViewById(R.id.view_pk_downtime), getContext());
        countdownText = (TextView) rootView.findViewById(R.id.tv_time_countdown);
        shareButton = rootView.findViewById(R.id.img_pk_share);
        chatButton = rootView.findViewById(R.id.img_pk_chat);
        userMoreButton = rootView.findViewById(R.id.img_pk_user_more);
        switchButton = (ImageView) rootView.findViewById(R.id.img_pk_switch);
        functionButton = rootView.findViewById(R.id.img_pk_function);

        privateButton = rootView.findViewById(R.id.img_pk_private);
        giftButton = rootView.findViewById(R.id.img_pk_gift);

        enterRoomView = (VipEnterRoomView) rootView.findViewById(R.id.pk_enter);
        dragonView = (DragonNotificationView) rootView.findViewById(R.id.pk_dragon_notification);
        nobleView = (DragonNotificationView) rootView.findViewById(R.id.pk_noble_notification);

        contriPopup = new PkPopupWindow(getContext(), true);
        contriPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        contriPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        contriSelfView.setShowType(PkContriView.SHOW_RIGHT);
        contriOtherView.setShowType(PkContriView.SHOW_LEFT);

        // Uses isFit as set by readArguments, which therefore has to run first.
        applyFitMargin(isFit);
        // Pushing hides the follow button.
        setFollowHidden(presenter.isPush());
        adjustVideoSize();
        bindRoomInfo();
        initAudienceList();
        showAdvert();
        bindClickListeners();
        // Called last, so every view looked up above is ready when the presenter starts driving
        // them.
        presenter.onViewReady();
    }

    private void bindClickListeners() {
        contriSelfView.setOnClickListener(presenter.onContriSelfClick());
        contriOtherView.setOnClickListener(presenter.onContriOtherClick());

        followButton.setOnClickListener(presenter.onFollowClick());
        hostIcon.setOnClickListener(presenter.onHostIconClick());
        anchorAvatar.setOnClickListener(presenter.onAnchorClick());
        endLiveButton.setOnClickListener(presenter.onEndLiveClick());

        leftSingerView.setOnClickListener(presenter.onLeftSingerClick());
        rightSingerView.setOnClickListener(presenter.onRightSingerClick());

        shareButton.setOnClickListener(presenter.onShareClick());
        effectButton.setOnClickListener(presenter.onEffectClick());
        // The chat, function, private and gift buttons all get the same onBottomClick listener
        // from the presenter.
        chatButton.setOnClickListener(presenter.onBottomClick());
        switchButton.setOnClickListener(presenter.onSwitchClick());
        functionButton.setOnClickListener(presenter.onBottomClick());

        privateButton.setOnClickListener(presenter.onBottomClick());
        giftButton.setOnClickListener(presenter.onBottomClick());

        userMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contriPopup != null) {
                    contriPopup.showAt(userMoreButton);
                }
            }
        });

        // Item choices in the contributor popup are passed to the presenter's listener.
        contriPopup.setListener(presenter.getPopupListener());
    }

    @Override
    public void updateContriScore(long selfContri, long otherContri) {
        porportionContainer.setScores(selfContri, otherContri);
    }

    @Override
    public void showContriDialog(List<UserScoreEntity> list) {
        // A null or empty list opens nothing. The list must be Serializable for the cast, and the
        // key must match the one PkContriDialogFragment reads.
        if (null != list && list.size() > 0) {
            PkContriDialogFragment frag = new PkContriDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("userContriList", (Serializable) list);
            frag.setArguments(args);
            // The dialog is attached before it is shown, while it has no views yet.
            // PkContriDialogFragment ignores setContriList until its adapter exists.
            presenter.attachContriDialog(frag);
            frag.show(getChildFragmentManager(), frag.getClass().getSimpleName());
        }
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        if (chatButton != null) {
            chatButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        // Every call greys out the switch button and makes it unclickable. hideSwitchTask restores
        // it 3 s later, and removing the pending task first makes a repeated call restart the 3 s
        // instead of letting an earlier task re-enable the button early.
        switchButton.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        switchButton.setClickable(false);
        switchButton.removeCallbacks(hideSwitchTask);
        switchButton.postDelayed(hideSwitchTask, 3000);
    }

    protected void readArguments() {
        if (getArguments() != null) {
            RoomInfoBean roomInfo = (RoomInfoBean) getArguments().getSerializable("roomInfo");
            boolean isPush = getArguments().getBoolean("isPush", false);
            isFit = getArguments().getBoolean("isFit", false);
            hasAdvert = getArguments().getBoolean("advertView", false);
            if (isPush) {
                // Defaults to "loading_end" when the key is absent; prepare info, if present, can
                // then move the status to "user_loading".
                String videoStatus = getArguments().getString("videostatus", "loading_end");
                presenter.updateVideoStatus(videoStatus);
                if (getArguments().getSerializable("prepareInfo") != null) {
                    showPrepareInfo((PkPrepareEntity) getArguments().getSerializable("prepareInfo"));
                }
                // The font size defaults to 14 and is read only for the pushing side.
                int fontSize = getArguments().getInt("fontSize", 14);
                presenter.setFontSize(fontSize);
            }
            // Push state reaches the presenter before the room info; a null room info is skipped
            // in setRoomInfo.
            setPushState(isPush);
            setRoomInfo(roomInfo);
        }
    }

    private void applyFitMargin(boolean isFit) {
        // Only when isFit is set and on API 19 or later, the head layout is pushed down and the
        // top view made taller by the status-bar height, e.g. 72 px more top margin and 72 px more
        // height.
        if (isFit && Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) topHeadLayout.getLayoutParams();
            params1.topMargin += statusBarHeight;
            topHeadLayout.setLayoutParams(params1);

            View topView = rootView.findViewById(R.id.view_pk_top);
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
            params2.height += statusBarHeight;
            topView.setLayoutParams(params2);
        }
    }

    private void adjustVideoSize() {
        if (videoContainer != null) {
            ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
            int screenWidth = ScreenUtil.getScreenWidth(getContext());
            int screenHeight = ScreenUtil.getScreenHeight(getContext());
            // Uses the shorter screen side in either orientation, with the height at 8/9 of it in
            // integer math, e.g. 1080 x 1920 gives 1080 x 960.
            int width = screenWidth >= screenHeight ? screenHeight : screenWidth;
            int height = width * 8 / 9;
            params.width = width;
            params.height = height;
            videoContainer.setLayoutParams(params);
        }
    }

    private void initAudienceList() {
        audienceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        audienceList.addItemDecoration(new AudienceDecoration(getContext()));
        audienceList.setAdapter(presenter.getAudienceAdapter());
    }

    private void showAdvert() {
        // The advert is added at most once, and only when the arguments asked for it.
        if (!hasAdvert || advertPopup != null) {
            return;
        }
        // The room id, turned into a string, is passed as the user id.
        String userId = presenter.getRoomInfo().getRoomId() + "";
        advertPopup = PkAdvertManager.getInstance().createAdvert(getContext(), userId);

        ViewGroup container = (ViewGroup) videoContainer;
        // The advert gets a 62 dp wide box at the right of the video container, 60 dp from the top
        // and 10 dp from the right edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ScreenUtil.dp2px(getContext(), 62.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        params.topMargin = ScreenUtil.dp2px(getContext(), 60.0F);
        params.rightMargin = ScreenUtil.dp2px(getContext(), 10.0F);
        advertPopup.getView().setLayoutParams(params);
        // Jumping to another activity is allowed only for the pushing side.
        advertPopup.setCanJumpActivity(presenter.isPush());
        container.addView(advertPopup.getView());
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        if (roomInfo != null) {
            presenter.setRoomInfo(roomInfo);
        }
    }

    @Override
    public void setEffectOn(boolean isOn) {
        if (effectButton != null) {
            effectButton.setImageResource(isOn ? R.mipmap.btn_half_effect_open : R.mipmap.btn_half_effect_close);
        }
    }

    private void bindRoomInfo() {
        anchorName.setText(presenter.getRoomInfo().getUserName());
        anchorAvatar.setImageURI(presenter.getRoomInfo().getAvatar());
        presenter.setRoomId(presenter.getRoomInfo().getRoomId());
        // The room's user id must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        presenter.setUserId(Integer.parseInt(presenter.getRoomInfo().getUserId()));
        peopleCountText.setText(formatCount(presenter.getPeopleCount()));
        bottomView.setIsPush(presenter.isPush());
        setEffectOn(presenter.isEffectOn());
        refreshContriViews();

        // For the pushing side, the stored video status is now applied to the views. readArguments
        // may have set that status before the views existed.
        if (presenter.isPush()) {
            setVideoStatus(presenter.getVideoStatus(), false);
        }
    }

    public void showDragonNotification(DragonNotification notification) {
        if (null != notification && null != dragonView && null != nobleView) {
            // Type 1 goes to the dragon queue and type 2 to the noble queue. Any other type, or a
            // missing view, drops the notification.
            if (1 == notification.getType()) {
                dragonView.enqueue(notification);
            } else if (2 == notification.getType()) {
                nobleView.enqueue(notification);
            }
        }
    }

    public String formatCount(long count) {
        // The pattern "#.#" keeps at most one decimal place and drops a trailing zero.
        DecimalFormat format = new DecimalFormat("#.#");
        StringBuilder builder = new StringBuilder();
        // Counts from 10000 up to and including 1000000 are shown in units of 万, so 12345 gives
        // "1.2万" and 1000000 gives "100万". Only larger counts reach 百万, e.g. 2500000 gives
        // "2.5百万". Smaller counts, including negative ones, are printed as they are.
        if (count <= 1000000 && count >= 10000) {
            builder.append(format.format(count / 10000.0)).append("万");
        } else if (count >= 1000000) {
            builder.append(format.format(count / 1000000.0)).append("百万");
        } else {
            builder.append(count);
        }

        return builder.toString();
    }

    @Override
    public void setFollowHidden(boolean hidden) {
        if (followButton != null) {
            followButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(getContext(), text);
    }

    @Override
    public void showEnterRoom(EnterRoomEntity entity) {
        if (entity != null && enterRoomView != null) {
            enterRoomView.onVipEnter(entity);
        }
    }

    @Override
    public void scheduleHideSwitch() {
        // Code 3 arrives after 5 s. The handler then expires the countdown only if the presenter
        // no longer allows it.
        if (uiHandler != null) {
            Message message = Message.obtain();
            message.what = 3;
            uiHandler.sendMessageDelayed(message, 5000);
        }
    }

    /** The viewer's own entry into the room, shown in the entry banner. */
    public void showGuardEnter(int guardType, boolean isYearGuard, String carName) {
        presenter.onLocalEnter(guardType, isYearGuard, carName);
    }

    /**
     * The event-bus handlers from here to onShareEvent only forward to the presenter. They receive
     * events while the fragment is registered, from onCreateView to onDestroyView.
     */
    public void onPkEvent(PkEvent event) {
        if (presenter != null) {
            presenter.onPkEvent(event);
        }
    }

    public void onCountdownEvent(PkEventCountdown event) {
        if (presenter != null) {
            presenter.onCountdownEvent(event);
        }
    }

    public void onResultEvent(PkEventResult event) {
        if (presenter != null) {
            presenter.onResultEvent(event);
        }
    }

    public void onShareEvent(PkEventShare event) {
        if (presenter != null) {
            presenter.onShareEvent(event);
        }
    }

    public void setHostIdValue(String hostId) {
        if (presenter != null) {
            presenter.setHostIdValue(hostId);
        }
    }

    public void handlePkData(String first, String second) {
        if (presenter != null) {
            presenter.handlePkData(first, second);
        }
    }

    public void handlePkState(int code, boolean flag, String text) {
        if (presenter != null) {
            presenter.handlePkState(code, flag, text);
        }
    }

    public void refreshPk() {
        presenter.onRefresh();
    }

    public void showPrepareInfo(PkPrepareEntity prepareInfo) {
        presenter.onPrepareEntity(prepareInfo);
        // The entity always goes to the presenter, even when null. Only one that carries a user
        // switches the loading state to "user_loading".
        if (prepareInfo != null && prepareInfo.getUser() != null) {
            setVideoStatus("user_loading", false);
        }
    }

    @Override
    public void setVideoStatus(String state, boolean hasMatch) {
        // The presenter's status is updated even when the loading layer is absent; in that case
        // the view changes are skipped.
        presenter.updateVideoStatus(state);
        if (loadingLayer != null) {
            loadingLayer.showLoadingState(state);
            // While the video is loading, the bottom button offers to cancel the PK. In every
            // other state it offers to end the PK, and the match tip follows hasMatch.
            if ("video_loading".equals(state)) {
                bottomView.setHostIconText("取消PK");
            } else {
                loadingLayer.setMatchTip(hasMatch);
                bottomView.setHostIconText("结束PK");
            }
        }
    }

    @Override
    public void setPrepareUser(PkPrepareEntity.UserBean user) {
        if (loadingLayer != null) {
            loadingLayer.bindUser(user);
        }
    }

    /**
     * Handles the delayed messages posted by scheduleCountdown (code 1), scheduleDownTime (code 2)
     * and scheduleHideSwitch (code 3).
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pkLogo.setVisibility(View.VISIBLE);
                porportionContainer.setVisibility(View.VISIBLE);
                // arg1 == 1 resumes the presenter's countdown, and arg2 == -1 starts the on-screen
                // countdown from the presenter's value. scheduleCountdown sets both when given a
                // non-negative delay.
                if (msg.arg1 == 1) {
                    presenter.resumeCountdown();
                }
                if (msg.arg2 == -1) {
                    startCountdown("倒计时 ", presenter.getCountdownValue());
                }
            } else if (msg.what == 2) {
                int seconds = msg.arg1;
                downTimeView.setSeconds(seconds);
            } else if (msg.what == 3) {
                if (!presenter.isCountdownAllowed()) {
                    presenter.onCountdownExpired();
                }
            }
        }
    };

    @Override
    public void scheduleDownTime(long seconds) {
        Message message = Message.obtain();
        message.what = 2;
        // Under 5 s, the seconds, clamped at 0, are shown at once. Otherwise 5 is shown when 5 s
        // remain, e.g. 20 posts a 5 after 15 s, and -3 posts 0 immediately.
        if (seconds < 5) {
            message.arg1 = (int) (seconds >= 0 ? seconds : 0);
            uiHandler.sendMessage(message);
        } else {
            message.arg1 = 5;
            uiHandler.sendMessageDelayed(message, (seconds - 5) * 1000);
        }
    }

    @Override
    public void refreshContriViews() {
        contriSelfView.setUsers(presenter.getSelfContriList());
        contriOtherView.setUsers(presenter.getOtherContriList());
    }

    @Override
    public void setPeopleCount(int peopleCount) {
        if (peopleCountText != null) {
            peopleCountText.setText(formatCount(peopleCount));
        }
    }

    @Override
    public void setHostIconVisible(boolean show) {
        if (hostIcon != null && presenter.isPush()) {
            hostIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void scheduleCountdown(long seconds) {
        Message message = Message.obtain();
        message.what = 1;
        // A negative input sends the message at once without resuming the presenter's countdown.
        // -1 still starts the on-screen countdown, while any other negative value only shows the
        // PK logo and bar. An input of 10 delivers the message after 10 s and does both.
        if (seconds < 0) {
            message.arg2 = seconds == -1 ? -1 : -2;
            seconds = 0;
            message.arg1 = 0;
        } else {
            message.arg2 = -1;
            message.arg1 = 1;
        }
        uiHandler.sendMessageDelayed(message, seconds * 1000);
    }

    /**
     * Restores the switch button after setSwitchEnabled greyed it out.
     */
    private Runnable hideSwitchTask = new Runnable() {
        @Override
        public void run() {
            switchButton.clearColorFilter();
            switchButton.setClickable(true);
            // Drops any other pending copy of this task.
            switchButton.removeCallbacks(hideSwitchTask);
        }
    };

    public void startCountdown(String prefix, long millisInFuture) {
        // An empty prefix falls back to the default label, which also selects the finish listener
        // that does not notify the presenter.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "倒计时 ";
        }
        final String warnPrefix = prefix;
        // Any running timer is stopped first, so only one countdown writes to the text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        warnShown = false;
        countDownTimer = new CountdownTimer(millisInFuture, 1000);
        countdownText.setVisibility(View.VISIBLE);
        countDownTimer.setOnTickListener(new CountdownTimer.OnTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down, e.g. 14999 ms shows 14.
                int seconds = Integer.parseInt((millisUntilFinished / 1000) + "");
                countdownText.setText(warnPrefix + TimeFormatter.formatTime(seconds));
                // The warning dialog opens only for the pushing side and only with a non-default
                // prefix, while 6 to 15 s remain. It opens once until its timeout clears
                // warnShown.
                if (!warnShown && presenter.isPush() && seconds <= 15 && seconds > 5) {
                    if (!warnPrefix.equals("倒计时 ")) {
                        warnShown = true;
                        warnDialog = new CommonDialogFrag();
                        warnDialog.setListener(presenter.getWarnListener());
                        warnDialog.setTimeoutListener(new CommonDialogFrag.TimeoutListener() {
                            @Override
                            public void onTimeout() {
                                warnShown = false;
                            }
                        });
                        warnDialog.show(getChildFragmentManager(), "CommonDialog");
                    }
                }
            }
        });
        // Only countdowns with a non-default prefix, such as the one started by showResult, report
        // onCountdownFinished to the presenter. Both variants hide and clear the text.
        countDownTimer.setOnFinishListener("倒计时 ".equals(warnPrefix) ? new CountdownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                countdownText.setVisibility(View.GONE);
                countdownText.setText("");
            }
        } : new CountdownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                countdownText.setVisibility(View.GONE);
                countdownText.setText("");
                presenter.onCountdownFinished();
            }
        });
        countDownTimer.start();
    }

    @Override
    public void onResult(String hostId, long myContri, long otherContri) {
        showResult(hostId, myContri, otherContri);
    }

    @Override
    public void showHandleDialog(final int dialogType, String content, String confirmText, String cancelText,
                                 CommonDialog.DialogActionListener listener) {
        CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("confirm", confirmText);
        bundle.putString("cancel", cancelText);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        dialog.show(getChildFragmentManager(), "PkHandleDialog");
    }

    @Override
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 隐藏PK标识、比分条、倒计时和结果，并刷新贡献榜
     */
    @Override
    public void resetPkView() {
        pkLogo.setVisibility(View.GONE);
        porportionContainer.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        hideResultViews();
        refreshContriViews();
    }

    @Override
    public void hideResultViews() {
        winLeftView.setVisibility(View.GONE);
        winRightView.setVisibility(View.GONE);
        resultPsView.setVisibility(View.GONE);
    }

    public void setPushState(boolean isPush) {
        if (presenter != null) {
            presenter.onPushStateChanged(isPush);
        }
    }

    public void refreshPkState() {
        if (presenter != null) {
            presenter.onPkEnd();
        }
    }

    public void showResult(String hostId, long myPunishTime, long otherPunishTime) {
        String countdownTitle = "惩罚时间 ";
        // An empty or "0" host id counts as a draw. The shared result banner shows, and the
        // countdown is labelled as exchange time rather than penalty time.
        if (TextUtils.isEmpty(hostId) || "0".equals(hostId)) {
            resultPsView.setVisibility(View.VISIBLE);
            // 如果是双方打平，没有惩罚时间
            countdownTitle = "交流时间 ";
        } else {
            // The left win banner shows when the winner id equals the host room id as a string,
            // and the right one otherwise.
            if (hostId.equals(presenter.getHostRoomId() + "")) {
                winLeftView.setVisibility(View.VISIBLE);
            } else {
                winRightView.setVisibility(View.VISIBLE);
            }
        }
        // Both values are added, converted to milliseconds and reduced by the presenter's time
        // offset, e.g. 60 + 30 with a 2000 ms offset gives 88000 ms.
        long millisInFuture = (myPunishTime + otherPunishTime) * 1000L - presenter.getTimeOffset();
        startCountdown(countdownTitle, millisInFuture);
    }

    @Override
    public RecyclerView getChatRecyclerView() {
        return chatList;
    }

    public void onShareAction() {
        if (presenter != null) {
            presenter.onShare();
        }
    }

    @Override
    public void onPunishAction() {
        if (presenter != null) {
            presenter.onPunish();
        }
    }

    @Override
    public void onDestroyView() {
        // The advert is released, and the pending switch task, the countdown and the handler's
        // messages are removed, so none acts on a destroyed view.
        if (advertPopup != null) {
            advertPopup.release();
        }
        if (switchButton != null) {
            switchButton.removeCallbacks(hideSwitchTask);
        }
        cancelCountdown();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        EventBusManager.getInstance().unregister(this);
    }

    public void showBackDialog() {
        // A new back dialog is built only while a PK is ongoing and no earlier one is still added,
        // so repeated back presses do not stack dialogs.
        if ((backDialog == null || !backDialog.isAdded()) && presenter.isPkOngoing()) {
            backDialog = new CommonDialog();
            Bundle bundle = new Bundle();
            bundle.putString("content", "正在PK中，点击下播\n您会直接被判定为输的噢!");
            bundle.putString("confirm", "继续PK");
            bundle.putString("cancel", "去意已决");

            backDialog.setArguments(bundle);
            backDialog.setCancelable(false);
            backDialog.setListener(presenter.getBackDialogListener());
            backDialog.show(getChildFragmentManager(), "BackDialog");
        }
    }

    @Override
    public ViewGroup getEffectContainer() {
        // The video container also serves as the effect container and the advert host.
        return (ViewGroup) videoContainer;
    }

    public void onEndLiveAction() {
        if (presenter != null) {
            presenter.onEndLive();
        }
    }
}
