/*
 * Parses a gift message, enriches it from the gift config and the room state, and routes it either
 * to a noble-purchase announcement or to the normal gift display. parse builds a GiftChatRecord
 * from the sender, an optional target, the counts and combo flags, then looks up the gift config
 * by item type and stops if none exists. Noble purchases are broadcast as a gift event plus a
 * headline chat update. Other gifts go through sendMessage, which raises the "get_one_gift_msg"
 * event and calls GiftChatCallBack unless the item type is in the except list.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.GiftBox;
import com.selviren.liveroom.chat.record.bean.GiftChatRecord;
import com.selviren.liveroom.chat.record.bean.GiftUserChatRecord;
import com.selviren.liveroom.chat.server.BaseChatCallback;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.LuckyGift;
import com.selviren.liveroom.record.RoomStealthy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物消息解析
 */

public class GiftChatParser extends BaseChatParse<GiftChatParser.GiftChatCallBack> {

    public interface GiftChatCallBack extends BaseChatCallback {
        //收到礼物消息
        void onGiftMsg(GiftChatRecord chatRecord);
    }

    @Override
    public boolean parse(String data) {
        try {
            JSONObject oriData = new JSONObject(data);
            JSONObject messageRecord = oriData.optJSONObject("msg");
            if (messageRecord != null) {
                GiftChatRecord record = new GiftChatRecord();
                // getJSONObject throws when "user" is missing, which lands in the JSONException
                // handler and drops the message.
                record.from = parseUserRecord(GiftUserChatRecord.class, messageRecord.getJSONObject("user"));
                if (record.from != null) {
                    JSONObject user = messageRecord.optJSONObject("medal");
                    if (user != null) {
                        record.from.setUserMedal(super.parseUserMedal(messageRecord.getJSONObject("medal")));
                    }
                    record.from.setVipType(messageRecord.optString("vipType"));
                    record.from.setGuardType(messageRecord.optString("guardType"));
                    record.from.setIsYearGuard(messageRecord.optString("isYearGuard"));
                    record.from.isSport = messageRecord.optString("isSport");
                    record.from.isSportV2 = messageRecord.optString("isSportV2");
                    if(messageRecord.has("taskMedal")){
                        JSONArray taskMedalInfoArry=messageRecord.getJSONArray("taskMedal");
                        record.from.setUserTaskMedal(super.parseUserTaskMedal(taskMedalInfoArry));
                    }
                    if(messageRecord.has("nobleLevel")){
                        record.from.setUserNobleLevel(messageRecord.optInt("nobleLevel"));
                    }
                }
                // Everything below dereferences record.from, so a missing sender ends parsing
                // here.
                if (record.from == null) {
                    return true;
                }
                JSONObject temp = messageRecord.optJSONObject("targetUser");
                if (temp != null) {
                    record.target = parseUserRecord(GiftUserChatRecord.class, temp);
                    // A target whose id equals the room owner's id is cleared, so only gifts aimed
                    // at another user keep a target; the comparison is on strings, with the room's
                    // id turned into text by concatenation.
                    if (record.target != null && record.target.getUserId().equals("" + RoomModel.getInstance().getRoomInfoRecord().getUserId())) {
                        //主播号
                        record.target = null;
                    }
                }
                super.setStealthyRealName(record.target, record.from.getStealthy(), record.from.getRealName());
                record.time = messageRecord.optString("time");
                record.itemType = messageRecord.optString("itemType");
                record.giftNum = messageRecord.optString("number");
                record.combo = messageRecord.optString("combo", "0");//0为普通，1为comobo礼物
                record.combocombo = messageRecord.optString("combocombo", "0");
                record.comboId = messageRecord.optInt("comboId", -1);
                record.isBuyNoble = messageRecord.optBoolean("isBuyNoble", false);
                record.nobleLevel = messageRecord.optInt("nobleLevel", 0);

                //当前房间是否开启分成模式
                record.setSale(messageRecord.optString("sale", "10"));
                //is a host room lover
                if(messageRecord.has("namedUser")){
                    record.namedUser=messageRecord.optString("namedUser");
                }
                
                GiftConfigRecord giftConfigRecord = ConfigModel.getInstance().getHashGiftConfig(record.itemType);

                // Gifts whose item type has no config entry are dropped silently, before the box,
                // lucky-gift and display steps.
                if (giftConfigRecord == null) return true;

                record.giftName = giftConfigRecord.getTitle();
                record.giftUrl = ConfigModel.getGiftImgUrl(giftConfigRecord);


                //宝箱
                JSONArray array = messageRecord.optJSONArray("itemBox");
                GiftBox giftBox;
                List<GiftBox> giftBoxs = new ArrayList<>();
                // The null check sits in the loop condition, so a missing "itemBox" yields an
                // empty list rather than an exception; boxes reporting isEmpty are left out.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    giftBox = new GiftBox(jsonObject);
                    if (!giftBox.isEmpty()) {
                        giftBoxs.add(giftBox);
                    }
                }

                //满足幸运礼物的用户
                Type type = new TypeToken<List<LuckyGift>>() {
                }.getType();
                // optString yields the array's JSON text when "luckyGifts" holds an array and an
                // empty string when the key is absent, so Gson runs only on present data.
                String luckyGiftsJson = messageRecord.optString("luckyGifts");
                if (!TextUtils.isEmpty(luckyGiftsJson)) {
                    List<LuckyGift> luckyGiftList = new Gson().fromJson(luckyGiftsJson, type);
                    if (luckyGiftList != null) {
                        //降序排序
                        Collections.sort(luckyGiftList, new Comparator<LuckyGift>() {
                            @Override
                            public int compare(LuckyGift lhs, LuckyGift rhs) {
                                // Subtracting left from right orders by times descending: for
                                // times 2 and 5, compare gives 5 - 2 = 3, so the entry with 5
                                // sorts first.
                                return rhs.getTimes() - lhs.getTimes();
                            }
                        });
                    }
                    record.setLuckyGifts(luckyGiftList);
                }
                record.setGiftBox(giftBoxs);
                // All three conditions must hold: the item type contains "noble", the buy flag is
                // set and the level is above 0; a noble item with level 0 falls through to the
                // normal gift path.
                if (record.itemType.contains("noble") && record.isBuyNoble && record.nobleLevel > 0) {
                    //开通贵族通知
                    DoubleGift doubleGift = new DoubleGift();
                    doubleGift.setItemType(record.itemType);
                    doubleGift.setRealItemType(record.itemType);
                    doubleGift.nobleLevel = record.nobleLevel;
                    // The announcement is always a single, non-combo item, named after the noble
                    // level through the proxy.
                    doubleGift.setNumber(1);
                    doubleGift.setCombo(0);
                    doubleGift.setGiftName(YoyoExt.getInstance().getProxy().getNobleLevel(record.nobleLevel));
                    doubleGift.setUsername(record.from.getRealName());
                    doubleGift.setUid(record.from.getUserId());
                    doubleGift.setAvatar(record.from.getAvatar());
                    doubleGift.setNewGrade(String.valueOf(record.from.getGrade()));
                    if (record.from.isStealthy()) {
                        doubleGift.setStealthy(new RoomStealthy(
                                record.from.getStealthy().avatar,
                                record.from.getStealthy().nickname,
                                record.from.getStealthy().isHide));
                    }
                    Event.dispatchCustomEvent("get_one_gift_msg", doubleGift);

                    //贵族购买飘屏
                    record.chatType = "type_noble_headline";
                    Event.dispatchCustomEvent("action_chat_message_update", record);
                } else {
                    record.chatType = "type_chat_gift";
                    // "sing" gifts and gifts sent by the logged-in user are never shown here.
                    if (!"sing".equals(record.itemType)
                            && record.from != null && !YoyoExt.getInstance().getUserModel().getUid().equals(record.from.getUserId())//不是自己
                            ) {//不显示本地礼物
                        //房间设置里控制小礼物
                        if (!RoomModel.getInstance().isShowSmallGiftEffect()) {
                            // Total value is costValue × 100.0 × giftNum: a cost value of 0.5 with
                            // number "3" gives 150.0, which is compared with getSmallGiftPrice().
                            // A non-numeric number string throws NumberFormatException, which is
                            // caught and drops the message.
                            if (giftConfigRecord.getCostType() == 1 && giftConfigRecord.getCostValue() * 100.0 * Integer.parseInt(record.giftNum) >= YoyoExt.getInstance().getYoyoAgent().getSmallGiftPrice()) {
                                sendMessage(record);
                            }
                        } else {
                            sendMessage(record);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            //ignore
        } catch (NumberFormatException e) {
            //ignore
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Item types that still raise the gift event but never reach GiftChatCallBack; being static,
     * the list is shared by every instance.
     */
    private static List<String> except = new ArrayList<>();

    static {
        except.clear();
        except.add("encryptionroom");
    }

    /**
     * Always dispatches the DoubleGift event first, even without a callback, then forwards the
     * record unless its item type is listed in except.
     */
    public void sendMessage(GiftChatRecord record) {
        Event.dispatchCustomEvent("get_one_gift_msg", new DoubleGift(record));
        if (mParseCallBack != null) {
            if (!except.contains(record.itemType)) {
                mParseCallBack.onGiftMsg(record);
            }
        }
    }

}
