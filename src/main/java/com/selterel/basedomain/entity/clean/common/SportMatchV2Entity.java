/*
 * Holds one scheduled match as listed in SportPackageV2: two teams, timing text, state fields, a
 * list of recommended live rooms and a list of subscriptions, all set and read through plain
 * accessors. Unlike SportMatchRecommendV2Entity, which carries a single room and answers interface
 * queries, it keeps the rooms as a list. Its only derived value is getMatchCalendar, which
 * converts starTime into a Calendar and returns the current time on failure. The nested beans
 * mirror those of the recommend entity field for field, but they are separate types, so an
 * instance of one cannot be assigned to the other.
 */
package com.selterel.basedomain.entity.clean.common;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements no interface. Its only method beyond the accessors is getMatchCalendar.
 */
public class SportMatchV2Entity {
    /**
     * These are the same codes as in SportMatchRecommendV2Entity, but they are declared again here
     * rather than shared. A change to one set has to be repeated in the other to keep the two
     * types in step.
     */
    public static final int MATCH_BTN_STATUS_SUBSCRIBE = 1;
    public static final int MATCH_BTN_STATUS_ENTER = 2;
    public static final int MATCH_BTN_STATUS_END_AND_HAS_PLAYBACK = 4;//已结束，有录播
    public static final int MATCH_BTN_STATUS_END_AND_NO_PLAYBACK = 8;//已结束，没录播
    public static final int MATCH_BTN_STATUS_OTHER = -1;
    public static final int MATCH_AGAINST_TYPE = 0;
    public static final int MATCH_SCORE_VISIBLE = 0;

    private TeamABean teamA;
    private TeamBBean teamB;
    private String timeTitle;
    private String endTime;
    private int fightType;
    private int gameId;
    private String gameName;
    private int id;
    private String scheduleName;
    private int showScore;
    /**
     * Raw start time. getMatchCalendar needs its "(" marker to pull out the milliseconds.
     */
    private String starTime;
    private int state;
    /**
     * A list here, whereas SportMatchRecommendV2Entity holds a single room. It may be null or
     * empty, and nothing in this class checks for either.
     */
    private List<RecommendRoomsBean> recommendRooms;
    private int followStatus;

    /**
     * The setter stores the caller's list itself, so later changes to that list are visible here.
     */
    private List<SubscribeBean> subscribe;

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFightType() {
        return fightType;
    }

