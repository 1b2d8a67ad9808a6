/*
 * Chat entry for a gift event: sender, target, item name, count and image, combo counters,
 * discount, noble purchase, boxes and lucky gifts. The subType field marks the entry as a plain
 * gift, a barrage, a sofa or a guard, and starts as a plain gift. setTime turns a text timestamp
 * into a long. getSale turns a discount string into a number. filterSelfMsg uses the same rule as
 * plain chat messages to find the broadcaster's own events.
 */
package com.selterel.pkroom.pk.chat.entity;

import android.text.TextUtils;

import com.selviren.liveroom.chat.record.bean.GiftBox;
import com.selviren.liveroom.record.LuckyGift;
import com.selterel.pkroom.pk.bean.user.SimpleUserRecord;

import java.util.List;

public class ChatGiftEntity extends BaseChatEntity {

    /**
     * 礼物的 subType
     */
    public static final String GIFT_SUB_TYPE_GIFT = "gift";

    /**
     * 弹幕礼物的 subType
     */
    public static final String GIFT_SUB_TYPE_BARRAGE = "barrage";

    /**
     * Possible subType values are kept as strings; compare with equals, since subType is only ever
     * set from outside.
     */
    public static final String GIFT_SUB_TYPE_SOFA = "sofa";

    public static final String GIFT_SUB_TYPE_GUARD = "guard";

    private SimpleUserRecord from;
    private SimpleUserRecord target;
    /**
     * Zero until setTime parses a value; an input that fails to parse leaves the earlier value in
     * place.
     */
    private long time;
    private String itemType;
    private String giftName;
    /**
     * Count, combo and combocombo are kept as raw strings, unlike the int counters in the
     * send-gift Profile.
     */
    private String giftNum;
    private String giftUrl;
    private int comboId;
    private String combo;//连击数
    private String combocombo;
    private String sale;//0-10	折扣，10代表原价
    private String namedUser;
    private boolean isBuyNoble;
    private int nobleLevel;//贵族等级
    private List<GiftBox> itemBox;
    private List<LuckyGift> luckyGifts;//盲盒列表
    /**
     * @see ChatGiftEntity#GIFT_SUB_TYPE_BARRAGE
     * @see ChatGiftEntity#GIFT_SUB_TYPE_GIFT
     * @see ChatGiftEntity#GIFT_SUB_TYPE_SOFA
     */
    private String subType = GIFT_SUB_TYPE_GIFT;

    public ChatGiftEntity(){

    }

    public SimpleUserRecord getFrom() {
        return from;
    }

    public void setFrom(SimpleUserRecord from) {
        this.from = from;
    }

    public SimpleUserRecord getTarget() {
        return target;
    }

    public void setTarget(SimpleUserRecord target) {
        this.target = target;
    }

    public long getTime() {
        return time;
    }

    /**
     * Removes every "/Date(" and takes the first 13 characters. "/Date(1234567890123)/" gives
     * "1234567890123)/" and then 1234567890123. A plain 13-digit string works the same way. A null
     * or empty input is skipped. A shorter string or one with non-digits in those 13 characters
     * throws; the catch prints the stack trace and time keeps its earlier value.
     */
    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            try {
                this.time = Long.parseLong(time.replace("/Date(", "").substring(0, 13).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public String getCombocombo() {

        return combocombo;
    }

    public void setCombocombo(String combocombo) {
        this.combocombo = combocombo;
    }

    /**
     * Same parsing as the send-gift Profile: digits, or digits with one decimal part, are parsed;
     * anything else, null included, gives 10. Example: "7" gives 7.0 and "7.5.1" gives 10.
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

    public String getNamedUser() {
        return namedUser;
    }

    public void setNamedUser(String namedUser) {
        this.namedUser = namedUser;
    }


    public boolean isBuyNoble() {
        return isBuyNoble;
    }

    public void setBuyNoble(boolean buyNoble) {
        isBuyNoble = buyNoble;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Unlike the send-gift Profile, this returns null until a list is set, so callers must check
     * for null.
     */
    public List<GiftBox> getItemBox() {
        return itemBox;
    }

    public void setItemBox(List<GiftBox> itemBox) {
        this.itemBox = itemBox;
    }

    public List<LuckyGift> getLuckyGifts() {
        return luckyGifts;
    }

    public void setLuckyGifts(List<LuckyGift> luckyGifts) {
        this.luckyGifts = luckyGifts;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Same rule as ChatEntity: broadcastUid must be non-empty, the message not local, the sender
     * set, and the sender's uid equal to broadcastUid.
     */
    @Override
    public boolean filterSelfMsg(String broadcastUid) {
        return !TextUtils.isEmpty(broadcastUid)
                && !isLocal()
                && from != null
                && broadcastUid.equals(from.getUid());

    }
}
