/*
 * Plays gift animations in two stacked BigGiftView slots, so at most two gifts show at once and
 * the rest wait in a queue. addGift merges gifts that share a positive combo id into one map entry
 * and queues only the first of each id. When a slot is free, the head of the queue is given an
 * optional drawable and handed to addComboGift, which picks the slot. Each slot's listener then
 * drives playback: onComboEnd steps the shown count up toward the merged combo, and
 * onAnimationFinished pulls the next queued gift. stop() empties all state and detaches the
 * listeners, and start() reattaches them.
 */
package com.selviren.liveroom.module.live.common.giftlayer.giftcombo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.giftanim.GiftAnimDownload;
import com.selviren.liveroom.record.ComGiftAnimRecord;
import com.selviren.liveroom.record.LuckyGift;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComboGiftView extends LinearLayout {
    private static final String TAG = "ComboGiftView";
    /**
     * Every ComboGiftView instance keeps its own counters. A ComboNum holds the
     * count currently shown in that slot; onComboEnd steps it up to the merged gift's combo.
     */
    private int belowComboNum = 1;
    private int aboveComboNum = 1;
    private int belowMaxCombo = 0;
    private int aboveMaxCombo = 0;

    /**
     * Maps a combo id to the newest merged gift for that id. onComboEnd reads its combo and lucky
     * lists, and removes the entry once the slot's shown count reaches that combo.
     */
    private HashMap<Integer, DoubleGift> giftHashMap = new HashMap<>();

    /**
     * FIFO of gifts waiting for a free slot; addComboGift puts a gift back at index 0 when both
     * slots turn out busy, so order is kept.
     */
    private ArrayList<DoubleGift> mTempBigGiftList = new ArrayList<>();

    private boolean isAttach = true;
    /**
     * Set by stop() and cleared by start(); while true, addGift drops gifts and both listeners end
     * early.
     */
    private boolean isStop = false;

    BigGiftView belowView;
    BigGiftView aboveView;

    //动画
    private onComboGiftViewListener listener;


    public ComboGiftView(Context context) {
        super(context);
        initView();
    }

    public ComboGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ComboGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * inflate with attachToRoot true returns this view itself, so the two slot lookups search this
     * layout; start() then attaches the slot listeners.
     */
    protected void initView() {
        setOrientation(VERTICAL);
        View view = null;
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_combo_views, this, true);
        belowView = (BigGiftView) view.findViewById(R.id.gift_below);
        aboveView = (BigGiftView) view.findViewById(R.id.gift_above);
        start();
    }

    /**
     * Does nothing unless both slots were found; clearing isStop lets addGift accept gifts again.
     */
    public void start() {
        if (belowView != null && aboveView != null && isAttach) {
            isStop = false;
            belowView.setOnBigGiftAnimationListener(belowListener);
            aboveView.setOnBigGiftAnimationListener(aboveListener);
        }
    }

    /**
     * Empties the queue, merges and slot animations, then detaches both listeners, so slot
     * callbacks stop reaching this view until start() or addGift reattaches them.
     */
    public void stop() {
        if (belowView != null && aboveView != null && isAttach) {
            isStop = true;
            clean();
            belowView.setOnBigGiftAnimationListener(null);
            aboveView.setOnBigGiftAnimationListener(null);
        }
    }

    /**
     * Returns the counters to their starting values (shown count 1, max 0) and resets and hides
     * both slots. Unlike stop(), it leaves isStop and the listeners unchanged.
     */
    public void clean() {
        if (belowView != null && aboveView != null) {
            mTempBigGiftList.clear();
            giftHashMap.clear();
            belowMaxCombo = 0;
            aboveMaxCombo = 0;
            belowComboNum = 1;
            aboveComboNum = 1;
            clearAnims(belowView, aboveView);
        }
    }

    private void clearAnims(BigGiftView... views) {
        final int count = views.length;
        for (int i = 0; i < count; i++) {
            final BigGiftView view = views[i];
            // A null entry ends the loop, so any slots after it are not reset.
            if (view == null)
                break;

            view.release();
            view.reset();
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same as clean(), so the listeners stay attached.
     */
    public void release() {
        clean();
    }

    public void addGift(final DoubleGift bigGift) {
        if (belowView != null && aboveView != null) {
            // Reattaches both listeners if either was cleared, for example by stop(). This runs
            // before the isStop check, so the listeners come back even when the gift is then
            // dropped.
            if (belowView.getAnimationListener() == null || aboveView.getAnimationListener() == null) {
                belowView.setOnBigGiftAnimationListener(belowListener);
                aboveView.setOnBigGiftAnimationListener(aboveListener);
            }
            if (!isAttach || isStop) return;
            // Fired for every accepted gift, merged ones included, while onAnimationEnd fires only
            // when a slot finishes with an empty queue, so the calls need not pair up.
            if (listener != null) {
                listener.onAnimationStart();
            }
            // The first gift for a positive combo id is recorded and queued. Later gifts with that
            // id only replace the map entry, which the slot already playing that combo reads
            // through onComboEnd.
            if (bigGift.getComboId() > 0) {
                if (!giftHashMap.containsKey(bigGift.getComboId())) {
                    giftHashMap.put(bigGift.getComboId(), bigGift);
                    mTempBigGiftList.add(bigGift);
                } else {
                    DoubleGift lastGift = giftHashMap.get(bigGift.getComboId());
                    // The new gift takes a copy of the earlier gift's remaining lucky lists,
                    // followed by its own first list.
                    List<List<LuckyGift>> mLuckLists = new ArrayList<>();
                    if (lastGift.getLuckyGifts() != null) {
                        mLuckLists.addAll(lastGift.getLuckyGifts());
                    }
                    mLuckLists.add(bigGift.getLucky(0));
                    bigGift.setLuckyGifts(mLuckLists);
                    // Keeps the larger combo: an earlier combo of 5 and a new one of 3 store 5,
                    // while 5 and 7 store 7.
                    if (lastGift.getCombo() > bigGift.getCombo()) {
                        bigGift.setCombo(lastGift.getCombo());
                    }
                    giftHashMap.put(bigGift.getComboId(), bigGift);
                }
            } else {
                mTempBigGiftList.add(bigGift);
            }

            // Only dequeues when at least one slot is idle; otherwise the gift waits for a slot's
            // onAnimationFinished.
            if (mTempBigGiftList.size() > 0 && (!aboveView.isRunning() || !belowView.isRunning())) {
                final DoubleGift tempGift = mTempBigGiftList.remove(0);

                // A noble gift with level 1 to 7 gets a single-frame drawable that shows the
                // level's icon for 10000 ms.
                if (tempGift.getRealItemType().contains("noble") && tempGift.nobleLevel > 0 && tempGift.nobleLevel <= 7) {
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(YoyoExt.getInstance().getProxy().getNobilityIconDrawable(getContext(), tempGift.nobleLevel), 10000);
                    tempGift.setAnimationDrawable(animationDrawable);
                    addComboGift(tempGift);
                } else if (!TextUtils.isEmpty(tempGift.getBackgroundAppIcon2())) {
                    // The gift is out of the queue while its drawable loads. The result is posted
                    // to this view's message queue so the slot update runs on the UI thread, and
                    // the gift still plays without a drawable when the download gives null.
                    GiftAnimDownload.getInstance().getGiftAnimDrawable(getContext(), tempGift.getBackgroundAppIcon2Url(), tempGift.getBackgroundAppIcon2(), new GiftAnimDownload.ComGiftAnimCallback() {
                        @Override
                        public void result(final ComGiftAnimRecord giftAnim) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (giftAnim != null) {
                                        tempGift.setAnimationDrawable(giftAnim.getAnimDrawable());
                                        addComboGift(tempGift);
                                    } else {
                                        addComboGift(tempGift);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    addComboGift(tempGift);
                }
            }
        }
    }

    /**
     * Sets the chosen slot's shown count to the gift's combo when it is above 1, and to 1
     * otherwise. A merged gift that already reached combo 4 therefore starts at 4 and is not
     * replayed from 1.
     */
    private void addComboGift(DoubleGift tempGift) {
        if (belowView == null || aboveView == null) return;
        // The above slot is filled first, the below slot only when above is busy. If both are
        // busy, the gift goes back to the head of the queue.
        if (!aboveView.isRunning()) {
            aboveMaxCombo = tempGift.getMaxCombo();
            if (tempGift.getCombo() > 1) {
                aboveComboNum = tempGift.getCombo();
            } else {
                aboveComboNum = 1;
            }
            payGift(aboveView, tempGift);
        } else if (!belowView.isRunning()) {
            belowMaxCombo = tempGift.getMaxCombo();
            if (tempGift.getCombo() > 1) {
                belowComboNum = tempGift.getCombo();
            } else {
                belowComboNum = 1;
            }
            payGift(belowView, tempGift);
        } else {
            mTempBigGiftList.add(0, tempGift);
        }
    }

    private void fillBigGift(BigGiftView mBigGiftView, DoubleGift bigGift) {
        if (mBigGiftView != null && bigGift != null) {
            mBigGiftView.setGiftInfo(bigGift);
        }
    }

    /**
     * 播放组合礼物
     */
    private void payGift(BigGiftView mBigGiftView, DoubleGift bigGift) {
        fillBigGift(mBigGiftView, bigGift);
        mBigGiftView.startAnimate(bigGift.getNumber());
        mBigGiftView.updateLuckyList(bigGift.popLucky());
    }


    /**
     * onAnimationFinished plays the next queued gift in whichever slot addComboGift picks, which
     * is not always this slot. onComboEnd returns false after starting another count step, and
     * true when the combo is done or unknown.
     */
    BigGiftView.OnBigGiftAnimationListener belowListener = new BigGiftView.OnBigGiftAnimationListener() {
        @Override
        public void onAnimationFinished() {
            if (!isAttach || isStop || mTempBigGiftList == null || mTempBigGiftList.size() == 0) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            final DoubleGift tempGift = mTempBigGiftList.remove(0);
            if (tempGift == null) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            addComboGift(tempGift);
        }

        @Override
        public void onLeaveAnimStart(int comboId, String id, String itemType) {

        }

        @Override
        public boolean onComboEnd(int comboId, String itemId, String itemType) {
            if (!isAttach || isStop || TextUtils.isEmpty(itemId) || TextUtils.isEmpty(itemType)) return true;
            if (belowView != null) {
                DoubleGift mGift = giftHashMap.get(comboId);
                if (mGift == null) return true;
                // Example: with a shown count of 2 and a merged combo of 4, the next calls show 3
                // and 4 and return false, and a third call removes the entry and returns true.
                if (belowComboNum < mGift.getCombo()) {
                    belowView.addRebouneAnim(++belowComboNum, 0);
                    belowView.updateLuckyView(mGift.popLucky());
                    return false;
                } else {
                    giftHashMap.remove(comboId);
                    belowMaxCombo = 1;
                    return true;
                }
            }
            return true;
        }
    };

    /**
     * Mirrors belowListener for the above slot, using the above counters and the same combo map.
     */
    BigGiftView.OnBigGiftAnimationListener aboveListener = new BigGiftView.OnBigGiftAnimationListener() {
        @Override
        public void onAnimationFinished() {
            if (!isAttach || isStop || mTempBigGiftList == null || mTempBigGiftList.size() == 0) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            final DoubleGift tempGift = mTempBigGiftList.remove(0);
            if (tempGift == null) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            addComboGift(tempGift);
        }

        @Override
        public void onLeaveAnimStart(int comboId, String id, String itemType) {
        }

        @Override
        public boolean onComboEnd(int comboId, String itemId, String itemType) {

            if (!isAttach || isStop || TextUtils.isEmpty(itemId) || TextUtils.isEmpty(itemType))
                return true;
            if (aboveView != null) {
                DoubleGift mGift = giftHashMap.get(comboId);
                if (mGift == null) return true;
                if (aboveComboNum < mGift.getCombo()) {
                    aboveView.addRebouneAnim(++aboveComboNum, 0);
                    aboveView.updateLuckyView(mGift.popLucky());
                    return false;
                } else {
                    giftHashMap.remove(comboId);
                    aboveMaxCombo = 1;
                    return true;
                }
            }
            return true;
        }
    };

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnComboGiftViewListener(onComboGiftViewListener l) {
        listener = l;
    }

    public interface onComboGiftViewListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

}
