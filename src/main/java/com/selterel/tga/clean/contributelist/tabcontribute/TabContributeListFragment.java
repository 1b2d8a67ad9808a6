/*
 * Shows one contribution rank list of a room as a refreshable list with load-more turned off.
 * Launch values arrive through QtTabContributeListFragment.applyArgs, which initComponent runs
 * before dependency injection. initView styles the list and finds the empty-state text; initData
 * then picks that text and starts the first load through TabContributePresenter, and showRankList
 * fills the list. A sticky DataSynEvent sets the dataType (1 or 2) that decides which lists may
 * load, and later DataSynEvents either clear or reload the day list.
 */
package com.selterel.tga.clean.contributelist.tabcontribute;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.sport.SportRoomInfo;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.event.DataSynEvent;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabContributeListFragment extends MvpListFragment {

    /**
     * 记录上一次的榜单类型
     */
    private static int lastContributeType = 0;

    private String logo;

    /**
     * 1 by default and replaced from DataSynEvent. With 2, loadRank lets only the week list
     * (contributeType 1) load, and the day list's empty text switches to the generic load_empty
     * message.
     */
    private int dataType = 1;

    private TextView emptyText;

    /**
     * Every load path checks this for null before calling it.
     */
    TabContributePresenter presenter;

    ScreenUtil screenUtil;

    int contributeType;

    int roomId;

    boolean sportRoom;

    /**
     * 是否是全屏
     */
    boolean fullScreen;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    protected TabContributePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        // applyArgs runs first, so contributeType, roomId, sportRoom and fullScreen already hold
        // their launch values when injection runs.
        QtTabContributeListFragment.applyArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // lastContributeType is static and so shared by every instance: it keeps the
        // contributeType of whichever instance ran initData last, and onDataSynEvent only reacts
        // while that value is 0.
        lastContributeType = contributeType;

        // Takes the last posted sticky DataSynEvent, if any, so a type announced before this
        // fragment existed still sets dataType.
        DataSynEvent dataSynEvent = EventBus.getDefault().getStickyEvent(DataSynEvent.class);
        if (dataSynEvent != null) {
            dataType = dataSynEvent.getType();
        }

        // Needs emptyText from initView, so initView must have run first. Type 0 shows load_empty
        // when dataType is 2 and the day message otherwise; type 1 shows the week message; type 3
        // shows the sport message; any other type keeps the default text.
        if (contributeType == 0) {
            emptyText.setText(dataType == 2
                    ? getString(R.string.load_empty)
                    : getString(R.string.str_empty_contribute_day));
        } else if (contributeType == 1) {
            emptyText.setText(getString(R.string.str_empty_contribute_week));
        } else if (contributeType == 3) {
            emptyText.setText(getString(R.string.str_empty_contribute_sport));
        }

        // The first load happens here only for the day list or in a sport room, and never when
        // dataType is 2; e.g. contributeType 1 outside a sport room makes no request here.
        if (dataType != 2 && presenter != null && (contributeType == 0 || sportRoom)) {
            loadRank(roomId, contributeType);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // channelLeft is 10dp in pixels and sets the side padding and the divider values. Full
        // screen passes 2*channelLeft and channelLeft/2, otherwise channelLeft and channelLeft/4,
        // using integer division, so 30 px gives 60 and 15, or 30 and 7.
        int channelLeft = screenUtil.dpToPx(10.0f);
        emptyText = (TextView) commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        recyclerView.setPadding(channelLeft,0,channelLeft,0);
        if (fullScreen) {
            recyclerView.addItemDecoration(
                    new DividerDecoration(getActivity(), 2 * channelLeft, channelLeft / 2, 0.5f
                            , getResources().getColor(R.color.live_room_tv_line_color)));
        } else {
            recyclerView.addItemDecoration(
                    new DividerDecoration(getActivity(), channelLeft, channelLeft / 4, 0.5f
                            , getResources().getColor(R.color.div_color)));
        }
    }

    @Override
    protected ListAdapter2<RankItem> createAdapter() {
        TabContributeListAdapter adapter = new TabContributeListAdapter(getActivity(), layoutManager, contributeType, fullScreen);
        // Sharing is wired only when hosted by SportsLiveRoomActivity, which is not in this build.
        return adapter;
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // Retries through the presenter directly, without loadRank's dataType check.
        if (presenter != null) {
            presenter.loadContributeList(contributeType, roomId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataSynEvent(DataSynEvent event) {
        if (event != null) {

            LogUtil2.debug("contribute fragment ---------- : " + event.getType() + " , type : " + lastContributeType);
            // Acts only while lastContributeType is 0. Type 2 empties the list and shows the empty
            // state; type 1 reloads only when dataType held another value, so a repeated type 1
            // does nothing. dataType is updated in every case.
            if (lastContributeType == 0) {
                if (event.getType() == 2) {
                    if (adapter != null && adapter.getDataList() != null) {
                        adapter.getDataList().clear();
                        adapter.notifyDataSetChanged();
                        showEmpty(true);
                    }
                } else if (event.getType() == 1 && dataType != event.getType()) {
                    loadRank(roomId, contributeType);
                }
                dataType = event.getType();
            }
        }
    }

    public void updateLogo(SportRoomInfo sportRoomInfo) {
        if (ViewUtils.isNull(sportRoomInfo) || ViewUtils.isAnyNull(sportRoomInfo.getRoomA(), sportRoomInfo.getRoomB())) {
            return;
        }

        // Uses room B's logo when roomId matches room B; any other roomId, whether it matches room
        // A or neither, gets room A's.
        if (roomId == sportRoomInfo.getRoomB().getRoomId()) {
            logo = sportRoomInfo.getRoomB().getLogo();
        } else {
            logo = sportRoomInfo.getRoomA().getLogo();
        }

        if (adapter instanceof TabContributeListAdapter) {
            ((TabContributeListAdapter) adapter).setLogo(logo);
        }

    }


    @Override
    public String getClassName() {
        return "";
    }

    /**
     * A tab of the fans list dialogs: the room's list of one rank type, in the live room's style (the room's
     * half-screen rank panel's, as against the full-screen list's) when liveStyle is set.
     */
    public static TabContributeListFragment newInstance(int roomId, int contributeType, boolean liveStyle) {
        // fullScreen is set to !liveStyle; with liveStyle true, withFullScreen(false) marks
        // nothing, and the fragment keeps its default of false.
        return QtTabContributeListFragment.getInstance().withRoomId(roomId)
                .withContributeType(contributeType).withFullScreen(!liveStyle).createFragment();
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setContributeType(int contributeType) {
        this.contributeType = contributeType;
    }

    /**
     * E.g. with dataType 2, contributeType 0 returns without a request, while contributeType 1
     * loads.
     */
    public void loadRank(int roomId, int contributeType) {
        // dataType 为 2 时只请求周榜
        if (presenter == null || (dataType == 2 && contributeType != 1)) {
            return;
        }
        presenter.loadContributeList(contributeType, roomId);
    }



    public void showRankList(List<RankItem> list) {

        // Drops the result for the day list (contributeType 0) while dataType is 2, in step with
        // onDataSynEvent clearing that list, and also whenever isDataLoaded() is false.
        if ((dataType == 1 || contributeType != 0) && isDataLoaded()) {
            setListData(list, true);
        }
    }


}
