/*
 * Configuration for one gift: identity, cost, icons, aggregation settings, quantity options and
 * follow-up actions. Most members store and return values unchanged. Two members compute results.
 * getNewBannerIcon replaces null with an empty string. isOptions works out a 0/1 answer from
 * postActions the first time it is called and caches it in the isOptions field. setIsOptions can
 * overwrite or reset that cache. The nested Action and Params classes keep private fields that
 * only this outer class reads, inside isOptions.
 */
package com.selviren.liveroom.record;

import android.text.TextUtils;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.Iterator;
import java.util.List;

public class GiftConfigRecord extends BaseRecord {

    private int id;
    private int type;
    private int resID;
    private String name;
    private String title;
    private String description;
    private String targetUrl;
    private int kind;
    private String tag;
    private int costType;
    private double costValue;
    private int comboInteval;
    private int contribution;//贡献值
    private int experience;//经验值
    private String smallIcon;//小图标
    private String bannerIcon;
    private String newBannerIcon;
    private String bannerIconLarge;//大图标
    private String consumeIcon;
    private String backgroundIcon;
    private String backgroundAppIcon2;
    private String backgroundAppIcon2Url;
    private String magicIcon;
    private String magicIconUrl;
    private String checkInIcon;
    private String consumeAppIcon;
    private String consumeAppIconUrl;
    private int polymer = 0;//是否礼物可聚合
    private int polymerCount;//礼物聚合赠送次数
    private int polymerItemId = 0;//聚合礼物的ID
    private String polymerItemName;//聚合礼物名称
    /**
     * A value of -1 means not computed yet; isOptions fills it on its first call.
     */
    private int isOptions = -1;
    private int showType = 0;
    private String namedUser ;

    private LimitGiftRecord limitGift;
    private List<Options> options;
    private List<Action> postActions;

    public int getPolymer() {
        return polymer;
    }

    public void setPolymer(int polymer) {
        this.polymer = polymer;
    }

    public int getPolymerCount() {
        return polymerCount;
    }

    public void setPolymerCount(int polymerCount) {
        this.polymerCount = polymerCount;
    }

    public int getPolymerItemId() {
        return polymerItemId;
    }

    public void setPolymerItemId(int polymerItemId) {
        this.polymerItemId = polymerItemId;
    }

    public String getPolymerItemName() {
        return polymerItemName;
    }

    public void setPolymerItemName(String polymerItemName) {
        this.polymerItemName = polymerItemName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl;}

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostValue(double costValue) { this.costValue = costValue;}

    public double getCostValue() {
        return costValue;
    }

    public void setComboInteval(int comboInteval) {
        this.comboInteval = comboInteval;
    }

    public int getComboInteval() {
        return comboInteval;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getContribution() {
        return contribution;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getExperience() {
        return experience;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setBannerIcon(String bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public String getBannerIcon() {
        return bannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    public String getNewBannerIcon() {
        // This is the only icon getter that never returns null; an unset value comes back as "".
        return newBannerIcon == null ? "" : newBannerIcon;
    }

    public void setBannerIconLarge(String bannerIconLarge) {
        this.bannerIconLarge = bannerIconLarge;
    }

    public String getBannerIconLarge() {
        return bannerIconLarge;
    }

    public void setConsumeIcon(String consumeIcon) {
        this.consumeIcon = consumeIcon;
    }

    public String getConsumeIcon() {
        return consumeIcon;
    }

    public void setBackgroundIcon(String backgroundIcon) {
        this.backgroundIcon = backgroundIcon;
    }

    public String getBackgroundIcon() {
        return backgroundIcon;
    }

    public void setBackgroundAppIcon2(String backgroundAppIcon2) {
        this.backgroundAppIcon2 = backgroundAppIcon2;
    }

    public String getBackgroundAppIcon2() {
        return backgroundAppIcon2;
    }

    public void setBackgroundAppIcon2Url(String backgroundAppIcon2Url) {
        this.backgroundAppIcon2Url = backgroundAppIcon2Url;
    }

    public String getBackgroundAppIcon2Url() {
        return backgroundAppIcon2Url;
    }

    public String getMagicIcon() {
        return magicIcon;
    }

    public void setMagicIcon(String magicIcon) {
        this.magicIcon = magicIcon;
    }

    public String getMagicIconUrl() {
        return magicIconUrl;
    }

    public void setMagicIconUrl(String magicIconUrl) {
        this.magicIconUrl = magicIconUrl;
    }

    public void setCheckInIcon(String checkInIcon) {
        this.checkInIcon = checkInIcon;
    }

    public String getCheckInIcon() {
        return checkInIcon;
    }

    public void setConsumeAppIcon(String consumeAppIcon) {
        this.consumeAppIcon = consumeAppIcon;
    }

    public String getConsumeAppIcon() {
        return consumeAppIcon;
    }

    public void setConsumeAppIconUrl(String consumeAppIconUrl) {
        this.consumeAppIconUrl = consumeAppIconUrl;
    }

    public String getConsumeAppIconUrl() {
        return consumeAppIconUrl;
    }
    public void setPostActions(List<Action> postActions) {
        this.postActions = postActions;
    }

    public List<Action> getPostActions() {
        return postActions;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public int getResID() {
        return resID;
    }

    /**
     * The result is computed once and then cached, so changing postActions later has no effect
     * unless setIsOptions first sets a negative value. With no actions the answer is 1.
     */
    public int isOptions(){
        if(isOptions<0){
            isOptions = 1;
            // A null action list caches 1 right away; an empty list reaches the same 1 through the
            // loop.
            if (postActions == null) return isOptions;
            for (GiftConfigRecord.Action action : postActions) {
                // An action sets 0 only if its own type is 0 and its params type is all digits and
                // parses to 0. So "0" and "00" match, while "", "a0" and null params are skipped.
                // A digit string too long for an int makes Integer.parseInt throw.
                if (action.params!=null && !TextUtils.isEmpty(action.params.type) && action.params.type.matches("\\d+") && Integer.parseInt(action.params.type) == 0 && action.type == 0) {
                    isOptions = 0;
                    break;
                }
            }
        }
        return isOptions;
    }

    public void setIsOptions(int isOptions){
        this.isOptions = isOptions;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    public List<Options> getOptions() {
        return options;
    }

    public String getNamedUser() {
        return this.namedUser;
    }

    public void setNamedUser(String namedUser) {
        this.namedUser = namedUser;
    }

    public LimitGiftRecord getLimitGift() {
        return this.limitGift;
    }

    public void setLimitGift(LimitGiftRecord limitGift) {
        this.limitGift = limitGift;
    }

    /**
     * One quantity choice for a gift: a count, a note and whether the user may type a value.
     */
    public static class Options extends BaseRecord{
        private int num;
        private String note;
        private boolean canInput;

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }

        public void setCanInput(boolean canInput) {
            this.canInput = canInput;
        }

        public boolean getCanInput() {
            return canInput;
        }


    }

    public static class Action extends BaseRecord {
        /**
         * Starts at -1, so an action without a type never meets the type-0 test in isOptions.
         */
        private int type = -1;
        private Params params; // 执行信息
    }

    public static class Params extends BaseRecord {
        /**
         * Defaults to "", which the isEmpty check in isOptions skips.
         */
        private String type = "";

    }
}
