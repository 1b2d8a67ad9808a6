/*
 * Runs the in-room gift overlay. It binds child views (combo gift strip, activity combo button,
 * room task list, red and gift envelopes, countdown, lottery timer) and turns their callbacks into
 * gift send requests, which go to GetRoomItemConfigs with one shared GiftSendCallback. Room data
 * arrives through handleRoomEvent (reached via run), EventBus subscriptions and the two poll
 * handlers; a room change reloads gifts, user tasks and lottery state through the presenter. The
 * fields currentGift, targetBean, activityComboMode and giftResultListener are set just before a
 * send and read back when its result arrives, so each send path must set them first. Lottery
 * dialogs are shown at once, or flagged as pending while the host lifecycle is paused and shown
 * again in onResume.
 */
package com.selterel.tga.clean.commonlive.giftwindow;

import android.app.Dialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.basedata.repository.cache.ServerTimeCache;
import com.selterel.basedomain.biz.GiftBiz;
import com.selterel.basedomain.biz.UserInfoUseCase;
import com.selterel.basedomain.biz.lottery.LotteryCheckUseCase;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.basedomain.entity.clean.StealthyInfo;
import com.selterel.basedomain.entity.clean.lottery.LotteryResultBean;
import com.selterel.basedomain.entity.clean.lottery.LotteryStartBean;
import com.selterel.basedomain.event.BirthProgressEvent;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.livecore.domain.entity.gift.HostBean;
import com.selterel.livecore.domain.entity.gift.LotteryInfo;
import com.selterel.livecore.domain.entity.gift.LotteryResult;
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.GetRoomItemConfigs;
import com.selterel.livecore.gift.GiftConstants;
import com.selterel.livecore.gift.GiftEvent2;
import com.selterel.livecore.gift.cutom.BirthdayCardDialog;
import com.selterel.livecore.gift.cutom.CustomGiftNumBottomDialog;
import com.selterel.livecore.gift.dialog.GiftListDialog;
import com.selterel.livecore.gift.drawlotterydialog.LotteryInfoDialog;
import com.selterel.livecore.gift.drawlotterydialog.lotteryentrance.LotteryTimerView;
import com.selterel.livecore.gift.drawlotterydialog.lotterylist.LotteryListDialog;
import com.selterel.livecore.gift.drawlotterydialog.lotterywinner.LotteryWinnerDialog;
import com.selterel.livecore.gift.envelope.giftenvelope.GiftEnvelopeView;
import com.selterel.livecore.gift.envelope.moneyenvelope.RedEnvelopeView;
import com.selterel.livecore.gift.giftdialog.GiftListFragment;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.model.RoomGifts;
import com.selterel.livecore.gift.model.SendException;
import com.selterel.livecore.gift.model.TargetBean;
import com.selterel.livecore.gift.sendwindow.ComboView;
import com.selterel.livecore.gift.sendwindow.activity.ActivityComboView;
import com.selterel.livecore.gift.window.ThemeDispatcher;
import com.selterel.livenet.bean.SendResult;
import com.selterel.livenet.bean.user.StealthyEntity;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.layout.DaggerFrameLayout;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.commonlive.GiftWindowPresenter;
import com.selterel.tga.clean.commonlive.giftview.ComboGiftData;
import com.selterel.tga.clean.commonlive.giftview.ComboGiftView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.tga.clean.view.birth.BirthClickEvent;
import com.selterel.tga.clean.view.lwfview.fireboxview.CountdownView;
import com.selterel.tga.clean.view.roomtaskview.RoomTaskView;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.click.ClickGuard;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物面板插件
 */

public class PluGiftWindow extends DaggerFrameLayout implements LifecycleObserver, DataCallback, GiftWindowPresenter.GiftWindowView {


