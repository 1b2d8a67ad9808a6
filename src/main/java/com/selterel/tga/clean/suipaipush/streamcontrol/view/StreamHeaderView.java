/*
 * Drives a live stream host's header bar: room logo and name, online and like counts, a
 * top-contributor strip and a horizontal list of online users. setRoomInfo is the entry point; it
 * stores the room and fragment manager, fills the labels and starts the injected presenter. The
 * contract overrides then take count, user, rank and badge updates and pass counts on to the
 * optional HeaderCallback. A tap on the rank strip opens a contribution list dialog, while taps on
 * the head or an online user are posted on the EventBus. The rank list is held in rankItems,
 * capped at ten, and is refreshed both by setRankList and by UpdateRankListEvent.
 */
package com.selterel.tga.clean.suipaipush.streamcontrol.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.YiZhanEntity;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.basedomain.event.ContributeChangeEvent;
import com.selterel.views.adapter.base.listener.OnItemClickListener;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.contributelist.daytopthree.RankView;
import com.selterel.tga.clean.contributelist.fullscreencontribute.ContributeListFragment;
import com.selterel.tga.clean.contributelist.fullscreencontribute.QtContributeListFragment;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.event.UpdateRankListEvent;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.tga.clean.suipairoom.main.view.OnlineUserAdapter;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;
import com.selterel.utils.android.LogUtil2;
import com.selterel.basedomain.config.ApiConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class StreamHeaderView extends DaggerRelativeLayout implements StreamHeaderContract {

    @BindView(R.id.ll_head)
    LinearLayout llHeadView;
    @BindView(R.id.iv_personal)
    SimpleDraweeView imgHeaderView;
    @BindView(R.id.tv_onlinecount)
    TextView tvOnlineCount;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.like_tv)
    TextView tvLike;
    @BindView(R.id.rank_listview)
    RankView rankView;
    @BindView(R.id.rv_onlinelist)
    RecyclerView rvOnlinelist;

    @BindView(R.id.iv_personal_bg)
    SimpleDraweeView imgPersonBg;
    @BindView(R.id.img_yihzan_head_rank)
    SimpleDraweeView imgYiZHanRank;

    private OnlineUserAdapter onlineAdapter;
    private LivingRoomInfo roomInfo;
    private long startTime;
    private HeaderCallback callback;
    /**
     * Last accepted like total, never negative; setLikeCount diffs each new value against it.
     */
    private int likeCount = 0;
    /**
     * Current contribution ranking, at most ten entries once it has passed through setRankList or
     * refreshRankData.
     */
    private List<RankItem> rankItems = new ArrayList<>();
    /**
     * Stays null until the rank strip is first tapped, so refreshRankData ignores events before
     * that.
     */
    private ContributeListFragment contributeFragment;
    private FragmentManager fragmentManager;
    private YiZhanEntity yiZhanEntity;
    /**
     * Built in setRoomInfo and handed to ViewUtils.interceptHeadClick on head taps.
     */
    private SubInfo subInfo;


    public StreamHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StreamHeaderView(Context context) {
        this(context, null);
    }

    public StreamHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Filled by component.inject in createComponent5; it is null before injection, which
     * onUserStatusChange checks for.
     */
    @Inject
    StreamHeaderPresenter presenter;

    public StreamHeaderPresenter getHeaderPresenter() {
        return presenter;
    }

    /**
     * Hands the injected presenter to the base layout, so injection must already have run.
     */
    @Override
    public BasePresenter2 init() {
        return getHeaderPresenter();
    }


    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return createComponent5(builder);
    }

    /**
     * Builds the view component and injects this view's fields.
     */
    public ViewComponent createComponent5(ComponentBuilder2 builder) {
        ViewComponent component = builder.build();
        component.inject(this);
        return component;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_stream_header;
    }

    /**
     * Runs after the base class inflates and binds views, so rankView is set here. The rank strip
     * is put in stream mode with jumping off.
     */
    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rankView.setJumpEnabled(false);
        rankView.setStream(true);
        // The adapter is created even when the optional rvOnlinelist is absent, so setOnlineUsers
        // and the click listener in initData still have an adapter to use.
        onlineAdapter = new OnlineUserAdapter(getContext(), linearLayoutManager);
        if (rvOnlinelist != null) {
            rvOnlinelist.setLayoutManager(linearLayoutManager);
            rvOnlinelist.setAdapter(onlineAdapter);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        rankView.setOnRankViewClickListener(new RankView.OnRankViewClickListener() {
            @Override
            public void onClick() {
                // Before setRoomInfo there is no room id to query, and Utils.isFastClick filters
                // rapid repeat taps.
                if (roomInfo == null || Utils.isFastClick()) {
                    return;
                }
                // A new fragment replaces the field on each tap, so later rank updates reach only
                // the most recent dialog.
                contributeFragment = QtContributeListFragment.newBuilder().roomId(roomInfo.getRoomId()).userId(roomInfo.getUserId()).build();
                if (!contributeFragment.isAdded() && fragmentManager != null) {
                    contributeFragment.show(fragmentManager, "StreamHeaderView");
                }
            }
        });

        onlineAdapter.setOnItemClickListener(new OnItemClickListener<RoomOnlineUser>() {
            @Override
            public void onItemClick(int position, RoomOnlineUser item) {
                if (item != null) {
                    // The numeric user id is turned into a string by concatenating an empty
                    // string.
                    EventBus.getDefault().post(new UserClickEvent(item.getUserId() + ""));
                }
            }
        });

    }

    public void setRoomInfo(LivingRoomInfo roomInfo, FragmentManager fragmentManager) {
        // A null room is ignored and any previous room, manager and labels stay in place.
        if (roomInfo == null) {
            return;
        }

        LogUtil2.log("stream header info ----- " + roomInfo);
        this.roomInfo = roomInfo;
        this.fragmentManager = fragmentManager;
        // Overwrites the room's begin time with now, in epoch milliseconds.
        startTime = System.currentTimeMillis();
        if (this.roomInfo != null) {
            this.roomInfo.setBeginTime(startTime);
        }
        String imgUrl = roomInfo.getLogo();
        // The logo is decoded at 30x30 dp.
        ImageLoader2.loadImageWithKey(imgHeaderView, imgUrl, getKey(), true, new ResizeOptions(ScreenUtil.getInstance().dpToPx(30), ScreenUtil.getInstance().dpToPx(30)));
        tvNickName.setText(roomInfo.getRoomName());
        setOnlineCount(roomInfo.getOnlineCount());
        // The presenter gets the room before start.
        presenter.setRoomInfo(roomInfo);
        presenter.start();

        // The subscription state starts as not subscribed, with the room's subscribe count and the
        // room id as a string.
        subInfo = new SubInfo();
        subInfo.setHasSub(false);
        subInfo.setRoomId(roomInfo.getRoomId() + "");
        subInfo.setSubCount(roomInfo.getSubscribeCount());
        if (rankView != null) {
            rankView.setHostInfo(roomInfo.getUserId(), roomInfo.getLogo(), roomInfo.getRoomId());
        }
    }

    @OnClick({R.id.ll_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                onHeadClick();
                break;
            default:
                break;
        }
    }

    /**
     * If interceptHeadClick returns true, nothing is posted. Otherwise the event carries
     * yiZhanEntity, which is null until setYiZhanInfo has received an entity.
     */
    public void onHeadClick() {
        if (ViewUtils.interceptHeadClick(llHeadView, roomInfo, subInfo)) {
            return;
        }
        EventBus.getDefault().post(new com.selterel.tga.clean.event.UserClickEvent(true, yiZhanEntity));
    }

    @Override
    public void setOnlineUsers(List<RoomOnlineUser> userList) {
        onlineAdapter.setDataList(userList);
    }

    @Override
    public void setOnlineCount(int onlineCount) {
        // the label shows the raw count, the callback gets it clamped at zero
        int count = 0 > onlineCount ? 0 : onlineCount;
        tvOnlineCount.setText(getContext().getString(R.string.str_online_watch) + StringUtil.formatCount(onlineCount));
        if (callback != null) {
            callback.onOnlineCountChanged(count);
        }
    }

    @Override
    public void setLikeCount(int likeCount) {
        // The delta is never negative. For example, a stored 5 and a new 8 give addCount 3 and
        // total 8. A new 3 gives addCount 0 and total 3, and a new -2 gives addCount 0 and total
        // 0. From the initial 0, a first value of 12 reports 12 added.
        int addCount = likeCount < this.likeCount ? 0 : (likeCount - this.likeCount);
        this.likeCount = likeCount < 0 ? 0 : likeCount;
        tvLike.setText(this.likeCount + "");
        if (callback != null) {
            callback.onLikeCountChanged(addCount, this.likeCount);
        }
    }

    @Subscribe
    public void onUserStatusChange(LoginEvent userStatusEvent) {
        if (userStatusEvent == null || presenter == null) {
            return;
        }
        // Only type 0 counts as logged in; any other type is passed on as logged out.
        boolean isLogin = userStatusEvent.getType() == 0;
        presenter.onLoginStateChanged(isLogin);
    }

    /**
     * Receives the online count clamped at zero, plus each like delta with the new total.
     */
    public interface HeaderCallback {
        void onOnlineCountChanged(int count);

        void onLikeCountChanged(int addtion, int totalCount);
    }

    public void setCallback(HeaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * A null entity is ignored. The entity is stored before styling, so head taps still carry it
     * even if parsing fails below.
     */
    @Override
    public void setYiZhanInfo(YiZhanEntity entity) {
        if (entity != null) {
            yiZhanEntity = entity;
            try {
                String headBgColor = entity.getSpHeadBgColor();
                GradientDrawable bgd = new GradientDrawable();
                // Color.parseColor throws on a malformed string, and trim throws on a null color.
                // Either way the catch skips all the styling below, leaving the header unchanged.
                bgd.setColor(Color.parseColor(headBgColor.trim()));

                // The new background uses a 100dp corner radius.
                bgd.setCornerRadius(ScreenUtil.dip2px(getContext(), 100));
                if (llHeadView != null) {
                    llHeadView.setBackground(bgd);
                    // Nickname and online-count text turn black over the new background.
                    TextView tvNickname = (TextView) llHeadView.findViewById(R.id.tv_nickname);
                    tvNickname.setTextColor(Color.BLACK);
                    TextView tvOnline = (TextView) llHeadView.findViewById(R.id.tv_onlinecount);
                    tvOnline.setTextColor(Color.BLACK);
                }
                if (imgPersonBg != null) {
                    ResizeOptions size = new ResizeOptions(ScreenUtil.getInstance().dpToPx(35), ScreenUtil.getInstance().dpToPx(35));
                    ImageLoader2.loadResizedImage(imgPersonBg, entity.getSpHeadIcon(), size);
                }
                // The logo shrinks from its 30dp decode to 20dp, while a 35dp badge image loads
                // into imgPersonBg.
                if (imgHeaderView != null) {
                    ViewGroup.LayoutParams lp = imgHeaderView.getLayoutParams();
                    lp.height = ScreenUtil.dip2px(getContext(), 20);
                    lp.width = ScreenUtil.dip2px(getContext(), 20);
                    imgHeaderView.setLayoutParams(lp);
                }
                if (imgYiZHanRank != null) {
                    // The rank icon is shown only once an entity arrives.
                    imgYiZHanRank.setVisibility(VISIBLE);
                    ImageLoader2.loadImage(imgYiZHanRank, entity.getRankIcon());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null list is ignored and the previous ranking is kept.
     */
    @Override
    public void setRankList(boolean isZm, List<RankItem> rankItems) {
        if (rankItems != null) {
            if (rankItems.size() > 0 && rankItems.get(0) != null) {
                // notify when the top contributor changes
                if (!ApiConstants.ContributeStateHolder.topContributorId.equals(rankItems.get(0).getUserId())) {
                    EventBus.getDefault().post(new ContributeChangeEvent(0, rankItems.get(0)));
                }
                ApiConstants.ContributeStateHolder.topContributorId = rankItems.get(0).getUserId();
            }
            if (rankItems.size() > 10) {
                // Keeps the first ten entries as a view of the given list; for example, 12 items
                // become items 0 to 9.
                rankItems = rankItems.subList(0, 10);
            }
            this.rankItems = rankItems;
            // Only updates flagged isZm reach an open dialog, and the local copy is stored either
            // way.
            if (contributeFragment != null && isZm) {
                contributeFragment.setRankData(0, rankItems);
            }
        }
    }

    /**
     * Applies one live contribution to the local ranking. The matching user's count grows by the
     * contribution; for example, 50 plus 20 gives 70. An unknown user is appended with the
     * contribution as its count and the current time. The list is then sorted by RankItem's
     * natural order, cut to ten and passed through setRankList so the top-contributor check and
     * the dialog both see it.
     */
    @Subscribe
    public void refreshRankData(UpdateRankListEvent rankListEvent) {
        if (rankListEvent == null || rankItems == null) {
            return;
        }
        if (null == contributeFragment) {
            return;
        }
        boolean isExist = false;
        if (rankItems.size() > 0) {
            for (RankItem ri : rankItems) {
                if (ri.getUserId().equals(rankListEvent.getUid())) {
                    ri.setCount(ri.getCount() + rankListEvent.getContribution());
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist) {
            RankItem newRankItem = new RankItem();
            newRankItem.setCount(rankListEvent.getContribution());
            newRankItem.setNewGrade(rankListEvent.getNewGrade());
            newRankItem.setUserName(rankListEvent.getUserName());
            newRankItem.setUserId(rankListEvent.getUid());
            newRankItem.setAvatar(rankListEvent.getAvatar());
            newRankItem.setTime(System.currentTimeMillis());
            rankItems.add(newRankItem);
        }
        Collections.sort(rankItems);

        if (rankItems.size() > 10) {
            // Copies the first ten into a new list, so the kept ranking no longer shares storage
            // with the longer one.
            rankItems = new ArrayList<>(rankItems.subList(0, 10));
        }


        setRankList(true, rankItems);
    }
}
