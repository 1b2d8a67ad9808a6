/*
 * Shows a centered dialog card for one user or streamer, loaded through the injected
 * UserCardPresenter. Each resume puts the card back into its loading state and asks the presenter
 * for data after a 300 ms delay. The UserCardView callbacks then either show an error or fill the
 * header, the action buttons and the follow counts through UserCardRenderer. When the host card
 * carries YiZhan data, the normal header is hidden and a second header is inflated from a
 * ViewStub. Taps on the card's buttons, the follow callbacks and the setting-menu callbacks go
 * back to the presenter, to EventBus events or to other screens, and most of these actions then
 * dismiss the card.
 */
package com.selterel.tga.clean.usercard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.CardNeedInfo;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.level.LevelView;
import com.selterel.datareport.util.ReportParams;
import com.selterel.livecore.gift.GiftEventFactory;
import com.selterel.livecore.gift.model.TargetBean;
import com.selterel.livenet.bean.PrettyNumber;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.activity.ReportActivity;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.event.ChatEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.personal.edit.area.AreaNameResolver;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.UserType;
import com.selterel.tga.event.UpdateUserSpaceEvent;
import com.selterel.tga.net.ApiConstants;
import com.selterel.tga.utils.EncryptUtil;
import com.selterel.tga.view.CircleImageView;
import com.selterel.utils.click.ClickGuard;
import com.selterel.utils.android.LiveTimer;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Dialog fragment that acts as the view for UserCardPresenter and as the callback for
 * CardSettingMenu. The flags set in onCreate (isHostCard, isSelf, isYiZhan, stealthy) decide which
 * of the two headers and which of the three action areas are shown.
 */
