/*
 * Drives LiveBasicFragment. loadDatas requests room info and maps named events to handlers for
 * screen switching, room-info success, follow status, task routing and end of live. On room-info
 * success it picks the game id, lets the fragment choose its layout, saves view history, and
 * starts a periodic heartbeat, a task-list timer and consume reporting; clearData removes the task
 * timer. followStatus is kept from follow events so the end screen can show it. Server errors on
 * room info pause the video and offer a refresh dialog.
 */
package com.selviren.liveroom.module.live.pull.livebasic;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.ConsumeReportHelper;
import com.selviren.liveroom.module.live.EnterFailView;
import com.selviren.liveroom.module.live.RoomActionPanelHelper;
import com.selviren.liveroom.module.live.base.BaseShowFragPresenter;
import com.selviren.liveroom.module.live.pull.end.ViewEndActivity;
import com.selviren.liveroom.record.AttentionRecord;
import com.selviren.liveroom.record.RoomGroupRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.activity.LiveActivity;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.serverapi.MServiceServer;
import com.selviren.liveroom.serverapi.TaskServer;
import com.selviren.liveroom.utils.TaskRouterUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveBasicPersenter extends BaseShowFragPresenter<LiveBasicFragment> {

    protected final List<RoomGroupRecord.RoomGroupStreams> streams = new ArrayList<>();
    /**
     * Last follow state set by check_attention or a successful do_attention_host; it is passed to
     * the end screen.
     */
    private boolean followStatus;

    @Override
    public void loadDatas() {
        super.loadDatas();

        // The reply to this request is handled through the plu_get_room_info_ok event mapped
        // below, and its failure through handleServerErrorEvent.
        LiveApiServer.getRoomInfo(mFragment.getRoomId());

        mapEvent("room_switch_video_full_screen", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                // Null or non-Boolean data means half screen. The report sends staus 1 for full
                // and 0 for half.
                boolean isFull = false;
                if (data != null && data instanceof Boolean) {
                    isFull = (Boolean) data;
                }
                mFragment.switchVideo(isFull);
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.switch_screen,"{\"label\":\"switch_screen\",\"staus\":"+(isFull?1:0)+"}");
                return true;
            }
        });

        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                // Video start is dispatched before the room view is built from the record.
                Event.dispatchCustomEvent("action_video_start");
                enterRoomSuccess((RoomInfoRecord) data);
                return true;
            }
        });
        mapEvent("check_attention", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    // 0 means not followed. Any other value means followed; values above 1 also
                    // mark check-in and store the value as intimacy. For example, 3 sets check-in
                    // and intimacy 3, while 1 only marks followed.
                    int status = (Integer) data;
                    if (status == 0) {
                        mFragment.updateFollow(false, false);
                        followStatus = false;
                    } else {
                        if (status > 1){
                            RoomModel.getInstance().setCheckIn(true);
                            RoomModel.getInstance().setIntimacy(status);
                        }
                        mFragment.updateFollow(true, false);
                        followStatus = true;
                    }
                }
                return true;
            }
        });
        mapEvent("do_attention_host", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    AttentionRecord record = (AttentionRecord) data;
                    // Codes 10000 and 102006 both count as followed. 102007, 102008 and 102009
                    // each show their own toast, and any other code shows the generic failure
                    // toast. These failure codes leave followStatus unchanged.
                    if (record.getStatus() == 10000) {
                        mFragment.updateFollow(true, false);
                        followStatus = true;
                    } else if (record.getStatus() == 102006) {
                        mFragment.updateFollow(true, false);
                        followStatus = true;
                    } else if (record.getStatus() == 102007) {
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_limited, Toast.LENGTH_SHORT);
                    } else if (record.getStatus() == 102008) {
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_yourself, Toast.LENGTH_SHORT);
                    } else if (record.getStatus() == 102009) {
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_user_empty, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_fail, Toast.LENGTH_SHORT);
                    }
                }
                return true;
            }
        });
        mapEvent("task_router", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    // Handled only inside LiveActivity. Each known target opens its panel in the
                    // current screen mode and closes the task dialog; other targets are ignored.
                    if (getActivity() instanceof LiveActivity) {
                        String target = (String) data;
                        if (TaskRouterUtil.OPEN_OPENSHARE.equals(target)) {
                            new RoomActionPanelHelper(getActivity()).handleAction("share", mFragment.isFullScreen(), false);
                            mFragment.hideTaskDialog();
                        } else if (TaskRouterUtil.OPEN_SENDGIFT.equals(target)) {
                            new RoomActionPanelHelper(getActivity()).handleAction("gift", mFragment.isFullScreen(), false);
                            mFragment.hideTaskDialog();
                        } else if (TaskRouterUtil.OPEN_DANMU.equals(target)) {
                            new RoomActionPanelHelper(getActivity()).handleAction("chat", mFragment.isFullScreen(), false);
                            mFragment.hideTaskDialog();
                        }
                    }
                }
                return true;
            }
        });

        mapEvent("room_end_live", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {


                Intent intent = new Intent(mFragment.getActivity(), ViewEndActivity.class);

                // Host details are added only when room info exists; the end screen opens either
                // way, and this activity then finishes.
                if(RoomModel.getInstance().getRoomInfoRecord() != null){
                    intent.putExtra("followStatus", followStatus);
                    intent.putExtra("singerName", RoomModel.getInstance().getRoomInfoRecord().getUserName());
                    intent.putExtra("singerIcon", RoomModel.getInstance().getRoomInfoRecord().getLogo());
                    intent.putExtra("roomId",RoomModel.getInstance().getRoomInfoRecord().getRoomId());
                    intent.putExtra("singerId",RoomModel.getInstance().getRoomInfoRecord().getUserId());
                    intent.putExtra("coverImg",RoomModel.getInstance().getRoomInfoRecord().getCover());
                }

                mFragment.getActivity().startActivity(intent);
                mFragment.getActivity().finish();
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        super.handleServerErrorEvent(event);
        // A failed room-info request pauses the video, forces portrait and shows a dialog whose
        // refresh requests the same room again.
        if ("plu_get_room_info_ok".equals(event.getName())) {
            Event.dispatchCustomEvent("action_video_pouse");
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            EnterFailView.show(mFragment.getFragmentManager(), new EnterFailView.OnRefresh() {
                @Override
                public void fresh() {
                    LiveApiServer.getRoomInfo(mFragment.getRoomId());
                }
            });
        } else if ("do_attention_host".equals(event.getName())) {
            ToastUtil.tip(getActivity(), R.string.server_other_error);
        }
    }

    @Override
    protected void onClick(View view, String event) {
        if ("retry".equals(event)) {
            mFragment.setLoadingStatus(LiveBasicFragment.LOADING);
            // The retry shows the spinner, then waits 1000 ms before requesting room info again.
            mFragment.getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveApiServer.getRoomInfo(mFragment.getRoomId());
                }
            }, 1000);
        } else if ("videoRetry".equals(event)) {
            mFragment.retryStartVideo();
        } else if ("close".equals(event)) {
            getActivity().finish();
        }
    }

    @Override
    protected void enterRoomSuccess(RoomInfoRecord roomInfo) {
        if (roomInfo != null) {
            // The broadcast's game id, a string, is preferred and parsed; otherwise playGameId is
            // used. Either way it reaches updateRoomView as a string, e.g. 12 becomes "12".
            int playgameId = 0;
            if (roomInfo.getBroadcast() != null) {
                playgameId = Integer.parseInt(roomInfo.getBroadcast().getGameId());
            } else {
                playgameId = roomInfo.getPlayGameId();
            }
            mFragment.updateRoomView(playgameId + "");
            YoyoExt.getInstance().getProxy().onSaveViewHistory(roomInfo);
        }
        // The base handling runs even for null room info, and so do the timers and consume
        // reporting below.
        super.enterRoomSuccess(roomInfo);
        // The heartbeat starts at once and repeats every 30 * 1000 = 30000 ms; reportUserHeart
        // sends only while the fragment is visible and resumed.
        TimerManage.getInstance().addTask("room_report_heart_beat", new BaseTimerTask() {
            @Override
            protected void run() {
                reportUserHeart();
                completeOnce();
            }
        }, 0, 30 * 1000);
        // The task list is first requested after 100 ms, then every 60 * 10 * 1000 = 600000 ms,
        // which is 10 minutes.
        TimerManage.getInstance().addTask("task_request", new BaseTimerTask() {
            @Override
            protected void run() {
                //任务列表
                TaskServer.getUserTask(RoomModel.getInstance().getRoomId());
            }
        }, 100, 60 * 10 * 1000);
        // Check-in info is fetched only when room info exists and the user model reports a
        // logged-in user.
        if (roomInfo != null && YoyoExt.getInstance().getUserModel() != null && YoyoExt.getInstance().getUserModel().isLogin())
            MServiceServer.getCheckInInfo(roomInfo.getUserId());
        ConsumeReportHelper.startConsumeReport();
    }

    void reportUserHeart() {
        // Skips the report when the fragment is hidden or not resumed, so no heartbeat is sent
        // then.
        if (mFragment.isVisible() && mFragment.isResumed()) {
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.heart_beat, "");
        }
    }

    @Override
    public void clearData() {
        // Besides the base clearing, only the task_request timer is removed here; reloadRoom and
        // kickStop call this.
        super.clearData();
        TimerManage.getInstance().removeTask("task_request");
    }
}
