/*
 * Rotates queued challenge-task and birthday tips through a TextSwitcher in a banner that slides
 * in from the left. Callers queue events with addTaskTip and addBirthdayTip. An Rx interval,
 * started in the constructor, ticks every five seconds on the main thread. Each tick takes the
 * next birthday tip, or else the next task tip, builds a coloured span, and shows it once the
 * switcher's text views exist and showing is allowed. Empty queues hide the banner and reset
 * state. init jumps to the last tip's room and reports the click; release3 stops the polling.
 */
package com.selterel.tga.clean.view.roomtast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.selterel.basedomain.event.BirthdayTipEvent;
import com.selterel.basedomain.event.TaskTipEvent;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.livearch.router.Router;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.view.ScrollTextView;
import com.selterel.livecore.utils.AndroidSpan;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播间任务及生日提示view，定时轮询提示队列，通过textSwitcher轮流显示提示文字
 */

public class RoomTaskTipMsgView extends BaseRelativeLayout {

    @BindView(R.id.ivAnimation)
    ImageView ivAnimation;
    @BindView(R.id.switcher)
    TextSwitcher textSwitcher;

    /**
     * Poll period in milliseconds; the first tick comes 3 ms after subscribing.
     */
    private final int intervalMs = 5000;
    /**
     * Becomes true once the switcher's factory has built a ScrollTextView; until then the last
     * filter drops every tick.
     */
    private boolean textReady;
    private Subscription pollSubscription;
    private ObjectAnimator slideAnimator;
    private final String tag = RoomTaskTipMsgView.class.getSimpleName();
    /**
     * Task tips waiting to be shown; tips for the current room are put at the head.
     */
    private List<TaskTipEvent> taskEvents = new ArrayList<>();
    /**
     * Birthday tips waiting to be shown; this queue is always drained before taskEvents.
     */
    private List<BirthdayTipEvent> birthdayEvents = new ArrayList<>();
    private int roomId;
    /**
     * Kind of the last dequeued tip: "challenge", "birthday_achieved" or "birthday_almost"; init
     * uses it to pick the click report.
     */
    private String lastType;
    /**
     * Room of the last dequeued tip; 0 means none, and init then does nothing.
     */
    private int lastRoomId;
    private AnimationDrawable tipAnimation;
    private AnimationDrawable birthdayAnimation;
    /**
     * When false, ticks still consume tips and set text, but the banner is not made visible.
     */
    private boolean needVisible = true;
    /**
     * Birthday type set while building a span and read in handleNext, so the shown report goes out
     * only for a tip that reaches the screen.
     */
    private String pendingTipReport;

    public RoomTaskTipMsgView(Context context) {
        this(context, null);
    }

