/*
 * Carries a week-star win broadcast and turns it into a styled headline for the HeadLine
 * interface. buildHeadline looks up the gift config by itemType, downloads the gift image and
 * assembles colored text and image spans into headlineMsg, which getHeadLineMsg returns. The other
 * getters expose roomName and roomId with the HeadLine_GoRoom style. cloneBefore and cloneAfter
 * carry headlineMsg across a clone, because the built spans live only in that field.
 */
package com.selviren.liveroom.chat.record.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.view.HeadLineManager;

/**
 *  周星winer等简单数据结构
 */

public class WeekStarChatRecord extends ChatMessageRecord implements HeadLineManager.HeadLine {

    public String time;
    public String itemType;
    /**
     * Numeric text such as "1200" or "12.5"; any other value is shown as 0 in the headline.
     */
    public String moneyCost;
    public String comboId;
    public String combo;
    public String roomName;
    public String content;
    public String roomDomain;

    public String number;
    public String position;
    public String roomId;
    /**
     * Set only by buildHeadline or cloneAfter; it stays null if buildHeadline finds no gift config
     * or no user.
     */
    public CharSequence headlineMsg;

    public SimpleUserChatRecord user;

    @Override
    public CharSequence getHeadLineMsg() {
        return headlineMsg;
    }

    @Override
    public String getRoomName() {
        return roomName;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getStyle() {
        return "HeadLine_GoRoom";
    }

    @Override
    public int getVipType() {
        return 0;
    }

    @Override
    protected Object[] cloneBefore() {
        return new Object[]{headlineMsg};
    }

    /**
     * Writes args[0] back into this object and, when target is a WeekStarChatRecord, into the bean
     * that getChatBean returns for it. A null or empty args array leaves both unchanged.
     */
    @Override
    protected void cloneAfter(ChatMessageRecord target, Object[] args) {
        super.cloneAfter(target, args);
        if (args != null && args.length > 0) {
            headlineMsg = (CharSequence) args[0];
            if (target instanceof WeekStarChatRecord) {
                WeekStarChatRecord bean = ChatMessageRecord.getChatBean(WeekStarChatRecord.class, target);
                if (bean != null) {
                    bean.headlineMsg = headlineMsg;
                }
            }
        }
    }

    /**
     * Text order: congratulations, the username, a pretty-number badge if one is set, "obtained",
     * the gift title with its image sized to 14dp, then the bonus line, with a space after each
     * part.
     */
    public void buildHeadline(Context context) {
        GiftConfigRecord benefitUtil = ConfigModel.getInstance().getHashGiftConfig(itemType);
        if (null != benefitUtil && null != user) {

            String mGoodName = benefitUtil.getTitle();
            ConfigModel.getGiftImgUrl(benefitUtil);
            Drawable img = YoyoExt.getInstance().getProxy().downloadImage(ConfigModel.getGiftImgUrl(benefitUtil));

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(ParseHelper.getTextColorSpan("恭喜", Color.parseColor("#C02d3c4e"))).append(" ")
                    .append(ParseHelper.getTextColorSpan(user.getUsername(), Color.parseColor("#FFff7e00"))).append(" ");

            //靓号
            if (user != null && user.getPrettyNum() != null && !TextUtils.isEmpty(user.getPrettyNum().getNumber())) {
                builder.append(ParseHelper.getPrettyNumHead(YoyoExt.getInstance().getApplicationContext(), user.getPrettyNum(), Util.dp2px(context, 14)))
                        .append(" ");
            }
            builder.append(ParseHelper.getTextColorSpan("获得", Color.parseColor("#C02d3c4e"))).append(" ");

            builder.append(ParseHelper.getTextColorSpan(mGoodName, Color.parseColor("#ff5267"))).append(" ")
                    .append(ParseHelper.getImageSpan(ParseHelper.measureTextDrawable(img, Util.dp2px(context, 14)))).append(" ");

            // Only digits, optionally with one decimal part, go to FormatUtil.formatBalance. "300"
            // or "12.5" are formatted, while null, "" or "1e3" fall back to "0".
            String bonusNum = (moneyCost!=null&&moneyCost.matches("\\d+|\\d+[.]\\d+"))?FormatUtil.formatBalance(moneyCost)+"":0 +"";
            builder.append(ParseHelper.getTextColorSpan("周星奖励: " + bonusNum + "龙币", Color.parseColor("#ff5267")));

            headlineMsg = builder;
        }
    }
}
