package com.selterel.tga.clean.hometab.tabpersonal;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.clean.CheckStatus;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.basedomain.entity.clean.UserMsg;
import com.selterel.basedomain.entity.clean.common.HistoryData;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.data.entity.UserStealthly;

import java.util.List;
import java.util.Map;

/**
 * The user-centre tab as its presenter sees it: the signed-in user (or the signed-out state),
 * the live subscriptions, the badges and the broadcast checks' outcome.
 */
public interface TabPersonalView extends BaseView {

    void showUserInfo(UserInfoBean userinfoBean);

    void showLoggedOutState();

    /** The broadcast check passed: open the stream screen for this category and mode. */
    void startStream(int category, int mode, String idName);

    /** The certification check found an earlier application. */
    void showHistory(HistoryData data);

    void showSubscriptions(List<RelationBean> beans);

    void showPluDialog();

    void showDotPersonal();

    /** Unread user messages by kind; kind 9 is the game centre's. */
    void showGameCenterTip(Map<Integer, List<UserMsg>> messageMap);

    void updateNewbieTask(boolean showTask, List<UserTaskBean.MissionViewModelListBean> unFinishedTasks,
                          List<UserTaskBean.MissionViewModelListBean> newHandtaskList);

    void onStealthlySwitched(UserStealthly stealthly);

    void resetStealthly();

    void onCheckStatus(CheckStatus status);

    void setMsgIcon(boolean hasMsg);

    void onLoadFinished(boolean hasSuccessData);
}
