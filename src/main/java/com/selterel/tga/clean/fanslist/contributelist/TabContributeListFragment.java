/*
 * One page of a room's contribution ranking, a paged list of RankItem rows shown in either a
 * live-room style or a plain style. newInstance packs roomId and contributeType into the arguments
 * through QtTabContributeListFragment and sets the style flag. On first show, bindArgs copies
 * those values back, the empty-state text is chosen by type, and loadData asks
 * TabContributeListPresenter for the list. GiftContributeEvent posts delivered to refreshRankData
 * adjust the loaded rows in place, either adding the event's count to a listed user or appending a
 * new row, and then re-sort. bindRoomInfo picks the logo of the matching side of a sport room and
 * hands it to the adapter.
 */
package com.selterel.tga.clean.fanslist.contributelist;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.SportRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.event.GiftContributeEvent;
import com.selterel.tga.clean.sportsroom.SportsLiveRoomActivity;
import com.selterel.utils.helper.NullUtils;
import com.selterel.utils.helper.DensityUtil;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.qtinject.andjump.api.QtInject;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户贡献榜列表的列表页 --- 粉丝榜
 */
public class TabContributeListFragment extends MvpListFragment{

    @Inject
    TabContributeListPresenter presenter;
    @Inject
    DensityUtil dpUtil;
    /**
     * Filled from the arguments by bindArgs in onFirstShow, or earlier through setContributeType.
     * The values 0, 1 and 3 select the day, week and sport empty texts.
     */
    @QtInject
    int contributeType;
    @QtInject
    int roomId;
    /**
     * The message view of the container's empty state, looked up in initView. onFirstShow writes
     * to it, so initView must have run first.
     */
    private TextView emptyText;
    private String logoUrl;

