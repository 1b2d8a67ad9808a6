package com.selviren.liveroom.module.live.pull.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.view.chat.ChatListAdapter;
import com.selviren.liveroom.view.chat.ChatListView;

import java.util.List;

/**
 * The chat tab of the half-screen room: the lines cached before it opened, then each one the chat
 * delivers ("action_chat_message_update").
 */
public class ChatMainFragment extends BaseFragment {
    private ChatListView mChatListView;
    private ChatListAdapter listAdapter;

    @Override
    protected void initArgs() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mChatListView = new ChatListView(getActivity());
        reloadView();
        return mChatListView;
    }

    /** Starts the list afresh with the room's cached lines (on opening and when the room changes). */
    public void reloadView() {
        if (mChatListView == null) {
            return;
        }
        mChatListView.release();
        listAdapter = new ChatListAdapter(getActivity(), false, false);
        mChatListView.setAdapter(listAdapter);
        listAdapter.bindRecyclerView(mChatListView);
        List<ChatMessageRecord> cache = RoomModel.getInstance().getChatMsgCache();
        if (cache != null) {
            for (ChatMessageRecord record : cache) {
                mChatListView.addOneData(record);
            }
        }
    }

    @Override
    protected void initEvents() {
        mapEvent("action_chat_message_update", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                if (data instanceof ChatMessageRecord) {
                    mChatListView.addOneData((ChatMessageRecord) data);
                }
                return true;
            }
        });
    }

    @Override
    protected void onClick(View v, String key) {
    }

    @Override
    protected void loadDatas() {
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    @Override
    public void onDestroyView() {
        if (mChatListView != null) {
            mChatListView.release();
        }
        super.onDestroyView();
    }
}
