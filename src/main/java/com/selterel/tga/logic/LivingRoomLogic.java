/*
 * Turns a JSON array of chat records into LiveVideoMessage objects of type "chat", sorted by
 * playback position. Both overloads parse each record the same way. Top-level and nested user
 * fields are copied only when their keys exist, at most 1001 records are taken, and the result is
 * sorted ascending by position. The first overload returns the list itself. The second writes the
 * list and the caller's start and end bounds into a Bundle and reports whether parsing finished.
 */
package com.selterel.tga.logic;

import android.os.Bundle;

import com.selterel.basedomain.entity.LiveVideoMessage;
import com.selterel.utils.common.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingRoomLogic {

    protected static final String TAG = LivingRoomLogic.class.getSimpleName();

    /**
     * Never returns null: null or empty input gives an empty list. A JSONException part way
     * through leaves the records parsed before it in the list, unsorted, because the sort runs
     * after the loop.
     */
    public static List<LiveVideoMessage> parseMsgArray(JSONArray data) {
        List<LiveVideoMessage> msgs = new ArrayList<>();
        try{
            if(data != null && data.length() > 0) {
                LogUtils.printLength("------parseMsf lengyh is " + data);
                for(int i=0; i<data.length(); i++) {
                    JSONObject chatData = data.getJSONObject(i);
                    LiveVideoMessage msg = new LiveVideoMessage();
                    // Once "user" is present, uid, username, grade and avatar are all required; a
                    // missing one throws JSONException and ends the parse.
                    if(chatData.has("user")) {
                        JSONObject user = chatData.getJSONObject("user");
                        if(user != null) {
                            msg.setUid(user.getString("uid"));
                            msg.setUsername(user.getString("username"));
                            msg.setGrade(user.getInt("grade"));
                            msg.setAvatar(user.getString("avatar"));
                        }
                    }

                    if (chatData.has("id")) {
                        msg.setMsgId(chatData.getString("id"));
                    }

                    if(chatData.has("roomId")) {
                        msg.setRoomId(chatData.getInt("roomId"));
                    }
                    if(chatData.has("mPlayId")) {
                        msg.setPlayId(chatData.getInt("mPlayId"));
                    }
                    if(chatData.has("position")) {
                        msg.setPosition(chatData.getLong("position"));
                    }
                    if(chatData.has("content")) {
                        msg.setContent(chatData.getString("content"));
                    }
                    // Every record is typed "chat" whatever its content.
                    msg.setType("chat");
                    msgs.add(msg);
                    // The check runs after the add, so the loop stops at 1001 messages, not 1000.
                    if (msgs.size()> 1000) {
                        break;
                    }
                }
                // Sorts ascending by position, so positions 30, 10, 20 come out as 10, 20, 30.
                // Collections.sort is stable, so records with equal positions keep their array
                // order.
                Collections.sort(msgs, new Comparator<LiveVideoMessage>() {
                    @Override
                    public int compare(LiveVideoMessage lhs, LiveVideoMessage rhs) {
                        // The long position goes through a string to Long, so any long value
                        // compares without throwing.
                        String lhsPosition = lhs.getPosition() + "";
                        String rhsPosition = rhs.getPosition() + "";
                        return Long.valueOf(lhsPosition).compareTo(Long.valueOf(rhsPosition));
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgs;
    }

    /**
     * Returns true only when the loop and the sort finish without a JSONException and the bundle
     * has been filled. On null or empty data, or on a JSONException, the bundle is left unchanged
     * and false comes back.
     */
    public static boolean parseMsgArray(JSONArray data, Bundle bundle, long start, long end) {
        boolean parsed = false;
        if(data != null && data.length() > 0) {
            List<LiveVideoMessage> msgs = new ArrayList<LiveVideoMessage>();
            LogUtils.printLength("------parseMsf lengyh is " + data);
            try{
                for(int i=0; i<data.length(); i++) {
                    JSONObject chatData = data.getJSONObject(i);
                    LiveVideoMessage msg = new LiveVideoMessage();
                    if(chatData.has("user")) {
                        JSONObject user = chatData.getJSONObject("user");
                        if(user != null) {
                            msg.setUid(user.getString("uid"));
                            msg.setUsername(user.getString("username"));
                            msg.setGrade(user.getInt("grade"));
                            msg.setAvatar(user.getString("avatar"));
                        }
                    }

                     if (chatData.has("id")) {
                         msg.setMsgId(chatData.getString("id"));
                    }

                    if(chatData.has("roomId")) {
                        msg.setRoomId(chatData.getInt("roomId"));
                    }
                    if(chatData.has("mPlayId")) {
                        msg.setPlayId(chatData.getInt("mPlayId"));
                    }
                    if(chatData.has("position")) {
                        msg.setPosition(chatData.getLong("position"));
                    }
                    if(chatData.has("content")) {
                        msg.setContent(chatData.getString("content"));
                    }

                    msg.setType("chat");
                    msgs.add(msg);
                    // Same cap as the first overload: up to 1001 messages.
                    if(msgs.size() > 1000) {
                        break;
                    }
                }
                Collections.sort(msgs, new Comparator<LiveVideoMessage>() {
                    @Override
                    public int compare(LiveVideoMessage lhs, LiveVideoMessage rhs) {
                        String lhsPosition = lhs.getPosition()+"";//lhsPosition是从你list里面拿出来的一个
                        String rhsPosition = rhs.getPosition()+"";
                        return Long.valueOf(lhsPosition).compareTo(Long.valueOf(rhsPosition));
                    }
                });
                parsed = true;
                // start and end are stored as given, without checks, next to the messages under
                // "msgs"; the cast holds because msgs was created as an ArrayList.
                bundle.putLong("start", start);
                bundle.putLong("end", end);
                bundle.putParcelableArrayList("msgs", (ArrayList)msgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return parsed;
    }
}
