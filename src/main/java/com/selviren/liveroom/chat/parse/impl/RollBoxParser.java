/*
 * Builds a headline line for a treasure-box message and broadcasts the RollBoxRecord as
 * "action_headline_data_update". It parses the user and the "box" award list, then renders user
 * name, pretty number, a coloured label and one icon-plus-count span per shown award into a
 * SpannableStringBuilder stored on the record. The HeadLineWatcher callback is not called, so the
 * event is the only output. parse returns false on every path, including success.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.HeadLineWatcher;
import com.selviren.liveroom.chat.record.bean.RollBoxRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RollBoxParser extends BaseChatParse<HeadLineWatcher> {

    @Override
    public boolean parse(String data) {
        try {
            JSONObject message = new JSONObject(data);
            JSONObject msg = message.optJSONObject("msg");
            if (msg == null) {
                return false;
            }
            RollBoxRecord boxRecord = new RollBoxRecord();
            boxRecord.user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
            if (msg.has("box")) {
                // Gson reads the array's JSON text into List<BoxAward> through a TypeToken, which
                // carries the generic element type. If "box" is absent the list stays null, and if
                // "box" is not an array getJSONArray throws.
                boxRecord.box = new Gson().fromJson(msg.getJSONArray("box").toString(),
                        new TypeToken<List<RollBoxRecord.BoxAward>>() {
                        }.getType());
            }

            // A line needs both a user and an award list, so a missing one ends parsing with false
            // and no event.
            if (boxRecord.user == null || boxRecord.box == null) {
                return false;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(getUserName(boxRecord.user)).append(getPrettyNumber(boxRecord.user));
            ssb.append(ParseHelper.getTextColorSpan(" 抢宝箱 ", Color.parseColor("#ff5267")));
            ssb.append("获得 ");
            for (int i = 0; i < boxRecord.box.size(); i++) {
                RollBoxRecord.BoxAward award = boxRecord.box.get(i);
                // Only award types 6 and 2 are rendered. Type 6 is labelled with the fixed text
                // 龙币, while type 2 uses the award's own name, and all other types are skipped.
                if ((award.type == 6 || award.type == 2)) {
                    String type = award.type == 6 ? "龙币" : award.name;
                    // Awards without an icon URL, or with a count of 0 or less, are skipped.
                    if (!TextUtils.isEmpty(award.icon) && award.count > 0) {
                        // The icon is fetched through the proxy and sized to 14dp, then followed
                        // by " name x count" with no spaces around the x. For example, name "Rose"
                        // with count 3 renders " Rosex3".
                        ssb.append(
                                ParseHelper.getImageSpan(ParseHelper.measureTextDrawable(
                                        YoyoExt.getInstance().getProxy().downloadImage(award.icon), Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14)))
                        ).append(ParseHelper.getTextColorSpan(" " + type + "x" + award.count, Color.parseColor("#ff5267")));
                        // The check uses the position in the whole list, not the number of awards
                        // rendered. So when the last entry is skipped, the award rendered before
                        // it still gets a trailing space.
                        if (i < (boxRecord.box.size() - 1)) {
                            ssb.append(ParseHelper.getTextColorSpan(" ", Color.parseColor("#ff5267")));
                        }
                    }
                }

            }
            boxRecord.entity = ssb;
            Event.dispatchCustomEvent("action_headline_data_update", boxRecord);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stealthy users get a head span from ParseHelper in place of their name. Others get their
     * username parsed as HTML and coloured with a fixed ARGB colour, and a null username becomes
     * the text "null". A null record gives "".
     */
    private CharSequence getUserName(ChatMessageRecord.UserChatRecord record) {
        CharSequence sp;
        if (record != null) {
            if (record.isStealthy()) {
                Context context = YoyoExt.getInstance().getApplicationContext();
                sp = ParseHelper.getStealthyHead(context, record, Util.dp2px(context, 14), false);
            } else {
                sp = ParseHelper.getTextColorSpan(Html.fromHtml(String.valueOf("" + record.getUsername())), Color.parseColor("#902d3c4e"));
            }
        } else {
            sp = "";
        }
        return sp;
    }

    /**
     * Returns the pretty-number badge, sized to 14dp, only for a visible user whose number is
     * non-empty. Stealthy users, users without a number and a null record all yield "", so the
     * caller can append the result unconditionally.
     */
    private CharSequence getPrettyNumber(ChatMessageRecord.UserChatRecord record) {
        if (record != null) {
            if (record.isStealthy()) {
                return "";
            } else if (record.getPrettyNum() != null && !TextUtils.isEmpty(record.getPrettyNum().getNumber())) {
                return ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(), record.getPrettyNum(), Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

}
