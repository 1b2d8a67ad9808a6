/*
 * Plays a gift effect on an overlay: a looping frame animation in an ImageView beside sender and
 * gift text, while an ObjectAnimator moves the whole view along X. setSuperAnimList decodes the
 * frames for one type and caches them. slideIn moves the view in from the right and, once there,
 * holds it for a fixed delay; runFullScreenAnimation carries it across the whole screen. The slide
 * path starts bananaAnimation and the full-screen path starts xlAnimation, so the matching type
 * must be set up first. Both runs set isAnimating, hide the view when done and call the
 * GiftSuperAnimListener; releaseFrames recycles the cached bitmaps.
 */
package com.selterel.tga.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.utils.BitmapHelper;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.List;

public class GiftSuper extends RelativeLayout {

    private Context appContext;
    /**
     * Values passed to setSuperAnimList to choose the frame set; both fields are public static and
     * not final.
     */
    public static int TYPE_XL=0;//使用礼物的图片资源标识
    public static int TYPE_BANANA=1;
    private TextView senderView;
    private TextView giftView;
    private ImageView imageView;
    /**
     * Decoded frames are kept so releaseFrames can recycle them and later setSuperAnimList calls
     * skip decoding.
     */
    private List<Bitmap> xlFrames;
    private AnimationDrawable xlAnimation;
    private List<Bitmap> bananaFrames;//香蕉动画帧列表
    private AnimationDrawable bananaAnimation;//香蕉动画
    /**
     * Measured width of this view, re-measured at the start of each run and used to compute where
     * the slide ends.
     */
    private int viewWidth;
    private int screenWidth;
    private GiftSuperAnimListener animListener;
    private boolean isAnimating;
    private Resources resources;

    public GiftSuper(Context context) {
        super(context);
        initView(context);
    }

    public GiftSuper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftSuper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    /**
     * Inflates the layout into this view and caches the application context (used for bitmap
     * decoding and dp conversion), resources and screen width.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.giftsuper, this, true);
        appContext = context.getApplicationContext();
        resources = getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        Logger.info("-----mOUterWidth is " + viewWidth);
        screenWidth = resources.getDisplayMetrics().widthPixels;
        senderView = (TextView) findViewById(R.id.tv_sender);
        giftView = (TextView) findViewById(R.id.tv_gift);
        imageView = (ImageView) findViewById(R.id.image_gift_super);
    }

    public void setSenderName(String senderNickName) {
        senderView.setVisibility(VISIBLE);
        senderView.setText(senderNickName);
        senderView.setVisibility(VISIBLE);
    }

    /**
     * Each type's nine bitmaps and its looping drawable are built once and reused; every frame
     * lasts 83 ms, so one cycle takes 9 * 83 = 747 ms. Any other type leaves the ImageView
     * background unchanged.
     */
    public void setSuperAnimList(int type) {
        if (type == TYPE_XL) {
            if (xlFrames == null) {
                xlFrames = new ArrayList<>();
                Bitmap im1 = BitmapHelper.readBitMap(appContext, R.drawable.xl1);
                Bitmap im2 = BitmapHelper.readBitMap(appContext, R.drawable.xl2);
                Bitmap im3 = BitmapHelper.readBitMap(appContext, R.drawable.xl3);
                Bitmap im4 = BitmapHelper.readBitMap(appContext, R.drawable.xl4);
                Bitmap im5 = BitmapHelper.readBitMap(appContext, R.drawable.xl5);
                Bitmap im6 = BitmapHelper.readBitMap(appContext, R.drawable.xl6);
                Bitmap im7 = BitmapHelper.readBitMap(appContext, R.drawable.xl7);
                Bitmap im8 = BitmapHelper.readBitMap(appContext, R.drawable.xl8);
                Bitmap im9 = BitmapHelper.readBitMap(appContext, R.drawable.xl9);
                xlFrames.add(im1);
                xlFrames.add(im2);
                xlFrames.add(im3);
                xlFrames.add(im4);
                xlFrames.add(im5);
                xlFrames.add(im6);
                xlFrames.add(im7);
                xlFrames.add(im8);
                xlFrames.add(im9);
            }
            if (xlAnimation == null) {
                xlAnimation = new AnimationDrawable();
                xlAnimation.setOneShot(false);
                for (int i = 0; i < xlFrames.size(); i++) {
                    BitmapDrawable drawable = new BitmapDrawable(xlFrames.get(i));
                    xlAnimation.addFrame(drawable, 83);
                }
            }
            imageView.setBackgroundDrawable(xlAnimation);
        } else if (type == TYPE_BANANA) {
            if (bananaFrames == null) {
                bananaFrames = new ArrayList<>();
                Bitmap im1 = BitmapHelper.readBitMap(appContext, R.drawable.banana1);
                Bitmap im2 = BitmapHelper.readBitMap(appContext, R.drawable.banana2);
                Bitmap im3 = BitmapHelper.readBitMap(appContext, R.drawable.banana3);
                Bitmap im4 = BitmapHelper.readBitMap(appContext, R.drawable.banana4);
                Bitmap im5 = BitmapHelper.readBitMap(appContext, R.drawable.banana5);
                Bitmap im6 = BitmapHelper.readBitMap(appContext, R.drawable.banana6);
                Bitmap im7 = BitmapHelper.readBitMap(appContext, R.drawable.banana7);
                Bitmap im8 = BitmapHelper.readBitMap(appContext, R.drawable.banana8);
                Bitmap im9 = BitmapHelper.readBitMap(appContext, R.drawable.banana9);
                bananaFrames.add(im1);
                bananaFrames.add(im2);
                bananaFrames.add(im3);
                bananaFrames.add(im4);
                bananaFrames.add(im5);
                bananaFrames.add(im6);
                bananaFrames.add(im7);
                bananaFrames.add(im8);
                bananaFrames.add(im9);
            }
            if (bananaAnimation == null) {
                bananaAnimation = new AnimationDrawable();
                bananaAnimation.setOneShot(false);
                for (int i = 0; i < bananaFrames.size(); i++) {
                    BitmapDrawable drawable = new BitmapDrawable(bananaFrames.get(i));
                    bananaAnimation.addFrame(drawable, 83);
                }
            }
            imageView.setBackgroundDrawable(bananaAnimation);
        }
    }

