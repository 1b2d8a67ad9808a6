/*
 * Turns a follow notification into a private chat record whose text is the fixed phrase "我关注了你~"
 * and whose sender is the "from" user, then passes it to the FollowChatCallBack if one is set.
 * Every parse error is swallowed, and parse always returns true.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注
 */
public class FollowParse extends BaseChatParse<FollowParse.FollowChatCallBack> {
    /**
     * 解析数据
     *
     * @param data 数据
     * @return
     */
    @Override
    public boolean parse(String data) {
        try {
            JSONObject msgObj = new JSONObject(data).getJSONObject("msg");
            // getJSONObject throws when "from" is missing, so such a message yields no record and
            // no callback.
            SimpleUserChatRecord target = parseUserRecord(SimpleUserChatRecord.class, msgObj.getJSONObject("from"));
            PrivateChatRecord chatRecord = new PrivateChatRecord.Builder()
                    .setMsg("我关注了你~",false)
                    .setFrom(target)
                    .build();
            chatRecord.chatType = "type_chat_private";
            if (mParseCallBack != null) mParseCallBack.onMessage(chatRecord);

        } catch (JSONException e) {
            //ignore
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
        return true;
    }

    public interface FollowChatCallBack extends BaseChatCallback {
        void onMessage(PrivateChatRecord chatRecord);
    }
}