    public void setFightType(int fightType) {
        this.fightType = fightType;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public int getShowScore() {
        return showScore;
    }

    public void setShowScore(int showScore) {
        this.showScore = showScore;
    }

    /**
     * Returns the raw text. getMatchCalendar needs the "(" marker in it to find the milliseconds.
     */
    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public TeamABean getTeamA() {
        return teamA;
    }

    public void setTeamA(TeamABean teamA) {
        this.teamA = teamA;
    }

    public TeamBBean getTeamB() {
        return teamB;
    }

    public void setTeamB(TeamBBean teamB) {
        this.teamB = teamB;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * entity.
     */
    public List<RecommendRoomsBean> getRecommendRooms() {
        return recommendRooms;
    }

    public void setRecommendRooms(List<RecommendRoomsBean> recommendRooms) {
        this.recommendRooms = recommendRooms;
    }

    public List<SubscribeBean> getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(List<SubscribeBean> subscribe) {
        this.subscribe = subscribe;
    }


    /**
     * TeamABean and TeamBBean have the same four fields but are distinct classes. They are also
     * distinct from the team beans of SportMatchRecommendV2Entity.
     */
    public static class TeamABean {
        private int teamId;
        private String teamLogo;
        private String teamName;
        private int teamScore;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getTeamScore() {
            return teamScore;
        }

        public void setTeamScore(int teamScore) {
            this.teamScore = teamScore;
        }
    }

    public static class TeamBBean {
        private int teamId;
        private String teamLogo;
        private String teamName;
        private int teamScore;

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getTeamScore() {
            return teamScore;
        }

        public void setTeamScore(int teamScore) {
            this.teamScore = teamScore;
        }
    }

    /**
     * One recommended room. The isIs... getter names keep the JavaBeans property names equal to
     * the boolean field names, such as isLive. PrivateRoomBean is nested inside this class here.
     */
    public static class RecommendRoomsBean {
        private String domain;
        private int gameId;
        private boolean isLive;
        private boolean isOfficialRoom;
        private boolean isTopRecommendRooms;
        private int matchId;
        private int onlineCount;
        private int onlineMaxCount;
        private int orderId;
        private String playTitle;
        private String preview;
        private int replayVideoId;
        private String roomId;
        private String roomLogo;
        private String roomName;
        private String slogan;
        private int startLiveTime;
        private int userId;
        private PrivateRoomBean privateRoom;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public boolean isIsLive() {
            return isLive;
        }

        public void setIsLive(boolean isLive) {
            this.isLive = isLive;
        }

        public boolean isIsOfficialRoom() {
            return isOfficialRoom;
        }

        public void setIsOfficialRoom(boolean isOfficialRoom) {
            this.isOfficialRoom = isOfficialRoom;
        }

        public boolean isIsTopRecommendRooms() {
            return isTopRecommendRooms;
        }

        public void setIsTopRecommendRooms(boolean isTopRecommendRooms) {
            this.isTopRecommendRooms = isTopRecommendRooms;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getOnlineMaxCount() {
            return onlineMaxCount;
        }

        public void setOnlineMaxCount(int onlineMaxCount) {
            this.onlineMaxCount = onlineMaxCount;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public void setPlayTitle(String playTitle) {
            this.playTitle = playTitle;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public PrivateRoomBean getPrivateRoom() {
            return privateRoom;
        }

        public void setPrivateRoom(PrivateRoomBean privateRoom) {
            this.privateRoom = privateRoom;
        }

        public int getReplayVideoId() {
            return replayVideoId;
        }

        public void setReplayVideoId(int replayVideoId) {
            this.replayVideoId = replayVideoId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomLogo() {
            return roomLogo;
        }

        public void setRoomLogo(String roomLogo) {
            this.roomLogo = roomLogo;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public int getStartLiveTime() {
            return startLiveTime;
        }

        public void setStartLiveTime(int startLiveTime) {
            this.startLiveTime = startLiveTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Only stores roomPerm and roomType. This outer class has no getRoomPrivilegeType, so
         * callers read roomType directly and must handle a null privateRoom themselves.
         */
        public static class PrivateRoomBean {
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
        }
    }

    /**
     * One subscription entry. roomId is an int here, while RecommendRoomsBean.roomId is a String.
     */
    public static class SubscribeBean {
        private String avatar;
        private String domain;
        private int gameId;
        private boolean isLiving;
        private String nickname;
        private String playTitle;
        private int roomId;
        private String slogan;
        private int sortId;
        private String subscribeDate;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public boolean isIsLiving() {
            return isLiving;
        }

        public void setIsLiving(boolean isLiving) {
            this.isLiving = isLiving;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public void setPlayTitle(String playTitle) {
            this.playTitle = playTitle;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public void setSubscribeDate(String subscribeDate) {
            this.subscribeDate = subscribeDate;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Start time as a Calendar. starTime is expected to look like "/Date(1500000000000+0800)/".
     * The digits after the first "(" up to the first non-digit become epoch milliseconds, here
     * 1500000000000, and any "+0800" or "-0500" offset, or none at all, is dropped.
     */
    public Calendar getMatchCalendar() {
        // Any Exception raised while reading starTime, including one from a null value, ends in
        // the catch below rather than reaching the caller.
        try {
            String timeStr = starTime;
            // The locale affects calendar data such as the first day of the week, but not the time
            // zone, which stays the JVM default.
            Calendar c = Calendar.getInstance(Locale.CHINA);
            // The first character may be a sign; the number ends at the next non-digit. With no
            // "(" parsing starts at the first character. A null starTime also throws here.
            c.setTimeInMillis(SportMatchEntity.startMillis(timeStr));
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the current time in the default locale, so an unreadable starTime
            // shows as a match starting now.
            return Calendar.getInstance();
        }
    }
}
