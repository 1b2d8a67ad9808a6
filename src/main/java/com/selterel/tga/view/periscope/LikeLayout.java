/*
 * Transparent RelativeLayout that inflates a like-count text view and prepares what heart icons
 * need: nine heart drawables, a heart size, bottom-centered layout params and four interpolators.
 * init does all of this loading once during construction. onMeasure stores the layout's measured
 * width and height in fields.
 */
package com.selterel.tga.view.periscope;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.utils.common.ScreenUtils;

import java.util.Random;

public class LikeLayout extends RelativeLayout {
    /**
     * 每个心形图标的宽高
     */
    private int heartWidth, heartHeight;
    /**
     * LikeLayout的宽高
     */
    private int measuredWidth, measuredHeight;
    /**
     * 心形图标距离父容器底部距离
     */
    private int bottomMargin;

    /**
     * 基本插值器，线性，加速，减速，加速减速
     */
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Holds the four interpolator fields in the order linear, accelerate, decelerate,
     * accelerate-decelerate, at indexes 0 to 3.
     */
    private Interpolator[] interpolators;

    private int[] heartResIds = new int[]{
            R.drawable.heart0, R.drawable.heart1, R.drawable.heart2,
            R.drawable.heart3, R.drawable.heart4,
            R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8};
    /**
     * Uses the same order as heartResIds; index i holds the drawable for heartResIds[i].
     */
    private Drawable[] heartDrawables;
    /**
     * One params instance, horizontally centered, bottom-aligned and lifted by bottomMargin.
     */
    private RelativeLayout.LayoutParams heartLayoutParams;
    /**
     * 实现随机数
     */
    private Random random = new Random();
    /**
     * 点赞文字显示view
     */
    private TextView likeText;

    public LikeLayout(Context context) {
        super(context);
        // Both constructors set a transparent background before init.
        this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        init();
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        init();
    }

    /**
     * Returns the player_tv_like view from the inflated layout.
     */
    public TextView getLike() {
        return likeText;
    }

    /**
     * 初始化
     */
    private void init() {
        // With this as the root, the inflated content is attached to the layout and inflate
        // returns this, so the lookup searches the whole layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ly_periscope, this);
        likeText = (TextView)view.findViewById(R.id.player_tv_like);
        heartDrawables = new Drawable[heartResIds.length];
        Resources resources = getResources();
        for (int i = 0; i < heartResIds.length; i++) {
            heartDrawables[i] = resources.getDrawable(heartResIds[i]);
        }
        // The margin is the result of the ScreenUtils singleton's dpToPx for 12.
        bottomMargin = ScreenUtils.getInstance().dpToPx(12.0F);
        // Sizes every heart from heart0 at 70%, truncated: a 60x45 drawable gives 42x31.
        heartHeight = (int) (0.7 * heartDrawables[0].getIntrinsicHeight());
        heartWidth = (int) (0.7 * heartDrawables[0].getIntrinsicWidth());
        heartLayoutParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        heartLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        heartLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        heartLayoutParams.bottomMargin = bottomMargin;
        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are read after super.onMeasure because the measured sizes are set only there; they
        // stay 0 until the first measure pass.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
