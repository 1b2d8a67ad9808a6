/*
 * Drives the personal tab screen. It switches between a logged-out and a logged-in layout, fills
 * the profile, currency, membership, level and subscription views from data passed back through
 * the TabPersonalView callbacks, and routes taps on the many rows to other screens, most of them
 * only after a login check and a network check. Presenter work starts from initData, from onResume
 * (a delayed refreshAll), from setUserVisibleHint and from login events, and the results come back
 * through showUserInfo, showSubscriptions, onCheckStatus, updateNewbieTask and the other view
 * callbacks. Several "new" badges and one-time hints keep their dismissed state in preferences, so
 * a badge hidden by a click stays hidden on later visits. Callbacks share cached state:
 * checkStatus holds the last usable audit status, and avatarUrl holds the last avatar URL loaded,
 * which stops the header from fetching the same image again.
 */
package com.selterel.tga.clean.hometab.tabpersonal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.clean.CheckStatus;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.entity.clean.UserMsg;
import com.selterel.basedomain.entity.clean.common.HistoryData;
import com.selterel.basedomain.event.ClickTabEvent;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.level.LevelView;
import com.selterel.datareport.util.ReportParams;
import com.selterel.livecore.domain.helper.GuardTypeResolver;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.streamproxy.permission.MediaUtils;
import com.selterel.streamproxy.permission.StreamPermissions;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.common.image.PhoneBindNavigator;
import com.selterel.tga.clean.event.JumpAnchorAuthenticationEvent;
import com.selterel.tga.clean.hometab.common.PrettyNumberHelper;
import com.selterel.tga.clean.hometab.myacc.MyAccountActivity;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.navigator.DetailNavigator;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.navigator.PersonalInfoNavigator;
import com.selterel.tga.clean.navigator.StreamNavigator;
import com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.personal.mypackage.MyPackageActivity;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.tga.clean.personal.playremind.PlayRemindActivity;
import com.selterel.tga.clean.personal.setting.SettingNavigator;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.PageSource;
import com.selterel.tga.clean.userspace.QtUserSpaceActivity;
import com.selterel.tga.clean.usertask.newhandtask.NewbieTaskActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.data.entity.PrettyNumber;
import com.selterel.tga.data.entity.SportVipInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.tga.data.entity.UserStealthly;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.tga.fragment.PluDialogFragment;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.tga.view.CircleImageView;
import com.selterel.tga.view.ToggleMenu;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.click.ClickGuard;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound through the ButterKnife annotations below. The plain collaborator fields further
 * down are filled by the injection in initComponent.
 */
public class TabPersonalFragment extends MvpFragment implements TabPersonalView {

