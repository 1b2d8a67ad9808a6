/*
 * Holds the state returned when a user joins a room: online count, chat and ban flags, server
 * address, recent gifts and messages, mission stage, private-room access and PK status. It can be
 * passed between Android components through Java serialization or as a Parcelable, and the
 * Parcelable form carries only six scalar fields. writeToParcel and the Parcel constructor must
 * keep the same field order. The nested MissionBean and PrivateRoom types describe the mission
 * timeline and the access rule for password or paid rooms.
 */
package com.selterel.basedomain.entity.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JoinRoomInfo implements Parcelable, Serializable {

    private int online;
    private String group;
    private String chattype; //聊天是否有效，0无效 1有效
    private long kickedout;
    private long servertime;
    private String serverdomain;
    private String serverport;
    /**
     * Null when the object comes from the no-argument constructor and no setter has run. After
     * parcel restore it is an empty list instead.
     */
    private List<GiftHistoryBean> gifts;
    /**
     * Same null rule as gifts: null by default, an empty list after parcel restore.
     */
    private List<JoinRoomMsg> msgs;
    private String ev; //ev:z.z.z，z.z.z格式，第一个z10位表示禁言开始时间，第二个z标识用户禁言时长，第三个z为1表示禁言无效，0为有效
    private MissionBean mission;
    private PrivateRoom privateroom;
    private int forbidbarrage; //房间禁言状态 0无效 1有效
    private int pkstatus;

    public int getPkStatus() {
        return pkstatus;
    }

    public void setPkStatus(int pkstatus) {
        this.pkstatus = pkstatus;
    }

    public String getEv() {
        return ev;
    }

    public void setEv(String ev) {
        this.ev = ev;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    public String getServerdomain() {
        return serverdomain;
    }

    public void setServerdomain(String serverdomain) {
        this.serverdomain = serverdomain;
    }

    public String getServerport() {
        return serverport;
    }

    public void setServerport(String serverport) {
        this.serverport = serverport;
    }

    public long getKickedout() {
        return kickedout;
    }

    public void setKickedout(long kickedout) {
        this.kickedout = kickedout;
    }

    public long getServertime() {
        return servertime;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    public MissionBean getMission() {
        return mission;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    public PrivateRoom getPrivateroom() {
        return privateroom;
    }

    public void setPrivateroom(PrivateRoom privateroom) {
        this.privateroom = privateroom;
    }

    public void setGifts(List<GiftHistoryBean> gifts) {
        this.gifts = gifts;
    }

    public List<GiftHistoryBean> getGifts() {
        return gifts;
    }

    public List<JoinRoomMsg> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<JoinRoomMsg> msgs) {
        this.msgs = msgs;
    }

    public int getForbidbarrage() {
        return forbidbarrage;
    }

    public void setForbidbarrage(int foribdbarrage) {
        this.forbidbarrage = foribdbarrage;
    }

    /**
     * True only for exactly 1. Any other stored value, for example 0 or 2, reads as not banned.
     */
    public boolean isForbidbarrage() {
        return forbidbarrage == 1;
    }

    /**
     * Both fields start at -1, so a mission that was never filled in can be told apart from a real
     * stage 0 (prepare) or a time of 0.
     */
    public static class MissionBean implements Serializable {

        private int stage = -1;//任务阶段，-1代表未知，0准备，1开始，2暂停，3继续，4结束，5开奖，6召开
        private long time = -1;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }


    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these six fields go into the parcel. The order here must match the reads in the
        // Parcel constructor, because Parcel values are read back by position.
        dest.writeInt(this.online);
        dest.writeString(this.group);
        dest.writeString(this.chattype);
        dest.writeString(this.serverdomain);
        dest.writeString(this.serverport);
        dest.writeString(this.ev);
    }

    public JoinRoomInfo() {
    }

    /**
     * Reads the six values in the order writeToParcel wrote them. kickedout, servertime, mission,
     * privateroom, forbidbarrage and pkstatus are not in the parcel, so they come back as 0 or
     * null.
     */
    protected JoinRoomInfo(Parcel in) {
        this.online = in.readInt();
        this.group = in.readString();
        this.chattype = in.readString();
        this.serverdomain = in.readString();
        this.serverport = in.readString();
        this.ev = in.readString();
        // The lists are created empty here so that callers of a parcel-restored object get an
        // empty list, not null.
        gifts = new ArrayList<>();
        msgs = new ArrayList<>();
    }

    /**
     * Android uses this static creator to rebuild JoinRoomInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<JoinRoomInfo> CREATOR = new Parcelable.Creator<JoinRoomInfo>() {
        @Override
        public JoinRoomInfo createFromParcel(Parcel source) {
            return new JoinRoomInfo(source);
        }

        @Override
        public JoinRoomInfo[] newArray(int size) {
            return new JoinRoomInfo[size];
        }
    };

    /**
     * Uses the same constants and hasPerm rule as the standalone PrivateRoom class in this
     * package.
     */
    public static final class PrivateRoom implements Serializable {

        public static final int PSWD = 1;
        public static final int PAY = 2;

        private int roomPerm;
        private int roomType;

        public int getRoomPerm() {
            return roomPerm;
        }

        public void setRoomPerm(int roomPerm) {
            this.roomPerm = roomPerm;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public boolean hasPerm() {
            // Type 0 always grants access. Types 1 and 2 grant it only when roomPerm is 1, so
            // roomType=2 with roomPerm=0 gives false. Any other type, such as 3, gives false.
            return roomType == 0 || ((roomType == PAY || roomType == PSWD) && roomPerm == 1);
        }
    }
}
