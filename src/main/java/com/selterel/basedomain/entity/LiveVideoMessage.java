/*
 * Holds one live-room chat message with its sender's profile, playback session and position, and
 * display flags, and carries it between Android components either as a Parcelable or through plain
 * Java serialization. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so the two always change together. CREATOR is the hook the platform calls to
 * rebuild an instance from a parcel. Apart from these, the class only stores values through
 * getters and setters.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Serializable needs no extra code here, but with no serialVersionUID declared the JVM derives one
 * from the class shape, so adding or removing fields changes it.
 */
public class LiveVideoMessage implements Parcelable,Serializable {

    /**
     * uid : 15562
     * grade : 0
     * msgId : 33755005_i_40
     * content : 走火了
     * aliaName :
     */

    private String uid;
    private int grade;
    private String username;
    private String avatar;
    private String msgId;
    private String content;
    private String aliaName;
    private int roomId;
    /**
     * A freshly built message defaults to "chat"; unparcelling replaces it with whatever was
     * written, including null.
     */
    private String type ="chat";
    /**
     * 0 失败 1 成功
     */
    private int resultCode;
    /**
     * 当前播放的session id
     */
    private int playId;

    /**
     * 播放到第几秒
     */
    private long position;

    /**
     * 用户是否在黑名单里边
     */
    private boolean isBlock;

    /**
     * 是否允许用户主动设置屏蔽
     * 自己发的消息和超管消息屏蔽按钮置灰
     */
    private boolean isSendSelf;
    /**
     * 是否需要显示过
     */
    private boolean hasShow = false;
    /**
     * 是不是超管
     */
    private boolean isSuper = false;
    /**
     * 是不是自己
     */
    private boolean isSelf = false;

    /**
     * 超管的背景
     */
    private int bgDrawable ;

    /**
     * Leaves strings null and numbers zero, except type, which keeps its "chat" initializer.
     */
    public LiveVideoMessage() {
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAliaName() {
        return this.aliaName;
    }

    public void setAliaName(String aliaName) {
        this.aliaName = aliaName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }


    public boolean isSendSelf() {
        return isSendSelf;
    }

    public void setSendSelf(boolean sendSelf) {
        isSendSelf = sendSelf;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean aSuper) {
        isSuper = aSuper;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public int getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Reads in write order: five strings after uid and grade, then roomId, position as a long,
     * playId, two flag bytes, type, three more flag bytes, bgDrawable and resultCode. Reordering
     * either side alone shifts every later field into the wrong slot.
     */
    protected LiveVideoMessage(Parcel in) {
        uid = in.readString();
        grade = in.readInt();
        username = in.readString();
        avatar = in.readString();
        msgId = in.readString();
        content = in.readString();
        aliaName = in.readString();
        roomId = in.readInt();
        position = in.readLong();
        playId = in.readInt();
        // Each boolean travels as one byte; any nonzero byte reads back as true.
        isBlock = in.readByte() != 0;
        isSendSelf = in.readByte() != 0;
        type = in.readString();
        hasShow = in.readByte() != 0;
        isSuper = in.readByte() != 0;
        isSelf = in.readByte() != 0;
        bgDrawable = in.readInt();
        resultCode = in.readInt();
    }

    /**
     * newArray lets the platform create typed arrays when a parcel holds several messages.
     */
    public static final Creator<LiveVideoMessage> CREATOR = new Creator<LiveVideoMessage>() {
        @Override
        public LiveVideoMessage createFromParcel(Parcel in) {
            return new LiveVideoMessage(in);
        }

        @Override
        public LiveVideoMessage[] newArray(int size) {
            return new LiveVideoMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeInt(grade);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(msgId);
        dest.writeString(content);
        dest.writeString(aliaName);
        dest.writeInt(roomId);
        dest.writeLong(position);
        dest.writeInt(playId);
        dest.writeByte((byte) (isBlock ? 1 : 0));
        dest.writeByte((byte) (isSendSelf ? 1 : 0));
        dest.writeString(type);
        dest.writeByte((byte) (hasShow ? 1 : 0));
        dest.writeByte((byte) (isSuper ? 1 : 0));
        dest.writeByte((byte) (isSelf ? 1 : 0));
        dest.writeInt(bgDrawable);
        dest.writeInt(resultCode);
    }

    @Override
    public String toString() {
        return "LiveVideoMessage{" +
                "uid='" + uid + '\'' +
                ", grade=" + grade +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", msgId='" + msgId + '\'' +
                ", content='" + content + '\'' +
                ", aliaName='" + aliaName + '\'' +
                ", roomId=" + roomId +
                ", position=" + position +
                ", mPlayId=" + playId +
                ", isBlock=" + isBlock +
                ", isSendSelf=" + isSendSelf +
                ", type='" + type + '\'' +
                ", hasShow=" + hasShow +
                ", isSuper=" + isSuper +
                ", isSelf=" + isSelf +
                ", bgDrawable=" + bgDrawable +
                '}';
    }
}
