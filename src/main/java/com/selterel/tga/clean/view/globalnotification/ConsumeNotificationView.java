/*
 * Keeps a queue of gift and guard notices and shows one about every five seconds in a text
 * switcher. When the view is not already shown, it slides in from the left. Polling begins in the
 * constructor. Each tick, delivered on the main thread, takes the head of the queue, builds
 * coloured text and puts it into the switcher. Text is shown only after setTextViewWidth has
 * installed the switcher's view factory. Notices from the logged-in user jump to the front. A tick
 * that finds the queue empty hides the view. stopPolling ends the stream, which also hides the
 * view and clears the queue.
 */
package com.selterel.tga.clean.view.globalnotification;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.text.DrawableSpan;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.layout.DaggerLinearLayout;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.view.ScrollTextView;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.utils.android.LogUtil2;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 全局通知
 */


public class ConsumeNotificationView extends DaggerLinearLayout  {


    /**
     * Filled in by the generated binding class. While it is null, the pipeline drops each notice
     * it takes.
     */
    @BindView(R.id.switcher)
    TextSwitcher textSwitcher;

    //存储数据
    private List<ConsumeNotification> notifications;

    //每次轮询间隔
    private final int intervalMillis = 5000;
    //订阅
    private Subscription subscription;

    private final String logTag = ConsumeNotificationView.class.getSimpleName();

    //动画
    private ObjectAnimator slideAnimator;

    /**
     * Stays false until the switcher factory has made a view. A notice taken before then is
     * removed from the queue but never shown.
     */
    private boolean textReady;

    /**
     * The notice most recently taken from the queue. A later filter may have dropped its text, so
     * it is not always the one on screen.
     */
    private ConsumeNotification currentItem;
    private boolean needVisible = true;

    public ConsumeNotificationView(Context context) {
        this(context, null);
    }

