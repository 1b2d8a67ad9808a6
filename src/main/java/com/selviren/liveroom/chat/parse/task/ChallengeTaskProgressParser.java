package com.selviren.liveroom.chat.parse.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.record.bean.TaskWsRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.ChallengeTaskRecord;

import org.json.JSONObject;

/**
 * "mh-step": progress of the host's challenge task in the current room, shown by the task view
 * ("get_host_task_status"). Messages of other rooms are ignored.
 */
public class ChallengeTaskProgressParser extends BaseChatParse {
    @Override
    public boolean parse(String message) {
        try {
            JSONObject msg = new JSONObject(message).optJSONObject("msg");
            if (msg == null) {
                return true;
            }
            TaskWsRecord record = new Gson().fromJson(msg.toString(), TaskWsRecord.class);
            if (record == null || record.mission == null
                    || !String.valueOf(RoomModel.getInstance().getRoomId()).equals(record.roomId)) {
                return true;
            }
            ChallengeTaskRecord task = new ChallengeTaskRecord();
            task.id = record.mission.id;
            task.name = record.mission.name;
            task.day = TextUtils.isEmpty(record.mission.day) ? "" : record.mission.day;
            task.stage = Integer.parseInt(record.mission.stage);
            task.progress = TextUtils.isEmpty(record.mission.progress) ? 0 : (int) Float.parseFloat(record.mission.progress);
            Event.dispatchCustomEvent("get_host_task_status", task);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
