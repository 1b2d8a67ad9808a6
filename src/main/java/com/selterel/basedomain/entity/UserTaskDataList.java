/*
 * Turns a UserTaskBean into per-tab task data held by one shared instance, then answers queries
 * about that data. setData runs solveTheData, which does the following in order: sorts tabs by
 * tabIndex, groups missions under tabs by id, orders each tab's missions, detects a leading newbie
 * tab, drops that tab when it is empty, and records which tab indexes hold claimable rewards. The
 * public fields lists, newbieTask and listOfHasReward carry this state between calls, and clear
 * resets them.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.event.LoginEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserTaskDataList {

    public UserTaskData newbieTask;

    /**
     * Created lazily by getInstance, and later calls return the same object.
     */
    private static UserTaskDataList sInstance;

    /**
     * Shared and returned as-is by getIndexOfHasRewardTask, so a caller holding it sees it emptied
     * and refilled by the next call.
     */
    public List<Integer> listOfHasReward = new ArrayList<>();

    private UserTaskBean mUserTaskBean;

    private UserTaskDataList() {
    }

    public static UserTaskDataList getInstance() {
        if (sInstance == null) {
            synchronized (UserTaskDataList.class){
                if (sInstance == null) {
                    sInstance = new UserTaskDataList();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null argument is ignored and the previous data stays. sortTabList reorders the bean's tab
     * list in place, so the caller's object changes too.
     */
    public void setData(UserTaskBean userTaskBean) {
        if (userTaskBean == null) {
            return;
        }
        this.mUserTaskBean = userTaskBean;
        solveTheData();
    }

    /**
     * 所有数据
     */
    public UserTaskData[] lists;

    /**
     * Inner class, so each instance belongs to the singleton. missionViewModel holds every mission
     * of the tab with the claimable ones first, and awardMissionViewModel holds only the claimable
     * ones as the same object references.
     */
    public class UserTaskData {
        private UserTaskBean.MissionTabListBean tabBean;
        private List<UserTaskBean.MissionViewModelListBean> missionViewModel;
        private List<UserTaskBean.MissionViewModelListBean> awardMissionViewModel;

        public UserTaskBean.MissionTabListBean getTabBean() {
            return tabBean;
        }

        public void setTabBean(UserTaskBean.MissionTabListBean tabBean) {
            this.tabBean = tabBean;
        }

        public List<UserTaskBean.MissionViewModelListBean> getMissionViewModel() {
            return missionViewModel;
        }

        public void setMissionViewModel(List<UserTaskBean.MissionViewModelListBean> missionViewModel) {
            this.missionViewModel = missionViewModel;
        }

        public List<UserTaskBean.MissionViewModelListBean> getAwardMissionViewModel() {
            return awardMissionViewModel;
        }

        public void setAwardMissionViewModel(List<UserTaskBean.MissionViewModelListBean> awardMissionViewModel) {
            this.awardMissionViewModel = awardMissionViewModel;
        }
    }

    /**
     * Drops the built array and the newbie tab and empties the reward index list. It keeps the
     * last UserTaskBean and the list object itself, so references held by callers stay valid but
     * empty.
     */
    public void clear() {
        if (lists != null) {
            lists = null;
        }

        if (listOfHasReward != null) {
            listOfHasReward.clear();
        }
        if(newbieTask != null){
            newbieTask = null;
        }
    }

    /**
     * Removes the mission from every tab's award list by identity. The tab's missionViewModel
     * still holds it, and listOfHasReward is not recomputed.
     */
    public void removeFinishEdTask(UserTaskBean.MissionViewModelListBean missionViewModelListBean) {

        if (lists != null && missionViewModelListBean != null) {
            for (UserTaskData userTaskData : lists) {
                if(userTaskData != null && userTaskData.getAwardMissionViewModel() != null){
                    List<UserTaskBean.MissionViewModelListBean> awardMissionViewModel = userTaskData.getAwardMissionViewModel();
                    if(awardMissionViewModel != null && awardMissionViewModel.contains(missionViewModelListBean)){
                        awardMissionViewModel.remove(missionViewModelListBean);
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any tab's award list is non-empty, and false when lists is null or
     * every award list is null or empty.
     */
    public boolean isHaveFinishedTask(){
        boolean isHave = false;
        if(lists != null){
            for (UserTaskData userTaskData : lists) {
                if(userTaskData.getAwardMissionViewModel() != null){
                    List<UserTaskBean.MissionViewModelListBean> awardMissionViewModel = userTaskData.getAwardMissionViewModel();
                    if(awardMissionViewModel != null && awardMissionViewModel.size() > 0){
                        isHave = true;
                        break;
                    }
                }
            }
        }
        return isHave;
    }

    private void solveTheData() {
        // Sorting happens before the null check, so a non-null tab list is reordered even when the
        // mission list is null. Returning early then leaves lists, newbieTask and listOfHasReward
        // from an earlier call in place.
        List<UserTaskBean.MissionTabListBean> beans = sortTabList(mUserTaskBean.getMissionTabList());
        List<UserTaskBean.MissionViewModelListBean> missionViewModelListbeans = mUserTaskBean.getMissionViewModelList();
        if (beans == null || missionViewModelListbeans == null) {
            return;
        }
        // Slot i holds tab i of the sorted list. A null tab leaves its slot null, which the
        // readers below skip.
        lists = new UserTaskData[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) == null) {
                continue;
            }
            UserTaskData userTaskData = new UserTaskData();
            List<UserTaskBean.MissionViewModelListBean> mList = new ArrayList<>();
            List<UserTaskBean.MissionViewModelListBean> hasReward = new ArrayList<>();
            int id = beans.get(i).getId();
            for (UserTaskBean.MissionViewModelListBean missionViewModelListbean : missionViewModelListbeans) {
                if (missionViewModelListbean.getTabId() == id) {
                    mList.add(missionViewModelListbean);
                    //如果已经完成了
                    if (missionViewModelListbean.isHasReward()) {
                        hasReward.add(missionViewModelListbean);
                    }
                }
            }
            //将未完成的任务按missionIndex从小到大排序,将已经完成可领取奖励的任务直接放置在前面
            mList = sortMissionViewModel(mList);
            userTaskData.setMissionViewModel(mList);
            userTaskData.setAwardMissionViewModel(hasReward);
            userTaskData.setTabBean(beans.get(i));
            lists[i] = userTaskData;
        }
        // Order matters. lists[0] is checked for a newbie tab, then an empty newbie tab may be
        // dropped, then reward indexes are taken. The indexes therefore refer to the array as
        // finally shown.
        getNewbieTask();
        solveNewbieTask();
        getIndexOfHasRewardTask();
    }

    /**
     * 处理新手任务
     * 如果新手任务已经没有了，那么，直接抹去新手任务
     */
    private void solveNewbieTask(){
        // Relies on getNewbieTask having just taken newbieTask from lists[0], so removing the
        // first element removes exactly that tab.
        if(newbieTask != null && lists != null && lists.length > 0){
            List<UserTaskBean.MissionViewModelListBean> missionViewModel = newbieTask.getMissionViewModel();
            if(missionViewModel == null || missionViewModel.size() <= 0){
                UserTaskData[] temp = null;
                // Copies every slot but the first; for example, three tabs with an empty newbie
                // tab in front become the two that followed it. newbieTask still refers to the
                // dropped tab afterwards.
                temp = new UserTaskData[lists.length-1];
                try {
                    for (int i = 0; i < temp.length; i++) {
                        temp[i] = lists[i+1];
                    }
                }catch (ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                    temp = lists;

                }
                lists = temp;
            }
        }
    }

    /**
     * @param list 某个Tab下的任务List
     * @return 排序后的list，可领取奖励的任务排在最前
     */
    private List<UserTaskBean.MissionViewModelListBean> sortMissionViewModel(List<UserTaskBean.MissionViewModelListBean> list) {
        // Claimable missions are pulled out, the rest are selection-sorted ascending by
        // missionIndex, and the claimable ones are put back in front in their input order.
        // Example: indexes 3 (claimable), 5, 2, 4. Pass one swaps 2 to the front, pass two picks
        // 4, and the result is 3, 2, 4, 5.
        List<UserTaskBean.MissionViewModelListBean> hasRewards = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return list;
        }
        //进行过滤，筛除已经领取奖励了得但是未点领取奖励的任务
        for (UserTaskBean.MissionViewModelListBean item : list) {
            if (item != null && item.isHasReward()) {
                hasRewards.add(item);
            }
        }
        if (hasRewards.size() > 0) {
            list.removeAll(hasRewards);
        }
        //进行排序
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }
            UserTaskBean.MissionViewModelListBean temp;
            int index = i;
            temp = list.get(i);
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(j) != null) {
                    // Strict less-than picks the first of equal missionIndex values, but the swap
                    // can still move equal items past each other, so ties do not keep their input
                    // order.
                    if (list.get(j).getMissionIndex() < temp.getMissionIndex()) {
                        temp = list.get(j);
                        index = j;
                    }
                }
            }

            list.set(index, list.get(i));
            list.set(i, temp);
        }
        if (hasRewards != null && hasRewards.size() > 0) {
            list.addAll(0, hasRewards);
        }
        return list;
    }

    /**
     * 对Tab进行冒泡排序
     *
     * @param list 原始Tab数据
     * @return 排序后的list
     */
    private List<UserTaskBean.MissionTabListBean> sortTabList(List<UserTaskBean.MissionTabListBean> list) {

        if (list == null || list.size() == 0) {
            return list;
        }

        UserTaskBean.MissionTabListBean temp;
        // Bubble sort in place on the caller's list. Strict greater-than keeps equal tabIndex
        // values in input order.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                if (list.get(j).getTabIndex() > list.get(j + 1).getTabIndex()) {
                    temp = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, temp);
                }
            }
        }
        return list;
    }

    public boolean isHaveData() {
        if (lists != null && lists.length != 0) {
            return true;
        } else {
            return false;
        }
    }

    public List<String> getAllTabName() {
        // Returns null, not an empty list, when there is no data. Null slots are skipped, so
        // positions in the result can differ from indexes into lists.
        List<String> list = null;
        if (lists != null && lists.length > 0) {
            list = new ArrayList<>();
            for (UserTaskData item : lists) {
                if (item == null || item.getTabBean() == null) {
                    continue;
                }
                list.add(item.getTabBean().getTabName());
            }
        }
        return list;

    }

    /**
     * 判断是否有可以领取奖励的任务
     *
     * @return 含有可领取奖励任务的Tab下标
     */
    public List<Integer> getIndexOfHasRewardTask() {

        // Indexes refer to lists after the newbie tab may have been dropped. The loop scans
        // missionViewModel, where claimable missions sit in front, so it stops at the first item
        // whenever the tab has any.
        listOfHasReward.clear();
        if (lists != null && lists.length > 0) {
            for (int i = 0; i < lists.length; i++) {
                UserTaskData tabItem = lists[i];

                if (tabItem == null || tabItem.getMissionViewModel() == null) {
                    continue;
                }
                List<UserTaskBean.MissionViewModelListBean> l = tabItem.getMissionViewModel();
                if (l == null || l.size() <= 0) {
                    continue;
                }

                for (UserTaskBean.MissionViewModelListBean item : l) {
                    //如果有可以领取的任务 那么记录该Tab的下标
                    if (item.isHasReward()) {
                        listOfHasReward.add(i);
                        break;
                    }
                }
            }

        }
        return listOfHasReward;
    }

    /**
     * 获取新手任务
     *
     * @return 本次找到的新手任务，没有则为null
     */
    public UserTaskData getNewbieTask() {
        UserTaskData found = null;

        if (lists != null && lists.length > 0) {
            UserTaskData tabItem = lists[0];
            if (tabItem != null && tabItem.getTabBean() != null) {
                // Only the first slot is checked, so a type-1 tab at any later position is not
                // treated as the newbie tab.
                if (tabItem.getTabBean().getType() == 1) {
                    newbieTask = tabItem;
                    found = newbieTask;
                }else
                    newbieTask = null;
            }
        }
        return found;

    }

    @Subscribe
    public void clearDataWhenLoginout(LoginEvent event){
    }

}
