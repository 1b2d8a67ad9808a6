/*
 * Shows horn messages one at a time as scrolling text that crosses the screen from right to left.
 * The presenter holds the message queue. init polls it, fills the text view and starts a linear
 * animation, and the animator's end or cancel callback calls init again so the queue drains one
 * message after another. When the queue is empty the text is hidden and the listener is told of
 * the visibility change. Tapping the text forwards its message to the listener when the message
 * has a positive target id.
 */
package com.selterel.livecore.live.horn;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selterel.coreviews.DensityUtil;
import com.selterel.livearch.layout.frame.MvpFrameLayout;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.R;
import com.selterel.livecore.live.horn.data.HornData;
import com.selterel.utils.android.LogUtil2;

public class HornAnimView extends MvpFrameLayout implements View.OnClickListener,HornView {

    private HornAnimListener listener;

    private TextView textView;

    /**
     * Static, so every instance shares it and each constructor call overwrites it.
     * getHormViewHeight returns the value from the last view constructed.
     */
    private static int viewHeight = 0;

    /**
     * Speed factor for startAnimation, set in the constructor.
     */
    private float scale = 1.0f;

    private ViewGroup parent = null;

    private Animator animator;

    public HornAnimView(Context context) {
        this(context, null);
    }

    @Override
    protected Presenter createPresenter(LifecycleRegistry registry) {
        return newPresenter(registry);
    }

    public HornAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HornAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The height is a 24 dp base plus the same converted term that also becomes scale.
        viewHeight = DensityUtil.dp2px(context, 24) + dpToPx(context, DensityUtil.dp2px(context, 14));
        scale = dpToPx(context, DensityUtil.dp2px(context, 14));
    }

    /**
     * Separate from createPresenter so a subclass can override it and return its own presenter.
     */
    protected HornPresenter newPresenter(LifecycleRegistry registry){
        return new HornPresenter(registry, this);
    }

    public static int getHormViewHeight() {
        return viewHeight;
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_hornview;
    }

    @Override
    protected void initView() {
        super.initView();
        parent = (ViewGroup) findViewById(R.id.parent);
        textView = (TextView) findViewById(R.id.tv_horn);
        textView.setOnClickListener(this);
    }

    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp / scale + 0.5f);
    }


    /**
     * Last visibility reported to the listener. onVisibilityChanged compares against it so that
     * only changes are reported.
     */
    boolean visible = false;
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Clearing the field before init lets init's running check pass, so the next queued
            // message starts straight away.
            animator = null;
            init();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Animator.cancel reports cancel and then end, so a cancel reaches init twice. With
            // the queue cleared, both calls just report the text hidden.
            animator = null;
            init();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void onVisibilityChanged(boolean visibleChanged){
        // The guard keeps repeated calls with the same value silent, for example an empty poll
        // after the text is already hidden.
        if(visible != visibleChanged){
            visible = visibleChanged;
            textView.setVisibility(visibleChanged ? VISIBLE :GONE);
            if(listener != null){
                listener.onVisibilityChanged(visible);
            }
        }
    }

    @Override
    public void init(){
        // A running animation keeps its message. New arrivals wait in the presenter's queue until
        // the end callback calls init.
        if(animator != null&&animator.isRunning()){
            return;
        }
        // presenter comes from the base class. Before it is set there is nothing to poll.
        HornPresenter hornPresenter = (HornPresenter) presenter;
        if(hornPresenter == null){
            return;
        }
        HornData hornData = hornPresenter.pollHorn();
        if(hornData == null){
            onVisibilityChanged(false);
        }else{
            onHornClick(hornData);
            startAnimation();
        }
    }

    @Override
    public void hide(){
        textView.setVisibility(GONE);
        // Cancelling fires animatorListener, which calls init and polls again.
        if(animator != null){
            animator.cancel();
        }
    }

    public void onHornClick(HornData hornData) {
        textView.setVisibility(VISIBLE);
        // The tag carries the message to onClick.
        textView.setTag(hornData);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(getContext(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT),
                viewHeight);
        textView.setLayoutParams(layoutParams);
        textView.setText(hornData.getContent());
        // Zero specs mean unspecified, which gives the text's natural width for startAnimation.
        textView.measure(0, 0);
        onVisibilityChanged(true);
    }

    private void startAnimation(){
        int containerWidth = textView.getResources().getDisplayMetrics().widthPixels;
        int viewWidth = textView.getMeasuredWidth();
        LogUtil2.debug("ofAnimator width=" + containerWidth + "|viewWidth=" + viewWidth);
        // Runs from the right screen edge to minus the text width, so the text enters from the
        // right and leaves fully past the left edge.
        animator = ObjectAnimator.ofFloat(textView,"translationX",containerWidth,-viewWidth);
        animator.setInterpolator(new LinearInterpolator());
        // The duration depends on text width only: a 600 px text with scale 10 gives 600 * 1000 /
        // 60 = 10000 ms.
        float totalDistance = Math.abs(viewWidth  * 1000 / (scale  * 6));
        animator.setDuration((int)totalDistance);
        animator.addListener(animatorListener);
        animator.start();
    }

    public void setOnHornAnimListener(HornAnimListener onHornClickListener){
        listener=onHornClickListener;
    }

    public interface HornAnimListener{
        void onHornClick(HornData hornData);

        void onVisibilityChanged(boolean visibility);
    }

    @Override
    public void onClick(View v) {
        try {
            HornData hornData = (HornData) v.getTag();
            // A missing or non-HornData tag throws and is caught below. A target id of zero or
            // less ignores the tap.
            if (hornData.getTargetId() > 0) {
                LogUtil2.debug("onClick=" + hornData.getTargetId() + "/" + hornData.getTargetInfo());
                if(listener != null)
                    listener.onHornClick(hornData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
