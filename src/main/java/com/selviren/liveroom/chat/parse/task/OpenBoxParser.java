/*
 * Turns a box-opening push into a chat record. It reads the "rewards" string array and the "user"
 * object of "msg" into a TaskBoxRecord. Only when a user could be built is the record tagged
 * "mh-openbox" and handed to the callback, whose BoxParserChatCallback republishes it as
 * "action_chat_message_update". parse always returns true, and JSON or reflection errors are
 * swallowed.
 */
package com.selviren.liveroom.chat.parse.task;

import android.text.TextUtils;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.parse.impl.BaseChatParse;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.record.bean.TaskBoxRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenBoxParser extends BaseChatParse<OpenBoxParser.BoxParserChatCallback> {

    @Override
    public boolean parse(String chatString) {
        try {
            JSONObject parent = new JSONObject(chatString);
            JSONObject object = parent.optJSONObject("msg");
            if (object != null) {
                JSONArray jsonArray = object.optJSONArray("rewards");
                // A missing or empty rewards array produces nothing at all.
                if (jsonArray != null && jsonArray.length() > 0) {
                    TaskBoxRecord entity = new TaskBoxRecord();
                    List<String> reward = new ArrayList<>();
                    // Empty entries are dropped, so ["a", "", "b"] yields the list ["a", "b"].
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String s = jsonArray.getString(i);
                        if (!TextUtils.isEmpty(s)) {
                            reward.add(s);
                        }
                    }
                    entity.rewards = reward;
                    JSONObject user = object.optJSONObject("user");
                    // The user is only parsed when at least one non-empty reward survives. An
                    // array of only empty strings leaves user null, and nothing is sent.
                    if (reward.size() > 0 && user != null) {
                        entity.user = getBoxUser(user);
                    }
                    if (entity.user != null && mParseCallBack != null) {
                        entity.chatType = "mh-openbox";
                        mParseCallBack.onMessage(entity);
                    }
                }
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
        }
        return true;
    }

    /**
     * Builds the user through parseUserRecord, inherited from BaseChatParse, then overwrites the
     * guard fields from this object. It returns null only when the object is null.
     */
    public SimpleUserChatRecord getBoxUser(JSONObject object) throws JSONException, InstantiationException, IllegalAccessException {
        SimpleUserChatRecord userRecord = null;
        if (object != null) {
            userRecord = parseUserRecord(SimpleUserChatRecord.class, object);
            // The has checks leave the values set by parseUserRecord untouched when these keys are
            // missing.
            if (object.has("guardType")) {
                userRecord.setGuardType(object.getString("guardType"));
            }
            if (object.has("isYearGuard")) {
                userRecord.setIsYearGuard(object.getString("isYearGuard"));
            }
        }
        return userRecord;
    }

    public static final class BoxParserChatCallback implements BaseChatCallback {

        public void onMessage(TaskBoxRecord msg) {
            if (msg != null) {
                Event.dispatchCustomEvent("action_chat_message_update", msg);
            }
        }
    }

}
