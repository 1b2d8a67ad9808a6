/*
 * A full-screen guide overlay with two steps. At first the rotate image shows over a tinted
 * background, and a tap on the overlay swaps it for the swipe guide and clears the background.
 * During the second step, a leftward swipe of more than 150 px hides the overlay and tells the
 * registered SlideCallback. Touch events always go on to the base class as well, so the tap
 * listener keeps working during the swipe step.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.suipairoom.main.view.recommendroom.SuipaiRecommendGuideView;

public class SuipaiGuideView extends BaseRelativeLayout {


    @BindView(R.id.img_guide_rotate)
    ImageView imgRoate;

    @BindView(R.id.rl_handle_guide)
    SuipaiRecommendGuideView rlHandleGuide;

    /**
     * X position of the latest move in the current gesture; it is compared with touchDownX on
     * release.
     */
    private float touchMoveX;
    private float touchDownX;

    /**
     * Set through setOnSlideCallback. When it is null, a swipe does nothing, and the overlay stays
     * visible.
     */
    private SlideCallback slideCallback;
    public interface SlideCallback {
        void onSlideDismiss();
    }

    public SuipaiGuideView(Context context) {
        this(context, null);
    }

    public SuipaiGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuipaiGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#B2000000"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The tap only moves from step one to step two. Once the swipe guide is shown, the
        // condition fails and further taps change nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(imgRoate.isShown() && !rlHandleGuide.isShown()) {
                    imgRoate.setVisibility(GONE);
                    rlHandleGuide.setVisibility(VISIBLE);
                    setBackgroundColor(getResources().getColor(R.color.null_color));
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.guide_clear_view;
    }

    protected boolean isDismissible() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swipe tracking runs only in step two: rotate image hidden and swipe guide shown.
        if(!imgRoate.isShown() && rlHandleGuide.isShown()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    // 没有移动时不能沿用上一次手势的位置
                    touchMoveX = touchDownX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMoveX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    // Measures leftward distance in pixels. For example, down at 400 and last move
                    // at 200 gives 200, which is over 150, so the overlay is dismissed. A
                    // rightward swipe gives a negative value and never dismisses.
                    if (touchDownX - touchMoveX > 150) {
                        if(slideCallback != null) {
                            // The view hides itself before notifying, so the callback already sees
                            // it as GONE.
                            setVisibility(GONE);
                            slideCallback.onSlideDismiss();
                        }
                    }
                    break;
            }
        }
        // Always delegates, so the click listener set in initViews still receives taps.
        return super.onTouchEvent(event);
    }

    public void setOnSlideCallback(SlideCallback callback) {
        this.slideCallback = callback;
    }
}
