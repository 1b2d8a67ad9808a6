/*
 * Shows queued messages one at a time in a banner. The banner slides in from the left edge, raises
 * its text into view, scrolls text that is too wide, lifts the text out, and slides away once
 * nothing is queued. The queue lives in an AroundView, which supplies the head element, its
 * gravity and its background, and drops the head when asked. Two integers drive the sequence:
 * mViewStatue for the banner (0 hidden, 1 entering, 2 shown, 3 leaving) and mTextStatus for the
 * text (-100 none, 100 rising, 101 scrolling, 102 leaving). Every animator made here reports to
 * onAnimationEnd, which advances these states, so attchToAround must come before addOneElement.
 */
package com.selviren.liveroom.view.flight;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.selviren.liveroom.R;

public class FlightView implements ObjectAnimator.AnimatorListener, View.OnClickListener {

    /**
     * Controller
     */
    private Activity mController;

    /**
     * 一个进入动画+文字动画
     */
    private ObjectAnimator ofObjectAnimator(int status, final View target, String propertyName, int millisecond, float... values) {
        // Builds and starts a linear float animation at once; status picks the start delay: 101
        // and 102 wait 1000 ms so the text rests before scrolling or leaving, 2 waits 500 ms, and
        // others start without delay.
        final ObjectAnimator oa = ObjectAnimator.ofFloat(target, propertyName, values);
        oa.setDuration(millisecond);
        // Registering this listener is what chains the steps; without it the queue stalls after
        // one animation.
        oa.addListener(this);

        long delay = 0;
        if (status == 101 || status == 102) {
            delay = 1000;
        } else if (status == 2) {
            delay = 500;
        }
        oa.setStartDelay(delay);
        oa.setInterpolator(new LinearInterpolator());

        oa.start();
        return oa;
    }

    /**
     * 浮出正文
     */
    private FrameLayout mContainer;
    /**
     * 正文
     */
    private TextView msg;
    /**
     * 屏幕宽高
     */
    private final int[] screen = new int[2];
    /**
     * 整个正文动画的状态
     */
    private int mViewStatue = 0;
    /**
     * 正文的状态
     */
    private int mTextStatus = -100;

    /**
     * 正文id
     */
    private static final int ids = R.id.flight_container;
    private View mFlightContainer;

    /**
     * With a null Activity the constructor returns before building views, leaving mContainer null.
     */
    public FlightView(Activity mController) {
        this.mController = mController;
        if (this.mController == null){
            return;
        }

        screen[0] = this.mController.getResources().getDisplayMetrics().widthPixels;
        screen[1] = this.mController.getResources().getDisplayMetrics().heightPixels;
        // Puts the short side in screen[0] and the long side in screen[1] whatever the current
        // orientation; e.g. 1920 × 1080 becomes {1080, 1920}, and later code takes screen[0] for
        // portrait and screen[1] for landscape.
        if (screen[0] > screen[1]) {
            int zoom = screen[0];
            screen[0] = screen[1];
            screen[1] = zoom;
        }

        mFlightContainer = mController.findViewById(ids);
        mContainer = onCreateView();
        // Without the host view the banner is never attached, gets no width, and enterOneElement
        // never starts anything.
        if (mFlightContainer != null && mFlightContainer instanceof ViewParent) {
            ((ViewGroup) mFlightContainer).addView(mContainer);
        }
        // INVISIBLE rather than GONE keeps the banner in layout, so it can get a non-zero width
        // before the first message.
        mContainer.setVisibility(View.INVISIBLE);
    }

    private AroundView mAroundView;

    /**
     * 此FlightView所属与哪一个AroundView
     *
     * @param aroundView AroundView
     */
    public void attchToAround(AroundView aroundView) {
        this.mAroundView = aroundView;
    }

    /**
     * 添加一个正文对象
     */
    public void addOneElement(Flight flight) {
        if (mAroundView != null) {
            FlightElement element = mAroundView.createFlightElement(flight);
            mAroundView.addOneElement(element);
        }

        // Starts an animation only when the banner is idle or shown without text; otherwise the
        // element waits in the queue until a running animation ends.
        enterOneElement();
    }

