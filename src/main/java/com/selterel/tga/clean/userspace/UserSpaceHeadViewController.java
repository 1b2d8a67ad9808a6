/*
 * Fills the header of a user space page from a user card and handles its clock-in, fans, follows
 * and live-room taps. The host calls bind to attach the annotated view fields and context, then
 * bindCardEntity, which stores the card for later use by bindSignHostInfo and onViewClicked.
 * unbind releases the views. Clock-in state arrives separately through bindSignHostInfo and
 * onClockInResult, and both rewrite the same button and intimacy label. The presenter supplies
 * login state, the viewer's user info and the clock-in request, and the login navigator opens
 * sign-in when a logged-out viewer taps clock-in.
 */
package com.selterel.tga.clean.userspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.ClockInEntity;
import com.selterel.basedomain.entity.clean.SignHostInfoBean;
import com.selterel.basedomain.entity.clean.UserCard;
import com.selterel.basedomain.entity.clean.UserCardEntity;
import com.selterel.basedomain.entity.clean.common.FollowInfo;
import com.selterel.basedomain.entity.clean.common.SportVip;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.level.LevelView;
import com.selterel.livecore.domain.helper.GuardTypeResolver;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.common.image.PhoneBindNavigator;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.userspace.relation.QtRelationshipActivity;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.view.CircleImageView;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.Locale;

public class UserSpaceHeadViewController {

    private Context context;
    /**
     * Last card passed to bindCardEntity, stored even when it is null. bindSignHostInfo and
     * onViewClicked read it and treat a null entity or null data as no card.
     */
    private UserCardEntity cardEntity;
    private UserSpacePresenter presenter;
    private Unbinder unbinder;

    /**
     * The viewer's user info is read only here, so the self check in updateClockInVisibility
     * compares against the user known at construction time.
     */
    public UserSpaceHeadViewController(UserSpacePresenter presenter, LoginNavigator loginNavigator) {
        this.userInfo = presenter.getUserInfo();
        this.presenter = presenter;
        this.navigator = loginNavigator;
    }

    /**
     * Must run before bindCardEntity or any setter, because the view fields and the context are
     * set only here and every setter dereferences them.
     */
    public void bind(View targetView, Context context) {
        this.context = context;

        unbinder = ButterKnife.bind(this, targetView);
    }