    @Override
    protected MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, a recreated fragment would fall back to the field's default of true, even
        // when it was originally built with liveStyle false.
        if (savedInstanceState != null) {
            useLiveStyle = savedInstanceState.getBoolean(KEY_USE_LIVE_STYLE, true);
        }
        // Paging is load-more only; this list has no pull-to-refresh.
        setPullToRefreshEnabled(false);
        setLoadMoreEnabled(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_USE_LIVE_STYLE, useLiveStyle);
    }

    protected TabContributeListPresenter getPresenter() {
        return presenter;
    }

    private static final String KEY_USE_LIVE_STYLE = "use_live_style";

    /**
     * Per instance, set by newInstance and kept across recreation through the saved state.
     */
    private boolean useLiveStyle = true;//是否用直播间的样式

    public static TabContributeListFragment newInstance(int roomId, int contributeType, boolean liveStyle) {
        // obtain, both with* calls and build run as one uninterrupted chain, in the order the
        // shared builder needs.
        TabContributeListFragment fragment = QtTabContributeListFragment.obtain()
                .withContributeType(contributeType)
                .withRoomId(roomId)
                .build();
        // The style flag is set on the instance only, not in the arguments Bundle, so it is saved
        // separately in onSaveInstanceState.
        fragment.useLiveStyle = liveStyle;
        return fragment;
    }

    @Override
    public void inject() {
        getComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        // This overwrites roomId and contributeType with the argument values, replacing anything
        // set earlier through setRoomId or setContributeType.
        QtTabContributeListFragment.bindArgs(this);
        // Any type other than 0, 1 or 3 leaves the empty text at its default.
        if (contributeType == 0) {
            emptyText.setText(getString(R.string.str_empty_contribute_day));
        } else if (contributeType == 1) {
            emptyText.setText(getString(R.string.str_empty_contribute_week));
        } else if (contributeType == 3) {
            emptyText.setText(getString(R.string.str_empty_contribute_sport));
        }
        loadData();
    }

    /**
     * Set only through setRoomType. createAdapter maps 0 to the source "live_full_room" and any
     * other value to "sui_pai_room".
     */
    private int roomType;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // For a padding p of 30 px, the live style passes 60 and 15 to DividerDecoration and the
        // plain style passes 30 and 7, since p / 4 truncates.
        int padding = dpUtil.dp2px(10.0F);
        emptyText = (TextView) commonContainer.getStatusView(CommonContainer.Status.EMPTY).findViewById(R.id.tvErrorMsg);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        recyclerView.setPadding(padding, 0, padding, 0);
        if (useLiveStyle) {
            recyclerView.addItemDecoration(new DividerDecoration(getActivity(), padding * 2, padding / 2, 0.5f, getResources().getColor(R.color.live_room_tv_line_color)));
        } else {
            recyclerView.addItemDecoration(new DividerDecoration(getActivity(), padding, padding / 4, 0.5f, getResources().getColor(R.color.div_color)));
        }
    }

    @Override
    protected BaseRecyclerAdapter<RankItem> createAdapter() {
        // Declared as a raw BaseRecyclerAdapter so either concrete adapter can be assigned. Each
        // adapter receives contributeType and roomId as they stand when this method runs.
        BaseRecyclerAdapter adapter = null;
        if (useLiveStyle) {
            adapter = new LiveRoomContributeAdapter(getActivity(), layoutManager, contributeType);
            ((LiveRoomContributeAdapter) adapter).setListOwner(getListOwner());
            ((LiveRoomContributeAdapter) adapter).setRoomId(roomId);
            ((LiveRoomContributeAdapter)adapter).setSource(roomType == 0 ? "live_full_room" : "sui_pai_room");
            // Sport room info is passed to the adapter only when the host activity is a
            // SportsLiveRoomActivity.
            if (getActivity() instanceof SportsLiveRoomActivity) {
                ((LiveRoomContributeAdapter) adapter).setSportRoomInfo(((SportsLiveRoomActivity) getActivity()).getSportRoomInfo());
            }
        } else {
            adapter = new ContributeListAdapter(getActivity(), layoutManager, contributeType);
            ((ContributeListAdapter) adapter).setListOwner(getListOwner());
        }
        return adapter;
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // Retrying after an error requests the same type and room that loadData uses.
        if (null != presenter) {
            presenter.loadContributeList(contributeType, roomId);
        }
    }

    @Subscribe
    public void refreshRankData(GiftContributeEvent event) {
        List<RankItem> rankItemList = null;
        boolean isFind = false;
        // Nothing is updated until the adapter and its data list exist.
        if (event == null || listAdapter == null || listAdapter.getDataList() == null) {
            return;
        }

        // A linear search by user id adds the event's count to the first matching row; for
        // example, a row at 120 with an event count of 30 becomes 150.
        if (listAdapter.getDataList().size() > 0) {
            rankItemList = listAdapter.getDataList();
            Iterator<RankItem> iterator = rankItemList.iterator();
            while (iterator.hasNext()) {
                RankItem rankItem = iterator.next();
                if (rankItem.getUserId().equals(event.getUserId())) {
                    rankItem.setCount(rankItem.getCount() + event.getCount());
                    isFind = true;
                    break;
                }
            }
        }

        // The row cap is 30 unless the presenter supplies a per-type maximum through
        // getMaxRankCount.
        int topRank = 30;
        if (null != mvpPresenter) {
            topRank = ((TabContributeListPresenter) mvpPresenter).getMaxRankCount(contributeType);
        }

        // A user not yet listed is appended only while the list is below the cap. With a cap of 30
        // and 30 rows already present, the event changes nothing except the sort.
        if (!isFind && (listAdapter.getDataList().size() < topRank)) {
            RankItem rankItem = new RankItem();
            rankItem.setCount(event.getCount());
            rankItem.setNewGrade(event.getNewGrade());
            rankItem.setUserName(event.getUserName());
            rankItem.setUserId(event.getUserId());
            rankItem.setAvatar(event.getAvatar());
            rankItem.setTime(System.currentTimeMillis());
            listAdapter.getDataList().add(rankItem);
            isFind = true;
        }

        // The list leaves the empty state only when a row was changed or added. It is then sorted
        // by RankItem's natural order and redrawn in full.
        if (isFind) showContentView();
        Collections.sort(listAdapter.getDataList());
        listAdapter.notifyDataSetChanged();
    }

    public void bindRoomInfo(SportRoomInfo info) {
        if (NullUtils.isNull(info) || NullUtils.isNull(info.getRoomA(), info.getRoomB())) {
            return;
        }

        // The room takes B's logo when its id equals room B's id; any other id, including one that
        // matches neither room, takes A's logo.
        if (roomId == info.getRoomB().getRoomId()) {
            logoUrl = info.getRoomB().getLogo();
        } else {
            logoUrl = info.getRoomA().getLogo();
        }

        // Any other adapter type gets no logo; the value is only kept in logoUrl.
        if (listAdapter instanceof LiveRoomContributeAdapter) {
            ((LiveRoomContributeAdapter) listAdapter).setLogo(logoUrl);
        } else if (listAdapter instanceof ContributeListAdapter) {
            ((ContributeListAdapter) listAdapter).setLogo(logoUrl);
        }

    }

    @Override
    public String getPageName() {
        return "";
    }

    /**
     * Does nothing while the presenter has not been injected.
     */
    public void loadData() {
        if (null != presenter) {
            presenter.loadContributeList(contributeType, roomId);
        }
    }

    /**
     * This setter and setContributeType write the fields directly. bindArgs in onFirstShow later
     * replaces both values with the ones from the arguments.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setContributeType(int contributeType) {
        this.contributeType = contributeType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
