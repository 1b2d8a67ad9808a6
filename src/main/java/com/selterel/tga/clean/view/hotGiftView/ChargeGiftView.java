/*
 * Shows one time-limited "charge" gift with its name, price label, price icon and combo button,
 * and hands combo sends and clicks to listeners set from outside. Gift data arrives as a
 * ChargeGiftEvent on the event bus, and the map it carries is kept. In that map, entries with a
 * positive key are timed show windows and the entry under key 0 is a fallback gift list.
 * setShowOrEndTime picks the first current or upcoming window in the map's iteration order, binds
 * a gift and schedules show and hide timers. Each hide timer runs the selection again, so windows
 * follow one another. Visibility depends on the showEnabled flag and on a gift being present, and
 * the background style depends on orientation and the from value.
 */
package com.selterel.tga.clean.view.hotGiftView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.AllChargeGifts;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.DensityUtil;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.tga.clean.event.ChargeGiftEvent;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.tga.clean.view.combowindow.ComboView;
import com.selterel.utils.time.TimeUtil2;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * 充值礼物展示控件
 */
@Deprecated
public class ChargeGiftView extends BaseFrameLayout {
    /**
     * The binding class fills these fields. The first four are looked up as optional and may stay
     * null, which is why the methods check them before use.
     */
    @BindView(R.id.tv_charge_gift_name)
    TextView tvChargeGiftName;

    @BindView(R.id.tv_charge_gift_price)
    TextView tvChargeGiftPrice;

    @BindView(R.id.rl_charge_gift_bg)
    LinearLayout rlChargeGiftBg;

    @BindView(R.id.combo_view)
    ComboView comboView;

    @BindView(R.id.charge_gift_fullPanel)
    View chargeGiftFullPanel;

    /**
     * Re-read from the screen on each init that gets past its guard.
     */
    private boolean portrait = true; //竖屏or横屏

    /**
     * Selects the background style in updateBackground. In portrait, 0 gives the dark style and
     * any other value gives the light style with a 16dp bottom margin. In landscape, values 1 to 4
     * add a 56dp bottom margin to the dark style.
     */
    private int from = 1;

    private OnGiftSendListener giftSendListener;
    private ComboView.OnChargeGiftClickListener chargeGiftClickListener;

    /**
     * Fallback list taken from the key-0 entry. It is only replaced when a map holds a non-null
     * key-0 entry, so otherwise it keeps the list from an earlier map.
     */
    private List<Gifts> giftList;
    private Gifts currentGift;
    private Map<Integer, AllChargeGifts> chargeGiftMap;
    /**
     * Set by the hide timer and cleared by the show timer; while it is true, init does nothing.
     */
    private boolean ended = false;
    /**
     * Last visibility requested with vipShow true; calls with vipShow false can show the view only
     * while this is true.
     */
    private boolean showEnabled = true;
    /**
     * True when the chosen window has an empty gift list, which also blocks the key-0 fallback.
     */
    private boolean noGift = false;

    public ChargeGiftView(Context context) {
        this(context, null);
    }

