/*
 * Holds a fixed set of periodic room tasks, keyed by name. They report heartbeats and poll servers
 * for tasks, the host card, the daily rank, the online count, the user list, gift configs and
 * super managers. loadData fills the map. addTask later hands a named task, with its delay and
 * period, to the shared TimerManage under that same name. release removes each mapped name from
 * TimerManage. The bind, pause and resume hooks do nothing.
 */
package com.selviren.liveroom.room.resource;

import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.RetryTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.serverapi.ConfigServer;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.serverapi.TaskServer;
import com.selviren.liveroom.serverapi.UserApiServer;

import java.util.HashMap;
import java.util.Map;

public class TimerData extends RoomDataImpl {
    /**
     * Stays empty until loadData runs, so before that addTask ignores every name.
     */
    final Map<String, BaseTimerTask> timerTaskMap = new HashMap<>();

    public TimerData(Room viewModel) {
        super(viewModel);
    }

    /**
     * Reports a heartbeat on each run and then calls completeOnce, as rankTimer does when the room
     * is not live.
     */
    private BaseTimerTask userHeartTimer = new BaseTimerTask() {

        @Override
        protected void run() {
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.heart_beat, "");
            completeOnce();
        }
    };

    private BaseTimerTask taskTimer = new BaseTimerTask() {
        @Override
        protected void run() {
            TaskServer.getUserTask(RoomModel.getInstance()
                    .getRoomId());
        }
    };

    private BaseTimerTask hostInfoTimer = new BaseTimerTask() {
        @Override
        protected void run() {
            // Skipped while no room info record exists, since the host user id is read from that
            // record.
            if (RoomModel.getInstance()
                    .getRoomInfoRecord()
                    != null) {
                UserApiServer.getCardUserInfo(
                        RoomModel.getInstance().getRoomId(), RoomModel.getInstance()
                                .getRoomInfoRecord().getUserId(), false);
            }
        }
    };

    private BaseTimerTask rankTimer = new BaseTimerTask() {
        @Override
        protected void run() {
            // Requests the daily contribution rank only while the room is live; otherwise it calls
            // completeOnce without sending a request.
            if (RoomModel.getInstance()
                    .isLive()) {
                LiveApiServer.getRankList(RoomModel.getInstance()
                        .getRoomId() + "", ContriListRecord.Rank.DAY);
            } else {
                completeOnce();
            }
        }
    };

    private BaseTimerTask onLineTimer = new BaseTimerTask() {
        @Override
        protected void run() {
            // The room id must be positive; with 0 or less, no request is sent.
            if (RoomModel.getInstance().getRoomId() > 0) {
                LiveApiServer.getOnlineNum(RoomModel.getInstance()
                        .getRoomId());
            }
        }
    };

    private BaseTimerTask userListTimer = new BaseTimerTask() {
        @Override
        protected void run() {
            LiveApiServer.getRoomUserList(RoomModel.getInstance()
                    .getRoomId(), 0, 100);
        }
    };
    /**
     * The gift, super-manager and PK gift tasks are RetryTimerTasks: TYPE_SPECIAL for both gift
     * configs and TYPE_NORMAL for the manager list.
     */
    private BaseTimerTask roomGiftTimer = new RetryTimerTask(RetryTimerTask.TYPE_SPECIAL) {
        @Override
        protected void run() {
            ConfigServer.getRoomGiftConfig(RoomModel.getInstance().getRoomId());
        }
    };
    private BaseTimerTask superManagerTimer = new RetryTimerTask(RetryTimerTask.TYPE_NORMAL) {
        @Override
        protected void run() {
            LiveApiServer.getSupperManager();
        }
    };
    private BaseTimerTask roomPkGiftTimer = new RetryTimerTask(RetryTimerTask.TYPE_SPECIAL) {
        @Override
        protected void run() {
            ConfigServer.getPKRoomGiftConfig();
        }
    };

    @Override
    public void loadData() {
        // These keys are the names that both addTask callers and TimerManage use; calling loadData
        // again only reinserts the same objects.
        timerTaskMap.put("room_report_heart_beat", userHeartTimer);
        timerTaskMap.put("task_request", taskTimer);
        timerTaskMap.put("get_host_info", hostInfoTimer);
        timerTaskMap.put("get_day_rank", rankTimer);
        timerTaskMap.put("online_num", onLineTimer);
        timerTaskMap.put("get_room_user_list", userListTimer);
        timerTaskMap.put("get_room_gift_config", roomGiftTimer);
        timerTaskMap.put("get_super_manager_list", superManagerTimer);
        timerTaskMap.put("get_room_pk_gift_config", roomPkGiftTimer);
    }

    @Override
    public void onBind() {
    }

    @Override
    public void unBind() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void release() {
        // Only names present in the map are removed from TimerManage, and the map itself is kept.
        for (String key : timerTaskMap.keySet()) {
            TimerManage.getInstance().removeTask(key);
        }
    }

    public void addTask(String timer, long delay, long period) {
        // Unknown names are ignored without error. Example: addTask("online_num", 0, 5000)
        // schedules onLineTimer with those two values, in whatever unit TimerManage uses.
        if (timerTaskMap.containsKey(timer)) {
            TimerManage.getInstance().addTask(timer, timerTaskMap.get(timer), delay, period);
        }
    }
}