    /**
     * 注意调用时机，需要在activity unbind
     */
    public void unbind() {
        // The binding throws IllegalStateException on a second unbind, so call this once per bind;
        // the null check only covers an unbind that comes before bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Shows the clock-in row from three inputs: the card is a signed room, the viewer is someone
     * else, and the viewer is logged in. For example, a logged-in visitor on another user's signed
     * room with roomId 12 sees the layout, the button and intimacy. A logged-out viewer on a
     * signed room sees the button with intimacy INVISIBLE. Every other case hides the layout.
     */
    private void updateClockInVisibility(UserCard card, UserBean userBean){
        boolean showCard = card.isSignRoom();
        boolean isSelf = true;
        // An empty viewer uid never counts as self, so a viewer without a uid is treated as
        // another user.
        if ( TextUtils.isEmpty(userInfo.getUid()) || !userInfo.getUid().equals(userBean.getUid()) ) {
            isSelf = false;
        }
        int roomId = card.getRoomId();
        boolean isShow = !isSelf && roomId > 0 && presenter.isLogin() && showCard;
        if (isShow) {
            if (presenter.isLogin() && showCard) {
                mClockInLayout.setVisibility(View.VISIBLE);
                mClockInBtn.setVisibility(View.VISIBLE);
                mIntimacyTv.setVisibility(View.VISIBLE);
            }

        } else {
            // Logged-out viewers land here because isShow excludes them; they still get the
            // button, and tapping it leads to login in onViewClicked.
            if (!presenter.isLogin() && showCard) {
                mClockInLayout.setVisibility(View.VISIBLE);
                mClockInBtn.setVisibility(View.VISIBLE);
                mIntimacyTv.setVisibility(View.INVISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's space in the header layout.
                mClockInLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each early return leaves the views from the previous call unchanged, but the new entity is
     * already stored, so later clicks see the new, possibly empty, card.
     */
    public void bindCardEntity(UserCardEntity cardEntity) {
        this.cardEntity = cardEntity;
        if (ViewUtils.isNull(cardEntity)) {
            return;
        }
        UserCard userCard = cardEntity.getData();
        if (ViewUtils.isAnyNull(userCard)) {
            return;
        }
        UserBean userBean = userCard.getUser();
        if (ViewUtils.isAnyNull(userBean)) {
            return;
        }
        int roomId = userCard.getRoomId();
        loadVipBadge(userCard.getVipType());
        SportVip sportVip = userCard.getSportVipInfo();
        // With no sport VIP info the icon level stays as it was; otherwise a type above zero
        // selects level 1 and zero or below selects level 0.
        if (sportVip != null) {
            boolean isSportVip = sportVip.getType() > 0;
            if (isSportVip) {
                mSportVipIconIv.setImageLevel(1);
            } else {
                mSportVipIconIv.setImageLevel(0);
            }
        }
        if (userCard.isSignRoom()) {
            mIsCertificationHostIv.setVisibility(View.VISIBLE);
        } else {
            mIsCertificationHostIv.setVisibility(View.GONE);
        }

        updateClockInVisibility(userCard,userBean);

        // A room id of 0 or below hides the whole live-room group, and the live-state and title
        // views are touched only for a positive id.
        if (roomId > 0 ) {
            boolean isPlaying = userCard.isLive();

            // The live-state drawable is cast to AnimationDrawable, so the layout must give that
            // image an animation drawable; it animates only while the user is live.
            if (isPlaying) {
                mLiveStateIv.setVisibility(View.VISIBLE);
                ((AnimationDrawable)mLiveStateIv.getDrawable()).start();

            } else {
                mLiveStateIv.setVisibility(View.GONE);
                ((AnimationDrawable)mLiveStateIv.getDrawable()).stop();
            }
            // The live animation and the static room icon swap, so exactly one of them is visible
            // for a valid room.
            mLiveRoomIconIv.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            String liveRoomText = userCard.getLiveTitle();
            // The title is set only when the user is live and the title is non-empty; otherwise
            // the earlier text stays. Selecting the view lets a marquee-ellipsized TextView
            // scroll.
            if (isPlaying && !TextUtils.isEmpty(liveRoomText)) {
                mLiveRoomTitleTv.setText(liveRoomText);
                mLiveRoomTitleTv.setSelected(true);
            }
        } else {
            mLiveRoomGroup.setVisibility(View.GONE);

        }
        FollowInfo followInfo = userCard.getFollowInfo();
        // Missing follow info shows zero for both counts.
        int fansCnt = followInfo != null ? followInfo.getFansCount() : 0;
        int followCnt = followInfo != null ? followInfo.getFollowsCount() : 0;
        setFansCount(fansCnt);
        setFollowCount(followCnt);

        // Sex values 1 and 2 each set their own background drawable; any other value hides the
        // icon.
        if (userBean.getSex() == 1) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setBackgroundResource(R.drawable.ic_user_xingbie_nv);
        } else if (userBean.getSex() == 2) {
            ivSex.setVisibility(View.VISIBLE);
            ivSex.setBackgroundResource(R.drawable.ic_user_xingbie_nan);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        lvUserGrade.setLevel("user", userBean.getNewGrade());
        lvUserGrade.setVisibility(View.VISIBLE);
        lvHostGrade.setLevel("anchor", userCard.getRoomGrade());
        // A host grade of 0 hides the host level view, while the user level is always shown.
        lvHostGrade.setVisibility(userCard.getRoomGrade() == 0 ? View.GONE : View.VISIBLE);

        String desc = userCard.getRoomDesc();
        // The description is rendered as HTML, and an empty one leaves the previous text in place.
        if (!TextUtils.isEmpty(desc)) {
            mRoomDescTv.setText(Html.fromHtml(desc));
        }

        ivMedal.setVisibility(View.GONE);
        String userName = userBean.getUsername();
        // The username is parsed as HTML, so tags in it render as formatting.
        tvUserName.setText(TextUtils.isEmpty(userName) ? "" : Html.fromHtml(userName));

        tvUserName.setSelected(true);
        String urlHeaderImg = userBean.getAvatar();
        // The decoded bitmap is applied in a Runnable posted to the avatar view, so setImageBitmap
        // runs on the UI thread.
        ImageLoader2.loadBitmap(
            urlHeaderImg
            , new ResizeOptions(DensityUtil.dip2px(context, 60f), DensityUtil.dip2px(context, 60f))
            , new ImageLoader2.ImageLoadCallback(3, urlHeaderImg) {
                // A failed load is ignored, leaving whatever the avatar view already shows.
                @Override
                protected void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {

                }

                @Override
                protected void onBitmapLoaded(final Bitmap bitmap) {
                    if (bitmap != null && sdvHead != null) {
                        sdvHead.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again inside the Runnable because unbind can null
                                // sdvHead between posting and running.
                                if (sdvHead != null && bitmap != null) {
                                    sdvHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    sdvHead.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            });

        lastWeekStarView.setLuckyGiftState(roomId, false, 1, R.color.white);
    }


    /**
     * formatCount produces the count string, which is inserted into a string resource that is then
     * parsed as HTML, so the resource can style the number; this needs the context from bind.
     */
    public void setFansCount(int count) {
        String countStr = StringUtil.formatCount(String.valueOf(count));
        String fansStrTemplate = context.getString(R.string.user_center_fans_string, countStr);
        mFansTv.setText(Html.fromHtml(fansStrTemplate));
    }

    /**
     * Same path as setFansCount, using the follow-count resource.
     */
    public void setFollowCount(int count) {
        String countStr = StringUtil.formatCount(String.valueOf(count));
        String followStrTemplate = context.getString(R.string.user_center_follow_string, countStr);
        mFollowTv.setText(Html.fromHtml(followStrTemplate));
    }

    /**
     * The button state is set from the check-in flag even when no card is bound. Visibility and
     * the intimacy value are updated only once a card with data and a user exists.
     */
    public void bindSignHostInfo(SignHostInfoBean signHostInfoBean){
        boolean isCheckIn = signHostInfoBean.isIsCheckIn();
        if (isCheckIn) {
            mClockInBtn.setEnabled(false);
            mClockInBtn.setText(context.getString(R.string.clock_in_already));
        } else {
            mClockInBtn.setEnabled(true);
            mClockInBtn.setText(context.getString(R.string.clock_in));
        }

        if (ViewUtils.isNull(cardEntity)) {
            return;
        }
        UserCard userCard = cardEntity.getData();
        if (ViewUtils.isAnyNull(userCard)) {
            return;
        }
        UserBean userBean = userCard.getUser();
        if (ViewUtils.isAnyNull(userBean)) {
            return;
        }
        updateClockInVisibility(userCard, userBean);

        int intimacy = signHostInfoBean.getIntimacy();
        mIntimacyTv.setText(StringUtil.formatValue(intimacy));
    }

    public void onClockInResult(ClockInEntity entity){
        int statusCode = entity.getCode();
        // Codes 0 and 2 both disable the button with the already-clocked-in label; any other code,
        // such as 1, re-enables it with the clock-in label.
        if (statusCode == 0 || statusCode == 2) {
            mClockInBtn.setEnabled(false);
            mClockInBtn.setText(context.getString(R.string.clock_in_already));
        } else {
            mClockInBtn.setEnabled(true);
            mClockInBtn.setText(context.getString(R.string.clock_in));
        }
        // Intimacy is made visible for every code, whatever updateClockInVisibility chose earlier.
        mIntimacyTv.setVisibility(View.VISIBLE);
        int intimacy = entity.getIntimacy();
        mIntimacyTv.setText(StringUtil.formatValue(intimacy));
    }

    /**
     * The null check lets this run after unbind has cleared the view.
     */
    public void setIntimacyVisibility(int visibility) {
        if (mIntimacyTv != null) {
            mIntimacyTv.setVisibility(visibility);
        }
    }

    /**
     * A fixed 20 by 20 size is passed with the icon that GuardTypeResolver picks for vipType.
     */
    private void loadVipBadge(int vipType) {
        int width = 20, height = 20;
        PhoneBindNavigator.loadRes(sdvVip, width, height, GuardTypeResolver.getVipIcon(vipType));
    }

    @BindView(R.id.spaceAvatarIv)
    CircleImageView sdvHead;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.isCertificationIv)
    ImageView mIsCertificationHostIv;
    @BindView(R.id.lvUserGrade)
    LevelView lvUserGrade;
    @BindView(R.id.lvHostGrade)
    LevelView lvHostGrade;
    @BindView(R.id.ivMedal)
    ImageView ivMedal;
    @BindView(R.id.sdvVip)
    SimpleDraweeView sdvVip;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.intimacyValue)
    TextView mIntimacyTv;
    @BindView(R.id.clockInBtn)
    Button mClockInBtn;
    @BindView(R.id.clockInLayout)
    LinearLayout mClockInLayout;
    @BindView(R.id.fansTv)
    TextView mFansTv;
    @BindView(R.id.followTv)
    TextView mFollowTv;
    @BindView(R.id.liveStateIv)
    ImageView mLiveStateIv;
    @BindView(R.id.liveRoomIconIv)
    ImageView mLiveRoomIconIv;
    @BindView(R.id.sportVipIconIv)
    ImageView mSportVipIconIv;
    @BindView(R.id.liveRoomTitleTv)
    TextView mLiveRoomTitleTv;
    @BindView(R.id.view_week_star)
    LastWeekStarView lastWeekStarView;
    @BindView(R.id.roomDescTv)
    TextView mRoomDescTv;
    @BindView(R.id.liveRoomGroup)
    View mLiveRoomGroup;
    @BindView(R.id.liveRoomStateLayout)
    RelativeLayout mLiveRoomStateLayout;
    /**
     * 打卡 fansTv  followTv liveRoomStateLayout
     */
    @OnClick({R.id.clockInBtn, R.id.fansTv, R.id.followTv, R.id.liveRoomStateLayout})
    public void onViewClicked(View view) {
        // card is null when no entity is bound or it carries no data, and each
        // case handles that.
        UserCard card = cardEntity != null ? cardEntity.getData() : null;
        // Without a card, the live-room, fans and follows cases show an invalid-user toast instead
        // of navigating; clock-in still runs, and only its analytics event needs the card.
        switch (view.getId()) {
            case R.id.liveRoomStateLayout:
                RoomJumpParams roomJumpParams = new RoomJumpParams();
                if (card != null) {
                    if (card.getUser() != null) {
                        // The analytics extra is a JSON string whose type is 1 when live and 0
                        // otherwise, e.g. {"label":"jump_room", "type":1}.
                        String strExtra = String.format(Locale.getDefault(), "{\"label\":\"jump_room\", \"type\":%d}", card.isLive() ? 1 : 0);
                        Analytics.reportEvent(card.getUser().getUid(), strExtra);
                    }

                    // The jump still proceeds when the card has no user; only the analytics event
                    // needs the uid.
                    roomJumpParams.setRoomId(String.valueOf(card.getRoomId()));
                    roomJumpParams.setGameId(String.valueOf(card.getLiveGameId()));
                    roomJumpParams.setContext(view.getContext());
                    roomJumpParams.setForceJump(true);
                    AnalyticsDispatcher.dispatch(roomJumpParams);
                } else {
                    DialogUtil.showToast(context.getString(R.string.user_info_invalid));
                }
                break;
            case R.id.fansTv:
                if (card != null && card.getUser() != null) {
                    String uid = card.getUser().getUid();
                    // Fans taps pass page type 0 and follows taps pass 1 to the same activity
                    // builder, both targeting the card user's uid.
                    QtRelationshipActivity.getInstance()
                        .withTargetUid(uid)
                        .withPageType(0)
                        .start(context);
                } else {
                    DialogUtil.showToast(context.getString(R.string.user_info_invalid));
                }
                break;
            case R.id.followTv:
                if (card != null && card.getUser() != null) {
                    String uid = card.getUser().getUid();
                    QtRelationshipActivity.getInstance()
                        .withTargetUid(uid)
                        .withPageType(1)
                        .start(context);
                } else {
                    DialogUtil.showToast(context.getString(R.string.user_info_invalid));
                }
                break;
            case R.id.clockInBtn:
                if (card !=null && card.getUser() != null) {
                    // The event is reported before the login check, so logged-out taps are counted
                    // too.
                    Analytics.reportEvent(card.getUser().getUid(), "{\"label\":\"check_in\"}" );
                }
                // Logged-out viewers are sent to login instead of calling the presenter.
                if (presenter.isLogin()) {
                    presenter.clockIn();
                } else {
                    navigator.startLogin(context, true);
                }
            default:
                break;
        }
    }

    /**
     * Viewer info captured in the constructor and compared by uid in updateClockInVisibility.
     */
    private UserInfoBean userInfo;

    /**
     * Used only when a logged-out viewer taps clock-in.
     */
    private LoginNavigator navigator;

}
