/*
 * Sports-room chat list that extends the shared chat list with a horizontal match-room strip, a
 * collapsible PK panel and task progress. The SportRoomController given to setChatCallback
 * supplies room info, room id, the against model and the layout helper, and pushes PK updates
 * through pkListener, which is removed in onDestroyView. Room info and task progress can arrive
 * before the views exist, so they are kept in pending fields, posted to a handler, and replayed in
 * onActivityCreated or when the page becomes visible. The advert container's top margin depends on
 * whether a PK panel exists and whether the strip is visible.
 */
package com.selterel.tga.clean.sportsroom;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.basedomain.biz.sportroom.RoomCallback;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.basedomain.event.TaskProgressEvent;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportCategoryItemDelegate;
import com.selterel.tga.clean.liveroom.chatlist.ChatListFragment;
import com.selterel.tga.clean.sportsroom.view.PkListener;
import com.selterel.tga.clean.sportsroom.view.PkListenerAdapter;
import com.selterel.tga.clean.sportsroom.view.SportsTeamPickerView;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.FixHeightRelativeLayout;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

public class SportsChatListFragment extends ChatListFragment {
    @BindView(R.id.rlChatlist)
    RelativeLayout relativeLayout;
    @BindView(R.id.advert_parent)
    RelativeLayout advertParent;
    @BindView(R.id.rv_sport_match_rooms)
    RecyclerView matchRoomsRV;
    @BindView(R.id.roomArrowImageView)
    ImageView roomArrowImageView;
    private RelativeLayout chatArea;
    FixHeightRelativeLayout pkPanel;
    SportsTeamPickerView teamPicker;
    private SportRoomController presenter;
    private LiveRoomInfo pendingRoomInfo;
    private TaskProgressEvent pendingProgress;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted updates run after
     * the current work on that thread.
     */
    private Handler mainHandler = new Handler();
    private RoomCallback roomCallback;
    private MatchRoomAdapter matchRoomAdapter;
    /**
     * Toggled by the arrow click; true means the match-room strip is shown.
     */
    private boolean matchRoomsExpanded = true;
    /**
     * PK callbacks act only after isDataLoaded, so events that come earlier are dropped, not
     * queued.
     */
    private PkListener pkListener = new PkListenerAdapter() {
        @Override
        public void onPkInfo(SportAgainstModel againstModel) {
            super.onPkInfo(againstModel);
            LogUtil2.debug("SportsChatListFragment---sport");
            if (isDataLoaded()) {
                showPkInfo(againstModel);
            }

        }

        @Override
        public void onPkClosed() {
            super.onPkClosed();
            if (isDataLoaded()) {
                if (pkPanel != null)
                    pkPanel.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView(View view) {
        super.initView(view);

        roomArrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The strip height at click time is the distance the chat area slides.
                final int originHeight = matchRoomsRV.getHeight();
                if (matchRoomsExpanded) {
                    matchRoomsExpanded = false;
                    // Collapsing runs 0 to the height, applied as negative top padding, which
                    // moves the chat area up over the strip. With a height of 200 it ends at -200;
                    // expanding runs -200 back to 0.
                    ValueAnimator animator = ValueAnimator.ofInt(0, originHeight);
                    animator.start();
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            chatArea.setPadding(0, -value, 0, 0);
                        }
                    });
                    roomArrowImageView.setImageResource(R.drawable.ic_arrow_down_rooms);
                } else {
                    matchRoomsExpanded = true;
                    ValueAnimator animator = ValueAnimator.ofInt(-originHeight, 0);
                    animator.start();
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            chatArea.setPadding(0, value, 0, 0);
                        }
                    });
                    roomArrowImageView.setImageResource(R.drawable.ic_arrow_up_rooms);
                }
            }
        });

        // Assigned after the click listener is set; the listener reads chatArea only when a click
        // runs.
        chatArea = (RelativeLayout) view.findViewById(R.id.ll_chat_area);
    }

    @Override
    protected void initData() {
        // The chat list type is set before the parent's initData runs so it is in place during
        // that call.
        setChatListType(3);
        super.initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replays the room info and progress that arrived before the activity was created.
        if (pendingRoomInfo != null) {
            updateLiveRoom(pendingRoomInfo);
        }
        if (pendingProgress != null && roomTaskView != null) {
            roomTaskView.setProgress(pendingProgress);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackEvent(liveType, Analytics.EventCode.SPORTS_CHAT_LIST, "");
    }

    /**
     * With PK info, wraps the chat layout in a PK panel from the controller's layout helper,
     * caches the panel and team picker, and anchors the chat area below it. A null model or one
     * without PK info hides an existing panel. setChatCallback must have run first, because
     * presenter is dereferenced.
     */
    public void showPkInfo(SportAgainstModel model) {
        if (model != null) {
            if (model.hasPkInfo()) {
                pkPanel = (FixHeightRelativeLayout) presenter.getLayoutHelper().wrap(relativeLayout);
                teamPicker = (SportsTeamPickerView) pkPanel.findViewById(R.id.teampickerview);
                destroyWebView();
            } else if (pkPanel != null) {
                pkPanel.setVisibility(View.GONE);
            }
        } else if (pkPanel != null) {
            pkPanel.setVisibility(View.GONE);
        }
    }

    public void setLiveRoomInfo(final LiveRoomInfo liveRoomInfo) {
        // Kept so onActivityCreated can replay it. A null value clears the pending info and posts
        // nothing.
        pendingRoomInfo = liveRoomInfo;
        if (liveRoomInfo != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateLiveRoom(liveRoomInfo);
                }
            });
        }
    }

    /**
     * 设置任务完成进度
     *
     * @param progress 进度
     */
    public void setTaskProgress(final TaskProgressEvent progress) {
        // Posts only when roomTaskView exists; otherwise the pending value waits for
        // onActivityCreated or for the page to become visible. The view is checked again inside
        // the runnable because it may be gone by the time the post runs.
        pendingProgress = progress;
        if (roomTaskView != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (roomTaskView != null) {
                        roomTaskView.setProgress(progress);
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-applies the last received progress.
        if (isVisibleToUser && pendingProgress != null) {
            setTaskProgress(pendingProgress);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_chatlist;
    }

    @Override
    protected void adjustLayoutBelowWebView() {
        // Calls releaseWebView, then re-applies the below-PK anchoring through destroyWebView.
        releaseWebView();
        destroyWebView();
    }

    public void destroyWebView() {
        getChatListLayout();
        // keep the chat area below the pk panel
        if (pkPanel != null)
            ((RelativeLayout.LayoutParams) chatArea.getLayoutParams()).addRule(RelativeLayout.BELOW, pkPanel.getId());
    }

    /**
     * Margin table: while the strip is visible the margin is 75dp with or without a panel. When
     * the strip is gone it is 5dp with a panel and 35dp without. A null or INVISIBLE strip changes
     * nothing.
     */
    private void updateMatchRoomsMargin() {
        if (pkPanel != null && matchRoomsRV != null && matchRoomsRV.getVisibility() == View.VISIBLE) {
            createWebView(75);
        }
        if (pkPanel == null && matchRoomsRV != null && matchRoomsRV.getVisibility() == View.VISIBLE) {
            createWebView(75);
        }

        if (pkPanel != null && matchRoomsRV != null && matchRoomsRV.getVisibility() == View.GONE) {
            createWebView(5);
        }
        if (pkPanel == null && matchRoomsRV != null && matchRoomsRV.getVisibility() == View.GONE) {
            createWebView(35);
        }
    }

    private void createWebView(int dpMargin) {
        // Aligns the advert container's top with the chat area's top, pushed down by dpMargin
        // converted to pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getAdvertParent().getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_TOP, chatArea.getId());
        params.setMargins(0, (int) UiTools.dp2px(getActivity(), dpMargin), 0, 0);
        getAdvertParent().setLayoutParams(params);
    }

    public void showMatchRooms(List<SportMatchRoom> matchRooms) {
        // A null or empty list hides both the strip and its arrow. The margins are updated first
        // because they depend only on that visibility.
        if (matchRooms != null && matchRooms.size() > 0) {
            matchRoomsRV.setVisibility(View.VISIBLE);
            roomArrowImageView.setVisibility(View.VISIBLE);
        } else {
            matchRoomsRV.setVisibility(View.GONE);
            roomArrowImageView.setVisibility(View.GONE);
        }

        updateMatchRoomsMargin();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // A new adapter and layout manager replace the previous ones on every call. The adapter's
        // roomId marks the current room from the controller.
        matchRoomAdapter = new MatchRoomAdapter(activity, new SportCategoryItemDelegate(), layoutManager);
        matchRoomAdapter.roomId = presenter.getRoomId();
        matchRoomsRV.setLayoutManager(layoutManager);
        matchRoomsRV.setAdapter(matchRoomAdapter);
        matchRoomAdapter.setOnItemClickListener(new ItemClickListener<SportMatchRoom>() {
            @Override
            public void onItemClick(int position, SportMatchRoom item) {
                // A jump is dispatched only for a different room and never for a title row;
                // tapping the current room does nothing.
                if (item.getRoomId() != presenter.getRoomId() && R.id.item_type_room_title != matchRoomAdapter.getItemViewType(position)) {
                    AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                            .gameId(String.valueOf(item.getGameId()))
                            .roomId(String.valueOf(item.getRoomId()))
                            .context(getContext())
                            .build());
                }
            }
        });
        matchRoomAdapter.setData(matchRooms);

        matchRoomAdapter.notifyDataSetChanged();
    }

    public void setChatCallback(SportRoomController presenter) {
        // A null controller is ignored and the previous one is kept. Otherwise room info is pushed
        // at once, liveType is set from the room id, and pkListener is registered.
        if (presenter != null) {
            this.presenter = presenter;
            setLiveRoomInfo(presenter.getLiveRoomInfo());
            setLiveType(presenter.getRoomId());
            presenter.setPkListener(pkListener);
        }
    }

    public void setRoomCallback(RoomCallback callback) {
        roomCallback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Unregisters the listener so the controller stops calling into a fragment whose views
            // are gone; presenter itself is kept.
            presenter.removePkListener(pkListener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCollapseChanged(boolean isCollapsing) {
        super.onCollapseChanged(isCollapsing);
        // When a panel exists, it is shown only while collapsing and the current model has PK
        // info, and hidden otherwise. With no panel nothing happens.
        if (pkPanel != null) {
            SportAgainstModel model = presenter.getAgainstModel();
            boolean isPk = (model != null && model.hasPkInfo()) ? true : false;
            if (isCollapsing && isPk) {
                pkPanel.setVisibility(View.VISIBLE);
            } else {
                pkPanel.setVisibility(View.GONE);
            }
        }
    }
}
