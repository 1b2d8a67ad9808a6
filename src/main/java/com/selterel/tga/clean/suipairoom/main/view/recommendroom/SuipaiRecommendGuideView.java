/*
 * A relative layout that plays a looping hint: a hand image slides in from 100dp to the right of
 * its resting spot over one second, hides for one second, and then plays again. Each time the
 * animation ends it schedules its own restart, so the loop has no stop condition of its own. The
 * base class supplies the layout through getLayout, and the hand image must already be bound when
 * initViews runs, because the animation is built from it there.
 */
package com.selterel.tga.clean.suipairoom.main.view.recommendroom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.ScreenUtil;

public class SuipaiRecommendGuideView extends BaseRelativeLayout {

    @BindView(R.id.sui_pai_recommend_guide_hand)
    ImageView handImage;

    public SuipaiRecommendGuideView(Context context) {
        this(context, null);
    }

    public SuipaiRecommendGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both delegate here, passing a null attribute set and
     * a zero default style.
     */
    public SuipaiRecommendGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.sui_pai_recommend_guide_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts right after the base view set-up, so the hint moves as soon as the view is built.
        startHandAnimation();
    }

    private void startHandAnimation() {
        // Animates from a 100dp offset down to 0, so the hand ends at the position the layout
        // gives it.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(handImage, "translationX",
                ScreenUtil.dp2px(getContext(), 100),
                0);
        anim.setDuration(1000).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // hide the hand for a second, then replay the swipe
                handImage.setVisibility(INVISIBLE);
                // The same Animator object is restarted, so every cycle is one second of movement
                // followed by one second hidden.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The restart is skipped if EmptyUtils reports either the image or the
                        // animator as empty.
                        if (!EmptyUtils.isAnyEmpty(handImage, animation)) {
                            handImage.setVisibility(VISIBLE);
                            animation.start();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }
}
