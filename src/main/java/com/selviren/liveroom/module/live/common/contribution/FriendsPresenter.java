/*
 * Requests the intimate-friends list for the room's user id, and filters each
 * "action_get_friends_list" payload before handing it to the fragment. Only records whose intimacy
 * is all digits and above zero are kept, in their original order. The "answer" click dispatches
 * "action_get_friends_answers" with 1, but only while the clicked view's parent is visible.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.util.ArrayList;
import java.util.List;

public class FriendsPresenter extends BaseMvpFragPresenter<FriendsFragment> {
    @Override
    protected void loadDatas() {
        super.loadDatas();

        mapEvent("action_get_friends_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                // A null or non-list payload is consumed without touching the fragment.
                if (data != null && data instanceof List) {
                    List<FriendsRecord> records = new ArrayList<>();
                    List<FriendsRecord> _datas = (List<FriendsRecord>) data;
                    for (FriendsRecord record : _datas) {
                        // The regex admits only non-empty digit strings. "12" is kept, "0" fails
                        // the > 0 test, and "-3", "1.5" and null are rejected before parsing.
                        if (record.intimacy != null && record.intimacy.matches("\\d+")) {
                            if (Integer.valueOf(record.intimacy) > 0) {
                                records.add(record);
                            }
                        }
                    }

                    // An empty filtered list makes the fragment show its placeholder.
                    mFragment.setData(records);
                }
                return true;
            }
        });
    }

    @Override
    protected void onClick(View v, String tag) {
        if ("answer".equals(tag)) {
            if (((View) v.getParent()).getVisibility() == View.VISIBLE) {
                Event.dispatchCustomEvent("action_get_friends_answers", 1);
            }
        }


    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    protected void getFriends() {
        // The id is turned into a string by concatenation with an empty string.
        LiveApiServer.getIntimateList("" + RoomModel.getInstance().getRoomInfoRecord().getUserId());
    }

}
