/*
 * Presenter for the private-chat dialog. While the dialog lives, it sets the full-screen chat
 * view's visibility event to -1 and refreshes the message list on every "action_chat_private"
 * event. "back" swaps to the conversation list and "close" just dismisses. onDestroy restores
 * visibility with 1 and fires "action_chat_private" with null.
 */
package com.selviren.liveroom.module.live.common.privatechat.content;

import android.os.Bundle;
import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.module.live.common.privatechat.list.PrivateChatListDialogFragment;

@Deprecated
public class PrivateChatDialogFragPresenter extends BaseMvpDialogFragPresenter<PrivateChatDialogFragment> {

    @Override
    public void loadDatas() {
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);
        // updateList itself does nothing unless the fragment is resumed, so events arriving while
        // paused are dropped.
        mapEvent("action_chat_private", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                mFragment.updateList();
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent errorEvent) {

    }

    @Override
    protected void onClick(View owner, String name) {
        if("back".equals(name)) {
            mFragment.dismiss();
            // Replaces this dialog with the list dialog, passing fullScreen so the list opens in
            // the same mode.
            PrivateChatListDialogFragment listDialogFragment = new PrivateChatListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fullScreen", mFragment.isFullScreen());
            listDialogFragment.setArguments(bundle);
            listDialogFragment.show(getActivity().getSupportFragmentManager(), "private_chat");
        } else if("close".equals(name)) {
            mFragment.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Reverses the -1 sent in loadDatas.
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);
        Event.dispatchCustomEvent("action_chat_private", null);
        super.onDestroy();
    }
}
