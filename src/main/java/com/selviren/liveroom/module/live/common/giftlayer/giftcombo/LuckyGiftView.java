/*
 * Shows a queue of lucky-gift multiplier rows inside this layout, each one rising and fading out.
 * starAnimate2 takes the list, splits the total duration evenly into itemDuration, and hands off
 * to startAnimation. startAnimation removes the head gift, inflates its row and animates it.
 * Partway up its climb, each row starts the next one, so the rows chain until the list is empty.
 * runningAnims is shared by every row so that release can cancel them, and each animator removes
 * its row from the layout when it ends.
 */
package com.selviren.liveroom.module.live.common.giftlayer.giftcombo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.record.LuckyGift;

import java.util.ArrayList;
import java.util.List;

public class LuckyGiftView extends RelativeLayout {

    private Context mContext;
    /**
     * Holds the root returned by inflating with attachToRoot true, which is this view itself, so
     * item rows are added straight to this layout.
     */
    private RelativeLayout luckGiftsView;
    private List<LuckyGift> luckyGifts;
    /**
     * Example: 3000 ms over 3 gifts gives 1000 ms per row. It is set once per starAnimate2 call
     * and read by every row started from that list.
     */
    private long itemDuration;//每个动画时间间隔：总和的间隔/总数量
    /**
     * Animators still in progress. Each one removes itself when it ends, and release cancels
     * whatever is left.
     */
    private final List<Animator> runningAnims = new ArrayList<>();

    public LuckyGiftView(Context context) {
        super(context);
        init(context);
    }

    public LuckyGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LuckyGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        /**初始化可重复使用View**/
        luckGiftsView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_gift_lucky, this, true);
    }

    /**
     * Inflates with a null parent, so the layout params are set by hand: content width, 17 dp
     * tall, centred vertically. The first label shows times with the 倍 suffix and the second shows
     * X and count. The row is attached before it is returned.
     */
    private LinearLayout CreateLuckLayout(int times, int count) {
        LinearLayout luckyGiftLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_gift_lucky_item, null);
        RelativeLayout.LayoutParams giftRe = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Util.dp2px(getContext(), 17));
        giftRe.addRule(RelativeLayout.CENTER_VERTICAL);
        luckyGiftLayout.setLayoutParams(giftRe);
        TextView luckNumTV = (TextView) luckyGiftLayout.findViewById(R.id.tv_lucky_num);
        TextView multipleTV = (TextView) luckyGiftLayout.findViewById(R.id.tv_multiple);
        luckNumTV.setText(String.valueOf(times) + "倍");
        multipleTV.setText("X" + String.valueOf(count));
        luckGiftsView.addView(luckyGiftLayout);
        return luckyGiftLayout;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 17 dp at density 1.5 gives 25.5
     * + 0.5 = 26 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Does nothing for a null or empty list. The list is kept by reference and drained from the
     * front as rows start, so the caller's list ends up empty. The first row starts fully opaque.
     */
    public void starAnimate2(long duration, List<LuckyGift> list) {
        if (list == null || list.size() <= 0) return;
        luckyGifts = list;
        int size = luckyGifts.size();
        if (size == 1) itemDuration = duration;
        else itemDuration = duration / size;
        startAnimation(1.0f);
    }

    /**
     * Pops the next gift, shows its row and animates it up 42 px while fading from alpha to 0.
     * When the row has risen 24 px, the next gift starts with alpha 0.94, so consecutive rows
     * overlap instead of waiting for the previous one to end.
     */
    private void startAnimation(float alpha) {
        if (luckyGifts.size() > 0) {
            final LuckyGift gift = luckyGifts.remove(0);

            final LinearLayout curLuckLayout = CreateLuckLayout(gift.getTimes(), gift.getCount());
            curLuckLayout.setVisibility(View.VISIBLE);
            // The tag acts as a one-shot flag. It is cleared the first time the threshold is
            // crossed, so later update frames of this row do not start the next gift again.
            curLuckLayout.setTag("luck");
            //新的组合动画,用tag记录是否已启动下一个
            final ObjectAnimator Anim = ObjectAnimator.ofPropertyValuesHolder(curLuckLayout,
                    PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, -42),
                    PropertyValuesHolder.ofFloat(ALPHA, alpha, 0.0f)
            );

            Anim.setDuration(itemDuration);
            runningAnims.add(Anim);
            Anim.start();
            Anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs on a normal end and also after cancel, so every finished row is
                    // detached and untracked.
                    runningAnims.remove(animation);
                    luckGiftsView.removeView(curLuckLayout);
                }
            });
            Anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // getAnimatedValue returns the first holder's value, the Y translation, so -24
                    // means 24 of the 42 pixels have been covered.
                    float animatedValue = (float) animation.getAnimatedValue();
                    if (animatedValue <= -24 && curLuckLayout.getTag() != null) {
                        curLuckLayout.setTag(null);
                        startAnimation(0.94f);
                    }
                }
            });
        }
    }

    /**
     * 释放动画,
     */
    public void release() {
        clearAnimation();
        // Iterates over a copy because cancel triggers onAnimationEnd, which removes the animator
        // from runningAnims during the loop.
        for (Animator anim : new ArrayList<>(runningAnims)) {
            anim.cancel();
        }
        runningAnims.clear();
    }
}
