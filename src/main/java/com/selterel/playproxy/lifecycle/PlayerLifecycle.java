/*
 * Watches every activity's lifecycle to pause, stop and resume the players registered with
 * PlayerEventManager. A started-activity count tells when the app moves between background and
 * foreground, and a list and a map track live activities. Another list remembers player activities
 * whose playback was stopped when a new player activity opened, so playback can resume when the
 * user comes back. Each callback is first forwarded, under a lock on the list, to the registered
 * ComActivityLifecycleCallbacks, and a flag set on return to the foreground lets the back-play
 * dialog appear at most once per return.
 */
package com.selterel.playproxy.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.event.PlayerEvent;
import com.selterel.playproxy.event.PlayerEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started but not yet stopped activities: +1 in onActivityStarted and -1 in
     * onActivityStopped. A value of 0 means the app is in the background.
     */
    private int mFinalCount;
    private String TAG = "BackgroundPlay:";
    private static PlayerLifecycle playerLifecycle;
    /**
     * Player activity classes, matched by exact class in isPlayActivity, so subclasses do not
     * match.
     */
    private List<Class<? extends Activity>> playerClassList;
    private List<Activity> stackActivityList;
    /**
     * One bundle per live activity. KEY_RESUMED set to 1 in it marks that the activity's first
     * resume after creation has passed.
     */
    private Map<Activity, Bundle> stackActivityMap;
    private final String KEY_RESUMED = "KEY_RESUMED";
    /**
     * Activities whose player was stopped because a player activity was created on top of them. It
     * is filled in onActivityCreated and emptied in onActivityStarted and onActivityDestroyed.
     */
    private List<Activity> needResumeActivityList;
    /**
     * Set in backForeground and cleared by showDialog, so the dialog appears at most once per
     * return to the foreground.
     */
    private boolean isBackShowDialog;

    private List<ComActivityLifecycleCallbacks> activityOnActivityLifecycleList;
    private OnPlayerLifecycleListener onPlayerLifecycleListener;

    public PlayerLifecycle() {
        playerClassList = new ArrayList<>();
        stackActivityList = new ArrayList<>();
        stackActivityMap = new HashMap<>();
        needResumeActivityList = new ArrayList<>();
        isBackShowDialog = false;
        activityOnActivityLifecycleList = new ArrayList<>();
    }

    /**
     * Lazily creates the shared instance under a class lock. The constructor is public, so
     * separate instances with their own state can still be made.
     */
    public static PlayerLifecycle getInstance() {
        synchronized (PlayerLifecycle.class) {
            if (playerLifecycle == null) {
                playerLifecycle = new PlayerLifecycle();
            }
        }
        return playerLifecycle;
    }

    /**
     * Stores the given list itself in place of the empty one. A null list makes isPlayActivity
     * false for every activity.
     */
    public void initPlayerActivity(List<Class<? extends Activity>> playerClassList) {
        this.playerClassList = playerClassList;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activityOnActivityLifecycleList) {
            for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                item.onActivityCreated(activity, savedInstanceState);
            }
        }

        stackActivityList.add(activity);
        stackActivityMap.put(activity, new Bundle());
        // A new player activity takes over: the current top player is stopped without background
        // play, and its activity is queued to resume when it is shown again.
        boolean isPlayActivity = isPlayActivity(activity);
        if (isPlayActivity) {
            LzPlayerInit.getInstance().log(TAG, "onActivityCreated" + mFinalCount + "activity=" + activity.getClass().getSimpleName() + "|isPlayActivity=" + isPlayActivity);
            PlayerEvent top = PlayerEventManager.instance().getTop();
            if (top != null && top.getContext() != null) {
                top.eableBackgroundPlay(false);
                top.onStop();
                needResumeActivityList.add((Activity) top.getContext());
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (activityOnActivityLifecycleList) {
            for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                item.onActivityStarted(activity);
            }
        }

        mFinalCount++;
        LzPlayerInit.getInstance().log(TAG, "onActivityStarted mFinalCount=", mFinalCount, "class=", activity.getClass().getSimpleName());
        //如果mFinalCount ==1，说明是从后台到前台
        if (mFinalCount == 1) {
            backForeground(activity);
            LzPlayerInit.getInstance().log(TAG, "后台回到了前台");
        } else if (mFinalCount == 2) {
            if (needResumeActivityList.contains(activity)) {
                LzPlayerInit.getInstance().log(TAG, "从上个播放页返回继续播放");
                PlayerEvent top = PlayerEventManager.instance().getTop();
                if (top != null) {
                    top.eableBackgroundPlay(false);
                    top.onStop();
                }
                PlayerEvent playerEvent = PlayerEventManager.instance().getPlayerEvent(activity);
                if (playerEvent != null) {
                    playerEvent.eableBackgroundPlay(false);
                    playerEvent.resume();
                    // Dequeued only when the activity has a player event; otherwise it stays
                    // queued.
                    needResumeActivityList.remove(activity);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (activityOnActivityLifecycleList) {
            for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                item.onActivityResumed(activity);
            }
        }
        boolean isPlayActivity = isPlayActivity(activity);
        if (isPlayActivity) {
            LzPlayerInit.getInstance().log(TAG, "onActivityResumed mFinalCount=", mFinalCount, "class=", activity.getClass().getSimpleName());
            Bundle bundle = stackActivityMap.get(activity);
            // True only when this activity has resumed before. The first resume after creation
            // just records KEY_RESUMED and does nothing else.
            boolean isFirstFromCreate = bundle.getInt(KEY_RESUMED, -1) != 1 ? false : true;
            if (!isFirstFromCreate) {
                bundle.putInt(KEY_RESUMED, 1);
                stackActivityMap.put(activity, bundle);
            } else {
                PlayerEvent playerEvent = PlayerEventManager.instance().getPlayerEvent(activity);
                // With one other activity still started, as when returning from another screen,
                // the player is resumed and the dialog shows if a foreground return is pending.
                if (mFinalCount == 2) {
                    if (playerEvent != null) {
                        showDialog(activity);
                        playerEvent.resume();
                    }
                } else if (mFinalCount == 1) {

                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (activityOnActivityLifecycleList) {
            for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                item.onActivityPaused(activity);
            }
        }

        if (isPlayActivity(activity)) {
            LzPlayerInit.getInstance().log("onActivityPaused mFinalCount=", mFinalCount);
            PlayerEvent playerEvent = PlayerEventManager.instance().getPlayerEvent(activity);
            if (playerEvent != null) {
                // Background play is allowed only when the listener says so, and is false without
                // a listener.
                playerEvent.eableBackgroundPlay(isPlayBackgound());
                playerEvent.onPause();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (activityOnActivityLifecycleList) {
            for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                item.onActivityStopped(activity);
            }
        }

        mFinalCount--;
        //如果mFinalCount ==0，说明是前台到后台
        if (mFinalCount == 0) {
            goToBackground();
            LzPlayerInit.getInstance().log(TAG, "前台回到了后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activityOnActivityLifecycleList) {
            for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                item.onActivityDestroyed(activity);
            }
        }

        stackActivityList.remove(activity);
        stackActivityMap.remove(activity);
        // removeAll drops every entry for the activity, since onActivityCreated can queue the same
        // one more than once.
        needResumeActivityList.removeAll(Collections.singleton(activity));

        if (isPlayActivity(activity)) {
            PlayerEventManager.instance().unregister(activity);
        }
    }

    /**
     * 后台到前台
     */
    private void backForeground(Activity activity) {
        PlayerEvent top = PlayerEventManager.instance().getTop();
        if (top != null) {
            isBackShowDialog = true;
            // The dialog shows here only when the top player belongs to the activity now starting.
            // Otherwise the flag stays set for a later showDialog call from onActivityResumed.
            if (top.getContext() == activity) {
                showDialog(activity);
            }
            top.resume();
        }
    }

    /**
     * 前台到后台
     */
    private void goToBackground() {
        PlayerEvent top = PlayerEventManager.instance().getTop();
        if (top != null) {
            top.eableBackgroundPlay(isPlayBackgound());
            top.onStop();
        }
    }

    private boolean isPlayActivity(Activity activity) {
        return playerClassList != null && playerClassList.contains(activity.getClass()) ? true : false;
    }

    public Activity getTopActivity() {
        // Returns the most recently created activity that is still alive, or null when none is
        // left.
        return stackActivityList == null || stackActivityList.size() == 0 ? null : stackActivityList.get(stackActivityList.size() - 1);
    }

    protected boolean isPlayBackgound() {
        return onPlayerLifecycleListener == null ? false : onPlayerLifecycleListener.isPlayBackgound();
    }

    /**
     * 显示Dialog
     */
    private void showDialog(Context context) {
        LzPlayerInit.getInstance().log(TAG, "showDialog=", isBackShowDialog);
        // Each registered callback and the listener get the dialog request once, and the flag is
        // cleared first so repeated calls show nothing until backForeground sets it again.
        if (context != null && isBackShowDialog) {
            isBackShowDialog = false;
            synchronized (activityOnActivityLifecycleList) {
                for (ComActivityLifecycleCallbacks item : activityOnActivityLifecycleList) {
                    item.showBackPlayDialog(context);
                }
            }

            if (onPlayerLifecycleListener != null) {
                onPlayerLifecycleListener.showBackPlayDialog(context);
            }
        }
    }

    public void setOnPlayerLifecycleListener(OnPlayerLifecycleListener onPlayerLifecycleListener) {
        this.onPlayerLifecycleListener = onPlayerLifecycleListener;
    }

    /**
     * Ignores a callback already in the list, compared by equals.
     */
    public void regiestActivityLifecycle(ComActivityLifecycleCallbacks comActivityLifecycleCallbacks) {
        synchronized (activityOnActivityLifecycleList) {
            if (!activityOnActivityLifecycleList.contains(comActivityLifecycleCallbacks)) {
                activityOnActivityLifecycleList.add(comActivityLifecycleCallbacks);
            }
        }
    }

    public void unRegiestActivityLifecycle(ComActivityLifecycleCallbacks comActivityLifecycleCallbacks) {
        synchronized (activityOnActivityLifecycleList) {
            //从列表删除
            if (activityOnActivityLifecycleList.contains(comActivityLifecycleCallbacks)) {
                activityOnActivityLifecycleList.remove(comActivityLifecycleCallbacks);
            }
        }
    }

    public interface OnPlayerLifecycleListener {
        void showBackPlayDialog(Context context);

        boolean isPlayBackgound();
    }

}
