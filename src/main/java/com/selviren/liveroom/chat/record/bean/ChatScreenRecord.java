/*
 * Holds a barrage chat message. The constructor tags each instance with chatType
 * "type_chat_barrage". createUseSelfRecord builds one for the logged-in user from a prop-use JSON
 * object: room fields come from the RoomModel singleton, user fields from YoyoExt's UserModel, and
 * optional JSON keys override or add to them. buildScreenContent then turns the record into a
 * display line. parseUserTaskMedal is a separate static parser for task medal arrays that nothing
 * else here calls.
 */
package com.selviren.liveroom.chat.record.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.TaskMedalRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatScreenRecord extends ChatMessageRecord {

    public String number;                     //礼物数量
    public String time;                        //赠送时间
    public String roomId;                      //主播房间id
    public String hostName;
    public String roomDomain;                        //主播房间名字
    public String color;
    public String content;
    public String roomGameId;
    public String externalKey;
    public String itemType;// 道具类型
    /**
     * Kept private so callers read it through getSale, which validates the raw text.
     */
    private String sale;// 道具折扣
    public String style;
    public SimpleUserChatRecord user; // 使用道具的用户

    public ChatScreenRecord() {
        super();
        this.chatType = "type_chat_barrage";
    }

    /**
     * Parses sale only when it is plain digits or digits.digits. For example, "8.5" gives 8.5 and
     * "8" gives 8.0, while null, "", ".5", "-1" or "8." all fall back to 10.
     */
    public double getSale() {
        if (sale != null && sale.matches("\\d+|\\d+[.]\\d+")) {
            return Double.valueOf(sale);
        }
        return 10;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * Renders "name : content", with emoji codes in content converted by EmojiTool. The user must
     * be set before this is called.
     */
    public CharSequence buildScreenContent(Context context) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(user.getUsername())
                .append(" ").append(":").append(" ")
                .append(EmojiTool.getInstance().getEmojiString(context, content));
        // The room suffix applies only to this item type, and only when roomId differs from the
        // current room. Example: roomId "123" while the current room is 456 appends "(来自于" +
        // hostName + "的房间)". A null roomId or "456" appends nothing.
        if ("shijiefeiping".equals(itemType)) {
            if (roomId != null && !roomId.equals("" + RoomModel.getInstance().getRoomInfoRecord().getRoomId()))
                spanStr.append("(来自于" + hostName + "的房间" + ")");
        }
        return spanStr;
    }

    /**
     * useVip 使用道具的json
     */
    public static final ChatScreenRecord createUseSelfRecord(JSONObject obj) throws JSONException {
        // Returns null for a null object, and also when the "itemName" key is absent, so callers
        // must handle both null cases.
        if (obj != null) {
            ChatScreenRecord record = new ChatScreenRecord();
            if (obj.has("itemName")) {
                record.itemType = obj.getString("itemName");
            }
            if (record.itemType == null) {
                return null;
            }
            //房间信息
            record.hostName = RoomModel.getInstance().getRoomInfoRecord().getName();
            record.roomId = RoomModel.getInstance().getRoomInfoRecord().getRoomId() + "";
            record.roomDomain = RoomModel.getInstance().getRoomInfoRecord().getName();
            record.roomGameId = RoomModel.getInstance().getRoomInfoRecord().getPlayGameId() + "";

            //用户信息
            UserModel userRecord = YoyoExt.getInstance().getUserModel();
            SimpleUserChatRecord chatRecord = new SimpleUserChatRecord();
            chatRecord.setAvatar(userRecord.getAvatar());
            chatRecord.setUsername(userRecord.getName());
            chatRecord.setUid(userRecord.getUid());
            // Initial grade comes from the user level. It is replaced if the JSON carries
            // "newGrade".
            chatRecord.setGrade(userRecord.getUserLvl() + "");
            chatRecord.setUserMedal(RoomModel.getInstance().getMedal());

            // If "number" is present but not all digits (e.g. "2.5" or ""), it becomes "1". If the
            // key is absent, number stays null.
            if (obj.has("number")) {
                record.number = obj.getString("number");
                if (record.number == null || !record.number.matches("\\d+")) {
                    record.number = "1";
                }
            }
            if (obj.has("sendTime")) {
                record.time = obj.getString("sendTime");
            }
            if (obj.has("vipType")) {
                chatRecord.setVipType(obj.getString("vipType"));
            }
            if (obj.has("guardType")) {
                chatRecord.setGuardType(obj.getString("guardType"));
            }
            if (obj.has("isYearGuard")) {
                chatRecord.setIsYearGuard(obj.getString("isYearGuard"));
            }
            if (obj.has("newGrade")) {
                chatRecord.setGrade(obj.getString("newGrade"));
            }
            if (obj.has("content")) {
                record.content = obj.getString("content");
            }

            //隐身在发消息时，也隐身
            if (userRecord.isHide()) {
                chatRecord.setStealthy(new ChatMessageRecord.UserChatStealthy(userRecord.getAvatar(),
                        userRecord.getNickName(), userRecord.isHide()));
            }
            if (obj.has("prettyNumber")) {
                chatRecord.setPrettyNumber(parsePrettyNum(obj.getJSONObject("prettyNumber")));
            }
            // 用户贵族等级
            if (obj.has("nobleLevel")) {
                // optInt yields 0 when the value is missing or not numeric.
                int nobleLevel = obj.optInt("nobleLevel");
                chatRecord.setUserNobleLevel(nobleLevel);
            }
            record.user = chatRecord;
            return record;
        }
        return null;
    }

    /**
     * Returns null for a null object. Otherwise it returns a PrettyNumRecord with only the keys
     * that are present filled in.
     */
    private static PrettyNumRecord parsePrettyNum(JSONObject o) throws JSONException {
        PrettyNumRecord p = null;
        if (o != null) {
            p = new PrettyNumRecord();
            if (o.has("number")) {
                p.setNumber(o.getString("number"));
            }
            if (o.has("type")) {
                p.setType(o.getInt("type"));
            }
        }
        return p;
    }

    /**
     * Returns null rather than an empty list when the array is null or has no elements. Each
     * element produces one TaskMedalRecord, filled only from the keys it has.
     */
    public static List<TaskMedalRecord> parseUserTaskMedal(JSONArray array) throws JSONException {
        List<TaskMedalRecord> list = null;
        if (array != null && array.length() > 0) {
            list = new ArrayList<TaskMedalRecord>();
            list.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                TaskMedalRecord record = new TaskMedalRecord();
                if (obj.has("expriationDate")) {
                    record.setExpirationDate(obj.getInt("expriationDate"));
                }
                if (obj.has("isShow")) {
                    record.setIsShow(obj.getInt("isShow"));
                }
                if (obj.has("showStatus")) {
                    record.setShowStatus(obj.getInt("showStatus"));
                }
                if (obj.has("medalId")) {
                    record.setMedalId(obj.getInt("medalId"));
                }
                list.add(record);
            }
        }
        return list;
    }
}
