/*
 * Shows a scrolling message as a single-line TextView that slides across the screen from right to
 * left. A caller fills it with setColoredText, which also records textWidth, may add avatars
 * through the image-loader callbacks, and then calls startDanmu. startDanmu animates the view's x
 * from screenWidth to minus textWidth at one eighth of a display dimension per second.
 * OnPayDanmuListener is told when the animation starts and ends, and also gets a separate timed
 * onDanmuTimeout. Taps on the left drawable go to OnLeftClickListener when payDanMu is true.
 */
package com.selterel.tga.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import java.lang.ref.WeakReference;

/**
 * 付费弹幕
 */
public class PayBandgeView extends TextView {
    private static final String TAG = com.selterel.tga.view.PayBandgeView.class.getSimpleName();
    /**
     * Every delayed callback reads the Context again and returns early once it has been collected,
     * so pending animation and loader callbacks then do nothing.
     */
    private WeakReference<Context> contextRef;

    private boolean payDanMu;

    /**
     * Pixels per second. It stays 0 until the first startDanmu, which derives it from the display
     * metrics.
     */
    private int speed;
    /**
     * 是否正在播放动画
     */
    private boolean playing;
    private Paint paint;
    int avatarSize;
    /**
     * Width in pixels measured by setColoredText. startDanmu uses it as the distance past the left
     * edge and in both of its timings, so it is 0 if setColoredText was never called.
     */
    private int textWidth;

    private final int baseOffset = 0;
    private int screenWidth;
    private OnPayDanmuListener danmuListener;

    public void setOnPayDanmuListener(OnPayDanmuListener listener) {
        danmuListener = listener;
    }

    public PayBandgeView(Context context) {
        super(context);
        init(context);
    }

    public PayBandgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayBandgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        contextRef = new WeakReference<>(context);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding(20);
        setPadding(0, 0, 0, 0);
        setTextSize(16);

