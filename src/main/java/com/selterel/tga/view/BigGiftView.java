/*
 * Runs the staged entry and exit animation of one big-gift banner and tells a listener when it
 * ends. A caller fills in the sender name, gift text, head and icon, then calls play or showGift.
 * That call slides the banner and count badge in. At each animation end the next stage starts: the
 * gift picture slides in, the badge counts up while pulsing, and after a one-second hold the
 * banner flies up and out. showGiftAgain runs the same stages but ends with a plain fade. Each
 * stage checks isFinished first, so the chain stops once the weakly held context is gone; reset
 * returns the views to their hidden start offsets.
 */
package com.selterel.tga.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.common.CacheUtils;
import com.selterel.utils.android.Logger;

import java.lang.ref.WeakReference;

/** 大礼物显示view */
public class BigGiftView extends RelativeLayout {

    SimpleDraweeView giftImage;
    private RelativeLayout giftLayout;

    View numView;
    TextView giftCountView;
    private TextView senderNameView, sendWhatView;
    SimpleDraweeView headImage;

    private View contentView;
    private Context appContext;
    /**
     * Held weakly so the view does not keep the context alive; isFinished treats a cleared
     * reference as the signal to stop the animation chain.
     */
    private WeakReference<Context> contextRef;

    /**
     * layoutOffset is how far left of its place the banner starts; giftCount is the number the
     * badge counts up to.
     */
    int layoutOffset, giftCount;
    /**
     * Widths measured by the slide-ins and kept so reset can push the picture and badge back off
     * by exactly their own width.
     */
    private int imageWidth, numViewWidth;

    /**
     * Set true when a show starts and false when it ends or reset runs; isRunning and
     * moveToSecondPos read it.
     */
    boolean animating;
    /**
     * Becomes true only when the picture slide of showGiftAgain finishes; reset clears it.
     */
    boolean imageShown;
    /**
     * Width of the text block, used by the badge and picture animations as the point they travel
     * to.
     */
    private int contentWidth;
    /**
     * Slot number handed back through onGiftAnimationEnd so the caller knows which banner
     * finished.
     */
    int whichPos = 2; //默认是第二位礼物

    public void setWhichPos(int whichPos){
        this.whichPos = whichPos;
    }
    public int getWhichPos(){
        return whichPos;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public BigGiftView(Context context) {
        super(context);
        initViews(context);
    }

    public BigGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BigGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        contextRef = new WeakReference<>(context);
        appContext = context.getApplicationContext();
        // Inflated with attachToRoot true, so the returned contentView is this view itself, now
        // holding the inflated children.
        contentView = LayoutInflater.from(context).inflate(R.layout.gift_layout, this, true);
        giftImage = (SimpleDraweeView) contentView.findViewById(R.id.imageGift);
        giftLayout = (RelativeLayout) contentView.findViewById(R.id.layout_gift);

        senderNameView = (TextView) contentView.findViewById(R.id.tvSender);
        sendWhatView = (TextView) contentView.findViewById(R.id.tv_sendWhat);
        // Looked up on this view directly; because the layout is attached to it, this finds the
        // same child that contentView would.
        headImage = (SimpleDraweeView) findViewById(R.id.img_head);
        layoutOffset = Utils.dip2px(appContext, 40);
        numView = contentView.findViewById(R.id.tv_num_view);
        giftCountView = (TextView) contentView.findViewById(R.id.tv_gift_count);
    }


    /** 礼物特效资源 **/
    public void loadGiftImage(String id, String time) {
        // Builds the picture address from a fixed path, the id, a fixed middle part, the id again
        // and the time suffix, then hands the loading to CacheUtils.
        CacheUtils.loadImage(giftImage,
                StringUtil.copy("http://img.gifts.example/live/props/", id, "/gift-control-b-",
                        id, time, ".png"));
    }


    /** The gift's picture: its banner icon when it has one, else its effect picture by item type. */
    public void setGiftIcon(String itemType, String bannerIcon) {
        if (!TextUtils.isEmpty(bannerIcon)) {
            CacheUtils.loadImage(giftImage, bannerIcon);
        } else {
            // With no banner icon, the item type serves as the picture id and the time suffix is
            // empty.
            loadGiftImage(itemType, "");
        }
    }

    /** Whether a gift is showing now. */
    public boolean isRunning() {
        return animating;
    }