    public void setGiftContent(String giftName) {
        giftView.setText(giftName);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through resources.
     */
    public void setSenderColor(int resourceColor) {
        senderView.setTextColor(resources.getColor(resourceColor));
    }

    public void setGiftColor(int resourceColor) {
        giftView.setTextColor(resources.getColor(resourceColor));
    }

    public void setOnGiftSuperAnimListener(GiftSuperAnimListener listener) {
        this.animListener = listener;
    }

    /**
     * 从屏幕右侧滑入
     */
    public void slideIn(boolean isPortrait) {
        // Starts off screen at translationX = screenWidth. Portrait ends at (screenWidth -
        // viewWidth) / 2, e.g. (1080 - 600) / 2 = 240, which centres the view; landscape ends at
        // viewWidth minus 80 dp. No duration is set, so ObjectAnimator's default applies.
        isAnimating = true;
        viewWidth = UiTools.getMeasureWidth(this);
        Logger.info("-----sendSlide before windowWidth is " + screenWidth);
        setTranslationX(screenWidth);
        setVisibility(VISIBLE);
        ObjectAnimator slideObjectAnimator;
        if (isPortrait){
            Logger.info("--windowWidth is " + screenWidth + "height is " + getResources().getDisplayMetrics().heightPixels);
            Logger.info("----outwidth ids " + viewWidth);
            slideObjectAnimator = ObjectAnimator.ofFloat(this, "translationX",
                    screenWidth, (screenWidth-viewWidth)/2);
        }
        else {
            Logger.info("----landscape windowWidth is " + screenWidth);
            slideObjectAnimator = ObjectAnimator.ofFloat(this, "translationX",
                    screenWidth, viewWidth-Utils.dip2px(appContext, 80.0F));
        }
        startAnimator(slideObjectAnimator);
    }

    /**
     * When the slide ends, the frames start and a hide step is posted for 11200 ms later; that
     * step hides the view, stops the frames, clears isAnimating and notifies the listener.
     * Removing the listeners stops a restarted animator from firing this end handler again.
     */
    private void startAnimator(final Animator animation) {
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(VISIBLE);
                bananaAnimation.start();
                animation.removeAllListeners();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(INVISIBLE);
                        bananaAnimation.stop();
                        isAnimating = false;
                        clearAnimation(); //清除动画
                        if (animListener != null) {
                            animListener.onFinished();
                        }
                        // Drops any further pending posts of this same runnable from the view's
                        // queue.
                        removeCallbacks(this);
                    }
                };
                postDelayed(runnable, 11200);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.start();
    }

    /**
     * Screen width is re-read here so a rotated screen is used. The view travels from screenWidth
     * to -viewWidth over 28 s, fully entering on the right and leaving on the left: with 1080 and
     * 600 that is 1680 px, 60 px per second.
     */
    public void runFullScreenAnimation() {
        screenWidth = resources.getDisplayMetrics().widthPixels;
        isAnimating = true;
        setVisibility(VISIBLE);
        Logger.debug("------shen logn frame count is " + xlAnimation.getNumberOfFrames());
        xlAnimation.start();
        Logger.info("---32222-outer width is " + viewWidth);
        viewWidth = UiTools.getMeasureWidth(this);
        setTranslationX(screenWidth);
        final ObjectAnimator fullScreenAnimator = ObjectAnimator.ofFloat(this, "translationX",
                screenWidth, -viewWidth);
        fullScreenAnimator.setDuration(28000L);
        fullScreenAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
                xlAnimation.stop();
                clearAnimation(); //清除动画
                fullScreenAnimator.removeAllListeners();
                setVisibility(INVISIBLE);
                if (animListener != null) {
                    animListener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fullScreenAnimator.start();
    }


    /**
     * Read by callers to know whether a run is still in progress; cleared only by the end steps
     * above.
     */
    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Recycles both cached frame lists; a list that was never built is skipped.
     */
    public void releaseFrames() {
        recycleBitmaps(bananaFrames);
        recycleBitmaps(xlFrames);
    }

    /**
     * Clears any view animation and removes the frame drawable from the image.
     */
    public void reset() {
        clearAnimation();
        imageView.setBackgroundDrawable(null);
    }

    private void recycleBitmaps(List<Bitmap> bitmaps) {
        // A null or empty list does nothing.
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Called once per run, after the view has been hidden at the end.
     */
    public interface GiftSuperAnimListener {
        void onFinished();
    }
}