    public ChargeGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_hot_gift_view;
    }

    @Override
    protected void initData() {
        super.initData();
        if (comboView != null) {
            // Each combo is forwarded together with the current gift, and is dropped when there is
            // no listener or no gift.
            comboView.setOnComboListener(new ComboView.OnComboListener() {
                @Override
                public void onCombo(int num, boolean isCombo) {
                    if (giftSendListener != null && currentGift != null) {
                        giftSendListener.onGiftSend(currentGift, num, isCombo);
                    }
                }
            });
            comboView.setOnChargeGiftClickListener(new ComboView.OnChargeGiftClickListener() {
                @Override
                public boolean onChargeGiftClick(View view) {
                    // Reports the click as not handled when no outside listener is set.
                    return chargeGiftClickListener != null && chargeGiftClickListener.onChargeGiftClick(view);
                }

                @Override
                public void onFirstCheckChanged(boolean firstIsCheck) {
                    if (chargeGiftClickListener != null) {
                        chargeGiftClickListener.onFirstCheckChanged(firstIsCheck);
                    }
                }
            });
        }
    }

    public Gifts getCurrentChargeGift() {
        return currentGift == null ? null : currentGift;
    }

    /**
     * With vipShow true, the requested state is recorded in showEnabled and applied only if a gift
     * exists. With vipShow false, the view becomes visible only when all three hold. Example:
     * (VISIBLE, true) with no gift stores showEnabled=true but hides the view, and a later
     * (VISIBLE, false) after a gift is bound shows it.
     */
    public void updateVisibility(int visibility, boolean vipShow) {
        if (vipShow) {
            this.showEnabled = visibility == View.VISIBLE;
            visibility = hasGift() ? visibility : View.GONE;
            setVisibility(visibility);
        } else {
            visibility = showEnabled && visibility == View.VISIBLE && hasGift() ? View.VISIBLE : View.GONE;
            setVisibility(visibility);
        }
    }

    private boolean refreshPortrait() {
        ScreenUtil.getInstance();
        // context is the field inherited from the base layout.
        portrait = ScreenUtil.isPortrait(context);
        return portrait;
    }

    /**
     * A null event re-runs the selection on the stored map.
     */
    @Subscribe
    public void updateChargeGift(ChargeGiftEvent event) {
        if (event != null) {
            this.chargeGiftMap = event.chargeGiftMap;
        }
        setShowOrEndTime(this.chargeGiftMap);
    }

    private void setShowOrEndTime(Map<Integer, AllChargeGifts> map) {
        // Returns before currentGift is touched, so hasGift keeps reporting the previously bound
        // gift.
        if (map == null || map.size() <= 0) {
            updateVisibility(GONE, false);
            return;
        }
        Long currentTime = TimeUtil2.getCurrentTimeMillis();
        Gifts showGift = null;
        noGift = false;
        // Key 0 is the fallback entry, not a timed window.
        AllChargeGifts gifts = map.get(0);
        if (gifts != null) {
            giftList = gifts.getAllChargeGifts();
        }
        for (Map.Entry<Integer, AllChargeGifts> entry : map.entrySet()) {
            // The loop never treats key-0 or null entries as windows.
            if (entry.getValue() == null || entry.getKey() <= 0) {
                continue;
            }
            AllChargeGifts currentChargeGift = entry.getValue();
            List<Gifts> chargeGiftList = currentChargeGift.getAllChargeGifts();
            //展示时间
            long startTime = Long.parseLong(TimeUtil2.toMillisString(currentChargeGift.getStartTime()));
            //消失时间
            long endTime = Long.parseLong(TimeUtil2.toMillisString(currentChargeGift.getEndTime()));
            // Example: start=1000, end=5000, now=3000 means the window is active, so its first
            // gift is shown now and a hide is scheduled 2000 ms later. A window that has already
            // ended fails both tests and is skipped.
            if (startTime <= currentTime && currentTime < endTime) { //在展示中，直接显示展示gift，设置消失时间
                LogUtil2.debug("需要结束时间");
                if (chargeGiftList != null && chargeGiftList.size() > 0) {
                    showGift = chargeGiftList.get(0);
                } else { //为空时即隐藏
                    noGift = true;
                }
                scheduleGiftHide(endTime);
                // Only the first matching window gets timers; any later window waits for the hide
                // timer to re-run this method.
                break;
            } else if (startTime > currentTime) { //展示时间之前，先设定展示时间，展示时间后设定消失时间
                LogUtil2.debug("需要开始和结束时间");
                if (chargeGiftList != null && chargeGiftList.size() > 0) {
                    scheduleGiftShow(startTime, chargeGiftList.get(0));
                } else { //为空时即隐藏
                    noGift = true;
                }
                scheduleGiftHide(endTime);
                break;
            }
        }

        // The fallback is used only when no active window supplied a gift and no chosen window was
        // empty.
        if (!noGift && showGift == null && giftList != null && giftList.size() > 0) {
            showGift = giftList.get(0);
        }
        // May be set to null, after which hasGift is false and the view hides.
        currentGift = showGift;
        bindGift(showGift);

        if (showGift != null) {
            // init runs before the view is shown so the background matches the current
            // orientation. It skips the update while ended is still true from a hide.
            init();
            updateVisibility(showEnabled ? VISIBLE : GONE, false);
        } else {
            updateVisibility(GONE, false);
        }
    }

    /**
     * The delay is counted in whole seconds by integer division. For example, 10,500 ms ahead
     * gives a 10-second timer. When it fires, the gift is bound and shown through setVisibility
     * directly, so updateVisibility's hasGift check is bypassed.
     */
    private void scheduleGiftShow(long time, final Gifts gifts) {
        Observable.timer((time - TimeUtil2.getCurrentTimeMillis()) / 1000, TimeUnit.SECONDS)
                .compose(new MainThreadTransformer<>(this).create())
                .subscribe(new DefaultSubscriber<Long>() {
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        currentGift = gifts;
                        bindGift(gifts);
                        ended = false;
                        init();
                        setVisibility(showEnabled ? VISIBLE : GONE);
                    }
                });
    }

    /**
     * The delay here is in milliseconds. When it fires, the view hides and the selection runs
     * again on the latest map, which can show the next window or the fallback.
     */
    private void scheduleGiftHide(long time) {
        Observable.timer(time - TimeUtil2.getCurrentTimeMillis(), TimeUnit.MILLISECONDS)
                .compose(new MainThreadTransformer<>(this).create())
                .subscribe(new DefaultSubscriber<Long>() {
                    @Override
                    public void onSafeNext(Long aLong) {
                        super.onSafeNext(aLong);
                        ended = true;
                        setVisibility(GONE);
                        setShowOrEndTime(chargeGiftMap);
                    }
                });
    }

    /**
     * Does nothing without a gift or after a hide.
     */
    public void init() {
        if (currentGift == null || ended) {
            return;
        }
        refreshPortrait();
        updateBackground();
    }

    public boolean hasGift() {
        return currentGift != null;
    }

    private void updateBackground() {
        if (portrait) {
            if (from == 0) {
                setDarkBackground();
            } else {
                if (rlChargeGiftBg != null) {
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) rlChargeGiftBg.getLayoutParams();
                    layoutParam.bottomMargin = DensityUtil.dip2px(context, 16.0F);
                    rlChargeGiftBg.requestLayout();
                }
                setLightBackground();
            }
        } else {
            if (from == 1 || from == 2 || from == 3 || from == 4) {
                if (rlChargeGiftBg != null) {
                    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) rlChargeGiftBg.getLayoutParams();
                    layoutParam.bottomMargin = DensityUtil.dip2px(context, 56.0F);
                    rlChargeGiftBg.requestLayout();
                }
            }
            setDarkBackground();
        }

    }

    //设置送礼信息展示
    private void bindGift(Gifts gift) {
        // Skips binding when ViewUtils.hasNull reports the gift or any of the three views as
        // missing.
        if (ViewUtils.hasNull(gift, comboView, tvChargeGiftName, tvChargeGiftPrice)) {
            return;
        }
        Drawable drawable = null;
        comboView.setData(gift);
        tvChargeGiftName.setText(gift.getTitle());
        int price = gift.getCostType();
        int padding = ScreenUtil.dip2px(context, 6.0F);
        // Cost types 3 and 4, or a zero value, are labelled free with no icon. Type 1 uses
        // formatted text with one icon, and type 2 uses truncated integer text with another icon.
        // For any other type the old text stays and the icon is cleared.
        if ((price == 3 || price == 4 || gift.getCostValue() == 0)) {
            tvChargeGiftPrice.setText("免费");
        } else if (price == 1) {
            tvChargeGiftPrice.setText(NumberFormatUtils.format((double) gift.getCostValue(), false));
            drawable = getResources().getDrawable(R.drawable.ic_user_longbi_small);
        } else if (price == 2) {
            drawable = getResources().getDrawable(R.drawable.ic_user_longdou);
            //设置没有小数也要显示成整数
            tvChargeGiftPrice.setText(String.valueOf((int) gift.getCostValue()));
        }
        if (drawable != null) {
            // Shrinks both sides by 6dp. For example, a 40x40 px icon at density 3 has 18 px taken
            // off each side and becomes 22x22.
            drawable.setBounds(0, 0, drawable.getMinimumWidth() - padding, drawable.getMinimumHeight() - padding);
        }
        // Always called, so a previous icon is replaced, or cleared when drawable is null.
        tvChargeGiftPrice.setCompoundDrawables(null, null, drawable, null);
    }

    private void setLightBackground() {
        if (ViewUtils.hasNull(rlChargeGiftBg, tvChargeGiftName)) {
            return;
        }
        // The light style uses a transparent background with black name text; the dark style below
        // uses the shaped drawable with white text.
        rlChargeGiftBg.setBackgroundColor(Color.TRANSPARENT);
        tvChargeGiftName.setTextColor(Color.BLACK);
    }

    private void setDarkBackground() {
        if (ViewUtils.hasNull(rlChargeGiftBg, tvChargeGiftName)) {
            return;
        }
        Drawable drawable = getResources().getDrawable(R.drawable.shap_charge_gift_view_bg);
        if (drawable != null) {
            rlChargeGiftBg.setBackground(drawable);
        }
        tvChargeGiftName.setTextColor(Color.WHITE);
    }

    /**
     * Takes effect at the next init, because the background is only updated there.
     */
    public void setFrom(int from) {
        this.from = from;
    }


    public void setOnGiftSendListener(OnGiftSendListener giftSendListener) {
        this.giftSendListener = giftSendListener;
    }

    public void setOnChargeGiftClickListener(ComboView.OnChargeGiftClickListener chargeGiftClickListener) {
        this.chargeGiftClickListener = chargeGiftClickListener;
    }


    /**
     * Called from the combo listener with the current gift, the combo count and the combo flag.
     */
    public interface OnGiftSendListener {
        void onGiftSend(Gifts gifts, int num, boolean isCombo);
    }


}
