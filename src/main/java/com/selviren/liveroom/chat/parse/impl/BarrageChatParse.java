/*
 * Parses barrage messages into ChatScreenRecord objects and fans each one out to several
 * consumers. parse fills the record from "msg" and its "user" object, then handData delivers it to
 * the registered callback, adds it to RoomModel's received-gift list with an update event, and
 * usually posts it as a DoubleGift on the "get_one_gift_msg" event. handData is public, so a
 * record built elsewhere can be pushed through the same path.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.TextUtils;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.ChatScreenRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.record.RoomGiftRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class BarrageChatParse extends BaseChatParse<BarrageChatParse.BarrageCallBack>{

    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // The top-level "type" is required; a missing one throws and the message is dropped
            // without output.
            String type = json.getString("type");
            JSONObject mJson = json.optJSONObject("msg");
            if (mJson != null) {
                ChatScreenRecord chatBarrageRecord = new ChatScreenRecord();
                // "user", "itemType", "number" and "content" are required because getJSONObject
                // and getString throw; the other fields fall back to "" through optString.
                JSONObject userJson = mJson.getJSONObject("user");
                chatBarrageRecord.user = parseUserRecord(SimpleUserChatRecord.class, userJson);
                if(chatBarrageRecord.user!=null){
                    JSONObject medalObj = mJson.optJSONObject("medal");
                    // A medal at message level replaces any medal parseUserRecord already read
                    // from the user object.
                    if(medalObj!=null) chatBarrageRecord.user.setUserMedal(super.parseUserMedal(medalObj));
                    if (mJson.has("taskMedal")) {
                        chatBarrageRecord.user.setUserTaskMedal(super.parseUserTaskMedal(mJson.optJSONArray("taskMedal")));
                    }
                    if (mJson.has("nobleLevel")) {
                        chatBarrageRecord.user.setUserNobleLevel(mJson.optInt("nobleLevel"));
                    }
                    // These three always overwrite what the user object supplied, becoming "" when
                    // the message lacks them, whereas nobleLevel above is only set when present.
                    chatBarrageRecord.user.setVipType(mJson.optString("vipType"));
                    chatBarrageRecord.user.setGuardType(mJson.optString("guardType"));
                    chatBarrageRecord.user.setIsYearGuard(mJson.optString("isYearGuard"));
                    // Passing null as self means the nickname is rewritten only when the current
                    // room's owner is the logged-in user.
                    super.setStealthyRealName(null,chatBarrageRecord.user.getStealthy(),chatBarrageRecord.user.getRealName());
                }
                chatBarrageRecord.itemType = mJson.getString("itemType");
                chatBarrageRecord.time=mJson.optString("time");
                chatBarrageRecord.number = mJson.getString("number");
                chatBarrageRecord.content = mJson.getString("content");
                chatBarrageRecord.color = mJson.optString("color");
                chatBarrageRecord.style = mJson.optString("style");
                chatBarrageRecord.hostName = mJson.optString("hostName");
                // Gift-type messages take the id of the room being watched; other types carry
                // their own roomId, which handData later compares with the current room.
                if("gift".equals(type)){
                    chatBarrageRecord.roomId = RoomModel.getInstance().getRoomId() + "";
                }else{
                        chatBarrageRecord.roomId=mJson.optString("roomId");
                }
                chatBarrageRecord.roomDomain=mJson.optString("roomDomain");
                chatBarrageRecord.roomGameId=mJson.optString("roomGameId");
                chatBarrageRecord.externalKey=mJson.optString("externalKey");
                // sale falls back to "10" when the message has none.
                chatBarrageRecord.setSale(mJson.optString("sale","10"));
                handData(chatBarrageRecord);

            }
        } catch (JSONException e) {
        } catch (InstantiationException e) {
            // Reflection failures from parseUserRecord are printed here, while JSON errors above
            // are dropped silently.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void handData(ChatScreenRecord chatBarrageRecord) {
        // A record with no itemType is ignored entirely, so none of the consumers below sees it.
        if (chatBarrageRecord != null && !TextUtils.isEmpty(chatBarrageRecord.itemType)){
            chatBarrageRecord.chatType = "type_chat_barrage";
            if(mParseCallBack!=null){
                mParseCallBack.onBarrage(chatBarrageRecord);
            }
            // The gift is added to RoomModel before the update event fires, so listeners reading
            // the list on that event find it.
            RoomModel.getInstance().addOneGift(new RoomGiftRecord(chatBarrageRecord));
            Event.dispatchCustomEvent("update_receive_gift_list");
            // Only a "shijiefeiping" item whose roomId differs from the current room's is held
            // back; every other item, including that kind from this room, is posted.
            if("shijiefeiping".equals(chatBarrageRecord.itemType) && !(RoomModel.getInstance().getRoomInfoRecord().getRoomId()+"").equals(chatBarrageRecord.roomId)){
                // a world barrage sent from another room is not shown as a gift here
            }else{
                Event.dispatchCustomEvent("get_one_gift_msg", new DoubleGift(chatBarrageRecord));
            }
        }
    }

    public interface BarrageCallBack extends BaseChatCallback {
        void onBarrage(ChatScreenRecord record);
    }
}
