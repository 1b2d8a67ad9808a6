/*
 * Lists the room user's intimate friends. They are fetched through the presenter on resume and
 * each time the fragment is shown again, and a tapped row becomes a "show_room_card" event. A null
 * or empty list swaps the list view for the "none" placeholder. In half-screen mode the container
 * around the answer view is hidden.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.FriendAdapter;
import com.selviren.liveroom.record.ShowCardRecord;

import java.util.List;

public class FriendsFragment extends BaseMvpFragment<FriendsPresenter> {

    private boolean fullScreen;
    private FriendAdapter mAdapter;
    private View none;
    private ListView mList;
    private View answer;

    public FriendsFragment() {
        // Defaults to full screen. initArgs overrides this with false whenever arguments exist
        // without the key, so true survives only when no arguments are given.
        fullScreen = true;
    }

    @Override
    protected void initArgs() {
        Bundle b = getArguments();
        if (b != null) {
            fullScreen = b.getBoolean("fullScreen", false);
        }
        mAdapter = new FriendAdapter(getActivity(), fullScreen);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_friends, null);
        answer = root.findViewById(R.id.friend_ans);
        mList = (ListView) root.findViewById(R.id.friend_list);
        none = root.findViewById(R.id.friends_none);
        mList.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A room user id of 0 skips the request on resume. onHiddenChanged requests without this
        // check.
        if (RoomModel.getInstance().getRoomInfoRecord().getUserId() != 0)
            presenter().getFriends();

        if (!fullScreen) {
            ((ViewGroup) answer.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter().getFriends();
        }
    }

    public void reloadView() {
        setData(null);
    }

    @Override
    protected void initEvents() {

        // The listener sits on the answer view's parent with tag "answer", which
        // FriendsPresenter.onClick matches.
        addOnClickListener((View) answer.getParent(), "answer");

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    FriendsRecord item = mAdapter.getItem(position);
                    if (item != null) {
                        ShowCardRecord record = new ShowCardRecord();
                        // userID is a string in the record, parsed to an int for the card.
                        record.setUserId(Integer.parseInt(item.userID));
                        // Friend cards are never marked secret, unlike contribution entries.
                        record.setSecret(false);
                        Event.dispatchCustomEvent("show_room_card", record);
                    }
                }

            }
        });
    }

    protected void setData(List<FriendsRecord> list) {
        // Only a non-empty list reaches the adapter. Otherwise the adapter keeps its old rows and
        // only visibility changes, so reloadView's null simply shows the placeholder.
        if (list != null && list.size() > 0) {
            mAdapter.setData(list);
            none.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        } else {
            none.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        }

    }
}
