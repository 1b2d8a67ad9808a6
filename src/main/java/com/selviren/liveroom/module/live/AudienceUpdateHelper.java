/*
 * Keeps the room's audience list in tier order, with a running count per tier, and tells the UI
 * after each change. setUserList rebuilds the list from a full server snapshot. addOneUser and
 * handleUser apply one arrival at a time: they remove any entry with the same user id and insert
 * the record again inside its tier's window. A window starts at the sum of the counts of the tiers
 * above it, so changeTypeCount and handleUser must classify a record the same way. The current
 * user is tracked through selfRecord, which takes flags from server records carrying the same id.
 */
package com.selviren.liveroom.module.live;

import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.record.RoomUserRecord;

import java.util.LinkedList;
import java.util.List;

public class AudienceUpdateHelper {
    /*
     * 高级管理员：0
     * 
     * 
     * 守护：
     * 高级：1
     * 初级：2
     * 金牌：3
     * 银牌：4
     * 
     * VIP:
     * 紫：5
     * 黄：6
     * 
     * 普通用户:7
     */
    private LinkedList<RoomUserRecord> userList = new LinkedList<RoomUserRecord>();
    /**
     * Slot indexes into typeUserCount, in list order. Guard type 2 maps to goldYear and gold,
     * guard type 1 to solverYear and solver, VIP type 2 to purpleVip and VIP type 1 to yellowVip.
     */
    private int manager = 0;
    private int goldYear = 1;
    private int solverYear = 2;
    private int gold = 3;
    private int solver = 4;
    private int purpleVip = 5;
    private int yellowVip = 6;
    private int normal = 7;

    /**
     * Entries per tier in userList. A stale count shifts the window of every tier below it.
     */
    private int[] typeUserCount = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Whether the current user's entry is listed. Each rebuild resets it, and a snapshot or
     * arrival carrying the user's id sets it.
     */
    private boolean containsSelf = false;

    /**
     * The current user's own entry, filled from the logged-in profile and then updated by
     * mergeIntoSelf. Once it is inserted, the list holds this same object, which addOneUser looks
     * up with contains.
     */
    private RoomUserRecord selfRecord = new RoomUserRecord();

    public AudienceUpdateHelper() {
        resetCount();
        if (YoyoExt.getInstance().getUserModel() != null) {
            UserModel model = YoyoExt.getInstance().getUserModel();
            if (model.isLogin()) {
                selfRecord.setAvatar(model.getAvatar());
                // The uid is parsed only when it is all digits, so a non-numeric uid leaves the id
                // unset instead of making parseInt throw.
                if (!TextUtils.isEmpty(model.getUid())
                    && model.getUid().matches("\\d+")) {
                    selfRecord.setUserId(Integer.parseInt(model.getUid()));
                }
                selfRecord.setVipType(model.getVipType());
                selfRecord.setNewGrade(model.getUserLvl());
                selfRecord.setUserName(model.getName());
                selfRecord.setNobleLevel(model.getNobleLevel());
            }
        }
    }

    /**
     * Returns the live list itself, so changes made through it bypass typeUserCount.
     */
    public List<RoomUserRecord> getUserList() {
        return userList;
    }

    /**
     * Empties the list and resets the tier counts. The UI is told the online count is 0, and both
     * polling tasks are paused.
     */
    public void clearUserList() {
        if (userList != null) {
            release();
        }
        Event.dispatchCustomEvent("plu_update_room_user_list");
        Event.dispatchCustomEvent("get_online_num", 0);
        TimerManage.getInstance().pauseTask("get_room_user_list", true);
        TimerManage.getInstance().pauseTask("online_num", true);
    }

