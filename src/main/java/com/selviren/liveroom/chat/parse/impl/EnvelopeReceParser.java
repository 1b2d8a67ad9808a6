/*
 * Turns a red-envelope receive message into a RedEnvelope record and passes it to the registered
 * EnvelopReceCallBack. parse reads the "msg" object, fills the sending user and the receiving
 * user, adds the receiver's VIP type and medal, then copies the optional amount and type. The
 * callback fires only when both users were parsed and a callback is set. Any exception is printed,
 * and parse returns true in every case.
 */
package com.selviren.liveroom.chat.parse.impl;

import com.selviren.liveroom.chat.record.bean.RedEnvelope;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;

import org.json.JSONObject;

/**
 *
 * 发送到单人接收红包消息的解析
 */

public class EnvelopeReceParser extends BaseChatParse<EnvelopeReceParser.EnvelopReceCallBack>{

    @Override
    public boolean parse(String data) {
        try {
            JSONObject oriData = new JSONObject(data);
            JSONObject messageRecord = oriData.getJSONObject("msg");
            RedEnvelope record = new RedEnvelope();
            JSONObject userObj=messageRecord.optJSONObject("user");
            if(userObj!=null){
                record.user= parseUserRecord(SimpleUserChatRecord.class,userObj);
            }
            JSONObject mySelfUserObj=messageRecord.optJSONObject("myuser");
            if(mySelfUserObj!=null){
                record.myUser= parseUserRecord(SimpleUserChatRecord.class,mySelfUserObj);
            }
            if(record.myUser!=null){
                // getString throws when "myvipType" is absent, which jumps to the catch block, so
                // no callback is made for that message.
                record.myUser.setVipType(messageRecord.getString("myvipType"));
                //勋章
                JSONObject myUserMedalInfoRecord=messageRecord.optJSONObject("mymedal");
                if(myUserMedalInfoRecord!=null){
                    record.myUser.setUserMedal(super.parseUserMedal(myUserMedalInfoRecord));
                }
            }
            record.chatType = "type_rece_envelope";
            if(messageRecord.has("money")){
                record.money=messageRecord.getString("money");
            }

            if(messageRecord.has("type")){
                record.type=messageRecord.getInt("type");
            }
            // A message lacking either the "user" or the "myuser" object is parsed but never
            // delivered.
            if(record.user!=null&&record.myUser!=null&&mParseCallBack!=null){
                mParseCallBack.onMessage(record);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
    public interface EnvelopReceCallBack extends BaseChatCallback {
        void onMessage(RedEnvelope chatRecord);
    }
}
