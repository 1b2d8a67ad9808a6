/*
 * Turns a task-completed push into a room banner, an optional chat line and a completion event.
 * "msg" is read into a TaskWsRecord, and the banner is dispatched under the same
 * "action_task_almost_notification" event that progress pushes use. For the current room, a fixed
 * system chat line goes to the attached AchieveChatCallback, which republishes it as
 * "action_chat_message_update". "complete_host_task" is then dispatched with a TaskFinishBean that
 * wraps a ChallengeTaskRecord at progress 100, the reward box id and any host awards. Any
 * exception is swallowed, and parse always returns true.
 */
package com.selviren.liveroom.chat.parse.task;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.TaskMission;
import com.selviren.liveroom.chat.record.bean.TaskWsRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.giftlayer.LwfGroupAnimView;
import com.selviren.liveroom.record.ChallengeTaskRecord;

import java.util.List;

import org.json.JSONObject;

public class AchievedParser extends BaseChatParse<AchievedParser.AchieveChatCallback> {

    @Override
    public boolean parse(String chatString) {
        try {
            JSONObject parent = new JSONObject(chatString);
            JSONObject object = parent.optJSONObject("msg");
            if (object != null) {
                TaskWsRecord record = new Gson().fromJson(object.toString(), TaskWsRecord.class);
                if (record != null && record.mission != null) {
                    SpannableStringBuilder entity = new SpannableStringBuilder();
                    // The current room gets "<room> completed stage N challenge", and other rooms
                    // get "<room>: my challenge stage N is done". The stage number is highlighted
                    // in both.
                    if (String.valueOf(RoomModel.getInstance().getRoomId()).equals(record.getRoomId())) {
                        entity.append(ParseHelper.getTextColorSpan(record.roomName, Color.parseColor("#fef793")))
                                .append("完成了第").append(ParseHelper.getTextColorSpan(record.mission.stage + "", Color.parseColor("#e7cf2d"))).append("关挑战任务！");
                    } else {
                        entity.append(ParseHelper.getTextColorSpan(record.roomName + ": ", Color.parseColor("#fef793")))
                                .append("我的挑战任务第").append(ParseHelper.getTextColorSpan(record.mission.stage + "", Color.parseColor("#e7cf2d"))).append("关已完成！");
                    }
                    record.entity = entity;
                    Event.dispatchCustomEvent("action_task_almost_notification", record);
                    // The system chat line is only produced when a callback is attached and the
                    // push belongs to the room being watched.
                    if (mParseCallBack != null && record.roomId.equals(String.valueOf(RoomModel.getInstance().getRoomId()))) {
                        ChatMessageRecord abstractMessageItem = new ChatMessageRecord();
                        // The fixed text tells viewers who arrived before the host finished that
                        // box grabbing starts in 10s. The "mh-achieved" chatType tags it for the
                        // chat list.
                        abstractMessageItem.entity = "系统提示：在主播完成任务前来到房间的观众，将在10s后开始抢宝箱辣~";
                        abstractMessageItem.chatType = "mh-achieved";
                        mParseCallBack.onMessage(abstractMessageItem);
                    }

                    // The stage is parsed before the room check. A non-numeric stage therefore
                    // throws here for any room, and the catch skips the completion event.
                    int stage = Integer.parseInt(record.mission.stage);
                    String id = "";
                    List<TaskMission.TaskHost> taskHosts = null;
                    // Without rewards, the box id stays "" and the host award list stays null.
                    if (record.mission.rewards != null) {
                        id = record.mission.rewards.boxId;
                        taskHosts = record.mission.rewards.host;
                    }

                    if (!TextUtils.isEmpty(record.roomId) && record.roomId.equals(String.valueOf(RoomModel.getInstance().getRoomId()))) {
                        ChallengeTaskRecord challengeTaskRecord = new ChallengeTaskRecord();
                        challengeTaskRecord.id = record.mission.id;
                        challengeTaskRecord.name = record.mission.name;
                        challengeTaskRecord.day = TextUtils.isEmpty(record.mission.day) ? "" : record.mission.day;
                        challengeTaskRecord.stage = stage;
                        // Progress is fixed at 100 instead of read from the push, because this
                        // message always means the stage is complete.
                        challengeTaskRecord.progress = 100;

                        LwfGroupAnimView.TaskFinishBean data = new LwfGroupAnimView.TaskFinishBean(challengeTaskRecord, id, 10);
                        // Host awards are only attached when the push carried them, so the bean
                        // keeps its own default otherwise.
                        if (taskHosts != null) {
                            data.setHostAwards(taskHosts);
                        }
                        Event.dispatchCustomEvent("complete_host_task", data);
                    }
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Bridges parser output to the event bus by republishing each non-null chat record as
     * "action_chat_message_update".
     */
    public static final class AchieveChatCallback implements BaseChatCallback {

        public void onMessage(ChatMessageRecord msg) {
            if (msg != null) {
                Event.dispatchCustomEvent("action_chat_message_update", msg);
            }
        }
    }

}