    /**
     * 横屏与竖屏切换
     */
    public void onConfigurations(Configuration newConfig) {
        // Only a banner resting on screen is repositioned; entry and exit animations keep their
        // old targets.
        if (mViewStatue == 2) {
            FlightElement element = getAround();
            if (element != null) {
                // The offset is recomputed from the element's gravity for the new screen width.
                // Example: portrait 1080 and 600 give a centred offset of 480 / 2 = 240.
                int screenWidth = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? screen[1] : screen[0];
                int width = mContainer.getLayoutParams().width;
                mContainer.setTranslationX(getGravity(element) == Gravity.CENTER ? (screenWidth - width) / 2 : getGravity(element) == Gravity.RIGHT ? screenWidth - width : 0);
            }
        }
    }

    /**
     * 从AroundView中获取正文对象
     */
    private FlightElement getAround() {
        return mAroundView != null ? mAroundView.getHeadElement() : null;
    }

    /**
     * 从AroundView中删除该正文
     */
    private void removeHead() {
        if (mAroundView != null) {
            mAroundView.removeHead();
        }
    }

    /**
     * 获取 Gravity
     */
    private Gravity getGravity(FlightElement element) {
        return mAroundView != null ? mAroundView.getGravity(element.getType()) : Gravity.CENTER;
    }

