/*
 * Builds a headline for a noble purchase or renewal. The "msg" fields fill a NobleHeadlineRecord.
 * A styled SpannableStringBuilder is then composed from the user name, a purchase or renewal
 * phrase, the noble-level icon and the level name, and the record goes to the HeadLineWatcher
 * through onReach. The icon and level text come from the YoyoExt proxy, keyed by nobleLevel.
 * Returns false after delivering a headline or on any exception, and true only when no user could
 * be parsed.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.HeadLineWatcher;
import com.selviren.liveroom.chat.record.bean.NobleHeadlineRecord;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;

import org.json.JSONObject;

public class NobleHeadlineParser extends BaseChatParse<HeadLineWatcher> {
    @Override
    public boolean parse(String jsonMsg) {
        try {
            // Any failure from here on, including a missing "msg", ends in the broad catch and a
            // false return.
            JSONObject jsonObject = new JSONObject(jsonMsg).optJSONObject("msg");
            NobleHeadlineRecord record = new NobleHeadlineRecord();
            record.user = parseUserRecord(SimpleUserChatRecord.class, jsonObject.optJSONObject("user"));
            if (jsonObject.has("itemType")) {
                String itemType = jsonObject.optString("itemType");
                // renew is true only for the exact string "renew"; the raw itemType is kept as
                // well.
                record.renew = "renew".equals(itemType);
                record.itemType = itemType;
            }
            if (jsonObject.has("roomId")) {
                record.roomId = jsonObject.optInt("roomId", 0);
            }
            if (jsonObject.has("nobleLevel")) {
                record.nobleLevel = jsonObject.optInt("nobleLevel");
            }
            record.roomDomain = jsonObject.optString("roomDomain");
            // isBuyNoble defaults to true when absent, which selects the purchase wording below
            // rather than the renewal wording.
            record.isBuyNoble = jsonObject.optBoolean("isBuyNoble", true);

            // Without a user there is no name to show, so parsing stops early, returns true and
            // delivers nothing.
            if (record.user == null) {
                return true;
            }
            //头条文案：恭喜 用户名 成功开通/续费 贵族图标 贵族等级
            Drawable drawable = YoyoExt.getInstance().getProxy().getNobilityIconDrawable(YoyoExt.getInstance().getApplicationContext(), record.nobleLevel);
            if (drawable != null) {
                // The icon is rescaled to 14dp so it sits at text height inside the headline.
                drawable = ParseHelper.measureTextDrawable(drawable, Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14.0F));
            }
            record.headLineChat = new SpannableStringBuilder()
                    .append("\u606d\u559c")
                    .append(" ")
                    .append(ParseHelper.getTextColorSpan(record.user.getUsername(), Color.parseColor(record.user.isStealthy() ? "#d955ff" : "#FF7E00")))
                    .append(" ")
                    .append(record.isBuyNoble ? "\u6210\u529f\u5f00\u901a" : "\u6210\u529f\u7eed\u8d39")
                    .append(drawable != null ? ParseHelper.getImageSpan(drawable) : "")
                    .append(ParseHelper.getTextColorSpan(YoyoExt.getInstance().getProxy().getNobleLevel(record.nobleLevel), Color.parseColor("#FF5267")));
            NobleHeadlineRecord copy = (NobleHeadlineRecord) record.clone();
            if (mParseCallBack != null) {
                // The record handed over is the one that carries the composed headLineChat.
                mParseCallBack.onReach(record);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
