/*
 * Shows one time-limited activity gift with its name, price and a combo send button, and keeps it
 * on screen only while the activity is running. setPreActData is the entry point: it compares the
 * current time with the activity's start and end, and either binds the gift at once or arms RxJava
 * timers that bind or hide it later on the main thread. Visibility requests go through
 * setActViewVisibility, which combines the requested state, a sticky forceVisible flag and whether
 * a gift exists. applyTheme drives the ThemeDispatcher, which calls back onDarkTheme or
 * onDefaultTheme. Combo events from the inner ComboView are relayed to the outside listener.
 */
package com.selterel.livecore.gift.sendwindow.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.coreviews.DensityUtil;
import com.selterel.livearch.layout.frame.BaseFrameLayout;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.giftlist.GiftGridAdapter;
import com.selterel.livecore.gift.model.ActivityGifts;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.gift.sendwindow.ComboView;
import com.selterel.livecore.gift.window.ThemeDispatcher;
import com.selterel.utils.time.TimeUtil2;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ActivityComboView extends BaseFrameLayout implements ThemeDispatcher.ThemeListener {

    private ComboView comboView;
    private TextView giftNameView;
    private TextView giftPriceView;
    private LinearLayout giftBgLayout;
    private ActivityGifts activityGifts;
    /**
     * True once bindGiftData has bound a non-null gift to all three views; each setPreActData call
     * resets it.
     */
    private boolean actDataReady = false;
    private boolean isPortrait = true;
    private ThemeDispatcher themeDispatcher;
    private ComboView.ActivityGiftListener activityGiftListener;
    /**
     * Set by the end timer and cleared when a gift goes live; while it is true, applyTheme does
     * nothing.
     */
    private boolean activityEnded = false;
    /**
     * Last state forced through setActViewVisibility with force true; a non-forced VISIBLE request
     * is honoured only while this is true.
     */
    private boolean forceVisible = true;
    /**
     * Holds the pending show and hide timers; it is cleared on each setPreActData and on detach,
     * so stale timers do not fire.
     */
    private final CompositeDisposable timerDisposables = new CompositeDisposable();

    public ActivityComboView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActivityComboView(Context context) {
        this(context, null);
    }

    public ActivityComboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_activity_gift_view;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Looks up the child views once the layout is in place; any of them may be null, and later
        // methods check for that before use.
        giftNameView = (TextView) findViewById(R.id.tv_charge_gift_name);
        giftPriceView = (TextView) findViewById(R.id.tv_charge_gift_price);
        giftBgLayout = (LinearLayout) findViewById(R.id.rl_charge_gift_bg);
        comboView = (ComboView) findViewById(R.id.combo_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Wraps the inner ComboView's callbacks so each one reaches the listener set by
        // setOnActivityGiftListener; the field is read at call time, so replacing that listener
        // later still takes effect.
        if (comboView != null) {
            comboView.setActivityGiftListener(new ComboView.ActivityGiftListener() {
                @Override
                public void onComboSend(int count, boolean isAlone) {
                    // A combo send is dropped when no listener is set or no activity gift exists.
                    if (activityGiftListener != null && getCurrentGift() != null) {
                        activityGiftListener.onComboSend(count, isAlone);
                    }
                }

                @Override
                public boolean canSendGift() {
                    // Without a listener, sending is refused.
                    return activityGiftListener != null ? activityGiftListener.canSendGift() : false;
                }

                @Override
                public void setGiftActive(boolean isActivity) {
                    if (activityGiftListener != null) {
                        activityGiftListener.setGiftActive(isActivity);
                    }
                }

                @Override
                public void onComboClick() {
                    Log.i("LHD", "ActivityComboView  ==  自定义数量");
                    if (activityGiftListener != null) {
                        activityGiftListener.onComboClick();
                    }
                }
            });
        }
    }

    /**
     * Recomputes the view from the given activity: it clears old timers, then uses the current
     * time to decide whether the gift is live, upcoming or over. Example: with start 10:00 and end
     * 12:00, a time of 11:00 binds the gift and arms a hide at 12:00. A time of 09:00 arms a show
     * at 10:00 and a hide at 12:00 and stays hidden. A time of 12:30 matches neither branch, binds
     * nothing and hides.
     */
    public void setPreActData(ActivityGifts activityGifts) {
        this.activityGifts = activityGifts;
        timerDisposables.clear();
        // Cleared first, so isActDataReady() reports true only if this call, or a later show timer,
        // binds a gift.
        actDataReady = false;

        if (getCurrentGift() != null) {
            Gifts currentActGift = null;

            Long currentTime = TimeUtil2.getCurrentTime();
            // Start and end are turned into milliseconds through a string; a non-numeric result
            // makes Long.parseLong throw NumberFormatException.
            long beginTime = Long.parseLong(TimeUtil2.toMillisString(this.activityGifts.getStartTime()));
            long endTime = Long.parseLong(TimeUtil2.toMillisString(this.activityGifts.getEndTime()));

            // The live window is half-open: the start instant counts as live and the end instant
            // as over.
            if (beginTime <= currentTime && currentTime < endTime) {
                LogUtil2.debug(">>>>需要结束时间");
                activityEnded = false;
                currentActGift = this.activityGifts.getActivityGifts() == null ? null : this.activityGifts.getActivityGifts();
                scheduleHideAt(endTime);
            } else if (beginTime > currentTime) {
                LogUtil2.debug(">>>>需要开始和结束时间");
                if (this.activityGifts.getActivityGifts() != null) {
                    // The gift is held back until the show timer binds it.
                    currentActGift = null;
                    scheduleShowAt(beginTime, this.activityGifts.getActivityGifts());
                }
                // The hide timer is armed even when there is no gift to show.
                scheduleHideAt(endTime);
            }
            // A null gift leaves the views unchanged and actDataReady false, because bindGiftData
            // returns early on null.
            bindGiftData(currentActGift);
            LogUtil2.info(">>>>setPreActData---11111");
            if (currentActGift != null) {
                applyTheme();
                // Shown only if no forced hide is in effect.
                setActViewVisibility(forceVisible ? View.VISIBLE : View.GONE, false);
            } else {
                setActViewVisibility(View.GONE, false);
            }
        } else {
            LogUtil2.info(">>>>setPreActData---222222");
            setActViewVisibility(View.GONE, false);
        }
    }

    public boolean isActDataReady() {
        return actDataReady;
    }

    /**
     * Null whenever no activity is set; several methods here treat that as nothing to show.
     */
    public Gifts getCurrentGift() {
        return activityGifts == null ? null : activityGifts.getActivityGifts();
    }


    /**
     * With force true, the request is remembered in forceVisible and applied unless there is no
     * gift. With force false, VISIBLE is granted only if a gift exists and forceVisible is true,
     * and any other value becomes GONE. Example: a forced GONE sets forceVisible to false, so a
     * later setPreActData or show timer asking for VISIBLE still ends as GONE until a forced
     * VISIBLE arrives.
     */
    public void setActViewVisibility(int visibility, boolean force) {
        LogUtil2.info(">>>>setActViewVisibility---visible:" + visibility + "---isForce:" + force);
        if (force) {
            forceVisible = visibility == View.VISIBLE;
            visibility = getCurrentGift() == null ? GONE : visibility;
        } else {
            visibility = visibility == View.VISIBLE && getCurrentGift() != null && forceVisible ? View.VISIBLE : View.GONE;
        }
        setVisibility(visibility);
    }

    public void setComboCount(int comboCount) {
        // Counts of zero or below are ignored.
        if (comboView != null && comboCount > 0) {
            comboView.showBombNumber(comboCount);
        }
    }

    public boolean isComboShowing() {
        return comboView != null && comboView.isComboActive();
    }

    public void hideCombo() {
        // Passes true to triggerCombo only when the combo button is on screen.
        if (comboView != null && comboView.getVisibility() == View.VISIBLE) {
            comboView.triggerCombo(true);
        }
    }

    /**
     * Caches the orientation that onDefaultTheme reads; it is called just before each dispatch so
     * the callback sees the current value.
     */
    private boolean updateOrientation() {
        ScreenUtil.getInstance();
        isPortrait = ScreenUtil.isPortrait(getContext());
        return isPortrait;
    }

    /**
     * Arms a one-shot timer that binds and shows the gift at the start time. The delay is passed
     * in whole seconds, so 90500 ms until the start becomes 90 s.
     */
    private void scheduleShowAt(long time, final Gifts gifts) {
        Long currentTime = TimeUtil2.getCurrentTime();

        long diff = time - currentTime;

        // The timer runs on the computation scheduler, and the result is moved to the main thread
        // because the callback touches views.
        timerDisposables.add(Observable.timer(diff / 1000, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        onStartTime(l);
                    }

                    public void onStartTime(Long aLong) throws Exception {
                        bindGiftData(gifts);
                        // Cleared before applyTheme, which returns early while activityEnded is
                        // true.
                        activityEnded = false;
                        applyTheme();
                        // Goes through setActViewVisibility, so a forced hide still holds.
                        setActViewVisibility(View.VISIBLE, false);
                    }
                }));
    }

    /**
     * Arms a one-shot timer that hides the view at the end time and then reruns setPreActData.
     * With the time now past the end, that rerun matches neither branch and keeps the view hidden.
     * The limit 1000*60*60*36 is 129,600,000 ms, which is within int range.
     */
    private void scheduleHideAt(long time) {
        Long currentTime = TimeUtil2.getCurrentTime();
        long diff = time - currentTime;
        // only schedule when the end lies within the next 36 hours
        if (diff <= 1000 * 60 * 60 * 36) {
            timerDisposables.add(Observable.timer(diff, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long l) throws Exception {
                            onEndTime(l);
                        }

                        public void onEndTime(Long aLong) throws Exception {
                            activityEnded = true;
                            // Hidden directly first; the rerun below also clears the timer set and
                            // hides the view again.
                            setVisibility(View.GONE);
                            setPreActData(activityGifts);
                        }
                    }));
        }
    }

    /**
     * Needs setThemeDispatcher to have been called whenever a current gift exists and the activity
     * has not ended, because the dispatcher is used without a null check.
     */
    public void applyTheme() {
        if (getCurrentGift() == null || activityEnded) {
            return;
        }
        // Orientation is refreshed before the dispatch because onDefaultTheme picks its layout
        // from isPortrait.
        updateOrientation();
        themeDispatcher.dispatchTheme();
    }

    private void bindGiftData(Gifts gifts) {
        // Returns without changes if the gift or any of the three views is null.
        if (ViewUtils.hasNull(gifts, comboView, giftNameView, giftPriceView)) {
            return;
        }
        actDataReady = true;
        comboView.setData(gifts);
        giftNameView.setText(gifts.getTitle());

        double iosPrice = gifts.getCostValue();
        int costType = gifts.getCostType();
        Drawable addDrawable = null;
        int padding = ScreenUtil.dp2px(getContext(), 6);
        // Cost types 3 and 4, or a zero price, show the free label with no icon. Type 1 shows the
        // formatted cost with a small icon. Type 2 shows the price cut to an int, so 12.9 reads as
        // 12. Any other type with a non-zero price keeps the previous text but loses the icon.
        if (costType == 3 || costType == 4 || iosPrice == 0) {
            giftPriceView.setText("免费");
        } else if (costType == 1) {
            giftPriceView.setText(GiftGridAdapter.formatCost(iosPrice));
            addDrawable = getResources().getDrawable(R.drawable.ic_user_longbi_small);
        } else if (costType == 2) {
            giftPriceView.setText(((int) iosPrice) + "");
            addDrawable = getResources().getDrawable(R.drawable.ic_user_longdou);
        }
        if (addDrawable != null) {
            // The bounds shrink by 6 dp in each dimension; setCompoundDrawables draws with the
            // bounds it is given, so they must be set.
            addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth() - padding, addDrawable.getMinimumHeight() - padding);
        }
        giftPriceView.setCompoundDrawables(null, null, addDrawable, null);
    }

    @Override
    public void onDarkTheme() {
        applyDarkStyle();
    }

    @Override
    public void onDefaultTheme() {
        // Portrait uses a 16 dp bottom margin and the light style. Landscape uses 56 dp and the
        // dark style, so the default theme still looks dark in landscape. The cast assumes
        // giftBgLayout sits inside a LinearLayout.
        if (isPortrait) {
            if (giftBgLayout != null) {
                ((LinearLayout.LayoutParams) giftBgLayout.getLayoutParams()).bottomMargin = DensityUtil.dp2px(getContext(), 16);
                giftBgLayout.requestLayout();
            }
            applyLightStyle();
        } else {
            if (giftBgLayout != null) {
                ((LinearLayout.LayoutParams) giftBgLayout.getLayoutParams()).bottomMargin = DensityUtil.dp2px(getContext(), 56);
                giftBgLayout.requestLayout();
            }
            applyDarkStyle();
        }
    }

    private void applyLightStyle() {
        if (ViewUtils.hasNull(giftBgLayout, giftNameView)) return;
        // Fully transparent background with opaque black text.
        giftBgLayout.setBackgroundColor(0x00000000);
        giftNameView.setTextColor(0xff000000);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyDarkStyle() {
        if (ViewUtils.hasNull(giftBgLayout, giftNameView)) return;
        Drawable bgDrawable = getResources().getDrawable(R.drawable.shap_charge_gift_view_bg);
        if (bgDrawable != null) {
            giftBgLayout.setBackground(bgDrawable);
        }
        giftNameView.setTextColor(0xFFFFFFFF);
    }

    /**
     * Registers this view as the listener and dispatches at once, so the current theme applies
     * immediately; the dispatcher must not be null.
     */
    public void setThemeDispatcher(ThemeDispatcher themeDispatcher) {
        this.themeDispatcher = themeDispatcher;
        this.themeDispatcher.setThemeListener(this);
        this.themeDispatcher.dispatchTheme();
    }

    public void setOnActivityGiftListener(ComboView.ActivityGiftListener listener) {
        this.activityGiftListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-running setPreActData on attach re-arms the timers that detach cleared and re-checks
        // the time window.
        if (activityGifts != null) {
            setPreActData(activityGifts);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes pending timers so none of them fire into a detached view.
        timerDisposables.clear();
        super.onDetachedFromWindow();
    }
}
