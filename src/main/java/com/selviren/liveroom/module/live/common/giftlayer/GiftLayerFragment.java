/*
 * Hosts the live room's overlay layer: gift animations, the combo gift bar, VIP entrance banners,
 * red packets, the challenge task bar, the birthday or advert panel, notifications, horn and
 * flight effects, and the dragon event view. Incoming room messages arrive through the public
 * onGet… methods, which check showGiftAnim and roomStatus before handing each message to the
 * matching sub-view. adjustLayout repositions every overlay for an orientation and the full-screen
 * flag; it runs from setFullScreen during initView and again from onConfigurationChanged.
 * setStatus switches between normal and PK mode, and PK mode hides or clears most overlays.
 * initView reads isFullScreen and isPush, so those values must already have been read from the
 * arguments.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ChatParseManager;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;
import com.selviren.liveroom.chat.record.bean.PayBackNoticeRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.gift.CustomGiftNumBottomDialog;
import com.selviren.liveroom.module.live.common.giftlayer.dragonredbag.DragonRedBagView;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.ComboGiftView;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.module.live.common.giftlayer.redpacket.RedpacketView;
import com.selviren.liveroom.operation.JumpService;
import com.selviren.liveroom.record.BigGiftAnimInfo;
import com.selviren.liveroom.record.BirthdayProgressRecord;
import com.selviren.liveroom.record.ChallengeTaskRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.RedpacketRecord;
import com.selviren.liveroom.record.RoomGiftRecord;
import com.selviren.liveroom.record.UpgradeInfoRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.VipJoinRoomRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.BirthdayView;
import com.selviren.liveroom.view.HeadLineManager;
import com.selviren.liveroom.view.HornAnimView;
import com.selviren.liveroom.view.comboview.ComboView;
import com.selviren.liveroom.view.enterroom.VipEnterRoomView;
import com.selviren.liveroom.view.flight.FlightView;
import com.selviren.liveroom.view.longdan.LongdanEventView;

/**
 * 礼物控制层，显示礼物封装层
 */
public class GiftLayerFragment extends BaseMvpFragment<GiftLayerFragPresenter> {
    /**
     * Barrage container passed to the proxy's initBarrage; only its top margin is changed, by
     * changeBarrageLayout.
     */
    private RelativeLayout mAnimBarrageView;

    /**
     * Combo bar that gets noble gifts and any other gift whose combo value stays at zero or above
     * in onGetGiftMsg.
     */
    private ComboGiftView mComboGiftView;

    private static String TAG = GiftLayerFragment.class.getSimpleName();

    /**
     * Shows an entrance banner for users with a VIP, guard or noble rank; see onGetEnterRoomMsg.
     */
    private VipEnterRoomView mEnterRoomView;

    /**
     * Notification container; changeNotifyLayout sets its top margin.
     */
    private ViewGroup mAnimNotify;

    /**
     * Task guide overlay. handleGuideView shows it, and clickGuide or PK mode hides it.
     */
    private View mTaskGuideView;

    private ImageView mGuideImg;

    /**
     * Created in onActivityCreated, or on demand by getFlightView; released in onDestroy.
     */
    private FlightView mFlightView = null;

    /**
     * Holds STATUS_NORMAL or STATUS_PK and is written only by setStatus. In PK mode, horn,
     * fireworks and birthday animations and the task guide are skipped.
     */
    private int roomStatus = STATUS_NORMAL;

    private HornAnimView mHornAnimView = null;

    /**
     * The same view whose id onResume passes to HeadLineManager; setStatus hides it in PK mode.
     */
    private View headLineContainer = null;

    private ViewGroup mView;

    /**
     * Handles summon-type red packets; common red packets go to mRedpacketView.
     */
    private DragonRedBagView mDragonRedBagView;

    /**
     * Shares its screen slot with mAdvertView, and showBirth decides which of the two
     * setViewCanVisibile controls.
     */
    private BirthdayView mBirthdayView;

    /**
     * 是否全屏
     */
    protected boolean isFullScreen = false;

    /**
     * Set to null in onDestroyView after release.
     */
    private RoomTopicView mAdvertView;

    /**
     * Queue for full-screen gift animations; set to null in onDestroyView, so later calls check it
     * for null.
     */
    private LWFAnimView mLwfAnimView;

    /**
     * Plays fireworks, birthday and host-award animations; set to null in onDestroyView.
     */
    private LwfGroupAnimView mLwfGroupAnimView;

    private RedpacketView mRedpacketView;

    private ChallengeTaskView mChallengeTaskView;

    protected NotificationView mNotificationView;

    protected LongdanEventView mGiftLongdan;

    private ActGiftView mActGiftView;

    private View mLongDanContainer;
    /**
     * Copy of RoomModel.isShowGiftAnim() taken by switchGiftEffect and set back to true by
     * reloadView. It gates red packets, combo gifts, notifications and group animations.
     */
    private boolean showGiftAnim = true;

    /**
     * Read from the "push" argument. When true it swaps the guide image, opens advert links in a
     * dialog, clears task box ids and skips updateActGiftView.
     */
    private boolean isPush = false;

    /**
     * Ascending count thresholds for group gift animations. onGetGiftMsg scans from the end to
     * pick the largest value that is not above the gift count.
     */
    private static int[] numsConfig = {50, 99, 200, 300, 520, 999, 1314, 3344, 9999};

    /**
     * Set by updateBirthdayProgress when birthday data has a day, so setViewCanVisibile drives the
     * birthday view instead of the advert view.
     */
    private boolean showBirth;

