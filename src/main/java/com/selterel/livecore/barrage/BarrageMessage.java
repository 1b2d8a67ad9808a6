package com.selterel.livecore.barrage;

/**
 * What a dragon barrage shows: who sent which gift to whom and how many, the sender's icon, the
 * line's text, and its type (1 the cheer animation, else the dragon).
 */
public class BarrageMessage {

    private int type;
    private String icon;
    private String nickName;
    private String toNickName;
    private String giftName;
    private int count;
    private CharSequence text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
