/*
 * Activity that lists the rooms of one match under a banner header, built on MvpListActivity.
 * initComponent copies gameId and matchId from the launch Intent through QtSportScheduleActivity,
 * then calls the sub-component's inject on this activity. initData hands matchId to the presenter
 * and starts loading. The presenter answers through showBanners and renderList: the header is
 * created with the first banners, and once it exists the empty view stays hidden. Room and
 * subscribe clicks in the adapter go to the presenter, and subscription results come back as a
 * SubEvent that updates the matching adapter row.
 */
package com.selterel.tga.clean.sportschedule;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.basedomain.entity.clean.RspEventNoticeList;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpListActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.SubEvent;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赛事赛程页
 */

public class SportScheduleActivity extends MvpListActivity implements EditPostPresenter  {


    CommentPresenter presenter;

    LoginNavigator navigator;

    String gameId;
    int matchId;

    LinearLayoutManager layoutManager;

    //头部赛程广告头布局
    private SportScheduHeadView headView;
    private LoadMoreAdapter adapter;

    @Override
    public void initComponent() {
        // The arguments are copied before inject, so gameId and matchId are in place for every
        // later step that reads them.
        QtSportScheduleActivity.applyArgs(this);
        createSubComponent().inject(this);
    }

    @Override
    public String getClassName() {
        // For example, gameId "12" gives "cat_12_list"; a null or empty gameId gives "".
        return TextUtils.isEmpty(gameId) ? "" : "cat_" + gameId + "_list";
    }

    public CommentPresenter getCommentPresenter() {
        return presenter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<RspEventNoticeList.Room> createAdapter() {
         // The adapter receives the layoutManager field set in createLayoutManager, which is null
         // if that method has not run yet.
         adapter = new LoadMoreAdapter(getBaseContext(), layoutManager);

         adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onRoomClick(RspEventNoticeList.BaseRoom room) {
                // The same getRoomAId value, as a string, is used for both the presenter report
                // and the dispatched event.
                presenter.reportRoomClick(String.valueOf(room.getRoomAId()));
                AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(SportScheduleActivity.this)
                        .setRoomId(String.valueOf(room.getRoomAId())).build());
            }

            @Override
            public void onSubscribeClick(RspEventNoticeList.Room item) {
                presenter.subscribe(item);
            }
        });
        return  adapter;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        recyclerView.setBackgroundResource(R.color.personal_bg);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paging is switched off, so the list comes only from loadData calls: the one below, and
        // the one in resetNoMoreToast.
        setLoadMoreEnabled(false);
        setHasMore(false);
        getTitleBar().setVisibility(View.VISIBLE);
        getTitleBar().setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.selector_back_arrow_black));
        setTitle(getResources().getString(R.string.sport_schedule));
        presenter.setMatchId(matchId);
        presenter.loadData();
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getCommentPresenter();
    }

    @Override
    public void onSubUpdated(boolean updateLocalOnly, boolean flag, int position) {

    }

    @Override
    public void setSubCount(int attentionCount) {

    }

    @Override
    public void showToast(String msg) {
        DialogUtil.show(this, msg);
    }

    @Override
    public void resetNoMoreToast() {
        super.resetNoMoreToast();
        presenter.loadData();
    }

    @Override
    public void showBanners(List<Banner> cleanBanners) {
        // The header is built and added once, with the gameId known at that moment. Later calls
        // only replace its banner data.
        if (headView == null) {
            headView = new SportScheduHeadView(this,gameId);
            adapter.addHeaderView(headView);
        }
        headView.setBannerData(cleanBanners);
    }

    @Override
    public void renderList(List items, boolean reRend) {
        super.renderList(items, reRend);
        // The empty state is shown only for a full re-render with no items and no header. Once a
        // header exists, the empty view is hidden after every render so the banners stay in view.
        if (items.isEmpty() && headView == null && reRend) {
            showEmpty(true);
        }
        if (headView != null) {
            hideEmptyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSubEvent(SubEvent event) {
        SubInfo subInfo = event.getSubInfo();
        if (subInfo != null && subInfo.getTag() != null
                && subInfo.getTag() instanceof RspEventNoticeList.Room) {
            RspEventNoticeList.Room item = (RspEventNoticeList.Room) subInfo.getTag();
            // Rooms with a negative getPosition are ignored. Otherwise getClickRoomId, not
            // getPosition, is what is passed as the position to updateSubState.
            if (item == null || item.getPosition() < 0) {
                return;
            }
            boolean isSub = event.isSub();
            int position = item.getClickRoomId();
            adapter.updateSubState(position, isSub);
        }
    }

    @Override
    public void addFootView() {
        // Instead of adding a footer, this opens the login screen through the navigator.
        navigator.navigateToLogin(this, true);
    }

    private void hideEmptyView() {
        // Without a status container there is no empty view to hide.
        if (ViewUtils.isNull(statusContainer)) {
            return;
        }
        View emptyView = statusContainer.getStatusView(CommonContainer.Status.EMPTY);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
