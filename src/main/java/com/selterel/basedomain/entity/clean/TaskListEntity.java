/*
 * Holds a task screen's data as two Serializable lists: tab definitions, and task entries that
 * each carry a tabId and their step and reward details. The tabs and entries are plain
 * public-field holders. The only derived value is isSureReward, which decides from a task's own
 * fields whether its reward is ready.
 */
package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

public class TaskListEntity implements Serializable {
    private List<MissionTableList> missionTabList;

    private List<BasicTaskEntity> missionViewModelList;

    public List<MissionTableList> getMissionTabList() {
        return missionTabList;
    }

    public void setMissionTabList(List<MissionTableList> missionTabList) {
        this.missionTabList = missionTabList;
    }

    public List<BasicTaskEntity> getMissionViewModelList() {
        return missionViewModelList;
    }

    public void setMissionViewModelList(List<BasicTaskEntity> missionViewModelList) {
        this.missionViewModelList = missionViewModelList;
    }

    /**
     * Static nested, so a tab can be created and serialized without an enclosing TaskListEntity.
     */
    public static class MissionTableList implements Serializable {
        public int id;
        public String tabName;
        public boolean hideWhenFinished;
        public int type;
        public int tabIndex;
        public String beginTime;
        public String endTime;
    }

    public static class BasicTaskEntity implements Serializable {
        public int id;
        public int tabId;
        public int serverId;
        public String serverName;
        public String gameName;
        public String gameCname;
        public String title;
        public String icon;
        public String entryUrl;
        public String entryDescription;
        public int minGrade;
        public int rewardType;
        public int rewardCount;
        public String rewardItemTitle;
        public String rewardItemName;
        public int currentStage;
        public int missionIndex;
        public String description;
        public int currentStep;
        public int finishStep;
        public boolean hasReward;
        public String missionCondition;
        @ExcludeField
        public boolean flagObtainedReward = false;
        /**
         * Package-private with no accessor, so code outside this package cannot reach these items.
         */
        List<GameInnerMission> items;

        /**
         * True only when currentStep equals finishStep exactly and hasReward is set. For example,
         * currentStep 3 with finishStep 3 and hasReward true gives true, while currentStep 4 with
         * finishStep 3 gives false because the check is equality, not "at least".
         */
        public boolean isSureReward() {
            return currentStep == finishStep && hasReward;
        }

        /**
         * An inner (non-static) class, so every GameInnerMission belongs to an enclosing
         * BasicTaskEntity instance.
         */
        class GameInnerMission {
            public int rewardItemId;
            public int rewardBagId;
            public int rewardType;
            public String rewardItemName;
            public String signTime;
            public int taskId;
            public int rewardItemCount;
            public String icon;
        }

    }
}
