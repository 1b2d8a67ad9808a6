package com.selviren.liveroom.room.activity;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.ui.mvp.BaseMvpActPresenter;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The swipeable show room: keeps the room group's streams and the previous/current/next window
 * around the room shown, and reloads the room when the pager flips.
 */
public class LivePresenter extends BaseMvpActPresenter<LiveActivity> {

    private RoomGroupRecord.RoomGroupStreams mStreamInfo;
    private final List<RoomGroupRecord.RoomGroupStreams> streams = new ArrayList<>();
    private int position = 0;
    private final RoomGroupRecord.RoomGroupStreams[] mSelectStreams = new RoomGroupRecord.RoomGroupStreams[3];

    @Override
    public void onCreate(LiveActivity ac) {
        super.onCreate(ac);
        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                // The room group is refreshed now and every 3 minutes; the activity removes the
                // task when it finishes.
                TimerManage.getInstance().addTask("get_room_host_singer_list", new BaseTimerTask() {
                    @Override
                    protected void run() {
                        LiveApiServer.getRoomGroupList(position, "119,255");
                        completeOnce();
                    }
                }, 0, 1000 * 60 * 3);
                return true;
            }
        });
        mapEvent("room_group_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                RoomGroupRecord record = (RoomGroupRecord) obj;
                if (record != null && record.streamFlows.size() > 0) {
                    streams.clear();
                    for (RoomGroupRecord.RoomGroupInfoRecord info : record.streamFlows) {
                        streams.addAll(info.streams);
                    }
                    calGroupList();
                    mActivity.updateFragmentList(mSelectStreams);
                }
                return true;
            }
        });
    }

    public void setStreamInfo(RoomGroupRecord.RoomGroupStreams stream) {
        mStreamInfo = stream;
    }

    /** Swiping to another room: not in full screen (landscape or PK), and only with other rooms. */
    public boolean isCanScroll() {
        return !mActivity.isFullScreen() && streams.size() > 1;
    }

    public void pageScrollChanged(int page) {
        if (mSelectStreams[page] == null) {
            return;
        }
        mStreamInfo = mSelectStreams[page];
        mActivity.reload(mStreamInfo);
        calGroupList();
    }

    public void pageScrollStateIdel() {
        mActivity.updateFragmentList(mSelectStreams);
    }

    private void calGroupList() {
        if (mStreamInfo == null) {
            return;
        }
        String curId = mStreamInfo.room != null ? mStreamInfo.room.id : "";
        int i = 0;
        for (; i < streams.size(); i++) {
            if (streams.get(i) != null && curId.equals(streams.get(i).room != null ? streams.get(i).room.id : "")) {
                break;
            }
        }
        if (i == streams.size()) {
            streams.add(0, mStreamInfo);
            i = 0;
        }
        position = i;
        mSelectStreams[0] = streams.get(position <= 0 ? streams.size() - 1 : position - 1);
        mSelectStreams[1] = streams.get(position);
        mSelectStreams[2] = streams.get(position >= streams.size() - 1 ? 0 : position + 1);
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }

    @Override
    protected void onClick(View v, String type) {
    }
}
