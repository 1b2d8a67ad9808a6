/*
 * Serializable event sent after a task reward is claimed. It carries the claimed mission item, a
 * room type, a sport club id, a next mission bean and a newbie-only flag, all set together in the
 * constructor and individually replaceable through setters. Writing it with Java serialization
 * requires MissionViewModelListBean to be serializable as well, otherwise a
 * NotSerializableException is thrown.
 */
package com.selterel.basedomain.event;

import com.selterel.basedomain.entity.UserTaskBean;

import java.io.Serializable;

/**
 * 领取任务奖励成功event
 */

public class GetTaskAwardEvent implements Serializable {
    private UserTaskBean.MissionViewModelListBean item;
    private int mRoomType;
    private String mSportClubId;
    private UserTaskBean.MissionViewModelListBean nextTaskBean;
    private boolean isOnlyNewbieTask;
    /**
     * Stores all five values as given, with no null checks, so item, nextTaskBean and mSportClubId
     * may arrive as null.
     */
    public GetTaskAwardEvent(UserTaskBean.MissionViewModelListBean item, int mRoomType, String mSportClubId, UserTaskBean.MissionViewModelListBean nextTaskBean, boolean isOnlyNewbieTask) {
        this.item = item;
        this.mRoomType = mRoomType;
        this.mSportClubId = mSportClubId;
        this.nextTaskBean = nextTaskBean;
        this.isOnlyNewbieTask = isOnlyNewbieTask;
    }

    public UserTaskBean.MissionViewModelListBean getItem() {
        return item;
    }

    public void setItem(UserTaskBean.MissionViewModelListBean item) {
        this.item = item;
    }

    /**
     * The accessor names keep the field's m prefix, giving getmRoomType and setmRoomType; bean
     * tools that derive property names will see them as mRoomType.
     */
    public int getmRoomType() {
        return mRoomType;
    }

    public void setmRoomType(int mRoomType) {
        this.mRoomType = mRoomType;
    }

    public String getmSportClubId() {
        return mSportClubId;
    }

    public void setmSportClubId(String mSportClubId) {
        this.mSportClubId = mSportClubId;
    }

    public UserTaskBean.MissionViewModelListBean getNextTaskBean() {
        return nextTaskBean;
    }

    public void setNextTaskBean(UserTaskBean.MissionViewModelListBean nextTaskBean) {
        this.nextTaskBean = nextTaskBean;
    }

    public boolean isOnlyNewbieTask() {
        return isOnlyNewbieTask;
    }

    /**
     * Getter isOnlyNewbieTask and this setter form the usual boolean bean pair for a property
     * named onlyNewbieTask.
     */
    public void setOnlyNewbieTask(boolean onlyNewbieTask) {
        isOnlyNewbieTask = onlyNewbieTask;
    }
}
