/*
 * Gift-sending record. It holds the sender and target, gift details, combo data, a discount
 * string, lucky-gift results and an optional list of gift boxes. The box list is owned by this
 * record and created lazily.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.record.LuckyGift;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼记录
 */
public class GiftChatRecord extends ChatMessageRecord {

    public String giftName;                //礼物名
    public String giftNum;                    //礼物数量
    public String giftUrl;                    //礼物图标url
    public String itemType;                    //礼物id
    public String time;                        //赠送时间
    public String combo;                        //连击数
    public String combocombo;                    //触发连击特效
    public boolean isBuyNoble;                //是否赠送贵族

    private String sale;// 礼物折扣

    private List<LuckyGift> luckyGifts; // 实时中奖广播

    private List<GiftBox> itemBox; // 赠送盲盒

    public GiftUserChatRecord from;
    public GiftUserChatRecord target;

    public int nobleLevel;// 赠送贵族等级

    public String namedUser;//定向礼物的所属人
    public int comboId;//连击ID

    public List<LuckyGift> getLuckyGifts() {
        return luckyGifts;
    }

    public void setLuckyGifts(List<LuckyGift> luckyGifts) {
        this.luckyGifts = luckyGifts;
    }

    /**
     * Same rule as the other sale parsers: "8.5" gives 8.5, while null or a malformed value such
     * as ".5" gives 10.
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
     * False for both a null list and an empty one.
     */
    public boolean hasBox() {
        return itemBox != null && itemBox.size() > 0;
    }

    /**
     * Creates the list on first access, so callers never get null and can add to it directly.
     */
    public List<GiftBox> getGiftBox() {
        if (itemBox == null) {
            itemBox = new ArrayList<>();
        }
        return itemBox;
    }

    /**
     * Copies the given items into the record's own list after clearing it. Passing null therefore
     * empties the boxes, and later changes to the passed list do not affect this record.
     */
    public void setGiftBox(List<GiftBox> giftBox) {
        if (itemBox == null) {
            itemBox = new ArrayList<>();
        }
        itemBox.clear();
        if (giftBox != null) {
            itemBox.addAll(giftBox);
        }
    }
}