public class UserCardFragment extends MvpDialogFragment
        implements View.OnClickListener, CardSettingMenu.FollowCallback, UserCardView {

    //user
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.ivError)
    ImageView ivError;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.llContext)
    LinearLayout llContext;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    @BindView(R.id.normalCardHead)
    View normalCardHead;
    //user-head
    @BindView(R.id.sdvUserHead)
    CircleImageView sdvUserHead;
    @BindView(R.id.ivNoble)
    ImageView ivNoble;
    @BindView(R.id.ivAuth)
    ImageView ivAuth;
    @BindView(R.id.ivGuard)
    ImageView ivGuard;
    @BindView(R.id.sdvVip)
    SimpleDraweeView sdvVip;
    @BindView(R.id.ivSportVip)
    ImageView ivSportVip;
    @BindView(R.id.tvFamily)
    TextView tvFamily;
    @BindView(R.id.sdvIsManager)
    TextView sdvIsManager;
    @BindView(R.id.lvUserGrade)
    LevelView lvUserGrade;
    @BindView(R.id.lvHostGrade)
    LevelView lvHostGrade;
    @BindView(R.id.llMedals)
    LinearLayout llMedals;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.ivMedal)
    ImageView ivMedal;
    @BindView(R.id.tvUserNiceNum)
    TextView tvUserNiceNum;
    @BindView(R.id.tvHostNiceNum)
    TextView tvHostNiceNum;
    @BindView(R.id.tvUid)
    TextView tvUid;
    @BindView(R.id.tvOpenVip)
    TextView tvOpenVip;
    @BindView(R.id.tvReportHost)
    TextView tvReportHost;
    @BindView(R.id.tvSetting)
    TextView tvSetting;

    /**
     * Views of the YiZhan header. ButterKnife does not bind them, because they exist only after
     * vsHeadYz is inflated, so bindYzViews assigns them and they stay null until then.
     */
    CircleImageView sdvUserHeadYz;
    ImageView ivAuthYz;
    TextView tvReportHostYz;
    TextView tvUserNameYz;
    ImageView ivSexYz;
    TextView tvHostNiceNumYz;
    TextView tvUidYz;
    TextView tvOpenVipYz;
    SimpleDraweeView sdvRankYz;
    SimpleDraweeView sdvTitleYz;
    SimpleDraweeView sdvBgYz;
    SimpleDraweeView sdvHeadBgYz;

    //user-my
    @BindView(R.id.llMyArea)
    LinearLayout llMyArea;
    @BindView(R.id.tvSendMsg)
    TextView tvSendMsg;
    @BindView(R.id.tvUserSelfSendGift)
    TextView tvUserSelfSendGift;

    //user-other-ex
    @BindView(R.id.llExArea)
    LinearLayout llExArea;
    @BindView(R.id.tvFollowMount)
    TextView tvFollowMount;
    @BindView(R.id.tvFansMount)
    TextView tvFansMount;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.vSendGift)
    View vSendGift;
    @BindView(R.id.tvUserOtherSendGifts)
    TextView tvUserOtherSendGifts;
    @BindView(R.id.vAtTa)
    View vAtTa;
    @BindView(R.id.tvAtTa)
    TextView tvAtTa;
    @BindView(R.id.vExUserHome)
    View vExUserHome;
    @BindView(R.id.tvExUserHome)
    TextView tvExUserHome;

    //user-other-more
    @BindView(R.id.tvUserLocation)
    TextView tvUserLocation;

    //host
    @BindView(R.id.llHostStatus1)
    LinearLayout llHostStatus1;
    @BindView(R.id.cmHostTime)
    Chronometer cmHostTime;
    @BindView(R.id.tvHostLocation)
    TextView tvHostLocation;
    @BindView(R.id.tvHostPhone)
    TextView tvHostPhone;
    @BindView(R.id.llHostStatus2)
    RelativeLayout llHostStatus2;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHostDesc)
    TextView tvHostDesc;
    @BindView(R.id.tvHostHome)
    TextView tvHostHome;
    @BindView(R.id.tvHostSendGift)
    TextView tvHostSendGift;
    @BindView(R.id.llHostBtns)
    LinearLayout llHostBtns;

    @BindView(R.id.tvHostFollow)
    TextView tvHostFollow;
    @BindView(R.id.tvHostIm)
    TextView tvHostIm;
    @BindView(R.id.tvGoHome)
    TextView tvGoHome;

    @BindView(R.id.vsHeadYz)
    ViewStub vsHeadYz;
    /**
     * True only for host cards whose CardNeedInfo carries a YiZhanEntity. It picks the stub header
     * over normalCardHead and picks tvOpenVipYz for the guard button.
     */
    private boolean isYiZhan;
    @Inject
    ScreenUtil screenUtil;
    private AreaNameResolver areaResolver;
    private CardSettingMenu settingMenu;
    /**
     * Input for the card. If it is missing or has no user id when onCreate runs, the card shows a
     * toast and dismisses itself.
     */
    CardNeedInfo needInfo;
    /**
     * Set only by setFollowText, from the text it is given. It is passed to presenter.follow so
     * the next tap can toggle the current state.
     */
    boolean followed;
    /**
     * Stays false when no account is cached. In that case a user viewing their own card is treated
     * as another user.
     */
    boolean isSelf;
    boolean isHostCard;
    boolean stealthy;
    int roomId;
    String reportTag;
    String userId;
    LiveTimer hostTimer;
    /**
     * Data of the last loaded card. It is set in onCardLoaded before the head and action areas are
     * updated, which both read it.
     */
    UserCard userCard;
    @Inject
    LoginNavigator loginChecker;
    /**
     * Root of the inflated YiZhan header. It is cached so the ViewStub is inflated at most once,
     * since a ViewStub cannot be inflated a second time.
     */
    View yzHeadView;
    private UserCardRenderer renderer;
    @Inject
    UserCache userCache;
    @Inject
    UserCardPresenter presenter;

    protected UserCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the field filled by Dagger in initComponent, so it gives null if the base class
        // calls it before injection.
        return getPresenter();
    }

    public CommonActivityComponent getComponent() {
        // Builds a new subcomponent on each call instead of caching one.
        return buildSubComponent();
    }

    UserType userType;
    private UserCardChoiceDialog choiceDialog;


    /**
     * Reused between message taps and overwritten with the current user's data on each tap.
     */
    ImMessageBean.SenderInfoBean senderInfo;
    UserBean userBean;
    TranslateAnimation translateAnim;
    LinearLayoutManager layoutManager;
    private int defaultCount = 4;

    /**
     * Ban duration labels, from five minutes up to seven days. The forever list adds one more
     * entry for a permanent ban.
     */
    String[] banDurations = new String[]{"5分钟", "30分钟", "3小时", "1天", "3天", "7天"};
    String[] banDurationsForever = new String[]{"5分钟", "30分钟", "3小时", "1天", "3天", "7天", "永久"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_card;
    }


    @Override
    public void initComponent() {
        // Arguments are applied before injection, and onCreate later reads needInfo from them.
        QtUserCardFragment.applyArgs(this);
        getComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window may not exist yet, for example when onCreate dismissed the card early, so
        // sizing is skipped then.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The card takes 80% of the screen width: a 1080 px wide screen gives an 864 px wide
        // dialog.
        lp.width = (int) (screenUtil.getScreenWidth() * 0.8);
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserCardFragmentDialog);
        // A card without a user id cannot be loaded, so it closes at once.
        // dismissAllowingStateLoss avoids failing if the state is already saved.
        if (needInfo == null || needInfo.getUserId() == null) {
            DialogUtil.showToastRes(activity, R.string.user_info_failed);
            dismissAllowingStateLoss();
            return;
        }

        isHostCard = needInfo.isHostCard();
        roomId = needInfo.getRoomId();
        userId = needInfo.getUserId();
        reportTag = needInfo.getReportTag();
        hostTimer = new LiveTimer();
        stealthy = needInfo.isStealthy();
        // Both conditions are needed: user cards never use the YiZhan header, even when the entity
        // is present.
        isYiZhan = needInfo.getYiZhanEntity() != null && isHostCard;
        if (userCache != null && userCache.getAccount() != null) {
            // Compares the target id with the signed-in account's uid.
            isSelf = userId.equals(userCache.getAccount().getUid());
        }
    }

    /**
     * Reloads on every resume, so the card also refreshes when the user returns from a screen it
     * opened. The setting menu is closed first so it cannot show stale data.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackPage("user_card_" + userId);
        if (getView() == null) return;
        if (settingMenu != null) {
            settingMenu.dismiss();
        }
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
        if (llContext != null) {
            llContext.setVisibility(View.GONE);
        }
        if (ivError != null) {
            ivError.setVisibility(View.GONE);
        }
        // Clears the fields left from the previous load, so old text does not show while new data
        // is loading.
        resetViews();
        if (tvLoadError != null) {
            tvLoadError.setText("努力加载中...");
        }
        if (ivLoading != null) {
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setImageResource(R.drawable.img_loading_2);
        }
        // The 300 ms delay lets the loading state appear before the request. The check inside runs
        // again because the view may be destroyed before the delay ends.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null && presenter != null) {
                    presenter.loadCard(roomId, userId, isHostCard, stealthy);
                }
            }
        }, 300);
    }

    /**
     * Each view is checked for null because the YiZhan views exist only after their stub is
     * inflated. The normal views may also be missing when the layout lacks them.
     */
    private void resetViews() {
        if (tvUserName != null) tvUserName.setText("");
        if (ivSex != null) ivSex.setBackgroundResource(0);
        if (tvUserNiceNum != null) tvUserNiceNum.setVisibility(View.GONE);
        if (tvHostNiceNum != null) tvHostNiceNum.setVisibility(View.GONE);
        if (tvHostNiceNumYz != null) tvHostNiceNumYz.setVisibility(View.GONE);
        if (tvUid != null) tvUid.setText("");
        if (tvOpenVip != null) tvOpenVip.setVisibility(View.GONE);
        if (tvSetting != null) tvSetting.setVisibility(View.GONE);
        if (tvReportHost != null) tvReportHost.setVisibility(View.GONE);
        if (sdvRankYz != null) sdvRankYz.setVisibility(View.GONE);
        if (tvUserNameYz != null) tvUserNameYz.setText("");
        if (ivSexYz != null) ivSexYz.setVisibility(View.GONE);
        if (tvOpenVipYz != null) tvOpenVipYz.setVisibility(View.GONE);
        if (tvUidYz != null) tvUidYz.setText("");
        if (tvReportHostYz != null) tvReportHostYz.setVisibility(View.GONE);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout manager is created here and only handed to the setting menu when it opens.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Sets the report context on CommentListAdapter through a static call, so it affects all
        // adapters, not just this card.
        CommentListAdapter.setReportInfo(reportTag, roomId, userId);
        areaResolver = new AreaNameResolver();
        // The renderer keeps isSelf and isHostCard as they are at this point, after onCreate has
        // computed them.
        renderer = new UserCardRenderer(activity, isSelf, isHostCard);
    }

    @Optional
    @OnClick({R.id.tvFollow, R.id.tvSendMsg, R.id.tvUserSelfSendGift, R.id.tvUserOtherSendGifts, R.id.tvAtTa, R.id.tvHostFollow, R.id.tvHostIm, R.id.tvHostSendGift
            , R.id.tvHostHome, R.id.tvGoHome, R.id.tvExUserHome, R.id.tvOpenVipYz, R.id.tvOpenVip, R.id.tvReportHostYz, R.id.tvReportHost, R.id.sdvTitleYz})
    @Override
    public void onClick(View v) {
        // Nothing happens offline, and taps within 400 ms of the last one are also ignored.
        if (!RxNetUtil.of(activity).isNetworkAvailable()) {
            DialogUtil.showToast(activity, activity.getString(R.string.net_error));
            return;
        }
        if (ClickGuard.isFastClick(400)) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.tvHostHome:
            case R.id.tvGoHome:
            case R.id.tvExUserHome:
                // Opens the user space for the parsed numeric id and closes the card. The result
                // comes back to this fragment.
                if (userId != null) {
                    QtUserSpaceActivity.getInstance().userId(StringUtil.parseInteger(userId)).startForResult(this);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tvAtTa:
                if (!userCache.isLogin()) {
                    loginChecker.toLogin(activity, true);
                    break;
                }
                if (userBean != null && userBean.getUsername() != null) {
                    // Posts a chat event that prefills "@username" for the current room. Without a
                    // loaded name the tap does nothing.
                    ChatEvent chatEvent = new ChatEvent(true, "@" + userBean.getUsername());
                    chatEvent.setRoomId(roomId);
                    EventBus.getDefault().post(chatEvent);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tvOpenVipYz:
            case R.id.tvOpenVip:
                if (!userCache.isLogin()) {
                    loginChecker.toLogin(activity, true);
                    break;
                }
                // Only host cards lead to the guard purchase. On a user card a signed-in tap does
                // nothing. The avatar falls back to an empty string when no user is loaded.
                if (isHostCard) {
                    loginChecker.toOpenGuard(activity, new GuardRoomInfo(userId, roomId, userBean == null ? "" : userBean.getAvatar()));
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tvReportHostYz:
            case R.id.tvReportHost:
                if (!userCache.isLogin()) {
                    loginChecker.toLogin(activity, true);
                    break;
                }
                // Without a video id the room report screen opens and the card stays open. With
                // one, handleVideoReport may handle the report, which closes the card. If it
                // returns false, the room report screen opens as a fallback.
                if (needInfo == null || needInfo.getVideoId() <= 0) {
                    intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra(ApiConstants.ROOM_ID, roomId);
                    startActivity(intent);
                } else {
                    if (loginChecker.handleVideoReport(getActivity())) {
                        dismissAllowingStateLoss();
                        break;
                    }
                    intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra(ApiConstants.ROOM_ID, roomId);
                    startActivity(intent);
                }
                break;
            case R.id.sdvTitleYz:
                if (needInfo != null && needInfo.getYiZhanEntity() != null) {
                    WebViewActivity.open(activity, null, needInfo.getYiZhanEntity().getTargetUrl(), "user_card_" + userId);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tvHostSendGift:
            case R.id.tvUserOtherSendGifts:
            case R.id.tvUserSelfSendGift:
                // A gift target is built only when both the id and the username are present.
                // Otherwise the gift panel opens with a null target, and the card still closes.
                String title = userBean == null ? null : userBean.getUsername();
                PrettyNumber number = null;
                TargetBean targetBean = null;
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(title)) {
                    // The pretty number is copied into a new PrettyNumber object (number and type)
                    // rather than passed on directly.
                    if (userBean.getPrettyNumber() != null) {
                        number = new PrettyNumber();
                        number.setNumber(userBean.getPrettyNumber().getNumber());
                        number.setType(userBean.getPrettyNumber().getType());
                    }
                    targetBean = new TargetBean(userId, title, number);
                }
                GiftEventFactory.showGiftPanel(getActivity(), targetBean);
                Analytics.trackEvent(Analytics.ReportKeys.SEND_GIFT, "");
                dismissAllowingStateLoss();
                break;
            case R.id.tvSendMsg:
            case R.id.tvHostIm:
                if (!userCache.isLogin()) {
                    loginChecker.toLogin(activity, true);
                    break;
                }
                // Nothing opens until userBean is loaded, but the reused senderInfo object is
                // created first either way.
                if (senderInfo == null) {
                    senderInfo = new ImMessageBean.SenderInfoBean();
                }
                if (userBean != null) {
                    senderInfo.setUid(StringUtil.parseId(userId));
                    senderInfo.setUsername(userBean.getUsername());
                    senderInfo.setGrade(userBean.getNewGrade());
                    senderInfo.setNewGrade(userBean.getNewGrade());
                    senderInfo.setAvatar(userBean.getAvatar());
                    MyMessageDialogFragment.showMessageDialog(getActivity().getSupportFragmentManager(), false, senderInfo);
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tvFollow:
            case R.id.tvHostFollow:
                if (!userCache.isLogin()) {
                    loginChecker.toLogin(activity, true);
                    break;
                }
                // The current followed flag tells the presenter whether this tap should follow or
                // unfollow. The tvFollow check also applies when the host follow button was
                // tapped.
                if (presenter != null && tvFollow != null) {
                    presenter.follow(followed, userId);
                }
                break;
        }
    }

    /**
     * The loading drawable must be an AnimationDrawable because of the cast. It is kept in
     * loadingAnim so showError and onCardLoaded can hand it to the renderer.
     */
    @Override
    public void showLoading() {
        if (presenter == null || ivLoading == null) return;
        ivLoading.setImageDrawable(getResources().getDrawable(R.drawable.resource_usercard_loading));
        loadingAnim = (AnimationDrawable) ivLoading.getDrawable();
        loadingAnim.start();
    }

    AnimationDrawable loadingAnim;

    @Override
    public void showError() {
        // Without a renderer (initData has not run) no error state can be shown, so the card
        // closes instead.
        if (renderer == null) {
            dismissAllowingStateLoss();
            return;
        }
        renderer.showLoadError(loadingAnim, llLoading, tvLoadError, ivLoading, ivError);
    }


    @Override
    public void onCardLoaded(UserCardEntity cardInfo, String hideGoldCost, UserType roomRole, UserType targetRole) {
        if (renderer == null) return;
        // The content area is shown before the null checks. A response without card data therefore
        // leaves an empty content area rather than the loading state.
        renderer.showContent(loadingAnim, llLoading, llContext, "", ivError);
        if (cardInfo == null) return;
        userCard = cardInfo.getData();
        if (userCard == null) return;
        userBean = userCard.getUser();
        // userBean and userType are set before the update methods that read them.
        userType = targetRole;
        renderer.bindUserInfo(getView(), userCard, roomRole, hideGoldCost, sdvVip, ivGuard, ivSportVip, tvFamily, sdvIsManager, lvUserGrade,
                lvHostGrade, llMedals, ivNoble);
        // Must run before bindOpenGuard, because on YiZhan cards it inflates the stub that creates
        // tvOpenVipYz.
        updateHeadView();
        updateActionArea();
        // bindOpenGuard is skipped when the caller asked to hide the guard option.
        if (needInfo != null && !needInfo.hideOpenGuard) {
            renderer.bindOpenGuard(getView(), isYiZhan ? tvOpenVipYz : tvOpenVip, translateAnim, userCard.isContinueGuard());
        }
    }

    /**
     * 顶部信息
     */
    private void updateHeadView() {
        // Shows exactly one of the two headers and binds avatar, report button, sign icon, name,
        // id and sex into whichever header is shown.
        if (userCard == null || getView() == null) return;
        if (normalCardHead != null) {
            normalCardHead.setVisibility(isYiZhan ? View.GONE : View.VISIBLE);
        }
        if (isYiZhan && vsHeadYz != null) {
            if (yzHeadView == null) {
                yzHeadView = vsHeadYz.inflate();
                bindYzViews(yzHeadView);
            }
            yzHeadView.setVisibility(View.VISIBLE);
            bindHeaderViews(sdvUserHeadYz, tvReportHostYz, ivAuthYz);
            bindNameAndUid(tvUserNameYz, tvUidYz, ivSexYz);
        } else {
            if (yzHeadView != null) {
                yzHeadView.setVisibility(View.GONE);
            }
            bindHeaderViews(sdvUserHead, tvReportHost, ivAuth);
            bindNameAndUid(tvUserName, tvUid, ivSex);
        }
        setupSettingMenu();
    }

    /**
     * Runs once, right after inflation. It finds the stub's views and sets their click listeners,
     * because ButterKnife did not see these views. It also loads the YiZhan images, which come
     * from needInfo and do not change between reloads.
     */
    private void bindYzViews(View root) {
        tvReportHostYz = (TextView) root.findViewById(R.id.tvReportHostYz);
        ivAuthYz = (ImageView) root.findViewById(R.id.ivAuthYz);
        sdvUserHeadYz = (CircleImageView) root.findViewById(R.id.sdvUserHeadYz);
        tvUserNameYz = (TextView) root.findViewById(R.id.tvUserNameYz);
        tvUidYz = (TextView) root.findViewById(R.id.tvUidYz);
        tvOpenVipYz = (TextView) root.findViewById(R.id.tvOpenVipYz);
        tvHostNiceNumYz = (TextView) root.findViewById(R.id.tvHostNiceNumYz);
        ivSexYz = (ImageView) root.findViewById(R.id.ivSexYz);
        sdvRankYz = (SimpleDraweeView) root.findViewById(R.id.sdvRankYz);
        sdvTitleYz = (SimpleDraweeView) root.findViewById(R.id.sdvTitleYz);
        sdvBgYz = (SimpleDraweeView) root.findViewById(R.id.sdvBgYz);
        sdvHeadBgYz = (SimpleDraweeView) root.findViewById(R.id.sdvHeadBgYz);
        tvOpenVipYz.setOnClickListener(this);
        tvReportHostYz.setOnClickListener(this);
        sdvTitleYz.setOnClickListener(this);
        bindYzCardImages();
    }

    private void bindYzCardImages() {
        // A user cannot report their own card. bindHeaderViews later applies the full rule, which
        // also checks for a host card.
        tvReportHostYz.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        YiZhanEntity yiZhanEntity = needInfo.getYiZhanEntity();
        if (yiZhanEntity == null) {
            return;
        }
        if (yiZhanEntity.getRankIcon() != null) {
            sdvRankYz.setVisibility(View.VISIBLE);
            // The rank image is decoded at 45 px wide by 40 dp high. Missing rank or season icons
            // hide their views instead of showing a blank image.
            ImageLoader2.display(sdvRankYz, yiZhanEntity.getRankIcon(), new ResizeOptions(45, ScreenUtil.dip2px(sdvBgYz.getContext(), 40)));
        } else {
            sdvRankYz.setVisibility(View.GONE);
        }
        if (yiZhanEntity.getCardSeason() != null) {
            sdvTitleYz.setVisibility(View.VISIBLE);
            ImageLoader2.display(sdvTitleYz, yiZhanEntity.getCardSeason(), new ResizeOptions(ScreenUtil.dip2px(getActivity(), 160), ScreenUtil.dip2px(getActivity(), 50)));
        } else {
            sdvTitleYz.setVisibility(View.GONE);
        }
        ImageLoader2.display(sdvBgYz, yiZhanEntity.getCardBg(), new ResizeOptions(ScreenUtil.getInstance().getScreenWidth(), 335));
        ImageLoader2.display(sdvHeadBgYz, yiZhanEntity.getCardHeadIcon(), new ResizeOptions(ScreenUtil.dip2px(sdvHeadBgYz.getContext(), 182), ScreenUtil.dip2px(sdvHeadBgYz.getContext(), 232)));
    }

    /**
     * Skips all binding if any target view is missing. The avatar is loaded only when a URL
     * exists, so a missing URL leaves the previous image.
     */
    private void bindHeaderViews(CircleImageView avatarView, TextView tvReport, ImageView avatarIcon) {
        if (avatarView == null || tvReport == null || avatarIcon == null) return;
        if (userBean != null && userBean.getAvatar() != null) {
            loadAvatar(userBean.getAvatar(), avatarView);
        }
        // The report button shows only on someone else's host card. The sign icon follows the
        // card's isSignRoom flag.
        tvReport.setVisibility((isHostCard && !isSelf) ? View.VISIBLE : View.GONE);
        avatarIcon.setVisibility(userCard.isSignRoom() ? View.VISIBLE : View.GONE);
    }

    /**
     * The menu exists only on another user's user card. It is created once and refreshed with the
     * authority, block info and room role on each load. tvSetting stays hidden when these give no
     * items.
     */
    private void setupSettingMenu() {
        if (tvSetting == null) return;
        if (isHostCard || isSelf) {
            tvSetting.setVisibility(View.GONE);
            return;
        }
        if (settingMenu == null) {
            settingMenu = new CardSettingMenu(activity, roomId, userId, reportTag);
        }
        settingMenu.setData(userCard.getAuthority(), userCard.getBlockInfo(), userCard.getRoomRole());
        if (settingMenu.getItems() == null || settingMenu.getItems().size() == 0) {
            tvSetting.setVisibility(View.GONE);
            return;
        }
        tvSetting.setVisibility(View.VISIBLE);
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (settingMenu != null) {
                    settingMenu.show(layoutManager);
                }
            }
        });
        // Registers this fragment so the menu's choices come back through onSettingChanged,
        // onReportSent and onGiftRequested.
        settingMenu.setCallback(this);
    }

    /**
     * The parameters hide the fields of the same names, so one method serves both headers. The
     * username is parsed as HTML, so markup in the name is rendered.
     */
    private void bindNameAndUid(TextView tvUserName, TextView tvUserId, ImageView ivSex) {
        if (userBean != null) {
            if (tvUserName != null && userBean.getUsername() != null) {
                tvUserName.setText(Html.fromHtml(userBean.getUsername()));
            }
            if (tvUserId != null) {
                if (isHostCard) {
                    // Host cards show the room domain followed by the user id. An unloaded card
                    // gives an empty domain.
                    tvUserId.setText("房间号：" + (userCard != null ? userCard.getRoomDomain() : "") + "   龙珠号：" + userId);
                } else {
                    tvUserId.setText("龙珠号：" + userId);
                }
            }
            updateNiceNumber();
            // Sex 1 shows the female icon and 2 the male icon. Any other value hides the icon.
            if (userBean.getSex() == 1) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setBackgroundResource(R.drawable.img_female);
            } else if (userBean.getSex() == 2) {
                ivSex.setVisibility(View.VISIBLE);
                ivSex.setBackgroundResource(R.drawable.img_male);
            } else {
                ivSex.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the host, user or YiZhan view for the pretty number. Any missing piece, type 0 or an
     * empty number returns early and leaves the view hidden, as resetViews set it.
     */
    private void updateNiceNumber() {
        TextView tvNickNumber = isHostCard ? tvHostNiceNum : tvUserNiceNum;
        if (isYiZhan) {
            tvNickNumber = tvHostNiceNumYz;
        }
        if (userCard == null || userCard.getUser() == null ||
                userCard.getUser().getPrettyNumber() == null ||
                userCard.getUser().getPrettyNumber().getType() == 0 ||
                TextUtils.isEmpty(userCard.getUser().getPrettyNumber().getNumber()))
            return;
        tvNickNumber.setVisibility(View.VISIBLE);
        tvNickNumber.setText(userCard.getUser().getPrettyNumber().getNumber());
        Drawable drawableStart;
        // Type 1 gets the good-number icon in orange. Every other nonzero type gets the
        // cool-number icon in purple.
        if (userCard.getUser().getPrettyNumber().getType() == 1) {
            drawableStart = activity.getResources().getDrawable(R.drawable.ic_good_number_big);
            tvNickNumber.setTextColor(Color.parseColor("#ff7e00"));
        } else {
            drawableStart = activity.getResources().getDrawable(R.drawable.ic_cool_number_big);
            tvNickNumber.setTextColor(Color.parseColor("#9b43b8"));
        }
        // The bounds must be set before setCompoundDrawables, or the icon is drawn with zero size.
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        tvNickNumber.setCompoundDrawables(drawableStart, null, null, null);
    }

    /**
     * Sets which action area is visible: host buttons for host cards, the own area for the user's
     * own card, and the other-user area otherwise. Live-only rows appear only while the host is
     * live. The hasNull guard stops the whole method if any listed view or data is missing.
     */
    private void updateActionArea() {
        if (ViewUtils.hasNull(needInfo, tvHostDesc, llHostBtns
                , llHostStatus1, llHostStatus2, vLine, llMyArea, llExArea, userCard, vSendGift)) return;
        tvUserLocation.setVisibility(View.GONE);
        tvHostDesc.setVisibility(View.GONE);
        llHostBtns.setVisibility(isHostCard ? View.VISIBLE : View.GONE);
        llMyArea.setVisibility(!isHostCard && isSelf ? View.VISIBLE : View.GONE);
        llExArea.setVisibility(!isHostCard && !isSelf ? View.VISIBLE : View.GONE);
        llHostStatus1.setVisibility(isHostCard && userCard.isLive() ? View.VISIBLE : View.GONE);
        llHostStatus2.setVisibility(isHostCard && userCard.isLive() ? View.VISIBLE : View.GONE);
        // The divider is hidden only on a host card that is not live.
        vLine.setVisibility(isHostCard && !userCard.isLive() ? View.GONE : View.VISIBLE);
        //勋章icon
        if (userCard.getMedal() != null && userCard.getMedal().getName() != null) {
            renderer.bindMedal(userCard.getMedal().getLevel(), userCard.getMedal().getName(), ivMedal);
        }

        if (isHostCard) {
            if (userCard.getRoomDesc() != null && !"".equals(userCard.getRoomDesc())) {
                tvHostDesc.setVisibility(View.VISIBLE);
                tvHostDesc.setLines(isYiZhan ? 1 : 2);
                tvHostDesc.setText(userCard.getRoomDesc());
            }
            if (tvTitle != null) {
                tvTitle.setText(needInfo.getLivingTitle() != null ? needInfo.getLivingTitle() : "");
            }
            if (userCard.isLive()) {//主播御用的部分
                if (hostTimer != null) {
                    // Starts the live timer with the server time offset, so the elapsed time
                    // follows the server clock.
                    hostTimer.start(cmHostTime, EncryptUtil.init(getContext()).getServerTimeDiff(), needInfo.getTime());
                }
                //配置上设备
                if (needInfo.getLocation() != null && !needInfo.getLocation().equals("")) {
                    tvHostLocation.setVisibility(View.VISIBLE);
                    tvHostLocation.setText(needInfo.getLocation());
                } else {
                    tvHostLocation.setVisibility(View.GONE);
                }
                if (needInfo.getPhoneType() != null && !needInfo.getPhoneType().equals("")) {
                    tvHostPhone.setVisibility(View.VISIBLE);
                    tvHostPhone.setText(needInfo.getPhoneType());
                } else {
                    tvHostPhone.setVisibility(View.GONE);
                }
            }
            // setGiftVisibility still respects hideSendGift. On a user's own host card the follow
            // and message buttons are hidden and the home button text is changed.
            if (!ViewUtils.hasNull(tvHostFollow, tvHostIm, tvHostHome)) {
                setGiftVisibility(tvHostSendGift, View.VISIBLE);
                if (isSelf) {
                    tvHostFollow.setVisibility(View.GONE);
                    tvHostIm.setVisibility(View.GONE);
                    tvHostHome.setText("我的主页");
                } else {
                    tvHostFollow.setVisibility(View.VISIBLE);
                    tvHostIm.setVisibility(View.VISIBLE);
                    tvHostHome.setText("主页");
                }
            }
            // A video id means the card was opened from a video, not a live room. The live rows
            // and the gift button are hidden there, overriding what was set above.
            if (needInfo.getVideoId() > 0) {
                llHostStatus1.setVisibility(View.GONE);
                llHostStatus2.setVisibility(View.GONE);
                setGiftVisibility(tvHostSendGift, View.GONE);
            }
        } else {
            if (!isSelf) {//看其他人
                // The "@" button is shown only when the caller opened the card from a chat.
                tvAtTa.setVisibility(needInfo.isChat() ? View.VISIBLE : View.GONE);
                vAtTa.setVisibility(needInfo.isChat() ? View.VISIBLE : View.GONE);
                // Gift buttons on user cards are offered only when AppMode.mode is 2 or 4.
                if (AppMode.mode == 4 || AppMode.mode == 2) {
                    setGiftVisibility(tvUserOtherSendGifts, View.VISIBLE);
                } else {
                    setGiftVisibility(tvUserOtherSendGifts, View.GONE);
                }
            } else {//看自己
                if (AppMode.mode == 4 || AppMode.mode == 2) {
                    setGiftVisibility(tvUserSelfSendGift, View.VISIBLE);
                } else {
                    setGiftVisibility(tvUserSelfSendGift, View.GONE);
                }
            }
        }
        if (tvFansMount != null && tvFollowMount != null && userCard.getFollowInfo() != null) {
            tvFansMount.setText(StringUtil.formatCount(userCard.getFollowInfo().getFansCount()));
            tvFollowMount.setText(StringUtil.formatCount(userCard.getFollowInfo().getFollowsCount()));
            // Both counts use a fixed 12 sp text size. The follow button text is updated from the
            // loaded follow status.
            tvFansMount.setTextSize(12);
            tvFollowMount.setTextSize(12);
            updateFollowState(userCard.getFollowStatus());
        }
        // Runs after the gift and "@" visibility above, so its hiding overrides it.
        updateSendGiftArea();
        //设置显示坐标地址
        if (userBean != null && userBean.getGeocode() != 0 && areaResolver != null) {
            String roomRegion = areaResolver.getAreaName(userBean.getGeocode());
            if (roomRegion != null && !"".equals(roomRegion)) {
                tvUserLocation.setText(roomRegion);
                tvUserLocation.setVisibility(View.VISIBLE);
            }
        }
        // When AppMode.mode is 1, the host buttons are removed from host cards. User cards lose
        // the home button and the own area.
        if (AppMode.mode == 1) {//移除控件---
            if (isHostCard) {
                if (llHostBtns != null) {
                    llHostBtns.setVisibility(View.GONE);
                }
            } else {
                if (vExUserHome != null && tvExUserHome != null) {
                    vExUserHome.setVisibility(View.GONE);
                    tvExUserHome.setVisibility(View.GONE);
                    if (llMyArea != null) {
                        llMyArea.setVisibility(View.GONE);
                    }
                }
            }
        }
        // isShown also checks parent views, so the divider appears only when both buttons and the
        // other-user area they sit in are actually on screen.
        if (tvUserOtherSendGifts.isShown() && tvExUserHome.isShown()) {
            vSendGift.setVisibility(View.VISIBLE);
        } else {
            vSendGift.setVisibility(View.GONE);
        }
    }

    /**
     * 配上vip隐形规则
     */
    private void updateSendGiftArea() {
        // Applies only to stealthy user cards whose target role maps to str_room_role_4. For such
        // users, gift entry points are hidden, and on others' cards the "@" button is hidden too.
        if (ViewUtils.hasNull(vSendGift, tvAtTa, vAtTa)) return;
        if (!stealthy || isHostCard || renderer == null) return;
        if (UserCardRenderer.getRoleRes(userType) != R.string.str_room_role_4) return;
        if (isSelf) {
            setGiftVisibility(tvUserSelfSendGift, View.GONE);
        } else {
            setGiftVisibility(tvUserOtherSendGifts, View.GONE);
            vSendGift.setVisibility(View.GONE);
            tvAtTa.setVisibility(View.GONE);
            vAtTa.setVisibility(View.GONE);
        }
    }

    /**
     * Only a request for VISIBLE can be overridden: hideSendGift turns it into GONE. Requests to
     * hide always apply.
     */
    private void setGiftVisibility(View view, int visibility) {
        if (view == null) return;
        if (visibility == View.VISIBLE) {
            if (needInfo != null && needInfo.hideSendGift) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows the card at most once per activity, under the tag "user_card", and not at all if it is
     * already visible. Non-activity contexts are only logged. Any exception is printed and
     * swallowed, so a failed show leaves no card.
     */
    public void showCard(final Context context) {
        try {
            if (!RxNetUtil.of(context).isNetworkAvailable()) {
                DialogUtil.showToast(context, context.getString(R.string.net_error));
                return;
            }
            if (ClickGuard.isFastClick(400)) {
                return;
            }
            if (context == null || isVisible()) {
                return;
            }
            if (context instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment prevFragment = fm.findFragmentByTag("user_card");
                LogUtil2.debug("======context name======" + context.getClass().getName());
                if (prevFragment == null) {
                    show(fm, "user_card");
                    LogUtil2.debug("===show card====");
                }
            } else {
                LogUtil2.debug("----" + context.getClass().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAvatar(String url, final CircleImageView avatarView) {
        // The avatar is decoded at 100 dp square.
        final ResizeOptions imageRequest = new ResizeOptions(screenUtil.dp2px(100), screenUtil.dp2px(100));
        ImageLoader2.loadBitmap(url, imageRequest, new ImageLoader2.ImageLoadCallback(3, url) {
            @Override
            protected void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    // Works on a copy made by MemoryCache.copyBitmap rather than the bitmap the
                    // callback receives. It is set on the UI thread because views must be changed
                    // there.
                    final Bitmap bitmap1 = MemoryCache.copyBitmap(bitmap);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap1 != null && avatarView != null) {
                                avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                avatarView.setImageBitmap(bitmap1);
                            }
                        }
                    });
                }
            }

            // A failed load keeps whatever image the avatar view already shows.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });

    }

    @Override
    public void onFollowSuccess(int status, int fansCount) {
        // Follow status, fans count, the user-space event and the toast are updated in that order
        // after the server confirms.
        updateFollowState(status);
        updateFansCount(fansCount, true);
        postUpdateUserSpace(true);
        DialogUtil.showToast(activity, "关注成功");
    }

    @Override
    public void showToast(String content) {
        DialogUtil.showToast(activity, content);
    }

    @Override
    public void onUnfollowSuccess(int fansCount) {
        // Setting the text to "关注" also clears followed, so the next tap follows again.
        setFollowText("关注");
        updateFansCount(fansCount, false);
        postUpdateUserSpace(false);
        DialogUtil.showToast(activity, "取关成功");
    }

    @Override
    public void onFollowFailed(String msg, int errorCode) {
        // Error code 2 resets the button to the not-followed state. Every failure shows the server
        // message.
        if (errorCode == 2) {
            setFollowText("关注");
        }
        DialogUtil.showToast(activity, msg);
    }

    /**
     * Status 0 means not following, 1 means following and 2 means mutual. Any other value leaves
     * the button unchanged.
     */
    private void updateFollowState(int status) {
        if (status == 0) {
            setFollowText("关注");
        } else if (status == 1) {
            setFollowText("已关注");
        } else if (status == 2) {
            setFollowText("互相关注");
        }
    }

    private void setFollowText(String text) {
        if (text == null) return;
        // The followed flag comes from the label, so any label other than the two followed ones
        // counts as not followed.
        followed = "已关注".equals(text) || "互相关注".equals(text);
        // On another user's host card the host follow button changes its background. In all other
        // cases tvFollow changes its text color.
        if (isHostCard && !isSelf && tvHostFollow != null) {
            tvHostFollow.setText(text);
            tvHostFollow.setBackgroundResource(followed ? R.drawable.shape_sub_click_background : R.drawable.shape_sub_background);
        } else if (tvFollow != null) {
            tvFollow.setText(text);
            tvFollow.setTextColor(followed ? getResources().getColor(R.color.button_bg) : getResources().getColor(R.color.orange_color));
        }
    }

    /**
     * For host cards, a SubEvent with the new count and room also goes to other screens. No event
     * is posted if tvFansMount is missing.
     */
    private void updateFansCount(int fansCount, boolean isSub) {
        if (tvFansMount != null) {
            if (isHostCard) {
                EventBus.getDefault().post(new SubEvent(1, new SubInfo(fansCount, roomId + "", isSub, StringUtil.parseInteger(userId))));
            }
            tvFansMount.setText(StringUtil.formatCount(fansCount));
        }
    }

    private void postUpdateUserSpace(boolean isSub) {
        // The user space refresh event is posted only when AppMode.mode is 3.
        if (AppMode.mode == 3) {
            EventBus.getDefault().post(new UpdateUserSpaceEvent(true, isSub, StringUtil.parseLong(userId)));
        }
    }

    @Override
    public void onSettingChanged(boolean set, int type, int time) {
        if (presenter != null) {
            presenter.updateSetting(set, type, time);
        }
    }

    @Override
    public void onReportSent(int type, String desc) {
        // The analytics event records status 0 and sends the report description as target_user. It
        // is sent only when a presenter exists.
        if (presenter != null) {
            presenter.report(type, desc);
            JSONObject jsonObject = new JSONObject();
            ReportParams.put(jsonObject, "status", 0);
            ReportParams.put(jsonObject, "target_user", desc);
            Analytics.trackEvent(Analytics.ReportKeys.REPORT_USER, jsonObject.toString());
        }
    }

    @Override
    public void onGiftRequested(final int id, final String name, boolean needRoleChoice) {
        // Without a role choice the request is submitted at once with choice 0 and the card stays
        // open. With one, the menu closes, a lazily created choice dialog asks first, and the card
        // closes after the choice is submitted.
        if (!needRoleChoice) {
            if (presenter != null) {
                presenter.submitChoice(id, name, false, 0);
            }
            return;
        }
        if (settingMenu != null) {
            settingMenu.dismiss();
        }
        if (choiceDialog == null) {
            choiceDialog = new UserCardChoiceDialog();
        }
        choiceDialog.show(activity, isHostCard, userType, new UserCardChoiceDialog.Callback() {
            @Override
            public void onChoose(int choice) {
                if (presenter != null) {
                    presenter.submitChoice(id, name, true, choice);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Lets the presenter close the card without caring about saved state.
     */
    @Override
    public void dismissCard() {
        dismissAllowingStateLoss();
    }

}