    /**
     * 创建View
     */
    private FrameLayout onCreateView() {

        mContainer = createFrame();

        HorizontalScrollView mScrollView = new HorizontalScrollView(mController);
        mContainer.addView(mScrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 18 dp of padding on each side, e.g. 36 px at density 2, narrows the area the text must
        // fit and is subtracted when the scroll distance is computed.
        mScrollView.setPadding((int) (18 * mController.getResources().getDisplayMetrics().density), 0, (int) (18 * mController.getResources().getDisplayMetrics().density), 0);

        msg = createText();
        mScrollView.addView(msg);

        return mContainer;
    }

    private AnimationDrawable getAroundDrawable(FlightElement element) {
        if (element == null || mAroundView == null){
            return null;
        }
        return mAroundView.getAroundDrawable(mController.getResources(), element.getType()) == null ? null : mAroundView.getAroundDrawable(mController.getResources(), element.getType());
    }

    private FrameLayout createFrame() {
        FrameLayout container = new FrameLayout(mController);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    private TextView createText() {
        TextView msg = new TextView(mController);
        msg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        msg.setGravity(android.view.Gravity.CENTER_VERTICAL);
        msg.setText("");
        msg.setTextColor(Color.WHITE);
        msg.setMaxLines(1);
        msg.setOnClickListener(this);
        return msg;
    }

    private void showMsg(FlightElement element) {
        if (element != null) {
            msg.setText(element.getContent());
            msg.setTextColor(element.textColor);
            msg.setTextSize(element.textSize);
            // A mask filter is only ever set here, so one from an earlier element stays on the
            // paint for later elements without their own.
            if (element.getMaskFilter() != null) {
                msg.getPaint().setMaskFilter(element.getMaskFilter());
            }

            showMsgBackground(element);
        }
    }

    /**
     * 设置正文背景
     */
    private void showMsgBackground(FlightElement element) {
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        AnimationDrawable anim = getAroundDrawable(element);
        // Without a drawable the banner keeps its previous size and background; with one it takes
        // the drawable's minimum size, the width later used for alignment.
        if (anim != null && params != null) {
            params.width = anim.getMinimumWidth();
            params.height = anim.getMinimumHeight();
            mContainer.setLayoutParams(params);
            mContainer.setBackground(anim);
            anim.start();
        }
    }

    public void release() {
        mController = null;

        if (mAroundView != null) {
            mAroundView.release();
        }
    }

    /**
     * 将FlightElement对象拉到屏幕上动画效果
     */
    private void enterOneElement() {
        // A width of 0 means the banner has not been laid out, and then the call does nothing.
        if (mContainer.getWidth() > 0) {
            FlightElement element = getAround();
            if (element != null && mViewStatue == 0) {
                showMsgBackground(element);
                mContainer.clearAnimation();
                mContainer.setVisibility(View.VISIBLE);
                int screenWidth;
                if (mController.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    screenWidth = screen[0];
                } else {
                    screenWidth = screen[1];
                }
                // Target X by gravity: CENTER gives (screenWidth − width) / 2, RIGHT gives
                // screenWidth − width, others 0; e.g. screen 1080 and banner 600 with RIGHT gives
                // 480.
                int length = getGravity(element) == Gravity.CENTER ? (screenWidth - mContainer.getLayoutParams().width) / 2 : getGravity(element) == Gravity.RIGHT ? screenWidth - mContainer.getLayoutParams().width : 0;
                mViewStatue = 1;
                // Slides from -width, just off the left edge, to the target over 1.5 s; state 1 is
                // set first so onAnimationEnd recognises the entry.
                ofObjectAnimator(1, mContainer, "translationX", 1500, -mContainer.getWidth(), length);
            } else if (mViewStatue == 2) {
                addToScreen(element);
            }
        }
    }

    /**
     * 显示正文文字；没有正文时隐藏整个正文
     */
    private void addToScreen(FlightElement element) {
        // New text starts only when no text is animating; otherwise the call is ignored and this
        // head is taken after the current text finishes.
        if (element != null && mTextStatus == -100) {
            mContainer.clearAnimation();
            showMsg(element);
            mTextStatus = 100;
            ofObjectAnimator(100, msg, "translationY", 1000, msg.getHeight(), 0);
        } else if (element == null) {// 隐藏正文
            mViewStatue = 3;
            // With an empty queue the banner slides from its current X back off the left edge;
            // state 3 makes its end reset the banner to hidden.
            ofObjectAnimator(3, mContainer, "translationX", 1500, mContainer.getTranslationX(), -mContainer.getWidth());
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Banner states 1 and 3 are checked before any text state, so a banner entry or exit always
     * takes priority.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (mViewStatue == 1) { // 正文进入动画
            mViewStatue = 2;
            enterOneElement();
        } else if (mViewStatue == 3) { // 正文隐藏动画
            // After the exit the banner is idle, so a message queued meanwhile starts a new entry
            // at once.
            mViewStatue = 0;
            mContainer.setVisibility(View.INVISIBLE);
            mContainer.clearAnimation();
            enterOneElement();
        } else if (mTextStatus == 100) { // 集合中一个元素进入后等待文字出现动画
            int textLength = msg.getWidth();

            ViewGroup parent = (ViewGroup) msg.getParent();
            int needWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (textLength > needWidth) {
                // Scroll distance is text width minus the visible width inside the padding; e.g.
                // text 900 in a 600 px scroll view with 36 px each side gives 900 − 600 + 36 + 36
                // = 372.
                textLength = textLength - parent.getWidth() + parent.getPaddingLeft();
                textLength = textLength + parent.getPaddingRight();
                mTextStatus = 101;
                // Duration moves the text two text sizes per second: 372 px at size 32 px gives
                // 372000 / 64 = 5812 ms, after the 1 s rest of status 101.
                ofObjectAnimator(101, msg, "translationX", (int) Math.abs(textLength * 1000 / (msg.getTextSize() * 2)), 0, -textLength);
            } else {
                // Text that fits rests for the 1 s delay of status 102 and is then lifted out.
                mTextStatus = 102;
                ofObjectAnimator(102, msg, "translationY", 1000, 0, -msg.getHeight());
            }
        } else if (mTextStatus == 101) { // 正文滚动动画
            mTextStatus = 102;
            ofObjectAnimator(102, msg, "translationY", 1000, 0, -msg.getHeight());

        } else if (mTextStatus == 102) { // 正文隐藏动画
            // Text is blanked and returned to rest before the head is removed, so the next element
            // starts from zero offsets; the following call shows new text or, with an empty queue,
            // starts the banner exit.
            mTextStatus = -100;
            msg.clearAnimation();
            msg.setText("");
            msg.setTranslationX(0.0f);
            msg.setTranslationY(0.0f);

            removeHead();
            enterOneElement();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }


    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Clicks on the text arrive here and are passed to the AroundView with the TextView as the
     * view.
     */
    @Override
    public void onClick(View view) {
        if (mAroundView != null) {
            mAroundView.catchOneClick(view);
        }
    }

    public void setVisible(boolean flightShow) {
        if (mFlightContainer != null) {
            if (flightShow) {
                mFlightContainer.setVisibility(View.VISIBLE);
            }else {
                mFlightContainer.setVisibility(View.GONE);
            }
        }
    }
}
