/*
 * Supplies the room group dialog with its streams, cached in one static list shared by every
 * presenter instance and kept across dialog openings. On load, a filled cache is shown at once; an
 * empty one triggers a server request. The "room_group_list" event, which carries the server
 * reply, is subscribed on every load either way. Each reply refills the cache and the dialog.
 */
package com.selviren.liveroom.module.live.pull.roomgroup;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomGroupPresenter extends BaseMvpDialogFragPresenter<LiveRoomGroupDialog> {

    /**
     * Static, so it outlives each dialog; setStreams lets other code fill it before the dialog
     * opens.
     */
    private static final List<RoomGroupRecord.RoomGroupStreams> streams = new ArrayList<>();

    public static void setStreams(List<RoomGroupRecord.RoomGroupStreams> list) {
        // Null or empty input is ignored, so the cache keeps its old content instead of being
        // cleared.
        if (list != null && list.size() > 0) {
            streams.clear();
            streams.addAll(list);
        }
    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        if (streams.size() == 0) {
            getRoomGroupList();
        } else {
            mFragment.showRoomGroup(streams);
        }

        mapEvent("room_group_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object event) {
                RoomGroupRecord roomGroupRecord = (RoomGroupRecord) event;
                // A reply with no stream flows leaves the cache and the display unchanged.
                if (roomGroupRecord != null && roomGroupRecord.streamFlows.size() > 0) {
                    streams.clear();
                    // Flattens groups in order: groups holding 3 and 2 streams yield 5 cache
                    // entries.
                    for (RoomGroupRecord.RoomGroupInfoRecord item : roomGroupRecord.streamFlows) {
                        streams.addAll(item.streams);
                    }
                    // The adapter copies this list, so later changes to the cache show only on the
                    // next push.
                    mFragment.showRoomGroup(streams);
                }
                return true;
            }
        });

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    @Override
    protected void onClick(View view, String action) {

    }


    private void getRoomGroupList() {
        LiveApiServer.getRoomGroupList(0, "119");
    }

}
