/*
 * Plays challenge-task fire-box animations and, in push mode, queues finished tasks so that their
 * countdowns and host reward results show one at a time. The constructor builds a YoyoLwfView by
 * reflection and routes its fire-box countdown callback into startFireBoxCountDown. That method
 * lazily adds a centered TaskFinishTipView to the parent and starts its countdown. When the
 * countdown reports, push mode opens the reward result page or advances the queue after 500 ms,
 * while the other mode runs the animation view's group queue. The pause flag, curTask and taskList
 * together decide when the next queued task runs.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.TaskMission;
import com.selviren.liveroom.protocol.YoyoLwfView;
import com.selviren.liveroom.record.ChallengeTaskRecord;

import java.util.ArrayList;
import java.util.List;

public class LwfGroupAnimView {
    /**
     * isPush chooses between the queued host-award path and the direct animation path; pause only
     * stops queued tasks from starting.
     */
    private boolean isPush = false, pause = false;
    private Context mContext;
    private YoyoLwfView mView;
    private ViewGroup mParentView;
    private TaskFinishTipView mTaskFinishTipView;
    private List<TaskFinishBean> taskList = new ArrayList<>();
    private TaskFinishBean curTask;
    private FragmentManager mFragManager;

    public LwfGroupAnimView(Context context, View view) {
        this.mContext = context;
        if (view != null && view instanceof ViewGroup) {
            mParentView = (ViewGroup) view;
        }

        // The class comes from YoyoExt and may be null; if it is, or reflection fails, mView stays
        // null and the methods below skip the animation view.
        Class<?> viewCls = YoyoExt.getInstance().getLwfViewCls();
        if (viewCls != null) {
            try {
                mView = (YoyoLwfView) viewCls.newInstance();
                // A view that is not a ViewGroup leaves mParentView null, and init receives that
                // null.
                mView.init(mContext, mParentView);
                // The animation view starts countdowns through this listener with no host awards,
                // so in non-push mode the countdown ends in runGroupAnimQueue.
                mView.setAnimListener(new YoyoLwfView.LwfAnimListener() {
                    @Override
                    public void onFireBoxCountDownStart(int fireBoxId, int countDown) {
                        startFireBoxCountDown(fireBoxId, countDown, null);
                    }
                });
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This must be set before a push-mode countdown reports, because the reward result page is
     * opened with this manager.
     */
    public void setFragMannager(FragmentManager fragManager) {
        mFragManager = fragManager;
        if (mView != null) {
            mView.setFragManager(fragManager);
        }
    }

    public void setPush(boolean isPush) {
        this.isPush = isPush;
    }

    /**
     * 增烟花
     */
    public void addOneFireworks(TaskFinishBean finishBean) {
        // A missing taskInfo is rejected here because showHostAwards reads taskInfo.stage.
        if (finishBean == null || finishBean.taskInfo == null) {
            return;
        }

        // In push mode the bean waits in taskList; otherwise the animation view gets the stage,
        // countdown and box id and calls back later to start the countdown.
        if (isPush) {
            taskList.add(finishBean);
            showHostAwards();
        } else {
            if (mView != null)
                mView.addFireBoxAnim(finishBean.taskInfo.stage, finishBean.countDown, finishBean.boxId);
        }
    }

    /**
     * 增生日
     */
    public void addOneBirthday(int type, String username, String icon) {
        if (mView != null)
            mView.addBirthdayAnim(type, username, icon);
    }

    /**
     * 显示下一个主播奖励结果
     */
    public void nextHostAwards() {
        // Clearing curTask is what lets the next queued task start; when a task has awards nothing
        // in this class clears it, so the queue waits for an outside call here.
        curTask = null;
        showHostAwards();
    }

    private void showHostAwards() {
        // Only one task runs at a time. A paused state, an active curTask or an empty queue
        // returns with no change. resume clears pause but starts nothing, so the queue moves on at
        // the next add or nextHostAwards call.
        if (pause || curTask != null || taskList.size() == 0)
            return;

        curTask = taskList.remove(0);
        if (curTask != null) {
            startFireBoxCountDown(curTask.taskInfo.stage, curTask.countDown, curTask.getHostAwards());
        }
    }

    private void startFireBoxCountDown(int fireBoxId, int countDown, final List<TaskMission.TaskHost> hostAwards) {
        // The tip view is created and added to the parent once, 350 dp square and centered; later
        // calls reuse it.
        if (mTaskFinishTipView == null) {
            mTaskFinishTipView = new TaskFinishTipView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Util.dp2px(mContext, 350), Util.dp2px(mContext, 350));
            layoutParams.gravity = Gravity.CENTER;
            mTaskFinishTipView.setLayoutParams(layoutParams);
            mParentView.addView(mTaskFinishTipView);
        }

        // Each call replaces the callback, so the callback captures this call's hostAwards.
        mTaskFinishTipView.setCallback(new TaskFinishTipView.OnCountDownCallback() {
            @Override
            public void onCountStart() {
            }

            @Override
            public void onCountDown(int time, String boxId) {
                if (mView != null) {
                    if (isPush) {
                        // 结果页
                        if (hostAwards != null && hostAwards.size() > 0) {
                            // The result page gets the awards as a JSON string that Gson builds
                            // from the host list.
                            String awards = new Gson().toJson(hostAwards);
                            YoyoExt.getInstance().getYoyoAgent().gotoRewardResult(mFragManager, awards);
                        } else {
                            if (mParentView != null) {
                                // With no awards there is no result page to close, so the queue
                                // advances itself 500 ms later.
                                mParentView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextHostAwards();
                                    }
                                }, 500);
                            }
                        }
                    } else {
                        // 开框动画
                        mView.runGroupAnimQueue();
                    }
                }
            }
        });
        // The box id is passed as an empty string, and isPush is forwarded to the tip view.
        mTaskFinishTipView.startCountDown(fireBoxId, "", countDown, isPush);
    }

    public void resume() {
        pause = false;
        if (mView != null) {
            mView.resume();
        }
    }

    public void pause() {
        pause = true;
        if (mView != null) {
            mView.pause();
        }
    }

    /**
     * Empties the pending queue and resets both views; curTask keeps the task that is currently
     * shown.
     */
    public void clear() {
        if (taskList != null) {
            taskList.clear();
        }
        if (mTaskFinishTipView != null) {
            mTaskFinishTipView.clear();
        }
        if (mView != null) {
            mView.clear();
        }
    }

    /**
     * Runs clear first, then calls destory on the animation view.
     */
    public void release() {
        clear();
        if (mView != null) {
            mView.destory();
        }
    }

    /**
     * Queue entry for a finished task; hostAwards is set after construction and may stay null, in
     * which case no result page opens.
     */
    public static class TaskFinishBean {
        ChallengeTaskRecord taskInfo;
        String boxId;
        int countDown;
        List<TaskMission.TaskHost> hostAwards;

        public TaskFinishBean(ChallengeTaskRecord taskInfo, String boxId, int countDown) {
            this.taskInfo = taskInfo;
            this.boxId = boxId;
            this.countDown = countDown;
        }

        public void setHostAwards(List<TaskMission.TaskHost> hostAwards) {
            this.hostAwards = hostAwards;
        }

        public List<TaskMission.TaskHost> getHostAwards() {
            return hostAwards;
        }
    }
}
