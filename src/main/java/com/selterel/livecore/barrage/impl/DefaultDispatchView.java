/*
 * Queues incoming barrage data by type and shows it in up to three stacked rows, each item bound
 * to a freshly created text or animation view. addData() puts an item into one of four queues and
 * schedules a dispatch pass, which the single-thread executor hands back to the main looper.
 * dispatchNext() then picks one item by priority, records it as active and binds it. The bound
 * view reports back through the BarrageItem callback: createLayoutParams() and state 5 claim a
 * row, and state 6 releases it, drops the item from the active list and schedules further passes.
 * SJFP and HUANHU items are the supported types: one waits for an empty active list, and while one
 * is active no other item is dispatched.
 */
package com.selterel.livecore.barrage.impl;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.selterel.livecore.R;
import com.selterel.livecore.barrage.BarrageContainer;
import com.selterel.livecore.barrage.BarrageContainer2;
import com.selterel.livecore.barrage.BarrageData;
import com.selterel.livecore.barrage.BarrageDispatcher;
import com.selterel.livecore.barrage.BarrageItem;
import com.selterel.livecore.barrage.show.BarrageView;
import com.selterel.livecore.barrage.show.DragonAnimationView;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultDispatchView extends FrameLayout implements BarrageDispatcher {

    /**
     * Each constructor registers SJFP_TYPE and HUANHU_TYPE as the supported types; field
     * initializers run before these lines, so supportedTypes is already allocated.
     */
    public DefaultDispatchView(Context context) {
        super(context);
        supportedTypes.add("SJFP_TYPE");
        supportedTypes.add("HUANHU_TYPE");
    }

    public DefaultDispatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        supportedTypes.add("SJFP_TYPE");
        supportedTypes.add("HUANHU_TYPE");
    }

    public DefaultDispatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        supportedTypes.add("SJFP_TYPE");
        supportedTypes.add("HUANHU_TYPE");
    }

    /**
     * Static, so every instance posts its dispatch passes to the one main-looper handler, where
     * dispatchNext() and the views it binds run.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds only the most recently created item view, so resume(), pause(), hide() and show()
     * reach just that one, and toRelativeDistance() reads its text size.
     */
    BarrageContainer barrageView;
    /**
     * The executor only re-posts to the main handler, so each scheduleDispatch() call before
     * detach() shuts it down ends in exactly one dispatchNext() on the main thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Set by attach(); hide() and show() toggle the visibility of this whole parent container, not
     * only of this view.
     */
    private ViewGroup container;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies full-size params only when the orientation in newConfig differs from the one
        // the resources report.
        if (newConfig.orientation != getResources().getConfiguration().orientation) {
            setLayoutParams(createLayoutParams());
        }
    }

    @Override
    public void attach(BarrageContainer2 parent) {
        // With a null parent or a null animation container nothing is added, and hide() and show()
        // then leave visibility alone.
        if (parent != null) {
            container = parent.getAnimContainer();
            if (container != null) {
                container.addView(this, createLayoutParams());
            }
        }
    }

    /**
     * Row flags for top, center and bottom; set when createLayoutParams() picks a row or state 5
     * arrives, cleared on state 6 or when dispatchNext() finds nothing active and nothing queued.
     */
    boolean[] stageOccupied = new boolean[]{false, false, false};

    private List<String> supportedTypes = new ArrayList<>();

    /**
     * Items currently on screen, kept to at most three by addActive(); an SJFP item replaces the
     * whole list with itself.
     */
    final List<BarrageData> activeItems = new ArrayList<>();

    /**
     * One queue per routed type; getData() drains them in the order HUANHU, SJFP, DRAGON, FJFP.
     */
    final LinkedList<BarrageData> huanhuQueue = new LinkedList<>();
    final LinkedList<BarrageData> sjfpQueue = new LinkedList<>();
    final LinkedList<BarrageData> fjfpQueue = new LinkedList<>();
    final LinkedList<BarrageData> dragonQueue = new LinkedList<>();

    @Override
    public void addData(BarrageData item) {
        if ("HUANHU_TYPE".equals(item.getType())) {
            huanhuQueue.add(item);
        } else if ("SJFP_TYPE".equals(item.getType())) {
            sjfpQueue.add(item);
        } else if ("FJFP_TYPE".equals(item.getType())) {
            fjfpQueue.add(item);
        } else if ("DRAGON_TYPE".equals(item.getType())) {
            dragonQueue.add(item);
        }
        // Items of any other type are not queued, but a dispatch pass is still scheduled.
        scheduleDispatch();
    }

    /**
     * A dragon is taken only while no dragon is active; otherwise its queue is skipped, so with
     * only dragons queued and one active this returns null although getDataSize() is above zero.
     */
    public BarrageData getData() {
        if (huanhuQueue.size() > 0) {
            return huanhuQueue.poll();
        }
        if (sjfpQueue.size() > 0) {
            return sjfpQueue.poll();
        }
        if (dragonQueue.size() > 0 && !hasActiveDragon()) {
            return dragonQueue.poll();
        }
        if (fjfpQueue.size() > 0) {
            return fjfpQueue.poll();
        }
        return null;
    }

    /**
     * Keeps the same order and dragon rule as getData(), because dispatchNext() decides on the
     * peeked item and then removes whatever getData() returns.
     */
    public BarrageData getDataPeek() {
        if (huanhuQueue.size() > 0) {
            return huanhuQueue.peek();
        }
        if (sjfpQueue.size() > 0) {
            return sjfpQueue.peek();
        }
        if (dragonQueue.size() > 0 && !hasActiveDragon()) {
            return dragonQueue.peek();
        }
        if (fjfpQueue.size() > 0) {
            return fjfpQueue.peek();
        }
        return null;
    }

    /**
     * Counts every queue, including dragons that are held back while one is active.
     */
    public int getDataSize() {
        return huanhuQueue.size() + sjfpQueue.size() + fjfpQueue.size() + dragonQueue.size();
    }

    /**
     * True while any SJFP or HUANHU item is on screen, which makes dispatchNext() hold back every
     * other item.
     */
    public boolean hasSupportedActive() {
        for (BarrageData item : activeItems) {
            if (item != null) {
                if (isSupportedType(item.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isNextSupported() {
        BarrageData data = getDataPeek();
        return data != null && isSupportedType(data.getType());
    }

    public boolean isSupportedType(String type) {
        return supportedTypes.contains(type);
    }

    @Override
    public void resume() {
        LogUtil2.debug("DefaultDispatchView resume");
        if (barrageView != null) {
            barrageView.onResume();
        }
    }

    @Override
    public void pause() {
        LogUtil2.debug("DefaultDispatchView pause");
        if (barrageView != null) {
            barrageView.onPause();
        }
    }

    @Override
    public void hide() {
        // Hides the whole animation container first, then tells the latest item view.
        if (container != null) {
            container.setVisibility(GONE);
        }
        LogUtil2.debug("DefaultDispatchView hide");
        if (barrageView != null) {
            barrageView.onHide();
        }
    }

    @Override
    public void show() {
        if (container != null) {
            container.setVisibility(VISIBLE);
        }
        LogUtil2.debug("DefaultDispatchView show");
        if (barrageView != null) {
            barrageView.onShow();
        }
    }

    private boolean hasActiveDragon() {
        for (BarrageData item : activeItems) {
            if (item != null) {
                if ("DRAGON_TYPE".equals(item.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An SJFP item clears the others out so it alone counts as active; any other item is not
     * recorded when three are already active.
     */
    private void addActive(BarrageData item) {
        if (item == null) {
            return;
        }
        synchronized (activeItems) {
            if ("SJFP_TYPE".equals(item.getType())) {
                activeItems.clear();
                activeItems.add(item);
            } else {
                if (activeItems.size() < 3) {
                    activeItems.add(item);
                }
            }
        }
    }

    /**
     * The executor task only posts to the main handler, so dispatchNext() never runs inside the
     * caller's stack and an onState(6) callback returns before the next item is bound.
     */
    private void scheduleDispatch() {
        // A detached view dispatches nothing more, so a row freed after detach starts no thread.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchNext();
                    }
                });
            }
        });
    }

    @Override
    public void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        executor.shutdown();
    }

    @Override
    public void clear() {
        // Row flags are not touched here; they stay set until a later dispatchNext() sees both
        // lists empty.
        removeAllViews();
        activeItems.clear();
        huanhuQueue.clear();
        sjfpQueue.clear();
        fjfpQueue.clear();
        dragonQueue.clear();
    }

    private ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows at most one item per pass. Example: one FJFP active with an SJFP next waits; once the
     * list is empty the SJFP is shown, and later passes stop at hasSupportedActive() until it
     * sends state 6.
     */
    private synchronized void dispatchNext() {

        if (activeItems.size() < 3 && getDataSize() > 0) {
            // The && binds tighter than ||, so this reads (next item supported and something
            // active) or (a supported item active).
            if (isNextSupported() && activeItems.size() != 0 || hasSupportedActive()) {
                return;
            }
        } else {
            // With three active or nothing queued no item is shown; rows are reset only when the
            // screen and the queues are both empty.
            if (activeItems.size() == 0 && getDataSize() == 0) {
                stageOccupied[0] = stageOccupied[1] = stageOccupied[2] = false;
            }
            return;
        }

        BarrageData data = getData();
        showData(data);
    }

    private void showData(final BarrageData data) {
        // A null pick or one without content is skipped by scheduling another pass.
        if (data == null || data.getContent() == null) {
            scheduleDispatch();
            return;
        }
        // Recorded as active before binding, so a bind that gives up early and reports state 6
        // removes it again.
        addActive(data);
        barrageView = createBarrageView(data);
        if (barrageView == null) {
            return;
        }
        barrageView.bind(new BarrageItem() {

            // Per-item cache keyed by resource id, so repeated getDrawable() calls for one item
            // reuse one Drawable.
            private Map<Integer, Drawable> drawableCache = new HashMap<>();
            // Row this item holds, set by createLayoutParams(); it stays 0 until then.
            private int stageIndex = 0;

            // state 5 marks the row as taken, state 6 frees it and lets the next items in
            @Override
            public void onState(int state) {
                if (state == 5) {
                    stageOccupied[stageIndex] = true;
                } else if (state == 6) {
                    stageOccupied[stageIndex] = false;
                    activeItems.remove(data);
                }
                // Only a release starts new passes. Other types schedule one; an SJFP release
                // schedules as many as are queued, capped at the free slots 3 minus active, or
                // three when more than three are queued. Example: active 0 and queued 2 gives
                // count 2, and queued 5 gives 3.
                if (state == 6 && activeItems.size() < 3) {
                    int count = 1;
                    if ("SJFP_TYPE".equals(getType())) {
                        if (getDataSize() <= 3) {
                            if (getDataSize() >= (3 - activeItems.size())) {
                                count = 3 - activeItems.size();
                            } else {
                                count = getDataSize();
                            }
                        } else {
                            count = 3;
                        }
                    }
                    for (int i = 0; i < count; i++) {
                        scheduleDispatch();
                    }
                }
            }

            @Override
            public ViewGroup getContainer() {
                return DefaultDispatchView.this;
            }

            @Override
            public ViewGroup.LayoutParams createLayoutParams() {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // Claims the first free row at once, before state 5, so views bound one after
                // another get different rows; when all three are taken the item still goes on the
                // bottom row.
                if (!stageOccupied[0]) {
                    stageOccupied[0] = true;
                    stageIndex = 0;
                    lp.gravity = Gravity.TOP;
                } else if (!stageOccupied[1]) {
                    stageOccupied[1] = true;
                    stageIndex = 1;
                    lp.gravity = Gravity.CENTER_VERTICAL;
                } else {
                    stageOccupied[2] = true;
                    stageIndex = 2;
                    lp.gravity = Gravity.BOTTOM;
                }
                return lp;
            }

            @Override
            public long getDuration() {
                // Milliseconds for both the enter and exit slides in BarrageView.
                return 1500;
            }

            @Override
            public float toRelativeDistance(float pixel) {
                // Gives seconds at a speed of two text sizes per second, using the latest view's
                // text size: 144 px at a 36 px text size gives 2, which BarrageView turns into
                // 2000 ms.
                return pixel / (barrageView.getTextSize() * 2);
            }

            @Override
            public String getExtra(String key) {
                // Extra values must be Strings, otherwise the cast throws.
                return data.getExtras() != null ? (String) data.getExtras().get(key) : null;
            }

            @Override
            public TimeInterpolator getEnterInterpolator() {
                return new DecelerateInterpolator();
            }

            @Override
            public TimeInterpolator getExitInterpolator() {
                return new AccelerateInterpolator();
            }

            @Override
            public void onClick(View v) {
                data.onClick(v);
            }

            @Override
            public Drawable getDrawable() {
                if ("SJFP_TYPE".equals(getType())) {
                    return loadDrawable(R.drawable.sjfp);
                } else if ("FJFP_TYPE".equals(getType())) {
                    return loadDrawable(R.drawable.fjfp);
                } else if ("DRAGON_TYPE".equals(getType())) {
                    return loadDrawable(R.mipmap.barrage_bg);
                }
                // HUANHU and any other type get a transparent drawable, so this never hands
                // BarrageView a null background.
                return new ColorDrawable(Color.TRANSPARENT);
            }

            private Drawable loadDrawable(int id) {
                // Loads from resources only on the first request for an id and stores the result
                // for later calls.
                Drawable drawable = drawableCache.get(id);
                if (drawable == null) {
                    drawable = getResources().getDrawable(id);
                    drawableCache.put(id, drawable);
                }
                return drawable;
            }

            @Override
            public String getType() {
                return data.getType();
            }

            @Override
            public Object getContent() {
                return data.getContent();
            }
        });
    }

    /**
     * SJFP and FJFP get a text BarrageView, DRAGON and HUANHU a DragonAnimationView, and any other
     * type gives null.
     */
    private BarrageContainer createBarrageView(BarrageData item) {
        BarrageContainer view = null;
        if ("SJFP_TYPE".equals(item.getType())) {
            view = new BarrageView(getContext());
        } else if ("FJFP_TYPE".equals(item.getType())) {
            view = new BarrageView(getContext());
        } else if ("DRAGON_TYPE".equals(item.getType()) ||
                "HUANHU_TYPE".equals(item.getType())) {
            view = new DragonAnimationView(getContext());
        }
        return view;
    }

}