    /**
     * Index of the last tab reported by a ClickTabEvent. showVipIntroduce only proceeds when it is
     * 0 or 4, and because it starts at 0 the intro can also run before any tab event arrives.
     */
    private int tabType;
    @BindView(R.id.btn_longbi)
    TextView btn_longbi;
    @BindView(R.id.btn_xiandou)
    TextView btn_xiandou;
    @BindView(R.id.btn_longdou)
    TextView btn_longdou;
    @BindView(R.id.tv_uid)
    TextView tv_uid;
    @BindView(R.id.iv_user_gender)
    ImageView iv_user_gender;
    @BindView(R.id.spaceAvatarIv)
    CircleImageView sdvHead;
    @BindView(R.id.iv_dot_personal)
    View iv_dot_personal;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.ivNoble)
    ImageView ivNoble;

    /**
     * URL of the avatar last passed to loadAvatar. bindCheckStatus skips the fetch when a status
     * carries this same URL. It is reset to empty on logout and when a load fails, so the next
     * bind fetches the image again.
     */
    private String avatarUrl = "";
    private String pendingUrl = "";

    @BindView(R.id.tv_user_nickName)
    TextView tv_user_nickName;
    @BindView(R.id.iv_pretty_type)
    ImageView iv_pretty_type;
    @BindView(R.id.tv_prettyNum)
    TextView tv_prettyNum;
    @BindView(R.id.tv_nickname_check)
    TextView tv_nickname_check;
    @BindView(R.id.btn_xiandou_last)
    TextView btn_xiandou_last;
    @BindView(R.id.ll_prettyNum)
    View ll_prettyNum;
    @BindView(R.id.tv_subscribe_arrow)
    TextView tv_subscribe_arrow;
    @BindView(R.id.ll_subscription_item)
    LinearLayout ll_subscription_item;
    @BindView(R.id.view_subscription_divide)
    View view_subscription_divide;
    @BindView(R.id.rl_subscribe_more)
    View rl_subscribe_more;
    @BindView(R.id.rl_un_login)
    View rl_un_login;
    @BindView(R.id.rl_has_login)
    View rl_has_login;
    @BindView(R.id.rl_subscription)
    View rl_subscription;
    @BindView(R.id.iv_setting_new)
    ImageView ivSettingNew;
    @BindView(R.id.iv_newbie_task_new)
    ImageView ivNewbieTaskNew;
    @BindView(R.id.iv_newbie_task_red_point)
    ImageView ivNewbieTaskRedPoint;

    /**
     * Cleared the first time the tab becomes visible. The local variable with the same name in
     * initView reads a preference instead and never touches this field.
     */
    private boolean firstHint = true;
    /**
     * Copy of the newbie_task_new preference, loaded in initData. While it is true, the task row
     * shows its "new" badge and updateNewbieTask leaves the red point unchanged. It is cleared on
     * the first tap on the task row.
     */
    private boolean newbieTaskNew = true;
    /**
     * Copy of the __setting_news preference that controls the settings badge. The first tap on
     * settings clears both the field and the preference.
     */
    private boolean settingNew = true;
    @BindView(R.id.rbSwitch)
    RadioButton rbSwitch;
    @BindView(R.id.llUserStealthly)
    LinearLayout llUserStealthly;
    @BindView(R.id.tvUserStealthly)
    TextView tvUserStealthly;
    @BindView(R.id.tvUserStealthlyVisible)
    TextView tvUserStealthlyVisible;
    @BindView(R.id.sdvStealthly)
    SimpleDraweeView sdvStealthly;
    @BindView(R.id.rlBigCard)
    View rlBigCard;
    @BindView(R.id.tvBigCardNew)
    View tvBigCardNew;

    @BindView(R.id.line_gift_exchange)
    View line_gift_exchange;
    @BindView(R.id.rl_giftExchange)
    View rl_giftExchange;
    @BindView(R.id.tvGameCenterTip)
    TextView tvGameCenterTip;
    @BindView(R.id.rlMyAccount)
    View rlMyAccount;
    @BindView(R.id.rl_certification)
    View rl_certification;
    @BindView(R.id.vl_certification)
    View vl_certification;
    @BindView(R.id.iv_certification)
    View iv_certification;
    @BindView(R.id.llHeadCheck)
    View llHeadCheck;
    @BindView(R.id.rl_newbie_task)
    RelativeLayout rlNewbieTask;
    @BindView(R.id.rl_vip)
    View rl_vip;
    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.lv_anchor_level)
    LevelView lv_anchor_level;
    @BindView(R.id.lv_user_level)
    LevelView lv_user_level;
    @BindView(R.id.tvMedalLever)
    TextView tvMedalLever;
    @BindView(R.id.tvActivityCenterTip)
    ImageView imgActivityNew;
    @BindView(R.id.ar_auth_tipLayout)
    View ar_auth_tipLayout;

    @BindView(R.id.iv_shoot)
    ImageView ivShoot;
    @BindView(R.id.arrowRightIv)
    ImageView mArrowRightIv;
    @BindView(R.id.togglemenu_open_suipai_and_luping)
    ToggleMenu mToggleMenu;
    @BindView(R.id.siv_vip)
    SimpleDraweeView siv_vip;
    @BindView(R.id.siv_sportVip)
    SimpleDraweeView siv_sportVip;
    @BindView(R.id.menu_toggle)
    ImageButton menuToggle;

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    /**
     * Collaborators filled by the injection in initComponent. They stay null until that injection
     * has run.
     */
    UserCache userCache;
    ScreenUtil screenUtil;
    PreferenceHelper preferenceHelper;

    /**
     * Last audit status that had both an avatar and a nickname, or a placeholder built from user
     * info in renderUserInfo. onCheckStatus falls back to it when a newer status is incomplete,
     * and resetCheckStatus clears it on logout.
     */
    private CheckStatus checkStatus;
    /**
     * Injected presenter, handed to the base fragment through createPresenter. Most handlers below
     * return early while it is null.
     */
    TabPersonalPresenter presenter;

    LoginNavigator loginNavigator;


    /**
     * Returns the injected presenter field, which is still null if this is called before
     * initComponent has run.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getTabPresenter();
    }

    public TabPersonalPresenter getTabPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    /**
     * Shows the arrow hint (image level 1) until the user has opened their own user space once.
     * The header click stores FIRST_USER_SPACE_ARROW as false and sets the level back to 0.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        // This local variable hides the field of the same name and only decides the arrow level.
        boolean firstHint = getContext().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).getBoolean("FIRST_USER_SPACE_ARROW", true);
        if (firstHint) {
            mArrowRightIv.setImageLevel(1);
        }

    }

    @Override
    protected void initData() {
        if (presenter != null) {
            // Unread messages are refreshed whether or not the user is logged in. User info is
            // loaded only when logged in; otherwise the newbie-task red point is hidden.
            presenter.onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(PageSource.Tab.PERSONAL));

            if (LoginHelper.isLogin()) {
                presenter.loadUserInfo();
            } else {
                updateRedPoint(View.GONE);
            }
        }

        // The certification row and its divider are hidden when the config turns the feature off.
        // Nothing in this fragment shows them again.
        if (!ApiConstants.AppConfig.certificationEnabled) {
            rl_certification.setVisibility(View.GONE);
            vl_certification.setVisibility(View.GONE);
        }

        presenter.refreshStatus();

        // The badge is only adjusted while the task row is visible. While the row is hidden, the
        // badge keeps its state until a type 1 LoginEvent shows the row and syncs the badge.
        newbieTaskNew = PreferenceHelper.getBoolean(getContext(), "newbie_task_new", true);
        if (ivNewbieTaskNew != null && rlNewbieTask != null && rlNewbieTask.getVisibility() == View.VISIBLE) {
            if (newbieTaskNew) {
                if (ivNewbieTaskNew.getVisibility() == View.GONE) {
                    ivNewbieTaskNew.setVisibility(View.VISIBLE);
                }
            } else {
                if (ivNewbieTaskNew.getVisibility() == View.VISIBLE) {
                    ivNewbieTaskNew.setVisibility(View.GONE);
                }
            }
        }

        // The settings badge defaults to shown until the settings click stores false.
        settingNew = PreferenceHelper.getBoolean(getContext(), "__setting_news", true);

        if (settingNew) {
            ivSettingNew.setVisibility(View.VISIBLE);
        } else {
            ivSettingNew.setVisibility(View.GONE);
        }

        // The auth tip is shown unless its keyAuthTipDialog flag is already set.
        showAuthTipIfNeeded();

        // Big-card badge rule. If the award notice was never stored, the badge shows. Otherwise it
        // shows only while the configured end time is still in the future and the key for this
        // campaign has not been stored yet.
        boolean thirdCardAwardNotice = PreferenceHelper.getBoolean(mActivity, "THIRD_CARD_NOTICE_KEY", false);//第三只卡是否领过奖
        boolean thirdCardIdNotice = PreferenceHelper.getBoolean(mActivity, thirdCardKey(), false);//第三张卡是否第一次
        // The end time is configured in seconds, and the 1000L literal makes the product a long in
        // milliseconds. For example, 2000 becomes 2000000 ms, and flag stays true until the clock
        // passes that value.
        long flagEndTime = ApiConstants.AppConfig.thirdCardEndTime * 1000L;
        long currentTime = new Date().getTime();
        boolean flag = flagEndTime > currentTime;

        if (!thirdCardAwardNotice) {//需要有红点 用户还没领取过
            tvBigCardNew.setVisibility(View.VISIBLE);
        } else if (flag) {//如果是同一个活动 领取过要不要有红点 就取决于第三张卡是不是第一次领取
            if (!thirdCardIdNotice) {
                tvBigCardNew.setVisibility(View.VISIBLE);
            }
        }

        // The card row is only made visible here, when the shared cache holds Boolean true under
        // third_card_status. A missing or non-Boolean entry leaves the row as the layout defines
        // it.
        Object result = AppDataStore.getInstance().getCache().get("third_card_status");
        if (result != null && result instanceof Boolean) {
            boolean isHaveThirdCard = (boolean) result;
            if (isHaveThirdCard){
                rlBigCard.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Type 1 gets the good-number icon and any other type the cool-number icon. The text colour is
     * applied only when the helper returns a value starting with '#', because Color.parseColor
     * throws on strings it cannot parse; otherwise the previous colour stays.
     */
    private void bindPrettyNumber(UserInfoBean userInfoBean) {
        if (userInfoBean.isPrettyNumber()) {
            PrettyNumber prettynumber = userInfoBean.getPrettynumber();
            ll_prettyNum.setVisibility(View.VISIBLE);
            if (prettynumber.getType() != 1) {
                iv_pretty_type.setImageResource(R.drawable.ic_cool_number_big);
            } else {
                iv_pretty_type.setImageResource(R.drawable.ic_good_number_big);
            }
            String color = PrettyNumberHelper.getColor(prettynumber.getType());
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                tv_prettyNum.setTextColor(Color.parseColor(color));
            }
            tv_prettyNum.setText(prettynumber.getNumber());
        } else {
            // The text is cleared as well as the row hidden, so no earlier number stays in the
            // view.
            ll_prettyNum.setVisibility(View.GONE);
            tv_prettyNum.setText("");
        }
    }

    /*显示新手礼包介绍页面*/
    private void showVipIntroduce() {
        // Runs only while the vip_introduce flag is unset, a user is cached, the tracker allows
        // the intro and tabType is 0 or 4. The work waits for a global layout pass so that rl_vip
        // has real on-screen coordinates when it is measured.
        if (!preferenceHelper.isFlagSet("vip_introduce")
                && userCache.hasUser() && ActivityTracker.shouldShowIntroduce(mActivity)
                && (tabType == 0 || tabType == 4)) {
            rl_vip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Scrolling to the top first puts rl_vip in its resting place before its
                    // window position is read.
                    sv_content.scrollTo(0, 0);

                    // The flag is set as soon as the layout fires, so any later call skips the
                    // intro.
                    preferenceHelper.setFlag("vip_introduce", true);
                    int[] shopLocation = new int[2];
                    rl_vip.getLocationInWindow(shopLocation);
                    // Gap from rl_vip's bottom edge to the bottom of the screen, plus 6 dp.
                    // Example: screen height 1920, top 1500, height 120, and 6 dp = 18 px give
                    // 1920 - 1500 - 120 + 18 = 318.
                    int shopIvBottomMargin = screenUtil.getScreenHeight() - shopLocation[1] - rl_vip.getHeight() + screenUtil.toPx(6);

                    LogUtil2.debug("xxxxx---" + shopIvBottomMargin + "----");
                    Intent intent = new Intent(mActivity, PersonalShopIntroduceActivity.class);
                    intent.putExtra("shopIvBottomMargin", shopIvBottomMargin);
                    startActivity(intent);
                    // The listener removes itself after its first run, so later layouts do not
                    // launch the intro again.
                    rl_vip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume schedules a full refresh 500 ms later, then reapplies the visibility rules
        // that depend on config and preferences.
        refreshPresenter(true);

        if (!ApiConstants.AppConfig.broadcastEnabled) {
            ivShoot.setVisibility(View.GONE);
            mToggleMenu.setVisibility(View.GONE);
        } else {
            // With broadcasting enabled, the toggle menu takes the place of the single shoot
            // button when the presenter allows it. In every branch at most one of the two is
            // visible.
            if (presenter != null && presenter.isToggleEnabled()) {
                mToggleMenu.setVisibility(View.VISIBLE);
                mToggleMenu.setMenuPadding(45);
                ivShoot.setVisibility(View.GONE);
            } else {
                mToggleMenu.setVisibility(View.GONE);
                ivShoot.setVisibility(View.VISIBLE);
            }
        }

        // The activity-centre badge defaults to shown. It is re-read on each resume, so the false
        // stored by the click handler only takes effect here.
        if (PreferenceHelper.getBoolean(getContext(), "is_show_activity_new", true)) {
            imgActivityNew.setVisibility(View.VISIBLE);
        } else {
            imgActivityNew.setVisibility(View.GONE);
        }

        // The gift-exchange row and its divider always change together, following the config flag.
        if (ApiConstants.AppConfig.giftExchangeEnabled) {
            rl_giftExchange.setVisibility(View.VISIBLE);
            line_gift_exchange.setVisibility(View.VISIBLE);
        } else {
            rl_giftExchange.setVisibility(View.GONE);
            line_gift_exchange.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil2.debug("tabPersonal....onPause...");
        // An open menu is collapsed on pause, so it is not still expanded when the tab comes back.
        if (mToggleMenu != null && mToggleMenu.opened) {
            mToggleMenu.collapse(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever DetailNavigator holds for this activity once the fragment is
        // destroyed.
        DetailNavigator.release(mActivity);
    }

    @Override
    public String getClassName() {
        // Defaults to "uc", the same page name used for the account event report.
        if (className == null) className = "uc";
        return className;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, logged-in users get their info reloaded and
        // logged-out users get the task red point hidden. updateRedPoint checks for null views, so
        // this also works before binding.
        if (isVisibleToUser) {
            if (LoginHelper.isLogin()) {
                if (presenter != null) {
                    presenter.loadUserInfo();
                }
            } else {
                updateRedPoint(View.GONE);
            }

            if (firstHint) {
                firstHint = false;
            }
        }
    }

    /**
     * 刷新presenter
     *
     * @param isDelay 是否需要延迟
     */
    private void refreshPresenter(boolean isDelay) {
        // 500 ms when delayed, otherwise 0. The runnable is posted on the scroll view, so nothing
        // is scheduled while that view is unbound. The presenter is checked again when the
        // runnable runs, not when it is posted.
        int delay = isDelay ? 500 : 0;
        if (sv_content != null) {
            sv_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ViewUtils.isEmpty(presenter)) {
                        presenter.refreshAll();
                    }
                }
            }, delay);
        }
    }


    @Override
    public boolean handleBackPressed() {
        // Back is consumed only while the login navigator reports it is showing: the checking
        // state is hidden instead of the page being left.
        if (!ViewUtils.isEmpty(loginNavigator) && loginNavigator.isShowing()) {
            loginNavigator.setCheckingVisible(false);
            return true;
        }

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabpersonal;
    }


    @OnClick({R.id.rbSwitch, R.id.llUserStealthly})
    public void switchUser(View view) {
        // Taps on llUserStealthly pass the click guard but take no further action; only rbSwitch
        // triggers a request.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.rbSwitch) {
            if (userCache.getUser().getStealthy() != null) {
                // Checked means visible, which is the opposite of the hidden flag. Putting the
                // switch back to the cached state means it only changes when onStealthlySwitched
                // rebinds it with the server's answer.
                rbSwitch.setChecked(!userCache.getUser().getStealthy().isIsHide());
            }
            presenter.switchStealthy();
        }
    }

    /**
     * 拼接活动id
     */
    public static String thirdCardKey() {
        // Joins the configured end time with a fixed suffix, so a new end time gives a new key and
        // the badge can show again for the new campaign. For example, an end time of 1700 gives
        // "1700_THIRD_CARD_NOTICE_KEY".
        return ApiConstants.AppConfig.thirdCardEndTime + "_THIRD_CARD_NOTICE_KEY";
    }

    @OnClick({R.id.btn_register, R.id.rlMyMedals, R.id.rl_watch_record, R.id.btn_login,
            R.id.userHeaderLayout, R.id.spaceAvatarIv, R.id.ll_personal_info,
            R.id.llNoble, R.id.iv_msg, R.id.iv_close_auth_tip, R.id.rl_setting,
            R.id.rl_subscription, R.id.rl_subscribe_more,
            R.id.ll_gold_recharge, R.id.ll_my_grade, R.id.rl_vip,
            R.id.rl_play_back, R.id.rl_certification, R.id.rl_game_center,
            R.id.rl_play_alarm, R.id.iv_shoot, R.id.rl_my_package, R.id.rlBigCard,
            R.id.rlMyAccount, R.id.rl_giftExchange, R.id.rl_newbie_task, R.id.ll_sign_up,
            R.id.rl_activity_center
    })
    public void onClick(View v) {
        // The gates run in a fixed order: fast clicks are dropped, an open toggle menu swallows
        // the tap to collapse itself, and nothing happens without a presenter. After that,
        // register, settings, login, watch record, big card and activity centre work without
        // login, and every other target needs login and network.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (mToggleMenu != null && mToggleMenu.opened) {
            mToggleMenu.collapse(true);
            return;
        }
        if (ViewUtils.isEmpty(presenter)) {
            return;
        }

        if (v.getId() == R.id.rl_certification) {
            // Tapping certification also hides the auth tip for good. The chain then continues and
            // reaches the certification branch further down.
            hideAuthTip();
        }
        if(v.getId() == R.id.rlBigCard){
            tvBigCardNew.setVisibility(View.GONE);
            DetailNavigator.openThirdCard(mActivity);

            // Both keys are stored. The global key marks the award as seen, and the key for this
            // campaign satisfies the second rule in initData.
            PreferenceHelper.putBoolean(mActivity, "THIRD_CARD_NOTICE_KEY", true);
            PreferenceHelper.putBoolean(mActivity, thirdCardKey(), true);//保存是哪一个活动的

        }
        else if (v.getId() == R.id.btn_register) {
            Analytics.report(Analytics.PERSONAL_PAGE.LOGIN, "");
            loginNavigator.openRegister(mActivity);
        } else if (v.getId() == R.id.rl_setting) {
            // The badge and its preference are cleared only on the first settings tap. Later taps
            // go straight to reporting and navigation.
            if (settingNew) {
                ivSettingNew.setVisibility(View.GONE);
                settingNew = false;
                PreferenceHelper.putBoolean(getContext(), "__setting_news", false);
            }

            Analytics.report(Analytics.PERSONAL_PAGE.SETTING, "");
            SettingNavigator.getInstance().startForResult(this);
        }
        else if (v.getId() == R.id.iv_close_auth_tip) {
            hideAuthTip();
        } else if (v.getId() == R.id.btn_login) {
            Analytics.report(Analytics.PERSONAL_PAGE.LOGIN, "");
            loginNavigator.openLogin(mActivity);
        } else if (v.getId() == R.id.rl_watch_record) {
            // Watch record needs network but not login; without network it shows a toast instead.
            if (!RxNetUtil.getInstance(mActivity).isNetAvailable()) {
                DialogUtil.showToast(getString(R.string.net_error));
            } else {
                Analytics.report(Analytics.PERSONAL_PAGE.WATCH_RECORD, "");
                loginNavigator.openWatchRecord(mActivity);
            }
        }
        //我的活动
        else if(v.getId() == R.id.rl_activity_center && loginNavigator != null){
            JSONObject json = new JSONObject();
            try {
                json.put("label", "event_center");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.report(Analytics.PERSONAL_PAGE.CLICK, json.toString());
            loginNavigator.openActivityCenter(getActivity());
            // Only the preference is cleared here. The badge view stays until the next onResume
            // reads the preference again.
            PreferenceHelper.saveBoolean(getContext(), "is_show_activity_new", false);
        } else {
            // The newbie badge is cleared before the login check, so a logged-out tap also
            // dismisses it.
            if (v.getId() == R.id.rl_newbie_task && newbieTaskNew && ivNewbieTaskNew != null) {
                PreferenceHelper.saveBoolean(getContext(), "newbie_task_new", false);
                ivNewbieTaskNew.setVisibility(View.GONE);
                newbieTaskNew = false;
            }
            if (!presenter.isLoggedIn()) {
                // While logged out, avatar taps are ignored, message and shoot open the checked
                // login flow, and every other target opens the plain login.
                if (R.id.userHeaderLayout == v.getId() || R.id.spaceAvatarIv == v.getId()) {
                    // 未登录时点击头像区域不做处理
                } else if (R.id.iv_msg == v.getId() || R.id.iv_shoot == v.getId()) {
                    loginNavigator.openChecked(mActivity, true);
                } else {
                    Analytics.report(Analytics.PERSONAL_PAGE.LOGIN, "");
                    loginNavigator.openLogin(mActivity);
                }
            } else {
                // Every logged-in action below needs network, and this toast stops them all.
                if (!RxNetUtil.getInstance(mActivity).isNetAvailable()) {
                    DialogUtil.showToast(getString(R.string.net_error));
                    return;
                }
                // Subscription rows call openLoginFromDialog and return before the branches below.
                if (v.getId() == R.id.rl_subscription || v.getId() == R.id.rl_subscribe_more) {
                    Analytics.report(Analytics.PERSONAL_PAGE.SUBSCRIPTION, "");
                    loginNavigator.openLoginFromDialog(getActivity());
                    return;
                }
                if (v.getId() == R.id.btn_login && !presenter.isLoggedIn()) { // 登陆按钮
                    Analytics.report(Analytics.PERSONAL_PAGE.LOGIN, "");
                    loginNavigator.openLogin(mActivity);
                } else if (v.getId() == R.id.spaceAvatarIv && presenter.isLoggedIn()) { // 头像
                    // Opens the avatar picker, which refreshes all data once it reports an action.
                    openAvatarPicker();
                } else if (v.getId() == R.id.userHeaderLayout) {
                    // 个人空间
                    mArrowRightIv.setImageLevel(0);
                    // The uid string is converted with StringUtil.toInt. The same number goes to
                    // the user-space screen and into the label, so uid "123" gives label
                    // uz_zone_#123.
                    int userId = StringUtil.toInt(presenter.getUserInfo().getUid());
                    QtUserSpaceActivity.getInstance().userId(userId).startForResult(this);
                    // Stores the arrow hint as seen, so initView no longer raises the arrow level.
                    getContext().getSharedPreferences("USER_CONFIG", Context.MODE_PRIVATE).edit().putBoolean("FIRST_USER_SPACE_ARROW", false).apply();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("label", "uz_zone_#" + userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Analytics.report(Analytics.PERSONAL_PAGE.CLICK, json.toString());

                } else if (v.getId() == R.id.iv_msg) { // 消息
                    Analytics.report(Analytics.PERSONAL_PAGE.MESSAGE, "");
                    MyMessageDialogFragment.show(getChildFragmentManager(), false);
                } else if (v.getId() == R.id.ll_personal_info) { // 个人资料
                    Analytics.report(Analytics.PERSONAL_PAGE.PERSONAL_INFO, "");
                    // The dot is hidden on screen right away, and the presenter is told it has
                    // been read.
                    iv_dot_personal.setVisibility(View.GONE); // 红点消失
                    presenter.markPersonalDotRead();
                    PersonalInfoNavigator.open(mActivity);
                } else if (v.getId() == R.id.ll_sign_up) { // 签到
                    Analytics.report(Analytics.PERSONAL_PAGE.SIGN_UP, "");
                    onSignUpClick();
                } else if (v.getId() == R.id.llNoble) {
                    JSONObject json = new JSONObject();
                    try {
                       json.put("rid", "685");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Analytics.report(Analytics.PERSONAL_PAGE.NOBLE, json.toString());
                    // 贵族
                    loginNavigator.openNoble(mActivity);
                } else if (v.getId() == R.id.ll_my_grade) { // 我的等级
                    Analytics.report(Analytics.PERSONAL_PAGE.MY_GRADE, "");
                    openWebPage(getString(R.string.user_my_grade),
                            "http://m.live.example/i/topic/grade");
                } else if (v.getId() == R.id.ll_gold_recharge) { // 充值
                    JSONObject json = new JSONObject();
                    try {
                        json.put("label", "recharge_button");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Analytics.report(Analytics.PERSONAL_PAGE.CLICK, json.toString());
                    // Started from mActivity, so the result goes to the host activity. The task,
                    // remind and package screens below use this fragment's startActivityForResult,
                    // with the same request code 1006.
                    QtRechargeExchangeActivity.getInstance().withRequestCode(1006).startForResult(mActivity);
                } else if (v.getId() == R.id.rl_newbie_task) { // 新手任务
                    startActivityForResult(new Intent(getContext(), NewbieTaskActivity.class), 1006);
                } else if (v.getId() == R.id.rlMyMedals) {
                    // 我的勋章
                    loginNavigator.openMedals(mActivity);
                } else if (v.getId() == R.id.rlMyAccount) {
                    // 我的账户
                    Analytics.reportEvent("uc", Analytics.EventKey.MY_ACCOUNT, "");
                    // Reported under the "uc" page name before the account screen opens.
                    openMyAccount(getContext());
                } else if (v.getId() == R.id.rl_giftExchange) {// 天赐兑换
                    Analytics.reportGiftExchange();
                    loginNavigator.openGiftExchange(mActivity);
                } else if (v.getId() == R.id.rl_vip) {// 新人礼包
                    Analytics.report(Analytics.VIP.ENTRY, "");
                    loginNavigator.openVip(mActivity);
                } else if (v.getId() == R.id.rl_play_back) {// 录播
                    Analytics.report(Analytics.PERSONAL_PAGE.PLAY_BACK, "");
                    loginNavigator.openPlayBack(mActivity);
                } else if (v.getId() == R.id.rl_game_center) {// 游戏中心
                    Analytics.report(Analytics.PERSONAL_PAGE.GAME_CENTER, "");
                    // The tip is hidden on screen and marked read through the presenter before the
                    // web page opens.
                    tvGameCenterTip.setVisibility(View.GONE);
                    presenter.markGameCenterRead();
                    WebViewActivity.open(getContext(), getString(R.string.user_my_user_game), "http://m.live.example/i/topic/a2016gamecenter", "gamecenter");
                } else if (v.getId() == R.id.rl_certification) {
                    // 设置认证
                    Analytics.reportCertification();
                    // Needs network and a live, non-finishing activity. It shows a cancellable
                    // loading dialog before the check starts.
                    checkAuthentication();
                } else if (v.getId() == R.id.rl_play_alarm) {
                    // 开播提醒
                    Analytics.report(Analytics.PERSONAL_PAGE.PLAY_ALARM, "");
                    Intent intent = new Intent(getContext(), PlayRemindActivity.class);
                    startActivityForResult(intent, 1006);
                } else if (v.getId() == R.id.iv_shoot) {
                    // 开播
                    Analytics.report(Analytics.BROADCAST.OPEN, "");
                    Analytics.reportExtra(Analytics.BROADCAST.CHOOSE_TYPE, "el:choose_broadcast_type,type:0");
                    // Mode 1 with type:0 reported, the same pair as the first entry of the toggle
                    // menu.
                    openBroadcast(1);
                } else if (v.getId() == R.id.rl_my_package) {
                    Analytics.report(Analytics.PERSONAL_PAGE.MY_PACKAGE, "");
                    Intent intent = new Intent(getContext(), MyPackageActivity.class);
                    startActivityForResult(intent, 1006);
                }
            }
        }
    }

    public static void openMyAccount(Context context) {
        // Starts the account screen from the given Context without extras.
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Swaps the toggle button icon when the menu expands or collapses, and reports an open
        // event only when it toggles open.
        mToggleMenu.setOnMenuChangeListener(new ToggleMenu.OnMenuChangeListener() {
            @Override
            public void onExpand() {
                LogUtil2.info("open");
                if (menuToggle != null) {
                    menuToggle.setImageResource(R.drawable.btn_kaibo_guanbi);
                }
            }

            @Override
            public void onCollapse() {
                LogUtil2.info("close");
                if (menuToggle != null) {
                    menuToggle.setImageResource(R.drawable.btn_kaibo_normal);
                }
            }

            @Override
            public void onToggle(boolean isOpen) {
                if (isOpen) {
                    Analytics.report(Analytics.BROADCAST.OPEN, "");
                }
            }
        });

        // Any touch on the scroll content collapses an open menu. Returning false lets the scroll
        // view go on handling the touch.
        sv_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mToggleMenu != null && mToggleMenu.opened) {
                    mToggleMenu.collapse(true);
                }
                return false;
            }
        });

    }

    @OnClick({R.id.ib_open_suipai, R.id.ib_open_luping})
    public void onToggleMenuClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Logged-out users get the checked login flow. Otherwise the two entries start
        // broadcasting in mode 1 or 2 and report type 0 or 1.
        if (!presenter.isLoggedIn()) {
            loginNavigator.openChecked(getActivity(), true);
        } else {
            switch (view.getId()) {
                case R.id.ib_open_suipai:
                    LogUtil2.info("打开随拍");
                    Analytics.reportExtra(Analytics.BROADCAST.CHOOSE_TYPE, "el:choose_broadcast_type,type:0");
                    openBroadcast(1);
                    break;
                case R.id.ib_open_luping:
                    LogUtil2.info("打开录屏");
                    Analytics.reportExtra(Analytics.BROADCAST.CHOOSE_TYPE, "el:choose_broadcast_type,type:1");
                    openBroadcast(2);
                    break;
            }
        }
    }

    /**
     * 展示web页面
     */
    private void openWebPage(String title, String url) {
        // Does nothing if the host activity is gone or finishing. Without network it shows a tip
        // dialog rather than a toast.
        if (ViewUtils.isEmpty(mActivity) || mActivity.isFinishing()) {
            return;
        }
        if (!RxNetUtil.getInstance(mActivity).isNetAvailable()) {
            DialogUtil.showTip(mActivity, getString(R.string.no_network));
        } else {
            WebViewActivity.open(mActivity, title, url, "others");
        }
    }

    /**
     * 签到
     */
    private void onSignUpClick() {
        if (!ViewUtils.isEmpty(presenter)) {
            presenter.onSignUp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ClickTabEvent event) {
        if (event != null) {
            // Keeps only the tab index, which gates the VIP intro in showVipIntroduce.
            tabType = event.getTabIndex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpAnchorAuthenticationEvent event) {
        if (event != null) {
            // Opens anchor authentication for the serial number carried by the event.
            openDetail(event.getSerialNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Ignored while either the presenter or the event is missing.
        if (ViewUtils.isEmpty(presenter, event)) {
            return;
        }

        // Type 1 reloads everything and shows the newbie row again if it was hidden, with the
        // badge set to match newbieTaskNew. Type 0 only refreshes status. Any other type does
        // nothing.
        if (event.getType() == 1) {
            presenter.refreshAll();
            if (rlNewbieTask != null) {
                if (rlNewbieTask.getVisibility() == View.GONE) {
                    rlNewbieTask.setVisibility(View.VISIBLE);
                    if (newbieTaskNew) {
                        if (ivNewbieTaskNew.getVisibility() == View.GONE) {
                            ivNewbieTaskNew.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ivNewbieTaskNew.getVisibility() == View.VISIBLE) {
                            ivNewbieTaskNew.setVisibility(View.GONE);
                        }
                    }
                }

                // The red point is hidden here and stays hidden until a later updateNewbieTask
                // call shows it.
                updateRedPoint(View.GONE);
            }
        } else if (event.getType() == 0) {
            if (presenter != null) {
                presenter.refreshStatus();
            }
        }
    }

    private void checkAuthentication() {
        if (ViewUtils.isEmpty(mActivity)) {
            return;
        }
        if (!RxNetUtil.getInstance(mActivity).isNetAvailable()) {
            DialogUtil.showToast(getString(R.string.net_error));
        } else {
            if (ViewUtils.isEmpty(presenter) || mActivity.isFinishing()) {
                return;
            }
            // Cancelling the loading dialog tells the presenter through onLoginCancelled.
            // startStream and showHistory each dismiss the loading dialog first.
            loginNavigator.showLoading(mActivity, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!ViewUtils.isEmpty(presenter)) {
                        presenter.onLoginCancelled();
                    }
                }
            }, R.string.checking_authority);
            // Started after the dialog is up, so the dialog is already showing when a result
            // callback dismisses it.
            presenter.startAuthCheck();
        }
    }

    /**
     * 开始开播
     */
    private void openBroadcast(int mode) {
        if (ViewUtils.isEmpty(mActivity)) {
            return;
        }
        if (!RxNetUtil.getInstance(mActivity).isNetAvailable()) {
            DialogUtil.showToast(getString(R.string.net_error));
        } else {
            if (ViewUtils.isEmpty(presenter) || mActivity.isFinishing()) {
                return;
            }

            // Same flow as checkAuthentication, except cancelling calls onCheckCancelled.
            loginNavigator.showLoading(mActivity, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!ViewUtils.isEmpty(presenter)) {
                        presenter.onCheckCancelled();
                    }
                }
            }, R.string.checking_authority);
            // Mode 1 or 2, as chosen by the shoot button or the toggle menu entries.
            presenter.startBroadcast(mode);
        }
    }

    private void openAvatarPicker() {
        if (ViewUtils.isEmpty(mActivity, presenter) || mActivity.isFinishing()) {
            return;
        }
        // The picker is hosted inside rlContent and refreshes all data after it reports an action.
        loginNavigator.showAvatarPicker(mActivity, R.id.rlContent, new UploadAvatarFragment.ActionListener() {
            @Override
            public void onAction() {
                if (!ViewUtils.isEmpty(presenter)) {
                    presenter.refreshAll();
                }
            }
        });
    }

    /**
     * 展示用户信息
     */
    @Override
    public void showUserInfo(UserInfoBean userinfoBean) {
        // Null user info is ignored, so the current layout stays as it is.
        if (!ViewUtils.isEmpty(userinfoBean)) {
            renderUserInfo(userinfoBean);
        }
    }


    /**
     * 显示未登录
     */
    @Override
    public void showLoggedOutState() {
        showLoggedOut();
    }

    @Override
    public void startStream(int category, int mode, String idName) {
        // Dismisses the loading dialog first, then checks in order: stream permission, API level
        // 17 or lower (the toast says Android 4.2 and below cannot stream), and float-window
        // permission.
        loginNavigator.dismissLoading();
        if (!MediaUtils.hasStreamPermission(getContext())) {
            DialogUtil.showToast(getString(R.string.string_no_permission));
        } else if (Build.VERSION.SDK_INT <= 17) {
            DialogUtil.showToast("4.2及以下机型暂不支持推流功能");
        } else if (!StreamPermissions.hasFloatWindowPermission(getContext())) {
            // A missing float-window permission only warns; confirming the dialog still opens the
            // stream. Category 2 gets the shorter warning, and any other category gets the longer
            // one with two listed effects.
            String msg = category == 2 ? "您可能还未设置悬浮窗权限，会导致功能不完整，请前往手机的悬浮窗权限设置页面确认权限开启" : "您可能还未设置悬浮窗权限，会导致: \n \t 1. 后台推流功能不完整； \n \t 2. 连麦功能不完整； \n 请前往手机的悬浮窗权限设置页面确认权限开启";
            loginNavigator.showPermissionDialog(getContext(), msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    StreamNavigator.openStream(category, mode, idName, mActivity, loginNavigator);
                }
            });
        } else {
            StreamNavigator.openStream(category, mode, idName, mActivity, loginNavigator);
        }
    }

    @Override
    public void showHistory(HistoryData data) {
        loginNavigator.dismissLoading();
        // Dismisses the loading dialog, then hands the history data to PlayerState along with the
        // activity and the navigator.
        PlayerState.handle(data, mActivity, loginNavigator);
    }

    /**
     * 订阅的用户
     */
    @Override
    public void showSubscriptions(List<RelationBean> beans) {
        // If the list is empty or no anchor is live, the single subscription entry is shown.
        // Otherwise ll_subscription_item is cleared and one avatar item is inflated for each live
        // bean. Every call ends with the VIP intro check.
        if (ViewUtils.isEmpty(mActivity)) {
            return;
        }
        boolean isLive = false; //订阅中有主播在线的标志位

        //check订阅的状态 是否有主播在线
        for (RelationBean bean : beans) {
            // Once any bean is live the flag stays true; for example, offline, live, offline ends
            // as true.
            isLive = bean.isLive ? true : isLive;
        }

        if (beans.isEmpty() || !isLive) { // 订阅数为空或者都不在线，显示登录、订阅入口
            rl_subscribe_more.setVisibility(View.GONE);
            rl_subscription.setVisibility(View.VISIBLE);
            view_subscription_divide.setVisibility(View.VISIBLE);
            tv_subscribe_arrow.setVisibility(View.VISIBLE);
            tv_subscribe_arrow.setText("");

        } else { // 显示头像，和更多入口
            rl_subscribe_more.setVisibility(View.VISIBLE);
            rl_subscription.setVisibility(View.GONE);
            view_subscription_divide.setVisibility(View.GONE);
            // Cleared first, so repeated calls do not stack duplicate items.
            ll_subscription_item.removeAllViews();
            for (final RelationBean bean : beans) {
                if (bean.isLive) {
                    View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_personal_subscribe, null);
                    SimpleDraweeView sdvAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
                    TextView tvName = (TextView) itemView.findViewById(R.id.tv_userName);
                    // Avatars are requested resized to 80 dp square.
                    ImageLoader2.loadResized(sdvAvatar, bean.avatar, new ResizeOptions(ScreenUtil.dp2px(mActivity, 80), ScreenUtil.dp2px(mActivity, 80)));
                    if (!TextUtils.isEmpty(bean.nickname)) {
                        // Nicknames are rendered as HTML; an empty nickname leaves the layout's
                        // default text.
                        tvName.setText(Html.fromHtml(bean.nickname));
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean was captured when the item was built, so this check repeats
                            // the live state from that time; the tip branch only runs for a bean
                            // that is no longer marked live.
                            if (!ViewUtils.isEmpty(bean) && bean.isLive) {
                                Analytics.reportRoomEnter(bean.roomID);

                                RoomJumpParams params = new RoomJumpParams.AnalyticsEventBuilder()
                                        .context(mActivity)
                                        .payload(new EventPayload())
                                        .gameId(String.valueOf(bean.gameID))
                                        .roomId(String.valueOf(bean.roomID))
                                        .build();
                                AnalyticsDispatcher.dispatch(params);

                            } else {
                                DialogUtil.showTip(mActivity, getString(R.string.sub_not_onlive));
                            }
                        }
                    });

                    ll_subscription_item.addView(itemView);
                }
            }
        }
        showVipIntroduce();
    }

    /**
     * plu窗口
     */
    @Override
    public void showPluDialog() {
        // Shown only while the host activity exists and is not finishing, in mode 1, under the tag
        // "dialogFragment".
        if (getActivity() != null && !getActivity().isFinishing()) {
            PluDialogFragment dialogFragment = new PluDialogFragment();
            dialogFragment.setMode(1);
            dialogFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");
        }
    }

    /**
     * 记录红点出现
     */
    @Override
    public void showDotPersonal() {
        // Shows the personal-info dot; the personal-info click and showLoggedOut hide it.
        iv_dot_personal.setVisibility(View.VISIBLE);
    }

    /**
     * 游戏中心tip
     */
    @Override
    public void showGameCenterTip(Map<Integer, List<UserMsg>> messageMap) {
        // Only key 9 of the map matters: a non-empty list there shows the tip. Hiding happens on
        // the game-centre click and on logout, not here.
        if (messageMap == null) return;
        List<UserMsg> userMessages = messageMap.get(9);
        if (userMessages != null && userMessages.size() > 0 && tvGameCenterTip.getVisibility() != View.VISIBLE) {
            tvGameCenterTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateNewbieTask(boolean showTask, List<UserTaskBean.MissionViewModelListBean> unFinishedTasks, List<UserTaskBean.MissionViewModelListBean> newHandtaskList) {
        // When showTask is false, the row and the red point are hidden. When it is true, the row
        // follows whether newHandtaskList has entries, and the red point follows unFinishedTasks
        // only once the badge has been dismissed (newbieTaskNew false).
        if (showTask) {
            // 新手任务
            if (rlNewbieTask != null) {
                if (!newHandtaskList.isEmpty()) {
                    // 显示
                    if (rlNewbieTask.getVisibility() == View.GONE) {
                        rlNewbieTask.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNewbieTask.setVisibility(View.GONE);
                }
            }
            if (!newbieTaskNew) {
                if (unFinishedTasks.isEmpty()) {
                    // updateRedPoint skips GONE rows. For example, if the row was just hidden
                    // above, a VISIBLE request here changes nothing.
                    updateRedPoint(View.GONE);
                } else {
                    updateRedPoint(View.VISIBLE);
                }
            }
        } else {
            if (rlNewbieTask != null && rlNewbieTask.getVisibility() == View.VISIBLE) {
                rlNewbieTask.setVisibility(View.GONE);
            }
            updateRedPoint(View.GONE);
        }
    }

    @Override
    public void onStealthlySwitched(UserStealthly stealthly) {
        // An empty message means the switch succeeded: the new state is reported (status 1 hidden,
        // 0 visible) and the row is rebound. Otherwise the message is shown as an error and the
        // views are left unchanged.
        if (TextUtils.isEmpty(stealthly.getMsg())) {

            JSONObject object = new JSONObject();
            ReportParams.put(object, "label", "visi_switch");
            ReportParams.put(object, "status", stealthly.isIsHide() ? "1" : "0");
            Analytics.report(Analytics.PERSONAL_PAGE.STEALTH_SWITCH, object.toString());
            bindStealthly(stealthly);
        } else {
            DialogUtil.showError(getActivity(), stealthly.getMsg());
        }
    }

    @Override
    public void resetStealthly() {
        // Binding null makes the stealth row INVISIBLE, so it keeps its layout space.
        bindStealthly((UserStealthly) null);
    }

    @Override
    public void onCheckStatus(CheckStatus status) {
        // A status is stored only if it carries both an avatar and a nickname. A null or
        // incomplete status binds the stored one again, or does nothing if none is stored.
        if (status != null && !TextUtils.isEmpty(status.getAvatar()) && !TextUtils.isEmpty(status.getNickname())) {
            this.checkStatus = status;
            bindCheckStatus(status);
        } else {
            if (checkStatus != null) {
                bindCheckStatus(checkStatus);
            }
        }
    }

    private void bindCheckStatus(CheckStatus status) {
        if (!ViewUtils.isEmpty(status.getNickname())) {
            // The nickname width is capped at screen width minus 250 dp. For example, a 1080 px
            // screen at 3x density gives 1080 - 750 = 330 px.
            int maxWidth = screenUtil.getScreenWidth();
            tv_user_nickName.setMaxWidth(maxWidth - screenUtil.toPx(250));
            tv_user_nickName.setText(Html.fromHtml(status.getNickname()));

            // Audit status 1 shows the pending-review label; any other value hides it. The avatar
            // marker below follows the same rule.
            if (status.getNicknameAuditStatus() == 1) {
                tv_nickname_check.setVisibility(View.VISIBLE);
            } else {
                tv_nickname_check.setVisibility(View.GONE);
            }
        }

        if (status.getAvatarAuditStatus() == 1) {
            llHeadCheck.setVisibility(View.VISIBLE);
        } else {
            llHeadCheck.setVisibility(View.GONE);
        }

        // The avatar is reloaded only when the URL differs from avatarUrl and the network is up.
        // avatarUrl is updated after the fetch starts, and a failure callback sets it back to
        // empty.
        if (status.getAvatar() != null && !status.getAvatar().equals(avatarUrl) && RxNetUtil.getInstance(mActivity).isNetAvailable()) {
            loadAvatar(status.getAvatar());
            avatarUrl = status.getAvatar();
        }
    }

    public void resetCheckStatus() {
        // Clearing the stored status lets the next renderUserInfo build a new placeholder from
        // that user's data.
        this.checkStatus = null;
        llHeadCheck.setVisibility(View.GONE);
        tv_nickname_check.setVisibility(View.GONE);
    }

    private void updateRedPoint(int visibility) {
        // Acts only when the red point is bound and the task row is unbound or not GONE. Values
        // other than VISIBLE and GONE are ignored, and a view already in the requested state is
        // left alone.
        if (ivNewbieTaskRedPoint != null && (rlNewbieTask == null || rlNewbieTask.getVisibility() != View.GONE)) {
            if (visibility == View.VISIBLE) {
                if (ivNewbieTaskRedPoint.getVisibility() == View.GONE) {
                    ivNewbieTaskRedPoint.setVisibility(View.VISIBLE);
                }
            } else if (visibility == View.GONE) {
                if (ivNewbieTaskRedPoint.getVisibility() == View.VISIBLE) {
                    ivNewbieTaskRedPoint.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getInvalidId() {
        return AppMode.StatusBarColors.PERSONAL;
    }

    @Override
    public void onLoadFinished(boolean hasSuccessData) {

    }

    private void showLoggedOut() {
        // Resets every logged-in indicator to its default. avatarUrl is cleared so the next login
        // reloads the avatar even if the URL has not changed.
        resetCheckStatus();
        // INVISIBLE rather than GONE, so the header keeps its layout space.
        llUserStealthly.setVisibility(View.INVISIBLE);
        tvGameCenterTip.setVisibility(View.GONE);
        rl_un_login.setVisibility(View.VISIBLE);
        rl_has_login.setVisibility(View.GONE);
        ll_prettyNum.setVisibility(View.GONE);
        tv_prettyNum.setText("");
        iv_dot_personal.setVisibility(View.GONE);

        tv_subscribe_arrow.setText(getString(R.string.login_subscription));
        rl_subscribe_more.setVisibility(View.GONE);
        rl_subscription.setVisibility(View.VISIBLE);
        view_subscription_divide.setVisibility(View.VISIBLE);

        sdvHead.setImageResource(R.drawable.ic_user_moren_touiang);
        avatarUrl = "";

        iv_msg.setImageResource(R.drawable.tab_personal_message);
        ivNoble.setVisibility(View.GONE);
        siv_vip.setVisibility(View.INVISIBLE);

        siv_sportVip.setVisibility(View.INVISIBLE);
        iv_certification.setVisibility(View.GONE);
        lv_anchor_level.setVisibility(View.GONE);
        tvMedalLever.setVisibility(View.GONE);
    }

    private void renderUserInfo(final UserInfoBean userinfoBean) {
        // Switches to the logged-in layout. A placeholder CheckStatus is built from the user's
        // name and avatar only when none is stored, so a status already taken from onCheckStatus
        // wins over user info.
        if (ViewUtils.isEmpty(userinfoBean)) {
            return;
        }

        rl_un_login.setVisibility(View.GONE);
        rl_has_login.setVisibility(View.VISIBLE);
        tv_subscribe_arrow.setText("");

        if (checkStatus == null) {
            checkStatus = new CheckStatus(userinfoBean.getUsername(), userinfoBean.getAvatar());
            bindCheckStatus(checkStatus);
        }

        //Gender Logic
        Integer sex = userinfoBean.getSex();
        // 1 and 2 select the two gender icons. Any other value hides the icon but keeps its space,
        // and null leaves the previous state.
        if (sex != null) {
            if (sex.intValue() == 1) {
                iv_user_gender.setVisibility(View.VISIBLE);
                iv_user_gender.setImageResource(R.drawable.ic_user_xingbie_nv);
            } else if (sex.intValue() == 2) {
                iv_user_gender.setVisibility(View.VISIBLE);
                iv_user_gender.setImageResource(R.drawable.ic_user_xingbie_nan);
            } else {
                iv_user_gender.setVisibility(View.INVISIBLE);
            }
        }

        tv_uid.setText(String.format(getString(R.string.user_uid), userinfoBean.getUid()));

        //UserInfoProfilesBean 为空时不绘制以下字段
        UserInfoProfilesBean profiles = userinfoBean.getProfiles();
        // Without profiles it returns after gender and uid, so membership, currency and level
        // views keep whatever they showed before.
        if (profiles == null) {
            return;
        }

        // 贵宾
        int viptype = userinfoBean.getProfiles().getViptype();
        long vipexpire = userinfoBean.getProfiles().getVipexpire();
        long currentTime = new Date().getTime();
        // Expiry is stored in seconds and compared after multiplying by 1000. For example,
        // 1700000000 becomes 1700000000000 ms. Both branches show siv_vip, and inactive users get
        // the type 0 icon.
        boolean active = viptype > 0 && vipexpire > 0 && vipexpire * 1000 > currentTime;
        if (active) {
            siv_vip.setVisibility(View.VISIBLE);
            PhoneBindNavigator.loadRes(siv_vip, 40, 32, GuardTypeResolver.getIconRes(viptype));

        } else {
            siv_vip.setVisibility(View.VISIBLE);
            PhoneBindNavigator.loadRes(siv_vip, 40, 32, GuardTypeResolver.getIconRes(0));
        }

        //Noble
        if (profiles.getNoble() != null) {
            ivNoble.setVisibility(profiles.getNoble().getLevel() == 0 ? View.GONE : View.VISIBLE);
            if (profiles.getNoble().getLevel() != 0) {
                // Level 0 hides the icon. Otherwise the time decides: after expiry but before
                // protect time the icon is resolved with true, before expiry with false, and past
                // both it is hidden. Example: expire 100 s, protect 200 s and now 150 s take the
                // first branch.
                if (currentTime > userinfoBean.getProfiles().getNoble().getExpireTime() * 1000L
                        && currentTime < userinfoBean.getProfiles().getNoble().getProtectTime() * 1000L) {
                    int nobleResId = NobleIconResolver.resolve(userinfoBean.getProfiles().getNoble().getLevel(), true);
                    ivNoble.setImageResource(nobleResId);
                } else if (currentTime < userinfoBean.getProfiles().getNoble().getExpireTime() * 1000L) {
                    int nobleResId = NobleIconResolver.resolve(userinfoBean.getProfiles().getNoble().getLevel(), false);
                    ivNoble.setImageResource(nobleResId);
                } else {
                    ivNoble.setVisibility(View.GONE);
                }
            }
        } else {
            ivNoble.setVisibility(View.GONE);
        }

        // 体育会员
        siv_sportVip.setVisibility(View.VISIBLE);
        PhoneBindNavigator.loadRes(siv_sportVip, 36, 36, R.drawable.icon_sport_person_hidden);
        SportVipInfo sportVipInfo = userinfoBean.getProfiles().getSportVipInfo();
        if (sportVipInfo != null) {
            boolean sportVipActive = sportVipInfo.getType() > 0 && sportVipInfo.getExpire() * 1000L > currentTime;
            if (sportVipActive) {
                PhoneBindNavigator.loadRes(siv_sportVip, 36, 36, R.drawable.icon_sport_person_show);
            }
        }

        //Coin
        btn_longbi.setText(NumberFormatUtils.format(profiles.getUserbalance(), false));
        // The cast value goes to both coin views; showMedal and resetMedalCoin decide which of the
        // two is visible.
        int xcoinNum = (int) profiles.getXcoin();
        btn_xiandou.setText("" + xcoinNum);
        btn_xiandou_last.setText("" + xcoinNum);
        btn_longdou.setText("" + profiles.getUserbean());

        bindProfiles(profiles);
        // The certification mark is reset to GONE and shown only for sign rooms. The anchor level
        // only becomes visible when roomgrade is above 0, and only logout hides it again.
        iv_certification.setVisibility(View.GONE);
        if (userinfoBean.getProfiles() != null) {
            if (userinfoBean.getProfiles().getRoomgrade() > 0) {
                lv_anchor_level.setVisibility(View.VISIBLE);
                lv_anchor_level.setLevel("anchor", userinfoBean.getProfiles().getRoomgrade());
            }
            if (userinfoBean.getProfiles().isSignRoom()) {
                iv_certification.setVisibility(View.VISIBLE);
            }
            // The stealth row is bound only for viptype 2; any other type hides it.
            if (userinfoBean.getProfiles().getViptype() == 2) {
                bindStealthly(userinfoBean.getStealthy());
            } else {
                bindStealthly((UserStealthly) null);
            }
        }
        lv_user_level.setLevel("user", userinfoBean.getNewGrade());
        // The pretty number is bound last, after all profile views.
        bindPrettyNumber(userinfoBean);
    }

    private void bindProfiles(UserInfoProfilesBean profiles) {
        // Currently only decides between the medal balance and the plain coin view.
        updateMedalCoin(profiles);
    }

    private void showMedal(String label, boolean frozen) {
        tvMedalLever.setVisibility(View.VISIBLE);
        Drawable drawable;
        // Chooses the frozen or the normal coin icon, shows the noble balance, and swaps the coin
        // views so that btn_xiandou hides and btn_xiandou_last shows.
        if (frozen) {
            drawable = mActivity.getResources().getDrawable(R.drawable.icon_dragon_coin_frozen);
        } else {
            drawable = mActivity.getResources().getDrawable(R.drawable.icon_dragon_coin_noble);
        }

        // Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws using the drawable's bounds as they are.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMedalLever.setCompoundDrawables(drawable, null, null, null);
        tvMedalLever.setCompoundDrawablePadding(screenUtil.toPx(3));
        tvMedalLever.setText(label);
        btn_xiandou.setVisibility(View.GONE);
        btn_xiandou_last.setVisibility(View.VISIBLE);
    }

    private void updateMedalCoin(UserInfoProfilesBean profiles) {
        if (mActivity == null || tvMedalLever == null) {
            return;
        }
        // Compares in seconds, while renderUserInfo multiplies to milliseconds; both give the same
        // frozen window between expiry and protect time.
        long currentTime = new Date().getTime() / 1000;
        if (profiles.getNoble() == null) {
            resetMedalCoin();
        } else {
            if (profiles.getNoble().getLevel() > 0) {
                if (profiles.getNoble().getExpireTime() < currentTime && currentTime < profiles.getNoble().getProtectTime()) {
                    showMedal("" + NumberFormatUtils.format(profiles.getUserNobleBalance(), false), true);
                } else {
                    showMedal("" + NumberFormatUtils.format(profiles.getUserNobleBalance(), false), false);
                }
            } else {
                resetMedalCoin();
            }
        }
    }

    private void resetMedalCoin() {
        // The opposite of showMedal: the plain coin view is back and the medal line is hidden.
        btn_xiandou_last.setVisibility(View.GONE);
        btn_xiandou.setVisibility(View.VISIBLE);
        tvMedalLever.setVisibility(View.GONE);
    }

    private void bindStealthly(UserStealthly stealthly) {
        // Hidden state shows the stealth avatar and nickname (String.valueOf turns a null nickname
        // into "null"). Visible state shows only the visible label. Null makes the row invisible.
        if (stealthly != null) {
            llUserStealthly.setVisibility(View.VISIBLE);
            rbSwitch.setChecked(!stealthly.isIsHide());
            if (stealthly.isIsHide()) {
                tvUserStealthlyVisible.setVisibility(View.GONE);
                sdvStealthly.setVisibility(View.VISIBLE);
                tvUserStealthly.setVisibility(View.VISIBLE);
                ImageLoader2.load(sdvStealthly, stealthly.getAvatar());
                tvUserStealthly.setText(String.valueOf(stealthly.getNickname()));
            } else {
                sdvStealthly.setVisibility(View.GONE);
                tvUserStealthly.setVisibility(View.GONE);
                tvUserStealthlyVisible.setVisibility(View.VISIBLE);
            }
        } else {
            llUserStealthly.setVisibility(View.INVISIBLE);
        }
    }

    private void loadAvatar(String url) {
        // Asks for a 148 dp square bitmap. On success, setting it is posted to sdvHead, and both
        // values are checked again inside the runnable.
        int size = DensityUtil.dip2px(mActivity, 148);
        ResizeOptions imageSize = new ResizeOptions(size, size);
        ImageLoader2.fetchBitmap(false, url, imageSize, new ImageLoader2.ImageLoadCallback(getHashId(), url) {
            @Override
            protected void onBitmapLoaded(final Bitmap bitmap) {
                if (bitmap != null && sdvHead != null) {
                    sdvHead.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap == null || sdvHead == null) {
                                return;
                            }
                            sdvHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            sdvHead.setImageBitmap(bitmap);
                        }
                    });
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Clearing avatarUrl lets the next bindCheckStatus retry the same URL; until then
                // the default avatar shows.
                avatarUrl = "";
                if (sdvHead != null) {
                    sdvHead.setImageResource(R.drawable.ic_user_moren_touiang);
                }
            }
        });
    }

    @Override
    public synchronized void setMsgIcon(boolean hasMsg) {
        if (iv_msg != null) {
            // Uses the icon with a spot when there are messages and the plain icon otherwise.
            // synchronized locks on this fragment instance.
            iv_msg.setImageResource(hasMsg ? R.drawable.tab_personal_message_spot : R.drawable.tab_personal_message);
        }
    }

    private void showAuthTipIfNeeded() {
        // The tip shows until keyAuthTipDialog is set. hideAuthTip sets it, both from the close
        // button and when certification is opened.
        if (preferenceHelper.isFlagSet("keyAuthTipDialog")) {
            return;
        }
        ar_auth_tipLayout.setVisibility(View.VISIBLE);
    }

    private void hideAuthTip() {
        // INVISIBLE keeps the tip's layout space, and the stored flag keeps it hidden on later
        // initData calls.
        ar_auth_tipLayout.setVisibility(View.INVISIBLE);
        preferenceHelper.setFlag("keyAuthTipDialog", true);
    }

    private void openDetail(String serialNum) {
        // Opens anchor authentication for the serial number; it is called from the
        // JumpAnchorAuthenticationEvent handler.
        DetailNavigator.openAnchorAuthentication(mActivity, serialNum);
    }
}