    /**
     * Rebuilds the list from a snapshot, counting each record's tier while appending records in
     * the order sent, without re-sorting. A null list leaves everything untouched but still sends
     * both events.
     */
    public void setUserList(List<RoomUserRecord> list) {
        if (list != null) {
            userList.clear();
            resetCount();
            containsSelf = false;
            UserModel userModel = YoyoExt.getInstance().getUserModel();
            for (RoomUserRecord userRecord : list) {
                // The room owner's record is kept out of the audience.
                if (userRecord.getUserId() != RoomModel.getInstance()
                        .getRoomInfoRecord()
                        .getUserId()) {
                    changeTypeCount(userRecord, true);
                    // A snapshot record with the current user's id stays in the list as sent; only
                    // its flags are copied into selfRecord.
                    if (userModel.isLogin() && userModel.getUid().equals("" + userRecord.getUserId())) {
                        containsSelf = true;
                        mergeIntoSelf(userRecord, selfRecord);
                    }
                    userList.add(userRecord);
                }
            }

            // When not pushing, a logged-in, visible user missing from the snapshot is added as
            // selfRecord. The return skips the events below because addOneUser reaches handleUser,
            // which sends them, unless selfRecord has the room owner's id.
            if (!RoomModel.getInstance().isPush()) {
                if (!containsSelf) {
                    if (userModel.isLogin() && !userModel.isHide()) {
                        addOneUser(selfRecord);
                        return;
                    }
                }
            }
        }

        Event.dispatchCustomEvent("plu_update_room_user_list");
        Event.dispatchCustomEvent(
            "get_online_num",
            RoomModel.getInstance().getRealLineNum()
        );
    }

    /**
     * Only a non-null record with a non-empty number is stored. The list is not reordered and no
     * event is sent.
     */
    public void updateSelfPrettyNumber(PrettyNumRecord record) {
    	if (record != null && !TextUtils.isEmpty(record.getNumber())) {
    		selfRecord.setPrettyNumber(record);
    	}
    }
    
    /**
     * Both the method lock and the userList lock are held, so arrivals are applied one at a time.
     * The room owner is skipped only when room info is known, and a hidden current user is ignored
     * entirely.
     */
    public synchronized void addOneUser(RoomUserRecord userRecord) {
        if (userRecord != null
            && (RoomModel.getInstance().getRoomInfoRecord() == null ||
            userRecord.getUserId() != RoomModel.getInstance()
                .getRoomInfoRecord()
                .getUserId())) {
            synchronized (userList) {

                if (YoyoExt.getInstance().getUserModel() != null
                    && YoyoExt.getInstance()
                        .getUserModel()
                        .getUid()
                        .equals("" + userRecord.getUserId())) {
                    if (!YoyoExt.getInstance().getUserModel().isHide()) {
                        // Merging may move selfRecord to another tier, so its count leaves the old
                        // tier first and joins the new one afterwards. handleUser then removes the
                        // listed selfRecord, subtracting it from the new tier, and inserts it
                        // again, so the counts balance.
                        boolean listed = userList.contains(selfRecord);
                        if (listed) {
                            changeTypeCount(selfRecord, false);
                        }
                        boolean changed = mergeIntoSelf(userRecord, selfRecord);
                        if (listed) {
                            changeTypeCount(selfRecord, true);
                        }
                        // When nothing changed and self is already listed, the list is left as is
                        // and no event is sent.
                        if (changed || !containsSelf) {
                            containsSelf = true;
                            handleUser(selfRecord);
                        }
                    }
                } else {
                    handleUser(userRecord);
                }
            }
        }
    }