        // Only a starting value; startDanmu recomputes screenWidth on every run.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        Context context1 = contextRef.get();
        if (context1 != null) {
            avatarSize = ScreenUtil.dip2px(context1, 25);
            paint = new Paint();
            paint.setTextSize(ScreenUtil.sp2px(context1, 14));
        }
    }

    /**
     * 设置左内边距（dp）
     */
    public void setPadingLeft(int left) {
        Context context = contextRef.get();
        if (context != null) {
            // The argument is in dp and is converted to pixels here. Padding is rewritten only
            // when the left value changes, and then top and bottom become 0 and right becomes 8
            // raw pixels.
            left = ScreenUtil.dip2px(context, left);
            if (left != getPaddingLeft())
                setPadding(left, 0, 8, 0);
        }
    }

    public void setBackgroud(int id) {
        setBackground(getResources().getDrawable(id));
    }

    /**
     * 用户头像点击回调
     */
    private OnLeftClickListener mLeftListener;

    public void setmLeftListener(OnLeftClickListener mLeftListener) {
        this.mLeftListener = mLeftListener;
    }


    public void setUserAvatar(String url) {
        final Drawable[] drawables = getCompoundDrawables();
        // The avatar side is the pixel height of the bg_special_msg_yellow bitmap minus 10,
        // decoded on every call. The compound drawables are captured here, so the posted update
        // restores the top, right and bottom drawables as they were at call time.
        final int size = BitmapFactory.decodeResource(getResources(), R.drawable.bg_special_msg_yellow)
                .getHeight() - 10;
        // An empty url is replaced, so the loader is still called, and whatever bitmap or failure
        // it reports is handled below.
        if (TextUtils.isEmpty(url)) {
            url = "notUrl";
        }
        ImageLoader2.loadImage(url, null, new ImageLoader2.ImageLoadCallback(3, url) {

            @Override
            protected void onBitmapLoaded(Bitmap bitmap) {
                // A null or recycled bitmap falls back to the img_pc1 resource. If resizing yields
                // null, the current drawable is left unchanged.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_pc1);
                }
                final Bitmap bitmap1 = MemoryCache.resizeBitmap(bitmap, size, size);
                if (bitmap1 == null) {
                    return;
                }

                // post moves the drawable change onto the UI thread through the view's message
                // queue, because views may only be changed there.
                post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable avatarDrawable = new BitmapDrawable(getResources(), MemoryCache.roundBitmap(bitmap1, 0f));
                        setCompoundDrawablesWithIntrinsicBounds(avatarDrawable, drawables[1], drawables[2], drawables[3]);
                    }
                });
            }

            @Override
            protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure path uses the same img_pc1 fallback and size, but skips
                        // roundBitmap.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_pc1);
                        bitmap = MemoryCache.resizeBitmap(bitmap, size, size);
                        if (bitmap != null) {
                            BitmapDrawable avatarDrawable = new BitmapDrawable(getResources(), bitmap);
                            setCompoundDrawablesWithIntrinsicBounds(avatarDrawable, drawables[1], drawables[2], drawables[3]);
                        }
                    }
                });
            }
        });
    }

    /**
     * colors must hold color resource ids, and each entry is overwritten in place with the
     * resolved color value, so passing the same array again would treat colors as ids. The text
     * comes from StringUtil.buildColoredText, the left drawable comes from drawableResId, and
     * textWidth is measured only after both are set.
     */
    public void setColoredText(Integer[] indexs, int[] colors, int drawableResId, CharSequence... charSequences) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        for (int index = 0; index < colors.length; index++) {
            int color = colors[index];
            colors[index] = getResources().getColor(color);
        }
        setHeight(ScreenUtil.dip2px(context, 25));
        setCompoundDrawablePadding(ScreenUtil.dip2px(context, 5));

        setText(StringUtil.buildColoredText(indexs, colors, charSequences));
        setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        textWidth = UiTools.getMeasureWidth(this);

        LogUtil2.logInfo("-----mPayDanmuWidth is " + textWidth);
    }

    public String formatText(String text) {
        return StringUtil.truncate(text, 9);
    }

    public String formatQuoted(String text, int mMaxPayDanmuTextCount, int nickCount) {
        // Example: with a limit of 20 and a nickCount of 6, length is 14 and truncate gets 34. A
        // nickCount of 25 is capped at 20, so length is 0 and truncate gets 20.
        int length = mMaxPayDanmuTextCount - (nickCount > mMaxPayDanmuTextCount ? mMaxPayDanmuTextCount : nickCount);
        text = StringUtil.truncate(text, mMaxPayDanmuTextCount + length);

        // Empty text is returned without quotes.
        if (text.length() > 0)
            text = "\"" + text + "\"";

        return text;
    }

    /**
     * 设置左侧图像
     */
    public void setDrawablesLeftAndRight(final String LeftAndRight) {
        // An empty url skips loading entirely, and a failed load changes nothing, so the left
        // drawable stays as it was.
        if (!TextUtils.isEmpty(LeftAndRight)) {
            ImageLoader2.loadImage(LeftAndRight, null, new ImageLoader2.ImageLoadCallback(3, LeftAndRight) {
                @Override
                protected void onBitmapLoaded(Bitmap bitmap) {
                    if (contextRef == null) {
                        return;
                    }
                    final Context context = contextRef.get();
                    if (context == null) {
                        return;
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // circleBitmap gets the size as 30dp converted to pixels, for example 90
                        // at density 3.
                        final Bitmap scaled = MemoryCache.circleBitmap(bitmap, ScreenUtil.dip2px(context, 30));
                        post(new Runnable() {
                            @Override
                            public void run() {
                                BitmapDrawable left = new BitmapDrawable(getResources(), scaled);
                                Drawable[] tempArray = getCompoundDrawables();
                                tempArray[0] = left;
                                setCompoundDrawablesWithIntrinsicBounds(tempArray[0],
                                        tempArray[1],
                                        tempArray[2],
                                        tempArray[3]);
                                // Resets left padding to 0 if it is not already 0; that call also
                                // sets the right padding to 8.
                                setPadingLeft(0);
                            }
                        });
                    }
                }

                @Override
                protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                }
            });
        }
    }

    /**
     * 开始播放动画
     *
     * @param isFullscreen 当前是否全屏站
     */
    public void startDanmu(final boolean isFullscreen, final Object object) {
        playing = true;
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        String text = getText().toString();
        float width = paint.measureText(text) + ScreenUtil.dip2px(context, 180);
        LogUtil2.logInfo("---- payDanmu text is " + text + "|width=" + (int) width + "|mPayDanmuViewWidth=" + textWidth);
        // In full screen, speed is recomputed on every call, for example 1920/8 = 240 px/s in
        // landscape. Otherwise speed is set only while it is still 0, from heightPixels (1920/8 =
        // 240 in portrait), and screenWidth is then reset to the width, for example 1080, which is
        // used as the start x.
        if (isFullscreen) {
            this.screenWidth = getResources().getDisplayMetrics().widthPixels;
            speed = screenWidth / 8;
        } else {
            if (speed == 0) {
                this.screenWidth = getResources().getDisplayMetrics().heightPixels;
                speed = screenWidth / 8;
            }
            this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        }
        LogUtil2.logWarn("pay danmu send window width: " + this.screenWidth + ", speed: " + speed);

        // Empty text only hides the view; the animation and the timeout below still run.
        if (TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }


        // Duration is the distance over speed in integer milliseconds. For example, with
        // screenWidth 1080, textWidth 540 and speed 240, (540+1080)*1000/240 = 6750 ms. The linear
        // interpolator keeps the speed constant for the whole run.
        final ObjectAnimator anim =
                ObjectAnimator.ofFloat(this, "x", (float) screenWidth, 0 - textWidth)
                        .setDuration((textWidth + screenWidth) * 1000 / speed);
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                if (danmuListener != null) {
                    danmuListener.onDanmuStart(PayBandgeView.this, object);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                final Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                // The view is left INVISIBLE, so it keeps its layout space. onDanmuEnd is
                // reported, and the animator drops its listeners so it no longer references this
                // view.
                playing = false;
                setVisibility(INVISIBLE);
                PayBandgeView.this.clearAnimation();
                if (danmuListener != null) {
                    danmuListener.onDanmuEnd(PayBandgeView.this, object);
                }
                anim.removeAllListeners();
            }

            // Resets state on cancellation; the animator then also calls onAnimationEnd, which
            // notifies the listener.
            @Override
            public void onAnimationCancel(Animator animation) {
                setVisibility(INVISIBLE);
                playing = false;
                PayBandgeView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();

        int time = (int) ((textWidth + 60) * 1000 / speed);
        LogUtil2.logInfo("-----time dis is " + time);
        LogUtil2.logWarn("----TIME DIS IS " + time);
        // One-shot callback independent of the animator, so cancelling the animation does not stop
        // it. It fires once the text plus 180 pixels have moved at speed, for example
        // (540+180)*1000/240 = 3000 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                if (danmuListener != null) {
                    LogUtil2.logDebug("------send postDelayed");
                    danmuListener.onDanmuTimeout();
                }
                removeCallbacks(this);
            }
        }, (textWidth + 180) * 1000 / speed);
    }


    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN calls callOnClick and is then also passed to the TextView handler. An
        // ACTION_UP is consumed here without reaching super when payDanMu is true and an
        // OnLeftClickListener is set. In that case the listener fires only if the raw x is no
        // greater than the view's x plus the left drawable's bound width. Every other event goes
        // to super.
        boolean handled = true;
        int action = -1;
        if (event != null) {
            action = event.getAction();
        }
        LogUtil2.logDebug(NoScrollHorizontalScrollView.TAG + " PayBandgeView|onTouchEvent action=" + action);
        if (action == MotionEvent.ACTION_DOWN) {
            this.callOnClick();
        }
        LogUtil2.logWarn(TAG + "----->付费弹幕用户头像点击事件" + (mLeftListener == null));
        if (action == MotionEvent.ACTION_UP && mLeftListener != null && payDanMu && event != null) {
            Drawable Left = getCompoundDrawables()[0];
            if (Left != null) {
                LogUtil2.logWarn(TAG + "eventX" + event.getRawX() + "getX" + getX() + "drawableLeftBounds" + Left.getBounds().width());
                float eventX = event.getRawX();
                float viewX = getX();
                if (eventX <= viewX + Left.getBounds().width()) {
                    mLeftListener.onClick(this);
                }
            }
        } else {
            handled = super.onTouchEvent(event);
        }

        return handled;
    }

    /**
     * Enables the left-drawable tap check in onTouchEvent; false by default.
     */
    public void setPayDanMu(boolean payDanMu) {
        this.payDanMu = payDanMu;
    }

    public interface OnLeftClickListener {
        void onClick(View v);
    }

    /**
     * 付费弹幕播放回调
     */
    public interface OnPayDanmuListener {
        /**
         * Called when the slide animation starts, with the object passed to startDanmu.
         */
        void onDanmuStart(PayBandgeView danmu, Object object);

        /**
         * Called from onAnimationEnd, with the object passed to startDanmu.
         */
        void onDanmuEnd(PayBandgeView danmu, Object object);

        /**
         * 动画开始一段时间后回调
         */
        void onDanmuTimeout();
    }
}
