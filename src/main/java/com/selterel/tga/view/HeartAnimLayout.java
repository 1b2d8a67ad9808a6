/*
 * Hosts a like counter, a wave heart view and a HeartAnimSurfaceView inflated from a single
 * layout. startLikeAnimation pulses the wave view. The send, start, pause, resume, stop, clear and
 * destroy calls forward to the surface and do nothing when that view was not found. Stopping or
 * destroying the surface is left to callers, since detaching from the window only calls super.
 */
package com.selterel.tga.view;

import android.animation.FloatEvaluator;
import com.selterel.coreviews.heart.HeartAnimSurfaceView;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.utils.common.NumberUtils;

/**
 * 点赞动画
 */
public class HeartAnimLayout extends RelativeLayout {

    private TextView likeTextView;
    private HeartAnimSurfaceView heartSurfaceView;
    private HeartWaveView waveView;

    public HeartAnimLayout(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public HeartAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public HeartAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.ly_periscope, this);
        likeTextView = (TextView) findViewById(R.id.player_tv_like);
        heartSurfaceView = (HeartAnimSurfaceView) findViewById(R.id.heartanimatiorview);
        waveView = (HeartWaveView) findViewById(R.id.wave_heart);
    }

    /**
     * Package-visible so stopAnimation can detach its listeners; it holds only the most recent
     * pulse.
     */
    ValueAnimator likeAnimator;
    public void startLikeAnimation() {
        // Scales 1.0 to 1.2 and back to 1.0 over the animator's default duration. Each call
        // creates a new animator without cancelling the previous one.
        likeAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, 1.2f, 1f);
        likeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                waveView.setScaleX(scale);
                waveView.setScaleY(scale);
            }
        });
        likeAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public TextView getLikeTv() {
        return likeTextView;
    }

    public void sendHearts(int likeAmount) {
        if (heartSurfaceView != null) {
            heartSurfaceView.addHearts(likeAmount);
        }
    }

    public void startHeartAnim() {
        if (heartSurfaceView != null) {
            heartSurfaceView.start();
        }
    }

    /**
     * Reads the count from the like label's current text. It returns 0 when the label is missing
     * or parsing throws, and otherwise uses parseIntOrDefault with a default of 0.
     */
    public int getLikeCount() {
        int likeCount = 0;
        try {
            if (likeTextView != null) {
                likeCount = NumberUtils.parseIntOrDefault(likeTextView.getText() + "", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return likeCount;
    }

    /**
     * Removing the update listeners stops the wave scaling even if the animator is still running.
     * Nothing happens unless the surface view exists.
     */
    public void stopAnimation() {
        if(heartSurfaceView!=null){
            if (likeAnimator != null) {
                likeAnimator.removeAllUpdateListeners();
            }
            heartSurfaceView.stop();
        }
    }

    /**
     * prepare runs before resume on the surface.
     */
    public void resumeAnimation(){
        if(heartSurfaceView!=null){
            heartSurfaceView.prepare();
            heartSurfaceView.resume();
        }
    }

    public void pauseAnimation(){
        if(heartSurfaceView!=null){
            heartSurfaceView.pause();

        }
    }

    public void clearHearts() {
        if (heartSurfaceView != null) {
            heartSurfaceView.clearHearts();
        }
    }

    public void destroyHearts() {
        if (heartSurfaceView != null) {
            heartSurfaceView.destroy();
        }
    }

    @Deprecated
    public void deprecatedNoOp() {
    }
}
