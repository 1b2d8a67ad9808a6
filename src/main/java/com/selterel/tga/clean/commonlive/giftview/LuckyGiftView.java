/*
 * Shows a queue of lucky-gift entries as labels that rise and fade one after another on top of
 * this view. showItems stores the list and gives each entry an equal share of the total duration,
 * or 2000 ms when there is only one entry. playNext takes the head entry, adds a label for it and
 * starts an animator on that label. Once a label has risen far enough, the next entry starts, so
 * consecutive labels overlap. Finished labels are removed, and clearAnimations empties the queue
 * and cancels every animator still tracked in runningAnimators.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.LuckyItem;
import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LuckyGiftView extends RelativeLayout {


    private RelativeLayout container;
    private Context context;
    private long duration;
    private List<LuckyItem> items;
    /**
     * Animators started by playNext that have not ended yet; the end listener removes each one,
     * and clearAnimations cancels whatever remains.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();

    public LuckyGiftView(Context context) {
        super(context);
        initView(context);

    }

    public LuckyGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckyGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns the root it was given, so container is this view
        // itself and the labels become direct children.
        container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gift_lucky, this, true);
    }

    /**
     * Builds one label 17dp tall, vertically centred, and adds it to container; playNext passes
     * the item's times as num and its count as count, so times 5 and count 3 show "5倍" and "X3".
     */
    private LinearLayout addItemView(int num, int count) {
        LinearLayout luckyItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.gift_lucky_item, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(getContext(), 17f));
        params.addRule(CENTER_VERTICAL);
        luckyItem.setLayoutParams(params);
        TextView luckyNum = (TextView) luckyItem.findViewById(R.id.tv_lucky_num);
        TextView luckyTimes = (TextView) luckyItem.findViewById(R.id.tv_multiple);
        luckyNum.setText(String.valueOf(num) + "倍");
        luckyTimes.setText("X" + String.valueOf(count));
        container.addView(luckyItem);
        return luckyItem;
    }

    /**
     * The received list is consumed in place, because playNext removes entries from it. With
     * duration 6000 and three items, each label animates for 2000 ms; a single item always gets
     * 2000 ms whatever duration is passed. A null or empty list changes nothing.
     */
    public void showItems(long duration, List<LuckyItem> itemsReceived) {
        if (itemsReceived == null || itemsReceived.size() <= 0) {
            return;
        }
        this.items = itemsReceived;
        int count = this.items.size();
        if (count == 1) {
            this.duration = 2000;
        } else {
            this.duration = duration / count;
        }
        // The first label starts fully opaque; labels chained from the update listener start at
        // 0.94.
        playNext(1f);
    }

    /**
     * 开始播放
     *
     * @param startAlpha 下一个开始播放时的透明度
     */
    private void playNext(final float startAlpha) {
        // When the queue is empty the chain stops here; this is also how clearAnimations prevents
        // new labels from starting.
        if (items.size() > 0) {
            final LuckyItem item = items.remove(0);
            LogUtil2.debug(">>>startAnimation:" + item.getCount() + "----------");
            final LinearLayout itemView = addItemView(item.getTimes(), item.getCount());
            itemView.setVisibility(VISIBLE);
            // The tag marks a label that has not yet started its successor; the update listener
            // clears it so that each label triggers playNext at most once.
            itemView.setTag("luck");
            // The label moves from 0 to -42 px on the Y axis while its alpha fades from startAlpha
            // to 0 over the per-item duration.
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0.0f, -42.0f);
            PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat(ALPHA, startAlpha, 0.0f);
            ObjectAnimator luckyAnimator = ObjectAnimator.ofPropertyValuesHolder(itemView, pvhY, pvhA);
            luckyAnimator.setDuration(duration);
            runningAnimators.add(luckyAnimator);
            luckyAnimator.start();
            luckyAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    LogUtil2.debug(">>>startAnimation:" + item.getCount() + "----end");
                    // onAnimationEnd also fires after cancel, so cancelled labels are removed from
                    // the layout and from runningAnimators too.
                    runningAnimators.remove(animation);
                    container.removeView(itemView);
                }
            });
            luckyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // With several value holders, getAnimatedValue returns the first holder's
                    // value, which here is the Y translation.
                    float value = (float) animation.getAnimatedValue();
                    // The next label starts when this one has passed -24 px of its 42 px rise.
                    if (value <= -24 && itemView.getTag() != null) {
                        itemView.setTag(null);
                        LogUtil2.debug(">>>startAnimation----onAnimationUpdate.tag: " + itemView.getTag());
                        playNext(0.94f);
                    }
                }
            });
        }

    }

    public void clearAnimations() {
        // clearAnimation only clears a View Animation on this view; the property animators are
        // stopped by the loop below.
        clearAnimation();
        if (items != null) {
            // The queue is emptied before cancelling, so any playNext call made during
            // cancellation finds nothing to start.
            items.clear();
        }
        // The loop iterates over a copy because each cancel runs the end listener, which removes
        // that animator from runningAnimators during the iteration.
        for (Animator animator : new ArrayList<>(runningAnimators)) {
            animator.cancel();
        }
        runningAnimators.clear();
    }
}
