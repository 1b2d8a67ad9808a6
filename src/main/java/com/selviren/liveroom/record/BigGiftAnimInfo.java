/*
 * Carries everything needed to play one large gift animation: where its files come from, which
 * gift it is and how many, plus extra song, pay-back and upgrade details. A loop counter is
 * compared with the gift count to tell when playback is finished. The removing flag and the config
 * record are set here only for other code to read. SongInfo and PayBackInfo are small read-only
 * holders whose values are fixed by their constructors.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.module.live.common.giftlayer.giftcombo.DoubleGift;

import java.io.File;

public class BigGiftAnimInfo extends BaseRecord {
    /**
     * Three separate animation sources, each null until set; only animAssetsUrl is rewritten when
     * it is set.
     */
    private String animDir;
    private String animAssetsUrl;
    private String animUrl;

    private String itemName;
    private int num;
    private int loopTimes;

    private int showType;
    private UpgradeInfoRecord upgradeInfo;
    private int moneyCost;
    private long receiveTimeStamp;
    private String replaceSrcName;
    private String replaceDesUrl;
    private SongInfo songInfo;
    private PayBackInfo payBackInfo;
    /**
     * Read-only after construction, since the fields have no setters; any of the three strings may
     * be null.
     */
    public static class SongInfo{
        String itemType;
        String songName;
        String userName;

        public SongInfo(String itemType, String songName, String userName) {
            this.itemType = itemType;
            this.songName = songName;
            this.userName = userName;

        }

        public String getItemType() {
            return itemType;
        }

        public String getSongName() {
            return songName;
        }

        public String getUserName() {
            return userName;
        }
    }

    /**
     * Read-only after construction; giftNum is kept as text, not as a number.
     */
    public static class PayBackInfo {
        String userName;
        String giftName;
        String giftNum;
        boolean stealthy;

        public PayBackInfo(String userName, String giftName, String giftNum, boolean stealthy) {
            this.userName = userName;
            this.giftName = giftName;
            this.giftNum = giftNum;
            this.stealthy = stealthy;
        }

        public String getUserName() {
            return userName;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public boolean isStealthy() {
            return stealthy;
        }
    }

    /**
     * Defaults to false and changes only through setRemoving; nothing in this class reads it.
     */
    private boolean removing = false;

    /**
     * Stays -1 until setAnimType is called, so -1 means no type has been assigned.
     */
    private int animType = -1;

    public BigGiftAnimInfo() {}

    /**
     * Copies only the gift type and count and restarts the loop counter at 0; every other field
     * keeps its default, so animType is -1 and the references are null.
     */
    public BigGiftAnimInfo(DoubleGift gift) {
        this.itemName = gift.getRealItemType();
        this.num = gift.getNumber();
        this.loopTimes = 0;
    }

    public String getItemName() {
        return itemName;
    }


    public String getAnimDir() {
        return this.animDir;
    }

    public void setAnimDir(String dir) {
        this.animDir = dir;
    }


    public String getAnimUrl() {
        return this.animUrl;
    }

    public void setAnimUrl(String url) {
        this.animUrl = url;
    }

    public String getAnimAssetsUrl() {
        return animAssetsUrl;
    }

    public void setAnimAssetsUrl(String animName) {
        // Stores a derived path, not the value passed in: for animName "boom" on a system whose
        // separator is "/", the result is "lwf/boom/boom.lwf", and getAnimAssetsUrl returns that
        // path.
        this.animAssetsUrl = "lwf" + File.separator + animName + File.separator + animName + ".lwf";
    }

    public void setShowType(int type){
        this.showType = type;
    }

    public int getShowType() {
        return this.showType;
    }

    public int getAnimType() {
        return animType;
    }

    public void setAnimType(int type) {
        this.animType = type;
    }

    public String getReplaceSrcName() {
        return this.replaceSrcName;
    }

    public void setReplaceSrcName(String name) {
        this.replaceSrcName = name;
    }

    public String getReplaceDesUrl() {
        return replaceDesUrl;
    }

    public void setReplaceDesUrl(String replaceDesUrl) {
        this.replaceDesUrl = replaceDesUrl;
    }

    public void setItemName(String name){
        this.itemName = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num){
        this.num = num;
    }

    public int getLoopTimes() {
        return loopTimes;
    }

    public void setLoopTimes(int times) {
        this.loopTimes = times;
    }

    /**
     * True once the loops played reach the count. With num 3, loopTimes 2 gives false and 3 gives
     * true; with num 0 it is already true when loopTimes is 0.
     */
    public boolean isStop() {
        return loopTimes >= num;
    }

    /**
     * Null until setConfig is called; nothing here fills it in.
     */
    private BigGiftAnimConfigRecord config;

    public void setConfig(BigGiftAnimConfigRecord config) {
        this.config = config;
    }

    public BigGiftAnimConfigRecord getConfig() {
        return this.config;
    }

    public void setRemoving(boolean rm) {
        this.removing = rm;
    }

    public boolean isRemoving() {
        return this.removing;
    }

    public long getReceiveTimeStamp() {
        return receiveTimeStamp;
    }

    public void setReceiveTimeStamp(long receiveTimeStamp) {
        this.receiveTimeStamp = receiveTimeStamp;
    }

    public void setMoneyCost(int moneyCost) {
        this.moneyCost = moneyCost;
    }

    public int getMoneyCost() {
        return moneyCost;
    }

    public void setUpgradeInfo(UpgradeInfoRecord upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public UpgradeInfoRecord getUpgradeInfo() {
        return this.upgradeInfo;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfo songInfo) {
        this.songInfo = songInfo;
    }

    public PayBackInfo getPayBackInfo() {
        return payBackInfo;
    }

    public void setPayBackInfo(PayBackInfo payBackInfo) {
        this.payBackInfo = payBackInfo;
    }
}
