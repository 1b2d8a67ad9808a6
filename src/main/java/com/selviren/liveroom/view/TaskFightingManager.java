/*
 * Shows queued task messages one at a time in a banner that slides in from the left, raises each
 * message's text into view, scrolls it when it is wider than the banner, moves it out, and slides
 * the banner away once the queue is empty. init inflates the banner into a parent and must run
 * before join, since join and destory act only on the static reference that init sets. Two status
 * fields, shared with the animator listener, drive the sequence: each start callback records a
 * stage and each end callback starts the next stage or calls dispatchView. Tapping the text opens
 * the current task's room through the JumpService methods.
 */
package com.selviren.liveroom.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.bean.TaskWsRecord;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class TaskFightingManager implements JumpService {

    private static TaskFightingManager manager;
    private LinkedList<TaskBean> mTaskQueue = new LinkedList<>();
    /**
     * Short side then long side of the display in pixels; init swaps them so index 0 is the
     * smaller one in either orientation.
     */
    private int[] screen = new int[2];
    private View mViewContainer;
    private TaskBean mTask;
    private Context mContext;
    /**
     * Banner stage: 0 hidden, 1 sliding in, 2 shown, 3 sliding out.
     */
    private int mViewStatue = 0;
    private TextView msg;
    /**
     * Text stage: -100 idle, 100 rising in, 101 scrolling, 102 leaving; it only advances while the
     * banner stage is 2.
     */
    private int mTextStatus = -100;
    /**
     * Only the most recently started animator, which clearMemery cancels.
     */
    private ObjectAnimator mAnimator;

    private TaskFightingManager() {
    }

    private ObjectAnimator ofObjectAnimator(int type, View target, String propertyName, int duration, float... values) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(target, propertyName, values);
        animator.setDuration(duration);
        animator.addListener(new TaskAnimatorListener(type));
        // The scroll and exit stages wait 1000 ms so the text can be read before it moves.
        animator.setStartDelay(type == 101 || type == 102 ? 1000 : type == 2 ? 500 : 0);
        animator.setInterpolator(new LinearInterpolator());
        mAnimator = animator;
        animator.start();
        return animator;
    }

    @Override
    public String getJumpStyle() {
        return JumpModel.JumpStyle.GOROOM_TASK.toString();
    }

    @Override
    public Map<String, String> getJumpParams() {
        // Stays null when no task is being shown.
        Map<String, String> params = null;
        if (mTask != null && mTask.record != null) {
            params = new HashMap<>();
            params.put("roomName", mTask.record.roomName);
            params.put("roomId", mTask.record.roomId);
        }
        return params;
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        // Assumes the banner was inflated from a FragmentActivity context; any other context makes
        // this cast throw ClassCastException.
        return mViewContainer == null ? null : (FragmentActivity) mViewContainer.getContext();
    }


    public void jumpToResource(JumpModel jumpModel) {
        if (jumpModel != null) {
            jumpModel.jumpToResource();
        }

    }

    /**
     * 初始化
     */
    public static final void init(ViewGroup parent, ViewGroup.LayoutParams params) {
        if (parent != null) {
            manager = TaskFightInstance.instance;
            manager.mContext = parent.getContext();
            manager.screen[0] = manager.mContext.getResources().getDisplayMetrics().widthPixels;
            manager.screen[1] = manager.mContext.getResources().getDisplayMetrics().heightPixels;
            if (manager.screen[0] > manager.screen[1]) {
                int s = manager.screen[0];
                manager.screen[0] = manager.screen[1];
                manager.screen[1] = s;
            }
            // getView reads manager.screen, so the sizes must be set first.
            manager.mViewContainer = manager.getView();
            if (manager.mViewContainer != null) {
                if (params != null) {
                    parent.addView(manager.mViewContainer, params);
                } else {
                    parent.addView(manager.mViewContainer);
                }
                manager.msg = (TextView) manager.mViewContainer.findViewById(R.id.task_msg);
                // Resets both stages so the new banner starts hidden and idle; the queue is kept.
                manager.mViewStatue = 0;
                manager.mTextStatus = -100;
                manager.mViewContainer.setVisibility(View.INVISIBLE);
                // The layout's background must be an AnimationDrawable, or this cast throws.
                AnimationDrawable animationDrawable = (AnimationDrawable) manager.mViewContainer.getBackground();
                animationDrawable.start();
                //跳转
                manager.msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // manager is null after destory, so a late click does nothing.
                        if (manager != null) {
                            manager.jumpToResource(new JumpModel(manager));
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取实例
     */
    public static final TaskFightingManager get() {
        // Returns the holder's instance even after destory, while the static methods check
        // manager, which only init sets.
        return TaskFightInstance.instance;
    }

    /**
     * 获取布局
     */
    private View getView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_task, null);
        // The banner is 71/75 of the short side wide and keeps a 1065:102 ratio; for a 1080 px
        // side, integer division gives 1080*71/75 = 1022 wide and 1022*102/1065 = 97 high.
        int width = manager.screen[0] * 71 / 75;
        int height = width * 102 / 1065;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /**
     * 销毁动画
     */
    public static final void destory() {
        if (manager != null) {
            manager.clearMemery();
            manager = null;
        }
    }

    /**
     * 清理内存、动画
     */
    private void clearMemery() {
        if (mAnimator != null) {
            // Listeners go first because cancel also fires onAnimationEnd, which would otherwise
            // advance the stages and touch views that are being released.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mViewContainer.getParent() != null) {
            mViewContainer.clearAnimation();
            msg.clearAnimation();
            ((ViewGroup) mViewContainer.getParent()).removeView(mViewContainer);
        }
        // Pending tasks are dropped, not shown later.
        mTaskQueue.clear();
        mTask = null;
        mViewContainer = null;
        mContext = null;
        msg = null;
    }


    /**
     * 加入队列
     */
    public static final void join(TaskBean task) {
        if (task != null && manager != null) {
            // dispatchView starts the banner only when it is idle; otherwise the task waits until
            // a running animation ends and calls dispatchView.
            manager.mTaskQueue.add(task);
            manager.dispatchView();
        }
    }

    /**
     * 分发UI逻辑
     */
    private void dispatchView() {
        // A new task is taken only when none is showing and the banner is hidden or fully shown;
        // during a slide-in or slide-out it stays queued.
        if (mTaskQueue.size() > 0 && mTask == null && (mViewStatue == 0 || mViewStatue == 2)) {
            mTask = mTaskQueue.poll();
        }
        if (mViewStatue == 0 && mTask != null) {
            mViewContainer.clearAnimation();
            int dirH = screen[0];
            manager.mViewContainer.setVisibility(View.VISIBLE);
            // The duration equals the short side in ms, e.g. 1080 ms, moving the banner from one
            // width left of its place to 0.
            ofObjectAnimator(1, mViewContainer, "translationX", dirH, -mViewContainer.getWidth(), 0);
        } else if (mViewStatue == 2) {
            addToScreen();
        }
    }

    /**
     * 充满屏幕动画
     */
    private void addToScreen() {
        // With a task and idle text, the text animates in; with a task whose text is already
        // running, nothing happens because the text chain continues itself; with no task, the
        // banner slides out to the left.
        if (mTask != null && mTextStatus == -100) {
            mViewContainer.clearAnimation();
            animText(mTask);
        } else if (mTask == null) {
            ofObjectAnimator(3, mViewContainer, "translationX", screen[0], 0, -mViewContainer.getWidth());
        }
    }

    void animText(TaskBean task) {
        if (task != null) {
            // The text comes from mTask; the only caller passes mTask, so the two match.
            msg.setText(mTask.ch);
            // Rises from one text height below its place to its place in 1000 ms.
            ofObjectAnimator(100, msg, "translationY", 1000, msg.getHeight(), 0f);
        }
    }


    /**
     * 动画监听
     */
    private static class TaskAnimatorListener implements Animator.AnimatorListener {
        private int tag;

        TaskAnimatorListener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Start callbacks only record the stage; the end callback reads it to decide what
            // follows.
            if (manager != null) {
                if (tag == 1) {
                    manager.mViewStatue = 1;
                } else if (tag == 3) {
                    manager.mViewStatue = 3;
                } else if (tag == 100) {
                    manager.mTextStatus = 100;
                } else if (tag == 101) {
                    manager.mTextStatus = 101;
                } else if (tag == 102) {
                    manager.mTextStatus = 102;
                }
            }

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (manager != null) {
                // Banner stages are checked before text stages; text only animates while the
                // banner stage is 2, so the checks do not overlap.
                if (manager.mViewStatue == 1) {//进入完毕
                    manager.mViewStatue = 2;
                    manager.addToScreen();
                } else if (manager.mViewStatue == 3) {//移出完毕
                    manager.mViewStatue = 0;
                    manager.mViewContainer.setVisibility(View.INVISIBLE);
                    manager.mViewContainer.clearAnimation();
                    // Tasks joined during the slide-out stayed queued, so this takes the next one
                    // and slides the banner back in.
                    manager.dispatchView();
                } else if (manager.mTextStatus == 100) {//进入完毕
                    int textWidth = manager.msg.getWidth();
                    ViewGroup parent = (ViewGroup) manager.msg.getParent();
                    // Width available for the text inside the parent's padding.
                    int parentWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                    if (textWidth > parentWidth) {
                        // Equals textWidth - parentWidth, the overflow the text must scroll past.
                        int scrollDistance = textWidth - parent.getWidth() + parent.getPaddingLeft() + parent.getPaddingRight();
                        // The text scrolls textSize * 2 pixels per second. For example,
                        // scrollDistance = 300 and textSize = 30 give 300 * 1000 / 60 = 5000 ms.
                        int dur = (int) Math.abs((scrollDistance * 1000 / (manager.msg.getTextSize() * 2)));//每秒滚动dip*2,避免过快
                        manager.ofObjectAnimator(101, manager.msg, "translationX", dur, 0, -scrollDistance);
                    } else {
                        // Text that fits leaves upward after the 1000 ms delay without scrolling.
                        manager.ofObjectAnimator(102, manager.msg, "translationY", 1000, 0, -manager.msg.getHeight());
                    }
                } else if (manager.mTextStatus == 101) {//文字滚动完毕
                    manager.ofObjectAnimator(102, manager.msg, "translationY", 1000, 0, -manager.msg.getHeight());
                } else if (manager.mTextStatus == 102) {//文字移除完毕
                    manager.mTextStatus = -100;
                    manager.msg.clearAnimation();
                    manager.msg.setText("");
                    manager.msg.setTranslationX(0);
                    manager.msg.setTranslationY(0);
                    // Clearing the task lets dispatchView take the next queued one and animate its
                    // text, or slide the banner out when the queue is empty.
                    manager.mTask = null;
                    manager.dispatchView();
                }
            }
        }


        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }


    }


    /**
     * @ClassName: TaskBean
     * @Description: 文字对象
     */
    public static final class TaskBean implements Serializable {
        public CharSequence ch;
        public TaskWsRecord record;

        /**
         * With a null record both fields stay null, and getJumpParams then returns null for this
         * task.
         */
        public TaskBean(TaskWsRecord record) {
            if (record != null) {
                this.ch = record.entity;
                this.record = record;
            }
        }
    }

    private static final class TaskFightInstance {
        /**
         * Created once, when the holder class is first loaded, through JVM class initialization.
         */
        private static final TaskFightingManager instance = new TaskFightingManager();
    }
}