    /**
     * Builds the view component through injectComponent, so the component returned here is also
     * the one that injected this view.
     */
    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return injectComponent(builder);
    }

    /**
     * Hands the injected presenter to the base layout; it is null until injectComponent has run.
     */
    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }


    /**
     * Entry point of the DataCallback registered in initView; every payload is cast to GiftEvent2,
     * so any other type delivered here throws ClassCastException.
     */
    @Override
    public void run(Object dataParam) {
        handleRoomEvent((GiftEvent2) dataParam);
    }

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public PluGiftWindow(Context context) {
        this(context, null);
    }

    public PluGiftWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs right after super and needs the bound child views to exist, because
     * initListeners dereferences lotteryTimerView, mRoomTaskView, fullPanel and the envelope views
     * without null checks.
     */
    public PluGiftWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * When true, onPollGift drops incoming combo gifts, and setPanelsVisible with keepState false
     * keeps the panels hidden; only setPanelsVisible with keepState true sets it, and resetState
     * clears it.
     */
    private boolean panelsHidden;


    /**
     * Not assigned anywhere in this class; it has to be filled through injectComponent before
     * callbacks that use it fire, and most call sites null-check it first.
     */
    GiftWindowPresenter giftWindowPresenter;

    GiftBiz giftBiz;

    /**
     * Full-size container whose ACTION_DOWN touches are routed to handleBack.
     */
    private RelativeLayout fullPanel;

    private LifecycleRegistry lifecycleRegistry;

    /**
     * Per-context view model that loads room gifts, performs sends, computes balances and keeps
     * birthday cake state; obtained once in initView.
     */
    private GetRoomItemConfigs roomItemConfigs;

    /**
     * Host hooks supplied through setOnSendGiftCallback; while null, trySendGift allows every send
     * and the visibility and combo notifications are skipped.
     */
    private SendGiftCallback sendGiftCallback;

    /**
     * Created in initListeners and passed to every roomItemConfigs.sendGift call in this class;
     * the birthday card send uses its own callback instead.
     */
    private GiftSendCallback sendGiftListener;

    /**
     * Listener captured from the gift list dialog in sendGiftWithCallback; sendGiftListener
     * forwards combo counts and successes to it while activityComboMode is false. It is never
     * cleared, so later non-activity sends also report to the last captured listener.
     */
    private GiftSendCallback giftResultListener;

    /**
     * Built lazily on the first showLoginDialog call and reused afterwards; every call still
     * creates a new Dialog from it.
     */
    private MyDialog.Builder loginDialogBuilder;

    /**
     * Gift last selected or sent. It is read by onComboEnd, the custom number dialog, the stock
     * check in sendGiftRequest, the cost-type balance update in onSuccess and the cake check in
     * setBirthdayData; resetGiftSelection sets it back to null.
     */
    private Gifts currentGift;

    /**
     * Parsed from the bundle string of room events; stays 0 until the first room event.
     * handleRoomEvent compares its string form with the incoming id to decide whether the room
     * changed.
     */
    private int roomId;

    /**
     * Created once in initView; each host field is overwritten only when the bundle carries a
     * non-null value, so a missing key keeps the value from an earlier room.
     */
    private HostBean hostBean;

    /**
     * Recipient applied to requests in sendGiftRequest; set from the "userBean" bundle entry or
     * from a list dialog request, and cleared by resetGiftSelection and resetState.
     */
    private TargetBean targetBean;

    /**
     * Selects behaviour by value: 0, 1 and 2–5 choose the analytics family in logGiftClick; 3 sets
     * the fourth createSendGiftReq flag; 4 or 5 set the fifth flag and setSportsV2; lottery state
     * is loaded in changeRoom only when it is outside 2–5. Defaults to 1 until setFrom.
     */
    private int fromType = 1;

    /**
     * Recomputed in initView, updateOrientation (from display metrics) and onConfigurationChanged,
     * and passed to child views to pick their layouts.
     */
    private boolean portrait = true;

    /**
     * Routes onCombo results: true sends counts to mActivityComboView, false sends them to
     * giftResultListener and the custom number dialog. sendActivityGift sets it true and
     * sendGiftWithCallback sets it false; the other send paths leave it unchanged.
     */
    private boolean activityComboMode = false;

    /**
     * Works with comboGiftOpen so that the host only hears onRedEnvelopeState when the other flag
     * is false. Example: red opens (host gets true), combo starts (no call), red closes (no call),
     * combo ends (host gets false), so the host sees true on the first open and false on the last
     * close.
     */
    private boolean redEnvelopeOpen = false;

    private boolean comboGiftOpen = false;

    /**
     * Stage last applied by setBirthdayData; a lower incoming stage is ignored and a higher one
     * resets birthStep.
     */
    public int birthStage = 0;

    /**
     * Cake count last applied within birthStage; only a larger count for the same stage triggers
     * another update.
     */
    public int birthStep = 0; //本阶段第几个蛋糕

    /**
     * True when the info dialog was opened by a lottery start signal and false when it was opened
     * from the timer entrance; passed to Analytics.reportFollowClick.
     */
    private boolean lotteryFlag = false;

    /**
     * 抽奖口令是否正在提交中
     */
    private boolean lotterySubmitting = false;

    /**
     * Created once by initGiftListDialog from the fromType, roomId, host name and targetBean of
     * that moment; this class passes no later room or recipient change to it.
     */
    private GiftListDialog giftListDialog;

    /**
     * Single instance shared by the list dialog's combo end and the activity combo click; isAdded
     * checks keep it from being shown twice.
     */
    private CustomGiftNumBottomDialog customGiftNumDialog;

    /**
     * Card dialog opened from the gift list; initGiftListDialog sets its send listener.
     */
    private BirthdayCardDialog birthdayCardDialog;

    /**
     * Activity combo button; its listener is set in initListeners and its visibility is driven by
     * showOrDismissCombo.
     */
    @BindView(R.id.chargeGiftView)
    ActivityComboView mActivityComboView;

    /**
     * Task panel; handleBack and hideAllPanels treat its VISIBLE state as an open panel.
     */
    @BindView(R.id.roomTaskView)
    RoomTaskView mRoomTaskView;

    /**
     * Shows combo gifts pushed by onPollGift; its start and end callbacks update comboGiftOpen.
     */
    @BindView(R.id.comboGiftView)
    ComboGiftView mComboGiftView;

    @BindView(R.id.redEnvelope)
    RedEnvelopeView mRedEnvelopeView;

    @BindView(R.id.countDownView)
    CountdownView mCountdownView;

    @BindView(R.id.giftEnvelope)
    GiftEnvelopeView mGiftEnvelopeView;

    /**
     * Lottery countdown entrance; its startCountdown return value decides whether the lottery
     * dialogs are built and shown at all.
     */
    @BindView(R.id.lottery_timer_view)
    LotteryTimerView lotteryTimerView;

    //抽奖相关ui
    private LotteryInfoDialog lotteryInfoDialog;
    /**
     * Recreated for each draw result in which the current user is among the winners; not
     * cancelable.
     */
    private LotteryWinnerDialog lotteryWinnerDialog;
    /**
     * Recreated for each draw result without the current user among the winners; may be replaced
     * by the instance the fragment manager holds under the tag "LotteryListDialog".
     */
    private LotteryListDialog lotteryListDialog;

    /**
     * 组连按钮的点击事件
     */
    public long[] comboClickTime = new long[2];

    /**
     * 贺卡的点击事件
     */
    public long[] birthdayClickTime = new long[2];

    /**
     * giftlistdailog的点击事件
     */
    public long[] giftDialogClickTime = new long[2];

    public GiftWindowPresenter getPresenter() {
        return giftWindowPresenter;
    }

    /**
     * Builds the component and injects this view into it, then returns it so createComponent can
     * hand it to the base class.
     */
    public ViewComponent injectComponent(ComponentBuilder2 builder2) {
        ViewComponent viewComponent = builder2.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    /**
     * Supplies the gift overlay layout resource id.
     */
    protected int getLayout() {
        return R.layout.layout_gifts_view;
    }

    private void initView() {
        // Calls setSelfRelease(true) before any other setup in this method.
        setSelfRelease(true);
        // Observing the host lifecycle is what lets onPause and onResume defer and restore lottery
        // dialogs.
        if (getContext() instanceof LifecycleRegistryOwner) {
            lifecycleRegistry = ((LifecycleRegistryOwner) getContext()).getLifecycle();
            lifecycleRegistry.addObserver(this);
        }
        // First estimate from the configuration; updateOrientation at the end of initView
        // recomputes it from display metrics.
        portrait = getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT;
        this.fullPanel = (RelativeLayout) findViewById(R.id.fullPanel);
        hostBean = new HostBean();
        // Both dialogs must exist before initListeners and initGiftListDialog, which attach
        // listeners to them without null checks.
        customGiftNumDialog = new CustomGiftNumBottomDialog();
        birthdayCardDialog = new BirthdayCardDialog();
        // Fetched before register and initListeners because the send paths set up there call into
        // it.
        roomItemConfigs = ViewModelProvider.get(getContext(), GetRoomItemConfigs.class);
        // Registers this view as the DataCallback for gift events, which then reach run and
        // handleRoomEvent.
        GiftEvent2.GiftEventFactory.register(getContext(), this);
        initListeners();
        updateOrientation();
    }


    //处理房间相关礼物事件
    public void handleRoomEvent(GiftEvent2 event) {
        // A null event maps to type 0, which matches no case, so nothing happens.
        int eventType = event == null ? 0 : event.getType();
        Bundle bundle = event == null ? null : event.getBundle();
        switch (eventType) {
            case 1:
            //房间信息
                if (bundle != null) {
                    try {
                        String newRoomId = bundle.getString("roomId");
                        LogUtil2.debug("execute---roomId：" + roomId + "---newRoomId：" + newRoomId);
                        // Each host field is taken only when its key is present, so a partial
                        // bundle updates just those fields.
                        if (bundle.getString("hostId") != null) {
                            hostBean.setHostId(bundle.getString("hostId"));
                        }
                        if (bundle.getString("avatar") != null) {
                            hostBean.setHostAvatar(bundle.getString("avatar"));
                        }
                        if (bundle.getString("hostName") != null) {
                            hostBean.setHostName(bundle.getString("hostName"));
                        }
                        if (bundle.getString("roomDomain") != null) {
                            hostBean.setHostDomain(bundle.getString("roomDomain"));
                        }
                        // Compares strings: with roomId 0 and "123" incoming, the id is parsed,
                        // both envelope views get it and changeRoom reloads; a second event with
                        // "123" only refreshes the host fields.
                        if (newRoomId != null && !newRoomId.equals(String.valueOf(roomId))) {
                            roomId = StringUtil.toInt(newRoomId);
                            if (mGiftEnvelopeView != null) {
                                mGiftEnvelopeView.setRoomId(roomId);
                            }
                            if (mRedEnvelopeView != null) {
                                mRedEnvelopeView.setRoomId(String.valueOf(roomId));
                            }
                            changeRoom(newRoomId);
                        }
                        // Every case returns; an exception inside a case is printed and swallowed.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 2:
            //弹出礼物面板
                try {
                    if (bundle != null) {
                        // The recipient is replaced only when the bundle carries one; otherwise
                        // the previous targetBean stays.
                        if (bundle.getSerializable("userBean") != null) {
                            targetBean = (TargetBean) bundle.getSerializable("userBean");
                        }
                        // isAttachedToWindow exists from API 19; below it the check is skipped. A
                        // detached view returns before showing the dialog, though targetBean was
                        // already updated.
                        if (Build.VERSION.SDK_INT >= 19) {
                            if (!isAttachedToWindow()) {
                                return;
                            }
                        }
                        showGiftDialog();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
            //组合礼物
                try {
                    if (bundle != null) {
                        // A null "roomGifts" entry passes null activity items to the combo view.
                        RoomGifts roomGifts = (RoomGifts) bundle.get("roomGifts");
                        if (mActivityComboView != null) {
                            mActivityComboView.setPreActData(roomGifts != null ? roomGifts.getActivityItems() : null);
                            // The lottery timer is told that the combo is shown only once the
                            // activity data reports ready.
                            if (mActivityComboView.isActDataReady() && lotteryTimerView != null) {
                                lotteryTimerView.setHasComboShow(true);
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 10:
            //礼物红点
                try {
                    // A missing bundle or key means false.
                    Boolean isShow = bundle == null ? false : bundle.getBoolean("isShow", false);
                    // The red dot state is not kept here; it is only posted as a GiftRedDotEvent
                    // on the default bus.
                    EventBus.getDefault().post(new GiftRedDotEvent(isShow));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 12:
            //更新赠送信息
                if (bundle != null) {
                    try {
                        // Reloads gifts for the bundle's room id without touching the roomId
                        // field, the envelopes or the presenter.
                        String newRoomId = bundle.getString("roomId");
                        if (roomItemConfigs != null) {
                            roomItemConfigs.loadRoomGifts(newRoomId);
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }


    /**
     * The callback body is empty, so this class ignores the result; any effect lies in the
     * presenter.
     */
    public void getUserInfo() {
        if (giftWindowPresenter != null) {
            giftWindowPresenter.getUserInfo(new UserInfoUseCase.UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfoBean bean) {
                }
            });
        }
    }

    /**
     * Passes through to the presenter only; the roomId field used by this view is not changed.
     */
    public void setCurrentRoomId(String currentRoomId) {
        if (giftWindowPresenter != null) {
            giftWindowPresenter.setCurrentRoomId(currentRoomId);
        }
    }



    /**
     * Passes the club id to both the presenter and the task view.
     */
    public void setSportClubId(String currentSportId) {
        if (giftWindowPresenter != null) {
            giftWindowPresenter.setSportClubId(currentSportId);
        }
        if (mRoomTaskView != null) {
            mRoomTaskView.setSportClubId(currentSportId);
        }
    }

    /**
     * 更新抽奖限制
     */
    public void updateLotteryInfo(final boolean fromLogin) {
        // Nothing happens unless the info dialog is attached.
        if (lotteryInfoDialog == null || !lotteryInfoDialog.isAdded())
            return;
        // When the dialog has a limit, the condition check runs asynchronously and its callback
        // rechecks isAdded, since the dialog may be gone by then.
        if (lotteryInfoDialog.hasLimit()) {
            giftWindowPresenter.checkLotteryCondition(new LotteryCheckUseCase.ResultCallback() {
                @Override
                public void onResult(int err, String msg) {
                    if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded())
                        lotteryInfoDialog.setLimitState(err);
                }
            });
        }
        // Runs immediately, before the asynchronous limit result arrives.
        lotteryInfoDialog.setFollowState(fromLogin);
    }

    //登陆成功时需要更新一些状态

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only type 0 is handled: the gift dialog is closed, tasks reload, and an attached lottery
        // info dialog gets a fresh limit state; other types are ignored.
        switch (event.getType()) {
            case 0:
                dismissGiftDialog();
                if (giftWindowPresenter != null) {
                    giftWindowPresenter.loadUserTasks(true);
                }
                if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded()) {
                    LogUtil2.verbose("ZRK onEventMainThread lotteryInfoDialog.updateLimit");
                    giftWindowPresenter.checkLotteryCondition(new LotteryCheckUseCase.ResultCallback() {
                        @Override
                        public void onResult(int err, String msg) {
                            if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded())
                                lotteryInfoDialog.setLimitState(err);
                        }
                    });
                }
                break;

        }
    }

    /**
     * Creates the dialog and its listeners once; later calls return early and keep the first
     * instance.
     */
    private void initGiftListDialog() {
        if (giftListDialog != null)
            return;
        giftListDialog = GiftListDialog.Companion.newInstance(fromType, roomId, hostBean
                .getHostName(), targetBean);
        giftListDialog.setListener(new GiftListFragment.GiftWindowListener() {

            @Override
            public boolean trySendGift(SendGiftReq sendGiftReq) {
                // A null host callback allows every send; otherwise the host decides.
                return sendGiftCallback == null || sendGiftCallback.canSendGift(sendGiftReq);
            }

            @Override
            public boolean canSend() {
                // Not logged in opens the login prompt and blocks the send.
                if (!LoginHelper.isLogin()) {
                    showLoginDialog();
                    return false;
                }
                return true;
            }

            @Override
            public void sendGiftWithCallback(final SendGiftReq req, Gifts gifts, final GiftSendCallback listener) {
                // Sets currentGift, targetBean, giftResultListener and the mode before sending,
                // because sendGiftListener reads them when the result arrives; clearing
                // activityComboMode makes combo counts go to this list's listener.
                if (roomItemConfigs != null && req != null) {
                    activityComboMode = false;
                    currentGift = gifts;
                    targetBean = req.getTargetUser();
                    giftResultListener = listener;
                    roomItemConfigs.sendGift(req, sendGiftListener);
                }
            }

            @Override
            public void onComboEnd() {
                // comboClickTime is shared with the activity combo's onComboClick, so both paths
                // feed the same 300 ms guard.
                if (ClickGuard.isFastClick(comboClickTime, 300L)) {
                    return;
                }
                final FragmentActivity context = (FragmentActivity) getContext();
                // currentGift is dereferenced below, so this depends on showGiftDetail or a send
                // having set it.
                if (customGiftNumDialog != null && context != null && !customGiftNumDialog
                        .isAdded()) {
                    // The combo option is enabled only for a positive interval; an interval of 0
                    // passes false and 0.
                    customGiftNumDialog.setComboOptions(currentGift.getComboInterval() > 0,
                            currentGift.getComboInterval());
                    customGiftNumDialog.show(context.getSupportFragmentManager(), "tag_custom_lianji_dialog");
                }
            }

            @Override
            public void showGiftDetail(Gifts gifts) {
                currentGift = gifts;
            }

            @Override
            public void onCancel() {
                // Cancel from the list dialog opens recharge, which itself requires login.
                openRecharge();
            }

            @Override
            public void onTabSwitched(boolean visible) {
                if (sendGiftCallback != null) {
                    // Tab switches are forwarded as window status changes to the host.
                    sendGiftCallback.onWindowStatus2(visible);

                }
            }

            @Override
            public void reportGift(int roomId, int giftid, int subGiftId, int number, String extra, int reportFrom) {
                logGiftClick(roomId, giftid, subGiftId, number, extra, reportFrom);
            }

            @Override
            public void dismiss() {
                // Closing the list clears the selection and recipient, shows the combo button
                // again and dismisses the dialog.
                resetGiftSelection();
            }

            @Override
            public void onClearBirthday() {
                // Login is checked before the click guard, so a logged-out tap does not consume
                // the 300 ms window.
                if (!LoginHelper.isLogin()) {
                    showLoginDialog();
                    return;
                }
                if (ClickGuard.isFastClick(birthdayClickTime, 300L)) {
                    return;
                }
                FragmentActivity context = (FragmentActivity) getContext();
                LogUtil2.verbose("ZRK>>>   " + birthdayCardDialog.isAdded());
                if (birthdayCardDialog != null && context != null && !birthdayCardDialog.isAdded()) {
                    birthdayCardDialog.show(context.getSupportFragmentManager(), "birthday_card");
                    // The report is sent only when the card dialog was actually shown.
                    AdvertStats.LinkMicStats.reportBirthdayCard(roomId);
                }
            }
        });
        // Set once, because initGiftListDialog returns early after the first call.
        birthdayCardDialog.setOnSendListener(new BirthdayCardDialog.OnSendListener() {
            @Override
            public void onSend(String content) {
                LogUtil2.verbose("ZRK >>> 发送贺卡拉吖啊啦啦");
                // Empty card text or a missing presenter drops the send.
                if (giftWindowPresenter == null || TextUtils.isEmpty(content)) {
                    return;
                }

                // Uses its own callback instead of sendGiftListener, so no combo counts or
                // giftResultListener forwarding happen for cards.
                giftWindowPresenter.sendBirthdayCard(String.valueOf(roomId), content, new GiftSendCallback() {
                    @Override
                    public void onSuccess(SendGiftReq req, SendResult result) {
                        if (giftWindowPresenter != null) {
                            giftWindowPresenter.onSendSuccess(result, req);
                        }
                        double userBalance = 0;
                        // The balance is pushed only when either balance is positive; with both at
                        // 0 no update is sent, unlike sendGiftListener, which uses cost type
                        // instead.
                        if (result.getBalance() > 0 || result.getNobleBalance() > 0) {
                            userBalance = roomItemConfigs.calculateBalance(result.getBalance(), result.getNobleBalance(), null);
                            LogUtil2.debug(">>>ppp>----balance:" + result.getBalance() + " ---nobleBalance:" + result.getNobleBalance() + " ---userBalance:" + userBalance);
                            GiftEvent2.GiftEventFactory.updateBalance(getContext(), userBalance);
                        }
                        Date date = new Date();
                        // The year comes from the device clock here, while setBirthdayData takes
                        // it from server time.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
                        String time = simpleDateFormat.format(date);
                        ToastUtils.show(getContext(), "贺卡已经送出~主播收到" + time + "块蛋糕就能看到贺卡辣");
                        birthdayCardDialog.dismiss();
                    }

                    @Override
                    public void onFailure(SendException error) {
                        // On failure the dialog closes before the presenter reports the error.
                        birthdayCardDialog.dismiss();
                        if (giftWindowPresenter != null) {
                            giftWindowPresenter.onSendError(error);
                        }
                    }

                    @Override
                    public void onCombo(int combo) {

                    }
                });
            }
        });
    }


    /**
     * 创建抽奖面板
     */
    private void showLotteryInfo(LotteryStartBean bean) {
        if (bean == null)
            return;
        // Any earlier info dialog is closed before a new one replaces it.
        dismissFragment(lotteryInfoDialog);
        LotteryInfo lotteryInfo = new LotteryInfo(bean.getAward(), bean.getAwardCount(),
                bean.getEndTime(), bean.getRequireCount(), bean.isRequireFollow(),
                bean.getRequireItem(), bean.getRequireMedalLevel(), bean.getType());
        // If the data is not effective, nothing is built, and lotteryInfoDialog is cleared.
        if (!lotteryInfo.isEffective()) {
            lotteryInfoDialog = null;
            return;
        }
        // A fresh dialog per lottery start; its listener reads the live fields of this view, not
        // copies.
        lotteryInfoDialog = LotteryInfoDialog.Companion.newInstance(lotteryInfo);
        lotteryInfoDialog.setListener(new LotteryInfoDialog.LotteryListener() {

            /**
             * call back from LotteryInfoDialog, when user type in correct word and send it
             */
            @Override
            public void onWordSend(final String word) {
                // lotterySubmitting blocks a second check while one is in flight; the callback
                // clears it whatever the result.
                if (giftWindowPresenter == null || lotterySubmitting)
                    return;
                lotterySubmitting = true;
                giftWindowPresenter.checkLotteryCondition(new LotteryCheckUseCase.ResultCallback() {
                    @Override
                    public void onResult(int err, String msg) {
                        lotterySubmitting = false;
                        // Result 0 copies the word into chat via a ChatEvent for this room and
                        // closes the dialog, result 10 opens the login prompt, and any other
                        // result updates the limit state and toasts a non-empty message.
                        if (err == 0) {
                            ToastUtils.show(getContext(), "口令已成功复制");
                            ChatEvent chatEvent = new ChatEvent(true, word);
                            chatEvent.setRoomId(roomId);
                            EventBus.getDefault().post(chatEvent);
                            if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded()) {
                                lotteryInfoDialog.setLimitState(err);
                                dismissFragment(lotteryInfoDialog);
                            }
                        } else if (err == 10) {
                            showLoginDialog();
                        } else {
                            if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded()) {
                                lotteryInfoDialog.setLimitState(err);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(getContext(), msg);
                            }
                        }
                    }
                });
            }

            /**
             * call back from LotteryInfoDialog, when user click submit unfulfilled prize( gift itself or crystal )
             */
            @Override
            public void onGiftSend(final Gifts gift, final Integer num) {
                // A gift without a name is ignored, since the request is built from the name.
                if (giftWindowPresenter == null || gift == null ||gift.getName() ==null)
                    return;
                giftWindowPresenter.checkLotteryCondition(new LotteryCheckUseCase.ResultCallback() {

                    @Override
                    public void onResult(int err, String msg) {
                        if (err == 0) {
                            if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded()) {
                                lotteryInfoDialog.setLimitState(err);
                            }
                            currentGift = gift;
                            // A null count becomes 0; the flags follow fromType (3 for the first,
                            // 4 or 5 for the second).
                            SendGiftReq req = giftWindowPresenter.createSendGiftReq(gift.getName(),
                                    num == null ? 0 : num, false, fromType == 3,
                                    fromType == 4 || fromType == 5);
                            // setCunsumeType gets 0 here, while the stock gift paths set 1.
                            req.setCunsumeType(0);
                            if (roomItemConfigs != null) {
                                // Sent straight to roomItemConfigs instead of sendGiftRequest, so
                                // targetBean is not applied, the stock check does not run and
                                // activityComboMode keeps its last value.
                                roomItemConfigs.sendGift(req, sendGiftListener);
                            }
                        } else if (err == 10) {
                            showLoginDialog();
                        } else {
                            if (lotteryInfoDialog != null && lotteryInfoDialog.isAdded()) {
                                lotteryInfoDialog.setLimitState(err);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(getContext(), msg);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFollowClick() {
                // The host id string is converted with StringUtil.toInteger, and the click is
                // reported with lotteryFlag to tell automatic from timer-opened dialogs.
                if (giftWindowPresenter != null && hostBean != null) {
                    giftWindowPresenter.followHost(StringUtil.toInteger(hostBean.getHostId()));
                    Analytics.reportFollowClick(roomId, lotteryFlag);
                }
            }
        });
    }


    /**
     * 初始化礼物相关的有关控件和listener
     */
    protected void initListeners() {
        // The timer entrance reopens the lottery dialogs as a timer click; a finished countdown
        // closes the info dialog.
        lotteryTimerView.setCallback(new LotteryTimerView.Callback() {
            @Override
            public void onEntranceClicked() {
                if (!Utils.isFastClick()) {
                    showLotteryDialogs(true);
                }
            }

            @Override
            public void onCountdownFinished() {
                if (lotteryInfoDialog != null)
                    dismissFragment(lotteryInfoDialog);
            }
        });
        // Sends the picked quantity of currentGift through sendGiftRequest, which applies
        // targetBean; nothing is sent without a named gift.
        customGiftNumDialog.setListener(new CustomGiftNumBottomDialog.OnNumSelectedListener() {

            @Override
            public void onNumSelected(int selectNum) {
                if (currentGift == null || currentGift.getName() == null)
                    return;
                SendGiftReq req = giftWindowPresenter.createSendGiftReq(currentGift.getName(), selectNum, false,
                        fromType == 3, fromType == 4 || fromType == 5);
                // A stock count of 0 or more marks a stock gift (type 1); a negative count keeps
                // the default.
                if (currentGift.getStockGiftNum() >=0){
                  req.setCunsumeType(1);
                }
                sendGiftRequest(req, targetBean);
            }
        });
        // Task panel visibility goes to the host, and its reload request runs loadUserTasks(true).
        mRoomTaskView.setOnGiftListViewCallback(new RoomTaskView.TaskCallback() {
            @Override
            public void onWindowStatus(boolean visible) {
                if (sendGiftCallback != null) {
                    sendGiftCallback.onWindowStatus2(visible);
                }
            }

            @Override
            public void loadTaskData() {
                if (giftWindowPresenter != null) {
                    giftWindowPresenter.loadUserTasks(true);
                }
            }
        });
        // Touch on the full panel acts like back when a combo or task panel is open.
        this.fullPanel.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is consumed only if handleBack closed a panel.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    return handleBack();
                // Non-down actions are never consumed, so moves and ups pass to the views below.
                return false;
            }
        });
        // One callback object handles results for all sends made through roomItemConfigs; routing
        // depends on the fields set just before each send.
        this.sendGiftListener = new GiftSendCallback() {
            public void onCombo(int combo) {
                LogUtil2.debug("SendResult---combo: " + combo);
                if (PluGiftWindow.this.activityComboMode) {
                    // Negative combo counts are not applied to the activity button.
                    if (mActivityComboView != null && combo >= 0) {
                        mActivityComboView.setComboCount(combo);
                    }
                } else {
                    if (giftResultListener != null) {
                        giftResultListener.onCombo(combo);
                    }
                    // The custom number dialog shows the running count only while it is attached
                    // and the count is positive.
                    if (combo > 0 && customGiftNumDialog .isAdded()) {
                        customGiftNumDialog.showNum(combo);
                    }
                }

            }

            public void onSuccess(SendGiftReq req, SendResult result) {
                LogUtil2.debug("SendResult---getResult: " + result.getResult());
                if (giftWindowPresenter != null) {
                    giftWindowPresenter.onSendSuccess(result, req);
                }
                // Upgrade gift results are reported as "1" on success, only once roomId is known.
                if (roomId != 0 && req.isUpgradeGift()) {
                    Analytics.reportUpgradeGift(roomId, "1");
                }
                if (currentGift != null) {
                    // The new balance is pushed only for cost type 1; giftResultListener is
                    // notified only while currentGift is non-null.
                    if (currentGift.getCostType() == 1) {
                        double userBalance = roomItemConfigs.calculateBalance(result.getBalance(), result.getNobleBalance(), null);
                        LogUtil2.debug(">>>ppp>----balance:" + result.getBalance() + " ---nobleBalance:" + result.getNobleBalance() + " ---userBalance:" + userBalance);
                        GiftEvent2.GiftEventFactory.updateBalance(getContext(), userBalance);
                    }
                    if (giftResultListener != null) {
                        giftResultListener.onSuccess(req, result);
                    }
                }

            }

            @Override
            public void onFailure(SendException error) {
                // Failures reach the presenter and the upgrade report ("0"), but not
                // giftResultListener.
                LogUtil2.debug("exception: " + error.toString());
                if (giftWindowPresenter != null) {
                    giftWindowPresenter.onSendError(error);
                }
                if (roomId != 0 && error.isUpgradeGift()) {
                    Analytics.reportUpgradeGift(roomId, "0");
                }

            }
        };

        // The red envelope may open only when checkLogin passes, which means login plus a bound
        // phone.
        this.mRedEnvelopeView.setCallback(new RedEnvelopeView.VisibilityCallback() {
            public boolean canShow() {
                return PluGiftWindow.this.checkLogin();
            }

            public void onVisibilityChanged(boolean open) {
                PluGiftWindow.this.redEnvelopeOpen = open;
                if (sendGiftCallback != null) {
                    if (open && !PluGiftWindow.this.comboGiftOpen) {
                        sendGiftCallback.onRedEnvelopeState(true);
                    } else if (!open && !PluGiftWindow.this.comboGiftOpen) {
                        sendGiftCallback.onRedEnvelopeState(false);
                    }
                }
            }
        });

        // Gift envelope draws use the same login and phone check, and their sends take the
        // sendGift path, which sets the sports flag from fromType.
        this.mGiftEnvelopeView.setCallback(new GiftEnvelopeView.Callback() {
            public void onVisibilityChanged(boolean visible) {
            }

            public boolean canDraw() {
                return PluGiftWindow.this.checkLogin();
            }

            public void onSendGift(SendGiftReq req) {
                PluGiftWindow.this.sendGift(req);
            }
        });
        // Combo strip start and end update comboGiftOpen and notify the host only when no red
        // envelope is open; see redEnvelopeOpen.
        this.mComboGiftView.setOnComboGiftViewListener(new ComboGiftView.ComboGiftListener() {
            public void onComboStart() {
                PluGiftWindow.this.comboGiftOpen = true;
                if (sendGiftCallback != null && !PluGiftWindow.this.redEnvelopeOpen) {
                    sendGiftCallback.onRedEnvelopeState(true);
                }
            }

            public void onComboEnd() {
                PluGiftWindow.this.comboGiftOpen = false;
                if (sendGiftCallback != null && !PluGiftWindow.this.redEnvelopeOpen) {
                    sendGiftCallback.onRedEnvelopeState(false);
                }
            }
        });
        this.mActivityComboView.setOnActivityGiftListener(new ComboView.ActivityGiftListener() {
            //判断用户是否可以进行组合礼物赠送
            @Override
            public boolean canSendGift() {
                // The click is logged with reportFrom 6 before the login check, so logged-out taps
                // are counted too.
                Gifts gift = mActivityComboView.getCurrentGift();
                if (gift !=null){
                    logGiftClick(roomId, gift.getId(), -1, -1, null, 6);
                }
                if (!LoginHelper.isLogin()) {
                    showLoginDialog();
                    return false;
                }
                return true;
            }

            @Override
            public void setGiftActive(boolean giftActive) {
                // Activity gift activation is forwarded as combo state to the host.
                if (sendGiftCallback != null) {
                    sendGiftCallback.onComboState(giftActive);
                }
            }

            @Override
            public void onComboClick() {
                //防快速点击，300ms之内二次点击不弹起dialog
                if (ClickGuard.isFastClick(comboClickTime, 300L)) {
                    return;
                }
                // The activity button's gift becomes currentGift, so a later number pick sends
                // that gift.
                PluGiftWindow.this.currentGift = mActivityComboView.getCurrentGift();
                final FragmentActivity context = (FragmentActivity) getContext();
                if (currentGift != null && customGiftNumDialog != null && context != null && !customGiftNumDialog
                        .isAdded()) {
                    customGiftNumDialog.setComboOptions(currentGift.getComboInterval() > 0,
                            currentGift.getComboInterval());
                    customGiftNumDialog.show(context.getSupportFragmentManager(), "tag_custom_lianji_dialog");
                }
            }

            @Override
            public void onComboSend(int combo, boolean comboLimit) {
                // The host may veto with a null request, since no request exists yet.
                if (sendGiftCallback != null && !sendGiftCallback.canSendGift(null)) {
                    return;
                }
                //用于统计送出的礼物是哪个
                Gifts gift = mActivityComboView.getCurrentGift();
                if (gift !=null){
                    // The combo count goes into the subGiftId slot: combo 3 on gift 7 in room 5
                    // logs "roomid:5,itemid:7,itemnum:3" with no itemindex.
                    logGiftClick(roomId, gift.getId(), combo, -1, null, 5);
                }
                sendActivityGift(gift, combo, comboLimit);
            }
        });
    }






    /**
     * Applies fromType to every child view; margins and layouts follow the current configuration
     * orientation.
     */
    public void setFrom(int fromType) {
        this.fromType = fromType;
        ThemeDispatcher dispatcher = new ThemeDispatcher();
        dispatcher.setWindowFrom(fromType);
        if (this.mActivityComboView != null) {
            this.mActivityComboView.setThemeDispatcher(dispatcher);
        }
        if (mRoomTaskView != null) {
            mRoomTaskView.setFrom(fromType);
            mRoomTaskView.applyColors();
        }
        if (mRedEnvelopeView != null) {
            // fromType 0 gives red envelope dialog type 0; any other value gives 2.
            mRedEnvelopeView.setDialogType(fromType == 0 ? 0 : 2);
        }
        if (mComboGiftView != null) {
            mComboGiftView.setFrom(fromType);
            // The adjusted parameters are applied only when adjustMargins returns non-null.
            RelativeLayout.LayoutParams params = mComboGiftView.adjustMargins((RelativeLayout.LayoutParams) mComboGiftView.getLayoutParams(), getContext().getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT, fromType);
            if (params != null) {
                mComboGiftView.setLayoutParams(params);
            }
        }
        if (mGiftEnvelopeView != null) {
            mGiftEnvelopeView.applyOrientation(getContext().getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT);
        }
        if (lotteryTimerView != null) {
            lotteryTimerView.applyOrientationLayout(
                    getContext().getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Hooks a host supplies to gate sends and hear about panel, combo and red envelope state.
     */
    public interface SendGiftCallback {

        /**
         * Receives the request from the list dialog and null from the activity combo.
         */
        boolean canSendGift(SendGiftReq sendGiftReq);

        void onWindowStatus2(boolean isGone);

        void onComboState(boolean state);

        void onRedEnvelopeState(boolean state);
    }

    /**
     * Nothing is sent while giftWindowPresenter is null.
     */
    private void sendGiftRequest(SendGiftReq req, TargetBean targetBean) {
        // Without a presenter nothing is sent and sendGiftListener gets no call.
        if (giftWindowPresenter != null) {
            // A recipient replaces the request's target and sets sports to null; a null recipient
            // leaves the request unchanged.
            if (targetBean != null) {
                req.setTargetUser(targetBean);
                req.setSports(null);
            }
            // Same rule as the number picker: stock 0 or more means type 1, so stock 0 still
            // counts while -1 does not.
            if (currentGift != null && currentGift.getStockGiftNum() >= 0){
                req.setCunsumeType(1);
            }
            if (roomItemConfigs != null) {  //发送礼物执行发送动作
                roomItemConfigs.sendGift(req, sendGiftListener);
            }
        }
    }

    /**
     * Main-thread EventBus entry and the gift envelope path; the sports flag is true for fromType
     * 4 or 5, and the request's own target is kept since null is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendGift(SendGiftReq req) {
        // 发送礼物，根据fromType，来判断是否是体育
        req.setSportsV2(fromType == 4 || fromType == 5);
        sendGiftRequest(req, null);
    }

    /**
     * Same value as Configuration.ORIENTATION_PORTRAIT.
     */
    private static final int ORIENTATION_PORTRAIT = 1;

    /**
     * 生日蛋糕的数据计算
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setBirthdayData(BirthProgressEvent event) {
        if (event == null)
            return;
        LogUtil2.debug("ZRK ---------------->1" + event.toString());
        // Negative progress or stage, a room id of 0 or less, or a different room than roomId all
        // drop the event.
        if (event.getProgress() < 0 || event.getStage() < 0 || event.getRoomId() <= 0)
            return;
        LogUtil2.debug("ZRK ---------------->2" + event.toString());
        if (event.getRoomId() != roomId) {
            LogUtil2.error("the roomId is wrong");
            return;
        }
        LogUtil2.verbose("ZRK  蛋糕数量:  " + event.getStep());
        //服务器获取的当前时间
        long currentMillis = ServerTimeCache.getInstance().get().currentTimeMillis();
        // 创建一个java.util.Date对象，参数就是距离1970年1月1日的毫秒值
        Date date = new Date(currentMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //当前时间的年
        String year;
        String time = simpleDateFormat.format(date);
        // A missing or too short formatted date falls back to a fixed year string; otherwise the
        // first four characters are used.
        if (TextUtils.isEmpty(time) || time.length() <= 5) {
            year = "2018";
        } else {
            //服务器时间的年份
            year = time.substring(0, 4);
            LogUtil2.verbose("ZRK  当前年份:  " + year + "   毫秒:  " + currentMillis);
        }
        //关口   第几个蛋糕
        int currentStage = event.getStage();
        int currentStep = event.getStep();
        //当前选中的礼物是否为蛋糕
        Boolean cakeSelected = currentGift != null && currentGift.getName().equals(GiftConstants.BIRTHDAY_GIFT_NAMES[0]);
        LogUtil2.verbose("ZRK 刷新蛋糕数量  关口:  " + currentStage + "   蛋糕数量:  " + event.getStep());
        //现在打开的关卡是上一个关卡
        if (birthStage == currentStage) {
            //只刷新当前关卡
            if (birthStep < currentStep) {
                LogUtil2.verbose("ZRK 刷新蛋糕数量  关口:  " + currentStage + "   蛋糕数量:  " + event.getStep() + "  preStage:  " + birthStage);
                roomItemConfigs.updateBirthdayCake(year, event.getStep(), cakeSelected);
                //必须刷新一次礼物列表
                GiftEvent2.GiftEventFactory.refreshGifts(getContext());
                birthStep = currentStep;
            }
            //新的关卡
        } else if (birthStage < currentStage) {
            // The new stage stores step 0, not the incoming step, so the next event of that stage
            // with any positive step updates again.
            birthStep = 0;
            birthStage = currentStage;
            LogUtil2.verbose("ZRK 刷新蛋糕数量  新的关口:  " + currentStage + "   蛋糕数量:  " + event.getStep() + "  preStage:  " + birthStage);
            roomItemConfigs.updateBirthdayCake(year, event.getStep(), cakeSelected);
            GiftEvent2.GiftEventFactory.refreshGifts(getContext());
        }
        // The red dot is posted only while the preference "birthgift_noviceboot" is false, and it
        // is on when a birthday gift exists.
        if (!AppDataStore.getInstance().getPreferences().getBoolean("birthgift_noviceboot")) {
            EventBus.getDefault().post(new GiftRedDotEvent(roomItemConfigs.getBirthdayGift() != null));
        }
    }


    /**
     * 响应蛋糕小窗口的点击事件
     */
    @Subscribe
    public void onBirthEvent(BirthClickEvent event) {
        // No thread mode is given, so this runs on the posting thread; the cake is marked selected
        // before the dialog opens, and the dialog is still subject to the 300 ms guard.
        if (roomItemConfigs != null)
            roomItemConfigs.setCakeSelected(true);
        showGiftDialog();
    }


    /**
     * Closes one layer per call: the combo popup first, then the task panel; returns whether
     * anything was closed.
     */
    private boolean handleBack() {
        if (mActivityComboView != null && mActivityComboView.isComboShowing()) {
            mActivityComboView.hideCombo();
            return true;
        }
        if (isRoomTaskVisible()) {
            hideAllPanels();
            return true;
        }
        return false;
    }

    /**
     * Non-forced calls only change the combo view; forced calls also show the lottery timer or
     * make it INVISIBLE, and forced hides also mark it hidden.
     */
    public void showOrDismissCombo(boolean isShow, boolean isForce) {
        if (mActivityComboView != null) {
            LogUtil2.debug(">>>>showOrDismissCombo---isShow:" + isShow + "---isForce:" + isForce);
            mActivityComboView.setActViewVisibility(isShow ? VISIBLE : GONE, isForce);
            if (lotteryTimerView != null && isForce) {
                lotteryTimerView.setVisibility(isShow ? VISIBLE : INVISIBLE);
                if (!isShow) {
                    lotteryTimerView.setHidden(true);
                }
            }
        }
    }



    /**
     * Gifts reload first, then the presenter switches rooms and reloads tasks; lottery state loads
     * only for fromType outside 2–5, so 1 loads it and 4 does not.
     */
    private void changeRoom(String newRoomId) {
        if (roomItemConfigs != null) {
            roomItemConfigs.loadRoomGifts(newRoomId);
        }
        if (giftWindowPresenter != null) {
            giftWindowPresenter.onRoomChanged(newRoomId);
            giftWindowPresenter.loadUserTasks(true);
            if (fromType != 2 && fromType != 3 &&
                    fromType != 4 && fromType != 5) {
                giftWindowPresenter.loadLotteryState();
            }
        }
    }

    public void showGiftDialog() {
        // giftDialogClickTime is used only here, so this guard is separate from the combo and card
        // guards.
        if (ClickGuard.isFastClick(giftDialogClickTime, 300L)) { //300 毫秒之内二次点击不响应


            return;
        }


        // The combo button is hidden without force, so the lottery timer keeps its state.
        showOrDismissCombo(false, false);
        initGiftListDialog();
        FragmentActivity context = (FragmentActivity) getContext();
        // Shown only when not already added.
        if (giftListDialog != null && context != null && !giftListDialog.isAdded()) {
            giftListDialog.show(context.getSupportFragmentManager(), "tag_gift_dialog");
        }
    }

    public void refreshRoom() {
        // The report is sent before the login check, so it fires for logged-out users too.
        Analytics.reportRoomTask(StringUtil.valueOf(Integer.valueOf(roomId), ""));
        if (!LoginHelper.isLogin()) {
            this.showLoginDialog();
        } else {
            // Logged in: layout is recomputed, the task view is initialised, the combo is hidden
            // and tasks reload; here the presenter is used without a null check.
            updateOrientation();
            if (mRoomTaskView != null) {
                mRoomTaskView.init();
            }
            showOrDismissCombo(false, false);
            this.giftWindowPresenter.loadUserTasks(true);
        }
    }

    public void refreshUserInfo() {
        if (LoginHelper.isLogin()) {
            getUserInfo();
        }
    }


    /**
     * A null gift sends nothing and leaves the mode unchanged.
     */
    public void sendActivityGift(Gifts currentActivityGift, int count, boolean comboLimit) {
        if (currentActivityGift == null)
            return;
        // The mode and gift are set before the request so that sendGiftListener routes combo
        // counts to the activity button.
        activityComboMode = true;
        currentGift = currentActivityGift;
        SendGiftReq req = giftWindowPresenter.createSendGiftReq(currentGift.getName(), count, false, fromType == 3,
                fromType == 4 || fromType == 5);
        // No recipient is applied, so the request keeps the target createSendGiftReq gave it.
        sendGiftRequest(req, null);
    }

    /**
     * Clears the selection and recipient, restores the combo button without force and closes the
     * list dialog.
     */
    public void resetGiftSelection() {
        currentGift = null;
        targetBean = null;
        showOrDismissCombo(true, false);
        dismissGiftDialog();
    }

    private void dismissGiftDialog() {
        // The dialog is refreshed at once and dismissed 50 ms later on the calling thread's
        // looper, only if it is resumed by then.
        if (giftListDialog != null) {
            giftListDialog.refresh();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null && giftListDialog != null) {
                        FragmentActivity context = (FragmentActivity) getContext();
                        if (giftListDialog.isResumed() && context != null && context.getFragmentManager() != null) {
                            // dismissAllowingStateLoss avoids an exception when the activity state
                            // was already saved.
                            giftListDialog.dismissAllowingStateLoss();
                        }
                    }
                }
            }, 50);
        }
    }


    /**
     * 隐藏任务面板并恢复组合礼物
     */
    public void hideAllPanels() {
        // The combo is shown without force before the task panel is dismissed.
        showOrDismissCombo(true, false);
        if (mRoomTaskView != null) {
            mRoomTaskView.dismiss(true);
        }
    }


    public boolean isRoomTaskVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE are both treated as closed.
        return (this.mRoomTaskView != null && this.mRoomTaskView.getVisibility() == VISIBLE);
    }


    private void updateOrientation() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Portrait only when width is strictly less than height: 1080×1920 gives true, 1920×1080
        // and square screens give false.
        portrait = metrics.widthPixels < metrics.heightPixels;
        if (mRoomTaskView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoomTaskView.getLayoutParams();
            // The task view's adjusted parameters are applied only when non-null.
            params = mRoomTaskView.adjustLayoutParams(params, portrait);
            if (params != null) {
                mRoomTaskView.setLayoutParams(params);
            }
        }
    }




    /**
     * 处理轮询的连送礼物相关信息
     */
    public void onPollGift(PollMsgBean data, int itemId) {
        // Hidden panels drop every poll gift; of the item ids, only 1 adds a gift to the combo
        // strip, and all others are ignored.
        if (panelsHidden)
            return;
        switch (itemId) {
            case 0x1:
                if (data != null && mComboGiftView != null) {
                    mComboGiftView.addGift(new ComboGiftData(data));
                }
            default:
                return;
        }
    }

    /**
     * 开启倒计时
     */
    public void startCountdown(int sportId, int duration, CountdownView
            .OnCountdownFinishListener callback) {
        // Without a countdown view the request and its callback are dropped.
        if (mCountdownView == null)
            return;
        mCountdownView.startCountdown(sportId, duration, callback);
    }

    /**
     * 更新用户的任务列表
     */
    @Override
    public void onUserTaskData(boolean isEmpty, UserTaskDataList dataList) {
        // Task data from the presenter goes straight to the task view.
        if (mRoomTaskView != null) {
            mRoomTaskView.updateTaskData(isEmpty, dataList);
        }
    }

    @Override
    public void onLotteryStart(LotteryStartBean bean) {
        // Lottery dialogs are built only when the timer accepts the end time; shown as a start
        // signal, not a timer click.
        if (bean != null && lotteryTimerView!=null && lotteryTimerView.startCountdown(bean.getEndTime())) {
            showLotteryInfo(bean);
            showLotteryDialogs(false);
        }
    }

    /**
     * 处理轮询，目前是抽奖开始和结果的信号
     */
    public void onPollMessage(final PollMsgBean data) {
        // data must not be null, since its type is read first; unknown types are ignored.
        switch (data.getType()) {
            case "drawstart"://开始抽奖信号，需要发起显示抽奖dialog
                final LotteryStartBean lotteryStartBean = data.getLotteryStartBean();
                // Same rule as onLotteryStart: the timer must accept the end time.
                if (lotteryStartBean != null && lotteryTimerView!=null &&lotteryTimerView.startCountdown(lotteryStartBean.getEndTime())) {
                    showLotteryInfo(lotteryStartBean);
                    showLotteryDialogs(false);
                }
                break;
            case "drawresult": //最终结果信号，若中奖展现中奖dialog
                final FragmentActivity context = (FragmentActivity) getContext();
                // Picks up the list dialog the fragment manager holds under its tag, so the
                // instance on screen is the one closed.
                Fragment fragment = context.getSupportFragmentManager().findFragmentByTag("LotteryListDialog");
                if (fragment != null)
                    lotteryListDialog = (LotteryListDialog) fragment;
                dismissFragment(lotteryListDialog);
                dismissFragment(lotteryWinnerDialog);
                final LotteryResultBean lotteryResultBean = data.getLotteryBean();
                // Only a real result resets the timer and closes the info dialog; clearing
                // pendingInfoDialog stops onResume from showing a finished lottery.
                if (lotteryTimerView != null && lotteryResultBean != null) {
                    lotteryTimerView.reset();
                    if (lotteryInfoDialog != null){
                        dismissFragment(lotteryInfoDialog);
                        pendingInfoDialog = false;
                    }
                }
                LotteryResult lotteryResult = null;
                boolean isMyselfLucky = false;
                // Without winner data lotteryResult stays null and the list dialog gets null.
                if (lotteryResultBean != null && lotteryResultBean.getLuckyUserInfo() != null) {
                    lotteryResult = new LotteryResult();
                    List<LotteryResult.UserInfo> userInfos = new ArrayList<>();
                    for (UserBean user : lotteryResultBean.getLuckyUserInfo()) {
                        if (user != null) {
                            // Hidden-identity data is copied into a StealthyEntity only when
                            // present.
                            StealthyInfo stealthyInfo = user.getStealthy();
                            StealthyEntity stealthyEntity = null;
                            if (stealthyInfo != null) {
                                stealthyEntity = new StealthyEntity();
                                stealthyEntity.setAvatar(stealthyInfo.getAvatar());
                                stealthyEntity.setHide(stealthyInfo.isHide());
                                stealthyEntity.setNickname(stealthyInfo.getNickname());
                            }
                            userInfos.add(new LotteryResult.UserInfo(user.getUid(), user.getUsername(),
                                    user.getAvatar(), stealthyEntity, user.getSex(), user.getNewGrade()));
                            // Compares each winner's uid with the logged-in user; after a match
                            // the check stops but the list keeps being built.
                            if (!isMyselfLucky && LoginHelper.getUser() != null) {
                                if (LoginHelper.getUser().getUid().equals(user.getUid())) {
                                    isMyselfLucky = true;
                                }
                            }
                        }
                    }
                    lotteryResult.setAward(lotteryResultBean.getAward());
                    lotteryResult.setLuckyUserInfo(userInfos);

                }
                //如果中奖展现中奖的dialog
                if (isMyselfLucky) {
                    lotteryWinnerDialog = LotteryWinnerDialog.newInstance(hostBean, lotteryResult);
                    lotteryWinnerDialog.setCancelable(false);
                    //暂停时延后到onResume中展示
                    if (paused){
                        pendingWinnerDialog = true;
                        break;
                    }
                    showFragment(context,lotteryWinnerDialog,"LotteryWinnerDialog");
                } else {
                    lotteryListDialog = LotteryListDialog.newInstance(lotteryResult, false);
                    lotteryListDialog.setCancelable(false);
                    //暂停时延后到onResume中展示
                    if (paused){
                        pendingListDialog = true;
                        break;
                    }
                    showFragment(context,lotteryListDialog,"LotteryListDialog");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Set by onPause and cleared by onResume; stays false when no lifecycle is observed.
     */
    private boolean paused;
    /**
     * Each pending flag marks a dialog that onResume must show; the show and dismiss paths clear
     * them.
     */
    private boolean pendingInfoDialog;
    private boolean pendingWinnerDialog;
    private boolean pendingListDialog;

    /**
     * fromTimer：是否从倒计时点击进来的标记
     */
    private void showLotteryDialogs(boolean fromTimer) {
        // Nothing to show until showLotteryInfo has built an effective dialog.
        if (lotteryInfoDialog == null)
            return;
        // The info dialog is removed first so it is never added twice.
        dismissFragment(lotteryInfoDialog);
        final FragmentActivity context = (FragmentActivity) getContext();
        Fragment fragment = context.getSupportFragmentManager().findFragmentByTag("LotteryListDialog");
        if (fragment != null)
            lotteryListDialog = (LotteryListDialog) fragment;
        // Open result dialogs are closed and their pending flags cleared, so a finished draw does
        // not reappear over a new lottery.
        if (lotteryListDialog != null && lotteryListDialog.isAdded()){
            dismissFragment(lotteryListDialog);
            pendingListDialog = false;
        }
        if ( lotteryWinnerDialog != null && lotteryWinnerDialog.isAdded()){
            dismissFragment(lotteryWinnerDialog);
            pendingWinnerDialog = false;
        }
        lotteryInfoDialog.setCancelable(false);
        // While paused only the flag is set; onResume adds the dialog.
        if (paused){
            pendingInfoDialog = true;
        }else {
            showFragment(context,lotteryInfoDialog,LotteryInfoDialog.Companion.getDialogTag());
        }
        // Timer clicks report false and clear lotteryFlag; automatic starts report true and set
        // it.
        if (fromTimer) {
            Analytics.reportLotteryShow(roomId, false);
            lotteryFlag = false;
            return;
        }
        lotteryFlag = true;
        Analytics.reportLotteryShow(roomId, true);
    }


    /**
     * Pushes the new orientation to the task, combo, red envelope and combo strip views; the
     * strip's parameters are adjusted in place and then reapplied.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        portrait = newConfig.orientation == ORIENTATION_PORTRAIT;
        if (mRoomTaskView != null) {
            mRoomTaskView.showErrorLayout(portrait);
        }
        if (mActivityComboView != null) {
            mActivityComboView.applyTheme();
        }
        if (mRedEnvelopeView != null) {
            mRedEnvelopeView.updateOrientation(portrait);
        }
        if (mComboGiftView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mComboGiftView.getLayoutParams();
            mComboGiftView.adjustMargins(params, portrait, fromType);
            if (params != null) {
                mComboGiftView.setLayoutParams(params);
            }
        }
    }


    /**
     * Back down resets the selection and closes panels; back up and other keys go to the default
     * dispatch.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Unlike handleKeyEvent, this always consumes back and resets everything.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            resetGiftSelection();
            hideAllPanels();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * For hosts to call: back down closes one layer through handleBack and returns whether it did;
     * other keys return false.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleBack();
        }
        return false;
    }


    /**
     * Requires login; logs a start-pay analytics event with the fixed source "Default" before
     * launching the recharge screen.
     */
    private void openRecharge() {
        if (!LoginHelper.isLogin()) {
            showLoginDialog();
            return;
        }
        String params = "" + "Default";
        String event = params + "，" + "topup";
        MobclickAgent.onEvent(App.getInstance().getApplicationContext(), "eid_start_pay_v3_3", event);
        QtRechargeExchangeActivity.getInstance().start(getContext());
    }

    public void showLoginDialog() {
        if (loginDialogBuilder == null) {
            loginDialogBuilder = new MyDialog.Builder(getContext());
            loginDialogBuilder.setMessage(context.getString(R.string.login_info));
            loginDialogBuilder.setPositiveButton(context.getString(R.string.login_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginNavigator.toLogin(getContext());
                    dialog.dismiss();
                }
            });
            loginDialogBuilder.setNegativeButton(context.getString(R.string.login_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // A new dialog is created on every call, but it is shown only when Utils.isFastClick
        // reports false.
        Dialog dialog = loginDialogBuilder.create();
        if (!Utils.isFastClick()) {
            dialog.show();
        }
    }

    /**
     * Passes only with login and a bound phone; otherwise it prompts login or shows a toast and
     * returns false.
     */
    private boolean checkLogin() {
        if (!LoginHelper.isLogin()) {
            showLoginDialog();
            return false;
        }
        if (!dataCache.hasBindPhone()) {
            ToastUtils.show(getContext(), "请去个人中心绑定手机");
            return false;
        }
        return true;
    }

    /**
     * Not assigned in this class; checkLogin reads it for phone binding.
     */
    UserCache dataCache;

    /**
     * Clears the recipient and the hidden flag, shows the panels, resets the child views and
     * blanks the presenter ids; the roomId field keeps its value, so a later event for the same
     * room does not run changeRoom.
     */
    public void resetState() {
        targetBean = null;
        panelsHidden = false;
        setPanelsVisible(true, false);
        if (mComboGiftView != null) {
            mComboGiftView.pause();
            mComboGiftView.reset();
        }
        if (mRedEnvelopeView != null) {
            mRedEnvelopeView.reset();
        }
        if (mCountdownView != null) {
            mCountdownView.release();
        }
        if (mGiftEnvelopeView != null) {
            mGiftEnvelopeView.clearAll();
        }
        if (lotteryTimerView != null) {
            lotteryTimerView.reset();
        }
        if (giftWindowPresenter != null) {
            giftWindowPresenter.setCurrentRoomId("");
            giftWindowPresenter.setSportClubId("");
        }
    }



    /**
     * keepState true records the wish in panelsHidden; keepState false obeys an earlier hide.
     * Example: (false, true) hides everything; a later (true, false) is forced to false and keeps
     * everything hidden.
     */
    public void setPanelsVisible(boolean visible, boolean keepState) {
        if (keepState) {
            this.panelsHidden = !visible;
        } else if (panelsHidden) {
            visible = false;
        }
        if (visible) {
            if (mComboGiftView != null && mComboGiftView.getVisibility() == GONE) {
                mComboGiftView.setVisibility(VISIBLE);
            }
            if (mRedEnvelopeView != null && mRedEnvelopeView.getVisibility() == GONE) {
                mRedEnvelopeView.setVisibility(VISIBLE);
            }
            if (mGiftEnvelopeView != null && mGiftEnvelopeView.getVisibility() == GONE) {
                mGiftEnvelopeView.setVisibility(VISIBLE);
            }
            if (lotteryTimerView != null && lotteryTimerView.getVisibility() == GONE) {
                lotteryTimerView.setVisibility(VISIBLE);
            }
        } else {
            if (mComboGiftView != null && mComboGiftView.getVisibility() == VISIBLE) {
                mComboGiftView.setVisibility(GONE);
            }
            if (mRedEnvelopeView != null && mRedEnvelopeView.getVisibility() == VISIBLE) {
                mRedEnvelopeView.setVisibility(GONE);
            }
            if (lotteryTimerView != null && lotteryTimerView.getVisibility() == VISIBLE) {
                lotteryTimerView.setVisibility(GONE);
            }
            // The gift envelope is hidden only under panelsHidden, so (false, false) with
            // panelsHidden false hides the other three but leaves it visible.
            if (mGiftEnvelopeView != null && mGiftEnvelopeView.getVisibility() == VISIBLE && panelsHidden) {
                mGiftEnvelopeView.setVisibility(GONE);
            }
        }
    }


    /**
     * Releases the combo strip, countdown and list dialog and unregisters from EventBus before the
     * base detach.
     */
    protected void onDetachedFromWindow() {
        if (mComboGiftView != null) {
            mComboGiftView.release();
        }
        if (mCountdownView != null) {
            mCountdownView.release();
        }
        if (giftListDialog != null) {
            giftListDialog.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void logGiftClick(int roomId, int giftid, int subGiftId, int number, String extra, int reportFrom) {
        // Builds the event string: room 5, gift 7, sub -1, index 2 gives
        // "roomid:5,itemid:7,itemindex:2"; itemnum appears only for sub above 0, itemindex only
        // for 0 or more.
        StringBuilder event = new StringBuilder();
        event.append("roomid:");
        event.append(roomId);
        event.append(",itemid:");
        event.append(giftid);
        if (subGiftId > 0) {
            event.append(",itemnum:");
            event.append(subGiftId);
        }
        if (number >= 0) {
            event.append(",itemindex:");
            event.append(number);
        }
        LogUtil2.info("礼物列表打点：" + event.toString() + "type: "+reportFrom);
        // fromType picks the family; reportFrom 1 is send, 2 select, 4 recharge (without the
        // string), 5 and 6 combo (only for 0 and 1) and 7 item click with extra; any other
        // fromType reports nothing.
        switch (fromType) {
            case 0:
                if (reportFrom == 1) {
                    Analytics.reportVerticalRoom(roomId, Analytics.EventCode.VERTICAL_GIFT_SEND, event.toString());
                    return;
                } else if (reportFrom == 2) {
                    Analytics.reportVerticalRoom(roomId, Analytics.EventCode.VERTICAL_GIFT_SELECT, event.toString());
                    return;
                }else if (reportFrom==4){
                    Analytics.reportVerticalRoom(roomId, Analytics.EventCode.VERTICAL_RECHARGE);
                    return;
                }else if (reportFrom==5){
                    Analytics.reportVerticalRoom(roomId, Analytics.EventCode.VERTICAL_COMBO_SEND, event.toString());
                    return;
                }else if (reportFrom==6){
                    Analytics.reportVerticalRoom(roomId, Analytics.EventCode.VERTICAL_COMBO_CLICK, event.toString());
                    return;
                } else if (reportFrom == 7) {
                    Analytics.reportItemClick(extra, "" + giftid);
                    return;
                }
                return;
            case 1:
                if (reportFrom == 1) {
                    Analytics.reportHorizontalRoom(roomId, Analytics.EventCode.HORIZONTAL_GIFT_SEND, event.toString());
                    return;
                } else if (reportFrom == 2) {
                    Analytics.reportHorizontalRoom(roomId, Analytics.EventCode.HORIZONTAL_GIFT_SELECT, event.toString());
                    return;
                }else if (reportFrom == 4){
                    Analytics.reportHorizontalRoom(roomId, Analytics.EventCode.HORIZONTAL_RECHARGE);
                    return;
                }else if (reportFrom==5){
                    Analytics.reportHorizontalRoom(roomId, Analytics.EventCode.HORIZONTAL_COMBO_SEND, event.toString());
                    return;
                }
                else if (reportFrom==6){
                    Analytics.reportHorizontalRoom(roomId, Analytics.EventCode.HORIZONTAL_COMBO_CLICK, event.toString());
                    return;
                }else if (reportFrom == 7) {
                    Analytics.reportItemClick(extra, "" + giftid);
                    return;
                }
                return;
            case 2:
            case 3:
            case 4:
            case 5:
                if (reportFrom == 1) {
                    Analytics.reportH5Room(roomId, Analytics.EventCode.H5_GIFT_SEND, event.toString());
                    return;
                } else if (reportFrom == 2) {
                    Analytics.reportH5Room(roomId, Analytics.EventCode.H5_GIFT_SELECT, event.toString());
                    return;
                }else if (reportFrom==4){
                    Analytics.reportH5Room(roomId, Analytics.EventCode.H5_RECHARGE);
                    return;
                } else if (reportFrom == 7) {
                    Analytics.reportItemClick(extra, "" + giftid);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Replaces the host hooks; null turns off the gate and the notifications.
     */
    public void setOnSendGiftCallback(SendGiftCallback sendGiftCallback) {
        this.sendGiftCallback = sendGiftCallback;
    }

    /**
     * Always reloads with true, like the room change and login paths.
     */
    public void getUserTaskList() {
        if (giftWindowPresenter != null) {
            giftWindowPresenter.loadUserTasks(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    /**
     * Each pending dialog is shown once, only if not already added, and its flag is cleared before
     * the show.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        LogUtil2.debug(">>>p>---onResume");
        paused = false;
        final FragmentActivity context = (FragmentActivity) getContext();
        //符合条件的添加恢复
        if (pendingInfoDialog && lotteryInfoDialog != null && !lotteryInfoDialog.isAdded()){
            pendingInfoDialog = false;
            showFragment(context,lotteryInfoDialog,LotteryInfoDialog.Companion.getDialogTag());
        }

        if (pendingWinnerDialog && lotteryWinnerDialog != null && !lotteryWinnerDialog.isAdded()){
            pendingWinnerDialog = false;
            showFragment(context,lotteryWinnerDialog,"LotteryWinnerDialog");
        }

        if (pendingListDialog && lotteryListDialog != null && !lotteryListDialog.isAdded()) {
            pendingListDialog = false;
            showFragment(context,lotteryListDialog,"LotteryListDialog");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        LogUtil2.debug(">>>p>---onPause");
        // From here on, lottery dialogs are deferred instead of shown.
        paused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }

    /**
     * Adds the dialog by tag with commitAllowingStateLoss so adding after state save does not
     * throw; any exception is printed and swallowed.
     */
    public void showFragment(FragmentActivity activity, DialogFragment fragment,String tag){
        try {
            FragmentTransaction transition = activity.getSupportFragmentManager().beginTransaction();
            transition.add(fragment,tag);
            transition.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissFragment(DialogFragment fragment){
        try {
            // Null, unattached or context-less dialogs are ignored, so callers need not check
            // first.
            if (fragment != null && fragment.isAdded() && fragment.getContext()!= null){
                fragment.dismissAllowingStateLoss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
