/*
 * Runs the header strip of a live room: the host avatar and name, online count, contribution rank,
 * online viewer list, and the subscribe and report buttons. bindRoomInfo is the entry point. It
 * stores the room and the FragmentManager, fills the views, and hands the room to the presenter
 * before asking it for data. The presenter then calls back through HeaderContract (setOnlineUsers,
 * setOnlineCount, setRankList, updateOnlineDelta, setYiZhanInfo). EventBus handlers react to
 * login, subscription and contribution events. The rank view and the viewer list are repositioned
 * on orientation change using two prebuilt sets of layout params.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.config.ApiConstants.AppConfig;
import com.selterel.basedomain.data.room.RoomExtraInfo;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.basedomain.event.UserTopEvent;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.contributelist.daytopthree.RankView;
import com.selterel.tga.clean.contributelist.ContributeListDialog;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.event.ChatSenderEvent;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.event.UpdateRankListEvent;
import com.selterel.tga.clean.navigation.MainComponent;
import com.selterel.tga.clean.statistics.StatisticsLogger;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.HostInfoDialogFragment;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.views.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuipaiHeaderView extends DaggerRelativeLayout
        implements HeaderContract {

    private static final String TAG = SuipaiHeaderView.class.getSimpleName();

    /**
     * Not assigned anywhere in this class. The click handlers null-check it, but bindRoomInfo and
     * onOnlineUserClick call it directly.
     */
    HeaderPresenter presenter;

    MainComponent navigator;

    @BindView(R.id.iv_personal)
    SimpleDraweeView imgHeaderView;

    @BindView(R.id.iv_personal_bg)
    SimpleDraweeView imgPersonBg;

    @BindView(R.id.sub_btn)
    SubscribeBtn subscribeBtn;


    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    @BindView(R.id.tv_onlinecount)
    TextView tvOnlineCount;

    @BindView(R.id.rank_listview)
    RankView rankView;

    @BindView(R.id.img_report)
    ImageView imgReport;

    @BindView(R.id.rv_onlinelist)
    RecyclerView rvOnlinelist;

    @BindView(R.id.ll_head)
    LinearLayout llHeadView;

    @BindView(R.id.img_yihzan_head_rank)
    SimpleDraweeView imgYiZHanRank;

    /**
     * Recreated on each rank tap. refreshRankData and setRankList push updates only after it
     * exists.
     */
    private ContributeListDialog contributeFragment;
    private HostInfoDialogFragment hostInfoDialog;

    private OnlineUserAdapter onlineAdapter;

    /**
     * Last online count seen by updateOnlineDelta, plus any increments from onUserEntered; never
     * negative.
     */
    private int lastOnlineCount = 0;
    private int onlineDelta = 0;
    /**
     * Makes the first delta after a callback is set get skipped, because lastOnlineCount still
     * starts at 0 then.
     */
    private boolean firstRankUpdate = true;

    private LivingRoomInfo roomInfo;

    private PositionCallback callback;

    /**
     * Index 0 holds the portrait arrangement and index 1 the landscape one. Both arrays are null
     * until initLayoutParams runs.
     */
    private RelativeLayout.LayoutParams[] rankLayoutParams;
    private RelativeLayout.LayoutParams[] onlineLayoutParams;

    private FragmentManager fragmentManager;

    private boolean roomAlive = false;

    private  YiZhanEntity yiZhanEntity ;

    public SuipaiHeaderView(Context context) {
        this(context, null);
    }

    public SuipaiHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuipaiHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public HeaderPresenter init() {
        return presenter;
    }

    @Override
    public ViewComponent createComponent(ComponentBuilder2 componentProvider) {
        // Passes this view to the built component's inject method, then returns the component.
        ViewComponent viewComponent = componentProvider.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    /**
     * Current top contributors, trimmed to at most 10 by setRankList. refreshRankData updates it
     * in place.
     */
    private List<RankItem> rankItems = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.suipai_headerview;
    }



    @Override
    protected void initData() {
        super.initData();

        if (subscribeBtn != null) {
            subscribeBtn.setReportTag("sui_pai_room");
        }

        // The online list and its adapter share one horizontal layout manager instance.
        rankView.setJumpEnabled(false);

        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvOnlinelist.setLayoutManager(layout);
        onlineAdapter = new OnlineUserAdapter(getContext(), layout);
        rvOnlinelist.setAdapter(onlineAdapter);

        // Must come before updateLayoutParams, which indexes both arrays and would fail on null.
        initLayoutParams();
        updateLayoutParams(getResources().getConfiguration().orientation);

        // The report button is shown only when the global AppConfig.reportEnabled flag is set.
        imgReport.setVisibility(AppConfig.reportEnabled ? View.VISIBLE : View.GONE);
    }

    private void initLayoutParams() {
        rankLayoutParams = new RelativeLayout.LayoutParams[2];
        onlineLayoutParams = new RelativeLayout.LayoutParams[2];

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converted to pixels and truncated to int. For example, at density 3.0 this gives 30 px
        // and 12 px.
        int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        int dp4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);

        // Portrait: the rank view sits below the head block, and the online list sits to the right
        // of the head.
        rankLayoutParams[0] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rankLayoutParams[0].addRule(RelativeLayout.BELOW, R.id.ll_head);
        rankLayoutParams[0].topMargin = dp10;

        onlineLayoutParams[0] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        onlineLayoutParams[0].addRule(RelativeLayout.RIGHT_OF, R.id.ll_head);
        onlineLayoutParams[0].leftMargin = dp10;
        onlineLayoutParams[0].topMargin = dp4;

        // Landscape: all three sit on one row, with the head, then the rank view, then the online
        // list.
        rankLayoutParams[1] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rankLayoutParams[1].addRule(RelativeLayout.RIGHT_OF, R.id.ll_head);
        rankLayoutParams[1].leftMargin = dp10;
        rankLayoutParams[1].topMargin = dp4;

        onlineLayoutParams[1] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        onlineLayoutParams[1].addRule(RelativeLayout.RIGHT_OF, R.id.rank_listview);
        onlineLayoutParams[1].topMargin = dp4;
        onlineLayoutParams[1].leftMargin = dp10;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A subscribed host hides the button, and an unsubscribed one shows it. Any open host card
        // is given the button's current sub info so the two stay in step.
        subscribeBtn.setOnSubChangeListener(new SubscribeBtn.OnSubChangeListener() {
            @Override
            public void onSubStateChanged(View view, boolean isSub, boolean justNotify) {
                if (subscribeBtn != null) {
                    if (isSub) {
                        subscribeBtn.setVisibility(View.GONE);
                    } else {
                        subscribeBtn.setVisibility(View.VISIBLE);
                    }
                    if (hostInfoDialog != null) {
                        hostInfoDialog.bindSubInfo(subscribeBtn.getSubInfo());
                    }
                }
            }
        });

        rankView.setOnRankViewClickListener(new RankView.OnRankViewClickListener() {
            @Override
            public void onClick() {

                // Ignored until a room is bound, or when taps come too fast.
                if (roomInfo == null) {
                    return;
                }

                if (Utils.isFastClick()) {
                    return;
                }
                //弹出贡献榜
                contributeFragment = ContributeListDialog.newInstance(roomInfo.getRoomId(), roomInfo.getUserId());
                // The instance was just created, so the isAdded check passes here. The dialog only
                // shows once bindRoomInfo has supplied a FragmentManager.
                if (!contributeFragment.isAdded()) {
                    if (fragmentManager != null) {
                        contributeFragment.show(fragmentManager, TAG);
                    }
                }
            }
        });

        onlineAdapter.setOnItemClickListener(new OnItemClickListener<RoomOnlineUser>() {
            @Override
            public void onItemClick(int position, RoomOnlineUser data) {
                // Posts the user id as a string, and only for entries whose isValid() returns
                // true.
                if (data != null && data.isValid()) {
                    EventBus.getDefault().post(new UserClickEvent("" + data.getUserId()));
                }
            }
        });

        imgReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo != null && presenter != null && navigator != null) {
                    StatisticsLogger.logReport(roomInfo.getRoomId() + "");
                    // The report is logged before the login check, so it is counted even when the
                    // user is not logged in.
                    if (presenter.checkLogin()) {
                        navigator.startReport(getContext(), roomInfo.getRoomId());
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_head})
    public void onClick(View view) {
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_head:
                showHostCard();
                break;
        }
    }

    /**
     * 根据屏幕方向切换布局
     *
     * @param newConfig 设备旋转的数据
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        // Guards against a rotation that arrives before initData has built the params.
        if (rankLayoutParams == null || onlineLayoutParams == null) {
            return;
        }

        updateLayoutParams(orientation);
    }

    private void updateLayoutParams(int orientation) {
        // Every orientation other than landscape, including undefined, uses the portrait set.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rankView.setLayoutParams(rankLayoutParams[1]);
            rvOnlinelist.setLayoutParams(onlineLayoutParams[1]);
        } else {
            rankView.setLayoutParams(rankLayoutParams[0]);
            rvOnlinelist.setLayoutParams(onlineLayoutParams[0]);
        }
    }

    public void showHostCard() {
        if (!EmptyUtils.isEmpty(roomInfo, subscribeBtn)) {
            Logger.debug(TAG + "" + "显示主播卡片  livingRoomInfo" + roomInfo);
            // The posted event carries yiZhanEntity, which stays null until setYiZhanInfo receives
            // a value.
            EventBus.getDefault().post(new UserClickEvent(true, yiZhanEntity));
            showHostInfoDialog();
        }
    }

    private void showHostInfoDialog() {
        // Only wires a listener on an existing dialog; it neither creates nor shows one.
        if (hostInfoDialog != null) {
            hostInfoDialog.setListener(new HostInfoDialogFragment.HostInfoListener() {
                @Override
                public void onSubClick(boolean isSub) {
                    Logger.debug("on click sub ----- " + isSub);
                    // Mirrors the card's subscribe tap onto the header button, so the listener in
                    // onFinishInflate hides or shows the button to match.
                    subscribeBtn.setSubscribeState(false, isSub, -1);
                    subscribeBtn.invalidate();
                }

                @Override
                public void onImClick() {
                    if (presenter != null && callback != null) {
                        //消息
                        if (presenter.checkLogin()) {
                            // Builds a chat target from the current host's avatar, name, id and
                            // grade, and posts it for whoever opens the conversation.
                            ImMessageBean.SenderInfoBean senderInfoBean = new ImMessageBean.SenderInfoBean();
                            senderInfoBean.setAvatar(roomInfo.getLogo());
                            senderInfoBean.setUsername(roomInfo.getUserName());
                            senderInfoBean.setUid(roomInfo.getUserId());
                            senderInfoBean.setNewGrade(roomInfo.getGrade());
                            EventBus.getDefault().post(new ChatSenderEvent(senderInfoBean));
                        }

                    }
                }
            });
        }
    }

    public void setRoomInfo(LivingRoomInfo livingRoomInfo) {
        // A null room is ignored and keeps the earlier values.
        if (livingRoomInfo != null) {
            this.roomInfo = livingRoomInfo;
            Logger.debug("header info ---------- " + livingRoomInfo.toString());
            ImageLoadUtils.loadImage(imgHeaderView, livingRoomInfo.getLogo());
            tvNickName.setText(livingRoomInfo.getRoomName());
            roomAlive = livingRoomInfo.isAlive();
        }
    }

    /**
     * Order matters: the FragmentManager and room must be stored before any rank tap can use them,
     * and the presenter must get the room before requestData.
     */
    public void bindRoomInfo(LivingRoomInfo livingRoomInfo, FragmentManager fm) {
        if (livingRoomInfo != null) {

            if (rankView != null) {
                rankView.setHostInfo(livingRoomInfo.getUserId(), livingRoomInfo.getLogo(), livingRoomInfo.getRoomId());
            }

            this.fragmentManager = fm;

            setRoomInfo(livingRoomInfo);
            setOnlineCount(livingRoomInfo.getOnlineCount());

            SubInfo subInfo = livingRoomInfo.getSubInfo();

            if (subInfo != null) {
                subscribeBtn.setSubInfo(subInfo);
            }

            presenter.setRoomInfo(livingRoomInfo);
            presenter.requestData();
        }
    }

    /**
     * 刷新最外层的观众
     */
    @Override
    public void setOnlineUsers(List<RoomOnlineUser> users) {
        onlineAdapter.setDataList(users);
    }

    /**
     * 刷新热度
     */
    @Override
    public void setOnlineCount(int onlineCount) {
        Logger.debug("updateOnlineCount" + onlineCount);
        // Shows the count through NumberUtils.formatCount rather than as a raw integer.
        tvOnlineCount.setText(NumberUtils.formatCount(onlineCount));
    }


    @Subscribe
    public void onUserStatusChange(LoginEvent userStatus) {
        if (userStatus != null && presenter != null) {
            // A type of 0 means logged in.
            boolean isLogged = userStatus.getType() == 0;
            presenter.setLoginStatus(isLogged);
        }
    }


    //不去递减，每次在间隔时间内新增的数量
    @Override
    public void updateOnlineDelta(int onlineCount) {
        // Counts only growth, never decrease. For example, with last = 100, a count of 130 gives
        // delta 30 and last 130; a later count of 120 gives delta 0 and last 120.
        onlineDelta = onlineCount < lastOnlineCount ? 0 : onlineCount - lastOnlineCount;
        lastOnlineCount = onlineCount < 0 ? 0 : onlineCount;
        if (callback != null) {
            // The first call after a callback exists is swallowed. Calls made while callback is
            // null leave the flag set.
            if (firstRankUpdate) {
                firstRankUpdate = false;
            } else {
                callback.onCountChanged(onlineDelta);
            }
        }
    }


    /**
     * 全局事件更新关注信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateSubEvent(SubEvent subInfoEvent) {
        if (subscribeBtn != null) {
            subscribeBtn.setSubInfo(subInfoEvent.getSubInfo());
        }
    }

    /**
     * Raising lastOnlineCount here means a later server count that includes this viewer is not
     * reported again as new. For example, 100 plus one entry gives 101, and a reported 101 gives
     * delta 0.
     */
    public void onUserEntered() {
        if (presenter != null) {
            presenter.addOnlineUser();
            lastOnlineCount++;
        }
    }


    /** A tap on the room: a like raises the room's heat shown by one. */
    public void increaseLikeCount() {
        if (presenter != null) {
            presenter.addLike();
        }
    }

    public void setCallback(PositionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setYiZhanInfo(YiZhanEntity yiZhanInfo) {
        // A null value leaves any earlier styling as it is.
        if (yiZhanInfo != null) {
            this.yiZhanEntity = yiZhanInfo;
            // A bad or null colour string throws inside this try. The remaining styling steps are
            // then skipped, and the trace is printed.
            try {
                //显示艺展样式
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(yiZhanInfo.getSpHeadBgColor().trim()));
                drawable.setCornerRadius(ScreenUtil.dip2px(getContext(), 100));
                if (llHeadView != null) {
                    llHeadView.setBackground(drawable);
                    ((TextView) llHeadView.findViewById(R.id.tv_nickname)).setTextColor(Color.BLACK);
                    ((TextView) llHeadView.findViewById(R.id.tv_onlinecount)).setTextColor(Color.BLACK);
                }
                //头部的显示效果
                if (imgPersonBg != null) {
                    // Loaded at 35 dp square, while the avatar below is shrunk to 20 dp.
                    ImageLoadUtils.loadImage(imgPersonBg, yiZhanInfo.getSpHeadIcon(),
                            new ResizeOptions(ScreenUtil.getInstance().dpToPx(35), ScreenUtil.getInstance().dpToPx(35)));
                }

                if (imgHeaderView != null) {
                    ViewGroup.LayoutParams vp = imgHeaderView.getLayoutParams();
                    vp.height = ScreenUtil.dip2px(getContext(), 20);
                    vp.width= ScreenUtil.dip2px(getContext(), 20);
                    imgHeaderView.setLayoutParams(vp);
                }


                if (imgYiZHanRank != null) {
                    imgYiZHanRank.setVisibility(VISIBLE);
                    ImageLoadUtils.loadImage(imgYiZHanRank, yiZhanInfo.getRankIcon());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRankList(boolean title, List<RankItem> rankItems) {
        // Whenever the first entry's user differs from the shared RoomExtraInfo.topUserId, a
        // UserTopEvent is posted; the shared id is then updated.
        if (rankItems != null) {

            if (rankItems != null && rankItems.size() > 0) {

                if (rankItems.get(0) != null) {
                    if (!RoomExtraInfo.topUserId
                            .equals(rankItems.get(0).getUserId())) {

                        UserTopEvent mEvent = new UserTopEvent(
                                0, rankItems.get(0));
                        EventBus.getDefault().post(mEvent);
                    }
                    RoomExtraInfo.topUserId = rankItems.get(0).getUserId();

                }

            }
            if (rankItems.size() > 10) {
                // Keeps only the first 10 entries, as a subList view of the given list.
                rankItems = rankItems.subList(0, 10);
            }
            this.rankItems = rankItems;
            // The open contribution dialog is refreshed only when title is true.
            if (contributeFragment != null && title) {
                contributeFragment.updateRankList(0, rankItems);
            }
        }

    }


    /**
     * 刷新个人贡献和总榜
     *
     * @param event 贡献更新事件
     */
    @Subscribe
    public void refreshRankData(UpdateRankListEvent event) {
        if (event == null) {
            return;
        }

        // Does nothing until the contribution dialog has been created by a rank tap.
        if (rankItems != null && contributeFragment != null) {
            boolean hasRank = false;
            if (rankItems.size() > 0) {
                for (RankItem item : rankItems) {
                    // Adds the contribution to the user's existing entry. For example, B at 30
                    // plus 40 becomes 70.
                    if (item.getUserId().equals(event.getUid())) {
                        item.setCount(event.getContribution() + item.getCount());
                        hasRank = true;
                        break;
                    }
                }
            }
            // An unseen user is appended with this contribution, stamped with the current time.
            if (!hasRank) {
                RankItem newRank = new RankItem();
                newRank.setCount(event.getContribution());
                newRank.setNewGrade(event.getNewGrade());
                newRank.setUserName(event.getUserName());
                newRank.setUserId(event.getUid());
                newRank.setAvatar(event.getAvatar());
                newRank.setTime(System.currentTimeMillis());
                rankItems.add(newRank);
            }
            // Order comes from RankItem's own compareTo. The list is then copied down to 10
            // entries and passed back through setRankList, which may post a new top-user event.
            Collections.sort(rankItems);
            if (rankItems.size() > 10) {
                rankItems = new ArrayList<>(rankItems.subList(0, 10));
            }
            setRankList(true, rankItems);
        }
    }


    public void onOnlineUserClick(RoomOnlineUser user) {
        // Forwards to the presenter without a null check.
        presenter.onOnlineUserClick(user);
    }

    /**
     * Receives the non-negative online delta from updateOnlineDelta; the first delta after the
     * callback is set is never passed on.
     */
    public interface PositionCallback {
        void onCountChanged(int delta);
    }
}
