/*
 * Describes one sports-match room: display strings for name, logo, title, round, domain, preview
 * and slogan, plus room, game and match ids, two team names and logos, a tag, a viewer count and a
 * ranking. roomType starts at 1 for every instance. The two-argument constructor sets only
 * roomName and roomType; everything else comes through setters. compareTo orders rooms by
 * onlineCount, highest first, and toString lists the fields as text.
 */
package com.selterel.basedomain.entity.clean.sportv2;

public class SportMatchRoom implements Comparable<SportMatchRoom> {

    /**
     * 赛事房间名称
     */
    private String roomName;
    /**
     * 房间Logo
     */
    private String roomLogo;
    /**
     * 房间标题
     */
    private String liveTitle;
    /**
     * 轮次名称
     */
    private String roundName;

    /**
     * 房间域名
     */
    private String domain;

    /**
     * 1:赛事房间；2:非赛事房间
     */
    private int roomType = 1;

    /**
     * 房间id
     */
    private int roomId;

    /**
     * 游戏id
     */
    private int gameId;

    /**
     * 赛程id
     */
    private int matchId;

    /**
     * 16:9的图
     */
    private String preview;

    /**
     * 滚动条
     */
    private String slogan;

    private String teamAName;

    private String teamALogo;

    private String teamBName;

    private String teamBLogo;

    private String tagInfo;

    /**
     * Sort key for compareTo; a larger count places the room earlier.
     */
    private long onlineCount;

    /**
     * compareTo does not read this field; it is only set and read through its accessors and
     * printed by toString.
     */
    private int ranking;


    /**
     * Leaves roomType at its initial value 1 and every other field at null or 0.
     */
    public SportMatchRoom() {
    }

    /**
     * Sets only the name and roomType; the remaining fields stay null or 0 until their setters are
     * called.
     */
    public SportMatchRoom(String roomName, int type) {
        this.roomName = roomName;
        this.roomType = type;
    }

    @Override
    public int compareTo(SportMatchRoom o) {
        // Subtracts this count from the other's, which gives descending order. For example, with o
        // at 500 and this at 200 the result is 300, so this room sorts after o. Equal counts give
        // 0, and a stable sort such as Collections.sort then keeps those rooms in their existing
        // order.
        return (int) (o.onlineCount - onlineCount);
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * Stores any int as given; nothing limits the value to 1 or 2.
     */
    public void setRoomType(int isNoMatch) {
        this.roomType = isNoMatch;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomLogo() {
        return roomLogo;
    }

    public void setRoomLogo(String roomLogo) {
        this.roomLogo = roomLogo;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public void setTeamAName(String teamAName) {
        this.teamAName = teamAName;
    }

    public String getTeamALogo() {
        return teamALogo;
    }

    public void setTeamALogo(String teamALogo) {
        this.teamALogo = teamALogo;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public void setTeamBName(String teamBName) {
        this.teamBName = teamBName;
    }

    public String getTeamBLogo() {
        return teamBLogo;
    }

    public void setTeamBLogo(String teamBLogo) {
        this.teamBLogo = teamBLogo;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public long getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(long onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }


    @Override
    public String toString() {
        // Prints every field except roomType. onlineCount and ranking are wrapped in single quotes
        // like the string fields.
        return "SportMatchRoom{" +
                "roomName='" + roomName + '\'' +
                ", roomLogo='" + roomLogo + '\'' +
                ", liveTitle='" + liveTitle + '\'' +
                ", roundName='" + roundName + '\'' +
                ", domain='" + domain + '\'' +
                ", roomId=" + roomId +
                ", gameId=" + gameId +
                ", matchId=" + matchId +
                ", teamAName='" + teamAName + '\'' +
                ", teamALogo='" + teamALogo + '\'' +
                ", teamBName='" + teamBName + '\'' +
                ", teamBLogo='" + teamBLogo + '\'' +
                ", tagInfo='" + tagInfo + '\'' +
                ", preview='" + preview + '\'' +
                ", slogan='" + slogan + '\'' +
                ", onlineCount='" + onlineCount + '\'' +
                ", ranking='" + ranking + '\'' +
                '}';
    }
}
