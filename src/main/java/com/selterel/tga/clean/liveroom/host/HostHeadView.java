/*
 * Fills a live-room header from room data and keeps it current. setData writes the title, avatar,
 * name, notice, online count and room level from a LiveRoomInfo, and it stores the avatar URL and
 * sign-room flag that setYiZhanEntity and setUserInfo read later, so setData should run first.
 * setYiZhanEntity switches the header to the YiZhan layout, and setUserInfo, setSignInState and
 * setSportVip update badges and the sign-in label. Methods annotated @Subscribe refresh the online
 * count and hide the live-status view for the matching room. A view-model observer pushes level
 * updates only after showLastWeekStars sets ready, and taps go either to the owner's callbacks or
 * out as a UserClickEvent.
 */
package com.selterel.tga.clean.liveroom.host;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.coreviews.level.LevelView;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.helper.GuardTypeResolver;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.RoomStatusEvent;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView;
import com.selterel.tga.event.OnlineCountEvent;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Describe：头部view，根据LiveInfo 显示数据
 */
public class HostHeadView extends BaseRelativeLayout {
    @BindView(R.id.hostHeader)
    SimpleDraweeView hostHeader;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.levelview)
    LevelView levelView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOnlineCount)
    TextView tvOnlineCount;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tv_YiZhan_Notice)
    TextView tvYiZhanNotice;
    @BindView(R.id.img_head_bg)
    SimpleDraweeView headBg;

    @BindView(R.id.fl_yizhan_head)
    ViewGroup flYizhanHead;
    @BindView(R.id.rl_common_head)
    View rlCommonHead;
    @BindView(R.id.img_yi_zhan_rank)
    SimpleDraweeView imgRank;

    @BindView(R.id.img_yizhan_tag)
    SimpleDraweeView imgYizhanTag;
    @BindView(R.id.head_bg)
    SimpleDraweeView yizhanHeadBg;
    @BindView(R.id.host_header)
    SimpleDraweeView yizhanHostHead;
    @BindView(R.id.rl_top)
    ViewGroup tlTop;

    @BindView(R.id.live_img)
    ImageView imgLive;


    @BindView(R.id.sdvVip)
    SimpleDraweeView imgVip;

    @BindView(R.id.sdvSportVip)
    SimpleDraweeView imgSportVip;

    @BindView(R.id.tv_daka)
    TextView tvSignIn;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.img_renzheng)
    ImageView imgCertificated;
    @BindView(R.id.img_yizhan_renzheng)
    ImageView imgYiZhanCertificated;
    @BindView(R.id.host_live_status)
    View hostStatus;
    @BindView(R.id.last_week_stars)
    LastWeekStarView lastWeekStarView;
    @BindView(R.id.live_replay_title)
    View replayTitleView;
    @BindView(R.id.img_nobility_icon)
    ImageView nobilityIcon;


    /**
     * Called by signIn when the sign-in label is tapped; while null, taps do nothing.
     */
    private SignInCallBack signInCallBack;

    /**
     * Called by navigatorToIm for taps on tv_im; while null, those taps do nothing.
     */
    private NavigatorCallBack navigatorCallBack;
    /**
     * Copied from LiveRoomInfo in setData and read by setUserInfo to show or hide both
     * certification badges, so the badges follow the most recent setData.
     */
    private boolean signRoom;
    /**
     * Set by setYiZhanEntity and sent inside the UserClickEvent on avatar taps; it stays null
     * until that setter runs.
     */
    private YiZhanEntity yizhanEntity;
    /**
     * Avatar URL from the last setData. applyYiZhanHead reuses it for the YiZhan avatar, so it
     * stays empty if setData has not run.
     */
    private String avatarUrl = "";
    /**
     * Room id taken from BaseRoomInfo in setData. subRoomStatus and showLastWeekStars use it, and
     * it stays 0 until setData sees a non-null base info.
     */
    private int roomId;
    /**
     * Gate for level updates from the view model: init's observer drops every value until
     * showLastWeekStars sets this to true.
     */
    public boolean ready;

    /**
     * Each constructor calls init after the base constructor, so the level observer is registered
     * exactly once per instance.
     */
    public HostHeadView(Context context) {
        super(context);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.host_headerview;
    }

    /**
     * Passes 0 as defStyleAttr to the base class directly instead of chaining to the
     * three-argument constructor.
     */
    public HostHeadView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public HostHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Observes the Integer stream of the HostInfoViewModel looked up by this view's context. Each
     * value goes to updateLevel, which ignores it until ready is true and levelView is bound, so
     * levels that arrive earlier are dropped, not queued.
     */
    private void init() {
        ViewModelProvider.get(getContext(), HostInfoViewModel.class)
                .observe(getContext(), new DataCallback<Integer>() {
                    @Override
                    public void run(Integer o) {
                        updateLevel(o);
                    }

                    public void updateLevel(Integer integer) {
                        if (ready && HostHeadView.this.levelView != null)
                            HostHeadView.this.levelView.setLevel(integer);
                    }
                });
    }

    /**
     * Sets up lastWeekStarView only on the first call, and only while it is bound, passing the
     * current roomId, so call after setData. Later calls only keep ready true, and ready becomes
     * true even when the star view is null.
     */
    public void showLastWeekStars(boolean visibility) {
        if (lastWeekStarView != null && !ready) {
            ready = true;
            lastWeekStarView.setLuckyGiftState(roomId, false, 2, R.color.transparent);
        }
        ready = true;
    }


    /**
     * A null argument changes nothing. resetViews runs first and restores the common header, so
     * any YiZhan layout from an earlier setYiZhanEntity is undone and has to be applied again
     * after this call.
     */
    public void setData(LiveRoomInfo o) {
        if (o != null) {
            resetViews();
            signRoom = o.isSignRoom();
            if (o.isLive()) {
                // A new AnimationDrawable is loaded on each call and started only after it is
                // attached as imgLive's background.
                AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_icon_living);
                imgLive.setVisibility(View.VISIBLE);
                imgLive.setBackgroundDrawable(anim);
                anim.start();
            } else {
                imgLive.setVisibility(View.GONE);
            }

            // The title, avatar, name and notice all depend on base info. When it is null, only
            // the online count and level below change.
            BaseRoomInfo baseInfo = o.getBaseRoomInfo();
            if (baseInfo != null) {
                roomId = baseInfo.getId();
                Broadcast broadcast = o.getBroadcast();
                //标题
                if (broadcast != null && this.tvTitle != null) {
                    this.tvTitle.setText(broadcast.getTitle());
                }

                //主播头像
                avatarUrl = baseInfo.getAvatar();
                if (hostHeader != null) {
                    this.hostHeader.setVisibility(VISIBLE);
                    ImageLoader2.load(this.hostHeader, avatarUrl);
                }
                //主播昵称
                if (this.tvNickName != null) {
                    this.tvNickName.setText(baseInfo.getName());
                }
                if (this.tvNotice != null) {
                    String desc = baseInfo.getDesc();
                    // An empty description hides tvNotice and clears tvYiZhanNotice.
                    if (TextUtils.isEmpty(desc)) {
                        this.tvNotice.setVisibility(GONE);
                        this.tvYiZhanNotice.setText("");
                    } else {
                        this.tvNotice.setText(Html.fromHtml(desc));
                        this.tvNotice.setVisibility(VISIBLE);
                        this.tvYiZhanNotice.setText(Html.fromHtml(desc));
                    }

                }

                // Fallback title: when there is no Broadcast, the title comes from the base info
                // instead.
                if (broadcast == null && tvTitle != null) {
                    //标题
                    this.tvTitle.setText(baseInfo.getBoardCastTitle());
                }
            }
            //人数
            this.setOnlineCountText(StringUtil.formatCount(o.getOnlineCount()));
            //等级
            if (this.levelView != null) {
                // For example, a room grade of 5 is set straight on levelView and overwrites any
                // level the view model pushed earlier.
                int level = o.getRoomGrade();
                this.levelView.setLevel(level);
            }
        }
    }

    /**
     * Restores the default state: common head and plain notice shown; YiZhan head, YiZhan notice
     * and both certification badges hidden. It reads the views without null checks, so it needs
     * them bound.
     */
    private void resetViews() {
        tvNotice.setVisibility(VISIBLE);
        tvYiZhanNotice.setVisibility(GONE);
        flYizhanHead.setVisibility(GONE);
        rlCommonHead.setVisibility(VISIBLE);
        imgCertificated.setVisibility(GONE);
        imgYiZhanCertificated.setVisibility(GONE);
    }

    /**
     * Receives OnlineCountEvent and shows the event's already formatted count text.
     */
    @Subscribe
    public void getOnlineCount(OnlineCountEvent event) {
        this.setOnlineCountText(event.getCountText());
    }

    /**
     * Empty text is skipped and the previous count stays on screen. Otherwise a fixed suffix is
     * appended to the text.
     */
    private void setOnlineCountText(String text) {
        if (!TextUtils.isEmpty(text) && this.tvOnlineCount != null) {
            this.tvOnlineCount.setText(text + "人观看");
        }
    }

    @OnClick(R.id.tv_daka)
    public void signIn(View view) {
        if (this.signInCallBack != null) {
            signInCallBack.onSignIn();
        }
    }

    /**
     * tv_im goes to navigatorCallBack. host_header has no break, so it falls through to
     * hostHeader's case, and both avatars post a UserClickEvent carrying yizhanEntity, which may
     * still be null.
     */
    @OnClick({R.id.host_header, R.id.tv_im, R.id.hostHeader})
    public void navigatorToIm(View view) {
        switch (view.getId()) {
            case R.id.tv_im:
                if (navigatorCallBack != null) {
                    navigatorCallBack.onNavigate();
                }
                break;
            case R.id.host_header:
                //点击头像
            case R.id.hostHeader:
                EventBus.getDefault().post(new UserClickEvent(true, yizhanEntity));
                break;
            default:
                break;
        }
    }

    public void setNavigatorCallBack(NavigatorCallBack navigatorCallBack) {
        this.navigatorCallBack = navigatorCallBack;
    }

    public void setSignInCallBack(SignInCallBack signInCallBack) {
        this.signInCallBack = signInCallBack;
    }


    /**
     * Stores the entity and applies the YiZhan layout at once; a null entity is stored but changes
     * no views. Call after setData, because the avatar uses avatarUrl and setData's resetViews
     * would hide this layout again.
     */
    public void setYiZhanEntity(YiZhanEntity yiZhanEntity) {
        this.yizhanEntity = yiZhanEntity;
        applyYiZhanHead();
    }

    /**
     * Sets the top container to 110dp converted to pixels, shows the YiZhan head with the stored
     * avatar and the entity's images, hides the common head, and shows the YiZhan notice filled by
     * setData in place of the plain one.
     */
    private void applyYiZhanHead() {
        if (yizhanEntity == null) return;
        if (tlTop != null) {
            ViewGroup.LayoutParams params = tlTop.getLayoutParams();
            if (params != null) {
                params.height = ScreenUtil.dp2px(getContext(), 110f);
                tlTop.setLayoutParams(params);
            }
        }
        if (flYizhanHead != null) {
            flYizhanHead.setVisibility(VISIBLE);
            ImageLoader2.load(yizhanHostHead, avatarUrl);
            ImageLoader2.load(yizhanHeadBg, yizhanEntity.getLiveHeadIcon());
        }
        if (headBg != null) {
            headBg.setVisibility(VISIBLE);
            ImageLoader2.load(headBg, yizhanEntity.getLiveBg());
        }

        rlCommonHead.setVisibility(GONE);

        if (imgRank != null) {
            imgRank.setVisibility(VISIBLE);
            ImageLoader2.load(imgRank, yizhanEntity.getRankIcon());
        }
        if (imgYizhanTag != null) {
            imgYizhanTag.setVisibility(VISIBLE);
            // The listener reads the yizhanEntity field when the tag is tapped, so the URL opened
            // is the one from the entity set most recently.
            imgYizhanTag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.open(getContext(), null, yizhanEntity.getTargetUrl(), "others");
                }
            });
            ImageLoader2.load(imgYizhanTag, yizhanEntity.getLiveSeason());
        }
        tvYiZhanNotice.setVisibility(VISIBLE);
        tvNotice.setVisibility(GONE);
    }


    /**
     * A null state leaves the label unchanged. When showSignIn is false the label is hidden. When
     * signed, it is disabled and shows the count. Otherwise it is enabled and shows the count only
     * if showCount is true; for example, signed with count 12 shows the signed prefix plus
     * StringUtil.formatCount(12).
     */
    public void setSignInState(SignInState state) {
        if (state != null) {
            if (state.showSignIn) {
                this.tvSignIn.setVisibility(View.VISIBLE);
                if (state.signed) {
                    this.tvSignIn.setEnabled(false);
                    this.tvSignIn.setText("已打卡 " + StringUtil.formatCount(state.count));
                } else {
                    this.tvSignIn.setEnabled(true);
                    if (!state.showCount) {
                        this.tvSignIn.setText("打卡");
                    } else {
                        this.tvSignIn.setText("打卡 " + StringUtil.formatCount(state.count));
                    }
                }
            } else {
                this.tvSignIn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * sex 1 and 2 pick two different drawables, and any other value hides the icon. The badges
     * follow signRoom from the last setData. vipType 1 gives the yellow diamond, 2 the purple one
     * and anything else the gray one. The noble icon is hidden when GuardTypeResolver returns null
     * for nobleLevel.
     */
    public void setUserInfo(HostUserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.sex == 1) {
                this.ivSex.setVisibility(VISIBLE);
                this.ivSex.setBackgroundResource(R.drawable.ic_user_xingbie_nv);
            } else if (userInfo.sex == 2) {
                this.ivSex.setVisibility(VISIBLE);
                this.ivSex.setBackgroundResource(R.drawable.ic_user_xingbie_nan);
            } else {
                this.ivSex.setVisibility(GONE);
            }
            if (signRoom) {
                imgCertificated.setVisibility(VISIBLE);
                imgYiZhanCertificated.setVisibility(VISIBLE);
            } else {
                imgCertificated.setVisibility(GONE);
                imgYiZhanCertificated.setVisibility(GONE);
            }
            int resId = R.drawable.icon_gray_diamond;
            int vip = userInfo.vipType;
            if (vip == 1) {
                resId = R.drawable.icon_yellow_diamond;
            } else if (vip == 2) {
                resId = R.drawable.icon_purple_diamond;
            }
            this.imgVip.setImageResource(resId);
            Drawable drawable = GuardTypeResolver.getNobleIcon(getContext(), userInfo.nobleLevel);
            // A non-null icon replaces the image and shows the view.
            if (drawable == null) {
                this.nobilityIcon.setVisibility(View.GONE);
            } else {
                this.nobilityIcon.setImageDrawable(drawable);
                this.nobilityIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The badge is shown only when the activity's class name equals the sports live room class
     * name exactly; a subclass or any other activity hides it. Null arguments leave the badge
     * untouched.
     */
    public void setSportVip(FragmentActivity activity, HostUserInfo userInfo) {
        if (userInfo == null || activity == null) {
            return;
        }
        if (activity.getClass().getName().equals("com.selterel.tga.clean.sportsroom.SportsLiveRoomActivity")) {
            imgSportVip.setVisibility(View.VISIBLE);
            if (userInfo.sportVip) {
                imgSportVip.setImageResource(R.drawable.icon_sport_vip_true);
            } else {
                imgSportVip.setImageResource(R.drawable.icon_sport_vip_false);
            }
        } else
            imgSportVip.setVisibility(View.GONE);
    }

    /**
     * Acts only on events for this view's roomId, and only status 2 hides hostStatus. No method
     * shown here makes it visible again.
     */
    @Subscribe
    public void subRoomStatus(RoomStatusEvent event) {
        if (event != null && roomId == event.getRoomId()) {
            if (event.getStatus() == 2) {
                this.hostStatus.setVisibility(GONE);
            }
        }
    }

    /**
     * Needs replayTitleView to be bound, because it makes no null check.
     */
    public void setReplayTitleVisible(boolean visible) {
        replayTitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Implemented by the owner to handle taps on the sign-in label.
     */
    public interface SignInCallBack {
        void onSignIn();
    }

    /**
     * Implemented by the owner to handle taps on tv_im.
     */
    public interface NavigatorCallBack {
        void onNavigate();
    }
}
