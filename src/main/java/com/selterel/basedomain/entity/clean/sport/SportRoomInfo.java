/*
 * Describes a pair of sport rooms, A and B, with shared match data: descriptions, template type,
 * scene switch time, small logos, match id, against ids and the current room id. isValid and
 * getSportRoomIds depend only on whether both rooms are set. setSub routes a flag to one room by
 * index. The fields mirror SportAgainstModel with RoomInfo in place of ClubInfo, but matchId
 * defaults to 0 here, not -1.
 */
package com.selterel.basedomain.entity.clean.sport;

import java.io.Serializable;
import java.util.List;

public class SportRoomInfo implements Serializable {
    private RoomInfo roomA;
    private RoomInfo roomB;
    private String gameDesc;
    private String gameAwardDesc;
    private int templateType;
    private String sceneSwitchTime;
    private String clubASmallLogo;
    private String clubBSmallLogo;
    private int matchId;
    private List<String> againstIds;
    private int currentRoomId;

    /**
     * Leaves out againstIds and currentRoomId. The room entries print through RoomInfo.toString.
     */
    @Override
    public String toString() {
        return "SportRoomInfo{" +
                "roomA=" + roomA +
                ", roomB=" + roomB +
                ", gameDesc='" + gameDesc + '\'' +
                ", gameAwardDesc='" + gameAwardDesc + '\'' +
                ", templateType=" + templateType +
                ", sceneSwitchTime='" + sceneSwitchTime + '\'' +
                ", clubASmallLogo='" + clubASmallLogo + '\'' +
                ", clubBSmallLogo='" + clubBSmallLogo + '\'' +
                ", matchId=" + matchId +
                '}';
    }

    public List<String> getAgainstIds() {
        return againstIds;
    }

    public void setAgainstIds(List<String> againstIds) {
        this.againstIds = againstIds;
    }

    public RoomInfo getRoomA() {
        return roomA;
    }

    public void setRoomA(RoomInfo roomA) {
        this.roomA = roomA;
    }

    public RoomInfo getRoomB() {
        return roomB;
    }

    public void setRoomB(RoomInfo roomB) {
        this.roomB = roomB;
    }

    /**
     * 设置房间的角标标记
     *
     * @param index 0代表房间A,其他代表房间B
     * @param sub   角标标记
     */
    public void setSub(int index, boolean sub) {
        RoomInfo roomInfo;
        // Index 0 picks room A and any other value picks room B. A null room makes the call do
        // nothing, so a flag set before the rooms exist is dropped.
        if (index == 0) {
            roomInfo = getRoomA();
        } else {
            roomInfo = getRoomB();
        }
        if (roomInfo != null) {
            roomInfo.setSub(sub);
        }
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getGameAwardDesc() {
        return gameAwardDesc;
    }

    public void setGameAwardDesc(String gameAwardDesc) {
        this.gameAwardDesc = gameAwardDesc;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getSceneSwitchTime() {
        return sceneSwitchTime;
    }

    public void setSceneSwitchTime(String sceneSwitchTime) {
        this.sceneSwitchTime = sceneSwitchTime;
    }

    public String getClubASmallLogo() {
        return clubASmallLogo;
    }

    public void setClubASmallLogo(String clubASmallLogo) {
        this.clubASmallLogo = clubASmallLogo;
    }

    public String getClubBSmallLogo() {
        return clubBSmallLogo;
    }

    public void setClubBSmallLogo(String clubBSmallLogo) {
        this.clubBSmallLogo = clubBSmallLogo;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(int currentRoomId) {
        this.currentRoomId = currentRoomId;
    }

    /**
     * 获取电竞房间id，任一房间不存在直接返回null
     *
     * @return 两个房间的房间号
     */
    public int[] getSportRoomIds() {
        // Example: rooms with ids 101 and 202 give {101, 202}, with room A always first. If either
        // room is null the result is null, not an empty array.
        return roomA != null && roomB != null
                ? new int[]{roomA.getRoomId(), roomB.getRoomId()} : null;
    }

    public boolean isValid() {

        // Checks only that both rooms are present, not their ids or names.
        // SportAgainstModel.isValid, by contrast, also needs club A's name.
        return getRoomA() != null && getRoomB() != null;
    }

    /**
     * Per-room data: club name, index, room id, domain, name, logos, user id, and the sub flag set
     * through SportRoomInfo.setSub.
     */
    public static class RoomInfo implements Serializable {
        private String clubName;
        private int index;
        private int roomId;
        private String domain;
        private String name;
        private String logo;
        private boolean isSub;
        private String smallLogo;
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public boolean isSub() {
            return isSub;
        }

        public void setSub(boolean sub) {
            isSub = sub;
        }

        public String getSmallLogo() {
            return smallLogo;
        }

        public void setSmallLogo(String smallLogo) {
            this.smallLogo = smallLogo;
        }

        @Override
        public String toString() {
            // Prints only the room id, domain, name, logo and index. Club name, small logo, isSub
            // and userId are left out.
            return "oomInfo{" +
                    "roomId=" + roomId +
                    ", domain='" + domain + '\'' +
                    ", name='" + name + '\'' +
                    ", logo='" + logo + '\'' +
                    ", index=" + index +
                    '}';
        }
    }
}
