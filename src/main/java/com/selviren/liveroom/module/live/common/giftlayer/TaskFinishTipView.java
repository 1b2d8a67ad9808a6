/*
 * Shows a level-finished tip, then a countdown of at most 10 seconds with a shrinking, fading
 * number each second, and finally tells the callback and hides itself. startCountDown drives all
 * of this through one CountDownTimer and replaces any previous one; clear stops it without firing
 * the callback.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskFinishTipView extends FrameLayout {
    private ImageView completeImg;
    private TextView levelTxt;
    private TextView numTxt;

    private AnimatorSet mShowAnimatorSet;
    private OnCountDownCallback mCallback;
    private CountDownTimer mCountDownTimer;

    public TaskFinishTipView(Context context) {
        this(context, null);
    }

    public TaskFinishTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskFinishTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    protected void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching so its root can be inspected; the views found
        // here stay valid after their children are moved below.
        View view = inflater.inflate(R.layout.layout_task_finish_tip, this, false);
        completeImg = (ImageView) view.findViewById(R.id.completeImg);
        levelTxt = (TextView) view.findViewById(R.id.level);
        numTxt = (TextView) view.findViewById(R.id.num);
        Typeface numFont = Typeface.createFromAsset(getContext().getAssets(), "num_bold.ttf");
        numTxt.setTypeface(numFont);

        // When the root is exactly a FrameLayout its children are lifted straight into this view
        // to avoid a nested frame; they are collected first and detached with removeAllViews
        // because a view that still has a parent cannot be added elsewhere.
        if (view.getClass() == FrameLayout.class){
            ViewGroup root = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i=0; i<root.getChildCount(); i++){
                children.add(root.getChildAt(i));
            }
            root.removeAllViews();

            for (int i=0; i<children.size(); i++) {
                addView(children.get(i));
            }
        } else {
            addView(view);
        }
    }

    /**
     * 开始倒计时
     *
     * @param level 关卡数
     * @param seconds 进入下一关的等待时间
     * @param push 为true时不显示倒计时数字
     */
    public void startCountDown(final int level, final String boxId, int seconds, final boolean push) {
        final boolean push1;
        final int timeOut;

        // With push the timeout is 0, so the timer lasts 2 s, the level tip stays up and no
        // numbers appear; otherwise seconds are clamped to 0..10.
        if (push) {
            push1 = false;
            timeOut = 0;
        } else {
            if (seconds < 0) {
                seconds = 0;
            } else if (seconds > 10) {
                seconds = 10;
            }
            timeOut = seconds;
            // Below 10 the tip is hidden at once; at 10 the extra 2 s makes the first ticks read
            // above timeOut, so the tip stays until the count drops to 10.
            push1 = seconds < 10;
        }

        // A previous countdown is cancelled so only one timer drives these views and its onFinish
        // cannot fire late.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        setVisibility(VISIBLE);

        numTxt.setVisibility(GONE);
        completeImg.setVisibility(VISIBLE);
        levelTxt.setVisibility(VISIBLE);
        levelTxt.setText(String.format("第%d关", level));

        // onCountStart fires before the timer starts, also when push is set.
        if (mCallback != null) mCallback.onCountStart();

        int timeout = (timeOut+ 2) * 1000;

        if (push1) {
            completeImg.setVisibility(GONE);
            levelTxt.setVisibility(GONE);
        }

        mCountDownTimer = new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!push) {
                    // Whole seconds left, rounded down; a number appears only once this is at or
                    // below timeOut.
                    long millisTime = millisUntilFinished / 1000;
                    LogUtil.e("TaskFinishDialogFrag", "millisTime:" + millisTime);
                    if (timeOut - millisTime >= 0) {
                        completeImg.setVisibility(GONE);
                        levelTxt.setVisibility(GONE);
                        setNumWithAnim(millisTime);

                    }

                }
            }

            @Override
            public void onFinish() {
                // Reports the level and box id of this countdown, then hides the view.
                if (mCallback != null) {
                    mCallback.onCountDown(level, boxId);
                }

                setVisibility(GONE);
            }
        };

        mCountDownTimer.start();
    }

    private void setNumWithAnim(long seconds) {
        // A still-running animation from the previous tick is cancelled so the new number starts
        // at full size and opacity.
        if (mShowAnimatorSet != null && mShowAnimatorSet.isRunning()) {
            mShowAnimatorSet.cancel();
        }

        numTxt.setText(String.valueOf(seconds));
        numTxt.setVisibility(VISIBLE);
        numTxt.setAlpha(1.0f);

        float scale = 1.6f;
        // Each number shrinks from 1.6x to 0.1x and fades out over 980 ms, just under the 1 s
        // tick, speeding up towards the end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(numTxt, "scaleX", scale, 0.1f).setDuration(980);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(numTxt, "scaleY", scale, 0.1f).setDuration(980);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(numTxt, "alpha", 1.0f, 0f).setDuration(980);
        mShowAnimatorSet = new AnimatorSet();
        mShowAnimatorSet.play(scaleX).with(scaleY).with(alpha);
        mShowAnimatorSet.setInterpolator(new AccelerateInterpolator(2.4f));
        mShowAnimatorSet.start();
    }

    public void setCallback(OnCountDownCallback callback) {
        mCallback = callback;
    }

    public void clear() {
        // Cancelling stops further ticks and onFinish, so onCountDown is not called.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        setVisibility(GONE);
    }

    /**
     * onCountStart fires when a countdown begins; onCountDown fires with the level and box id when
     * it ends without being cleared.
     */
    public interface OnCountDownCallback {
        void onCountDown(int level, String boxId);

        void onCountStart();
    }
}
