/*
 * Holds the state of the single live room the client is showing, as a process-wide singleton: room
 * id and mode, room info, gifts and gift strategies, audience counts, rankings, per-user extras
 * and a short chat cache. init() clears the previous instance and then builds a fresh one for the
 * new room, and other code reads and writes through getInstance(). Audience and car list updates
 * go to helper objects the model owns and replaces in clearData(). The super manager list is
 * static, so it outlives both init() and clearData(). The setters for gift strategy, birthday
 * progress and online count apply selection rules rather than storing their input as given.
 */
package com.selviren.liveroom.model;

import android.text.TextUtils;
import android.util.Log;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.model.BaseModel;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.bean.ContriChatRecord;
import com.selviren.liveroom.chat.record.bean.NobleRecord;
import com.selviren.liveroom.module.live.AudienceUpdateHelper;
import com.selviren.liveroom.module.live.CarListUpdateHelper;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;
import com.selviren.liveroom.module.live.common.msgsend.ChatSendFragment;
import com.selviren.liveroom.module.live.push.faceprop.FacePropClickHelper;
import com.selviren.liveroom.record.BirthdayProgressRecord;
import com.selviren.liveroom.record.CheckInInfoRecord;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.record.LuckyGiftRecord;
import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.NextNoticeRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.RedPointHelper;
import com.selviren.liveroom.record.RoomGiftRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.RoomSuperManagerRecord;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.record.SongGiftItem;
import com.selviren.liveroom.record.TaskRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.record.UserCardInfoRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.record.WeekStarRecord;
import com.selviren.liveroom.record.WishInfoRecord;
import com.selviren.liveroom.room.instance.Mode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomModel extends BaseModel {
    /**
     * Static, so it is shared by every instance and survives init() and clearData();
     * isSuperManager and isPlatformSuperManager read it.
     */
    private static List<RoomSuperManagerRecord> superManagerList;
    /**
     * Created at class load with room id 0; getInstance treats that as uninitialised, and init()
     * replaces it.
     */
    private static RoomModel instance = new RoomModel();
    /**
     * Last raw online count passed to setOnLineNum, unlike onLineNum, which only grows;
     * getRequestOnlineNumDelayTime uses it to choose the refresh delay.
     */
    private int realLineNum;
    /**
     * Both week star lists are final and are handed out by getWeekStarList for callers to fill;
     * clearData empties them in place, so references callers already hold stay valid.
     */
    private final List<WeekStarRecord> mWeekForeList;
    private final List<WeekStarRecord> mWeekLocalList;
    private String taskData;

    /**
     * Sets the PK fields to the same values clearData restores.
     */
    private RoomModel() {
        mWeekForeList = new ArrayList<WeekStarRecord>();
        mWeekLocalList = new ArrayList<WeekStarRecord>();
        rivalUserName = "";
        isPkDiscontinueTip = false;
    }

    /**
     * Falls back to Mode.SHOW when roomMode is null, for example after init(roomId, null).
     */
    public Mode getRoomMode() {
        return roomMode == null ? Mode.SHOW : roomMode;
    }

    public void setRoomMode(Mode mode) {
        this.roomMode = mode;
    }

    /**
     * The old instance is cleared before it is replaced. That also releases the ChatSendFragment
     * cache and empties in place any lists that were handed in through setters. The new instance
     * starts from defaults with only the id and mode set.
     */
    public static void init(int roomId, Mode mode) {
        if (instance != null) {
            instance.clearData();
        }
        instance = new RoomModel();
        instance.setRoomId(roomId);
        instance.setRoomMode(mode);
    }

    /**
     * True only once room info has been stored; a room id alone is not enough. After clearData the
     * id is -1, but roomInfoRecord is null, so this still reports false.
     */
    public static boolean isInit() {
        return instance != null && instance.roomId != 0 && instance.roomInfoRecord != null;
    }

    /**
     * Replaces the instance when it is missing or has room id 0. The replacement also has id 0, so
     * each later call logs again and builds another fresh instance until init() runs, and anything
     * set on the previous one is dropped. An instance cleared by clearData has id -1 and is
     * returned as is.
     */
    public static RoomModel getInstance() {
        if (instance == null || instance.roomId == 0) {
            Log.e("room init err", "this room must be init");
            instance = new RoomModel();
        }
        return instance;
    }

    //房间id
    private int roomId;
    //房间信息
    private RoomInfoRecord roomInfoRecord;
    //房间礼物
    private final List<RoomGiftRecord> roomGift = new ArrayList<RoomGiftRecord>();
    //所有礼物策略
    private List<GiftStrategyRecord> giftStrategyList;
    //当前礼物策略
    private GiftStrategyRecord giftStrategy;
    //PK礼物策略
    private GiftStrategyRecord pkGiftStrategy;
    private Mode roomMode = Mode.SHOW;
    private int localHeartCount;
    //在线观众数量
    private int onLineNum;
    //贡献榜列表
    private final Map<String, List<ContriListRecord.ContriRecord>> rankList = new HashMap<String, List<ContriListRecord.ContriRecord>>();
    //守护信息
    private UserGuardInfoRecord userGuardInfoRecord;
    // 主播信息
    private UserCardInfoRecord anchorInfo = null;
    //观众列表帮助类
    private AudienceUpdateHelper audienceUpdateHelper = new AudienceUpdateHelper();
    //订阅的粉丝数量
    private int fansNum;
    private boolean isPush = false;
    //房间内提供给用于页面转换的标识，默认为0
    private int pageIndexInHalf = 0;
    //用户亲密度
    private int intimacy;
    //是否签到过
    private boolean isCheckIn;
    //签到信息
    private CheckInInfoRecord checkInInfoRecord;
    //任务信息
    private TaskRecord taskRecord;
    private int roomType;
    private RedPointHelper redPointHelper;
    //当前是否签到成功
    private boolean checkInSuccess;
    //勋章
    private MedalRecord medal;
    // 当前用户幸运礼物
    private LuckyGiftRecord luckyGiftRecord;
    //座驾列表
    private List<UserCarRecord> carList = new ArrayList<UserCarRecord>();
    //座驾列表更新助手类
    private CarListUpdateHelper carListUpdateHelper = new CarListUpdateHelper();
    //自己的座驾
    private UserCarRecord selfCar;
    //人气聚合的值
    private List<PolymerProgressRecord> polymerProgressRecords = new ArrayList<PolymerProgressRecord>();
    private boolean showGiftAnim = true;
    private boolean showSmallGiftEffect = true;

    /**
     * 是否使用 socket 方式连接
     */
    @Deprecated
    private boolean socketClient = false;
    private boolean showSongGiftRedPoint = true;
    //是否禁言
    private boolean forbidBarrage = false;
    private FacePropClickHelper facePropClickHelper = new FacePropClickHelper();

    //生日祝福
    private BirthdayProgressRecord birthdayProgressRecord;
    //靓号
    private PrettyNumRecord prettyNumber;
    //是否魔法请求成功
    private boolean requestMagicSuccess;
    //贵族用户列表
    private List<NobleRecord> nobleUserList;
    //贵族的总数量
    private int nobleTotalCount;
    //下场预告实体
    private NextNoticeRecord nextNotice;
    //许愿信息
    private WishInfoRecord wishInfoRecord;
    private boolean requestLastWeeded;

    private List<SongGiftItem> songGiftItems;
    private List<ChatMessageRecord> mChatMsgCache;

    private String rivalUserName;
    private boolean isPkDiscontinueTip;

    public PrettyNumRecord getPrettyNumber() {
        return prettyNumber;
    }

    /**
     * Also passes the number to the audience helper's updateSelfPrettyNumber, so the audience list
     * side is updated in the same call.
     */
    public void setPrettyNumber(PrettyNumRecord prettyNumber) {
        this.prettyNumber = prettyNumber;
        if (audienceUpdateHelper != null) {
            audienceUpdateHelper.updateSelfPrettyNumber(prettyNumber);
        }
    }

    @Deprecated
    public boolean isSocketClient() {
        return socketClient;
    }

    @Deprecated
    public void setSocketClient(boolean socketClient) {
        this.socketClient = socketClient;
    }

    public List<PolymerProgressRecord> getPolymerProgressRecords() {
        return polymerProgressRecords;
    }

    /**
     * Stores the caller's list object itself; clearData later empties it in place, and the caller
     * will see that.
     */
    public void setPolymerProgressRecords(List<PolymerProgressRecord> polymerProgressRecords) {
        this.polymerProgressRecords = polymerProgressRecords;
    }

    public void setRoomId(int id) {
        this.roomId = id;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getGameId() {
        return roomMode.getGameId();
    }

    /**
     * Writes the id into the Mode object held in roomMode. The change is visible to every holder
     * of that same Mode object, including Mode.SHOW when it is the current mode.
     */
    public void setGameId(String id) {
        roomMode.setGameId(id);
    }

    public boolean isShowSongGiftRedPoint() {
        return showSongGiftRedPoint;
    }

    public void setShowSongGiftRedPoint(boolean show) {
        this.showSongGiftRedPoint = show;
    }

    public void saveAnchor(UserCardInfoRecord anchor) {
        this.anchorInfo = anchor;
    }

    public UserCardInfoRecord getAnchorInfo() {
        return anchorInfo;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int num) {
        this.fansNum = num;
    }

    public List<RoomUserRecord> getUserList() {
        return audienceUpdateHelper.getUserList();
    }

    /**
     * A null list is ignored, and the helper keeps its current list.
     */
    public void setUserList(List<RoomUserRecord> userList) {
        if (userList != null) {
            audienceUpdateHelper.setUserList(userList);
        }
    }

    public static void setSuperManagerList(List<RoomSuperManagerRecord> list) {
        RoomModel.superManagerList = list;
    }

    /**
     * Delegates to the interaction object from YoyoExt and answers false when none is set; it does
     * not consult superManagerList.
     */
    public static boolean isManager(String uid) {
        return YoyoExt.getInstance().getInteraction() != null ?
                YoyoExt.getInstance().getInteraction().isManager(uid) : false;
    }

    public static List<RoomSuperManagerRecord> getSuperManagerList() {
        return superManagerList;
    }

    /**
     * Removes the uid before adding it, so adding an existing manager takes the same
     * remove-then-add path as adding a new one.
     */
    public void addManager(String uid) {
        removeManager(uid);
        YoyoExt.getInstance().getInteraction().addManager(uid);
    }

    public void removeManager(String uid) {
        YoyoExt.getInstance().getInteraction().removeManager(uid);
    }

    /**
     * Scans the static list and stops at the first record with a matching uid, so only that
     * record's roleId counts; returns true for role id "64" or "4". A null uid or an unset list
     * gives false.
     */
    public static boolean isSuperManager(String uid) {
        if (superManagerList != null) {
            for (RoomSuperManagerRecord record : superManagerList) {
                if (record != null && record.uid != null && record.uid.equals(uid)) {
                    return "64".equals(record.roleId) || "4".equals(record.roleId);
                }
            }
        }
        return false;
    }

    /**
     * Uses the same first-match scan as isSuperManager but accepts only role id "64", so every uid
     * accepted here is also accepted there.
     */
    public static boolean isPlatformSuperManager(String uid) {
        if (superManagerList != null) {
            for (RoomSuperManagerRecord record : superManagerList) {
                if (record != null && record.uid != null && record.uid.equals(uid)) {
                    return "64".equals(record.roleId);
                }
            }
        }
        return false;
    }


    public void setRoomInfoRecord(RoomInfoRecord r) {
        this.roomInfoRecord = r;
    }

    /**
     * Never returns null. With no stored record it returns a new empty one that is not kept, so
     * changes made to it are lost; isLive and isInit check the field directly instead.
     */
    public RoomInfoRecord getRoomInfoRecord() {
        return roomInfoRecord == null ? new RoomInfoRecord() : roomInfoRecord;
    }

    /**
     * Goes through getRoomInfoRecord, so with no room info it yields the user id of an empty
     * record rather than failing.
     */
    public String getSingerUid() {
        return String.valueOf(getRoomInfoRecord().getUserId());
    }

    public boolean isLive() {
        return roomInfoRecord != null ? roomInfoRecord.isLive() : false;
    }

    /**
     * Merges into the existing list, skipping records already present by equals, then sorts the
     * whole list by RoomGiftRecord's natural order. A null argument leaves the list unchanged.
     */
    public void loadRoomGifts(List<RoomGiftRecord> gifts) {
        if (gifts != null) {
            for (RoomGiftRecord record : gifts) {
                if (!roomGift.contains(record)) {
                    roomGift.add(record);
                }
            }
            Collections.sort(roomGift);
        }
    }

    public List<RoomGiftRecord> getGifts() {
        return roomGift;
    }

    public List<SongGiftItem> getSongGiftItems() {
        return songGiftItems;
    }

    public void setSongGiftItems(List<SongGiftItem> songGiftItems) {
        this.songGiftItems = songGiftItems;
    }

    /**
     * Prepends without sorting, so the gift stays first only until the next loadRoomGifts sorts
     * the list.
     */
    public void addOneGift(RoomGiftRecord gift) {
        if (!roomGift.contains(gift)) {
            roomGift.add(0, gift);
        }
    }

    /**
     * Keeps the full list for getAllGiftStrategy and caches the strategy chosen at this moment.
     * The choice is not refreshed as time passes until this is called again.
     */
    public void setGiftStrategy(List<GiftStrategyRecord> list) {
        this.giftStrategyList = list;
        this.giftStrategy = filterGiftStrategy(list);
    }

    /**
     * Keeps only the chosen PK strategy; the list itself is not stored.
     */
    public void setPkGiftStrategy(List<GiftStrategyRecord> list) {
        this.pkGiftStrategy = filterGiftStrategy(list);
    }

    // 第一项为默认策略，其后取第一个当前时间有效的策略
    private GiftStrategyRecord filterGiftStrategy(List<GiftStrategyRecord> list) {
        GiftStrategyRecord record = null;
        GiftStrategyRecord defaultRecord = null;
        if (list != null) {
            long timeMillis = TimeUtil.getCurrTimeMs();
            for (int i = 0; i < list.size(); i++) {
                record = list.get(i);
                if (i == 0) {
                    defaultRecord = record;
                    record = null;
                    continue;
                }
                long start = 0;
                long end = 0;
                // If either time fails to parse, end stays 0, so start <= now < end cannot hold
                // and the record is skipped instead of matched.
                try {
                    start = Long.parseLong(TimeUtil.spliteTime(record.getStartTime()));
                    end = Long.parseLong(TimeUtil.spliteTime(record.getEndTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (start <= timeMillis && timeMillis < end) {
                    if (record.isValid()) {
                        break;
                    }
                }
                // Clearing here matters: otherwise a rejected last record would survive the loop
                // and be returned instead of the default.
                record = null;
            }
        }
        if (record == null && defaultRecord != null) {
            record = defaultRecord;
        }
        return record;
    }

    public GiftStrategyRecord getGiftStrategy() {
        return giftStrategy;
    }

    public GiftStrategyRecord getPkGiftStrategy() {
        return pkGiftStrategy;
    }

    public List<GiftStrategyRecord> getAllGiftStrategy() {
        return giftStrategyList;
    }

    public int getLocalHeartCount() {
        return localHeartCount;
    }

    public void setLocalHeartCount(int localHeartCount) {
        this.localHeartCount = localHeartCount;
    }

    /**
     * Increments by one with no upper bound; setLocalHeartCount overwrites the count, and
     * clearData resets it to 0.
     */
    public void addActiveHeartCount() {
        this.localHeartCount++;
    }

    //周星列表
    public List<WeekStarRecord> getWeekStarList(boolean isForce) {
        return isForce ? mWeekLocalList : mWeekForeList;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    /**
     * realLineNum always takes the new value, while onLineNum keeps the highest value seen.
     * Example: 500 then 300 leaves onLineNum at 500 and realLineNum at 300; only clearData lowers
     * it.
     */
    public void setOnLineNum(int onLineNum) {
        setRealLineNum(onLineNum);
        this.onLineNum = onLineNum > this.onLineNum ? onLineNum : this.onLineNum;
    }

    /**
     * Bands on the raw realLineNum field, not getRealLineNum: 999 gives 30 000 ms, 1000 gives 90
     * 000 ms, and 10000 or more gives 150 000 ms.
     */
    public int getRequestOnlineNumDelayTime() {
        if (realLineNum < 1000) {
            return 30 * 1000;// 30 秒
        } else if (realLineNum < 10000) {
            return 90 * 1000;// 90 秒
        } else {
            return 150 * 1000;// 150 秒
        }
    }

    /**
     * 按榜单类型取贡献榜，type 为 ContriListRecord.Rank 的 getRankString()
     */
    public List<ContriListRecord.ContriRecord> getRankList(String type) {
        return rankList.get(type);
    }

    /**
     * type must not be null. For the DAY ranking only, the first non-empty list sets mTopRecord
     * without any event. A later list whose first entry has a different non-null userId replaces
     * it and dispatches a chat update carrying that record. Any list, null included, is then
     * stored under type.
     */
    public void putRankList(String type, List<ContriListRecord.ContriRecord> list) {
        if (type.equals(ContriListRecord.Rank.DAY.getRankString())) {
            if (list != null && list.size() > 0) {
                if (mTopRecord != null) {
                    if (list.size() > 0 && list.get(0) != null && list.get(0).userId != null) {
                        if (!list.get(0).userId.equals(mTopRecord.userId)) {
                            mTopRecord = list.get(0);
                            // Dispatched before rankList is updated, so handlers that read
                            // getRankList for DAY at this point still see the previous list.
                            Event.dispatchCustomEvent("action_chat_message_update",
                                    new ContriChatRecord(mTopRecord));
                        }
                    }
                } else {
                    mTopRecord = list.get(0);
                }
            }
        }
        rankList.put(type, list);
    }

    public AudienceUpdateHelper getAudienceUpdateHelper() {
        return audienceUpdateHelper;
    }

    public UserGuardInfoRecord getUserGuardInfoRecord() {
        return userGuardInfoRecord;
    }

    public void setUserGuardInfoRecord(UserGuardInfoRecord record) {
        this.userGuardInfoRecord = record;
    }

    /**
     * The fallbacks apply only when the audience helper has a user list: a count of 0 or less
     * takes the room info online count, and any result under 100 is replaced by the list size.
     * Example: realLineNum 0, online count 40 and 25 listed users gives 25, while realLineNum 250
     * gives 250. Without a user list, the raw field is returned.
     */
    public int getRealLineNum() {
        int num = realLineNum;
        if (audienceUpdateHelper != null && audienceUpdateHelper.getUserList() != null) {
            int listSize = audienceUpdateHelper.getUserList().size();
            if (num <= 0 && roomInfoRecord != null) {
                num = roomInfoRecord.getOnlineCount();
            }
            if (num < 100) {
                num = listSize;
            }
        }
        return num;
    }

    public void setRealLineNum(int realLineNum) {
        this.realLineNum = realLineNum;
    }

    /**
     * Top DAY contributor last seen by putRankList. It is null until the first non-empty DAY list
     * and after clearData, so the first list after a reset sets it without an event.
     */
    private ContriListRecord.ContriRecord mTopRecord = null;

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean isPush) {
        this.isPush = isPush;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public boolean isCheckIn() {
        return isCheckIn;
    }

    public void setCheckIn(boolean isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    public TaskRecord getTaskRecord() {
        return taskRecord;
    }

    public void setTaskRecord(TaskRecord taskRecord) {
        this.taskRecord = taskRecord;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public void setPageIndexInHalf(int pageIndexInHalf) {
        this.pageIndexInHalf = pageIndexInHalf;
    }

    public int getPageIndexInHalf() {
        return pageIndexInHalf;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public RedPointHelper getRedPointHelper() {
        return redPointHelper;
    }

    public void setRedPointHelper(RedPointHelper redPointHelper) {
        this.redPointHelper = redPointHelper;
    }

    public boolean isCheckInSuccess() {
        return checkInSuccess;
    }

    public void setCheckInSuccess(boolean checkInSuccess) {
        this.checkInSuccess = checkInSuccess;
    }

    public MedalRecord getMedal() {
        return medal;
    }

    public void setMedal(MedalRecord medal) {
        this.medal = medal;
    }

    public LuckyGiftRecord getLuckyGiftRecord() {
        return luckyGiftRecord;
    }

    public void setLuckyGiftRecord(LuckyGiftRecord luckyGiftRecord) {
        this.luckyGiftRecord = luckyGiftRecord;
    }

    public List<UserCarRecord> getCarList() {
        return carList;
    }

    public void setCarList(List<UserCarRecord> carList) {
        this.carList = carList;
    }

    public CarListUpdateHelper getCarListUpdateHelper() {
        return carListUpdateHelper;
    }

    public void setCarListUpdateHelper(CarListUpdateHelper carListUpdateHelper) {
        this.carListUpdateHelper = carListUpdateHelper;
    }

    public UserCarRecord getSelfCar() {
        return selfCar;
    }

    public void setSelfCar(UserCarRecord selfCar) {
        this.selfCar = selfCar;
    }

    public void setForbidBarrage(boolean forbidBarrage) {
        this.forbidBarrage = forbidBarrage;
    }

    public boolean isForbidBarrage() {
        return forbidBarrage;
    }

    public FacePropClickHelper getFacePropClickHelper() {
        return facePropClickHelper;
    }

    public void setFacePropClickHelper(FacePropClickHelper facePropClickHelper) {
        this.facePropClickHelper = facePropClickHelper;
    }

    /**
     * A null on either side is stored as given, so passing null clears the record. Otherwise
     * progress only moves forward: a higher stage replaces, the same stage replaces when progress
     * is equal or higher, and a lower stage is ignored. Example: holding stage 2 progress 50,
     * stage 2 progress 40 is dropped and stage 3 progress 0 is kept.
     */
    public void setBirthdayProgressRecord(BirthdayProgressRecord birthdayProgressRecord) {
        if (this.birthdayProgressRecord == null || birthdayProgressRecord == null) {
            this.birthdayProgressRecord = birthdayProgressRecord;
        } else {
            if (this.birthdayProgressRecord.getStage() <= birthdayProgressRecord.getStage()) {
                if (this.birthdayProgressRecord.getStage() == birthdayProgressRecord.getStage()) {
                    if (this.birthdayProgressRecord.getProgress() <= birthdayProgressRecord.getProgress()) {
                        this.birthdayProgressRecord = birthdayProgressRecord;
                    }
                } else {
                    this.birthdayProgressRecord = birthdayProgressRecord;
                }
            }
        }
    }

    public BirthdayProgressRecord getBirthdayProgressRecord() {
        return birthdayProgressRecord;
    }

    /**
     * clearData stores a fresh record rather than null, so after a reset the day string check, not
     * the null test, decides the result.
     */
    public boolean isBirthday() {
        return (birthdayProgressRecord != null) && !TextUtils.isEmpty(birthdayProgressRecord.getDay());
    }

    public boolean isRequestMagicSuccess() {
        return requestMagicSuccess;
    }

    public void setRequestMagicSuccess(boolean requestMagicSuccess) {
        this.requestMagicSuccess = requestMagicSuccess;
    }

    public void setNobleUserList(List<NobleRecord> nobleUserList) {
        this.nobleUserList = nobleUserList;
    }

    public List<NobleRecord> getNobleUserList() {
        return nobleUserList;
    }

    public void setNobleTotalCount(int nobleTotalCount) {
        this.nobleTotalCount = nobleTotalCount;
    }

    public int getNobleTotalCount() {
        return nobleTotalCount;
    }

    public NextNoticeRecord getNextNotice() {
        return nextNotice;
    }

    public void setNextNotice(NextNoticeRecord nextNotice) {
        this.nextNotice = nextNotice;
    }

    public WishInfoRecord getWishInfoRecord() {
        return wishInfoRecord;
    }

    public void setWishInfoRecord(WishInfoRecord wishInfoRecord) {
        this.wishInfoRecord = wishInfoRecord;
    }

    public boolean isRequestLastWeeded() {
        return requestLastWeeded;
    }

    public void setRequestLastWeeded(boolean requestLastWeeded) {
        this.requestLastWeeded = requestLastWeeded;
    }

    public boolean isShowSmallGiftEffect() {
        return showSmallGiftEffect;
    }

    public void setShowSmallGiftEffect(boolean showSmallGiftEffect) {
        this.showSmallGiftEffect = showSmallGiftEffect;
    }

    public boolean isShowGiftAnim() {
        return showGiftAnim;
    }

    public void setShowGiftAnim(boolean showGiftAnim) {
        this.showGiftAnim = showGiftAnim;
    }

    /**
     * Keeps the latest 20 messages, oldest first. The list is created on first use, and at 20
     * entries the oldest is removed before the new one is appended, so a 21st message leaves the
     * size at 20. Null records are ignored.
     */
    public void putChatMsg(ChatMessageRecord record) {
        if (record != null) {
            if (mChatMsgCache == null) {
                mChatMsgCache = new ArrayList<ChatMessageRecord>();
            }
            if (mChatMsgCache.size() >= 20) {
                mChatMsgCache.remove(0);
            }
            mChatMsgCache.add(record);
        }
    }

    /**
     * Returns the cache itself, and may return null before the first message and after clearData.
     */
    public List<ChatMessageRecord> getChatMsgCache() {
        return mChatMsgCache;
    }

    public String getRivalUserName() {
        return rivalUserName;
    }

    public void setRivalUserName(String rivalUserName) {
        this.rivalUserName = rivalUserName;
    }


    public boolean isPkDiscontinueTip() {
        return isPkDiscontinueTip;
    }

    public void setPkDiscontinueTip(boolean isPkDiscontinueTip) {
        this.isPkDiscontinueTip = isPkDiscontinueTip;
    }

    /**
     * Resets to a cleared but still usable state. roomId becomes -1, not 0, so getInstance keeps
     * this instance. The audience and car helpers are replaced, so references fetched earlier go
     * stale, while the face prop helper is cleared in place. carList and polymerProgressRecords
     * are emptied in place, which any caller that passed them in will see. Fields not reset here,
     * such as fansNum, anchorInfo, taskData and roomType, keep their values; init avoids this by
     * building a new instance.
     */
    public void clearData() {
        roomId = -1;
        roomMode = Mode.SHOW;
        roomInfoRecord = null;
        roomGift.clear();
        giftStrategyList = null;
        giftStrategy = null;
        pkGiftStrategy = null;
        localHeartCount = 0;
        onLineNum = 0;
        realLineNum = 0;
        rankList.clear();
        userGuardInfoRecord = null;
        audienceUpdateHelper = new AudienceUpdateHelper();
        isPush = false;
        mTopRecord = null;
        intimacy = 0;
        medal = null;
        isCheckIn = false;
        checkInSuccess = false;
        luckyGiftRecord = null;
        mWeekForeList.clear();
        mWeekLocalList.clear();
        carList.clear();
        carListUpdateHelper = new CarListUpdateHelper();
        selfCar = null;
        polymerProgressRecords.clear();
        socketClient = false;
        forbidBarrage = false;
        facePropClickHelper.clearData();
        birthdayProgressRecord = new BirthdayProgressRecord();
        prettyNumber = null;
        // Also releases a static cache held by ChatSendFragment, so the effect reaches beyond this
        // model.
        ChatSendFragment.releaseCache();
        nobleUserList = null;
        nobleTotalCount = 0;
        nextNotice = null;
        wishInfoRecord = null;
        requestLastWeeded = false;
        showSmallGiftEffect = true;
        showGiftAnim = true;
        mChatMsgCache = null;

        rivalUserName = "";
        isPkDiscontinueTip = false;
    }
}
