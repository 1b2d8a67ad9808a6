/*
 * Turns one server push message, given as a JSON object, into a chat-item entity that screens can
 * read through getters and setters. fromJson hands the object to fromMsg, which reads "type" and
 * stores the raw "msg". When "msg" is an object, fromMsg first fills the fields every type shares:
 * grades, sender, target user, medals and pretty numbers. A switch on the type then fills the
 * fields that type uses. Parsing writes into this same instance and returns it, and nothing is
 * cleared first, so values from an earlier parse stay unless the new message overwrites them. The
 * priority and isInstant fields serve the PriorityChatItem interface.
 */
package com.selterel.basedomain.entity;

import android.util.Log;

import com.google.gson.Gson;
import com.selterel.basedomain.biz.gift.GiftInfoProvider;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.clean.BoxItem;
import com.selterel.basedomain.entity.clean.EnvelopeBean;
import com.selterel.basedomain.entity.clean.OpenBoxRewards;
import com.selterel.basedomain.entity.clean.PriorityChatItem;
import com.selterel.basedomain.entity.clean.QuizBean;
import com.selterel.basedomain.entity.clean.StealthyInfo;
import com.selterel.basedomain.entity.clean.VideoAdvertEntity;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.basedomain.entity.clean.common.PrettyNumber;
import com.selterel.basedomain.entity.clean.common.QuizBaseMyInfo;
import com.selterel.basedomain.entity.clean.common.QuizItem;
import com.selterel.basedomain.entity.clean.common.QuizMsg;
import com.selterel.basedomain.entity.clean.lottery.LotteryResultBean;
import com.selterel.basedomain.entity.clean.lottery.LotteryStartBean;
import com.selterel.basedomain.entity.clean.sport.ChangeTemplateInfo;
import com.selterel.basedomain.entity.clean.sport.SportRoomInfo;
import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.selterel.tga.core.ResultCallback;
import com.selterel.tga.data.entity.UserType;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollMsgBean extends BaseMessage implements PriorityChatItem {

    public static final int DEF_MSG_POINT = 0X01;
    private String title;
    private String html;
    /**
     * Filled only by the "broadcastStart" case. That case accepts a "Channels" value that is
     * either an object or an array.
     */
    private ChannelsBean Channels;
    /**
     * Kept as text. fromMsg passes whatever JSON value arrives through String.valueOf, so a
     * numeric id of 123 is stored as "123".
     */
    private String sportRoomId;
    private int gameId;
    private String gameName;
    private int playId;
    /**
     * Widened to long. The two setId overloads both write here, so int callers and long callers
     * reach the same field.
     */
    protected long id;
    private long point;//积分
    private int bgDrawable;//背景
    private String emojiPath;
    private int emojiId;
    /**
     * Written by the gift family and the headline family of cases through optBoolean. A message
     * that lacks the key sets it back to false rather than keeping the old value.
     */
    private boolean isInteractive;
    /**
     * Not written by fromMsg. The "changetemplate" case stores its PrimaryRoomId inside a
     * ChangeTemplateInfo and leaves this field alone.
     */
    private int primaryRoomId;
    /**
     * Written only by the "upgradebalancenotice" case. A missing key gives 0.
     */
    private int upgradeItemCount;
    /**
     * Read together with isBuyYearGuard by isOpenGuard.
     */
    private boolean isBuyGuard;
    private boolean isPolymer;
    /**
     * Backs PriorityChatItem.isInstant(). Only setInstant writes it, so it is false unless a
     * caller sets it.
     */
    private boolean isInstant;
    /**
     * Written by the "broadcastgift" case through optString. An absent key still overwrites any
     * earlier value.
     */
    private String roomGameId;

    /**
     * Public accessor for the stored value. The private overload that takes a JSONObject is the
     * one that derives the value from "sportVipInfo".
     */
    public int getSportVipType() {
        return sportVipType;
    }

    public void setSportVipType(int sportVipType) {
        this.sportVipType = sportVipType;
    }

    public int getPrivateRoomType() {
        return privateRoomType;
    }

    public void setPrivateRoomType(int privateRoomType) {
        this.privateRoomType = privateRoomType;
    }

    //私密房间类型
    private int privateRoomType;
    /**
     * Derived from msg.sportVipInfo.type during the shared parsing step. The same number is copied
     * onto the parsed sender, and it is 0 when the info block is missing.
     */
    private int sportVipType;
    /**
     * Built by the "vehiclejoin" case from flat keys on the message, not from a nested object.
     */
    private UserRoomIdentity.VehicleInfoBean vehicleData;
    /**
     * Built by the "rollvip" and "wssrrank" cases. Both go through the same code, because
     * "rollvip" falls through into "wssrrank".
     */
    private WeekStarDataEntity weekStarDataEntity;

    public UserRoomIdentity.VehicleInfoBean getVehicleData() {
        return vehicleData;
    }

    public void setVehicleData(UserRoomIdentity.VehicleInfoBean vehicleData) {
        this.vehicleData = vehicleData;
    }

    public String getRoomGameId() {
        return roomGameId;
    }

    public void setRoomGameId(String roomGameId) {
        this.roomGameId = roomGameId;
    }

    public String getSystemNoticeUrl() {
        return systemNoticeUrl;
    }

    public void setSystemNoticeUrl(String systemNoticeUrl) {
        this.systemNoticeUrl = systemNoticeUrl;
    }

    /**
     * Comes from msg.userMessage during the shared step. The same text is copied onto the sender,
     * the target user and any user built by analyzeUserBean.
     */
    public String getUserMessage() {
        return userMessage;
    }

    /**
     * Never filled by parsing. Only setDisplayMessage writes it.
     */
    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getNextGrade() {
        return nextGrade;
    }

    public void setNextGrade(int nextGrade) {
        this.nextGrade = nextGrade;
    }

    /**
     * 1 marks the host, as isHost shows. fromMsg writes 2 when "userType" is absent. A message
     * whose "msg" is not an object leaves the earlier value, or 0 on a fresh instance.
     */
    public int getUserTypeVal() {
        return userTypeVal;
    }

    public void setUserTypeVal(int userTypeVal) {
        this.userTypeVal = userTypeVal;
    }

    public EnvelopeBean getEnvelopeBean() {
        return envelopeBean;
    }

    public void setEnvelopeBean(EnvelopeBean envelopeBean) {
        this.envelopeBean = envelopeBean;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * Reads through to the parsed sender instead of keeping its own copy. It returns 0 when no
     * sender has been attached.
     */
    public int getVipType() {
        return user != null ? user.getViptype() : 0;
    }

    public boolean isBuyGuard() {
        return isBuyGuard;
    }

    public void setBuyGuard(boolean buyGuard) {
        isBuyGuard = buyGuard;
    }

    public boolean isBuyYearGuard() {
        return isBuyYearGuard;
    }

    public void setBuyYearGuard(boolean buyYearGuard) {
        isBuyYearGuard = buyYearGuard;
    }

    /**
     * Filled from the "link" key by the "announcement" case.
     */
    private String systemNoticeUrl;
    /**
     * Built by the "lics" case from capitalised keys such as "AdvertisingUrl" and "Duration".
     */
    private VideoAdvertEntity videoAdvertEntity;

    public WeekStarDataEntity getWeekStarDataEntity() {
        return weekStarDataEntity;
    }

    public void setWeekStarDataEntity(WeekStarDataEntity weekStarDataEntity) {
        this.weekStarDataEntity = weekStarDataEntity;
    }


    /**
     * The "score" case sets it only when the "scores" array has exactly two entries, so the list
     * always holds two values. For example, [3,1] becomes the list 3, 1.
     */
    private List<Long> scores;
    /**
     * The "feeswitch" case fills it from "SwitchRoomId" and the "sportv2feeswitch" case from
     * "SwitchTeamId". The field is written only when the key is present.
     */
    private int supportSportRoomId;
    /**
     * Replaced by the "betbeanupdate" case. The "betresult" case keeps its own copy inside quizMsg
     * instead of writing here.
     */
    private QuizBaseMyInfo myInfo;
    /**
     * The "betlist" case assigns a fresh empty list before it checks for "items". A "betlist"
     * message without items still replaces any earlier list.
     */
    private List<QuizBean> quizBeans;
    /**
     * Filled by the "mh-openbox" case. Each entry is an element of the "rewards" array read as a
     * string.
     */
    private List<String> rewardList;
    /**
     * Built by the "betresult" case, including the nested "my" block when it is present.
     */
    private QuizMsg quizMsg;
    /**
     * Written by the "pkdiscontinue" case through optString.
     */
    private String winner;//pk结束后胜利的一方

    public void setMyInfo(QuizBaseMyInfo myInfo) {
        this.myInfo = myInfo;
    }

    public List<QuizBean> getQuizBeans() {
        return quizBeans;
    }

    /**
     * Called at the end of the "betlist" branch. There it receives the same list the switch has
     * already assigned to the field.
     */
    public void setQuizBeen(List<QuizBean> quizBeans) {
        this.quizBeans = quizBeans;
    }

    public QuizBaseMyInfo getMyInfo() {
        return myInfo;
    }

    public QuizMsg getQuizMsg() {
        return quizMsg;
    }

    public void setQuizMsg(QuizMsg quizMsg) {
        this.quizMsg = quizMsg;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public List<Long> getScores() {
        return scores;
    }

    public void setScores(List<Long> scores) {
        this.scores = scores;
    }

    public int getSupportSportRoomId() {
        return supportSportRoomId;
    }

    public void setSupportSportRoomId(int supportSportRoomId) {
        this.supportSportRoomId = supportSportRoomId;
    }

    public int getPrimaryRoomId() {
        return primaryRoomId;
    }

    public void setPrimaryRoomId(int primaryRoomId) {
        this.primaryRoomId = primaryRoomId;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiPath() {
        return emojiPath;
    }

    public void setEmojiPath(String emojiPath) {
        this.emojiPath = emojiPath;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    private String headLogo;

    public String getSportRoomId() {
        return sportRoomId;
    }

    public void setSportRoomId(String sportRoomId) {
        this.sportRoomId = sportRoomId;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgDrawable() {
        return bgDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public ChannelsBean getChannels() {
        return Channels;
    }

    public void setChannels(ChannelsBean channels) {
        Channels = channels;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * Not written by fromMsg. It is read and written only through its getter and setter.
     */
    public int getBlockRoomId() {
        return blockRoomId;
    }

    public void setBlockRoomId(int blockRoomId) {
        this.blockRoomId = blockRoomId;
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

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    /**
     * The id is not parsed by fromMsg and is printed by toString.
     */
    public long getId() {
        return id;
    }

    /**
     * Overload for int callers. The value widens to long, so -1 stays -1.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getRemoveBlockTime() {
        return removeBlockTime;
    }

    public void setRemoveBlockTime(String removeBlockTime) {
        this.removeBlockTime = removeBlockTime;
    }

    public int getCurGrade() {
        return curGrade;
    }

    public void setCurGrade(int curGrade) {
        this.curGrade = curGrade;
    }

    /**
     * Filled by the "rollvehicle", "rollweekstar" and "weekstar" cases from "moneyCost" through
     * optDouble, which gives NaN when the key is absent. The headline family stores the same key
     * through setMoneyCost instead.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    /**
     * Boxed, so it stays null until a caller sets it. Parsing does not write it.
     */
    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }


    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }


    /**
     * Printed by toString under the label "roomid". Parsing does not write it.
     */
    public int getCurrentRoomid() {
        return currentRoomid;
    }

    public void setCurrentRoomid(int currentRoomid) {
        this.currentRoomid = currentRoomid;
    }

    /**
     * Not filled by fromMsg. The "changetemplate" case attaches its parsed SportRoomInfo to the
     * ChangeTemplateInfo instead.
     */
    public SportRoomInfo getSportRoomInfo() {
        return sportRoomInfo;
    }

    public void setSportRoomInfo(SportRoomInfo sportRoomInfo) {
        this.sportRoomInfo = sportRoomInfo;
    }

    public ChangeTemplateInfo getChangeTemplateInfo() {
        return changeTemplateInfo;
    }

    public void setChangeTemplateInfo(ChangeTemplateInfo changeTemplateInfo) {
        this.changeTemplateInfo = changeTemplateInfo;
    }


    public MsgMissionToleranceEntity getMsgMissionToleranceEntity() {
        return msgMissionToleranceEntity;
    }

    public void setMsgMissionToleranceEntity(MsgMissionToleranceEntity msgMissionToleranceEntity) {
        this.msgMissionToleranceEntity = msgMissionToleranceEntity;
    }

    public TaskAchievedMissionEntity getTaskAchievedMissionEntity() {
        return taskAchievedMissionEntity;
    }

    public void setTaskAchievedMissionEntity(TaskAchievedMissionEntity taskAchievedMissionEntity) {
        this.taskAchievedMissionEntity = taskAchievedMissionEntity;
    }

    public GiftInfoProvider.GiftInfo getWeekStarGift() {
        return weekStarGift;
    }

    public void setWeekStarGift(GiftInfoProvider.GiftInfo weekStarGift) {
        this.weekStarGift = weekStarGift;
    }

    public GiftInfoProvider.GiftInfo getPaybackGift() {
        return paybackGift;
    }

    public void setPaybackGift(GiftInfoProvider.GiftInfo paybackGift) {
        this.paybackGift = paybackGift;
    }

    public LotteryResultBean getLotteryBean() {
        return lotteryBean;
    }

    public void setLotteryBean(LotteryResultBean lotteryBean) {
        this.lotteryBean = lotteryBean;
    }

    public LotteryStartBean getLotteryStartBean() {
        return lotteryStartBean;
    }

    public void setLotteryStartBean(LotteryStartBean lotteryStartBean) {
        this.lotteryStartBean = lotteryStartBean;
    }


    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getCostType() {
        return costType;
    }

    public List<String> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<String> rewardList) {
        this.rewardList = rewardList;
    }

    public boolean isInteractive() {
        return isInteractive;
    }

    public void setInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    /**
     * True when either guard flag is set. The gift and headline cases reset both flags with a
     * default of false, so a message carrying neither key gives false.
     */
    public boolean isOpenGuard() {
        return isBuyGuard || isBuyYearGuard;
    }

    public String getChangestreamType() {
        return changestreamType;
    }

    public void setChangestreamType(String changestreamType) {
        this.changestreamType = changestreamType;
    }

    public InteractMsgBean getInteractMsgBean() {
        return interactMsgBean;
    }

    public void setInteractMsgBean(InteractMsgBean interactMsgBean) {
        this.interactMsgBean = interactMsgBean;
    }

    public boolean isBuyNoble() {
        return isBuyNoble;
    }

    public void setBuyNoble(boolean buyNoble) {
        isBuyNoble = buyNoble;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Compares with 1. Because fromMsg writes 2 when "userType" is missing, such a message is
     * never treated as the host.
     */
    public boolean isHost() {
        return userTypeVal == 1;
    }

    public int getP2pType() {
        return p2pType;
    }

    public void setP2pType(int p2pType) {
        this.p2pType = p2pType;
    }

    /**
     * Returns this instance rather than a new object, so calling it twice on the same bean merges
     * both messages' fields.
     */
    public PollMsgBean fromJson(JSONObject jsonObject) throws JSONException {
        return fromMsg(jsonObject);
    }


    /**
     * Returns null only when the key is absent. When the key is present but not an object, for
     * example a JSON null, the result is an empty MedalBean, and analyzeUserBean still treats any
     * non-null result as a medal. A field of the wrong type throws inside the try; the exception
     * is printed and the medal is returned with the fields already read.
     */
    private MedalBean analyzeMedalBean(JSONObject obj, String key) {
        MedalBean medal = null;
        if (obj.has(key)) {
            medal = new MedalBean();
            try {
                JSONObject medalb = obj.optJSONObject(key);
                if (medalb != null) {
                    if (medalb.has("roomid")) {
                        medal.setRoomId(medalb.getInt("roomid"));
                    }
                    if (medalb.has("domain")) {
                        medal.setDomain(medalb.getString("domain"));
                    }
                    if (medalb.has("fan")) {
                        medal.setFan(medalb.getInt("fan"));
                    }
                    if (medalb.has("level")) {
                        medal.setLevel(medalb.getInt("level"));
                    }
                    if (medalb.has("name")) {
                        medal.setName(medalb.getString("name"));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return medal;

    }

    /**
     * Without a "type" key the bean comes back unchanged. When "msg" is a plain string, only type
     * and msg are set. Otherwise the shared block runs, then the per-type switch, and an unknown
     * type keeps just the shared fields. Every getX call throws JSONException on a missing key or
     * a wrong type. The exception leaves the fields set up to that point in place and reaches the
     * caller.
     */
    public PollMsgBean fromMsg(JSONObject jsonObj) throws JSONException {
        String msgInfo;
        String type;
        if (jsonObj.has("type")) {
            type = jsonObj.getString("type");
            setType(type);
            // optJSONObject gives null both when "msg" is missing and when it is not an object.
            // That is why the else branch can treat the value as a map.
            JSONObject omsg = jsonObj.optJSONObject("msg");
            if (omsg == null) {
                msgInfo = jsonObj.optString("msg");
                setMsg(msgInfo);
            } else {
                // Stores the object's serialised text, so readers of msg get the raw payload for
                // structured messages as well.
                setMsg(omsg.toString());
                if (omsg.has("sportRoomId")) {
                    // Uses get rather than getString, so both string and numeric ids are accepted
                    // and turned into text.
                    setSportRoomId(String.valueOf(omsg.get("sportRoomId")));
                }
                setExperience(omsg.optString("experience"));
                setUserTypeVal(omsg.optInt("userType", 2));
                setNextGrade(omsg.optInt("nextGrade", 0));
                setCurGrade(omsg.optInt("curGrade", 0));
                // Fallback for upgrade notices that report the level under "grade". If "curGrade"
                // is missing and "grade" is 5, curGrade becomes 5. If "curGrade" is 3, "grade" is
                // ignored. getType() already returns the value set a few lines above.
                if ("upgradenotice".equals(getType()) && 0 == getCurGrade()) {
                    setCurGrade(omsg.optInt("grade", 0));
                }
                String userMessage = omsg.optString("userMessage");
                setUserMessage(userMessage);
                // Read for every structured message. The gift and headline cases read "position"
                // again, and the weekstar family overwrites it through optString.
                if (omsg.has("position")) {
                    setPosition(omsg.getString("position"));
                }
                UserBean user = null;
                // Computed before the sender is built, so the message and its user end up with the
                // same value.
                int sportVipType = getSportVipType(omsg);
                setSportVipType(sportVipType);
                // getJSONObject throws when "user" is not an object, including JSON null. That
                // abandons all parsing that follows.
                if (omsg.has("user")) {
                    JSONObject userObject = omsg.getJSONObject("user");
                    user = new UserBean();
                    user.setSportVipType(sportVipType);
                    user.setUserMessage(userMessage);
                    if (userObject != null) {
                        if (userObject.has("uid")) {
                            user.setUid(userObject.getString("uid"));
                        }
                        if (userObject.has("username")) {
                            user.setUsername(userObject.getString("username"));
                        }
                        if (userObject.has("avatar")) {
                            user.setAvatar(userObject.getString("avatar"));
                        }
                        if (userObject.has("newGrade")) {
                            user.setNewGrade(userObject.optInt("newGrade"));
                        }
                        // The noble level, VIP type, guard type and year-guard flag are read first
                        // from the message level and then from the user object. When both carry a
                        // key, the user-level value wins: a message vipType of 1 with a user
                        // vipType of 3 gives 3.
                        if (omsg.has("nobleLevel")) {
                            user.setNobleLevel(omsg.optInt("nobleLevel"));
                        }
                        if (omsg.has("vipType")) {
                            user.setViptype(omsg.getInt("vipType"));
                            LogUtil2.debug("===========viptype" + getVipType());
                        }
                        if (omsg.has("guardType")) {
                            user.setGuardType(omsg.getInt("guardType"));
                        }
                        if (omsg.has("isYearGuard")) {
                            user.setYearGuard(omsg.getBoolean("isYearGuard"));
                        }
                        if (userObject.has("sex")) {
                            user.setSex(userObject.getInt("sex"));
                        }
                        if (userObject.has("geocode")) {
                            user.setGeocode(userObject.getInt("geocode"));
                        }
                        if (userObject.has("uid")) {
                            user.setUid(userObject.getString("uid"));
                        }
                        if (userObject.has("vipType")) {
                            user.setViptype(userObject.getInt("vipType"));
                        }
                        if (userObject.has("guardType")) {
                            user.setGuardType(userObject.getInt("guardType"));
                        }
                        if (userObject.has("isYearGuard")) {
                            user.setYearGuard(userObject.getBoolean("isYearGuard"));
                        }

                        // Inside the sender block, so this copy is read only when a "user" object
                        // exists. The gift and headline cases read the same key again whether or
                        // not a user exists.
                        if (omsg.has("currentBuyGuardType")) {
                            setCurrentBuyGuardType(omsg.getInt("currentBuyGuardType"));
                        }

                        // A medal on the sender marks the message as HONOR. A message-level
                        // "medal" read later replaces this MedalBean.
                        if (userObject.has("medal")) {
                            JSONObject medal = userObject.getJSONObject("medal");
                            if (medal != null) {
                                MedalBean medalBean = new MedalBean();
                                if (medal.has("roomid")) {
                                    medalBean.setRoomId(medal.getInt("roomid"));
                                }
                                if (medal.has("domain")) {
                                    medalBean.setDomain(medal.getString("domain"));
                                }
                                if (medal.has("fan")) {
                                    medalBean.setFan(medal.getInt("fan"));
                                }
                                if (medal.has("level")) {
                                    medalBean.setLevel(medal.getInt("level"));
                                }
                                if (medal.has("name")) {
                                    medalBean.setName(medal.getString("name"));
                                }
                                setUserType(UserType.HONOR);
                                setMedal(medalBean);
                            }
                        }
                        // Compares the value's text with "null" so that a JSON null is skipped.
                        // getJSONObject is reached only for a real value, and it still throws if
                        // that value is a string or a number.
                        if (userObject.has("stealthy")) {
                            Object o = userObject.get("stealthy");
                            if (o != null && !"null".equals(o.toString())) {
                                JSONObject jsonObject = userObject.getJSONObject("stealthy");
                                StealthyInfo stealthyInfo = new StealthyInfo();
                                stealthyInfo.setHide(jsonObject.optBoolean("isHide", false));
                                stealthyInfo.setAvatar(jsonObject.optString("avatar", null));
                                stealthyInfo.setNickname(jsonObject.optString("nickname", null));
                                user.setStealthy(stealthyInfo);
                            }
                        }

                        // A PrettyNumber is attached even when the value is JSON null. In that
                        // case it carries only its defaults.
                        if (userObject.has("prettyNumber")) {
                            PrettyNumber prettyNumber = new PrettyNumber();

                            Object o = userObject.get("prettyNumber");
                            if (o != null && !"null".equals(o.toString())) {
                                JSONObject jsonObject = userObject.getJSONObject("prettyNumber");
                                prettyNumber.setExpireTime(jsonObject.optLong("expireTime"));
                                prettyNumber.setNumber(jsonObject.optString("number"));
                                prettyNumber.setType(jsonObject.optInt("type"));
                            }
                            user.setPrettyNumber(prettyNumber);
                        }
                        // The sender is attached only here, so it is set only when "user" parsed
                        // as an object.
                        setUser(user);
                    }
                }
                // The target gets the shared userMessage but none of the VIP, guard or
                // sportVipType fields that the sender receives.
                if (omsg.has("targetUser")) {
                    JSONObject targetUser = omsg.getJSONObject("targetUser");
                    if (targetUser != null) {
                        UserBean target = new UserBean();
                        target.setUserMessage(userMessage);

                        if (targetUser.has("uid")) {
                            target.setUid(targetUser.getString("uid"));
                        }
                        if (targetUser.has("username")) {
                            target.setUsername(targetUser.getString("username"));
                        }
                        if (targetUser.has("avatar")) {
                            target.setAvatar(targetUser.getString("avatar"));
                        }
                        if (targetUser.has("stealthy") && !targetUser.isNull("stealthy")) {
                            JSONObject jsonObject = targetUser.getJSONObject("stealthy");
                            StealthyInfo stealthyInfo = new StealthyInfo();
                            stealthyInfo.setHide(jsonObject.optBoolean("isHide", false));
                            stealthyInfo.setAvatar(jsonObject.optString("avatar", null));
                            stealthyInfo.setNickname(jsonObject.optString("nickname", null));
                            target.setStealthy(stealthyInfo);
                        }
                        // getJSONObject throws on JSON null or any non-object value. That happens
                        // before the target is attached and stops the whole parse.
                        if (targetUser.has("prettyNumber")) {
                            PrettyNumber prettyNumber = new PrettyNumber();
                            JSONObject jsonObject = targetUser.getJSONObject("prettyNumber");
                            if (jsonObject != null) {
                                prettyNumber.setExpireTime(jsonObject.optLong("expireTime"));
                                prettyNumber.setNumber(jsonObject.optString("number"));
                                prettyNumber.setType(jsonObject.optInt("type"));
                            }
                            target.setPrettyNumber(prettyNumber);
                        }
                        setTargetUser(target);
                    }
                }
                // optJSONObject lets a null or non-object medal pass silently. A valid one
                // overrides any medal taken from the sender and again marks the message as HONOR.
                if (omsg.has("medal")) {
                    JSONObject medal = omsg.optJSONObject("medal");
                    if (medal != null) {
                        MedalBean medalBean = new MedalBean();
                        if (medal.has("roomid")) {
                            medalBean.setRoomId(medal.getInt("roomid"));
                        }
                        if (medal.has("domain")) {
                            medalBean.setDomain(medal.getString("domain"));
                        }
                        if (medal.has("fan")) {
                            medalBean.setFan(medal.getInt("fan"));
                        }
                        if (medal.has("level")) {
                            medalBean.setLevel(medal.getInt("level"));
                        }
                        if (medal.has("name")) {
                            medalBean.setName(medal.getString("name"));
                        }
                        setUserType(UserType.HONOR);
                        setMedal(medalBean);
                    }
                }
                // getJSONObject throws if the value is not an object. A valid one fills an expiry,
                // a number and a type, each of which falls back to its opt default.
                if (omsg.has("hostPrettyNumber")) {
                    PrettyNumber prettyNumber = new PrettyNumber();
                    JSONObject jsonObject = omsg.getJSONObject("hostPrettyNumber");
                    if (jsonObject != null) {
                        prettyNumber.setExpireTime(jsonObject.optLong("expireTime"));
                        prettyNumber.setNumber(jsonObject.optString("number"));
                        prettyNumber.setType(jsonObject.optInt("type"));
                    }
                    setHostPrettyNumber(prettyNumber);
                }
                // Each element must be an object, or getJSONObject throws. Missing inner keys fall
                // back to 0. The list keeps array order.
                if (omsg.has("taskMedal")) {
                    JSONArray assess = omsg.getJSONArray("taskMedal");
                    if (assess != null) {
                        List<TaskMedalEntity> entities = new ArrayList<>();
                        for (int i = 0; i < assess.length(); i++) {
                            JSONObject asBean = assess.getJSONObject(i);
                            TaskMedalEntity taskMedalEntity = new TaskMedalEntity();
                            taskMedalEntity.setExpriationDate(asBean.optLong("expriationDate"));
                            taskMedalEntity.setIsShow(asBean.optInt("isShow"));
                            taskMedalEntity.setMedalId(asBean.optInt("medalId"));
                            taskMedalEntity.setWearedTime(asBean.optInt("wearedTime"));
                            entities.add(taskMedalEntity);
                        }
                        setTaskMedalEntities(entities);
                    }
                }
                // Prints the whole incoming object to the error log, only for chat messages and
                // only when ResultCallback.isDebug() returns true.
                if (ResultCallback.isDebug() && "chat".equals(type)) {
                    Log.e("chat", jsonObj.toString());
                }
                // type was read with getString, so it is never null here. Types that no case
                // matches fall out of the switch with only the shared fields filled.
                switch (type) {
                    case "chat":
                        if (omsg.has("content")) {
                            // Chat content goes through stringToJson, which removes backslashes
                            // together with the character after each one, along with control
                            // characters. The gift content below is stored unchanged.
                            setContent(stringToJson(omsg.getString("content")));
                        }
                        if (omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("via")) {
                            setVia(omsg.getInt("via"));
                        }
                        if (omsg.has("color")) {
                            setColor(omsg.getString("color"));
                        }
                        break;
                    // Three gift message types share one parser. Apart from the guard flags, noble
                    // fields and the interactive flag, each field is written only when its key is
                    // present.
                    case "gift":
                    case "rollingusergift":
                    case "usergift":
                        if (omsg.has("content")) {
                            setContent(omsg.getString("content"));
                        }
                        if (omsg.has("time") && omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("number")) {
                            setNumber(omsg.getInt("number"));
                        }
                        if (omsg.has("itemType")) {
                            setItemType(omsg.getString("itemType"));
                        }
                        if (omsg.has("combo")) {
                            setCombo(omsg.getInt("combo"));
                        }
                        if (omsg.has("combocombo")) {
                            setCombocombo(omsg.getInt("combocombo"));
                        }
                        if (omsg.has("comboId")) {
                            setComboId(omsg.getInt("comboId"));
                        }
                        if (omsg.has("namedUser")) {
                            setNamedUser(omsg.getString("namedUser"));
                        }
                        if (omsg.has("position")) {
                            setPosition(omsg.getString("position"));
                        }
                        if (omsg.has("title")) {
                            setTitle(omsg.getString("title"));
                        }

                        // Both flags are written every time, so a gift message without these keys
                        // clears any earlier guard purchase.
                        setBuyYearGuard(omsg.optBoolean("isBuyYearGuard", false));
                        setBuyGuard(omsg.optBoolean("isBuyGuard", false));
                        if (omsg.has("buyGuardOriginalDays")) {
                            setBuyGuardOriginalDays(omsg.getInt("buyGuardOriginalDays"));
                        }

                        if (omsg.has("currentBuyGuardType")) {
                            setCurrentBuyGuardType(omsg.getInt("currentBuyGuardType"));
                        }

                        if (omsg.has("sale")) {
                            setSale(omsg.optString("sale"));
                        }
                        // optBoolean and optInt give false and 0 when the keys are missing, so
                        // each gift message resets the noble state.
                        setBuyNoble(omsg.optBoolean("isBuyNoble"));
                        setNobleLevel(omsg.optInt("nobleLevel"));
                        // Keeps only entries that have both "count" and "times", and skips the
                        // rest. Collections.sort orders them by LuckyItem's own compareTo, so the
                        // stored list does not follow the array order.
                        if (omsg.has("luckyGifts")) {
                            JSONArray luckyGifts = omsg.getJSONArray("luckyGifts");
                            if (luckyGifts != null) {
                                List<LuckyItem> items = new ArrayList<>();
                                for (int i = 0; i < luckyGifts.length(); i++) {
                                    if (luckyGifts.getJSONObject(i) != null && luckyGifts.getJSONObject(i).has("count") && luckyGifts.getJSONObject(i).has("times")) {
                                        LuckyItem item = new LuckyItem();
                                        item.setCount(luckyGifts.getJSONObject(i).getInt("count"));
                                        item.setTimes(luckyGifts.getJSONObject(i).getInt("times"));
                                        items.add(item);
                                    }
                                }
                                Collections.sort(items);
                                setLuckyItems(items);
                            }
                        }
                        // An entry is kept only when it has "count", "name" and "title". Kept
                        // entries stay in array order, unlike the lucky items.
                        if (omsg.has("itemBox")) {
                            JSONArray itemBox = omsg.getJSONArray("itemBox");
                            if (itemBox != null) {
                                List<BoxItem> items = new ArrayList<>();
                                for (int i = 0; i < itemBox.length(); i++) {
                                    if (itemBox.getJSONObject(i) != null && itemBox.getJSONObject(i).has("count")
                                        && itemBox.getJSONObject(i).has("name")
                                        && itemBox.getJSONObject(i).has("title")) {
                                        BoxItem item = new BoxItem();
                                        item.setCount(itemBox.getJSONObject(i).getInt("count"));
                                        item.setName(itemBox.getJSONObject(i).getString("name"));
                                        item.setTitle(itemBox.getJSONObject(i).getString("title"));
                                        items.add(item);
                                    }
                                }
                                setBoxItems(items);
                            }
                        }

                        setInteractive(omsg.optBoolean("isInteractive"));
                        // Gift messages get filter value 1. "broadcastStart", "broadcastEnd" and
                        // "kick" get 2, and other cases leave whatever the filter held before.
                        setMsgFilter(1);
                        break;
                    // Join and leave messages carry the user in flat keys. The code reuses a
                    // sender built by the shared step when one exists, so its VIP and medal data
                    // survive, and overwrites its uid, name and grade. When "uid" is present but
                    // "username" is missing, getString throws.
                    case "userjoin":
                    case "hostjoin":
                    case "userleave":
                    case "sub":
                    case "fifteenUserjoin":
                        if (omsg.has("uid")) {
                            UserBean userBean;
                            if (getUser() != null) {
                                userBean = getUser();
                            } else {
                                userBean = new UserBean();
                            }
                            userBean.setUid(omsg.getString("uid"));
                            userBean.setUsername(omsg.getString("username"));
                            userBean.setNewGrade(omsg.optInt("newGrade"));
                            if (omsg.has("avatar")) {
                                userBean.setAvatar(omsg.getString("avatar"));
                            }
                            setUser(userBean);
                        }
                        break;
                    case "broadcastStart":
                        if (omsg.has("privateRoomType")) {
                            setPrivateRoomType(omsg.getInt("privateRoomType"));
                        }
                        if (omsg.has("title")) {
                            setTitle(omsg.getString("title"));
                        }
                        if (omsg.has("html")) {
                            setHtml(omsg.getString("html"));
                        }
                        // Accepts "Channels" as an object or as an array, and uses only the first
                        // element of an array. A lowercase "code" is preferred over "Code":
                        // {"code":"a","Code":"b"} gives "a". An empty array still stores a
                        // ChannelsBean with nothing set.
                        if (omsg.has("Channels")) {
                            LogUtil2.debug("omsg=" + omsg.toString());
                            Object o = omsg.get("Channels");
                            ChannelsBean channelsBean = new ChannelsBean();
                            if (o instanceof JSONObject) {
                                JSONObject jsonObject = (JSONObject) o;
                                if (jsonObject.has("Name")) {
                                    channelsBean.setName(jsonObject.getString("Name"));
                                }
                                if (jsonObject.has("code")) {
                                    channelsBean.setCode(jsonObject.getString("code"));
                                } else if (jsonObject.has("Code")) {
                                    channelsBean.setCode(jsonObject.getString("Code"));
                                }
                            } else if (o instanceof JSONArray) {
                                JSONArray jsonArray = (JSONArray) o;
                                if (jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    if (jsonObject.has("Name")) {
                                        channelsBean.setName(jsonObject.getString("Name"));
                                    }
                                    if (jsonObject.has("code")) {
                                        channelsBean.setCode(jsonObject.getString("code"));
                                    } else if (jsonObject.has("Code")) {
                                        channelsBean.setCode(jsonObject.getString("Code"));
                                    }
                                }
                            }
                            setChannels(channelsBean);
                        }
                        if (omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("gameName")) {
                            setGameName(omsg.getString("gameName"));
                        }
                        if (omsg.has("gameId")) {
                            setGameId(omsg.getInt("gameId"));
                        }
                        if (omsg.has("playId")) {
                            setPlayId(omsg.getInt("playId"));
                        }
                        setMsgFilter(2);
                        break;
                    case "broadcastEnd":
                        if (omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("playId")) {
                            setPlayId(omsg.getInt("playId"));
                        }
                        setMsgFilter(2);
                        break;
                    case "roomClose":
                        if (omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        break;
                    // Braces give this case its own scope for the local userBean. The expire time
                    // is written even when "uid" is missing. In that case a freshly created bean
                    // is never attached and the time is lost. An existing sender is updated in
                    // place.
                    case "kick": {
                        setMsgFilter(2);
                        UserBean userBean;
                        if (getUser() != null) {
                            userBean = getUser();
                        } else {
                            userBean = new UserBean();
                        }
                        if (omsg.has("uid")) {
                            userBean.setUid(omsg.getString("uid"));
                            setUser(userBean);
                        }
                        if (omsg.has("expire")) {
                            userBean.setKickedTime(omsg.getLong("expire"));
                        }
                        if (omsg.has("operator")) {
                            setOperator(omsg.getString("operator"));
                        }
                        break;
                    }
                    case "upgradebalancenotice":
                        setUpgradeItemCount(omsg.optInt("upgradeItemCount", 0));
                        break;
                    // Both values are read through opt calls, so they fall back to defaults rather
                    // than throwing when the keys are absent.
                    case "paybacknotice":
                        setGiftItemCount(omsg.optInt("giftItemCount"));
                        setGiftItemName(omsg.optString("giftItemName"));
                        break;
                    // Site-wide roll and headline messages share one parser. It repeats most of
                    // the gift fields and adds the source room, the host name, a message-level
                    // guard type and the opened box rewards.
                    case "headline":
                    case "rolling":
                    case "rollbox":
                    case "rollwheel":
                        if (omsg.has("roomId")) {
                            setRoomId(omsg.getInt("roomId"));
                        }
                        if (omsg.has("roomDomain")) {
                            setRoomDomain(omsg.getString("roomDomain"));
                        }
                        if (omsg.has("roomName")) {
                            setRoomName(omsg.getString("roomName"));
                        }
                        if (omsg.has("time") && omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("number")) {
                            setNumber(omsg.getInt("number"));
                        }
                        if (omsg.has("itemType")) {
                            setItemType(omsg.getString("itemType"));
                        }
                        if (omsg.has("combo")) {
                            setCombo(omsg.getInt("combo"));
                        }
                        if (omsg.has("position")) {
                            setPosition(omsg.getString("position"));
                        }
                        if (omsg.has("moneyCost")) {
                            setMoneyCost(omsg.getDouble("moneyCost"));
                        }
                        setInteractive(omsg.optBoolean("isInteractive"));
                        // Title and host name are written through optString every time, so a
                        // headline without them overwrites values from an earlier message.
                        setTitle(omsg.optString("title"));
                        setHostName(omsg.optString("hostName"));
                        setBuyYearGuard(omsg.optBoolean("isBuyYearGuard", false));
                        setBuyGuard(omsg.optBoolean("isBuyGuard", false));
                        if (omsg.has("buyGuardOriginalDays")) {
                            setBuyGuardOriginalDays(omsg.getInt("buyGuardOriginalDays"));
                        }

                        if (omsg.has("guardType")) {
                            setGuardType(omsg.getInt("guardType"));
                        }
                        if (omsg.has("currentBuyGuardType")) {
                            setCurrentBuyGuardType(omsg.getInt("currentBuyGuardType"));
                        }


                        if (omsg.has("luckyGifts")) {
                            JSONArray luckyGifts = omsg.getJSONArray("luckyGifts");
                            if (luckyGifts != null) {
                                List<LuckyItem> items = new ArrayList<>();
                                for (int i = 0; i < luckyGifts.length(); i++) {
                                    if (luckyGifts.getJSONObject(i) != null && luckyGifts.getJSONObject(i).has("count") && luckyGifts.getJSONObject(i).has("times")) {
                                        LuckyItem item = new LuckyItem();
                                        item.setCount(luckyGifts.getJSONObject(i).getInt("count"));
                                        item.setTimes(luckyGifts.getJSONObject(i).getInt("times"));
                                        items.add(item);
                                    }
                                }
                                Collections.sort(items);
                                setLuckyItems(items);
                            }
                        }
                        if (omsg.has("itemBox")) {
                            JSONArray itemBox = omsg.getJSONArray("itemBox");
                            if (itemBox != null) {
                                List<BoxItem> items = new ArrayList<>();
                                for (int i = 0; i < itemBox.length(); i++) {
                                    if (itemBox.getJSONObject(i) != null && itemBox.getJSONObject(i).has("count")
                                        && itemBox.getJSONObject(i).has("name")
                                        && itemBox.getJSONObject(i).has("title")) {
                                        BoxItem item = new BoxItem();
                                        item.setCount(itemBox.getJSONObject(i).getInt("count"));
                                        item.setName(itemBox.getJSONObject(i).getString("name"));
                                        item.setTitle(itemBox.getJSONObject(i).getString("title"));
                                        items.add(item);
                                    }
                                }
                                setBoxItems(items);
                            }
                        }
                        // Every non-null element becomes an OpenBoxRewards, with defaults for
                        // missing keys. Unlike the item box, no key is required.
                        if (omsg.has("box")) {
                            JSONArray box = omsg.getJSONArray("box");
                            if (box != null) {
                                List<OpenBoxRewards> rewards = new ArrayList<>();
                                for (int i = 0; i < box.length(); i++) {
                                    JSONObject boxObj = box.getJSONObject(i);
                                    if (boxObj != null) {
                                        OpenBoxRewards bean = new OpenBoxRewards();
                                        bean.setCount(boxObj.optInt("count"));
                                        bean.setIcon(boxObj.optString("icon"));
                                        bean.setName(boxObj.optString("name"));
                                        bean.setType(boxObj.optInt("type"));
                                        bean.setDescription(boxObj.optString("description"));
                                        rewards.add(bean);
                                    }
                                }
                                setOpenBoxRewardsList(rewards);
                            }
                        }
                        // getString is safe here because the key was checked just before, while
                        // the gift case uses optString for the same key.
                        if (omsg.has("sale")) {
                            setSale(omsg.getString("sale"));
                        }
                        break;
                    case "vipemoji":
                        int emojiId = omsg.optInt("emojiId");
                        setEmojiId(emojiId);
                        break;
                    // Every key here is read from inside "msg". Its "type" is the envelope's own
                    // type, not the outer message type.
                    case "redEnvelope":
                        EnvelopeBean envelopeBean = new EnvelopeBean();
                        if (omsg.has("level")) {
                            envelopeBean.setLevel(omsg.getInt("level"));
                        }
                        if (omsg.has("redEnvelopeId")) {
                            envelopeBean.setRedEnvelopeId(omsg.getInt("redEnvelopeId"));
                        }
                        if (omsg.has("status")) {
                            envelopeBean.setStatus(omsg.getInt("status"));
                        }
                        if (omsg.has("type")) {
                            envelopeBean.setType(omsg.getInt("type"));
                        }
                        if (omsg.has("money")) {
                            envelopeBean.setMoney(omsg.getDouble("money"));
                        }
                        envelopeBean.setOpen(omsg.optString("open"));
                        setEnvelopeBean(envelopeBean);
                        break;
                    // A new EnvelopeBean is stored even when it carries only a type and money. The
                    // claimer from "myuser" goes to setMyUser, not to the sender.
                    case "drawRedEnvelope":
                        EnvelopeBean envelope = new EnvelopeBean();
                        if (omsg.has("time") && omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("type")) {
                            envelope.setType(omsg.getInt("type"));
                        }
                        if (omsg.has("money")) {
                            envelope.setMoney(omsg.getDouble("money"));
                        }
                        if (omsg.has("myuser")) {
                            JSONObject myuser = omsg.getJSONObject("myuser");
                            UserBean bean = new UserBean();
                            if (myuser != null) {
                                if (myuser.has("uid")) {
                                    bean.setUid(myuser.getString("uid"));
                                }
                                if (myuser.has("username")) {
                                    bean.setUsername(myuser.getString("username"));
                                }
                                if (myuser.has("avatar")) {
                                    bean.setAvatar(myuser.getString("avatar"));
                                }
                                if (myuser.has("newGrade")) {
                                    bean.setNewGrade(myuser.optInt("newGrade"));
                                }
                                if (myuser.has("stealthy") && !myuser.isNull("stealthy")) {
                                    JSONObject jsonObject = myuser.getJSONObject("stealthy");
                                    StealthyInfo stealthyInfo = new StealthyInfo();
                                    stealthyInfo.setHide(jsonObject.optBoolean("isHide", false));
                                    stealthyInfo.setAvatar(jsonObject.optString("avatar", null));
                                    stealthyInfo.setNickname(jsonObject.optString("nickname", null));
                                    bean.setStealthy(stealthyInfo);
                                }
                                setMyUser(bean);
                            }
                        }
                        setEnvelopeBean(envelope);
                        break;
                    // "AgainstInfo" arrives as a string holding JSON and is decoded with Gson into
                    // a SportRoomInfo. "AgainstRoomIds" is a comma-separated list: "11,12" becomes
                    // ["11","12"]. Arrays.asList returns a fixed-size list, so adding to or
                    // removing from it throws.
                    case "changetemplate":
                        ChangeTemplateInfo changeTemplateInfo = new ChangeTemplateInfo();
                        if (omsg.has("PrimaryRoomId")) {
                            changeTemplateInfo.setPrimaryRoomId(omsg.getInt("PrimaryRoomId"));
                        }
                        if (omsg.has("AgainstInfo")) {
                            String againstInfo = omsg.getString("AgainstInfo");
                            LogUtil2.debug("PollmsgBean===" + againstInfo);
                            SportRoomInfo sportRoomInfo = new Gson().fromJson(againstInfo, SportRoomInfo.class);
                            if (omsg.has("AgainstRoomIds")) {
                                sportRoomInfo.setAgainstIds(Arrays.asList(omsg.getString("AgainstRoomIds").split(",")));
                            }
                            changeTemplateInfo.setSportRoomInfo(sportRoomInfo);
                        }
                        setChangeTemplateInfo(changeTemplateInfo);
                        break;
                    // The flash id is stored twice, on the vehicle and as the message item type,
                    // so code that keys animations on the item type can find it.
                    case "vehiclejoin":
                        UserRoomIdentity.VehicleInfoBean vehicle = new UserRoomIdentity.VehicleInfoBean();
                        if (omsg.has("giftFlashId")) {
                            String giftFlashId = omsg.getString("giftFlashId");
                            setItemType(giftFlashId);
                            vehicle.setGiftFlashId(giftFlashId);
                        }
                        if (omsg.has("showFlash")) {
                            vehicle.setShowFlash(omsg.getBoolean("showFlash"));
                        }
                        if (omsg.has("appChatPicUrl")) {
                            vehicle.setAppChatPicUrl(omsg.getString("appChatPicUrl"));
                        }
                        if (omsg.has("name")) {
                            vehicle.setName(omsg.getString("name"));
                        }
                        if (omsg.has("type")) {
                            vehicle.setType(omsg.getInt("type"));
                        }
                        if (omsg.has("cost")) {
                            vehicle.setCost(omsg.getInt("cost"));
                        }
                        if (omsg.has("restrictType")) {
                            vehicle.setRestrictType(omsg.getInt("restrictType"));
                        }
                        if (omsg.has("guardType")) {
                            vehicle.setGuardType(omsg.getInt("guardType"));
                        }
                        if (omsg.has("vipType")) {
                            vehicle.setVipType(omsg.getInt("vipType"));
                        }
                        if (omsg.has("expireTime")) {
                            vehicle.setExpireTime(omsg.getString("expireTime"));
                        }
                        if (omsg.has("webChatPicUrl")) {
                            vehicle.setWebChatPicUrl(omsg.getString("webChatPicUrl"));
                        }
                        if (omsg.has("webMallUrl")) {
                            vehicle.setWebMallUrl(omsg.getString("webMallUrl"));
                        }
                        if (omsg.has("webUserCenterPicUrl")) {
                            vehicle.setWebUserCenterPicUrl(omsg.getString("webUserCenterPicUrl"));
                        }
                        setVehicleData(vehicle);
                        break;
                    case "feeswitch":
                        if (omsg.has("SwitchRoomId")) {
                            int supportSportRoomId = omsg.optInt("SwitchRoomId");
                            setSupportSportRoomId(supportSportRoomId);
                        }
                        break;
                    case "sportv2feeswitch":
                        if (omsg.has("SwitchTeamId")) {
                            int supportSportRoomId = omsg.optInt("SwitchTeamId");
                            setSupportSportRoomId(supportSportRoomId);
                        }
                        break;
                    // Any other array length leaves the earlier scores untouched.
                    case "score":
                        if (omsg.has("scores")) {
                            JSONArray scores = omsg.getJSONArray("scores");
                            if (scores != null && scores.length() == 2) {
                                List<Long> scoresList = new ArrayList<>();
                                scoresList.add(scores.getLong(0));
                                scoresList.add(scores.getLong(1));
                                setScores(scoresList);
                            }
                        }
                        break;
                    // The mission entity is stored even when "mission" is missing, in which case
                    // it holds only its defaults.
                    case "mh-almost":
                        setRoomId(omsg.optInt("roomId"));
                        setRoomName(omsg.optString("roomName"));
                        setRoomDomain(omsg.optString("roomDomain"));
                        MsgMissionToleranceEntity msgMissionToleranceEntity = new MsgMissionToleranceEntity();
                        JSONObject mission = omsg.optJSONObject("mission");
                        if (mission != null) {
                            msgMissionToleranceEntity.setId(mission.optInt("id"));
                            msgMissionToleranceEntity.setName(mission.optString("name"));
                            msgMissionToleranceEntity.setStage(mission.optInt("stage"));
                            msgMissionToleranceEntity.setProgress(mission.optInt("progress"));
                            msgMissionToleranceEntity.setDay(mission.optString("day"));
                        }
                        setMsgMissionToleranceEntity(msgMissionToleranceEntity);
                        break;
                    // Unlike "mh-almost", the entity is stored only when "mission" is an object.
                    // Without one the earlier value stays.
                    case "mh-achieved":
                        setRoomId(omsg.optInt("roomId"));
                        setRoomName(omsg.optString("roomName"));
                        setRoomDomain(omsg.optString("roomDomain"));
                        TaskAchievedMissionEntity taskAchievedMissionEntity = new TaskAchievedMissionEntity();
                        JSONObject taskAchievedMission = omsg.optJSONObject("mission");
                        if (taskAchievedMission != null) {
                            taskAchievedMissionEntity.setId(taskAchievedMission.optInt("id"));
                            taskAchievedMissionEntity.setName(taskAchievedMission.optString("name"));
                            taskAchievedMissionEntity.setStage(taskAchievedMission.optInt("stage"));
                            taskAchievedMissionEntity.setDay(taskAchievedMission.optString("day"));
                            // The "host" reward list is empty, never null, whenever a "rewards"
                            // object exists. A null element in "host" is skipped.
                            JSONObject rewards = taskAchievedMission.optJSONObject("rewards");
                            if (rewards != null) {
                                TaskAchievedMissionEntity.Rewards rewards_ = new TaskAchievedMissionEntity.Rewards();
                                rewards_.setBoxId(rewards.optString("boxId"));
                                JSONArray host = rewards.optJSONArray("host");

                                List<RewardsBean> rewardsBeen = new ArrayList<>();
                                if (host != null) {
                                    for (int i = 0; i < host.length(); i++) {
                                        JSONObject hostBean = host.getJSONObject(i);
                                        if (hostBean != null) {
                                            RewardsBean bean = new RewardsBean();
                                            bean.setCount(hostBean.optInt("count"));
                                            bean.setDescription(hostBean.optString("description"));
                                            bean.setIcon(hostBean.optString("icon"));
                                            rewardsBeen.add(bean);
                                        }
                                    }
                                }
                                rewards_.setHost(rewardsBeen);
                                taskAchievedMissionEntity.setRewards(rewards_);
                            }
                            setTaskAchievedMissionEntity(taskAchievedMissionEntity);
                        }
                        break;
                    // Both birthday mission types share this parser. As with "mh-achieved", the
                    // entity is stored only when "mission" is an object.
                    case "bd-almost":
                    case "bd-achieved":
                        setRoomId(omsg.optInt("roomId"));
                        setRoomName(omsg.optString("roomName"));
                        setRoomDomain(omsg.optString("roomDomain"));
                        BirthdayMissionEntity birthdayMissionEntity = new BirthdayMissionEntity();
                        JSONObject mission_ = omsg.optJSONObject("mission");
                        if (mission_ != null) {
                            birthdayMissionEntity.setId(mission_.optInt("id"));
                            birthdayMissionEntity.setName(mission_.optString("name"));
                            birthdayMissionEntity.setStage(mission_.optInt("stage"));
                            birthdayMissionEntity.setDay(mission_.optString("day"));
                            birthdayMissionEntity.setProgress(mission_.optInt("progress"));
                            birthdayMissionEntity.setStep(mission_.optInt("step"));
                            JSONObject rewards = mission_.optJSONObject("rewards");
                            if (rewards != null) {
                                BirthdayMissionEntity.RewardsBean rewards_ = new BirthdayMissionEntity.RewardsBean();
                                rewards_.setBoxId(rewards.optString("boxId"));
                                JSONArray host = rewards.optJSONArray("host");
                                List<BirthdayMissionEntity.RewardsBean.HostBean> rewardsBeen = new ArrayList<>();
                                if (host != null) {
                                    for (int i = 0; i < host.length(); i++) {
                                        JSONObject bean = host.getJSONObject(i);
                                        if (bean != null) {
                                            BirthdayMissionEntity.RewardsBean.HostBean bean_ = new BirthdayMissionEntity.RewardsBean.HostBean();
                                            bean_.setCount(bean.optInt("count"));
                                            bean_.setDescription(bean.optString("description"));
                                            bean_.setIcon(bean.optString("icon"));
                                            rewardsBeen.add(bean_);
                                        }
                                    }
                                }
                                rewards_.setHost(rewardsBeen);
                                birthdayMissionEntity.setRewards(rewards_);
                            }
                            setBirthdayMissionEntity(birthdayMissionEntity);
                        }
                        break;
                    // The null check sits in the loop condition, so a missing "rewards" array
                    // stores an empty list instead of skipping the assignment.
                    case "mh-openbox":
                        JSONArray array = omsg.optJSONArray("rewards");
                        List<String> list = new ArrayList<>();
                        for (int i = 0; array != null && i < array.length(); i++) {
                            list.add(array.getString(i));
                        }
                        setRewardList(list);
                        break;
                    // Reads the inner "type" of "msg", which names the stream change, not the
                    // message type.
                    case "roomchangestream":
                        setChangestreamType(omsg.optString("type"));
                        break;
                    // optInt gives 0 for a missing key, so after one step message the -1 field
                    // defaults no longer mark "not received".
                    case "mh-step":
                    case "bd-step":
                        setDay(omsg.optString("day"));
                        setStage(omsg.optInt("stage"));
                        setProgress(omsg.optInt("progress"));
                        setStep(omsg.optInt("step"));
                        break;
                    // Every field is read through an opt call, so each message of these types
                    // overwrites all of them, including with defaults for absent keys.
                    case "rollvehicle":
                    case "rollweekstar":
                    case "weekstar":
                        setItemType(omsg.optString("itemType"));
                        setContent(omsg.optString("content"));
                        setTime(omsg.optString("time"));
                        setNumber(omsg.optInt("number"));
                        setCombo(omsg.optInt("combo"));
                        setPosition(omsg.optString("position"));
                        setMoney(omsg.optDouble("moneyCost"));
                        setRoomId(omsg.optInt("roomId"));
                        setRoomName(omsg.optString("roomName"));
                        setRoomDomain(omsg.optString("roomDomain"));
                        break;
                    // The room id is written only for "rollvip". A plain "wssrrank" keeps any
                    // earlier room id.
                    case "rollvip":
                        if (omsg.has("roomId")) {
                            setRoomId(omsg.getInt("roomId"));
                        }
                        // rollvip messages also carry the week star ranking
                    case "wssrrank":
                        WeekStarDataEntity weekStarDataEntity = new WeekStarDataEntity();
                        // optInt gives 0 when "DataType" is absent. A missing rank array leaves
                        // the ranking list unset but still stores the entity.
                        weekStarDataEntity.setDataType(omsg.optInt("DataType"));
                        if (omsg.has("EntityWithCountRank")) {
                            if (omsg.getJSONArray("EntityWithCountRank") != null) {
                                List<WeekStarBean> weekStarBeen = new ArrayList<>();
                                JSONArray jsonArray = omsg.getJSONArray("EntityWithCountRank");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if (jsonObject != null) {
                                        WeekStarBean weekStarBean = new WeekStarBean();
                                        weekStarBean.setCount(jsonObject.optInt("Count"));
                                        weekStarBean.setIcon(jsonObject.optString("Icon"));
                                        weekStarBean.setId(jsonObject.optInt("Id"));
                                        weekStarBean.setCost(jsonObject.optDouble("Cost"));
                                        weekStarBean.setItemName(jsonObject.optString("ItemName"));
                                        weekStarBean.setRank(jsonObject.optInt("Rank"));
                                        weekStarBean.setRoomId(jsonObject.optInt("RoomId"));
                                        weekStarBean.setTopCount(jsonObject.optInt("TopCount"));
                                        // Stamped with the device clock at parse time rather than
                                        // with any server time, so every entry from one message
                                        // has nearly the same value.
                                        weekStarBean.setTime(System.currentTimeMillis());
                                        weekStarBeen.add(weekStarBean);
                                    }
                                }
                                weekStarDataEntity.setRankList(weekStarBeen);
                            }
                        }
                        setWeekStarDataEntity(weekStarDataEntity);
                        break;
                    // Every field is read through an opt call, so a start message with missing
                    // keys still produces a bean filled with defaults.
                    case "drawstart":
                        LotteryStartBean startBean = new LotteryStartBean();
                        startBean.setAward(omsg.optString("award"));
                        startBean.setAwardCount(omsg.optInt("awardCount"));
                        startBean.setEndTime(omsg.optLong("endTime"));
                        startBean.setRequireCount(omsg.optInt("requireCount"));
                        startBean.setRequireFollow(omsg.optInt("requireFollow"));
                        startBean.setRequireItem(omsg.optString("requireItem"));
                        startBean.setRequireMedalLevel(omsg.optInt("requireMedalLevel"));
                        startBean.setType(omsg.optInt("type"));
                        setLotteryStartBean(startBean);
                        break;
                    // Parsed like chat content, with escape and control characters removed by
                    // stringToJson, plus the gift details, the source room and the game id.
                    case "broadcastgift":
                        if (omsg.has("content")) {
                            setContent(stringToJson(omsg.getString("content")));
                        }
                        if (omsg.has("time")) {
                            setTime(omsg.getString("time"));
                        }
                        if (omsg.has("via")) {
                            setVia(omsg.getInt("via"));
                        }

                        if (omsg.has("color")) {
                            setColor(omsg.getString("color"));
                        }
                        setItemType(omsg.optString("itemType"));
                        setNumber(omsg.optInt("number"));
                        setStyle(omsg.optInt("style"));
                        if (omsg.has("roomDomain")) {
                            setRoomDomain(omsg.getString("roomDomain"));
                        }
                        setHostName(omsg.optString("hostName"));
                        setRoomGameId(omsg.optString("roomGameId"));
                        setRoomId(omsg.optInt("roomId"));
                        break;
                    // Each element is cast to JSONObject. A string or number element throws
                    // ClassCastException, which fromMsg does not catch. The result bean is stored
                    // even when the winner list is missing or empty.
                    case "drawresult":
                        LotteryResultBean resultBean = new LotteryResultBean();
                        resultBean.setAward(omsg.optString("award"));
                        if (omsg.has("luckyUserInfo")) {
                            JSONArray array1 = omsg.optJSONArray("luckyUserInfo");
                            if (array1 != null && array1.length() > 0) {
                                ArrayList<UserBean> userBeen = new ArrayList<>();
                                for (int i = 0; i < array1.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) array1.get(i);
                                    if (jsonObject != null) {
                                        UserBean userBean = new UserBean();
                                        userBean.setAvatar(jsonObject.optString("avatar"));
                                        userBean.setNewGrade(jsonObject.optInt("newGrade"));
                                        userBean.setSex(jsonObject.optInt("sex"));
                                        userBean.setUid(jsonObject.optString("uid"));
                                        userBean.setUsername(jsonObject.optString("username"));
                                        JSONObject stealthy = jsonObject.optJSONObject("stealthy");
                                        if (stealthy != null) {
                                            StealthyInfo stealthyInfo = new StealthyInfo();
                                            stealthyInfo.setAvatar(stealthy.optString("avatar"));
                                            stealthyInfo.setHide(stealthy.optBoolean("isHide"));
                                            stealthyInfo.setNickname(stealthy.optString("nickname"));
                                            userBean.setStealthy(stealthyInfo);
                                        }
                                        userBeen.add(userBean);
                                    }
                                }
                                resultBean.setLuckyUserInfo(userBeen);
                            }
                        }
                        setLotteryBean(resultBean);
                        break;
                    case "rollbuynoble":
                        setItemType(omsg.optString("itemType"));
                        break;
                    case "pkdiscontinue"://pk中断
                        setWinner(omsg.optString("winner"));
                        break;
                    // Assigns the field directly and then passes the same object to the setter.
                    case "betbeanupdate":
                        myInfo = new QuizBaseMyInfo();
                        myInfo.setBean(omsg.optString("bean"));
                        myInfo.setUid(omsg.optString("uid"));
                        setMyInfo(myInfo);
                        break;
                    case "betresult":
                        quizMsg = new QuizMsg();
                        quizMsg.setAnswer(omsg.optString("answer"));
                        quizMsg.setQuestion(omsg.optString("question"));
                        quizMsg.setReward(omsg.optString("reward"));
                        quizMsg.setRoomName(omsg.optString("roomName"));
                        JSONObject my = omsg.optJSONObject("my");
                        if (my != null) {
                            // This local shadows the myInfo field, so the user's bean totals from
                            // a result message live only inside quizMsg.
                            QuizBaseMyInfo myInfo = new QuizBaseMyInfo();
                            myInfo.setBean(my.optString("bean"));
                            myInfo.setUid(my.optString("uid"));
                            quizMsg.setMy(myInfo);
                        }
                        setQuizMsg(quizMsg);
                        break;
                    // Writes the shared static ApiConstants.quizLastUpdate whenever the message
                    // has "items", even when the array is empty. This is state seen outside this
                    // bean.
                    case "betlist":
                        quizBeans = new ArrayList<>();
                        if (omsg.has("items")) {
                            ApiConstants.quizLastUpdate = omsg.optString("lastupdate");
                            JSONArray items = omsg.optJSONArray("items");
                            if (items != null && items.length() > 0) {
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject json = (JSONObject) items.get(i);
                                    if (json != null) {
                                        QuizBean quizBean = new QuizBean();
                                        quizBean.setFinishtime(json.optString("finishtime"));
                                        quizBean.setGameid(json.optString("gameid"));
                                        quizBean.setResult(json.optString("result"));
                                        quizBean.setRoomid(json.optString("roomid"));
                                        quizBean.setStatus(json.optInt("status"));
                                        quizBean.setTitle(json.optString("title"));
                                        quizBean.setTotalwager(json.optString("totalwager"));
                                        quizBean.setType(json.optInt("type"));
                                        JSONObject max = json.optJSONObject("max");
                                        if (max != null) {
                                            QuizBean.Max max1 = new QuizBean.Max();
                                            max1.setItemid(max.optString("itemid"));
                                            max1.setUid(max.optString("uid"));
                                            max1.setUsername(max.optString("username"));
                                            max1.setWager(max.optString("wager"));
                                            quizBean.setMax(max1);
                                        }
                                        JSONArray itemsJson = json.optJSONArray("items");
                                        ArrayList<QuizItem> quizItems = new ArrayList<>();
                                        if (itemsJson != null && itemsJson.length() > 0) {
                                            for (int j = 0; j < itemsJson.length(); j++) {
                                                JSONObject json1 = (JSONObject) itemsJson.get(j);
                                                // A QuizItem is added for every element, so a null
                                                // element still takes a slot as an empty item, and
                                                // the count matches the array length.
                                                QuizItem quizItem = new QuizItem();
                                                if (json1 != null) {
                                                    JSONObject banker = json1.optJSONObject("banker");
                                                    if (banker != null) {
                                                        QuizItem.Banker banker1 = new QuizItem.Banker();
                                                        banker1.setBottom(banker.optString("bottom"));
                                                        banker1.setId(banker.optString("id"));
                                                        banker1.setOdd(banker.optString("odd"));
                                                        banker1.setResidual(banker.optString("residual"));
                                                        quizItem.setBanker(banker1);
                                                    }
                                                    quizItem.setCount(json1.optString("count"));
                                                    quizItem.setItemid(json1.optString("itemid"));
                                                    quizItem.setOdd(json1.optString("odd"));
                                                    quizItem.setTitle(json1.optString("title"));
                                                    quizItem.setWagers(json1.optString("wagers"));
                                                }
                                                quizItems.add(quizItem);
                                            }
                                        }
                                        quizBean.setItems(quizItems);
                                        quizBeans.add(quizBean);
                                    }
                                }
                            }
                            setQuizBeen(quizBeans);
                        }
                        break;
                    case "xptopapp":
                        // The inner "type" is stored as the message tag, next to the p2p type.
                        // Both default to 0.
                        int tag = omsg.optInt("type");
                        int p2pType = omsg.optInt("p2pType");
                        setP2pType(p2pType);
                        setTag(tag);
                        break;
                    case "shieldbarrage":
                        // The key here is capitalised "RoomId". -1 is stored when it is absent, so
                        // callers can tell that case apart from room 0.
                        setRoomId(omsg.optInt("RoomId", -1));
                        break;
                    case "announcement":
                        setContent(omsg.optString("content"));
                        setSystemNoticeUrl(omsg.optString("link"));
                        break;
                    case "lics":
                        videoAdvertEntity = new VideoAdvertEntity();
                        videoAdvertEntity.setAdvertisingUrl(omsg.optString("AdvertisingUrl"));
                        videoAdvertEntity.setAid(omsg.optInt("Aid"));
                        videoAdvertEntity.setDuration(omsg.optInt("Duration"));
                        videoAdvertEntity.setMonitorCode(omsg.optString("MonitorCode"));
                        videoAdvertEntity.setTargetUrlCode(omsg.optString("TargetUrlCode"));

                        setVideoAdvertEntity(videoAdvertEntity);
                        break;
                    // The inviter comes from "userInfo" through analyzeUserBean. That call can
                    // also set this bean's medal, task medals and guard purchase type. The
                    // inviter's text uid is parsed to an int with 0 as the fallback before it is
                    // put on the interaction bean.
                    case "interactiveinvite":
                    case "interactiveinvitereject":
                    case "interactiveinviterepeat": {
                        UserBean inviter = analyzeUserBean(this, omsg, "userInfo");
                        InteractMsgBean interactBean = InteractMsgBean.from(omsg);
                        if (inviter != null) {
                            setUser(inviter);
                            interactBean.setUserId(StringUtil.parseInt(inviter.getUid(), Integer.valueOf(0)).intValue());
                        }
                        setInteractMsgBean(interactBean);
                        break;
                    }
                    // The invitation bean is built only from a nested "invitation" object. The
                    // user is read from a capitalised "User" key and attached when that key
                    // exists.
                    case "facetime_leave":
                    case "facetime_invitation":
                        if (omsg.has("invitation")) {
                            JSONObject invitation = omsg.optJSONObject("invitation");
                            if (invitation != null) {
                                InteractMsgBean interactMsgBean = new InteractMsgBean();
                                interactMsgBean.setUserId(invitation.optLong("userId"));
                                interactMsgBean.setInviteId(invitation.optInt("inviteId"));
                                setInteractMsgBean(interactMsgBean);
                            }
                        }
                        UserBean user_ = analyzeUserBean(this, omsg, "User");
                        if (user_ != null) {
                            setUser(user_);
                        }
                        break;
                    // Stores an empty interaction bean, so readers see a non-null value for this
                    // type.
                    case "interactivechange":
                        setInteractMsgBean(new InteractMsgBean());
                        break;
                }
            }
        }
        return this;
    }

    /**
     * Drops each backslash together with the character after it, and drops backspace, form-feed,
     * newline, carriage-return and tab characters. The character after a backslash is removed, not
     * turned back into its escaped form: the text a\"b (four characters) becomes ab. A trailing
     * backslash ends the loop. A null argument throws NullPointerException.
     */
    public String stringToJson(String s) {
        StringBuilder tagBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    i++;
                    break;

                case '\b':
                case '\f':
                case '\n':
                case '\r':
                case '\t':
                    break;
                default:
                    tagBuilder.append(c);
            }
        }

        // The result is taken before the builder is cleared, so clearing it does not affect the
        // returned string.
        s = tagBuilder.toString();
        tagBuilder.delete(0, s.length());
        return s;
    }

    //解析user内容
    private UserBean analyzeUserBean(PollMsgBean messageData, JSONObject object, String key) {
        UserBean userBean = null;
        if (object.has(key)) {
            userBean = new UserBean();
            try {
                // getJSONObject throws when the value is not an object. The catch then returns a
                // bean that holds only the userMessage.
                JSONObject jsonObject = object.getJSONObject(key);
                userBean = new UserBean();
                userBean.setUserMessage(userMessage);
                if (jsonObject != null) {
                    if (jsonObject.has("username")) {
                        userBean.setUsername(jsonObject.getString("username"));
                    }
                    if (jsonObject.has("avatar")) {
                        userBean.setAvatar(jsonObject.getString("avatar"));
                    }
                    if (jsonObject.has("newGrade")) {
                        userBean.setNewGrade(jsonObject.optInt("newGrade"));
                    }

                    if (object.has("vipType")) {
                        userBean.setViptype(object.getInt("vipType"));
                    }
                    if (object.has("guardType")) {
                        userBean.setGuardType(object.getInt("guardType"));
                    }
                    if (object.has("isYearGuard")) {
                        userBean.setYearGuard(object.getBoolean("isYearGuard"));
                    }
                    if (jsonObject.has("sex")) {
                        userBean.setSex(jsonObject.getInt("sex"));
                    }
                    if (jsonObject.has("geocode")) {
                        userBean.setGeocode(jsonObject.getInt("geocode"));
                    }
                    if (jsonObject.has("uid")) {
                        userBean.setUid(jsonObject.getString("uid"));
                    }
                    if (jsonObject.has("vipType")) {
                        userBean.setViptype(jsonObject.getInt("vipType"));
                    }
                    if (jsonObject.has("guardType")) {
                        userBean.setGuardType(jsonObject.getInt("guardType"));
                    }
                    if (jsonObject.has("isYearGuard")) {
                        userBean.setYearGuard(jsonObject.getBoolean("isYearGuard"));
                    }
                    if (object.has("currentBuyGuardType")) {
                        messageData.setCurrentBuyGuardType(object.getInt("currentBuyGuardType"));
                    }
                    // Any non-null result marks the message as HONOR, and a present but null
                    // "medal" key produces an empty bean, so even that case sets HONOR.
                    MedalBean medal = analyzeMedalBean(jsonObject, "medal");
                    if (medal != null){
                        messageData.setUserType(UserType.HONOR);
                        messageData.setMedal(medal);
                    }
                    if (object.has("taskMedal")) {
                        // getJSONObject(i) throws when an element is not an object. The catch
                        // swallows that, and task medals that have not been stored are left unset.
                        JSONArray assess = object.getJSONArray("taskMedal");
                        if (assess != null) {
                            List<TaskMedalEntity> entities = new ArrayList<>();
                            for (int i = 0; i < assess.length(); i++) {
                                JSONObject asBean = assess.getJSONObject(i);
                                TaskMedalEntity taskMedalEntity = new TaskMedalEntity();
                                taskMedalEntity.setExpriationDate(asBean.optLong("expriationDate"));
                                taskMedalEntity.setIsShow(asBean.optInt("isShow"));
                                taskMedalEntity.setMedalId(asBean.optInt("medalId"));
                                taskMedalEntity.setWearedTime(asBean.optInt("wearedTime"));
                                entities.add(taskMedalEntity);
                            }
                            messageData.setTaskMedalEntities(entities);
                        }
                    }
                    if (jsonObject.has("stealthy") && !jsonObject.isNull("stealthy")) {
                        JSONObject stealthy = jsonObject.getJSONObject("stealthy");
                        StealthyInfo stealthyInfo = new StealthyInfo();
                        stealthyInfo.setHide(stealthy.optBoolean("isHide", false));
                        stealthyInfo.setAvatar(stealthy.optString("avatar", null));
                        stealthyInfo.setNickname(stealthy.optString("nickname", null));
                        userBean.setStealthy(stealthyInfo);
                    }
                    if (jsonObject.has("prettyNumber")) {
                        PrettyNumber prettyNumber = new PrettyNumber();
                        // Throws when "prettyNumber" is null or not an object. The catch then
                        // returns the user without a pretty number, although stealthy, already
                        // read above, stays set.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("prettyNumber");
                        if (prettyNumber != null) {
                            prettyNumber.setExpireTime(jsonObject1.optLong("expireTime"));
                            prettyNumber.setNumber(jsonObject1.optString("number"));
                            prettyNumber.setType(jsonObject1.optInt("type"));
                        }
                        userBean.setPrettyNumber(prettyNumber);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userBean;
    }

    /**
     * Prints the parent's text followed by a handful of fields. Parsed objects such as the users,
     * medals and the type-specific beans are left out.
     */
    @Override
    public String toString() {
        return super.toString() + "PollMsgBean{" +
            "roomid='" + currentRoomid + '\'' +
            "title='" + title + '\'' +
            ", html='" + html + '\'' +
            ", Channels=" + Channels +
            ", gameId=" + gameId +
            ", gameName='" + gameName + '\'' +
            ", playId=" + playId +
            ", id=" + id +
            ", bgDrawable=" + bgDrawable +
            '}';
    }

    private boolean isBlock;
    private boolean isBuyNoble;
    private boolean isBuyYearGuard;
    private int nobleLevel;
    private int isValid;
    private String removeBlockTime;
    private String experience;
    private int curGrade;
    private int nextGrade;
    private String userMessage;
    private String displayMessage;
    private int userTypeVal;
    private String hostName;
    private EnvelopeBean envelopeBean;

    /**
     * Filled only by the weekstar family from "moneyCost". The headline family stores the same key
     * through setMoneyCost.
     */
    private double money;
    private int ErrCode;

    /**
     * Set from msg.hostPrettyNumber during the shared step, so any message type may carry it.
     */
    private PrettyNumber hostPrettyNumber;
    private Double balance;
    private int inventory;
    private String operator;
    /**
     * Shown in toString as "roomid". Parsing writes room ids through setRoomId instead.
     */
    private int currentRoomid;
    private SportRoomInfo sportRoomInfo;
    private ChangeTemplateInfo changeTemplateInfo;

    private int blockRoomId;

    public int getBuyGuardOriginalDays() {
        return buyGuardOriginalDays;
    }

    public void setBuyGuardOriginalDays(int buyGuardOriginalDays) {
        this.buyGuardOriginalDays = buyGuardOriginalDays;
    }

    /**
     * Written by the gift and headline cases only when the key is present, so an older value can
     * carry over into a later message.
     */
    private int buyGuardOriginalDays;//购买守护的时长
    /**
     * A message-level guard type written only by the headline family. The sender's own guard type
     * lives on the UserBean.
     */
    private int guardType;

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getCurrentBuyGuardType() {
        return currentBuyGuardType;
    }

    public void setCurrentBuyGuardType(int currentBuyGuardType) {
        this.currentBuyGuardType = currentBuyGuardType;
    }

    /**
     * Three paths write it: the sender block of the shared step, the gift and headline cases, and
     * analyzeUserBean. For a gift message the case runs last, so its value wins.
     */
    private int currentBuyGuardType;//当前购买的守护的类型


    /**
     * True only when a sender exists, it carries stealth info, and that info says hidden. A
     * missing sender or missing info gives false.
     */
    public boolean isStealthy(){
        return user != null && user.getStealthy() != null && user.getStealthy().isHide();
    }

    private LotteryStartBean lotteryStartBean;
    private LotteryResultBean lotteryBean;
    private GiftInfoProvider.GiftInfo weekStarGift;
    private GiftInfoProvider.GiftInfo paybackGift;
    private String changestreamType;

    private MsgMissionToleranceEntity msgMissionToleranceEntity;
    private TaskAchievedMissionEntity taskAchievedMissionEntity;
    private String day;
    /**
     * The -1 defaults hold only until the first step message. The step cases then write 0 for any
     * missing key, as optInt does.
     */
    private int stage = -1;
    private int progress = -1;
    private int step = -1;

    /**
     * Filled by the "bd-almost" and "bd-achieved" cases, only when "mission" is an object.
     */
    private BirthdayMissionEntity birthdayMissionEntity;
    private List<OpenBoxRewards> openBoxRewardsList;
    /**
     * Filled from "taskMedal" either by the shared step or by analyzeUserBean. When both run, the
     * later one replaces the list.
     */
    private List<TaskMedalEntity> taskMedalEntities;

    public boolean isPolymer() {
        return isPolymer;
    }

    public void setPolymer(boolean polymer) {
        isPolymer = polymer;
    }

    public BirthdayMissionEntity getBirthdayMissionEntity() {
        return birthdayMissionEntity;
    }

    public void setBirthdayMissionEntity(BirthdayMissionEntity birthdayMissionEntity) {
        this.birthdayMissionEntity = birthdayMissionEntity;
    }

    public List<OpenBoxRewards> getOpenBoxRewardsList() {
        return openBoxRewardsList;
    }

    public void setOpenBoxRewardsList(List<OpenBoxRewards> openBoxRewardsList) {
        this.openBoxRewardsList = openBoxRewardsList;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public PrettyNumber getHostPrettyNumber() {
        return hostPrettyNumber;
    }

    public void setHostPrettyNumber(PrettyNumber hostPrettyNumber) {
        this.hostPrettyNumber = hostPrettyNumber;
    }

    public List<TaskMedalEntity> getTaskMedalEntities() {
        return taskMedalEntities;
    }

    public void setTaskMedalEntities(List<TaskMedalEntity> taskMedalEntities) {
        this.taskMedalEntities = taskMedalEntities;
    }

    private InteractMsgBean interactMsgBean;

    public int getUpgradeItemCount() {
        return upgradeItemCount;
    }

    public void setUpgradeItemCount(int upgradeItemCount) {
        this.upgradeItemCount = upgradeItemCount;
    }

    public VideoAdvertEntity getVideoAdvertEntity() {
        return videoAdvertEntity;
    }

    public void setVideoAdvertEntity(VideoAdvertEntity videoAdvertEntity) {
        this.videoAdvertEntity = videoAdvertEntity;
    }

    /**
     * Serves PriorityChatItem. Parsing never sets it, so it stays 0 unless setPriority is called.
     */
    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isInstant() {
        return isInstant;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setInstant(boolean instant) {
        isInstant = instant;
    }

    private int priority;


    private int p2pType;

    private int costType;


    /**
     * Reads msg.sportVipInfo.type. {"sportVipInfo":{"type":3}} gives 3, and a missing or
     * non-object block, or a missing "type", gives 0.
     */
    private int getSportVipType(JSONObject omsg) {
        JSONObject sportVipInfoObj = omsg.optJSONObject("sportVipInfo");
        return sportVipInfoObj != null ? sportVipInfoObj.optInt("type", 0) : 0;
    }

}
