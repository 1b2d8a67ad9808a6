/*
 * Presenter for the private chat list dialog. When data loads it broadcasts a -1 visibility event
 * and subscribes to "action_chat_private", so every such event rebuilds the fragment's list.
 * Clicks tagged "ignore" or "back" are routed to the fragment. On destroy it broadcasts the
 * matching 1 visibility event and a payload-less chat event, all before the base teardown runs.
 */
package com.selviren.liveroom.module.live.common.privatechat.list;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;

@Deprecated
public class PrivateChatListDialogFragPresenter  extends BaseMvpDialogFragPresenter<PrivateChatListDialogFragment>{

    @Override
    public void loadDatas() {
        super.loadDatas();
        // Paired with the 1 sent in onDestroy, so listeners see one hide-then-show cycle per
        // dialog lifetime.
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);

        mapEvent("action_chat_private", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object event) {
                // The event payload is ignored; the fragment rereads everything from Recent.
                mFragment.updateList();
                return true;
            }
        });

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    @Override
    protected void onClick(View view, String action) {
        if ("ignore".equals(action)) {
            mFragment.ignoreAllUnreadMsg();
        }else if("back".equals(action)){
            mFragment.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);
        // Sent with a null payload, so receivers must not depend on event data.
        Event.dispatchCustomEvent("action_chat_private",null);
        super.onDestroy();
    }

}
