/*
 * Holds one match as a data record: ids, name, status, fight type, schedule strings, both teams'
 * names, logos and scores, subscribed rooms, recommended rooms and display flags. The start
 * string, in the form "/Date(millis+offset)/", is the only field that gets parsed.
 * getMatchCalendar turns it into a Calendar through startMillis, and getDateTime formats it with a
 * pattern the caller supplies; each falls back when parsing fails. Several interface getters
 * derive from topRecommend and return 0, "", false or true when it is null, so their callers need
 * no null check. The nested SubscribeRoom holds one subscribed room.
 */
package com.selterel.basedomain.entity.clean.common;

import com.selterel.basedomain.entity.clean.ExcludeField;
import com.selterel.basedomain.entity.clean.MultiImageGet;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SportMatchEntity implements MultiImageGet, Serializable {

    /**
     * id and matchId are separate numbers, and nothing here derives one from the other.
     */
    private int id;//推荐ID
    private int matchId;//比赛场次ID
    private String matchName;//比赛名称
    /**
     * Holds one of MATCH_STATUS_OVER (-2), MATCH_STATUS_SOON (-1) or MATCH_STATUS_LIVING (1).
     * Nothing here checks the value, and isLive does not read it.
     */
    private int status;//比赛状态: -2=已结束 -1=赛前 1=进行中
    //fightType ： 0，普通约战，前台显示”a VS B”，1，单人约战，”a VS B” 图片显示为单人足球图片
    // 2，“双人足球”，“双人足球”图片，a，b，
    // 最多两行显示，不能超过两行，超过两行后面的用...来表示
    // 3，“双人足球”图片，b VS c ，这里需要拆分开来，b，c各个占一行，并且用“VS”连接，
    // a-b占一行，a，b都是1行显示，若有拆分，左边的战队名称右对齐，中间空格“VS”，右边的战队名称左对齐
    private int fightType;

    /**
     * Returns the raw 0 or 1 flag. MATCH_SCORE_VISIBLE is 0, the value the field comment gives for
     * not showing the score.
     */
    public int getShowScore() {
        return showScore;
    }

    public void setShowScore(int showScore) {
        this.showScore = showScore;
    }

    @Override
    public int getFightType() {
        return fightType;
    }

    /**
     * Walks from topRecommend to its private room. If either is null the result is 0, so a match
     * with no recommended room reads as type 0.
     */
    @Override
    public int getRoomPrivilegeType() {
        return this.topRecommend != null && this.topRecommend.getPrivateRoom() != null? this.topRecommend.getPrivateRoom().getRoomType() : 0;
    }

    public void setFightType(int fightType) {
        this.fightType = fightType;
    }

    /**
     * Returns whatever setSubscribeBtnStatus stored, meant to be one of the MATCH_BTN_STATUS
     * values declared below (0 to 3, or -1). Nothing here rejects other values.
     */
    @Override
    public int getSubscribeBtnStatus() {
        return subscribeBtnStatus;
    }

    public void setSubscribeBtnStatus(int subscribeBtnStatus) {
        this.subscribeBtnStatus = subscribeBtnStatus;
    }

    /**
     * canSubscribe is stored apart from subscribeBtnStatus, and nothing here keeps the two in
     * agreement.
     */
    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    /*赛事订阅按钮的状态，
            0=订阅按钮可以点击
            1=主播还未开播，按钮置灰，提示"进入直播间"，点击toast提示"主播开播后才能进入直播间"
            2=比赛结束，有回放，按钮置灰，提示"看回放"
            3=比赛结束无回放，按钮置灰 提示"比赛结束"
            -1其他情况不显示订阅按钮,(直接点战队图片进入直播间)*/
    private int subscribeBtnStatus;
    //是否可以订阅
    private boolean canSubscribe;
    //是否显示比分：0：不显示 1：显示
    private int showScore;

    /**
     * 比赛进行中
     */
    public static final int MATCH_STATUS_LIVING = 1;
    /**
     * 赛前
     */
    public static final int MATCH_STATUS_SOON = -1;
    /**
     * 已结束
     */
    public static final int MATCH_STATUS_OVER = -2;
    /**
     * a vs b 类型
     */
    public static final int MATCH_AGAINST_TYPE = 0;
    /**
     * 单人约战
     */
    public static final int MATCH_ONETEAM_TYPE = 1;
    /**
     * 未识别（蓝灯）
     */
    public static final int MATCH_NONE_TYPE = -1;
    /**
     * 比分除去三次的不显示
     */
    public static final int MATCH_SCORE_VISIBLE = 0;


    /**
     * These five constants match the cases in the comment on subscribeBtnStatus: 0 subscribe, 1
     * enter, 2 ended with playback, 3 ended without playback, -1 other.
     */
    public static final int MATCH_BTN_STATUS_SUBSCRIBE = 0;
    public static final int MATCH_BTN_STATUS_ENTER = 1;
    public static final int MATCH_BTN_STATUS_END_AND_HAS_PLAYBACK = 2;
    public static final int MATCH_BTN_STATUS_END_AND_NO_PLAYBACK = 3;
    public static final int MATCH_BTN_STATUS_OTHER = -1;

    public static final int RECOMMEND_APP = 1;
    public static final int RECOMMEND_SIZE = 5;
    /**
     * Used as the starting value of followStatus for each new object.
     */
    public static final int FOLLOW_STATUS_0 = 0;


    //  -1=推荐app
//0=直播间
//1=青训虎牙
    private int appRecommend;//如果是推荐APP，则需要跳转到CompetitionFragment

    //比赛开始时间，格式如 "/Date(毫秒+0800)/"
    private String start;
    //比赛结束时间
    private String end;
    //队伍A ID
    private int teamAId;
    //队伍A名称
    private String teamAName;
    //队伍A的LOGO
    private String teamALogo;
    //队伍A得分
    private int teamAScore;
    //队伍B ID
    private int teamBId;
    //队伍B名称
    private String teamBName;
    //队伍B得分
    private int teamBScore;
    //队伍B的 LOGO
    private String teamBLogo;
    //直播间的推流域名，也是直播间的room域名
    private String liveRoomDomain;
    //轮次
    private String roundName;
    /**
     * Rooms subscribed for this match. The field may be null, and the setter keeps the caller's
     * list rather than a copy.
     */
    private List<SubscribeRoom> subscribe;

    /**
     * recommendRooms and topRecommend are filled independently. The derived getters below read
     * only topRecommend and never this list.
     */
    private List<RecommendRoom> recommendRooms;
    //如果比赛进行中，首个推荐用户（主推）
    private RecommendRoom topRecommend;
    /**
     * timeTitle and isLiveOrOverSoon change only through their setters; nothing here computes them
     * from start or status.
     */
    @ExcludeField
    private String timeTitle=null;
    @ExcludeField
    private int isLiveOrOverSoon;

    //关注状态
    @ExcludeField
    private int followStatus = FOLLOW_STATUS_0;

    //联赛
    private String leagueName;
    //开始日期
    private String startDate;

    //排序ID
    private int matchSortId;

    /**
     * May return null; the derived getters such as getRoomLogo and isLive supply defaults instead.
     */
    public RecommendRoom getTopRecommend() {
        return topRecommend;
    }

    public void setTopRecommend(RecommendRoom topRecommend) {
        this.topRecommend = topRecommend;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    @Override
    public int getIsLiveOrOverSoon() {
        return isLiveOrOverSoon;
    }

    public void setIsLiveOrOverSoon(int isLiveOrOverSoon) {
        this.isLiveOrOverSoon = isLiveOrOverSoon;
    }

    public List<RecommendRoom> getRecommendRooms() {
        return recommendRooms;
    }

    public void setRecommendRooms(List<RecommendRoom> recommendRooms) {
        this.recommendRooms = recommendRooms;
    }

    @Override
    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    /**
     * Returns the raw start string. getMatchCalendar and getDateTime parse it, each with its own
     * rule for the offset that follows the digits.
     */
    @Override
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * end is kept as a raw string and is never parsed in this class.
     */
    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getTeamAId() {
        return teamAId;
    }

    public void setTeamAId(int teamAId) {
        this.teamAId = teamAId;
    }

    @Override
    public String getTeamAName() {
        return teamAName;
    }

    public void setTeamAName(String teamAName) {
        this.teamAName = teamAName;
    }

    public int getTeamAScore() {
        return teamAScore;
    }

    public void setTeamAScore(int teamAScore) {
        this.teamAScore = teamAScore;
    }

    @Override
    public String getTeamALogo() {
        return teamALogo;
    }

    public void setTeamALogo(String teamALogo) {
        this.teamALogo = teamALogo;
    }

    public int getTeamBId() {
        return teamBId;
    }

    public void setTeamBId(int teamBId) {
        this.teamBId = teamBId;
    }

    @Override
    public String getTeamBName() {
        return teamBName;
    }

    public void setTeamBName(String teamBName) {
        this.teamBName = teamBName;
    }

    public int getTeamBScore() {
        return teamBScore;
    }

    public void setTeamBScore(int teamBScore) {
        this.teamBScore = teamBScore;
    }

    @Override
    public String getTeamBLogo() {
        return teamBLogo;
    }

    public void setTeamBLogo(String teamBLogo) {
        this.teamBLogo = teamBLogo;
    }

    public String getLiveRoomDomain() {
        return liveRoomDomain;
    }

    public void setLiveRoomDomain(String liveRoomDomain) {
        this.liveRoomDomain = liveRoomDomain;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SubscribeRoom> getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(List<SubscribeRoom> subscribe) {
        this.subscribe = subscribe;
    }


    public int getAppRecommend() {
        return appRecommend;
    }

    public void setAppRecommend(int appRecommend) {
        this.appRecommend = appRecommend;
    }

    /**
     * Reads the epoch milliseconds after "(" up to the first non-digit. For example,
     * "/Date(1500000000000+0800)/" gives 1500000000000. The +0800 (or a "-" offset, or none) is
     * dropped, which loses nothing because epoch millis are already absolute. A null start or
     * non-numeric digits fall into the catch and yield the current time.
     */
    public Calendar getMatchCalendar() {
        Calendar cal;
        try {
            String start = this.start;
            // Locale.CHINA sets calendar conventions such as the first day of the week. The time
            // zone stays the device default, and setTimeInMillis fixes the instant regardless.
            cal = Calendar.getInstance(Locale.CHINA);
            cal.setTimeInMillis(startMillis(start));
        } catch (Exception e){
            e.printStackTrace();
            cal = Calendar.getInstance();
        }
        return cal;
    }

    /**
     * The epoch milliseconds in a start time such as "/Date(1500000000000+0800)/": the number
     * after the first "(" (or from the first character without one), whose first character may be
     * a sign, up to the next non-digit. A null or malformed value throws.
     */
    static long startMillis(String start) {
        // With "/Date(1500000000000+0800)/", "(" is at index 5, so from is 6. With no "(" at all,
        // indexOf gives -1 and from is 0.
        int from = start.indexOf("(") + 1;
        // Starting one past from lets the first character be a sign without being tested as a
        // digit. In the example above, the loop stops at the "+" at index 19.
        int end = from + 1;
        while (end < start.length() && Character.isDigit(start.charAt(end))) end++;
        // In the example, substring(6, 19) gives 1500000000000. With "/Date()/" the slice is ")",
        // and an empty string slices past its own end, so both of these throw.
        return Long.parseLong(start.substring(from, end));
    }

    // On failure returns the raw or partially extracted start value
    public String getDateTime(String format) {
        // str starts as the raw field, so any failure below returns it either unchanged or partly
        // trimmed.
        String str = start;
        // The pattern is checked here, outside the try, so an invalid format throws to the caller
        // instead of falling back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        try {
            // Needs a "+" after "(". An offset such as "-0500", or no offset, makes indexOf return
            // -1, so substring throws and the raw start is returned. A null start throws here too,
            // and null comes back.
            str = str.substring(str.indexOf("(") + 1, str.indexOf("+"));
            // If the slice is not numeric, str is left as the slice; for example,
            // "/Date(abc+0800)/" returns "abc".
            cal.setTimeInMillis(Long.parseLong(str));
            // Formats in the formatter's default time zone. The dropped +0800 is never applied,
            // but the millis are absolute, so the instant shown is right.
            str = simpleDateFormat.format(cal.getTime());
        } catch (Exception e){
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Describes one subscribed room for a match: ids, avatar, nickname, slogan, domain, sort id,
     * uid, a subscription time string and a live flag, all through plain accessors.
     */
    public static class SubscribeRoom {
        private String avatar;

        private int gameId;
        private int roomId;
        //订阅的时间
        private String subscribeDate;
        private boolean isLiving;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getSubscribeDate() {
            return subscribeDate;
        }

        public void setSubscribeDate(String subscribeDate) {
            this.subscribeDate = subscribeDate;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String domain;
        /**
         * sortId is only stored; nothing in this class orders rooms by it.
         */
        private int sortId;

        //订阅的直播间Uid
        private String uid;

        //订阅的直播间否直播中
        public boolean isLiving() {
            return isLiving;
        }

        //订阅的直播间否直播中
        public void setLiving(boolean living) {
            isLiving = living;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        private String nickname;


        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
        private String slogan;

        public int getSortId() {
            return sortId;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Returns "" when topRecommend is null; otherwise it returns whatever topRecommend reports.
     */
    @Override
    public String getRoomLogo() {
        return topRecommend != null ? topRecommend.getRoomLogo() : "";
    }

    /**
     * Reads live state from topRecommend only, not from status, so a match with status 1 and no
     * top recommendation reports false.
     */
    public boolean isLive() {
        return topRecommend != null && topRecommend.isLive();
    }

    /**
     * Counts both a missing topRecommend and a userId of 0 as empty, so true is the default.
     */
    @Override
    public boolean isEmptyUserId() {
        return topRecommend == null || topRecommend.getUserId() == 0;
    }

    @Override
    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    /**
     * startDate is a separate string; nothing here derives it from start or keeps the two in sync.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * matchSortId is only stored; nothing in this class sorts by it.
     */
    public int getMatchSortId() {
        return matchSortId;
    }

    public void setMatchSortId(int matchSortId) {
        this.matchSortId = matchSortId;
    }

}
