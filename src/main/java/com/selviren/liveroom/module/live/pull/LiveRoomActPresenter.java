/*
 * Keeps the list of room streams for the vertical pager and works out which three streams sit
 * above, on and below the current page. Events mapped in onCreate drive it: the room-info event
 * starts a repeating timer task that requests the group list, and the group-list event rebuilds
 * the flat stream list and pushes a new three-slot window to the activity. Page flips from the
 * activity make the chosen slot the current stream, reload the room and recompute the window
 * around it. The shared position field is written by calGroupList and read by getLast, getNext and
 * the timer task.
 */
package com.selviren.liveroom.module.live.pull;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpActPresenter;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.record.UserInfoRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomActPresenter extends BaseMvpActPresenter<LiveRoomActivity> {

    /**
     * Stream now playing; the activity sets it from the launch intent before any group list
     * arrives, and each page flip replaces it.
     */
    private RoomGroupRecord.RoomGroupStreams mStreamInfo;
    protected final List<RoomGroupRecord.RoomGroupStreams> streams = new ArrayList<>();
    /**
     * Index of the current stream in streams, also sent as the first argument of each group-list
     * request.
     */
    private int position = 0;
    /**
     * Window for the pager: slot 0 is the previous stream, 1 the current one, 2 the next;
     * pageScrollChanged indexes it by pager page, so slot order must match page order.
     */
    private RoomGroupRecord.RoomGroupStreams[] mSelectStreams = new RoomGroupRecord.RoomGroupStreams[3];

    @Override
    public void onCreate(LiveRoomActivity ac) {
        super.onCreate(ac);
        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                getRoomInfoOk();
                return true;
            }
        });
        mapEvent("room_group_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                // A non-null payload is cast straight to RoomGroupRecord.
                if (obj != null) {
                    updateHotSingerList((RoomGroupRecord)obj);
                }
                return true;
            }
        });
        mapEvent("action_update_user_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                if (null != obj && obj instanceof UserInfoRecord) {
                    YoyoExt.getInstance().getUserModel().setStealthy(((UserInfoRecord) obj).getStealthyInfo());
                }
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    public void setStreamInfo(RoomGroupRecord.RoomGroupStreams stream) {
        mStreamInfo = stream;
    }

    public RoomGroupRecord.RoomGroupStreams getStreamInfo() {
        return mStreamInfo;
    }

    public void getRoomInfoOk() {
        // Registered under the same key that the activity's finish removes, so the repeating
        // request stops when the room is left; 1000 * 60 * 3 is 180000 ms.
        TimerManage.getInstance().addTask("get_room_host_singer_list", new BaseTimerTask() {

            @Override
            protected void run() {
                LiveApiServer.getRoomGroupList(position, "119,255");

                completeOnce();
            }
        }, 0, 1000 * 60 * 3);
    }

    public void updateHotSingerList(RoomGroupRecord roomGroupRecord) {
        // A null or empty record leaves the previous list and window untouched.
        if(roomGroupRecord != null && roomGroupRecord.streamFlows.size() > 0) {
            // Flattens the streams of every group in order; a stream listed in two groups appears
            // twice.
            streams.clear();
            for (RoomGroupRecord.RoomGroupInfoRecord info : roomGroupRecord.streamFlows) {
                streams.addAll(info.streams);
            }
            calGroupList(streams, mStreamInfo);
            mActivity.updateFragmentList(mSelectStreams);
        }
    }

    public void pageScrollChanged(int position) {
        mStreamInfo = mSelectStreams[position];
        mActivity.reloadRoom(mStreamInfo, position);
        // The new current stream is read from the old window first; calGroupList then finds it in
        // streams and re-centres the window on it.
        calGroupList(streams, mStreamInfo);
    }

    public void pageScrollStateIdel() {
        mActivity.updateFragmentList(mSelectStreams);
    }

    public void calGroupList(List<RoomGroupRecord.RoomGroupStreams> mChannelList, RoomGroupRecord.RoomGroupStreams stream) {
        if (null == mChannelList || null == stream)
            return;

        // Streams are matched by room id; entries without a room all share the same fallback id
        // and so match each other.
        String curId = (stream.room != null) ? stream.room.id : "";
        int i = 0;
        for (; i < mChannelList.size(); i++) {
            if (mChannelList.get(i) != null && curId.equals(mChannelList.get(i).room != null ? mChannelList.get(i).room.id : "")) {
                break;
            }
        }

        // When the current stream is absent it is put at the front, e.g. five streams without it
        // become six with position 0, previous at index 5 and next at index 1.
        if (i == mChannelList.size()) {
            position = 0;
            mChannelList.add(0, stream);
        } else {
            position = i;
        }

        // getLast and getNext read the streams field, not mChannelList, so the window is only
        // right when that field is the list passed in, as both callers do.
        mSelectStreams[0] = getLast();
        mSelectStreams[1] = mChannelList.get(position);
        mSelectStreams[2] = getNext();
    }

    public RoomGroupRecord.RoomGroupStreams getLast() {
        if (null == streams || streams.size() == 0) return null;
        // Wraps around: position 0 gives the last stream, and with a single stream all three slots
        // hold it.
        return position <= 0 ? streams.get(streams.size() - 1) : streams.get(position - 1);
    }

    public RoomGroupRecord.RoomGroupStreams getNext() {
        if (null == streams || streams.size() == 0) return null;
        // Wraps to the first stream after the last one.
        return position >= streams.size() - 1 ? streams.get(0) : streams.get(position + 1);
    }

    @Override
    protected void onClick(View v, String type) {

    }
}
