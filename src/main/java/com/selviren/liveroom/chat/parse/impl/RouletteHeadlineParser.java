/*
 * Turns a roulette prize message into a styled headline. Gson maps the "msg" text into a
 * RouletteHeadlineBean, and only the first entry of its box list decides whether anything is
 * shown. For a shown prize, a SpannableStringBuilder is assembled from user name, pretty number,
 * formatted string resources, the downloaded prize icon and a count. That text is stored on the
 * bean and broadcast as "action_headline_data_update". parse returns true only when that event was
 * dispatched.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.HeadLineWatcher;
import com.selviren.liveroom.chat.record.bean.RouletteGiftBean;
import com.selviren.liveroom.chat.record.bean.RouletteHeadlineBean;

import org.json.JSONObject;

public class RouletteHeadlineParser extends BaseChatParse<HeadLineWatcher> {
    @Override
    public boolean parse(String data) {

        boolean hasParseData = false;
        try {
            JSONObject obj = new JSONObject(data);
            // optString returns a nested object as its JSON text, which Gson then parses. A
            // missing "msg" gives "", for which Gson returns null, so bean.getBox() throws and the
            // catch returns false.
            String msg = obj.optString("msg");
            RouletteHeadlineBean bean = new Gson().fromJson(msg, RouletteHeadlineBean.class);

            // An absent or empty box list ends with false and no event.
            if (bean.getBox() == null || bean.getBox().size() == 0) {
                hasParseData = false;
            } else {
                // Later entries in the box list are never read. An element that is not a
                // RouletteGiftBean throws on the cast and ends with false.
                RouletteGiftBean giftBean = (RouletteGiftBean) bean.getBox().get(0);
                // 只展示 type 6（龙币）和 type 2 的奖励
                if (giftBean.getType() == 6 || giftBean.getType() == 2) {
                    hasParseData = true;
                    Context context = YoyoExt.getInstance().getApplicationContext();
                    Resources res = context.getResources();
                    SpannableStringBuilder spannalbeMsg = new SpannableStringBuilder();
                    // The prize icon is fetched through the proxy and scaled to 14dp.
                    Drawable drawable = ParseHelper.measureTextDrawable(
                            YoyoExt.getInstance().getProxy().downloadImage(giftBean.getIcon()), Util.dp2px(context, 14));
                    // rewardName fills R.string.format_roulette with the prize description,
                    // giftGain is fixed resource text, and rewardCount fills its format with name
                    // and count. Each span takes its colour from resources.
                    CharSequence rewardName = ParseHelper.getTextColorSpan(
                            String.format(context.getString(R.string.format_roulette), giftBean.getDescription()),
                            res.getColor(R.color.roulette_headline_reward_name));
                    CharSequence giftGain = ParseHelper.getTextColorSpan(
                            context.getString(R.string.format_roulette_gain), res.getColor(R.color.roulette_headline_normal_text));
                    CharSequence rewardIcon = ParseHelper.getImageSpan(drawable);
                    CharSequence rewardCount = ParseHelper
                            .getTextColorSpan(
                                    String.format(context.getString(R.string.format_roulette_reward_count),
                                            giftBean.getName(), giftBean.getCount()),
                                    res.getColor(R.color.roulette_headline_reward_name));
                    // Parts are appended in this order: name, pretty number, space, reward name,
                    // space, gain text, space, icon, space, count.
                    spannalbeMsg.append(getUserName(bean)).append(getPrettyNumber(bean)).append(" ")
                            .append(rewardName).append(" ").append(giftGain).append(" ").append(rewardIcon)
                            .append(" ").append(rewardCount);

                    bean.setSpannalbeMsg(spannalbeMsg);
                    Event.dispatchCustomEvent("action_headline_data_update", bean);

                } else {
                    hasParseData = false;
                }

            }
        } catch (Exception e) {
            // hasParseData is set to true before rendering starts, so resetting it here makes a
            // failure in Gson, the cast, image loading or resource lookup also report false.
            hasParseData = false;
        }
        return hasParseData;
    }

    /**
     * A stealthy user gets a head span from ParseHelper. Otherwise the username is parsed as HTML
     * and coloured with a fixed ARGB colour, and a null username shows as "null". A bean without a
     * user gives "".
     */
    private CharSequence getUserName(RouletteHeadlineBean record) {
        CharSequence sp;
        if (record.getUser() != null) {
            if (record.getUser().isStealthy()) {
                Context context = YoyoExt.getInstance().getApplicationContext();
                sp = ParseHelper.getStealthyHead(context, record.getUser(), Util.dp2px(context, 14), false);
            } else {
                sp = ParseHelper.getTextColorSpan(Html.fromHtml(String.valueOf("" + record.getUser().getUsername())),
                        Color.parseColor("#902d3c4e"));
            }
        } else {
            sp = "";
        }
        return sp;
    }

    /**
     * Returns the 14dp pretty-number badge only for a visible user with a non-empty number.
     * Stealthy users, users without a number and beans without a user all yield "", so the caller
     * can append the result unconditionally.
     */
    private CharSequence getPrettyNumber(RouletteHeadlineBean bean) {
        if (bean.getUser() != null) {
            if (bean.getUser().isStealthy()) {
                return "";
            } else if (bean.getUser().getPrettyNum() != null
                    && !TextUtils.isEmpty(bean.getUser().getPrettyNum().getNumber())) {
                return ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(),
                        bean.getUser().getPrettyNum(), Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

}
