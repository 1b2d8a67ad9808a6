/*
 * Shows a banner when a VIP or guard user enters the room. It loads the user's icon, fills the
 * text with the nickname as a clickable span, slides the view in from the left, scrolls long text,
 * waits, then slides out. The playing flag lets one banner run at a time: events that arrive
 * meanwhile go to the presenter's queue, and the next one is polled when the animation set ends.
 * The icon load is an Rx Observable around a Fresco fetch, and unsubscribing it closes the Fresco
 * data source and image. release cancels the animation and the load and resets the flag.
 */
package com.selterel.tga.clean.view.enterroom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.event.EnterRoomEvent;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class VipEnterRoomView extends DaggerRelativeLayout {
    /**
     * Holds events that arrive while a banner is playing; it is checked for null before each use.
     */
    EnterRoomPresenter enterPresenter;
    @BindView(R.id.tv_content)
    EnterRoomTextView contentText;

    /**
     * True from startShow until the animation set ends or is cancelled; while true, new events are
     * queued instead of shown.
     */
    private boolean playing;
    /**
     * When false, incoming events are discarded and the view is kept invisible.
     */
    private boolean visibleEnabled = true;
    /**
     * The current icon load. It is unsubscribed before a new load starts and on release, which
     * also frees its Fresco resources.
     */
    private Subscription contentSubscription;

    /**
     * Both Fresco handles are kept so releaseImage can close them when the load subscription ends.
     */
    private CloseableReference<CloseableImage> imageReference;
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;

    //平移距离
    private final int slideDistance = ScreenUtil.dp2px(getContext(), 250);
    /**
     * playAnimations replaces this with a fresh set for each banner; release cancels whichever set
     * is current.
     */
    private AnimatorSet animatorSet;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return createComponent6(builder);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public VipEnterRoomView(Context context) {
        this(context, null);
    }

    public VipEnterRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipEnterRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays hidden until the first banner's icon has loaded.
        setVisibility(INVISIBLE);
        setBackground(getResources().getDrawable(R.drawable.bg_jinchang_all));
        setSelfRelease(true);
        // Only needs to be non-null here for the check in playAnimations; the set that actually
        // plays is built there.
        animatorSet = new AnimatorSet();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // LinkMovementMethod lets the clickable nickname span receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public EnterRoomPresenter getPresenter() {
        return enterPresenter;
    }

    public ViewComponent createComponent6(ComponentBuilder2 builder) {
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    protected int getLayout() {
        return R.layout.vip_and_guard_enter_room_layout;
    }

    /**
     * A null event is ignored. When the view is disabled the event is dropped; while a banner
     * plays it is queued in the presenter; otherwise it starts at once.
     */
    public void showEnterRoom(EnterRoomEvent event) {
        if (event != null) {
            if (!visibleEnabled) {
                setVisibility(INVISIBLE);
            } else {
                if (!playing) {
                    startShow(event);
                } else {
                    if (enterPresenter != null) {
                        enterPresenter.addEvent(event);
                    }
                }
            }
        }
    }

    private void startShow(EnterRoomEvent event) {
        if (event != null && visibleEnabled) {
            // Set before the asynchronous icon load, so events arriving during the load are queued
            // instead of starting a second banner.
            playing = true;
            setContent(event);
        }
    }

    private void setContent(final EnterRoomEvent event) {
        if (event != null) {
            //身份图标
            Drawable drawable = null;
            // Precedence: a yearly guard beats guard level, which beats VIP level. This drawable
            // is the placeholder used when the icon URL is empty or the fetch fails; a user with
            // none of these gets null.
            if (event.isYearGuard()) {
                drawable = getResources().getDrawable(R.drawable.ic_ruchang_shouhu_nian);
            } else if (event.getGuardLevel() > 0) {
                drawable = getResources().getDrawable(R.drawable.ic_ruchang_shouhu);
            } else if (event.getVipLevel() > 0) {
                drawable = getResources().getDrawable(R.drawable.ic_ruchang_vip);
            }
            if (drawable != null) {
                // setCompoundDrawables does not compute bounds itself, so the drawable gets a
                // fixed 15 x 12 dp box.
                drawable.setBounds(0, 0, ScreenUtil.dp2px(getContext(), 15), ScreenUtil.dp2px(getContext(), 12));
            }

            // Cancelling the previous load also releases its Fresco image through doOnUnsubscribe.
            if (contentSubscription != null) {
                contentSubscription.unsubscribe();
            }
            // The fetch starts on an io thread, and the result is applied on the main thread
            // because views are changed there.
            contentSubscription = loadDrawable(event.getIconUrl(), drawable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<Drawable>() {
                        @Override
                        public void onData(Drawable drawable) {
                            super.onData(drawable);
                            // Skips the update if contentText (cleared by unbind) or the event is
                            // null.
                            if (!ViewUtils.isAnyNull(contentText, event)) {
                                setVisibility(VISIBLE);
                                contentText.setText(buildContentSpan(" " + event.getNickname() + " ", event.getClickData()));
                                // Guards use intrinsic bounds, so the icon shows at its own size.
                                // Other users get the fixed 15 x 12 dp box, set again here because
                                // a fetched BitmapDrawable has no bounds yet.
                                if (event.isYearGuard() || event.getGuardLevel() > 0) {
                                    contentText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else {
                                    if (drawable != null) {
                                        drawable.setBounds(0, 0, ScreenUtil.dp2px(getContext(), 15), ScreenUtil.dp2px(getContext(), 12));
                                    }
                                    contentText.setCompoundDrawables(drawable, null, null, null);
                                }
                                playAnimations();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the yellow nickname followed by the white entry message. Only the nickname range is
     * clickable, and a tap posts a UserClickEvent carrying clickdata. An empty name gives an empty
     * builder.
     */
    private SpannableStringBuilder buildContentSpan(String name, final String clickdata) {
        AndroidSpan as = new AndroidSpan();
        if (TextUtils.isEmpty(name)) {
            return as.getBuilder();
        }
        // A space is appended after name, but the clickable range stops at name.length(). Example:
        // " Bob " (5 chars) becomes " Bob  ", clickable over indices 0 to 5, so the extra space is
        // not clickable.
        as.appendColorText(name + " ", Color.parseColor("#ffff00"))
                .setClickableRange(new AndroidSpan.AndroidClickableSpan(getContext()) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                        LogUtil2.log("VipEnterRoomView触发了点击事件");
                        EventBus.getDefault().post(new UserClickEvent(clickdata));
                    }
                }, 0, name.length())
                .appendColorText(getResources().getString(R.string.vip_enter_live_room), getResources().getColor(R.color.white));
        return as.getBuilder();
    }

    /**
     * Disabling hides the view at once but leaves a running animation alone. Queued events polled
     * later are dropped by startShow while disabled.
     */
    public void setNeedVisible(boolean visible) {
        this.visibleEnabled = visible;
        if (!visible) {
            setVisibility(INVISIBLE);
        }
    }

    private void playAnimations() {
        if (animatorSet == null) {
            return;
        }
        animatorSet = new AnimatorSet();
        // Each banner runs for about 3 s: 500 ms in, 2000 ms start delay, 500 ms out.
        animatorSet.playSequentially(getEnterAnimator(), getExitAnimator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel clears the flag without polling the queue. Cancels from release never
                // reach here, because release removes the listeners first.
                playing = false;
                setVisibility(INVISIBLE);
                clearAnimation();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!ViewUtils.isAnyNull(animatorSet, enterPresenter)) {
                    playing = false;
                    clearAnimation();
                    animatorSet.removeAllListeners();
                    setVisibility(INVISIBLE);
                    // The next event is polled after playing is cleared, so startShow can set it
                    // again; a null poll leaves the view idle and hidden.
                    startShow(enterPresenter.pollEvent());
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    //进入的动画
    private ObjectAnimator getEnterAnimator() {
        // Slides in from slideDistance left of the laid-out position back to it.
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(this, "translationX", -slideDistance, 0);
        enterAnimator.setDuration(500);
        enterAnimator.setInterpolator(new DecelerateInterpolator());
        enterAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Text scrolling starts once the view is in place and runs during the exit's 2000
                // ms delay, which is longer than its 1500 ms duration.
                contentText.startTextScroll();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return enterAnimator;
    }

    //退出的动画
    private ObjectAnimator getExitAnimator() {
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -slideDistance);
        exitAnimator.setDuration(500);
        exitAnimator.setInterpolator(new DecelerateInterpolator());
        // This delay is how long the banner stays fully visible.
        exitAnimator.setStartDelay(2000);
        return exitAnimator;
    }

    @Override
    public void release() {
        super.release();
        // Listeners are removed before cancel so the cancel callback does not run; resetState
        // performs that reset directly.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        resetState();
        // Unsubscribing also closes the Fresco data source and image through doOnUnsubscribe.
        if (contentSubscription != null) {
            contentSubscription.unsubscribe();
        }

    }

    private void resetState() {
        this.clearAnimation();
        setVisibility(INVISIBLE);
        playing = false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // The view does not register on the event bus; click spans still post to the default
        // EventBus directly.
        return false;
    }

    private Observable<Drawable> loadDrawable(final String url, final Drawable placeholder) {
        return createImageObservable(url, placeholder);
    }

    private Observable<Drawable> createImageObservable(final String url, final Drawable placeholder) {
        // Emits one Drawable: the placeholder for an empty URL, otherwise the fetched bitmap, or
        // the placeholder when the bitmap is unusable or the fetch fails.
        return Observable.create(new Observable.OnSubscribe<Drawable>() {
            @Override
            public void call(Subscriber<? super Drawable> subscriber) {
                if (TextUtils.isEmpty(url)) {
                    subscriber.onNext(placeholder);
                    subscriber.onCompleted();
                    return;
                }
                fetchImage(url, subscriber, placeholder);
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                releaseImage();
            }
        });
    }

    private void fetchImage(String url, final Subscriber subscriber, final Drawable placeholder) {
        // setContent unsubscribes the previous load before this runs, so the earlier data source
        // has already been closed when this field is replaced.
        imageDataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), new Object());
        BaseDataSubscriber dataSubscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate results are ignored; only a finished data source emits a value.
                if (dataSource.isFinished()) {
                    // The reference stays open because the BitmapDrawable wraps the same bitmap;
                    // releaseImage closes it when the subscription ends.
                    imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        CloseableImage result = imageReference.get();
                        if (result != null && result instanceof CloseableBitmap) {
                            Bitmap bitMap = ((CloseableBitmap) result).getUnderlyingBitmap();
                            // A missing or recycled bitmap falls back to the placeholder.
                            if (bitMap != null && !bitMap.isRecycled()) {
                                subscriber.onNext(toDrawable(bitMap));
                                return;
                            }
                        }
                    }
                    subscriber.onNext(placeholder);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                subscriber.onNext(placeholder);
            }
        };
        // CallerThreadExecutor runs the callbacks on the thread that delivers the result;
        // observeOn then moves the Drawable to the main thread.
        imageDataSource.subscribe(dataSubscriber, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    private Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            return new BitmapDrawable(getContext().getResources(), bitmap);
        }
    }

    /**
     * 释放当前持有的图片
     */
    private void releaseImage() {
        // Each handle is nulled after closing, so a second call does nothing.
        if (imageDataSource != null) {
            imageDataSource.close();
            imageDataSource = null;
        }

        if (imageReference != null) {
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        }
    }
}
