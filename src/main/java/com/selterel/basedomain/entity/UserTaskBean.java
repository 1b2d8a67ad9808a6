/*
 * Plain data holder for a user's mission screen: one list of tabs and one list of missions, linked
 * only by each mission's tabId matching a tab's id. Nothing here sorts, filters or validates.
 * UserTaskDataList.setData takes an instance, reorders its tab list in place by tabIndex and
 * groups the missions under their tabs. Each getter returns the stored reference and each setter
 * replaces it, so callers share the lists rather than copies.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.task.RewardsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, unlike MissionViewModelListBean, so only single missions can pass
 * through Java serialization, not the whole bean.
 */
public class UserTaskBean {

    /**
     * Both lists start as null. UserTaskDataList.solveTheData returns without building anything
     * when either one is null.
     */
    private List<MissionTabListBean> missionTabList;
    private List<MissionViewModelListBean> missionViewModelList;

    public List<MissionTabListBean> getMissionTabList() {
        return missionTabList;
    }

    public void setMissionTabList(List<MissionTabListBean> missionTabList) {
        this.missionTabList = missionTabList;
    }

    public List<MissionViewModelListBean> getMissionViewModelList() {
        return missionViewModelList;
    }

    public void setMissionViewModelList(List<MissionViewModelListBean> missionViewModelList) {
        this.missionViewModelList = missionViewModelList;
    }

    /**
     * Neither static class overrides equals or hashCode, so list operations such as contains and
     * remove in UserTaskDataList match only the very same instance.
     */
    public static class MissionTabListBean {
        private String        beginTime;
        private String        endTime;
        private boolean       hideWhenFinished;
        /**
         * The key that missions refer to through their tabId. UserTaskDataList compares the two
         * with ==, so a mission whose tabId matches no tab appears under none, and a duplicate id
         * gives both tabs the same missions.
         */
        private int           id;
        /**
         * Sort key for tabs. UserTaskDataList bubble-sorts them ascending by this value and keeps
         * the input order for ties; for example, indexes 2, 0, 1 end as 0, 1, 2.
         */
        private int           tabIndex;
        private String        tabName;
        /**
         * 1为新手任务模块，0为一般的
         */
        private int           type;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public void setTabIndex(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public boolean isHideWhenFinished() {
            return hideWhenFinished;
        }

        public void setHideWhenFinished(boolean hideWhenFinished) {
            this.hideWhenFinished = hideWhenFinished;
        }

        /**
         * UserTaskDataList checks this value only on the tab that sorts first, so a value of 1 on
         * any later tab has no effect there.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

    /**
     * Serializable, so a single mission can be passed on through Java serialization. That works
     * only when the objects in rewards and in the Object-typed fields are serializable too.
     */
    public static class MissionViewModelListBean implements Serializable {
        /**
         * Identifies the mission, but UserTaskDataList never compares by it; its list removals
         * match by instance.
         */
        private int                id;
        private String             icon;
        /**
         * Ordering key within a tab. UserTaskDataList sorts missions without a claimable reward
         * ascending by this number, while claimable ones go in front in their input order.
         */
        private int                missionIndex;
        private String             title;
        private String             description;
        /**
         * Must equal a MissionTabListBean id for the mission to be placed under that tab.
         */
        private int                tabId;
        private int                currentStep;
        private int                finishStep;
        private int                currentStage;
        private String             entryDescription;
        private String             entryUrlAndroid;
        /**
         * Typed as Object, as are gameCname, serverName, gameName and items. The runtime type is
         * whatever the code that fills the bean puts there, so callers must check it before
         * casting.
         */
        private Object             entryUrl;
        private int                rewardType;
        private String             rewardItemName;
        private String             rewardItemTitle;
        private int                rewardCount;
        /**
         * The flag UserTaskDataList uses to put a mission in front within its tab, copy it into
         * that tab's award list and record the tab's index as holding a reward.
         */
        private boolean            hasReward;
        private String             missionCondition;
        private int                minGrade;
        private Object             gameCname;
        private Object             serverName;
        private Object             gameName;
        private int                serverId;
        private Object             items;
        private int                nextTaskId;
        /**
         * Null when never set, and the getter hands back the stored list itself.
         */
        private List<RewardsBean> rewards;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getMissionIndex() {
            return missionIndex;
        }

        public void setMissionIndex(int missionIndex) {
            this.missionIndex = missionIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getCurrentStep() {
            return currentStep;
        }

        public void setCurrentStep(int currentStep) {
            this.currentStep = currentStep;
        }

        public int getFinishStep() {
            return finishStep;
        }

        public void setFinishStep(int finishStep) {
            this.finishStep = finishStep;
        }

        public int getCurrentStage() {
            return currentStage;
        }

        public void setCurrentStage(int currentStage) {
            this.currentStage = currentStage;
        }

        public String getEntryDescription() {
            return entryDescription;
        }

        public void setEntryDescription(String entryDescription) {
            this.entryDescription = entryDescription;
        }

        public String getEntryUrlAndroid() {
            return entryUrlAndroid;
        }

        public void setEntryUrlAndroid(String entryUrlAndroid) {
            this.entryUrlAndroid = entryUrlAndroid;
        }

        public Object getEntryUrl() {
            return entryUrl;
        }

        public void setEntryUrl(Object entryUrl) {
            this.entryUrl = entryUrl;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public String getRewardItemName() {
            return rewardItemName;
        }

        public void setRewardItemName(String rewardItemName) {
            this.rewardItemName = rewardItemName;
        }

        public String getRewardItemTitle() {
            return rewardItemTitle;
        }

        public void setRewardItemTitle(String rewardItemTitle) {
            this.rewardItemTitle = rewardItemTitle;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public boolean isHasReward() {
            return hasReward;
        }

        public void setHasReward(boolean hasReward) {
            this.hasReward = hasReward;
        }

        public String getMissionCondition() {
            return missionCondition;
        }

        public void setMissionCondition(String missionCondition) {
            this.missionCondition = missionCondition;
        }

        public int getMinGrade() {
            return minGrade;
        }

        public void setMinGrade(int minGrade) {
            this.minGrade = minGrade;
        }

        public Object getGameCname() {
            return gameCname;
        }

        public void setGameCname(Object gameCname) {
            this.gameCname = gameCname;
        }

        public Object getServerName() {
            return serverName;
        }

        public void setServerName(Object serverName) {
            this.serverName = serverName;
        }

        public Object getGameName() {
            return gameName;
        }

        public void setGameName(Object gameName) {
            this.gameName = gameName;
        }

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public Object getItems() {
            return items;
        }

        public void setItems(Object items) {
            this.items = items;
        }

        public List<RewardsBean> getRewards() {
            return rewards;
        }

        public void setRewards(List<RewardsBean> rewards) {
            this.rewards = rewards;
        }

        public int getNextTaskId() {
            return nextTaskId;
        }

        public void setNextTaskId(int nextTaskId) {
            this.nextTaskId = nextTaskId;
        }
    }
}
