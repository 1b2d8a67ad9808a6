/*
 * Models an event notice response split into three lists, living, over and soon, each made of
 * BaseRoom match entries. BaseRoom carries two sides, A and B, each with a room id, a score, team
 * names and logos and a club name, along with the schedule, stream and descriptive text. Room
 * wraps one BaseRoom together with per-row display state: a tag, a title flag, a follow flag for
 * each side and click details. The setters store the list and object references they are given,
 * and nothing here checks for null.
 */
package com.selterel.basedomain.entity.clean;

import java.util.List;

public class RspEventNoticeList {
    /**
     * Each list stays null until its setter is called, and the getters return that same reference.
     */
    private List<BaseRoom> living;
    private List<BaseRoom> over;
    private List<BaseRoom> soon;

    public void setLiving(List<BaseRoom> living) {
        this.living = living;
    }

    public List<BaseRoom> getLiving() {
        return living;
    }

    public void setSoon(List<BaseRoom> soon) {
        this.soon = soon;
    }

    public List<BaseRoom> getSoon() {
        return soon;
    }

    public List<BaseRoom> getOver() {
        return over;
    }

    public void setOver(List<BaseRoom> over) {
        this.over = over;
    }

    /**
     * BaseRoom is not static, so every instance is tied to an enclosing RspEventNoticeList and has
     * to be created through one; Room only keeps a reference to it.
     */
    public class BaseRoom {
        private int id;
        private int scheduleId;
        private int gameId;
        /**
         * Fields come in A/B pairs. roomAId, roomAScore, homeTeamName, homeTeamLogo and clubAName
         * describe side A, and the matching B and visiting fields describe side B.
         */
        private int roomAId;
        private int roomBId;
        private int roomAScore;
        private int roomBScore;
        private int status;//赛事状态
        private int templateType;
        /**
         * start, end and sceneSwitchTime are kept as the strings received; nothing in this class
         * parses them.
         */
        private String start;
        private String end;
        private String streamAddress;
        private String sceneSwitchTime;
        private String gameAwardDesc;//奖品描述
        private String gameDesc;//比赛描述
        private String homeTeamName;//主队名称，A队名称
        private String homeTeamLogo;//主队Logo，A队Logo
        private String visitingTeamName;//客队名，B队名称
        private String visitingTeamLogo;//客队logo，B队Logo

        /**
         * The club names start as empty strings while the other string fields start as null, so
         * these two getters return "" until they are set.
         */
        private String clubAName = "";
        private String clubBName = "";

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public String getHomeTeamLogo() {
            return homeTeamLogo;
        }

        public void setHomeTeamLogo(String homeTeamLogo) {
            this.homeTeamLogo = homeTeamLogo;
        }

        public String getVisitingTeamName() {
            return visitingTeamName;
        }

        public void setVisitingTeamName(String visitingTeamName) {
            this.visitingTeamName = visitingTeamName;
        }

        public String getVisitingTeamLogo() {
            return visitingTeamLogo;
        }

        public void setVisitingTeamLogo(String visitingTeamLogo) {
            this.visitingTeamLogo = visitingTeamLogo;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getStreamAddress() {
            return streamAddress;
        }

        public void setStreamAddress(String streamAddress) {
            this.streamAddress = streamAddress;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public int getRoomAId() {
            return roomAId;
        }

        public void setRoomAId(int roomAId) {
            this.roomAId = roomAId;
        }

        public int getRoomAScore() {
            return roomAScore;
        }

        public void setRoomAScore(int roomAScore) {
            this.roomAScore = roomAScore;
        }

        public int getRoomBId() {
            return roomBId;
        }

        public void setRoomBId(int roomBId) {
            this.roomBId = roomBId;
        }

        public int getRoomBScore() {
            return roomBScore;
        }

        public void setRoomBScore(int roomBScore) {
            this.roomBScore = roomBScore;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClubAName() {
            return clubAName;
        }

        public void setClubAName(String clubAName) {
            this.clubAName = clubAName;
        }

        public String getClubBName() {
            return clubBName;
        }

        public void setClubBName(String clubBName) {
            this.clubBName = clubBName;
        }
    }

    public static class Room {
        /**
         * The tag constants spell the same words as the three list fields living, over and soon.
         */
        public static final String TAG_LIVE = "living";
        public static final String TAG_OVER = "over";
        public static final String TAG_SOON = "soon";
        private String tag;
        private BaseRoom baseRoom;
        private boolean showTitle;

        /**
         * Per-side flags that default to false and change only through their setters.
         */
        private boolean isFollowA;
        private boolean isFollowB;
        /**
         * position and clickRoomId default to 0 until set.
         */
        private int position;//记录点击的位置
        private int clickRoomId;//点击的房间id

        /**
         * Being private, the no-argument constructor can only be called inside Room, so outside
         * code must supply a BaseRoom.
         */
        private Room() {
        }

        /**
         * Stores the given BaseRoom reference as is; tag starts null, the flags false and both
         * ints 0.
         */
        public Room(BaseRoom baseRoom) {
            this.baseRoom = baseRoom;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public BaseRoom getBaseRoom() {
            return baseRoom;
        }

        public void setBaseRoom(BaseRoom baseRoom) {
            this.baseRoom = baseRoom;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public boolean isFollowA() {
            return isFollowA;
        }

        public void setFollowA(boolean followA) {
            isFollowA = followA;
        }

        public boolean isFollowB() {
            return isFollowB;
        }

        public void setFollowB(boolean followB) {
            isFollowB = followB;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getClickRoomId() {
            return clickRoomId;
        }

        public void setClickRoomId(int clickRoomId) {
            this.clickRoomId = clickRoomId;
        }
    }


}