    public ConsumeNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsumeNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getComponent();
    }


    BasePresenter2 component2;
    public BasePresenter2 getComponent() {
        return component2;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return createComponent7(builder);
    }

    /**
     * Builds the view component and injects this view into it before returning it.
     */
    public ViewComponent createComponent7(ComponentBuilder2 builder) {
        ViewComponent component = builder.build();
        component.inject(this);
        return component;
    }

    @Override
    protected int getLayout() {
        return R.layout.global_notification_layout;
    }




    private void init() {
        // Stays hidden until the first notice is shown.
        setVisibility(INVISIBLE);

        notifications = new LinkedList<>();
        // Starts polling in the constructor, so the view polls from creation until stopPolling is
        // called.
        startPolling();
    }

    public void setTextViewWidth(final int viewWidth) {
        // Waits for the first layout so that the switcher's x position and the paddings are
        // measured. The listener removes itself, so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Setting the factory creates the switcher's two child views. A switcher that
                // already has two is left alone, so a second call adds no more.
                if(textSwitcher != null && textSwitcher.getChildCount()<2)
                textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        ScrollTextView textView = (ScrollTextView) LayoutInflater.
                                from(getContext()).
                                inflate(R.layout.global_notification_text, textSwitcher, false);
                        if (textSwitcher != null) {
                            int x = (int) textSwitcher.getX();
                            // The text width is the given width minus the switcher's x offset,
                            // this view's right padding and the switcher's left padding. For
                            // example, 1080 - 60 - 20 - 10 = 990.
                            textView.setViewWidth(viewWidth-x - getPaddingRight() - textSwitcher.getPaddingLeft());
                            LogUtil2.debug("GlobalNotificationView getPaddingLeft ---->"+getPaddingLeft());
                            textReady = true;
                        }
                        return textView;
                    }
                });
            }
        });
    }


    public void addNotification(ConsumeNotification input) {
        if (input != null) {
            LogUtil2.debug(input.toString());
            //判断是否时当前用户
            String currentUid = com.selterel.tga.component.LoginHelper.getUserAccount().getUid();
            // An empty current uid never matches, so such notices always go to the back of the
            // queue.
            boolean isCurrentUser = TextUtils.isEmpty(currentUid) ? false : currentUid.equals(input.getUserId());
            LogUtil2.debug(logTag + "送礼物用户ID："+input.getUserId()+"当前用户Id："+currentUid);
            if (isCurrentUser) {
                // The user's own notice is shown at the next tick. Several of them come out in
                // reverse order, the newest first.
                notifications.add(0, input);
            } else {
                notifications.add(input);
            }
        }
    }

    public void setNeedVisible(boolean visible) {
        needVisible = visible;
        // Passing false hides the view at once. Passing true shows nothing until a later tick has
        // text.
        if (!needVisible) {
            setVisibility(INVISIBLE);
        }
    }

    private void showWithAnimation() {
        // Cancels a running slide so the new one starts again from off-screen.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        clearAnimation();
        setVisibility(VISIBLE);
        // Moves x from minus the width to 0 over 500 ms, slowing down as it goes. With a width of
        // 720, it starts at -720.
        slideAnimator = ObjectAnimator.ofFloat(this, "x", -getWidth(), 0);
        slideAnimator.setDuration(500);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.start();
    }


    /**
     * Also discards every queued notice, not just the one shown.
     */
    private void hide() {
        setVisibility(INVISIBLE);
        if (notifications != null) {
            notifications.clear();
        }
    }


    private SpannableStringBuilder buildGiftText(ConsumeNotification item) {
        AndroidSpan span = new AndroidSpan();
        if (item != null) {
            // Puts together the user name, room name, gift name and count as coloured runs with
            // joining text between them.
            span.appendColored(item.getUserName(), Color.parseColor("#0066ff"))//强调样式
                    .appendColored("在", Color.parseColor("#333333"))
                    .appendColored(item.getRoomName(), Color.parseColor("#ff6600"))
                    .appendColored("的房间送出了", Color.parseColor("#333333"))
                    .appendColored(item.getGiftName(), Color.parseColor("#ff6600"))
                    .appendColored("x", Color.parseColor("#ff6600"))
                    .appendColored(item.getGiftCount()+"", Color.parseColor("#ff6600"));
        }
        return span.getText();
    }

    private SpannableStringBuilder buildGuardText(ConsumeNotification item) {
        AndroidSpan span = new AndroidSpan();
        if (item != null) {
            span.appendColored(item.getUserName(), Color.parseColor("#0066ff"))//强调样式
                    .appendColored(" 为主播 ", Color.parseColor("#333333"))
                    .appendColored(item.getHostName(), Color.parseColor("#ff6600"))
                    .appendColored(" 开通了", Color.parseColor("#333333"))
                    .appendColored("守护 ", Color.parseColor("#ff6600"));

            Drawable drawable = null;
            // When both flags are set, the year icon wins. With neither flag set, no icon is
            // added.
            if (item.isYearGuard()) {
                drawable = getResources().getDrawable(R.drawable.img_guard_year);
            } else if (item.isMonthGuard()) {
                drawable = getResources().getDrawable(R.drawable.img_guard_mouth);
            }
            if(drawable != null) {
                span.appendSpan(" ", new DrawableSpan(drawable));
            }
            span.appendColored("        ",  com.selterel.tga.R.color.null_color);
        }
        return span.getText();
    }

    private void startPolling() {
        LogUtil2.debug(logTag + "开启轮询");
        // The first tick comes 3 ms after subscribing, then one every 5000 ms. Because of
        // observeOn, the filters, the map and the subscriber all run on the main thread, where
        // views may be touched. retry covers only errors from the interval itself.
        subscription = Observable.interval(3, intervalMillis, TimeUnit.MILLISECONDS)
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {//过滤列表
                    @Override
                    public Boolean call(Long aLong) {
                        // An empty queue hides the view, and the tick goes no further.
                        if (notifications == null || notifications.size() == 0) {
                            hide();//没有数据，隐藏view
                            return false;
                        }

                        return true;
                    }
                })
                .map(new Func1<Long, SpannableStringBuilder>() {//列表结果转换
                    @Override
                    public SpannableStringBuilder call(Long aLong) {
                        SpannableStringBuilder text = null;
                        // The previous filter ran on the same thread in the same pass, so the
                        // queue is not empty here. Anything that is neither a month nor a year
                        // guard counts as a gift.
                        currentItem = notifications.remove(0);
                        if (!currentItem.isMonthGuard() && !currentItem.isYearGuard()) {
                            //送礼
                            text = buildGiftText(currentItem);
                        } else {
                            //开通守护
                            text = buildGuardText(currentItem);
                        }
                        return text;
                    }
                })

                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when stopPolling unsubscribes, so stopping also hides the view and
                        // empties the queue.
                        LogUtil2.debug(logTag + "解除订阅");
                        hide();

                    }
                })
                .filter(new Func1<SpannableStringBuilder, Boolean>() {
                    @Override
                    public Boolean call(SpannableStringBuilder spannableStringBuilder) {
                        LogUtil2.debug(logTag + (currentItem != null) + "主线程："+(Looper.myLooper() == Looper.getMainLooper()));
                        // The notice was already removed by the map step, so when this check fails
                        // it is lost rather than retried.
                        if (currentItem == null || textSwitcher == null ||
                                TextUtils.isEmpty(spannableStringBuilder.toString())) {
                            setVisibility(INVISIBLE);
                            return false;
                        }
                        return true;
                    }
                })
                .filter(new Func1<SpannableStringBuilder, Boolean>() {
                    @Override
                    public Boolean call(SpannableStringBuilder spannableStringBuilder) {
                        // Holds back text until the switcher's factory exists, because setText
                        // needs the child views that the factory creates.
                        return textReady;
                    }
                })
                .subscribe(new DefaultSubscriber<SpannableStringBuilder>() {
                    @Override
                    public void handleNext(SpannableStringBuilder spannableStringBuilder) {
                        super.handleNext(spannableStringBuilder);
                        // The slide runs only when the view is not currently shown. isShown is
                        // also false when an ancestor is hidden.
                        if (!isShown()&& needVisible) {
                            showWithAnimation();
                        }
                        if (needVisible) {
                            setVisibility(VISIBLE);
                        }
                        // A TextSwitcher puts the text on its other child and switches to it,
                        // using the switcher's in and out animations.
                        textSwitcher.setText(spannableStringBuilder);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        e.printStackTrace();
                        // Errors from the steps after retry land here. They reset needVisible to
                        // true and hide the view.
                        needVisible = true;
                        hide();
                        LogUtil2.debug(logTag + "onError");
                    }
                });


    }



    /** A tap on the notice shown: the room it tells of opens, unless it is the room watched. */
    public void openNotification(int roomId, String from) {
        // A room id of 0 counts as no room.
        if (currentItem != null && currentItem.getRoomId() != 0 && currentItem.getRoomId() != roomId) {
            com.selterel.tga.clean.router.room.AnalyticsDispatcher.jumpToRoom(currentItem.getRoomId(), getContext());
        }
    }

    public void stopPolling() {
        if (subscription != null) {
            // Unsubscribing triggers the doOnUnsubscribe step in startPolling, which hides the
            // view and clears the queue.
            subscription.unsubscribe();
        }
    }


}