    /**
     * Registered in initEvents under the click key "gift_layer_back".
     */
    View mGiftLayerBack;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_PK = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFlightView = new FlightView(getActivity());
        // The flight view is bound to an AroundFlightImpl that holds the same activity.
        mFlightView.attchToAround(new AroundFlightImpl().bindActivity(getActivity()));
        mHornAnimView = new HornAnimView(getActivity());
        mHornAnimView.addOnHornAnimationListener(new HornAnimView.OnHornAnimationListener() {
            @Override
            public void onStop(HornAnimView.Horn horn) {

            }

            @Override
            public void onStart(HornAnimView.Horn horn) {

            }

            // Only the no-argument start and stop callbacks do anything: they dispatch
            // "action_horn_show_event" with "action_show" or "action_hide". The per-horn callbacks
            // are empty.
            @Override
            public void onStart() {
                Event.dispatchCustomEvent("action_horn_show_event", "action_show");
            }

            @Override
            public void onStop() {
                Event.dispatchCustomEvent("action_horn_show_event", "action_hide");
            }
        });

        // The dragon view stays hidden until onConfigurationChanged finds a portrait layout
        // with dragon data.
        changeLongdanView(Configuration.ORIENTATION_PORTRAIT);
        mGiftLongdan.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        HeadLineManager.get(getActivity().getWindow(), R.id.anim_notify, isFullScreen);
        if (mLwfAnimView != null) {
            mLwfAnimView.onResume();
        }
        if (mLwfGroupAnimView != null) {
            mLwfGroupAnimView.resume();
        }
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFullScreen = bundle.getBoolean("isFullScreen", false);
            isPush = bundle.getBoolean("push", false);
        }
    }

    /**
     * Returns the stage of the current challenge task, or 0 when the task view has not been built.
     */
    int getCurrentTask() {
        return mChallengeTaskView != null ? mChallengeTaskView.getCurTask().stage : 0;
    }

    /**
     * Creates a flight view on demand if onActivityCreated has not made one yet.
     */
    protected FlightView getFlightView() {
        if (mFlightView == null) {
            mFlightView = new FlightView(getActivity());
        }
        return mFlightView;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_ui_anim_container, null);
        setFitsSystemWindows(view, true);
        mAnimBarrageView = (RelativeLayout) view.findViewById(R.id.anim_barrage);
        mComboGiftView = (ComboGiftView) view.findViewById(R.id.gift_comboGiftView);
        mAnimNotify = (ViewGroup) view.findViewById(R.id.anim_container);
        mEnterRoomView = (VipEnterRoomView) view.findViewById(R.id.gift_enter_vip);
        mTaskGuideView = view.findViewById(R.id.guide_container);
        mGuideImg = (ImageView) view.findViewById(R.id.img_guide);
        mView = (ViewGroup) view;
        mBirthdayView = (BirthdayView) view.findViewById(R.id.gift_birthday);
        mGiftLongdan = (LongdanEventView) view.findViewById(R.id.gift_longdan);
        mLongDanContainer = view.findViewById(R.id.longDanContainer);
        mActGiftView = new ActGiftView(getActivity(), view.findViewById(R.id.act_gift_panel));
        mRedpacketView = new RedpacketView(getActivity(), view.findViewById(R.id.gift_redpacket_panel));
        mDragonRedBagView = new DragonRedBagView(getActivity(), (RelativeLayout) view.findViewById(R.id.rl_red_packet));
        mAdvertView = (RoomTopicView) view.findViewById(R.id.gift_advert_img);
        mLwfAnimView = new LWFAnimView(getActivity(), view.findViewById(R.id.gift_stage));
        mChallengeTaskView = new ChallengeTaskView(getActivity(), view.findViewById(R.id.gift_task));
        headLineContainer = view.findViewById(R.id.anim_notify);
        mLwfGroupAnimView = new LwfGroupAnimView(getActivity(), mView);
        // The group animation view gets the activity's fragment manager and the push flag before
        // it is used.
        mLwfGroupAnimView.setFragMannager(getActivity().getSupportFragmentManager());
        mLwfGroupAnimView.setPush(isPush);
        mGiftLayerBack = view.findViewById(R.id.gift_layer_back);
        mNotificationView = new NotificationView(getContext(), (ViewGroup) view.findViewById(R.id.gift_notification));
        mNotificationView.setFullScreen(isFullScreen);
        setFullScreen(isFullScreen);
        // In push mode the guide shows the host image, and advert clicks do not launch an
        // activity.
        if (isPush) {
            mGuideImg.setImageResource(R.mipmap.img_renwu_yindao_host);
            mAdvertView.setCanJumpActivity(false);
        }
        // The room id is turned into a string by concatenation; the same call is made again in
        // reloadView.
        mAdvertView.setRoomId(RoomModel.getInstance().getRoomId() + "");
        // Registers the barrage container with the proxy; onDestroyView releases it.
        YoyoExt.getInstance().getProxy().initBarrage((ViewGroup) view.findViewById(R.id.anim_barrage));
        return view;
    }

    /**
     * Drops the notification while gift animations are switched off.
     */
    public void onGetDragonNotification(Object item, JumpService jumpService) {
        if (mNotificationView != null && showGiftAnim) {
            mNotificationView.addNotification(item, jumpService);
        }
    }

    /**
     * view重置方法
     */
    public void reloadView() {
        mLwfAnimView.reset();
        // Kept in line with showGiftAnim, which is set back to true below.
        mLwfAnimView.setShow(true);
        mLwfGroupAnimView.clear();
        mComboGiftView.clean();
        mAdvertView.setRoomId(RoomModel.getInstance().getRoomId() + "");
        mRedpacketView.reset();
        mDragonRedBagView.reset();
        mChallengeTaskView.reset();
        mBirthdayView.reset();
        showGiftAnim = true;
        mHornAnimView.reset();
        mGiftLongdan.setVisibility(View.GONE);
        mActGiftView.setVisibility(View.GONE);
        if (mNotificationView != null) {
            mNotificationView.reset();
        }
        setStatus(STATUS_NORMAL);
    }

    /**
     * 是否屏蔽小礼物
     */
    public void switchSmallGiftEffect() {
        boolean status = RoomModel.getInstance().isShowSmallGiftEffect();
        String msg = status ? "\u663e\u793a\u5c0f\u793c\u7269" : "\u5c4f\u853d\u5c0f\u793c\u7269";
        ToastUtil.tip(getContext(), msg);
    }

    /**
     * 是否屏蔽礼物动画特效
     */
    public void switchGiftEffect() {
        boolean status = RoomModel.getInstance().isShowGiftAnim();
        showGiftAnim = status;
        YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_gift_show, "{\"status\":" + ((status) ? 1 : 0) + "}");
        mLwfAnimView.setShow(status);
        // Turning animations off also clears red packets, group animations and the combo bar.
        // Turning them on restores nothing until new messages arrive.
        if (!showGiftAnim) {
            mRedpacketView.reset();
            mDragonRedBagView.reset();
            mLwfGroupAnimView.clear();
            mComboGiftView.clean();
        }
        String[] types = {"appbs", "shijiefeiping", "dragon"};
        // A null filter lets the proxy show every type; when animations are off, the three listed
        // types are filtered out.
        YoyoExt.getInstance().getProxy().filterType(status ? null : types);
        String msg = status ? "\u663e\u793a\u52a8\u753b\u7279\u6548" : "\u5c4f\u853d\u52a8\u753b\u7279\u6548";
        ToastUtil.tip(getContext(), msg);
    }

    /**
     * Ignored for a null horn, before the horn view exists, or during PK mode.
     */
    protected void onHornGift(HornAnimView.Horn horn) {
        if (horn == null || mHornAnimView == null || roomStatus == STATUS_PK) {
            return;
        }
        mHornAnimView.onAnim(horn);
    }

    @Override
    protected void initEvents() {
        addOnClickListener(mChallengeTaskView.getView(), "hostTask");
        addOnClickListener(mTaskGuideView, "clickGuide");
        addOnClickListener(mGiftLayerBack, "gift_layer_back");

        mRedpacketView.setClickListener(new RedpacketView.OnClickRedpacket() {
            @Override
            public boolean onClickRedpacket(RedpacketRecord redpacketRecord) {
                // The packet result opens only for a logged-in user with a bound phone. The packet
                // is then hidden and true is returned; otherwise false is returned.
                if (ViewUtil.isLogin(getActivity()) && ViewUtil.isBindPhone(getActivity())) {
                    presenter().showRedpacketResult(redpacketRecord);
                    mRedpacketView.setCanVisibile(false);
                    return true;
                }
                return false;
            }
        });

        mDragonRedBagView.setClickListener(new DragonRedBagView.OnClickDragonRedpacket() {

            @Override
            public void onClickRedpacket(RedpacketRecord redpacketRecord) {
                // Same login and phone check as the common red packet, but the dragon packet stays
                // visible and nothing is returned.
                if (ViewUtil.isLogin(getActivity()) && ViewUtil.isBindPhone(getActivity())) {
                    presenter().showDragRedpacketResult(redpacketRecord);
                }
            }
        });

        mComboGiftView.setOnComboGiftViewListener(new ComboGiftView.onComboGiftViewListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        });

        mActGiftView.setOnSendGiftListener(new ActGiftView.OnSendGift() {
            @Override
            public void onSendGift(GiftConfigRecord gift, int count, boolean combo) {
                presenter().sendGift(gift, count, combo);
            }

            @Override
            public void onShowCustomGiftDialog(GiftConfigRecord gift) {
                // The custom-count dialog gets the gift and the fixed uid "0", and is shown under
                // the tag "customGift".
                CustomGiftNumBottomDialog dialogFragment = new CustomGiftNumBottomDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("gift", gift);
                bundle.putString("uid", "0");
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getFragmentManager(), "customGift");
            }
        });

        mActGiftView.setOnChargeGiftListener(new ComboView.OnChargeGiftClickListener() {
            @Override
            public boolean onChargeGiftClick(View view) {
                // Charge-gift clicks go ahead only for a logged-in user.
                return ViewUtil.isLogin(getActivity());
            }

            @Override
            public void onChargeGiftStatus(boolean status) {

            }
        });
        mAdvertView.setAdvertEvent(new GiftEvent.OnClickAdvert() {
            @Override
            public void onClickAdvert(String value, String title) {
                // Push mode opens the link in a web dialog on the child fragment manager;
                // otherwise a web activity is started.
                if (isPush) {
                    YoyoExt.getInstance().getYoyoAgent()
                            .showWebDialog(getChildFragmentManager(), value, title, isPush);
                } else {
                    YoyoExt.getInstance().getYoyoAgent().showWebActivity(getActivity(), value, title);
                }
            }
        });

        mGiftLongdan.setOnClickListener(new LongdanEventView.LongdanViewClickListener() {
            @Override
            public void onClickLongdan(View v, ViewParent viewParent) {
                // viewParent is cast to LongdanEventView to read the current dragon data. The
                // report id joins the current time in ms, the user id and the room id with
                // underscores, and uses rid 20.
                if(v != null) {
                    presenter().onClickLongdan(((LongdanEventView)viewParent).getLongdan());
                    String clickId = TimeUtil.getCurrTimeMs() + "_" + YoyoExt.getInstance().getUserModel().getUid() + "_" + RoomModel.getInstance().getRoomId();
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_upgrade_knife, "{\"last_hit_id\":\""+clickId+"\",\"rid\":20}");
                }
            }

            @Override
            public void onClickClose(View v, ViewParent viewParent) {
                // The default close handling runs first; then the close is reported with an id
                // built the same way and rid 45.
                super.onClickClose(v, viewParent);
                String clickId = TimeUtil.getCurrTimeMs() + "_" + YoyoExt.getInstance().getUserModel().getUid() + "_" + RoomModel.getInstance().getRoomId();
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.remove_upgrade_knife, "{\"last_hit_id\":\""+clickId+"\",\"rid\":45}");
            }
        });
    }

    /**
     * 更新动实按钮
     */
    public void updateActGiftView() {
        // Push mode skips this, so the act gift panel is never filled there.
        if (!isPush) {
            mActGiftView.updateActGift(RoomModel.getInstance().getAllGiftStrategy());
        }
    }

    /**
     * 红包通知
     */
    public void onGetRedpacket(RedpacketRecord item) {
        // Nothing is shown while animations are off. A common packet goes to the red packet view,
        // and a summon packet only when its status is 1; any other type or status is dropped. item
        // must be non-null.
        if (showGiftAnim) {
            if (item.getType() == RedpacketRecord.COMMON_REDENVELOPE) {
                mRedpacketView.onNewRedpacket(item);
            } else if (item.getType() == RedpacketRecord.SUMMON_REDENVELOPE && item.getStatus() == 1) {
                mDragonRedBagView.onNewRedpacket(item);
            }
        }
    }

    /**
     * 任务完成消息处理
     */
    public void onGetOneTaskFinishData(LwfGroupAnimView.TaskFinishBean bean) {
        // In push mode the box id is cleared before the data reaches the fireworks animation.
        if (isPush) {
            bean.boxId = "";
        }
        // The task bar is updated even when the fireworks animation is skipped.
        mChallengeTaskView.updateTaskStatus(bean.taskInfo);
        if (mLwfGroupAnimView != null && showGiftAnim && roomStatus != STATUS_PK) {
            mLwfGroupAnimView.addOneFireworks(bean);
        }

    }

    public void nextHostAwards() {
        // Unlike the fireworks and birthday paths, this does not check for PK mode.
        if (mLwfGroupAnimView != null && showGiftAnim) {
            mLwfGroupAnimView.nextHostAwards();
        }
    }

    public void onGetBirthdayComplete(int day, String uName, String gName) {
        // Skipped while animations are off or the room is in PK mode.
        if (mLwfGroupAnimView != null && showGiftAnim && roomStatus != STATUS_PK) {
            mLwfGroupAnimView.addOneBirthday(day, uName, gName);
        }
    }

    public void setRedpacketCanVisibile(boolean isVisible) {
        mRedpacketView.setCanVisibile(isVisible);
    }

    public void upDateViewLocal(boolean canSpeak) {
        // Re-applies the dragon container position for the current orientation.
        changeLongdanView(getResources().getConfiguration().orientation);
    }

    public void updateHostTaskStatus(ChallengeTaskRecord record) {
        // A record with a stage above 0 means the task bar is showing, so handleGuideView may show
        // the first-time guide. A null record still reaches updateTaskStatus.
        if (record != null && record.stage > 0) {
            //如果主播显示了任务条，第一次就显示教程
            handleGuideView();
        }
        // 更新状态
        mChallengeTaskView.updateTaskStatus(record);
    }

    /**
     * 收到礼物
     */
    public void onGetGiftMsg(DoubleGift doubleGift) {
        // Noble gifts skip the config lookup: they go straight to the combo bar (when animations
        // are on) and to the received-gift list.
        if (doubleGift.getRealItemType().contains("noble")) {
            if (mComboGiftView != null && showGiftAnim) {
                mComboGiftView.addGift(doubleGift);
            }
            RoomModel.getInstance().addOneGift(new RoomGiftRecord(doubleGift, doubleGift.getStealthy()));
            // 发送更新收到礼物相关View的消息
            Event.dispatchCustomEvent("update_receive_gift_list");
        } else {
            // Gifts with no config entry are dropped entirely.
            GiftConfigRecord gift = ConfigModel.getInstance().getGiftConfig(doubleGift.getRealItemType());
            if (gift != null) {
                // A combo value of -1 keeps a gift off the combo bar. Cost types 2 and 3 never
                // appear there.
                if (gift.getCostType() == 2 || gift.getCostType() == 3) {
                    doubleGift.setCombo(-1);
                }
                // A paid cost-type-1 gift with a combo id but no combo count is counted as combo
                // 1.
                if (gift.getCostType() == 1 && gift.getCostValue() > 0 && doubleGift.getComboId() > 0 && doubleGift.getCombo() <= 0) {
                    doubleGift.setCombo(1);
                }
                // 守护，贵族，超级弹幕
                if (doubleGift.getRealItemType().contains("shouhu") || doubleGift.getRealItemType().contains("golden") || ChatParseManager.isPayDanmu(doubleGift.getRealItemType())
                        || doubleGift.getRealItemType().contains("shijiefeiping")
                        || doubleGift.getRealItemType().equals("weekstar")
                        || doubleGift.getRealItemType().equals("encryptionroom")
                        ) {
                    // The named types are forced to -1 even after the step above. For example,
                    // "weekstar" with cost type 1, comboId 5 and combo 0 first becomes 1, then -1.
                    doubleGift.setCombo(-1);
                }
                if (doubleGift.getCombo() >= 0) {
                    // Display fields are filled from the config before the gift reaches the combo
                    // bar.
                    doubleGift.setGiftName(gift.getTitle());
                    doubleGift.setGiftUrl(ConfigModel.getGiftImgUrl(gift));
                    doubleGift.setBackgroundAppIcon2(gift.getBackgroundAppIcon2());
                    doubleGift.setBackgroundAppIcon2Url(gift.getBackgroundAppIcon2Url());
                    // Cost is stored in hundredths, rounded to the nearest whole hundredth, e.g. a
                    // cost of 0.5 becomes 50 and 12 becomes 1200.
                    doubleGift.setPrice((int) Math.round(gift.getCostValue() * 100));
                    if (mComboGiftView != null && showGiftAnim) {
                        mComboGiftView.addGift(doubleGift);
                    }
                }
                // 加入到收到缓存中
                if ((TextUtils.isEmpty(doubleGift.getTargetUid()) && gift.getCostType() == 1 && gift.getCostValue() > 0) || "encryptionroom".equals(gift.getName())) {
                    // Only untargeted paid cost-type-1 gifts, or a config named "encryptionroom",
                    // go into the received-gift cache.
                    RoomModel.getInstance().addOneGift(new RoomGiftRecord(doubleGift, doubleGift.getStealthy()));
                    // 发送更新收到礼物相关View的消息
                    Event.dispatchCustomEvent("update_receive_gift_list");
                }
                // Triggered by showType 1 or by both animation icon fields being set. This path
                // does not check showGiftAnim; mLwfAnimView was told whether to show by
                // switchGiftEffect.
                if (gift.getShowType() == 1 || (!TextUtils.isEmpty(gift.getConsumeAppIcon()) && !TextUtils.isEmpty(gift.getConsumeAppIconUrl()))) {
                    BigGiftAnimInfo bigGift = new BigGiftAnimInfo(doubleGift);
                    bigGift.setAnimDir(gift.getConsumeAppIcon());
                    bigGift.setAnimUrl(gift.getConsumeAppIconUrl());
                    bigGift.setShowType(gift.getShowType());
                    if (doubleGift.getRealItemType().equals("weekstar")) {
                        // Only "weekstar" carries the money cost into the animation.
                        bigGift.setMoneyCost(doubleGift.getMoneyCost());
                    }
                    if (gift.getShowType() == 1) {
                        // Takes the largest threshold that is not above the count. For example,
                        // 600 matches 520, so the assets are "520" and "520_replaceImage.png".
                        // Counts below 50 match none and set no assets.
                        for (int i = numsConfig.length - 1; i >= 0; i--) {
                            if (bigGift.getNum() >= numsConfig[i]) {
                                bigGift.setAnimAssetsUrl(numsConfig[i] + "");
                                bigGift.setReplaceSrcName(numsConfig[i] + "_replaceImage.png");
                                bigGift.setReplaceDesUrl(ConfigModel.getGroupGiftImgUrl(gift));
                                break;
                            }
                        }
                    }
                    // Gift animations go into the priority queue; the car, upgrade, payback and
                    // song animations below use addOneGiftData.
                    mLwfAnimView.addGiftToPriority(bigGift);
                }
            }
        }

    }

    public void onGetOneCarMsg(UserCarRecord record) {
        // The car animation uses the config entry keyed by the record's gift flash id and needs
        // both icon fields; animation type 0 and the receive timestamp are passed on.
        if (record != null) {
            GiftConfigRecord conf = ConfigModel.getInstance().getGiftConfig(record.getGiftFlashId());
            if (conf != null && !TextUtils.isEmpty(conf.getConsumeAppIcon()) && !TextUtils.isEmpty(conf.getConsumeAppIconUrl())) {
                BigGiftAnimInfo bigGift = new BigGiftAnimInfo();
                bigGift.setItemName(record.getGiftFlashId());
                bigGift.setAnimDir(conf.getConsumeAppIcon());
                bigGift.setAnimUrl(conf.getConsumeAppIconUrl());
                bigGift.setShowType(conf.getShowType());
                bigGift.setReceiveTimeStamp(record.getReceiveTimeStamp());
                bigGift.setAnimType(0);
                mLwfAnimView.addOneGiftData(bigGift);
            }
        }
    }

    public void onGetUpgradeMsg(UpgradeInfoRecord record) {
        if (record != null) {
            // User type 2 picks the "newyhsj" config; every other type picks "newzbsj". The
            // animation uses showType 2 and carries the upgrade record.
            String itemName = (record.getUserType() == 2) ? "newyhsj" : "newzbsj";
            GiftConfigRecord conf = ConfigModel.getInstance().getGiftConfig(itemName);
            if (conf != null && !TextUtils.isEmpty(conf.getConsumeAppIcon()) && !TextUtils.isEmpty(conf.getConsumeAppIconUrl())) {
                BigGiftAnimInfo bigGift = new BigGiftAnimInfo();
                bigGift.setItemName(itemName);
                bigGift.setAnimDir(conf.getConsumeAppIcon());
                bigGift.setAnimUrl(conf.getConsumeAppIconUrl());
                bigGift.setUpgradeInfo(record);
                bigGift.setShowType(2);
                mLwfAnimView.addOneGiftData(bigGift);
            }
        }
    }

    public void onGetPaybackMsg(PayBackNoticeRecord record) {
        if (record != null) {
            // The animation comes from the "finishingstorke" config. The gift title comes from the
            // record's gift config and stays empty when that config is missing. record.user must
            // be non-null.
            GiftConfigRecord conf = ConfigModel.getInstance().getGiftConfig("finishingstorke");
            GiftConfigRecord giftType = ConfigModel.getInstance().getGiftConfig(record.giftItemName);
            String giftName = "";
            if (giftType != null) {
                giftName = giftType.getTitle();
            }
            if (conf != null && !TextUtils.isEmpty(conf.getConsumeAppIcon()) && !TextUtils.isEmpty(conf.getConsumeAppIconUrl())) {
                BigGiftAnimInfo bigGift = new BigGiftAnimInfo();
                bigGift.setItemName("finishingstorke");
                bigGift.setAnimDir(conf.getConsumeAppIcon());
                bigGift.setAnimUrl(conf.getConsumeAppIconUrl());
                bigGift.setShowType(2);
                BigGiftAnimInfo.PayBackInfo payBackInfo = new BigGiftAnimInfo.PayBackInfo(record.user.getUsername(),
                        giftName, record.giftItemCount, record.user.isStealthy());
                bigGift.setPayBackInfo(payBackInfo);
                mLwfAnimView.addOneGiftData(bigGift);
            }
        }
    }

    /**
     * 用户点歌/切歌
     */
    public void onGetSongMsg(ChatSongRecord song) {
        if (song != null) {
            GiftConfigRecord conf = ConfigModel.getInstance().getGiftConfig("sing");
            if (conf != null && !TextUtils.isEmpty(conf.getConsumeAppIcon()) && !TextUtils.isEmpty(conf.getConsumeAppIconUrl())) {
                BigGiftAnimInfo bigGift = new BigGiftAnimInfo();
                bigGift.setItemName("sing");
                bigGift.setAnimDir(conf.getConsumeAppIcon());
                bigGift.setAnimUrl(conf.getConsumeAppIconUrl());
                String name = "";
                String user = "";
                // A "choose_song" record is also added to the received-gift list and shows the new
                // song name; other song records show getSongName().
                if ("choose_song".equals(song.getItemType())) {
                    name = song.songInfo.getNewSongName();
                    user = song.user.getUsername();
                    RoomGiftRecord roomGift = new RoomGiftRecord(song);
                    RoomModel.getInstance().addOneGift(roomGift);
                    Event.dispatchCustomEvent("update_receive_gift_list");
                } else {
                    name = song.getSongName();
                    user = song.user.getUsername();
                }
                BigGiftAnimInfo.SongInfo songInfo = new BigGiftAnimInfo.SongInfo(song.getItemType(), name, user);
                bigGift.setSongInfo(songInfo);
                bigGift.setShowType(2);
                mLwfAnimView.addOneGiftData(bigGift);
            }
        }
    }

    /**
     * VIP进房消息
     */
    public void onGetEnterRoomMsg(VipJoinRoomRecord info) {
        // Stealthy users get no banner, nor do users whose VIP, guard and noble values are all 0
        // or less.
        if (info.isStealthy()) return;
        if (info.getVipType() <= 0 && info.getGuardType() <= 0 && info.getNobleLevel() <= 0) return;
        mEnterRoomView.showView(info);
    }

    public void setFullScreen(boolean isFullScreen) {
        // Stores the flag, then moves and shows the overlays for the current orientation under the
        // new mode.
        this.isFullScreen = isFullScreen;
        mAdvertView.onScreenChanged(getResources().getConfiguration(), this.isFullScreen);
        adjustLayout(getResources().getConfiguration().orientation);
        setViewCanVisibile();
    }

    public void setViewCanVisibile() {
        // Overlays are allowed in full screen, or in half screen only while page 0 is selected.
        boolean canVisible = isFullScreen;
        if (!isFullScreen && RoomModel.getInstance().getPageIndexInHalf() == 0) {
            canVisible = true;
        }
        // Only one of the birthday and advert views is given the flag, chosen by showBirth.
        if (showBirth) {
            mBirthdayView.setCanVisibile(canVisible);
        } else {
            mAdvertView.setCanVisibile(canVisible);
        }
        mActGiftView.setCanVisibile(canVisible);
        // getView() is null when no view has been created yet; the horn view is then skipped.
        if (getView() != null) {
            getView().findViewById(R.id.gift_horn).setVisibility(canVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void adjustLayout(int ori) {
        // Runs every position helper for the same orientation. The red packet then gets a new
        // random position.
        changeLongdanView(ori);
        changeBarrageLayout(ori);
        changeNotifyLayout(ori);
        changeComboGiftLayout(ori);
        changeEnterRoomLayout(ori);
        changeBirthdayAndTaskView(ori);
        changeGuideImg(ori);
        if (mRedpacketView != null) {
            mRedpacketView.randomPos();
        }
    }

    void changeLongdanView(int ori) {
        // Fresh params replace the old ones, so no margin from the previous orientation carries
        // over.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait places the container 50dp below the video's default height, 60dp from the
            // right in full-screen room mode and 10dp otherwise. Landscape centres it vertically,
            // 10dp from the right.
            params.topMargin = YoyoExt.getInstance().getVideoDefaultHeight() + Util.dp2px(getContext(), 50.0F);
            params.rightMargin = Util.dp2px(getContext(), RoomModel.getInstance().getRoomMode().fullScreen() ? 60.0F : 10.0F);
            params.gravity = Gravity.NO_GRAVITY | Gravity.TOP | Gravity.RIGHT;

        } else {
            params.rightMargin = Util.dp2px(getContext(), 10.0F);
            params.gravity = Gravity.NO_GRAVITY | Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        mLongDanContainer.setLayoutParams(params);
    }

    /**
     * Positions the birthday view and the challenge-task bar.
     */
    void changeBirthdayAndTaskView(final int ori) {
        mBirthdayView.adjustViewPos(ori, isFullScreen);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mChallengeTaskView.getView().getLayoutParams();
        // Full-screen landscape puts the task bar 160dp from the top and full-screen portrait
        // 310dp; half screen uses 120dp in either orientation.
        if (isFullScreen) {
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                params.topMargin = Util.dp2px(getContext(), 160.0F);
            } else {
                params.topMargin = Util.dp2px(getContext(), 310.0F);
            }
        } else {
            params.topMargin = Util.dp2px(getContext(), 120.0F);
        }
        mChallengeTaskView.getView().setLayoutParams(params);
    }

    void changeEnterRoomLayout(int ori) {
        // The entrance banner and the dragon red packet are moved together. Portrait full screen
        // anchors the banner 230dp above the bottom and the packet at 234dp, on the right.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mEnterRoomView.getLayoutParams();
        FrameLayout.LayoutParams dragonLayoutParams = (FrameLayout.LayoutParams) mDragonRedBagView.getView().getLayoutParams();
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                params.topMargin = 0;
                params.bottomMargin = Util.dp2px(getContext(), 230.0F);
                params.gravity = Gravity.BOTTOM;
                dragonLayoutParams.topMargin = Util.dp2px(getContext(), 234.0F);
                dragonLayoutParams.rightMargin = Util.dp2px(getContext(), 10.0F);
                dragonLayoutParams.gravity = Gravity.RIGHT;
            } else {
                // Half-screen portrait puts the banner 80dp below the video height; the dragon
                // packet goes 45dp from the top on the right.
                params.topMargin = Util.dp2px(getContext(), 80.0F) + YoyoExt.getInstance().getVideoDefaultHeight();
                params.bottomMargin = 0;
                params.gravity = 0;
                // 更新宝物框的位置
                dragonLayoutParams.topMargin = Util.dp2px(getContext(), 45.0F);
                dragonLayoutParams.rightMargin = Util.dp2px(getContext(), 10.0F);
                dragonLayoutParams.gravity = Gravity.RIGHT;
            }
        } else {
            // Landscape sets only the banner's top margin and gravity; its bottom margin is left
            // as it was. The dragon packet moves to the left at 90dp.
            params.topMargin = Util.dp2px(getContext(), 85.0F);
            params.gravity = 0;
            // 更新宝物框的位置
            dragonLayoutParams.topMargin = Util.dp2px(getContext(), 90.0F);
            dragonLayoutParams.rightMargin = Util.dp2px(getContext(), 10.0F);
            dragonLayoutParams.gravity = Gravity.LEFT;
        }
        mEnterRoomView.setLayoutParams(params);
        mDragonRedBagView.getView().setLayoutParams(dragonLayoutParams);
    }

    void changeBarrageLayout(int ori) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAnimBarrageView.getLayoutParams();
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            params.topMargin = Util.dp2px(getContext(), 138.0F);
        } else {
            // Landscape centres the barrage by its 100dp offset. For example, a 1080px-high screen
            // at 3x density gives 540 - 300 = 240px.
            params.topMargin = Util.getScreenHeight(getContext()) / 2 - Util.dp2px(getContext(), 100.0F);
        }

        mAnimBarrageView.setLayoutParams(params);
    }

    void changeComboGiftLayout(int ori) {
        // Full-screen portrait and landscape anchor the combo bar to the bottom. Half-screen
        // portrait places it 150dp above the video's default height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mComboGiftView.getLayoutParams();
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                params.topMargin = 0;
                params.bottomMargin = Util.dp2px(getContext(), 270.0F);
                params.gravity = Gravity.BOTTOM;
            } else {
                params.topMargin = YoyoExt.getInstance().getVideoDefaultHeight() - Util.dp2px(getContext(), 150.0F);
                params.bottomMargin = 0;
                params.gravity = Gravity.TOP;
            }
        } else {
            params.topMargin = 0;
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.combo_gift_land_margin);
            params.gravity = Gravity.BOTTOM;
        }
        mComboGiftView.setLayoutParams(params);
    }

    void changeNotifyLayout(int ori) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAnimNotify.getLayoutParams();
        // Full-screen portrait sets 96dp, half-screen portrait 39dp below the video height, and
        // landscape 50dp.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                params.topMargin = Util.dp2px(getContext(), 96.0F);
            } else {
                params.topMargin = Util.dp2px(getContext(), 39.0F) + YoyoExt.getInstance().getVideoDefaultHeight();
            }
        } else {
            params.topMargin = Util.dp2px(getContext(), 50.0F);
        }

        mAnimNotify.setLayoutParams(params);
    }

    void changeGuideImg(int ori) {
        // Orientations other than portrait and landscape keep the current image. The top margin is
        // 130dp or 280dp in full screen, by isLandscape, and 100dp in half screen.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mGuideImg.setImageResource(R.mipmap.img_renwu_yindao_vertical);
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mGuideImg.setImageResource(R.mipmap.img_renwu_yindao_land);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGuideImg.getLayoutParams();
        params.topMargin = isFullScreen ? (isLandscape ? Util.dp2px(getContext(), 130.0F) : Util.dp2px(getContext(), 280.0F)) : Util.dp2px(getContext(), 100.0F);
        mGuideImg.setLayoutParams(params);
    }

    @Override
    public void onPause() {
        // Stops headline recycling and pauses both animation views; onResume undoes this.
        super.onPause();
        HeadLineManager.recyle();
        if (mLwfAnimView != null) {
            mLwfAnimView.onPause();
        }

        if (mLwfGroupAnimView != null) {
            mLwfGroupAnimView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The flight view is released but the field keeps the released object.
        super.onDestroy();

        if (mFlightView != null) {
            mFlightView.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFlightView.onConfigurations(newConfig);
        mAdvertView.onScreenChanged(newConfig, isFullScreen);
        adjustLayout(newConfig.orientation);
        setFitsSystemWindows(getRootView(), !isLandscape);
        if (mLwfAnimView != null) {
            mLwfAnimView.adjustPos(newConfig);
        }
        // The dragon view shows only in portrait and only when it already holds dragon data.
        if (mGiftLongdan.getLongdan() != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGiftLongdan.setVisibility(View.VISIBLE);
        } else {
            mGiftLongdan.setVisibility(View.GONE);
        }
        if (mNotificationView != null) {
            mNotificationView.setFullScreen(isFullScreen);
        }
    }

    @Override
    public void onDestroyView() {
        if (mComboGiftView != null) {
            mComboGiftView.release();
        }

        if (mEnterRoomView != null) {
            mEnterRoomView.release();
        }

        if (mAdvertView != null) {
            mAdvertView.release();
            mAdvertView = null;
        }

        if (mLwfAnimView != null) {
            mLwfAnimView.release();
            mLwfAnimView = null;
        }

        if (mLwfGroupAnimView != null) {
            mLwfGroupAnimView.release();
            mLwfGroupAnimView = null;
        }

        if (mActGiftView != null) {
            mActGiftView.release();
        }
        YoyoExt.getInstance().getProxy().releaseBarrage();

        TimerManage.getInstance().removeTask("get_room_advert_info");

        super.onDestroyView();
    }

    public boolean isPush() {
        return isPush;
    }

    public void handleGuideView() {
        // Shown only in normal mode and only when the agent reports that the guide should show.
        if (roomStatus == STATUS_NORMAL && YoyoExt.getInstance().getYoyoAgent().getShowTaskGuide(getContext())) {
            mTaskGuideView.setVisibility(View.VISIBLE);
        }
    }

    void clickGuide() {
        // Stores false under "RoomTaskGuideView" and hides the guide.
        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(getContext(), "RoomTaskGuideView", false);
        mTaskGuideView.setVisibility(View.GONE);
    }

    /**
     * 生日信息
     */
    public void updateBirthdayProgress(BirthdayProgressRecord info) {
        // Data with a non-empty day switches the slot to the birthday view. The advert view is
        // hidden only when the birthday view was GONE, so repeated updates just refresh progress.
        if (mBirthdayView != null) {
            if (info != null && !TextUtils.isEmpty(info.getDay())) {
                showBirth = true;
                mBirthdayView.updateProgress(info);
                if (mBirthdayView.getVisibility() == View.GONE) {
                    mAdvertView.setVisibility(View.GONE);
                    mAdvertView.setCanVisibile(false);
                    mBirthdayView.setDay(info.getDay());
                    mBirthdayView.setVisible(View.VISIBLE);
                    mBirthdayView.checkTip();//告诉birthdayView刷新自己拿到tip，然后自己更新自己的拿到的数据
                }
            } else {
                // Missing data or an empty day clears the birthday view and shows the advert view
                // again.
                showBirth = false;
                mBirthdayView.setDay(null);
                mBirthdayView.setVisible(View.GONE);
                mBirthdayView.setCanVisibile(false);
                mAdvertView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideBirthView() {
        // Only asks the birthday view to refresh its tip; visibility is not changed here.
        if (mBirthdayView != null){
            mBirthdayView.checkTip();
        }
    }

    public void setStatus(int s) {
        // Values other than the two status constants are ignored, and roomStatus keeps its old
        // value.
        switch (s) {
            case STATUS_NORMAL:
                roomStatus = s;
                // Normal mode restores the birthday or advert and act gift views through
                // setViewCanVisibile, then re-enables the rest. The task guide stays hidden until
                // handleGuideView runs again.
                setViewCanVisibile();
                mChallengeTaskView.setCanVisibile(true);
                mLongDanContainer.setVisibility(View.VISIBLE);
                mDragonRedBagView.setCanVisible(true);
                mRedpacketView.setCanVisibile(true);
                if (mFlightView != null) {
                    mFlightView.setVisible(true);
                }
                if (mHornAnimView != null) {
                    mHornAnimView.setVisible(true);
                }
                mEnterRoomView.setNeedVisible(true);
                if (headLineContainer != null) {
                    headLineContainer.setVisibility(View.VISIBLE);
                }
                if (mNotificationView != null) {
                    mNotificationView.setCanVisible(true);
                }
                break;
            case STATUS_PK:
                // PK mode hides every overlay and clears the horn, group animation and
                // notification queues. Pending effects are therefore dropped, not held until the
                // PK ends.
                roomStatus = s;
                mBirthdayView.setCanVisibile(false);
                mChallengeTaskView.setCanVisibile(false);
                mActGiftView.setCanVisibile(false);
                mLongDanContainer.setVisibility(View.GONE);
                mDragonRedBagView.setCanVisible(false);
                mDragonRedBagView.setVisibility(View.GONE);
                mRedpacketView.setCanVisibile(false);
                mTaskGuideView.setVisibility(View.GONE);
                if (mFlightView != null) {
                    mFlightView.setVisible(false);
                }
                if (mHornAnimView != null) {
                    mHornAnimView.setVisible(false);
                    mHornAnimView.reset();
                }
                mEnterRoomView.setNeedVisible(false);
                if (headLineContainer != null) {
                    headLineContainer.setVisibility(View.GONE);
                }
                if (mLwfGroupAnimView != null) {
                    mLwfGroupAnimView.clear();
                }
                if (mNotificationView != null) {
                    mNotificationView.reset();
                    mNotificationView.setCanVisible(false);
                }
                mAdvertView.setCanVisibile(false);
                break;
        }
    }
}