    public RoomTaskTipMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTaskTipMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both icon animations are loaded once and set to loop; the map step swaps which one the
        // icon shows.
        tipAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_room_task_tip);
        tipAnimation.setOneShot(false);
        birthdayAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_room_birthday_list);
        birthdayAnimation.setOneShot(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tipAnimation != null) {
            // Animations run only while attached, so a detached banner does not keep animating.
            tipAnimation.start();
        }
        if (birthdayAnimation != null) {
            birthdayAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tipAnimation != null) {
            tipAnimation.stop();
        }
        if (birthdayAnimation != null) {
            birthdayAnimation.stop();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_room_task_tip;
    }

    private void init2() {
        // The banner starts hidden, and polling begins at construction, before any tip is queued.
        setVisibility(INVISIBLE);
        startPolling();
    }

    /**
     * Text width must be set before tips can show, because textReady only turns true inside the
     * factory installed here.
     */
    public void setTextViewWidth(final int width) {
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the factory is installed on the first layout
                // only, when getX and padding are measured.
                RoomTaskTipMsgView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // setFactory adds two children, so a switcher that already holds two is left
                // alone.
                if (textSwitcher != null && textSwitcher.getChildCount() < 2) {
                    textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                        @Override
                        public View makeView() {
                            ScrollTextView scrollTextView = (ScrollTextView) LayoutInflater.from(getContext()).inflate(R.layout.global_notification_text, textSwitcher, false);
                            if (textSwitcher != null){
                                int x = (int) textSwitcher.getX();
                                // Usable width is the given width minus the switcher's x, this
                                // view's right padding and the switcher's left padding: 1080 - 120
                                // - 20 - 10 = 930.
                                scrollTextView.setViewWidth(width - x - getPaddingRight() - textSwitcher.getPaddingLeft());
                                LogUtil2.debug("GlobalNotificationView getPaddingLeft ---->" + getPaddingLeft());
                                textReady = true;
                            }
                            return scrollTextView;
                        }
                    });
                }
            }
        });
    }

    public void addTaskTip(TaskTipEvent event) {
        if (event != null) {
            // A tip for the current room goes first so it is shown on the next tick; others wait
            // at the end. Duplicates are kept.
            if (event.getRoomId() == roomId) {
                taskEvents.add(0, event);
            } else {
                taskEvents.add(event);
            }
        }
    }

    public void addBirthdayTip(BirthdayTipEvent event) {
        if (event != null) {
            if (event.getRoomId() == roomId) {
                birthdayEvents.add(0, event);
            } else {
                birthdayEvents.add(event);
            }
        }
    }

    public void setNeedVisible(boolean visible) {
        this.needVisible = visible;
        // Only hiding takes effect at once; true lets the next tick show the banner again.
        if (!visible) {
            setVisibility(INVISIBLE);
        }
    }

    private void slideIn() {
        // A running slide is cancelled so two animators never move x at once.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        clearAnimation();
        setVisibility(VISIBLE);
        // x goes from minus the width to 0, so the banner enters from the left over 500 ms and
        // slows as it arrives.
        slideAnimator = ObjectAnimator.ofFloat(this, "x", -getWidth(), 0);
        slideAnimator.setDuration(500);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.start();
    }

    /**
     * Clears the task queue and last-tip state and hides the banner; birthday tips already queued
     * stay.
     */
    private void clearState() {
        lastType = null;
        setVisibility(INVISIBLE);
        lastRoomId = 0;
        if (taskEvents != null) {
            taskEvents.clear();
        }
    }

    private SpannableStringBuilder buildTaskSpan(TaskTipEvent taskTipEvent) {
        SpannableStringBuilder sb;
        // lastType is set even for a null event, which yields an empty builder that the later
        // filter hides.
        lastType = "challenge";
        AndroidSpan span = new AndroidSpan();
        if (taskTipEvent == null) {
            sb = span.getBuilder();
        } else {
            // Achieved tips name the room and stage; others also add the progress percent; values
            // are drawn in a highlight colour and the rest in white.
            if (taskTipEvent.isAchieved()) {
                span.appendColorText(taskTipEvent.getRoomName() + " ", Color.parseColor("#fff45e"))
                        .appendColorText("已完成了第", Color.WHITE)
                        .appendColorText(taskTipEvent.getStage() + "", Color.parseColor("#fff45e"))
                        .appendColorText("关挑战任务!", Color.WHITE);
            } else {
                span.appendColorText(taskTipEvent.getRoomName() + " ", Color.parseColor("#fff45e"))
                        .appendColorText("即将完成第", Color.WHITE)
                        .appendColorText(taskTipEvent.getStage() + "", Color.parseColor("#fff45e"))
                        .appendColorText("关挑战任务(", Color.WHITE)
                        .appendColorText("进度", Color.parseColor("#fff45e"))
                        .appendColorText(taskTipEvent.getProgress() + "%", Color.parseColor("#fff45e"))
                        .appendColorText(")!", Color.WHITE);
            }
            // Trailing spaces pad the text as it scrolls.
            span.appendColorText("      ", Color.WHITE);
            sb = span.getBuilder();
        }
        return sb;
    }

    private SpannableStringBuilder buildBirthdaySpan(BirthdayTipEvent event) {
        SpannableStringBuilder sb;
        AndroidSpan span = new AndroidSpan();
        // For a type other than the two handled, only the padding is appended: lastType and
        // pendingTipReport stay unchanged, and the text, all spaces, still passes the empty check
        // later.
        if ("birthday_achieved".equals(event.getType())) {
            lastType = "birthday_achieved";
            span.appendColorText(event.getHostName(), Color.parseColor("#fff45e"))
                    .appendColorText("正在开生日趴，大家快来happy吧~", Color.WHITE);
            // Reported in handleNext, once the tip is actually displayed.
            pendingTipReport = "birthday_achieved";
        } else if ("birthday_almost".equals(event.getType())) {
            lastType = "birthday_almost";
            span.appendColorText(event.getHostName(), Color.parseColor("#fff45e"))
                    .appendColorText("的生日趴马上要开始啦，大家快来助攻吧~", Color.WHITE);
            pendingTipReport = "birthday_almost";
        }
        span.appendColorText("         ", Color.WHITE);
        sb = span.getBuilder();
        return sb;
    }

    private void startPolling() {
        LogUtil2.debug(tag + "开启轮询");
        // retry(5) resubscribes up to five times on error before handleError runs; subscribeOn(io)
        // and observeOn(mainThread) mean every step below runs on the main thread, so it may touch
        // views.
        pollSubscription = Observable.interval(3, intervalMs, TimeUnit.MILLISECONDS)
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        // With both queues empty, the tick hides the banner and resets state
                        // instead of reaching map.
                        if (taskEvents.isEmpty() && birthdayEvents.isEmpty()) {
                            clearState();
                            return false;
                        }

                        return true;
                    }
                })
                .map(new Func1<Long, SpannableStringBuilder>() {

                    @Override
                    public SpannableStringBuilder call(Long event) {
                        SpannableStringBuilder spannableStringBuilder;
                        // Cleared first so a task tip never carries over a birthday report from an
                        // earlier tick.
                        pendingTipReport = null;
                        if (!birthdayEvents.isEmpty()) {
                            ivAnimation.setImageDrawable(birthdayAnimation);

                            BirthdayTipEvent birthdayTipEvent = birthdayEvents.remove(0);
                            // The shadow is set before setText because it applies to the
                            // switcher's next view, which setText will fill and show.
                            setTextShadow(5, 0, 0, Color.parseColor("#ff8a4c"));

                            // The tip leaves the queue and lastRoomId is set here, whether or not
                            // the later filters let it show.
                            lastRoomId = birthdayTipEvent.getRoomId();
                            spannableStringBuilder = buildBirthdaySpan(birthdayTipEvent);
                        } else if (!taskEvents.isEmpty()) {
                            ivAnimation.setImageDrawable(tipAnimation);
                            TaskTipEvent taskTipEvent = taskEvents.remove(0);
                            setTextShadow(0, 0, 0, getResources().getColor(R.color.null_color));

                            lastRoomId = taskTipEvent.getRoomId();
                            spannableStringBuilder = buildTaskSpan(taskTipEvent);
                        } else {
                            spannableStringBuilder = new SpannableStringBuilder();
                        }
                        return spannableStringBuilder;
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        LogUtil2.debug(tag + "解除订阅");
                        clearState();
                    }
                })
                .filter(new Func1<SpannableStringBuilder, Boolean>() {
                    @Override
                    public Boolean call(SpannableStringBuilder spannableStringBuilder) {
                        LogUtil2.debug(tag + "主线程：" + (Looper.myLooper() == Looper.getMainLooper()));
                        // An empty span, or a switcher that was never bound, hides the banner and
                        // skips this tick.
                        if (textSwitcher == null || TextUtils.isEmpty(spannableStringBuilder.toString())) {
                            setVisibility(INVISIBLE);
                            return false;
                        }
                        return true;
                    }
                })
                .filter(new Func1<SpannableStringBuilder, Boolean>() {
                    @Override
                    public Boolean call(SpannableStringBuilder spannableStringBuilder) {
                        // Ticks before setTextViewWidth has run are dropped here, after map has
                        // already taken a tip from its queue.
                        return textReady;
                    }
                })
                .subscribe(new DefaultSubscriber<SpannableStringBuilder>() {
                    @Override
                    public void handleNext(SpannableStringBuilder s) {
                        super.handleNext(s);
                        // isShown is false while this view or any parent is not visible, so a
                        // hidden banner slides back in when a new tip arrives.
                        if (!isShown() && needVisible) {
                            slideIn();
                        }
                        if (needVisible) {
                            setVisibility(VISIBLE);
                            if ("birthday_achieved".equals(pendingTipReport)) {
                                Analytics.reportBirthdayAchievedTipShown(roomId);
                            } else if ("birthday_almost".equals(pendingTipReport)) {
                                Analytics.reportBirthdayAlmostTipShown(roomId);
                            }
                        }
                        pendingTipReport = null;
                        // setText fills the next child and switches to it, so successive tips swap
                        // between the switcher's two views.
                        textSwitcher.setText(s);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        e.printStackTrace();
                        // After onError the Rx sequence ends, so polling stops; visibility
                        // permission is reset and state cleared.
                        needVisible = true;
                        clearState();
                        LogUtil2.debug(tag + "onError");
                    }
                });
    }

    /**
     * Room used to put its own tips first and to tell whether init should navigate.
     */
    public void setCurrentRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void init() {
        // Navigation and the click report happen only when the last tip came from another room;
        // the report type follows lastType.
        if (lastRoomId != 0 && roomId != lastRoomId) {
            Router.navigateTo(getContext(), lastRoomId);
            if ("challenge".equals(lastType)) {
                Analytics.reportChallengeTipClick(roomId, lastRoomId);
            } else if ("birthday_achieved".equals(lastType)) {
                Analytics.reportBirthdayAchievedTipClick(roomId);
            } else if ("birthday_almost".equals(lastType)) {
                Analytics.reportBirthdayAlmostTipClick(roomId);
            }
        }
    }

    public void release3() {
        if (pollSubscription != null) {
            // Unsubscribing triggers doOnUnsubscribe, which runs clearState.
            pollSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies only when the switcher's next child, which setText fills and shows, is a TextView.
     */
    private void setTextShadow(float radius, float dx, float dy, int shadowColor) {
        if (textSwitcher != null) {
            View view = textSwitcher.getNextView();
            if (view instanceof TextView) {
                ((TextView) view).setShadowLayer(radius, dx, dy, shadowColor);
            }
        }
    }
}
