/*
 * Collects the state a client gets on entering a room: PK status, cached unopened red packets,
 * online count, chat server details, gifts, mission progress, server time and barrage ban. Most
 * fields have plain accessors. The private-room data differs: it has no direct setter and is built
 * lazily by setPrivateType and setPrivatePerm from digit strings.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

/**
 * 进去房间信息
 */
public class JoinRoomRecord extends BaseRecord {
    private int PkStatus;   // PK状态

    public int getPkStatus() {
        return PkStatus;
    }

    public void setPkStatus(int pkStatus) {
        PkStatus = pkStatus;
    }

    private List<JoinRedPacketRecord> msgs; //缓存的未开启的红包

    public List<JoinRedPacketRecord> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<JoinRedPacketRecord> msgs) {
        this.msgs = msgs;
    }

    private int online; //在线人数

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    private String group;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private String chattype;

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }

    private String serverdomain;

    public String getServerdomain() {
        return serverdomain;
    }

    public void setServerdomain(String serverdomain) {
        this.serverdomain = serverdomain;
    }

    private String serverport;

    public String getServerport() {
        return serverport;
    }

    public void setServerport(String serverport) {
        this.serverport = serverport;
    }

    private long kickedout;

    public long getKickedout() {
        return kickedout;
    }

    public void setKickedout(long kickedout) {
        this.kickedout = kickedout;
    }

    private List<RoomGiftRecord> gifts;

    public void setGifts(List<RoomGiftRecord> gifts) {
        this.gifts = gifts;
    }

    public List<RoomGiftRecord> getGifts() {
        return gifts;
    }

    private PrivateRoom privateroom;

    /**
     * Stays null until setPrivateType or setPrivatePerm receives a string made only of digits, so
     * callers must check for null before asking about room type or permission.
     */
    public PrivateRoom getPrivateroom() {
        return privateroom;
    }

    private MissionBean mission;
    
    public MissionBean getMission() {
        return mission;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    private long servertime;
    public long getServertime() {
        return servertime;
    }
    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    /**
     * The value must match \d+ as a whole. "2" sets type 2, while null, "", "-1" or " 2" are
     * ignored and leave any earlier room data as it was.
     */
    public void setPrivateType(String roomType) {
        if (roomType != null && roomType.matches("\\d+")) {
            // Whichever of the two private setters runs first creates the PrivateRoom, and the
            // other then updates that same object, so their call order does not matter.
            if (this.privateroom == null) {
                privateroom = new PrivateRoom();
            }
            privateroom.setRoomType(Integer.valueOf(roomType));
        }
    }

    /**
     * Follows the same digit-only rule as setPrivateType; for example "1" sets permission 1, which
     * PrivateRoom.canJoin needs for room types 1 and 2.
     */
    public void setPrivatePerm(String roomPerm) {
        if (roomPerm != null && roomPerm.matches("\\d+")) {
            if (this.privateroom == null) {
                privateroom = new PrivateRoom();
            }
            privateroom.setRoomPerm(Integer.valueOf(roomPerm));
        }
    }


    private int forbidbarrage;// 禁言状态
    public int getForbidbarrage() {
        return forbidbarrage;
    }
    public void setForbidbarrage(int forbidbarrage) {
        this.forbidbarrage = forbidbarrage;
    }

    /**
     * Only the exact value 1 counts as banned; 0, 2 or any other number returns false.
     */
    public boolean isForbidbarrage(){
        return forbidbarrage == 1;
    }

    /**
     * 直播任务的阶段和时间，默认都为-1
     */
    public static class MissionBean {
        private int stage = -1;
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
}
