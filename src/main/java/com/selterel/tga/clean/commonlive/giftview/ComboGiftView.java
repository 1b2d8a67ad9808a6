/*
 * Queues gift events that arrive through EventBus and plays them on two stacked BigGiftView
 * layers, using the upper layer whenever it is idle. Plain and special gifts wait in two FIFO
 * lists, and special gifts are served first. A combo is queued once per comboId; later events with
 * that id only merge their lucky items and a higher count into comboMap. While a layer plays, its
 * listener's shouldFinish adds one rebound per call until the shown count reaches the merged
 * count, and onAnimationFinished then pulls the next queued gift.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.LuckyItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComboGiftView extends BaseFrameLayout {

    @BindView(R.id.bigGiftBelow)
    BigGiftView belowView;//下层

    /**
     * Preferred slot for each new gift; belowView is used only while this one is still animating.
     */
    @BindView(R.id.bigGiftAbove)
    BigGiftView aboveView;//上层

    /**
     * Every instance of this view keeps its own pair. Each holds the count its layer
     * has shown so far. shouldFinish raises it by one per call until it reaches the merged combo
     * number.
     */
    private int belowCombo = 1, aboveCombo = 1;

    /**
     * Gets onComboStart for every gift addGift accepts. Gets onComboEnd when a layer finishes
     * while paused, while disabled or with both queues empty. May be null.
     */
    private ComboGiftListener comboListener;

    /**
     * 直播间和随拍连击动画监听事件
     */
    public interface ComboGiftListener {
        void onComboStart();

        void onComboEnd();
    }

    /**
     * Merged data per non-zero comboId. An entry stays until shouldFinish finds its layer has
     * caught up and removes it, so a later event with the same id starts a fresh combo.
     */
    private HashMap<Integer, ComboGiftData> comboMap;//连击map
    /**
     * Holds the first event of each new combo and every plain gift; repeat combo events never
     * enter it.
     */
    private ArrayList<ComboGiftData> pendingGifts;//等待展示的礼物(非连击)
    /**
     * Filled only by events with comboId 0, isSpecial set and specialType above 0; every dequeue
     * drains it before pendingGifts.
     */
    private ArrayList<ComboGiftData> pendingSpecialGifts;//特殊效果礼物
    /**
     * The shown code never changes enabled. paused is set by pause() and cleared by attachListeners().
     */
    private boolean enabled = true, paused = false;

    public ComboGiftView(Context context) {
        super(context);
        comboMap = new HashMap<>();
        pendingGifts = new ArrayList<>();
        pendingSpecialGifts = new ArrayList<>();
    }

    public ComboGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        comboMap = new HashMap<>();
        pendingGifts = new ArrayList<>();
        pendingSpecialGifts = new ArrayList<>();
    }

    public ComboGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        comboMap = new HashMap<>();
        pendingGifts = new ArrayList<>();
        pendingSpecialGifts = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_combo_gift_view;
    }

    /**
     * attachListeners returns early while a layer field is null, so it runs only after
     * super.inflateLayout() has set up the layout.
     */
    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        attachListeners();
    }

    /**
     * Undoes pause(): clears paused and restores both layer listeners. Does nothing while a layer
     * is missing or enabled is false.
     */
    public void attachListeners() {
        if (ViewUtils.hasNull(belowView, aboveView) || !enabled) return;
        paused = false;
        belowView.setOnBigGiftAnimationListener(belowListener);
        aboveView.setOnBigGiftAnimationListener(aboveListener);
    }

    /**
     * Sets paused, then reset() clears the queues and hides both layers, then the listeners are
     * detached. A later addGift sees the null listeners and reattaches them, but it still drops
     * the gift while paused stays true.
     */
    public void pause() {
        if (ViewUtils.hasNull(belowView, aboveView) || !enabled) return;
        paused = true;
        reset();
        belowView.setOnBigGiftAnimationListener(null);
        aboveView.setOnBigGiftAnimationListener(null);
    }

    /**
     * Empties pendingGifts and comboMap and sets both shown counts back to 1; pendingSpecialGifts
     * keeps its contents.
     */
    public void reset() {
        if (ViewUtils.hasNull(belowView, aboveView)) return;
        pendingGifts.clear();
        comboMap.clear();
        aboveCombo = 1;
        belowCombo = 1;
        hideViews(belowView, aboveView);
    }

    /**
     * 调整控件的位置
     */
    public RelativeLayout.LayoutParams adjustMargins(RelativeLayout.LayoutParams params, boolean isPortrait, int type) {
        // Positions this view inside a RelativeLayout and returns the same params object. Null
        // params give null. Type 0 gets a bottom margin with bottom alignment in portrait, and a
        // top margin with the bottom rule cleared in landscape; addRule with 0 removes a rule.
        // Types 1 to 5 get a left-aligned top margin in portrait and a bottom-aligned bottom
        // margin in landscape. Any other type leaves params untouched.
        if (params == null) return null;
        switch (type) {
            //随拍
            case 0:
                if (isPortrait) {
                    params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.combo_gift_suipai_port_margin));
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.combo_gift_suipai_land_margin), 0, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                }
                break;
            //数字板和直播标签
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (isPortrait) {
                    params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.combo_gift_live_port_margin_top), 0, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                } else {
                    params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.combo_gift_live_land_margin_bottom));
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                break;

        }
        return params;
    }

    /**
     * Recycles and resets each layer, then makes it INVISIBLE so it keeps its layout space. The
     * loop stops at the first null view.
     */
    private void hideViews(BigGiftView... views) {
        for (BigGiftView view : views) {
            if (null == view) break;
            view.recycle();
            view.reset();
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * When the inherited selfRelease flag is set, both the base handling and release() are
     * skipped.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (selfRelease) {
            return;
        }
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void release() {
        super.release();
        reset();
    }

    /**
     * 添加礼物数据信息
     */
    @Subscribe
    public void addGift(ComboGiftData comboGiftData) {
        // Entry point for each gift event. Lost listeners are restored before the enabled/paused
        // check, which may then drop the event. The event is queued or merged, and if at least one
        // layer is idle, the head of the queues (special first) is shown at once.
        if (ViewUtils.hasNull(belowView, aboveView)) return;//view为空提前返回
        if (ViewUtils.hasNull(belowView.getAnimationListener(), aboveView.getAnimationListener())) {//listener为空重新加载
            belowView.setOnBigGiftAnimationListener(belowListener);
            aboveView.setOnBigGiftAnimationListener(aboveListener);
        }
        if (!enabled || paused) return;//ComboGift不显示或暂停时提前返回
        LogUtil2.debug(comboGiftData.toString());

        if (comboListener != null) {
            comboListener.onComboStart();
        }

        if (comboGiftData.getComboId() != 0) {//连击时
            if (!comboMap.containsKey(comboGiftData.getComboId())) {//没有同一连击
                comboMap.put(comboGiftData.getComboId(), comboGiftData);
                pendingGifts.add(comboGiftData);
                LogUtil2.debug("start anim --------- new combo");
            } else {//存在同一连击
                // Merges a repeat into the stored entry. The copy gets the old lucky items
                // followed by its own, or one blank LuckyItem if it has none, and keeps the larger
                // comboNum. Example: stored items [a] with comboNum 3, plus an incoming event with
                // no items and comboNum 2, gives items [a, blank] and comboNum 3. A clone failure
                // leaves the stored entry unchanged.
                try {
                    ComboGiftData tempData = comboMap.get(comboGiftData.getComboId());
                    ComboGiftData data = comboGiftData.copy();
                    List<LuckyItem> items = new ArrayList<>();
                    //加上已有连击的数据
                    if (tempData.getLuckyItems() != null && tempData.getLuckyItems().size() > 0) {
                        items.addAll(tempData.getLuckyItems());
                    }
                    //新增连击礼物数据构造
                    if (data.getLuckyItems() != null && data.getLuckyItems().size() > 0) {
                        items.addAll(data.getLuckyItems());
                    } else {
                        items.add(new LuckyItem());
                    }
                    data.setLuckyItems(items);
                    if (tempData.getComboNum() > data.getComboNum()) {
                        data.setComboNum(tempData.getComboNum());
                    }
                    LogUtil2.debug("start anim  --------- same combo");
                    // Only the map entry is replaced. The object already in pendingGifts keeps its
                    // own values, and the playing layer reads the merged ones in shouldFinish.
                    comboMap.put(comboGiftData.getComboId(), data);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        } else {//单连
            if (comboGiftData.isSpecial && comboGiftData.specialType > 0) {//特殊礼物
                pendingSpecialGifts.add(comboGiftData);
            } else {//普通礼物
                pendingGifts.add(comboGiftData);
                LogUtil2.debug("start anim  --------- not combo");
            }
        }
        // With both layers busy, the new item stays queued until a layer's onAnimationFinished
        // pulls it.
        if (aboveView.isAnimating() && belowView.isAnimating()) return;//上下层都有礼物正在播放时提前返回
        // When both queues are empty, as after a merged repeat, a fresh ComboGiftData is passed
        // on; showNextGift shows it only if it carries a gift name.
        ComboGiftData data = new ComboGiftData();
        if (pendingSpecialGifts.size() > 0) {//特殊动画优先
            data = pendingSpecialGifts.remove(0);
        } else if (pendingGifts.size() > 0) {
            data = pendingGifts.remove(0);
        }
        showNextGift(data);
    }

    /**
     * 展示礼物动画
     * 上层view空闲时展示在上层，否则展示在下层。
     */
    private void showNextGift(ComboGiftData data) {
        // The chosen layer's shown count is seeded from comboNum, so a combo first seen at 5
        // starts at 5 and later rebounds count on from there. When both layers are busy, the data
        // is only logged and is not queued again.
        LogUtil2.debug("start anim  ------ data : " + data.toString());
        if (ViewUtils.hasNull(belowView, aboveView) || TextUtils.isEmpty(data.getGiftName())) return;
        if (!aboveView.isAnimating()) {
            if (data.getComboNum() > 1) {
                aboveCombo = data.getComboNum();
            } else {
                aboveCombo = 1;
            }
            LogUtil2.debug("start anim  ------ aboveCombo : " + aboveCombo);
            showGift(aboveView, data);
        } else if (!belowView.isAnimating()) {
            if (data.getComboNum() > 1) {
                belowCombo = data.getComboNum();
            } else {
                belowCombo = 1;
            }
            LogUtil2.debug("start anim  ------ belowCombo : " + belowCombo);
            showGift(belowView, data);
        } else {
            LogUtil2.debug("start anim ------ notShow  ");
        }
    }

    private void bindGift(BigGiftView v, ComboGiftData data) {
        if (ViewUtils.hasNull(v, data)) return;
        v.setGiftInfo(data);
    }

    /**
     * Binds the gift, sets the items from getDisplayItems and starts the entry animation with
     * giftCount.
     */
    private void showGift(BigGiftView v, ComboGiftData data) {
        LogUtil2.debug("start anim ----------- new ");
        bindGift(v, data);
        v.setLuckyItems(data.getDisplayItems());
        v.playEnterAnim(data.giftCount);
    }

    /**
     * 上层礼物控件的动画监听
     */
    BigGiftView.BigGiftAnimationListener aboveListener = new BigGiftView.BigGiftAnimationListener() {
        // When the upper layer ends, this only reports onComboEnd if paused, disabled or out of
        // gifts. Otherwise it shows the next special gift, or else the next plain one.
        @Override
        public void onAnimationFinished() {
            if (!enabled || paused || pendingGifts == null) {
                if (comboListener != null) {
                    comboListener.onComboEnd();
                }
                return;
            }
            ComboGiftData data;
            if (pendingSpecialGifts == null || pendingSpecialGifts.size() <= 0) {
                if (pendingGifts.size() > 0) {
                    data = pendingGifts.remove(0);
                } else {
                    if (comboListener != null) {
                        comboListener.onComboEnd();
                    }
                    return;
                }
            } else {
                data = pendingSpecialGifts.remove(0);
            }
            showNextGift(data);
        }

        // Decides whether combo comboId is done. While the shown count is below the merged
        // comboNum, it raises the count by one, pushes the merged items and adds a rebound, then
        // returns false to keep playing. Example: aboveCombo 2 with comboNum 4 gives rebounds 3
        // and 4 on two calls; the third call removes the entry and returns true. Ids not in
        // comboMap, such as plain gifts, finish at once.
        @Override
        public boolean shouldFinish(int comboId) {
            if (!enabled) return true;
            if (aboveView == null || comboMap == null || !comboMap.containsKey(comboId))
                return true;
            ComboGiftData tempData = comboMap.get(comboId);
            if (tempData == null) return true;
            if (aboveCombo < tempData.getComboNum()) {
                LogUtil2.debug("start anim ----------- above combo ");
                aboveView.setLuckyItems(tempData.getLuckyItems());
                aboveView.addRebound(++aboveCombo, 0L);
                return false;
            }
            LogUtil2.debug("start anim (end)------ aboveCombo = " + aboveCombo + " ,temp = " + tempData.getComboNum());
            comboMap.remove(comboId);
            return true;
        }
    };

    /**
     * 下层礼物控件的动画监听
     */
    BigGiftView.BigGiftAnimationListener belowListener = new BigGiftView.BigGiftAnimationListener() {
        // Same flow as aboveListener, for the lower layer.
        @Override
        public void onAnimationFinished() {
            if (!enabled || paused || pendingGifts == null) {
                if (comboListener != null) {
                    comboListener.onComboEnd();
                }
                return;
            }
            ComboGiftData data;
            if (pendingSpecialGifts == null || pendingSpecialGifts.size() <= 0) {
                if (pendingGifts.size() > 0) {
                    data = pendingGifts.remove(0);
                } else {
                    if (comboListener != null) {
                        comboListener.onComboEnd();
                    }
                    return;
                }
            } else {
                data = pendingSpecialGifts.remove(0);
            }
            showNextGift(data);
        }

        // Matches aboveListener.shouldFinish using belowCombo, except that it does not check
        // enabled.
        @Override
        public boolean shouldFinish(int comboId) {
            if (belowView == null || comboMap == null || !comboMap.containsKey(comboId))
                return true;
            ComboGiftData tempData = comboMap.get(comboId);
            if (tempData == null) return true;
            if (belowCombo < tempData.getComboNum()) {
                LogUtil2.debug("start anim ----------- below combo ");
                belowView.setLuckyItems(tempData.getLuckyItems());
                belowView.addRebound(++belowCombo, 0L);
                return false;
            }
            LogUtil2.debug("start anim (end)------ belowCombo = " + belowCombo + " ,temp = " + tempData.getComboNum());
            comboMap.remove(comboId);
            return true;
        }
    };

    public void setOnComboGiftViewListener(ComboGiftListener listener) {
        this.comboListener = listener;
    }

    /**
     * 设置礼物来源
     */
    public void setFrom(int from) {
        if (aboveView != null) {
            aboveView.setFrom(from);
        }
        if (belowView != null) {
            belowView.setFrom(from);
        }
    }
}
