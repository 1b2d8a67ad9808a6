/*
 * Turns a song chat message into a ChatSongRecord and passes it to the registered SongCallback,
 * but only for accepted songs or songs chosen by someone other than the current user. The JSON's
 * "msg" object supplies the sender, optional decorations (vip, medal and guard flags), the item
 * type, the song name and a songInfo string. Parsing errors are printed and swallowed, and parse
 * returns true in every case.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.google.gson.Gson;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;
import com.selviren.liveroom.chat.record.bean.GiftUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SongParser extends BaseChatParse<SongParser.SongCallback> {

    @Override
    public boolean parse(String json) {
        try {
            final JSONObject raw = new JSONObject(json);
            final JSONObject msg = raw.getJSONObject("msg");

            ChatSongRecord record = new ChatSongRecord();
            record.chatType = "yoyo_choose_song";
            // The sender object is required. getJSONObject throws JSONException when "user" is
            // absent, which ends parsing with no callback.
            record.user = super.parseUserRecord(GiftUserChatRecord.class, msg.getJSONObject("user"));



            if (msg.has("vipType")) {
                record.user.setVipType(msg.getString("vipType"));
            }

            if (msg.has("medal")) {
                record.user.setUserMedal(super.parseUserMedal(msg.getJSONObject("medal")));
            }

            if (msg.has("guardType")) {
                record.user.setGuardType(msg.getString("guardType"));
            }
            if (msg.has("isYearGuard")){
                record.user.setIsYearGuard(msg.getString("isYearGuard"));
            }
            if (msg.has("itemType")) {
                record.setItemType(msg.getString("itemType"));
            }
            if (msg.has("songName")) {
                record.setSongName(msg.getString("songName"));
            }
            if (msg.has("songInfo")) {
                // songInfo is fetched as a string and then decoded by Gson into
                // ChatSongRecord.SongInfo.
                record.songInfo = new Gson().fromJson(msg.getString("songInfo"), ChatSongRecord.SongInfo.class);
            }
            record.sendTime = msg.optString("sendTime");
            /*
            * 这里解析的时点歌 和同意音乐
            * */
            String TYPE = record.getItemType();
            String nowUid = YoyoExt.getInstance().getUserModel().getUid();
            RoomModel.getInstance().getSingerUid();
            // Example: itemType "accept_song" always passes, and "choose_song" passes only when
            // the sender's id differs from the logged-in uid, so a user's own choice is not echoed
            // back to them. Any other itemType, or none at all, is dropped.
            boolean isUserItem = "accept_song".equals(TYPE) || ("choose_song".equals(TYPE) && !record.user.getUserId().equals(nowUid)) ;
            if (isUserItem) {
                if(mParseCallBack != null) {
                    mParseCallBack.onGetSongMsg(record);
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }

    public interface SongCallback extends BaseChatCallback {
        void onGetSongMsg(ChatSongRecord msg);
    }
}
