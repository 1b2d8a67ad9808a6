/*
 * Plays queued world messages one at a time. Each entry adds a centered FlashView animation to the
 * root view, plus a strip above it holding the sender name and the message text. A timer running
 * every 50 ms moves the strip through phases kept in the text view's tag: widen, scroll the text,
 * slide out, done. Animation events start that timer and end the playback after the done phase.
 * The final STOP event sends a handler message that removes both views and starts the next entry,
 * and the playing flag keeps a second entry from starting while one is on screen.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.view.flashview.FlashDataParser;
import com.selviren.liveroom.view.flashview.FlashView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WorldFlyAnim {

    private Context mCtx;
    private ViewGroup mRootView;
    /**
     * First-in, first-out queue of entries; index 0 is read as the user name and index 1 as the
     * message, so each array needs at least two items.
     */
    private List<String[]> mFlyDataList;
    private boolean playing = false;
    private Timer mTimer;
    /**
     * Created without a looper argument, the handler runs on the thread that builds this object;
     * message 1 cleans up a finished playback and message 2 only tries to start the next one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    playing = false;
                    View[] views = (View[])msg.obj;
                    for (int i=0; i<views.length; i++) {
                        if (views[i] != null) {
                            mRootView.removeView(views[i]);
                            if (views[i] instanceof FlashView) {
                                ((FlashView) views[i]).clearBitmap();
                            }
                        }
                    }
                    // Drops the view array from the message before the gc request and before
                    // moving on to the next entry.
                    msg.obj = null;
                    System.gc();
                    showWorldFlyAnim();
                    break;

                case 2:
                    showWorldFlyAnim();
                    break;
            }
        }
    };

    public WorldFlyAnim(Context ctx, ViewGroup viewRoot) {
        mCtx = ctx;
        mRootView = viewRoot;
        mFlyDataList = new ArrayList<>();
        mTimer = new Timer();
    }

    public void addOnWorldFly(String[] content) {
        mFlyDataList.add(content);
        // The start goes through the handler rather than a direct call; if something is playing it
        // returns, and the entry waits for the cleanup message.
        mHandler.sendEmptyMessage(2);
    }

    private void showWorldFlyAnim() {
        // Takes the oldest entry only when idle.
        if (playing || mFlyDataList.size() == 0) return;

        String[] data = mFlyDataList.remove(0);

        String userName = data[0];
        String messageText = data[1];

        FrameLayout.LayoutParams params;
        final View[] views = new View[2];

        final FlashView anim = new FlashView(mCtx, "131002");
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mRootView.addView(anim, params);
        views[0] = anim;

        final int scrollMaxWidth = Util.dp2px(mCtx, (float)246);

        final HorizontalScrollView scroll = new HorizontalScrollView(mCtx);
        // The strip starts 5 dp wide with its left margin at 246 dp minus 5 dp, so its right edge
        // sits at 246 dp; it is placed 235 dp above the middle of the screen height left under the
        // status bar.
        params = new FrameLayout.LayoutParams(Util.dp2px(mCtx, (float)5), Util.dp2px(mCtx, (float)59));
        params.topMargin = (Util.getScreenHeight(mCtx) - Util.getStatusBarHeight(mCtx)) / 2 - Util.dp2px(mCtx, (float)235);
        params.leftMargin = scrollMaxWidth - Util.dp2px(mCtx, (float)5);
        scroll.setLayoutParams(params);
        scroll.setVisibility(View.GONE);
        scroll.setHorizontalScrollBarEnabled(false);
        mRootView.addView(scroll);
        views[1] = scroll;

        final TextView contentText = new TextView(mCtx);
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        contentText.setLayoutParams(params);
        contentText.setTypeface(null, Typeface.BOLD);
        contentText.setTextSize(20);
        contentText.setTextColor(0xffff8800);
        contentText.setText(userName + ":" + messageText);
        scroll.addView(contentText);

        // The tag is the phase value shared between the timer thread and the UI thread; 0 means
        // widening.
        contentText.setTag(0);

        // 0-展开scroll, 1-滚动contentText， 2-收起scroll, 3-end
        final int scrollWidthPer = Util.dp2px(mCtx, (float)3);
        // Runs on the Timer's thread, so each view change is posted to the UI thread.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int tag = (int)contentText.getTag();
                if (tag == 0) {
                    contentText.post(new Runnable() {
                        @Override
                        public void run() {
                            // Several posts may queue before the tag becomes 1, so stale ones
                            // return without widening further.
                            if ((int) contentText.getTag() != 0) {
                                return;
                            }
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scroll.getLayoutParams();
                            // Widening keeps the right edge fixed: with density 2 the step is 6 px
                            // and the cap 492 px, so the width goes 10, 16, 22 and the left margin
                            // 482, 476, 470, reaching the cap after 81 ticks, about 4 s.
                            int num = lp.width + scrollWidthPer;
                            if (num >= scrollMaxWidth) {
                                num = scrollMaxWidth;
                                contentText.setTag(1);
                            }
                            lp.width = num;
                            lp.leftMargin = scrollMaxWidth - num;
                            scroll.setLayoutParams(lp);
                        }
                    });
                } else if (tag == 1) {
                    // Scrolling ends once the visible right edge has reached the text's full
                    // width; short text skips straight to the slide-out.
                    if (scroll.getScrollX() + scroll.getWidth() - scroll.getPaddingLeft() - scroll.getPaddingRight() >= contentText.getWidth()) {
                        contentText.setTag(2);
                    } else {
                        contentText.post(new Runnable() {
                            @Override
                            public void run() {
                                scroll.scrollBy(scrollWidthPer, 0);
                            }
                        });
                    }
                } else if (tag == 2) {
                    // Set to -1 right away so the ticks during the slide-out do nothing; the
                    // animation's end marks phase 3.
                    contentText.setTag(-1);
                    contentText.post(new Runnable() {
                        @Override
                        public void run() {
                            Animation animation = AnimationUtils.loadAnimation(mCtx, R.anim.anim_fly_right_to_left);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    contentText.setTag(3);
                                    scroll.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            scroll.startAnimation(animation);
                        }
                    });
                }
            }
        };

        anim.setEventCallback(new FlashDataParser.IFlashViewEventCallback() {
            @Override
            public void onEvent(FlashDataParser.FlashViewEvent event, FlashDataParser.FlashViewEventData data) {
                // At frame index 57 the animation is restarted with the arguments 0, 58 and 74,
                // the strip appears and the 50 ms timer starts widening it. The null check covers
                // onDestory having cancelled the timer, since a cancelled Timer cannot schedule.
                if (data != null && data.index == 57) {
                    anim.play(anim.getDefaultAnimName(),0, 58, 74);
                    scroll.setVisibility(View.VISIBLE);
                    if (mTimer != null) {
                        mTimer.schedule(task, 0, 50);
                    }
                }

                // Loops keep ending until the text reaches phase 3; then the closing part plays,
                // the strip hides, the task is cancelled and purge drops it from the timer queue.
                if (event == FlashDataParser.FlashViewEvent.ONELOOPEND) {
                    int tag = (int) contentText.getTag();
                    if (tag == 3) {
                        anim.play(anim.getDefaultAnimName(), 1, 75);
                        scroll.setVisibility(View.GONE);
                        task.cancel();
                        if (mTimer != null) {
                            mTimer.purge();
                        }
                    }
                } else if (event == FlashDataParser.FlashViewEvent.STOP) {
                    // On STOP the animation is hidden and cleanup waits 200 ms via message 1,
                    // which removes both views, frees the FlashView bitmaps, clears playing and
                    // starts the next queued entry.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = views;
                    anim.setVisibility(View.GONE);
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }
        });

        // Set before play so a message 2 arriving meanwhile cannot start a second entry.
        playing = true;
        anim.play();
    }

    public void onDestory () {
        // Cancelling the timer stops any running strip phases, and nulling the field makes the
        // checks above skip scheduling and purging afterwards; queued entries stay in the list.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
