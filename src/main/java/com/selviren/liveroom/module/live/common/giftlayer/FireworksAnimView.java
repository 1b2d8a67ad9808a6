/*
 * Queues finished-task celebrations and plays them one at a time. addOneFireworks appends to
 * taskList, and showFireworksAnim moves the head into curTask only when nothing is playing and
 * playback is not paused. Each task drives a countdown on a single, lazily created
 * TaskFinishTipView. The countdown's callbacks either run the box animation on the LWF view
 * (non-push) or dispatch an event or schedule the next task (push). endOrStartNext clears curTask
 * and pulls the next entry; the box-end callback, the 500 ms delayed runnable, the posted runnable
 * and resume() all call it.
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
import com.selviren.liveroom.base.action.OnAction;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.TaskMission;
import com.selviren.liveroom.protocol.YoyoLwfView;
import com.selviren.liveroom.record.ChallengeTaskRecord;

import java.util.ArrayList;
import java.util.List;

public class FireworksAnimView {

    /**
     * One queued entry. taskInfo.stage and boxId go to both the countdown and the box animation,
     * and countDown goes only to startCountDown. In push mode, a non-empty hostAwards decides
     * whether an event is dispatched instead of the queue advancing.
     */
    public  static class TaskFinishBean {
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

    public interface OnFireworksCallback {
        void completeTask(int stage);
    }

    private Context mContext;
    private ViewGroup mParentView;
    private FragmentManager mFragManager;
    private YoyoLwfView mView;
    private OnFireworksCallback mCallback;
    private TaskFinishTipView mTaskFinishTipView;

    /**
     * Read live inside the countdown callbacks, so changing it while a task plays changes which
     * branch that task's later callbacks take.
     */
    private boolean isPush = false;
    /**
     * While true, showFireworksAnim starts nothing and onCountDown skips runFireBox; resume()
     * clears it and restarts the queue.
     */
    private boolean pause = false;

    /**
     * FIFO queue: remove(0) always takes the oldest entry first.
     */
    private List<TaskFinishBean> taskList = new ArrayList<>();
    /**
     * Non-null means a task is playing; showFireworksAnim uses this as its lock against starting a
     * second one.
     */
    private TaskFinishBean curTask;
    /**
     * Task the box animation was last started for, compared by identity in the box-end callback.
     */
    private TaskFinishBean fireBoxTask;

    public FireworksAnimView(Context context, View parent) {
        mContext = context;
        // A non-ViewGroup parent leaves mParentView null, so the LWF view is created but not
        // attached.
        if(parent != null && parent instanceof ViewGroup) {
            mParentView = (ViewGroup) parent;
        }

        // If no class is registered or instantiation throws, mView stays null and every countdown
        // takes the mView == null path, which only advances the queue.
        Class<? extends YoyoLwfView> cls = YoyoExt.getInstance().getLwfViewCls();
        if (cls != null) {
            try {
                // newInstance needs an accessible no-argument constructor; the two caught
                // exceptions only print a trace.
                mView = cls.newInstance();
                mView.init(mContext);
                mView.setFireBoxAnimEnd(new OnAction() {
                    @Override
                    public void onAction() {
                        // The queue advances only while the task whose box ran is still active, so an
                        // end callback arriving after clear() or resume() starts nothing.
                        if(curTask != null && curTask == fireBoxTask) {
                            endOrStartNext();
                        }
                    }
                });
                if(mParentView != null) {
                    mParentView.addView(mView.getView());
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void setFragMannager(FragmentManager fragMannager) {
        // Stored as well as forwarded, but only a view that already exists receives it.
        mFragManager = fragMannager;
        if(mView != null){
            mView.setFragManager(fragMannager);
        }
    }

    public void setPush(boolean check) {
        isPush = check;
    }

    public void setCallback(OnFireworksCallback callback) {
        mCallback = callback;
    }

    /**
     * Queues first, then tries to start; if a task is already playing the bean just waits its
     * turn.
     */
    public void addOneFireworks(TaskFinishBean bean) {
        taskList.add(bean);
        showFireworksAnim();
    }

    public void endOrStartNext() {
        // Clearing curTask first is what lets showFireworksAnim take the next entry; without it
        // the guard would return immediately.
        curTask = null;
        showFireworksAnim();
    }

    public void showFireworksAnim() {
        // Example: taskList [A, B], curTask null and not paused, so A becomes curTask and B stays
        // queued until endOrStartNext runs.
        if(pause || curTask != null || taskList.size() == 0) {
            return;
        }
        curTask = taskList.remove(0);
        if(mCallback != null) {
        }
        // The tip view and its callback are built once and reused. The callback reads curTask at
        // call time, so it always acts on whichever task is currently playing.
        if(mTaskFinishTipView == null) {
            mTaskFinishTipView = new TaskFinishTipView(mContext);
            // A 350 dp square centred in the parent.
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(Util.dp2px(mContext, 350),Util.dp2px(mContext, 350));
            viewParams.gravity = Gravity.CENTER;
            mTaskFinishTipView.setLayoutParams(viewParams);
            mParentView.addView(mTaskFinishTipView);
            mTaskFinishTipView.setCallback(new TaskFinishTipView.OnCountDownCallback(){

                @Override
                public void onCountStart() {
                    // Only non-push mode queues the box animation here, with the current task's
                    // stage and box id.
                    if(!isPush) {
                        if(mView != null) {
                            mView.addFireBoxAnim(curTask.taskInfo.stage, curTask.boxId);
                        }
                    }
                }

                @Override
                public void onCountDown(int stage, String boxId) {
                    if(mView != null) {
                        if(isPush) {
                            // Push mode with awards dispatches them as JSON but does not advance;
                            // curTask stays set until endOrStartNext, resume or clear runs.
                            if(curTask != null && curTask.getHostAwards() != null && curTask.getHostAwards().size() > 0) {
                                Gson gson = new Gson();
                                Event.dispatchCustomEvent("fireworks_anim_end", gson.toJson(curTask.getHostAwards()));
                            } else {
                                if(mParentView != null) {
                                    // Push mode without awards moves on after a 500 ms delay.
                                    mParentView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            endOrStartNext();
                                        }
                                    }, 500);
                                }
                            }
                        } else {
                            // Non-push mode remembers the task before running the box so the end
                            // callback can match it. When paused, nothing runs and the queue waits
                            // for resume().
                            if(!pause) {
                                fireBoxTask = curTask;
                                mView.runFireBox();
                            }
                        }
                    } else {
                        // Without an LWF view, the next task starts on a later main-loop pass,
                        // after this callback has returned, rather than inside it.
                        mParentView.post(new Runnable() {
                            @Override
                            public void run() {
                                endOrStartNext();
                            }
                        });
                    }
                }
            });
        }
        // Runs for every task taken, reusing the same tip view and passing the push flag as it is
        // at start.
        mTaskFinishTipView.startCountDown(curTask.taskInfo.stage, curTask.boxId, curTask.countDown, isPush);
    }

    public void resume() {
        pause = false;
        if(mView != null) {
            mView.resume();
        }
        // Drops whatever task was current, which is treated as finished, and starts the next
        // queued one.
        endOrStartNext();
    }

    public void pause() {
        // curTask is kept, so the queue stays blocked until resume().
        pause = true;
        if(mView != null) {
            mView.pause();
        }
    }

    public void clear(){
        // Drops both the playing task and everything queued; the tip view and LWF view reset their
        // own state.
        curTask = null;
        if(taskList != null) {
            taskList.clear();
        }
        if(mTaskFinishTipView != null) {
            mTaskFinishTipView.clear();
        }
        if(mView != null) {
            mView.clear();
        }
    }

    public void release() {
        // Clears first so the queue and tip view are reset before the LWF view is destroyed.
        clear();
        if(mView != null) {
            mView.destory();
        }
    }
}
