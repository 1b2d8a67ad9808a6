/*
 * Turns a headline broadcast JSON message into styled text on a HeadLineBean and hands it to the
 * parse callback's onReach. parse reads the fields of the "msg" object. It builds text only when a
 * user was parsed and a gift config exists for the item type. The item type and position then pick
 * one of four layouts: guard purchase, world fly-screen, the noahark gift, or an interactive
 * invitation or ordinary gift send. getUserName and getPrettyNumber supply the sender's name and
 * pretty-number badge for every layout, and icons are sized through the application context held
 * by YoyoExt.
 */
package com.selviren.liveroom.chat.parse.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.HeadLineWatcher;
import com.selviren.liveroom.chat.record.bean.GiftBox;
import com.selviren.liveroom.chat.record.bean.HeadLineBean;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.LuckyGift;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadLineParse extends BaseChatParse<HeadLineWatcher> {
    /**
     * Always returns true. That holds whether the record was delivered, dropped for an empty
     * display name, skipped for a missing user or gift config, or abandoned on a JSONException,
     * InstantiationException or IllegalAccessException, which are swallowed without logging. A
     * record reaches the callback only after a full layout is built.
     */
    @Override
    public boolean parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject msg = json.getJSONObject("msg");
            HeadLineBean record = new HeadLineBean();
            // getString makes roomId mandatory: without it a JSONException ends parsing and
            // nothing is delivered. The optString call further down writes the same key again.
            record.roomId = msg.getString("roomId");
            record.position = msg.optString("position");
            record.moneyCost = msg.optString("moneyCost");
            record.isInteractive = msg.optBoolean("isInteractive", false);
            record.roomDomain = msg.optString("roomDomain");
            record.roomGameId = msg.optString("roomGameId");
            record.itemType = msg.optString("itemType", "");
            record.number = msg.optString("number");
            record.roomName = msg.optString("roomName", "");
            record.hostName = msg.optString("hostName", "");
            record.roomId = msg.optString("roomId");
            // When sale is absent it defaults to "10"; the gift-send layout adds a discount
            // segment only when getSale() is not 10.
            record.sale = msg.optString("sale", "10");
            record.title = msg.optString("title");
            // hostPrettyNumber is parsed only when the key is present, so the layouts check
            // getHostPrettyNumber() for null before drawing the host badge.
            if (msg.has("hostPrettyNumber")) {
                record.setHostPrettyNumber(parsePrettyNum(msg.optJSONObject("hostPrettyNumber")));
            }
            // All text building below depends on this user; with no parsable "user" object the
            // message is dropped without a callback.
            record.user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("user"));
            if (record.user != null) {
                // These badge flags are read from the top level of msg, not from the user object,
                // and are copied onto the parsed user.
                record.user.setVipType(msg.optString("vipType"));
                record.user.setGuardType(msg.optString("guardType"));
                record.user.setIsYearGuard(msg.optString("isYearGuard"));
                // The gift config for itemType gates every layout: an item type with no config
                // yields no headline at all.
                GiftConfigRecord gift = ConfigModel.getInstance().getHashGiftConfig(record.itemType);
                if (gift != null) {
                    SpannableStringBuilder spanStr = new SpannableStringBuilder();
                    // Guard purchases are matched by substring and tested first, so any item type
                    // containing shouhu or golden takes this layout even when position is the
                    // fly-screen value.
                    if (record.itemType.contains("shouhu") || record.itemType.contains("golden")) {
                        spanStr.append(getUserName(record));
                        spanStr.append(getPrettyNumber(record));
                        spanStr.append(ParseHelper.getTextColorSpan(" 为主播 ", Color.parseColor("#c02d3c4e"))).append(
                                ParseHelper.getTextColorSpan(record.roomName, Color.parseColor("#FF7e00")));
                        spanStr.append(ParseHelper.getTextColorSpan("开通了 ", Color.parseColor("#c02d3c4e")));
                        // A year guard is either a 360-day purchase or one flagged isBuyYearGuard
                        // "true". currentBuyGuardType 2 selects gold, and a missing value reads as
                        // 0, giving silver. The two flags pick one of four 14dp icons; for
                        // example, type 2 with 30 days gives icon_gold.
                        boolean isYearGuard = "360".equals(msg.optString("buyGuardOriginalDays")) || "true".equals(msg.optString("isBuyYearGuard"));
                        boolean isGolden = msg.optInt("currentBuyGuardType") == 2;
                        Drawable icon;
                        if (isGolden) {
                            if (isYearGuard) {
                                icon = ParseHelper.measureTextDrawable(
                                        YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_gold_year),
                                        Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            } else {
                                icon = ParseHelper.measureTextDrawable(
                                        YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_gold),
                                        Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            }
                        } else {
                            if (isYearGuard) {
                                icon = ParseHelper.measureTextDrawable(
                                        YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_silver_year),
                                        Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            } else {
                                icon = ParseHelper.measureTextDrawable(
                                        YoyoExt.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.icon_silver),
                                        Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            }
                        }
                        spanStr.append(ParseHelper.getImageSpan(icon)).append(" ");
                        // Duration text is "年费" for a year guard; otherwise it is the raw day
                        // count plus "天", so "30" becomes "30天".
                        spanStr.append(ParseHelper.getTextColorSpan(isYearGuard ? "年费" : msg.optString("buyGuardOriginalDays") + "天", Color.parseColor("#ff5267")));
                        spanStr.append(ParseHelper.getTextColorSpan(isGolden ? "黄金守护" : "白银守护", Color.parseColor("#ff5267")));
                    } else if ("shijiefeiping".equals(record.position)) {
                        spanStr.append(getUserName(record));
                        spanStr.append(getPrettyNumber(record)).append(" ").append("在").append(record.roomName);
                        if (record.getHostPrettyNumber() != null) {
                            CharSequence pretty = ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(), record.getHostPrettyNumber(),
                                    Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            spanStr.append(pretty);
                        }
                        spanStr.append("房间发出").append(" ").append("世界飞屏").append(" ");
                        // The gift image is fetched through the proxy's downloadImage from the
                        // config's URL and scaled to 14dp before being wrapped in an image span.
                        Drawable icon = ParseHelper.measureTextDrawable(
                                YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(gift)),
                                Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                        spanStr.append(ParseHelper.getImageSpan(icon));
                    } else if (gift.getPolymer() == 1 && "noahark".equals(record.itemType)) {
                        // The room name is preferred, falling back to roomDomain; if both are
                        // empty the message is dropped without a callback.
                        String name;
                        if (!TextUtils.isEmpty(record.getRoomName())) {
                            name = record.getRoomName();
                        } else {
                            name = record.roomDomain;
                        }
                        if (TextUtils.isEmpty(name)) {
                            return true;
                        }
                        spanStr.append(getUserName(record));
                        spanStr.append(getPrettyNumber(record)).append(" ").append(ParseHelper.getTextColorSpan("开着", Color.parseColor("#2d3c4e")))
                                .append(" ").append(ParseHelper.getTextColorSpan("诺亚方舟", Color.parseColor("#FF7e00"))).append(" ")
                                .append(ParseHelper.getTextColorSpan("迎接", Color.parseColor("#2d3c4e"))).append(" ")
                                .append(ParseHelper.getTextColorSpan(name, Color.parseColor("#902d3c4e"))).append(" ");
                        if (record.getHostPrettyNumber() != null) {
                            CharSequence pretty = ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(), record.getHostPrettyNumber(),
                                    Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            spanStr.append(pretty).append(" ");
                        }
                        spanStr.append(ParseHelper.getTextColorSpan("驶向幸福生活。", Color.parseColor("#2d3c4e")));
                    } else {
                        // Interactive invitation: the invited name and badge come from targetUser
                        // when present, otherwise the room name with the host's badge.
                        // record.title ends the line.
                        if (record.isInteractive) {
                            spanStr.append(getUserName(record)).append(getPrettyNumber(record)).append(" ")
                                    .append(ParseHelper.getTextColorSpan("邀请", Color.parseColor("#C02d3c4e")));
                            String name = record.roomName;
                            CharSequence roomId = "";
                            if (msg.has("targetUser")) {
                                SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("targetUser"));
                                if (user != null) {
                                    name = user.getUsername();
                                }
                                // A throwaway HeadLineBean lets getPrettyNumber render the target
                                // user's badge. If the target user failed to parse, user is null,
                                // the badge is empty, and name keeps the room name.
                                HeadLineBean temp = new HeadLineBean();
                                temp.user = user;
                                roomId = getPrettyNumber(temp);
                            } else {
                                if (record.getHostPrettyNumber() != null) {
                                    CharSequence numberIcon = ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(), record.getHostPrettyNumber(),
                                            Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                                    roomId = numberIcon;
                                }
                            }
                            // An empty name drops the whole headline: return true leaves the
                            // callback uncalled.
                            if (TextUtils.isEmpty(name)) {
                                return true;
                            }
                            spanStr.append(" ").append(ParseHelper.getTextColorSpan(name, Color.parseColor("#902d3c4e"))).append(roomId).append(" ").append(record.title);
                        } else {
                            // Ordinary gift send: sender, optional discount, target, gift icon
                            // with title and count, then any opened box items and lucky-gift
                            // rewards.
                            spanStr.append(getUserName(record)).append(getPrettyNumber(record)).append(" ");
                            if (record.getSale() != 10) {
                                // A sale of 0 shows 免单; any other non-10 value shows the number
                                // followed by 折, so 8 gives "8折".
                                String sale = record.getSale() == 0 ? "免单" : (String.valueOf(record.getSale()) + "折");
                                spanStr.append(" ").append(ParseHelper.getTextColorSpan(sale, Color.parseColor("#FF5267"))).append(" ");
                            }
                            spanStr.append(ParseHelper.getTextColorSpan("送给", Color.parseColor("#C02d3c4e")));
                            // Target resolution matches the interactive branch: targetUser's name
                            // and badge, else the room name and host badge, and an empty name
                            // drops the message.
                            String name = record.roomName;
                            CharSequence roomId = "";
                            if (msg.has("targetUser")) {
                                SimpleUserChatRecord user = parseUserRecord(SimpleUserChatRecord.class, msg.optJSONObject("targetUser"));
                                if (user != null) {
                                    name = user.getUsername();
                                }
                                HeadLineBean temp = new HeadLineBean();
                                temp.user = user;
                                roomId = getPrettyNumber(temp);
                            } else {
                                if (record.getHostPrettyNumber() != null) {
                                    CharSequence numberIcon = ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(), record.getHostPrettyNumber(),
                                            Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                                    roomId = numberIcon;
                                }
                            }
                            if (TextUtils.isEmpty(name)) {
                                return true;
                            }
                            spanStr.append(" ").append(ParseHelper.getTextColorSpan(name, Color.parseColor("#902d3c4e"))).append(roomId).append(" ");
                            Drawable icon = ParseHelper.measureTextDrawable(
                                    YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(gift)),
                                    Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
                            spanStr.append(ParseHelper.getImageSpan(icon)).append(" ");
                            // The count is appended exactly as received in number, so title "X"
                            // with number "5" renders "X x5".
                            spanStr.append(ParseHelper.getTextColorSpan(gift.getTitle() + " x" + record.number, Color.parseColor("#ff5267")));
                            // Box contents are listed only when itemBox is a non-empty array.
                            // Entries that GiftBox reports empty, or whose name has no gift
                            // config, are skipped, so "开出" can appear with no items after it.
                            JSONArray itemBox = msg.optJSONArray("itemBox");
                            if (itemBox != null && itemBox.length() > 0) {
                                spanStr.append(" ").append("开出");
                                for (int i = 0; i < itemBox.length(); i++) {
                                    GiftBox gb = new GiftBox(itemBox.getJSONObject(i));
                                    if (!gb.isEmpty()) {
                                        GiftConfigRecord giftConfig = ConfigModel.getInstance().getHashGiftConfig(gb.name);
                                        if (giftConfig != null) {
                                            // Box item icons are drawn at 17dp, larger than the
                                            // 14dp used elsewhere; this reuses the main gift's
                                            // icon variable.
                                            icon = ParseHelper.measureTextDrawable(
                                                    YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(giftConfig)),
                                                    Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 17));
                                            spanStr.append(" ").append(ParseHelper.getImageSpan(icon)).append(" ");
                                            spanStr.append(ParseHelper.getTextColorSpan(gb.title + "x" + gb.count, Color.parseColor("#FF5267")));
                                        }
                                    }
                                }
                            }
                            // luckyGifts arrives as a JSON string inside the message and is
                            // decoded with Gson into a list of LuckyGift.
                            String luckyGiftsJson = msg.optString("luckyGifts");
                            if (!TextUtils.isEmpty(luckyGiftsJson)) {
                                Type t = new TypeToken<List<LuckyGift>>() {
                                }.getType();
                                List<LuckyGift> luckyGifts = new Gson().fromJson(luckyGiftsJson, t);
                                if (luckyGifts != null) {
                                    // For example, entries with times 100, 5 and 20 render in the
                                    // order 100, 20, 5.
                                    Collections.sort(luckyGifts, new Comparator<LuckyGift>() {
                                        @Override
                                        public int compare(LuckyGift lhs, LuckyGift rhs) {
                                            //降序
                                            return rhs.getTimes() - lhs.getTimes();
                                        }
                                    });
                                }
                                // The prefix and title are appended whenever the string was
                                // non-empty, even if Gson returned null and no per-gift entries
                                // follow.
                                Context context = YoyoExt.getInstance().getApplicationContext();
                                spanStr.append(" ");
                                spanStr.append(ParseHelper.getTextColorSpan(context.getString(R.string.lucky_gift_prefix_gain), context.getResources().getColor(R.color.lucky_gift_headline_prefix_text)));
                                spanStr.append(" ");
                                spanStr.append(ParseHelper.getTextColorSpan(context.getString(R.string.lucky_gift_title_reward), context.getResources().getColor(R.color.lucky_gift_chat_title_text)));
                                String format = context.getString(R.string.format_lucky_gift_times_with_and_count);
                                int colorTxt = context.getResources().getColor(R.color.lucky_gift_headline_times_text);
                                if (luckyGifts != null) {
                                    for (LuckyGift luckyGift : luckyGifts) {
                                        // Each entry fills the format resource with times first
                                        // and count second, in sorted order.
                                        CharSequence span = ParseHelper.getTextColorSpan(String.format(format, luckyGift.getTimes(), luckyGift.getCount()), colorTxt);
                                        spanStr.append(" ");
                                        spanStr.append(span);

                                    }
                                }
                            }
                        }
                    }
                    // Only a fully built headline gets its text and the type_chat_headline chat
                    // type before reaching onReach.
                    record.msg = spanStr;
                    record.chatType = "type_chat_headline";
                    if (mParseCallBack != null) {
                        mParseCallBack.onReach(record);
                    }
                }
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
        }
        return true;
    }

    /**
     * Returns the sender's display. A stealthy user gets the head built by
     * ParseHelper.getStealthyHead. Anyone else gets the username passed through Html.fromHtml, so
     * markup in it is interpreted, and then coloured. Returns an empty string when record or user
     * is null.
     */
    private CharSequence getUserName(HeadLineBean record) {
        CharSequence userName = "";
        if (record != null && record.user != null) {
            if (record.user.isStealthy()) {
                Context context = YoyoExt.getInstance().getApplicationContext();
                userName = ParseHelper.getStealthyHead(context, record.user, Util.dp2px(context, 14), false);
            } else {
                userName = userName + record.user.getUsername();
                userName = ParseHelper.getTextColorSpan(Html.fromHtml(String.valueOf(userName)), Color.parseColor("#902d3c4e"));
            }

        }
        return userName;
    }

    /**
     * Returns the user's pretty-number badge at 14dp. It returns an empty string when record or
     * user is null, the user is stealthy, or no pretty number is set, so a stealthy user's number
     * is never shown.
     */
    private CharSequence getPrettyNumber(HeadLineBean record) {
        CharSequence prettyNumber = "";
        if (record != null && record.user != null) {
            if (record.user.isStealthy()) {
                return "";
            }
            if (record.user.getPrettyNum() == null || TextUtils.isEmpty(record.user.getPrettyNum().getNumber())) {
                return "";
            }
            prettyNumber = ParseHelper.getHeadLinePretty(YoyoExt.getInstance().getApplicationContext(), record.user.getPrettyNum(),
                    Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 14));
        }
        return prettyNumber;
    }
}
