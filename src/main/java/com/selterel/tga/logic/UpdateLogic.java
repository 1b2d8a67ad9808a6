/*
 * Converts server JSON strings into subscription ids, recommended room lists, recharge and
 * consumption records, and recommended live entries. Each parser builds its own JSONObject and
 * catches any exception by logging it. Callers therefore get a result, possibly partial, rather
 * than an error. For missing data, parseRechargeDetails and parseConsumptionDeatils return an
 * empty list, while parseUserSubRoomIds, parseSubRecommendList and parseRecommendLive return null.
 */
package com.selterel.tga.logic;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.ConsumerDetails;
import com.selterel.basedomain.entity.DynamicVideoInfo;
import com.selterel.basedomain.entity.RechargeDetails;
import com.selterel.basedomain.entity.Subsctiption;
import com.selterel.tga.net.ApiKeys;
import com.selterel.utils.common.LogUtils;
import com.selterel.utils.common.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateLogic {
    private static String TAG = "UpdateLogic";
    public static String EXTRA_SUBSCRIBED = "subscribed";

    /**
     * Returns the value under "subscribed" as a string, or null when the key is absent or the data
     * is not a JSON object.
     */
    public static String parseUserSubRoomIds(String data){
        String ids = null;
        try {
            JSONObject object = new JSONObject(data);
            if(object != null){
                if(object.has(EXTRA_SUBSCRIBED))
                ids = object.getString(EXTRA_SUBSCRIBED);
            }
        } catch (Exception e) {
            LogUtils.print(e);
        }
        return ids;
    }

    /**
     * The payload may be wrapped in "data" or sent bare. Null comes back when totalItems is
     * missing or not above zero, or when items is missing or empty; for example
     * {"data":{"totalItems":0}} gives null.
     */
    public static List<Subsctiption> parseSubRecommendList(String data){
        List<Subsctiption> subsctiptions = null;
        try {
            JSONObject root = new JSONObject(data);
            if(root == null) {
                return subsctiptions;
            }
            JSONObject object = null;
            if(root.has("data")) {
                object = root.getJSONObject("data");
            } else{
                object = root;
            }
            if(object.has("totalItems")){
                int totalNumber = object.getInt("totalItems");
                if(totalNumber<=0)
                    return subsctiptions;
            }else {
                return subsctiptions;
            }
            if(object.has("items")){
                JSONArray subItems = object.getJSONArray("items");
                if(subItems != null && subItems.length() > 0){
                    // The list exists before the loop, so a missing field or bad number in a later
                    // item ends parsing but keeps the rooms already added.
                    subsctiptions = new ArrayList<Subsctiption>();
                    for(int i=0; i<subItems.length(); i++){
                        JSONObject sub = subItems.getJSONObject(i);
                        Subsctiption subsctiption = new Subsctiption();
                        // id, name, description, domain, avatar, gameid, is_broadcast and
                        // followers are required in every item.
                        subsctiption.setRoomId(sub.getInt("id"));
                        subsctiption.setRoomName(sub.getString("name"));
                        subsctiption.setRoomDesc(sub.getString("description"));
                        subsctiption.setDomain(sub.getString("domain"));
                        subsctiption.setAvatar(sub.getString("avatar"));
                        subsctiption.setIsSubscription(false);
                        subsctiption.setGameId(sub.getInt("gameid"));
                        // Only "1" marks a room live, and getString also turns a numeric 1 into
                        // "1".
                        subsctiption.setLive("1".equals(sub.getString("is_broadcast")));
                        subsctiption.setSubscriptionCount(sub.getInt("followers"));
                        // These values arrive as strings and go through Integer.valueOf, so a
                        // non-numeric value throws NumberFormatException and ends the parse.
                        if (sub.has("live_source")) {
                            subsctiption.setLiveSourceType(Integer.valueOf(sub.getString("live_source")));
                        }
                        if (sub.has("stream_types")) {
                            subsctiption.setLiveStreamType(Integer.valueOf(sub.getString("stream_types")));
                        }
                        // RoomGrade wins when both keys exist; with neither key, the grade is left
                        // unset.
                        if(sub.has("RoomGrade")) {
                            subsctiption.setRoomGrade(sub.getInt("RoomGrade"));
                        }else if(sub.has("grade"))
                            subsctiption.setRoomGrade(sub.getInt("grade"));
                        subsctiptions.add(subsctiption);
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.print(e.getMessage());
        }
        return subsctiptions;
    }

    /**
     * Reads totalItems and items at the top level, without unwrapping "data", and maps every item
     * into RechargeDetails with Gson. Missing or non-positive totalItems, missing items, or a
     * parse failure give an empty or partial list, never null.
     */
    public static List<RechargeDetails> parseRechargeDetails(String data){
        List<RechargeDetails> rds = new ArrayList<RechargeDetails>();
        try {
            JSONObject root = new JSONObject(data);
            if(root == null) {
                return rds;
            }
            int totalItems = 0;
            if(root.has("totalItems")){
                totalItems = root.getInt("totalItems");
                if(totalItems<=0)
                    return rds;
            }else {
                return rds;
            }
            if(root.has("items")){
                JSONArray items = root.getJSONArray("items");
                rds = new ArrayList<RechargeDetails>();
                RechargeDetails rd = new RechargeDetails();
                if(items != null && items.length() > 0){
                    for(int i=0; i<items.length(); i++){
                        rd = new Gson().fromJson(items.get(i).toString(), RechargeDetails.class);
                        rds.add(rd);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.print(e);
        }
        return rds;
    }

    /**
     * Same shape as parseRechargeDetails, mapping items to ConsumerDetails. An element that is not
     * a JSON object fails the cast in the loop, which ends parsing and keeps the earlier records.
     */
    public static List<ConsumerDetails> parseConsumptionDeatils(String data){
        List<ConsumerDetails> cds = new ArrayList<ConsumerDetails>();
        try {
            JSONObject root = new JSONObject(data);
            if(root == null) {
                return cds;
            }
            if(root.has("totalItems")){
                int totalItems = root.getInt("totalItems");
                if(totalItems<=0)
                    return cds;
            }else {
                return cds;
            }
            if(root.has("items")){
                JSONArray arr = root.getJSONArray("items");
                if(arr != null && arr.length() > 0){
                    cds = new ArrayList<ConsumerDetails>();
                    for(int i=0; i<arr.length(); i++){
                        JSONObject src0 = (JSONObject) arr.get(i);
                        if(src0 != null) {
                            ConsumerDetails cd = new Gson().fromJson(src0.toString(), ConsumerDetails.class);
                            cds.add(cd);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.print(e);
        }
        return cds;
    }

    /**
     * Needs root.data.items: each item's channel supplies the room fields and its game supplies
     * the game name. Returns null when data or items is missing or empty.
     */
    public static List<DynamicVideoInfo> parseRecommendLive(String data){
        List<DynamicVideoInfo> items = null;
        try {
            JSONObject root = new JSONObject(data);
            if(!ValueUtils.isEmpty(root) && root.has("data") && !ValueUtils.isEmpty(root.get("data"))){
                JSONObject dataObj = (JSONObject)root.get("data");
                if(!ValueUtils.isEmpty(dataObj.get("items"))){
                    JSONArray array = dataObj.getJSONArray("items");
                    if(array != null && array.length() > 0){
                        items = new ArrayList<DynamicVideoInfo>();
                        for(int i=0; i<array.length(); i++){
                            JSONObject obj = (JSONObject) array.get(i);
                            // org.json's get throws when channel or game is absent, which ends the
                            // whole parse; since the list already exists, rooms added before that
                            // stay.
                            JSONObject objRoom = (JSONObject)obj.get("channel");
                            JSONObject objGame = (JSONObject)obj.get("game");
                            if(objRoom != null){
                                DynamicVideoInfo info = new DynamicVideoInfo();
                                // followers, live source and stream type are strings passed to
                                // ValueUtils.parseOrDefault with 0 as the default, while grade is
                                // read directly with getInt.
                                info.setRoomSubscription(ValueUtils.parseOrDefault(
                                        objRoom.getString("followers"), 0));
                                //会出现超时，直播回复，游戏没有的情况。
                                info.setGameName(objGame != null ? objGame.getString("name") : "");
                                info.setAvatar(objRoom.getString("avatar"));
                                info.setDomain(objRoom.getString("domain"));
                                info.setName(objRoom.getString("name"));
                                info.setId(objRoom.getString("id"));
                                info.setLiveSourceType(ValueUtils.parseOrDefault(objRoom.getString(ApiKeys.LIVE_SOURCE), 0));
                                info.setLiveStreamType(ValueUtils.parseOrDefault(objRoom.getString(ApiKeys.LIVE_STREAM), 0));
                                info.setRoomGrade(objRoom.getInt("grade"));
                                items.add(info);
                            }
                        }
                    }
                }else {
                    // Items that ValueUtils.isEmpty judges empty end here with null.
                    return items;
                }
            }
        } catch (Exception e) {
            LogUtils.print(e);
        }
        return items;
    }

    /**
     * These hold the same key and value that parseSubRecommendList writes as literals when it sets
     * the live flag.
     */
    private static final String KEY_IS_BROADCAST = "is_broadcast";
    private static final String VALUE_IS_BROADCAST = "1";
}
