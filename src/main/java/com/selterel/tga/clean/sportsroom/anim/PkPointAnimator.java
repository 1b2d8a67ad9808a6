/*
 * Runs a polling loop on a Handler. Each message with what 1 takes at most one queued point, adds
 * it as a view over the anchor, and schedules the next poll 100 ms later, or 800 ms while paused.
 * A point is animated only after a one-shot pre-draw listener fires, when its laid-out height is
 * known. activePoints holds each running animation from its start until a post after its end, and
 * its size caps how many points run at once; clearAll cancels them and empties the container.
 */
package com.selterel.tga.clean.sportsroom.anim;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.LinkedList;

/**
 * Floats queued "+value" points above anchorView inside container, with at most three animating at
 * once. Both container and anchorView must be non-null before a point is shown; without a container,
 * clearAll (and so pause) only cancels the tracked animations.
 */
public class PkPointAnimator {
    private Context context;
    private RelativeLayout container;
    private boolean paused;
    private LinkedList<PointData> pendingPoints = new LinkedList<>();
    private LinkedList<PointAnimation> activePoints = new LinkedList<>();
    private View anchorView;

    /**
     * The no-argument Handler uses the looper of the thread that creates this object; only what 1
     * is acted on, and it runs one queue step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                processQueue();
            }
        }
    };

    public PkPointAnimator(Context context) {
        this.context = context;
    }

    public void pause() {
        // Clearing first removes every floating point at once; paused then makes later steps skip
        // showing.
        clearAll();
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    private void processQueue() {
        if (pendingPoints.size() > 0) {
            // Caps concurrent points at three; a point joins activePoints only in
            // onAnimationStart, so one added but not yet started does not count yet.
            if (activePoints.size() < 3) {
                // The point is removed even while paused, so queued points are dropped at one per
                // 800 ms step rather than kept for resume.
                PointData pointData = pendingPoints.poll();
                if (!paused) {
                    showPoint(pointData);
                }
            }
        }
        // Always reschedules, so once the first what-1 message arrives the loop keeps running.
        handler.sendMessageDelayed(handler.obtainMessage(1), paused ? 800 : 100);
    }

    private void showPoint(PointData pointData) {

        View v = new PointViewBuilder(context)
                .setParent(container)
                .setPoint(pointData)
                .build();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] location = new int[2];
        // Window coordinates are used directly as margins inside container, so points line up with
        // the anchor only if container's origin sits at the window's origin.
        anchorView.getLocationInWindow(location);

        params.topMargin = location[1];
        // UNSPECIFIED specs give the text's natural width before layout, which the centring below
        // needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Centres the point over the anchor: anchor x 100, width 80, point width 30 gives 100 +
        // (80 - 30) / 2 = 125. A point wider than the anchor gets a leftward offset.
        params.leftMargin = location[0] + (anchorView.getWidth() - v.getMeasuredWidth()) / 2;
        container.addView(v, params);
        animateOnPreDraw(v);
    }

    private void animateOnPreDraw(final View v) {
        final ViewTreeObserver observer = v.getViewTreeObserver();
        // getHeight is 0 before layout, so the animation starts at the first pre-draw; the
        // listener removes itself so it fires once, and returning false cancels that frame so the
        // point is not first drawn at rest.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                animatePoint(v);
                observer.removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void animatePoint(final View v) {
        // Rises three times its own height over 1000 ms; the fade runs from 700 ms to 1000 ms, so
        // both end together.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -3 * v.getHeight());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        translateAnimation.setDuration(1000);
        alphaAnimation.setDuration(300);
        alphaAnimation.setStartOffset(700);

        // True makes the children share the set's interpolator.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        v.startAnimation(animationSet);

        final PointAnimation pointAnimation = new PointAnimation(v, animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                activePoints.add(pointAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside the animation callback, which runs
                // during drawing; activePoints is updated in the same posted step.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        activePoints.remove(pointAnimation);
                        container.removeView(v);
                    }
                });
            }
        });
    }

    public void clearAll() {
        // Entries are not removed here; they leave activePoints only through the posted end
        // callbacks, so this loop does not see the list change.
        for (int i = 0; i < activePoints.size(); i++) {
            PointAnimation pointAnimation = activePoints.get(i);
            pointAnimation.animationSet.cancel();
            pointAnimation.view.clearAnimation();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

}