    /** Shows the gift set above, count of it. */
    public void play(int count) {
        showGift(count);
    }

    /** 设置送礼物的名字 **/
    public void setSenderName(String name) {
        senderNameView.setText(name);
    }

    /** 设置送的礼物 **/
    public void setSendWhat(String name) {
        sendWhatView.setText(name);
    }

    /** 设置送礼物的头像 **/
    public void setSendHead(String url) {

        // An empty or null address leaves the previous head picture in place.
        if (!TextUtils.isEmpty(url)) {
            CacheUtils.loadImage(headImage,url);
        }
    }

    /**
     * 显示礼物的入口
     * 
     * @param id 礼物数量
     */
    public void showGift(int id) {
        // Set first so isRunning and moveToSecondPos see the show as live; setTranslationX(0)
        // undoes any shift left behind by moveToSecondPos.
        animating = true;
        setTranslationX(0);
        // 计算大礼物宽度
        int senderWidth = UiTools.getMeasureWidth(senderNameView);
        int sendWhatWidth = UiTools.getMeasureWidth(sendWhatView);
        int leftLength = Utils.dip2px(appContext, 22);
        // The wider of the two text lines decides the block width, plus 22dp of left space and
        // 25dp of margin. For example, with a sender line of 100px, a gift line of 80px, and
        // dip2px giving 44 and 50, contentWidth becomes 100 + 44 + 50 = 194.
        contentWidth = 0;
        if (senderWidth > sendWhatWidth) {
        	Logger.debug("---sender width > what width");
            contentWidth =senderWidth + leftLength + Utils.dip2px(appContext, 25);
        } else {
        	Logger.debug("---sendeer -<<<<<<");
            contentWidth = leftLength + sendWhatWidth + Utils.dip2px(appContext, 25);
            
        }

        giftCount = id;
        numViewWidth = UiTools.getMeasureWidth(numView);

        // Lifts the badge 5dp and parks it one own width to the left, which is the start point
        // numInAnim uses.
        numView.setTranslationY(-Utils.dip2px(appContext, 5));
        numView.setTranslationX(-numViewWidth);
        final AnimatorSet animSet = new AnimatorSet();
        final ObjectAnimator slideInGift = ObjectAnimator.ofFloat(giftLayout, "translationX",
                -layoutOffset, 0);

        // The badge travels from its hidden start to just past the text block; with contentWidth
        // 194, layoutOffset 80 and 5dp as 10, it ends at 284px.
        final ObjectAnimator numInAnim = ObjectAnimator.ofFloat(numView, "translationX",
                -numViewWidth, contentWidth + layoutOffset + Utils.dip2px(appContext, 5));

        // Both slides share the set's 1000 ms because play(...).with(...) starts them together.
        animSet.setDuration(1000);
        animSet.play(slideInGift).with(numInAnim);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listeners are dropped so the finished set no longer holds callbacks into
                // this view.
                animSet.removeAllListeners();
                if(!isFinished()){
                    // The next stage is chained from this end event rather than from a timer, so
                    // each stage waits for the one before it.
                    slideInGiftImage();
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(!isFinished()){
                    // The content becomes visible only as the entry begins, since reset leaves it
                    // invisible.
                    contentView.setVisibility(VISIBLE);
                }

            }
        });

        animSet.start();

    }

    /**
     * 连送礼物
     * 显示礼物的入口
     * @param id 礼物数量
     */
    public void showGiftAgain(int id) {
        // Uses the same width and slide logic as showGift, with two differences: layoutOffset is
        // recomputed here, and the badge's horizontal start is left to the animator rather than
        // set beforehand. Its end event leads to the marked picture slide and from there to the
        // fade-out ending.
        animating = true;
        setTranslationX(0);
        // 计算大礼物宽度
        int senderWidth = UiTools.getMeasureWidth(senderNameView);
        int sendWhatWidth = UiTools.getMeasureWidth(sendWhatView);
        int leftLength = Utils.dip2px(appContext, 22);
        contentWidth = 0;
        if (senderWidth > sendWhatWidth) {
            Logger.debug("---sender width > what width");
            contentWidth =senderWidth + leftLength + Utils.dip2px(appContext, 25);
        } else {
            Logger.debug("---sendeer -<<<<<<");
            contentWidth = UiTools.getMeasureWidth(sendWhatView) + leftLength + Utils.dip2px(appContext, 25);
        }

        giftCount = id;
        layoutOffset = Utils.dip2px(appContext, 40);
        numViewWidth = UiTools.getMeasureWidth(numView);

        numView.setTranslationY(-Utils.dip2px(appContext, 5));
        final AnimatorSet animSet = new AnimatorSet();
        final ObjectAnimator slideInGift = ObjectAnimator.ofFloat(giftLayout, "translationX",
                -layoutOffset, 0);

        final ObjectAnimator numInAnim = ObjectAnimator.ofFloat(numView, "translationX",
                -numViewWidth, contentWidth + layoutOffset + Utils.dip2px(appContext, 5));

        animSet.setDuration(1000);
        animSet.play(slideInGift).with(numInAnim);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animSet.removeAllListeners();
                if(!isFinished()){
                    slideInGiftImageMarked(true);
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                if(!isFinished()){
                    contentView.setVisibility(VISIBLE);
                }

            }
        });

        animSet.start();

    }

    /**
     * 大礼物矩形移动
     */
    public void moveToSecondPos(){
        // Only a live show moves. The whole view slides from its own measured width to 230dp over
        // 800 ms and stays there until the next showGift sets it back to 0.
        if(animating){
            Logger.debug("----animateToSecPos");
            final ObjectAnimator toPosTwo = ObjectAnimator.ofFloat(this, "translationX",
                    UiTools.getMeasureWidth(this), Utils.dip2px(appContext, 230));
            toPosTwo.setDuration(800);
            toPosTwo.start();
            toPosTwo.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    toPosTwo.removeAllListeners();
                }
            });
        }
    }

    public void setOnBigGiftAnimationListener(OnBigGiftAnimationListener listener) {
        this.listener = listener;
    }

    OnBigGiftAnimationListener listener;

    /**
     * Called once per show, from the last stage, with the slot number.
     */
    public interface OnBigGiftAnimationListener {
         void onGiftAnimationEnd(int whichPos);
    }

    private void slideInGiftImage() {
        giftImage.setVisibility(View.VISIBLE);


        // Measured after the picture is made visible, and kept for reset.
        imageWidth = UiTools.getMeasureWidth(giftImage);

        // The picture enters from one own width left of its place and stops at the right end of
        // the text block.
        final ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(giftImage, "translationX",
                -imageWidth, contentWidth);
        slideInAnim.setDuration(1000);
        slideInAnim.start();

        slideInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                slideInAnim.removeAllListeners();
                if(!isFinished()){
                    pulseGiftCount();
                }

            }
        });
    }

    private void slideInGiftImageMarked(boolean marked) {
        giftImage.setVisibility(View.VISIBLE);


        // Does the same slide as slideInGiftImage, but its end marks imageShown and hands off to
        // the fading variant of the count stage.
        imageWidth = UiTools.getMeasureWidth(giftImage);

        final ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(giftImage, "translationX",
                -imageWidth, contentWidth);
        slideInAnim.setDuration(1000);
        slideInAnim.start();

        slideInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageShown = true;
                slideInAnim.removeAllListeners();
                if(!isFinished()){
                    pulseGiftCountAndFade();
                }

            }
        });
    }

    private void pulseGiftCount() {
        final AnimatorSet animSet = new AnimatorSet();

        // Counts the badge text from 1 to giftCount over the set's 5000 ms; with a giftCount of 1
        // it stays at 1.
        final ValueAnimator countIncAnim = ValueAnimator.ofInt(1, getGiftCount());
        countIncAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                giftCountView.setText(StringUtil.copy(animation.getAnimatedValue()));
            }
        });

        @SuppressWarnings("unchecked")
        final ValueAnimator scaleAnim = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, 2f, 1f);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                giftCountView.setPivotX(0);
                // Pivots at the left edge and two thirds of the way down, so the badge grows
                // rightward and upward; integer division gives 20 for a height of 30.
                giftCountView.setPivotY(giftCountView.getHeight() * 2 / 3);
                giftCountView .setScaleX(val);
                giftCountView.setScaleY(val);
            }
        });

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // All listeners are cleared before the next stage so none of these animators keeps
                // referring to the view.
                countIncAnim.removeAllUpdateListeners();
                countIncAnim.removeAllListeners();
                scaleAnim.removeAllUpdateListeners();
                scaleAnim.removeAllListeners();
                animSet.removeAllListeners();
                if(!isFinished()){
                    // Holds the final count on screen for 1000 ms, then checks isFinished again
                    // because the context may have gone in the meantime.
                    postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if(!isFinished()){
                                Logger.debug("----to animLeave");
                                slideOutGift();
                                // Removes any other pending post of this same runnable.
                                removeCallbacks(this);
                            }

                        }
                    }, 1000);
                }
            }
        });
        animSet.play(countIncAnim).with(scaleAnim);
        animSet.setDuration(5000);
        animSet.start();
    }


    private void pulseGiftCountAndFade() {
        final AnimatorSet animSet = new AnimatorSet();

        // Uses the same counting and pulse as pulseGiftCount; only the stage after the one-second
        // hold differs, fading in place instead of flying out.
        final ValueAnimator countIncAnim = ValueAnimator.ofInt(1, getGiftCount());
        countIncAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                giftCountView.setText("" + animation.getAnimatedValue());
            }
        });

        @SuppressWarnings("unchecked")
        final ValueAnimator scaleAnim = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, 2f, 1f);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                giftCountView.setPivotX(0);
                giftCountView.setPivotY(giftCountView.getHeight() * 2 / 3);
                giftCountView.setScaleX(val);
                giftCountView.setScaleY(val);
            }
        });

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animSet.removeAllListeners();
                countIncAnim.removeAllUpdateListeners();
                countIncAnim.removeAllListeners();
                scaleAnim.removeAllUpdateListeners();
                scaleAnim.removeAllListeners();
                if(!isFinished()){
                    postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if(!isFinished()){
                                fadeOutGift();
                                removeCallbacks(this);
                            }

                        }
                    }, 1000);
                }
            }
        });
        animSet.play(countIncAnim).with(scaleAnim);
        animSet.setDuration(5000);
        animSet.start();
    }

    private void fadeOutGift() {
        // Fades the whole view out over 1000 ms without moving it.
        final ObjectAnimator fadeoutAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fadeoutAnim.setDuration(1000);

        fadeoutAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fadeoutAnim.removeAllListeners();
                if(!isFinished()){
                    // Restores the start positions before notifying, so the listener can start a
                    // new show straight away.
                    reset();
                    animating = false;
                    if (BigGiftView.this.listener != null) {
                        BigGiftView.this.listener.onGiftAnimationEnd(getWhichPos());
                    }
                }

            }
        });

        fadeoutAnim.start();
    }
    
    private void slideOutGift(){
        // Moves the whole view 300px up while fading it out, with both animations over 1000 ms.
        final AnimatorSet rightLeaveSet = new AnimatorSet();
        final ObjectAnimator ttinAnim = ObjectAnimator.ofFloat(this, "translationY", 0, -300);
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        rightLeaveSet.play(ttinAnim).with(alphaAnim);
        rightLeaveSet.setDuration(1000);
        rightLeaveSet.start();
        rightLeaveSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rightLeaveSet.removeAllListeners();
                if(!isFinished()){
                    // Clears any view animations, then resets and notifies in the same order as
                    // fadeOutGift.
                    clearAnimations();
                    reset();
                    animating = false;
                    if (BigGiftView.this.listener != null) {
                        BigGiftView.this.listener.onGiftAnimationEnd(getWhichPos());
                    }
                }

            }
        });
    }

    public boolean isAnimating() {

        return animating;
    }

    public boolean isImageShown() {

        return imageShown;
    }

    /**
     * Returns every moving part to its hidden start: the banner at -layoutOffset, the picture at
     * -imageWidth, the badge at -numViewWidth, with full alpha, no vertical shift and the badge
     * text back to 1.
     */
    public void reset() {
        animating = false;
        imageShown = false;
        giftCountView.setText("1");
        giftImage.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        setAlpha(1f);
        giftLayout.setTranslationX(-layoutOffset);
        giftImage.setTranslationX(-imageWidth);
        numView.setTranslationX(-numViewWidth);

        setTranslationY(0);
    }

    public void clearAnimations(){
        giftImage.clearAnimation();
        numView.clearAnimation();
        giftCountView.clearAnimation();
        contentView.clearAnimation();
        clearAnimation();
    }

    /**
     * True when the weak context is gone; this is the only stop signal the animation chain checks.
     */
    private boolean isFinished(){
        if (contextRef == null || contextRef.get() == null) {
            Logger.log("BigGiftView isFinish=true");
            return true;
        }
        return false;
    }
}
