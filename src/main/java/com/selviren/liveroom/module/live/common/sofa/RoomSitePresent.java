/*
 * Serves RoomSiteFragment: it turns tagged clicks into calls on the fragment, sends the bid
 * request, and closes the dialog once the sofa response event arrives.
 */
package com.selviren.liveroom.module.live.common.sofa;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.SiteRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

public class RoomSitePresent extends BaseMvpDialogFragPresenter<RoomSiteFragment> {
    @Override
    protected void loadDatas() {
        super.loadDatas();
        // Any response event closes the dialog, which confirm had made uncancellable by outside
        // taps; returning true marks the event handled.
        mapEvent("action_get_sofa_response", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object data) {
                ((RoomSiteFragment) mFragment).dismissAllowingStateLoss();
                return true;
            }
        });
    }

    /**
     * Server errors get no handling here, so the dialog is left as it is.
     */
    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    @Override
    protected void onClick(View view, String tag) {
        // These tags match the ones the fragment registers in initEvents.
        if ("plus".equals(tag)) {
            mFragment.add();
        } else if ("less".equals(tag)) {
            mFragment.less();
        } else if ("cancel".equals(tag)) {
            mFragment.dismiss();
        } else if ("ensure".equals(tag)) {
            mFragment.confirm();
        }
    }

    void rob(SiteRecord.SofaUserRecord record, int count) {
        // Sends the room id from the RoomModel singleton, the count as a string and the seat id.
        LiveApiServer.robSofa("" + RoomModel.getInstance().getRoomId(), String.valueOf(count), record.sofaId);
    }
}