    /**
     * Removes every entry with this id, then places the record by priority: admin, then guard,
     * then VIP, then normal, and sends the list and online-count events. A guard or VIP type other
     * than 1 or 2 matches no case, so the record is removed but not added again. Example: with
     * counts of admin 2, goldYear 1, solverYear 0 and gold 3, a non-year type 2 guard gets the
     * window 3 to 6.
     */
    public void handleUser(RoomUserRecord userRecord) {
        int jIndexGoldyear;
        int jIndexGoldyear1;
        int jIndexGold;
        int jIndexGold1;
        int jIndexSolveryear;
        int jIndexSolveryear1;
        int jIndexSilver;
        int jIndexSilver1;
        int jIndexFourPurple;
        int jIndexFourPurple1;
        int jIndexThirdYellow;
        int jIndexThirdYellow1;
        int jIndexNormal;
        int jIndexNormal1;
        int num;
        // Stepping i back re-checks the element that shifted into slot i, so every duplicate is
        // removed.
        for (int i = 0; i < userList.size(); i++) {
            if (userRecord.getUserId() == userList.get(i).getUserId()) {
                changeTypeCount(userList.get(i), false);
                userList.remove(i);
                i--;
            }
        }
        if (userRecord.isIsAdmin()) {
            num = manager;
            int j = 0;
            j += typeUserCount[num];
            insertItem(userRecord, 0, j);
            // The count rises even when insertItem drops the record at the cap. In that case
            // insertItem has already subtracted one from this tier when it was above zero, so the
            // two cancel.
            typeUserCount[num]++;
        } else {
            if (userRecord.getGuardRaw() != null
                && userRecord.getGuardRaw().getGuardType() > 0) {
                switch (userRecord.getGuardRaw()
                    .getGuardType()) {
                    case 1:
                        if (userRecord.getGuardRaw().isYearGuard()) {
                            num = 0;
                            // Year type 1 guards sit after admins and year type 2 guards.
                            num += typeUserCount[manager] + typeUserCount[goldYear];
                            jIndexSolveryear = num;
                            jIndexSolveryear1 = num;
                            jIndexSolveryear += typeUserCount[solverYear];
                            insertItem(userRecord, jIndexSolveryear1, jIndexSolveryear);
                            typeUserCount[solverYear]++;
                        } else {
                            num = 0;
                            num += typeUserCount[manager] + typeUserCount[goldYear] + typeUserCount[solverYear]
                                    + typeUserCount[gold];
                            jIndexSilver = num;
                            jIndexSilver1 = num;
                            jIndexSilver += typeUserCount[solver];
                            insertItem(userRecord, jIndexSilver1, jIndexSilver);
                            typeUserCount[solver]++;
                        }
                        break;
                    case 2:
                        if (userRecord.getGuardRaw().isYearGuard()) {
                            num = 0;
                            num += typeUserCount[manager];
                            jIndexGoldyear = num;
                            jIndexGoldyear1 = num;
                            jIndexGoldyear += typeUserCount[goldYear];
                            insertItem(userRecord, jIndexGoldyear1, jIndexGoldyear);
                            typeUserCount[goldYear]++;
                        } else {
                            num = 0;
                            num += typeUserCount[manager] + typeUserCount[goldYear] + typeUserCount[solverYear];
                            jIndexGold = num;
                            jIndexGold1 = num;
                            jIndexGold += typeUserCount[gold];
                            insertItem(userRecord, jIndexGold1, jIndexGold);
                            typeUserCount[gold]++;
                        }
                        break;
                }
            } else {
                if (userRecord.getVipType() > 0) {
                    switch (userRecord.getVipType()) {
                        case 2:
                            num = 0;
                            num += typeUserCount[manager] + typeUserCount[goldYear] + typeUserCount[solverYear]
                                    + typeUserCount[gold] + typeUserCount[solver];
                            jIndexFourPurple = num;
                            jIndexFourPurple1 = num;
                            jIndexFourPurple += typeUserCount[purpleVip];

                            insertItem(userRecord, jIndexFourPurple1, jIndexFourPurple);
                            typeUserCount[purpleVip]++;
                            break;
                        case 1:
                            num = 0;
                            num += typeUserCount[manager] + typeUserCount[goldYear] + typeUserCount[solverYear]
                                    + typeUserCount[gold] + typeUserCount[solver] + typeUserCount[purpleVip];
                            jIndexThirdYellow = num;
                            jIndexThirdYellow1 = num;
                            jIndexThirdYellow += typeUserCount[yellowVip];
                            insertItem(userRecord, jIndexThirdYellow1, jIndexThirdYellow);
                            typeUserCount[yellowVip]++;
                            break;
                    }
                } else {
                    num = 0;
                    num += typeUserCount[manager] + typeUserCount[goldYear] + typeUserCount[solverYear]
                            + typeUserCount[gold] + typeUserCount[solver] + typeUserCount[purpleVip]
                            + typeUserCount[yellowVip];
                    jIndexNormal = num;
                    jIndexNormal1 = num;
                    jIndexNormal += typeUserCount[normal];
                    insertItem(userRecord, jIndexNormal1, jIndexNormal);
                    typeUserCount[normal]++;
                }
            }
        }
        Event.dispatchCustomEvent("plu_update_room_user_list");
        Event.dispatchCustomEvent(
            "get_online_num",
            RoomModel.getInstance().getRealLineNum()
        );
    }

