/*
 * Queues horn messages and scrolls each one from right to left across a parent ViewGroup as a
 * single-line TextView, one at a time, and tells registered listeners when a run of banners starts
 * and stops and when each banner starts and stops. onAnim() queues a horn and handOneHorn() builds
 * a view for the head of the queue when none is showing. After that view's first layout the horn
 * leaves the queue and ofAnimator() starts the scroll. The end callback removes the view and then
 * shows the next horn or reports the overall stop. A non-null bodyView means a banner is on
 * screen, and clicks jump with the parameters stored from the most recently built horn.
 */
package com.selviren.liveroom.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

/**
 * 喇叭动画
 *
 */
public class HornAnimView implements Animator.AnimatorListener, View.OnClickListener,
        JumpService {
    public static final String ACTION_SHOW = "action_show";
    public static final String ACTION_HIDE = "action_hide";
    /**
     * The banners are added to the view with this id in the activity passed to the constructor.
     */
    private static final int hornId = R.id.gift_horn;
    private ViewGroup parent = null;
    /**
     * One shared map, overwritten for each new banner, so a click always uses the latest horn's
     * room.
     */
    final Map<String, String> jumpParams = new HashMap<String, String>();
    private final LinkedList<Horn> horns = new LinkedList<Horn>();
    private final Collection<OnHornAnimationListener> listeners = new HashSet<OnHornAnimationListener>();
    private View bodyView = null;
    private float mPaintSize = 1;
    /**
     * Static, so getHormViewHeight() reports the value from the most recently built instance, and
     * 0 before any instance got an activity.
     */
    private static int mHormViewHeight = 0;

    public HornAnimView(Activity activity) {
        if (activity != null) {
            parent = (ViewGroup) activity.findViewById(hornId);
            // 24 dp in pixels plus 14 dp turned into pixels and then into sp; at density and
            // scaledDensity 3 this is 72 + 14 = 86 px.
            mHormViewHeight = dp2px(activity, 24) + px2sp(activity, dp2px(activity, 14));
        }

    }

    public static int getHormViewHeight() {
        return mHormViewHeight;
    }

    /**
     * onStart() runs only when this horn is the first in an empty queue and no banner is showing;
     * a null horn still triggers an attempt to show the next one.
     */
    public synchronized void onAnim(final Horn horn) {
        if (horn != null) {
            horns.add(horn);
            if (horns.size() == 1 && bodyView == null) {
                for (OnHornAnimationListener listener : listeners) {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            }

        }
        handOneHorn();
    }

    private synchronized void handOneHorn() {
        // peek() leaves the horn queued until the layout callback removes it, and a non-null
        // bodyView keeps later calls from building a second view in the meantime.
        final Horn horn = horns.peek();
        if (horn != null && bodyView == null) {
            createView(horn);
            if (bodyView != null) {
                final View view = bodyView;
                bodyView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                view.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // A replaced bodyView or an emptied queue means reset() ran before
                                // layout, so the stale view gets no animation.
                                if (view != bodyView || horns == null || horns.size() == 0) {
                                    return;
                                } else {
                                    horns.removeFirst();
                                    ofAnimator();
                                }
                            }
                        });
            }
        }
    }

    private void ofAnimator() {
        // A view that laid out with zero width can't scroll, so it goes straight to the end
        // handling.
        if (bodyView != null && bodyView.getWidth() > 0) {
            // Travels from the display's right edge to one view width past the left edge, at
            // 6*mPaintSize pixels per second; a 600 px view with mPaintSize 14 takes 600000/84,
            // about 7142 ms.
            Animator animator = ObjectAnimator.ofFloat(
                    bodyView,
                    "translationX",
                    new float[]{bodyView.getResources().getDisplayMetrics().widthPixels,
                            -bodyView.getWidth()});
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration((int) Math.abs(bodyView.getWidth() * 1000
                    / (mPaintSize * 6)));
            animator.addListener(this);
            animator.start();
        } else {
            // Nothing to scroll, so the banner is finished at once.
            onAnimationEnd(null);
        }
    }

    private void createView(final Horn horn) {
        if (parent != null) {
            // A new TextView is built for every horn, sized to its text and to the fixed banner
            // height.
            bodyView = new TextView(parent.getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    mHormViewHeight);
            bodyView.setLayoutParams(lp);
            ((TextView) bodyView).setTextColor(Color.WHITE);
            // 14 dp is turned into pixels and back into sp; with equal density and scaledDensity
            // this gives 14, which setTextSize reads as sp.
            mPaintSize = px2sp(parent.getContext(), dp2px(parent.getContext(), 14));
            ((TextView) bodyView).setTextSize(mPaintSize);
            bodyView.setPadding(dp2px(parent.getContext(), 12), 0,
                    dp2px(parent.getContext(), 12), 0);
            ((TextView) bodyView).setGravity(Gravity.CENTER_VERTICAL);
            ((TextView) bodyView).setText(new SpannableStringBuilder()
                    .append(horn.getAlias()).append(horn.getText()));
            // The tag carries the horn so that the animation callbacks can pass it to the
            // listeners.
            bodyView.setTag(horn);
            ((TextView) bodyView).setMaxLines(1);
            bodyView.setBackgroundResource(R.mipmap.bc_xlb);
            parent.addView(bodyView);
            // Only overwrites the jump parameters when the horn has both a room id and a room
            // name.
            configJumpParams(horn.getRoomId(), horn.getRoomName());
            bodyView.setOnClickListener(this);
        }
    }

    /**
     * Empties the queue and removes the banner; an animation still running is filtered out in
     * onAnimationEnd by its target check.
     */
    public void reset() {
        horns.clear();
        if (parent != null && bodyView != null) {
            parent.removeView(bodyView);
        }
        bodyView = null;
    }

    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, so 14 dp at density 2.75 gives (int)(38.5 + 0.5) = 39.
        return (int) (dpValue * scale + 0.5f);
    }

    private static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Reports the start of each banner's scroll together with the horn stored in its tag.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        if (bodyView != null) {
            Horn horn = (Horn) bodyView.getTag();
            for (OnHornAnimationListener listener : listeners) {
                if (listener != null) {
                    listener.onStart(horn);
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The end of an animation whose banner reset() dropped is ignored once a newer banner
        // exists.
        if (bodyView != null && animation instanceof ObjectAnimator
                && ((ObjectAnimator) animation).getTarget() != bodyView) {
            return;
        }
        // The banner is removed and onStop(horn) reported only while it is still attached; after
        // that the next horn is shown, or onStop() closes the run when the queue is empty.
        if (bodyView != null && bodyView.getParent() != null) {
            ((ViewGroup) bodyView.getParent()).removeView(bodyView);
            Horn horn = (Horn) bodyView.getTag();
            for (OnHornAnimationListener listener : listeners) {
                if (listener != null) {
                    listener.onStop(horn);
                }
            }
        }
        bodyView = null;
        if (!horns.isEmpty()) {
            handOneHorn();
        } else {
            for (OnHornAnimationListener listener : listeners) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // While bodyView is still set this creates nothing; a new banner is built only if reset()
        // has cleared it.
        handOneHorn();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public String getJumpStyle() {
        return JumpModel.JumpStyle.GOHORN.toString();
    }

    /**
     * 返回参数
     */
    @Override
    public Map<String, String> getJumpParams() {
        return jumpParams;
    }

    /**
     * 获取当前activity
     */
    @Override
    public FragmentActivity getCurrentActivity() {
        // Needs a parent found at construction whose context is a FragmentActivity.
        return (FragmentActivity) parent.getContext();
    }

    /**
     * Both values must be non-null, otherwise the previous room stays in the map.
     */
    public void configJumpParams(String roomId, String roomName) {
        if (roomId != null && roomName != null) {
            jumpParams.put("roomId", roomId);
            jumpParams.put("roomName", roomName);
        }
    }

    @Override
    public void onClick(View v) {
        new JumpModel(this).jumpToResource();
    }

    /**
     * A HashSet ignores a second add of the same listener, and its iteration order is not defined.
     */
    public void addOnHornAnimationListener(
            OnHornAnimationListener onHornAnimationListener) {
        if (onHornAnimationListener != null) {
            listeners.add(onHornAnimationListener);
        }
    }

    /**
     * Shows or hides the whole horn container without touching the queue or a running animation.
     */
    public void setVisible(boolean visible) {
        if (parent != null) {
            parent.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * onStart() and onStop() bracket a run of banners, while onStart(Horn) and onStop(Horn)
     * bracket each single banner.
     */
    public interface OnHornAnimationListener {
        public void onStart();

        public void onStart(Horn horn);

        public void onStop(Horn horn);

        public void onStop();
    }

    public interface Horn {
        public CharSequence getAlias();

        public CharSequence getText();

        public String getRoomId();

        public String getRoomName();
    }

}
