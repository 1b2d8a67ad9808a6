/*
 * Turns a task-progress push into a room banner and, for the current room, a task status update.
 * The push's "msg" object is read with Gson into a TaskWsRecord. If it has a mission, parse builds
 * a colored SpannableStringBuilder, stores it on the record and dispatches
 * "action_task_almost_notification". When the record's room is the current RoomModel room, mission
 * fields are also copied into a ChallengeTaskRecord and dispatched as "get_host_task_status".
 * parse returns true only when "msg" is absent; every other path returns false, including
 * malformed JSON and a non-numeric stage or progress.
 */
package com.selviren.liveroom.chat.parse.task;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.record.bean.TaskWsRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.ChallengeTaskRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class ALMostParser extends BaseChatParse {

    @Override
    public boolean parse(String chatString) {
        try {
            JSONObject parent = new JSONObject(chatString);
            JSONObject object = parent.optJSONObject("msg");
            if (object != null) {
                TaskWsRecord record = new Gson().fromJson(object.toString(), TaskWsRecord.class);
                if (record != null && record.mission != null) {
                    SpannableStringBuilder entity = new SpannableStringBuilder();
                    // The wording depends on whether the push is about the room being watched
                    // (third-person "about to finish stage N") or another room (first-person "my
                    // stage N has reached X%, get ready for the box"). Both stage and progress are
                    // highlighted in the same color.
                    if (String.valueOf(RoomModel.getInstance().getRoomId()).equals(record.getRoomId())) {
                        entity.append(ParseHelper.getTextColorSpan(record.roomName + " ", Color.parseColor("#fef793")))
                                .append("即将完成第").append(ParseHelper.getTextColorSpan(record.mission.stage + "", Color.parseColor("#e7cf2d")))
                                .append("关挑战任务 ").append("(").append(ParseHelper.getTextColorSpan("进度" + record.mission.progress + "%", Color.parseColor("#e7cf2d"))).append(")");

                    } else {
                        entity.append(ParseHelper.getTextColorSpan(record.roomName + " ", Color.parseColor("#fef793")))
                                .append(": ").append("我的挑战任务第")
                                .append(ParseHelper.getTextColorSpan(record.mission.stage + "", Color.parseColor("#e7cf2d")))
                                .append("关完成度已达").append(ParseHelper.getTextColorSpan(record.mission.progress + "%", Color.parseColor("#e7cf2d"))).append("!快去准备抢宝箱吧！");
                    }
                    // The notification is dispatched before any number parsing. A bad stage or
                    // progress value further down still leaves this event sent.
                    record.entity = entity;
                    Event.dispatchCustomEvent("action_task_almost_notification", record);

                    // The isEmpty check keeps a missing roomId from reaching equals. The status
                    // update is only sent for the room currently open.
                    if (!TextUtils.isEmpty(record.roomId) && record.roomId.equals(String.valueOf(RoomModel.getInstance().getRoomId()))) {
                        ChallengeTaskRecord challengeTaskRecord = new ChallengeTaskRecord();
                        challengeTaskRecord.id = record.mission.id;
                        challengeTaskRecord.name = record.mission.name;
                        // A missing day becomes "", so listeners never see null there.
                        challengeTaskRecord.day = TextUtils.isEmpty(record.mission.day) ? "" : record.mission.day;
                        // Integer.parseInt throws NumberFormatException for null or non-integer
                        // text. For example, progress "85.5" throws, which skips the status event
                        // and makes parse return false.
                        challengeTaskRecord.stage = Integer.parseInt(record.mission.stage);
                        challengeTaskRecord.progress = Integer.parseInt(record.mission.progress);
                        Event.dispatchCustomEvent("get_host_task_status", challengeTaskRecord);
                    }
                }
            } else {
                return true;
            }
        } catch (JSONException | NumberFormatException e) {
        }
        return false;
    }

}
