/*
 * Lists match rooms for the room id from the arguments in a vertical list, using a RoomItemAdapter
 * that is also told the current room id. Unlike AwesomeRoomsPageFragment, it starts loading in
 * initData instead of on first visibility, and onRetry repeats the load.
 */
package com.selterel.tga.clean.sportsroom.morerooms;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.fragment.MvpListFragment;

public class MoreRoomsPageFragment extends MvpListFragment implements RoomListView {
    private int roomId;

    RoomListPresenter presenter;

    @Override
    protected ListPresenter createPresenter() {
        return getRoomListPresenter();
    }

    protected RoomListPresenter getRoomListPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(true);
    }

    private LinearLayoutManager linearLayoutManager;
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected ListAdapter2<SportMatchRoom> createAdapter() {
        // The adapter gets the linearLayoutManager field, so createLayoutManager must run before
        // this hook.
        adapter = new RoomItemAdapter(getContext(), R.layout.item_more_rooms, linearLayoutManager);
        ((RoomItemAdapter)adapter).currentRoomId = getArguments().getInt("roomId");
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_more_rooms;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        roomId = getArguments().getInt("roomId");
        // Unlike onRetry there is no null check, so presenter must be assigned before initData
        // runs or this throws NullPointerException.
        presenter.loadMatchRooms(roomId);
    }

    @Override
    public void onFirstVisible(boolean fragmentIsHided) {
        super.onFirstVisible(fragmentIsHided);
        if (presenter != null && fragmentIsHided) {
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (presenter != null) {
            // Reloads the same match-room list as initData, with the roomId stored there.
            presenter.loadMatchRooms(roomId);
        }
    }
}
