/*
 * On load, asks the room to change the full-screen chat view's visibility with the value -1, then
 * subscribes to "action_chat_private". Each such event makes the fragment refresh its recent
 * conversations, then the chat list for the selected conversation, then the unread marker.
 */
package com.selviren.liveroom.module.live.common.privatechat.selterel;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;

public class PrivatePresenter extends BaseMvpFragPresenter<PrivateFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);
        mapEvent("action_chat_private", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object sender) {
                // The recent list is refreshed first, so getSelector reads the selection from the
                // updated list.
                mFragment.upDateRecentList();
                mFragment.upDateChatList(mFragment.getSelector());
                mFragment.setUnRead();
                return true;
            }
        });

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    @Override
    protected void onClick(View v, String tag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
