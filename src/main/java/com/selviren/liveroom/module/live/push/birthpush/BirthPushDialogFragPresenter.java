/*
 * Presenter for the birthday push dialog that forwards two named events to its fragment.
 * update_push_birthcount delivers a list that becomes the input to updateData, and
 * update_birthday_progress triggers a refresh of the progress tip whenever its payload is
 * non-null. Both callbacks return true whether or not they acted.
 */
package com.selviren.liveroom.module.live.push.birthpush;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;

import java.util.List;

public class BirthPushDialogFragPresenter extends BaseMvpDialogFragPresenter<BirthPushDialogFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("update_push_birthcount", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null && data instanceof List) {
                    // The raw List is passed on without checking its elements, and updateData
                    // treats them as BirthCountRecord.
                    mFragment.updateData((List) data);
                }
                return true;
            }
        });
        mapEvent("update_birthday_progress", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    // The payload itself is not read, because updateCakeCount pulls the progress
                    // from RoomModel.
                    mFragment.updateCakeCount();
                }
                return true;
            }
        });
    }

    @Override
    protected void onClick(View view, String data) {

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }
}