    /**
     * Scans the window and inserts before the first entry with a strictly lower newGrade, so a
     * record with an equal grade goes after the existing ones. Example: for window 3 to 6 holding
     * grades 9, 5 and 5, a new grade 5 record finds nothing lower and is added at index 6.
     */
    public void insertItem(RoomUserRecord record, int startIndex, int endIndex) {
        if (startIndex > endIndex || startIndex > userList.size()) {
            return;
        }
        if (record == null || userList == null) {
            return;
        }
        // Windows are cut at 100. If the scan of such a window finds no lower grade, the record is
        // not inserted and its tier count is taken back.
        if (endIndex >= 100) {
            endIndex = 100;
        }
        // An empty window puts the record straight at its start.
        if (startIndex == endIndex) {
            userList.add(startIndex, record);
        } else {
            // When the list is shorter than the window's end, the record is appended instead of
            // scanned.
            if (userList.size() >= endIndex) {
                for (int i = startIndex; i < endIndex; i++) {
                    if (record.getNewGrade() > userList.get(i).getNewGrade()) {
                        userList.add(i, record);
                        break;
                    }
                    if (i == endIndex - 1) {
                        if (endIndex != 100) {
                            userList.add(endIndex, record);
                        } else {
                            changeTypeCount(record, false);
                        }
                    }
                }
            } else {
                userList.add(record);
            }
        }
        // One insert can push the list to 101. Dropping the last entry also removes it from its
        // tier's count, so the counts keep matching the list.
        if (userList.size() > 100) {
            changeTypeCount(userList.removeLast(), false);
        }
    }

    private void resetCount() {
        typeUserCount[0] = 0;
        typeUserCount[1] = 0;
        typeUserCount[2] = 0;
        typeUserCount[3] = 0;
        typeUserCount[4] = 0;
        typeUserCount[5] = 0;
        typeUserCount[6] = 0;
        typeUserCount[7] = 0;
    }

    /**
     * Clears the list, the counts and containsSelf together, so a later rebuild starts from zero.
     */
    private void release() {
        userList.clear();
        resetCount();
        containsSelf = false;
    }

    /**
     * Copies the server-side flags from source into self and returns true if anything was set.
     * VIP only changes to a positive value, and admin is only ever set, never cleared. A guard is
     * copied whenever source has one, so that alone always counts as a change.
     */
    public boolean mergeIntoSelf(RoomUserRecord source, RoomUserRecord self) {
        boolean changed = false;
        if (source != null && self != null) {
            if (source.getVipType() != self.getVipType() && source.getVipType() > 0) {
                self.setVipType(source.getVipType());
                changed = true;
            }

            if (source.getGuardRaw() != null && source.getGuardRaw().getGuardType() > 0) {
                self.setGuardRaw(source.getGuardRaw());
                changed = true;
            }

            if (source.isIsAdmin() && !self.isIsAdmin()) {
                self.setIsAdmin(true);
                changed = true;
            }

            // Any positive noble level that differs replaces self's, even a lower one. A zero or
            // negative level is ignored.
            if (source.getNobleLevel() > 0) {
                if (self != null) {
                    if (self.getNobleLevel() != source
                            .getNobleLevel()) {
                        self.setNobleLevel(source.getNobleLevel());
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Adds or removes one in the record's tier, using the same precedence and type mapping as
     * handleUser. A guard or VIP type other than 1 or 2 changes no count.
     */
    public void changeTypeCount(RoomUserRecord record, boolean isAddOne) {
        if (record.isIsAdmin()) {
            regulationNum(isAddOne, manager);
        } else {
            if (record.getGuardRaw() != null && record.getGuardRaw().getGuardType() > 0) {
                switch (record.getGuardRaw().getGuardType()) {
                    case 1:
                        if (record.getGuardRaw().isYearGuard()) {
                            regulationNum(isAddOne, solverYear);
                        } else {
                            regulationNum(isAddOne, solver);
                        }
                        break;
                    case 2:
                        if (record.getGuardRaw().isYearGuard()) {
                            regulationNum(isAddOne, goldYear);
                        } else {
                            regulationNum(isAddOne, gold);
                        }
                        break;
                }
            } else {
                if (record.getVipType() > 0) {
                    switch (record.getVipType()) {
                        case 2:
                            regulationNum(isAddOne, purpleVip);
                            break;
                        case 1:
                            regulationNum(isAddOne, yellowVip);
                            break;
                    }
                } else {
                    regulationNum(isAddOne, normal);
                }
            }
        }
    }

    /**
     * Decrements stop at zero, so removing a record that was never counted cannot make a tier
     * negative.
     */
    private void regulationNum(boolean isAddOne, int i) {
        if (isAddOne) {
            typeUserCount[i]++;
        } else {

            if (typeUserCount[i] > 0) {
                typeUserCount[i]--;
            }
        }
    }

}
