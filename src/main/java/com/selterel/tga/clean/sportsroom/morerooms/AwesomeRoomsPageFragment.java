/*
 * Shows a vertical list of SportMatchRoom items for the room id from the fragment arguments,
 * loading them through a RoomListPresenter. The base list fragment calls the create hooks; the
 * adapter is given the linearLayoutManager field, so createLayoutManager must run before
 * createAdapter or it receives null. Loading happens when the page first becomes visible with
 * fragmentIsHided true, and again on retry.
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

public class AwesomeRoomsPageFragment extends MvpListFragment implements RoomListView {
    private int roomId;

    /**
     * Not assigned in this class; createPresenter returns whatever it holds, and both load calls
     * are skipped while it is null.
     */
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
        // Passes the layout manager created in createLayoutManager, which is null if that hook has
        // not run yet.
        adapter = new RoomListAdapter(getContext(), new RoomItemBinder(), linearLayoutManager);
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
        // A missing roomId key yields 0, which is then passed to every load.
        roomId = getArguments().getInt("roomId");
    }

    @Override
    public void onFirstVisible(boolean fragmentIsHided) {
        super.onFirstVisible(fragmentIsHided);
        // Loads only when fragmentIsHided is true; any other first-visible call loads nothing.
        if (presenter != null && fragmentIsHided) {
            presenter.loadAwesomeRooms(roomId);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        if (presenter != null) {
            presenter.loadAwesomeRooms(roomId);
        }
    }
}
