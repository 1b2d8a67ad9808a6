/*
 * Floating button that queues incoming red envelopes and opens a result dialog when tapped. The
 * presenter pushes models into showEnvelope, which queues type-6 envelopes in pendingEnvelopes;
 * index 0 is the envelope on screen, and the badge shows the queue length. Each displayed envelope
 * lives 10 s from its createTime: a timer then calls removeEnvelope, which shows the next head or
 * hides the button. A tap opens RedEnvelopeDialog for currentEnvelope, and dismissing it calls
 * showNextEnvelope. hideView does nothing visible while envelopeShowing is true, so callers clear
 * that flag first.
 */
package com.selterel.livecore.gift.envelope.moneyenvelope;

import android.animation.ObjectAnimator;
import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.livearch.layout.relative.MvpRelativeLayout;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.R;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;
import com.selterel.livecore.gift.envelope.moneyenvelope.openresult.RedEnvelopeDialog;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewMeasureUtil;
import com.selterel.utils.android.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class RedEnvelopeView extends MvpRelativeLayout implements EnvelopeView {

    private RelativeLayout container;
    private ImageView bgImage;
    private TextView numText;

    /**
     * The envelope a tap opens; only displayEnvelope assigns it, and removals do not clear it.
     */
    private EnvelopeModel currentEnvelope;
    private Context context;

    /**
     * Index 0 holds the level-1 drawable and index 1 the level-2 drawable; showBadge maps the
     * level to the index.
     */
    private SparseArray<Integer> numBackgrounds;
    private SparseArray<Integer> btnBackgrounds;

    private VisibilityCallback callback;
    private String roomId;
    /**
     * Arrival-ordered queue whose head is the displayed envelope; onDetachedFromWindow sets it to
     * null, which is why most methods null-check it.
     */
    private ArrayList<EnvelopeModel> pendingEnvelopes = new ArrayList<>();
    /**
     * True while an envelope is displayed; while it is set, hideView keeps the button visible.
     */
    private boolean envelopeShowing = false;
    private boolean portrait = true;
    /**
     * 2 means the dialog type is chosen from the orientation at tap time: 1 when portrait, 0 when
     * landscape.
     */
    private int dialogType = 2;
    /**
     * Holds the expiry timers so that onDetachedFromWindow can cancel them all at once.
     */
    private final CompositeDisposable timers = new CompositeDisposable();

    public RedEnvelopeView(Context context) {
        this(context, null);
    }

    public RedEnvelopeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_layout_red_envelope;
    }

    @Override
    protected Presenter createPresenter(LifecycleRegistry lifecycleRegistry) {
        return createEnvelopePresenter(lifecycleRegistry);
    }

    /**
     * Overridable factory; the presenter subscribes to the view model inside its constructor.
     */
    protected EnvelopePresenter createEnvelopePresenter(LifecycleRegistry lifecycleRegistry) {
        return new EnvelopePresenter(lifecycleRegistry, this);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private void initResources(Context context) {
        this.context = context;
        numBackgrounds = new SparseArray<>();
        numBackgrounds.put(0, R.drawable.live_core_bg_hongbao_num);
        numBackgrounds.put(1, R.drawable.live_core_bg_jingbao_num);

        btnBackgrounds = new SparseArray<>();
        btnBackgrounds.put(0, R.drawable.btn_hongbao_normal);
        btnBackgrounds.put(1, R.drawable.btn_jinbao_normal);
    }

    @Override
    protected void initView() {
        super.initView();
        container = (RelativeLayout) findViewById(R.id.rl_container);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        numText = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void initListener() {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback, or when it vetoes, the tap does nothing at all, not even
                // hiding.
                if (callback == null || !callback.canShow()) return;

                // Example: dialogType 2 on a landscape screen sends dialog_type 0, a centred
                // dialog; dialogType 1 is passed through unchanged.
                if (pendingEnvelopes != null && pendingEnvelopes.size() > 0 && currentEnvelope != null) {
                    int dType = dialogType;
                    if (dType == 2) {
                        dType = portrait ? 1 : 0;
                    }
                    RedEnvelopeDialog dialog = new RedEnvelopeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("envelope", currentEnvelope);
                    bundle.putInt("dialog_type", dType);
                    bundle.putString("room_id", roomId);
                    dialog.setArguments(bundle);
                    dialog.setResultListener(dialogListener);
                    dialog.showDialog(context);
                    // Dropping the tapped envelope now lets the dialog's onDismissed call
                    // showNextEnvelope with the next one at the head.
                    if (pendingEnvelopes.contains(currentEnvelope))
                        pendingEnvelopes.remove(currentEnvelope);
                }
                // The flag is cleared first; otherwise hideView would return early and the button
                // would stay visible behind the dialog.
                envelopeShowing = false;
                hideView(true, false);
            }
        });
    }

    /**
     * Level 1 uses the index-0 drawables and level 2 the index-1 ones, and any other level leaves
     * the badge unchanged. The count is hidden for 0 and 1, so a queue of 3 shows "3".
     */
    public void showBadge(int level, int num) {
        if (ViewUtils.isAnyNull(btnBackgrounds, btnBackgrounds, bgImage, numText))
            return;
        switch (level) {
            case 1:
                bgImage.setImageResource(btnBackgrounds.get(0));
                numText.setBackgroundResource(numBackgrounds.get(0));
                numText.setTextColor(context.getResources().getColor(R.color.live_core_hongbao_num_color));
                numText.setText(String.valueOf(num));
                numText.setVisibility(num == 0 || num == 1 ? View.GONE : View.VISIBLE);
                break;
            case 2:
                bgImage.setImageResource(btnBackgrounds.get(1));
                numText.setBackgroundResource(numBackgrounds.get(1));
                numText.setTextColor(context.getResources().getColor(R.color.live_core_jinbao_num_color));
                numText.setText(String.valueOf(num));
                numText.setVisibility(num == 0 || num == 1 ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEnvelope(EnvelopeModel envelopeModel) {
        if (envelopeModel != null && pendingEnvelopes != null) {
            // Only type 6 is handled; status 2 marks an envelope as finished and removes it by id
            // instead of queueing it.
            if (envelopeModel.getType() == 6) {
                if (envelopeModel.getStatus() == 2) {
                    removeEnvelope(envelopeModel);
                    return;
                }
                // The callback hears "visible" on every arrival, even when an envelope is already
                // on screen.
                if (callback != null) {
                    callback.onVisibilityChanged(true);
                }
                // The first envelope is displayed right away, and later ones only raise the badge.
                // add runs before displayEnvelope, so the badge count is 1 and stays hidden.
                if (pendingEnvelopes.size() == 0) {
                    pendingEnvelopes.add(envelopeModel);
                    displayEnvelope(envelopeModel, true);
                } else {
                    // Example: a second arrival while one is displayed makes the queue size 2, so
                    // the badge shows "2" and the display stays on the first.
                    pendingEnvelopes.add(envelopeModel);
                    numText.setVisibility(VISIBLE);
                    numText.setText(String.valueOf(pendingEnvelopes.size()));
                }
            }
        }
    }

    /**
     * Runs when the dialog closes. It discards queued envelopes at least 10 s past their
     * createTime, then displays the new head with a fade-in, or hides the button when none remain.
     */
    private void showNextEnvelope() {
        if (pendingEnvelopes == null || (pendingEnvelopes != null && pendingEnvelopes.size() == 0)) {
            envelopeShowing = false;
            hideView(false, true);
        } else {
            for (Iterator<EnvelopeModel> iterator = pendingEnvelopes.iterator(); iterator.hasNext(); ) {
                EnvelopeModel model = iterator.next();
                long time = System.currentTimeMillis() - model.getCreateTime();
                // Example: an envelope created 12,000 ms ago is dropped, while one created 9,000
                // ms ago is kept.
                if (time >= 10 * 1000) {
                    //1.将时间过期的红包剔除
                    iterator.remove();
                }
            }
            if (pendingEnvelopes.size() == 0) {
                envelopeShowing = false;
                hideView(false, true);
            } else {
                //取第一个红包显示
                EnvelopeModel model = pendingEnvelopes.get(0);
                if (model != null) {
                    displayEnvelope(model, true);
                }
            }
        }
    }

    /**
     * A model younger than 10 s becomes current: the badge is refreshed with the queue size and an
     * expiry timer is set for the rest of its lifetime. Otherwise it is dropped and the next head
     * is tried. Each recursive call removes the head it was given, so the recursion ends at a
     * fresh envelope or an empty queue.
     */
    private void displayEnvelope(final EnvelopeModel model, boolean show) {
        if (pendingEnvelopes != null && model != null && System.currentTimeMillis() - model.getCreateTime() < 10 * 1000) {
            envelopeShowing = true;
            currentEnvelope = model;
            showBadge(model.getLevel(), pendingEnvelopes.size());
            // show is false when called from removeEnvelope, so the button is neither faded in
            // again nor moved.
            if (show)
                showFloatingView(true);
            // Example: created 3,500 ms ago, so the delay is 6,500 ms. The wait runs on the
            // computation scheduler and the removal is delivered on the main thread, where views
            // may be touched.
            timers.add(Observable.timer(10 * 1000 - (System.currentTimeMillis() - model.getCreateTime()), TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long l) throws Exception {
                            // Removes the model this timer was started for.
                            removeEnvelope(model);
                        }
                    }));
        } else {
            envelopeShowing = false;
            if (pendingEnvelopes.contains(model)) pendingEnvelopes.remove(model);
            if (pendingEnvelopes.size() > 0) {
                displayEnvelope(pendingEnvelopes.get(0), true);
            } else {
                hideView(false, false);
            }
        }
    }

    /**
     * An envelope that matches currentEnvelope by id removes currentEnvelope from the queue. Any other envelope
     * removes every entry with its id. Afterwards the new head is shown without a fade-in, or the
     * button hides.
     */
    private void removeEnvelope(EnvelopeModel model) {
        if (model == null || pendingEnvelopes == null) {
            // 没有红包了
            envelopeShowing = false;
            hideView(true, false);
            return;
        }
        // Ids are compared as ints, so a status-2 update for a different instance of the displayed
        // envelope still removes the displayed envelope.
        if (currentEnvelope != null && java.util.Objects.equals(currentEnvelope.getRedEnvelopeId(), model.getRedEnvelopeId())) {
            if (pendingEnvelopes != null && pendingEnvelopes.size() > 0)
                pendingEnvelopes.remove(currentEnvelope);
        } else {
            if (pendingEnvelopes != null && pendingEnvelopes.size() > 0) {
                for (Iterator<EnvelopeModel> iterator = pendingEnvelopes.iterator(); iterator.hasNext(); ) {
                    if (java.util.Objects.equals(iterator.next().getRedEnvelopeId(), model.getRedEnvelopeId())) {
                        iterator.remove();
                    }
                }
            }
        }
        // The flag is recomputed from what is left. On an empty queue, hideView's removeFirst
        // finds nothing to drop.
        envelopeShowing = pendingEnvelopes.size() != 0;
        if (envelopeShowing) {
            displayEnvelope(pendingEnvelopes.get(0), false);
        } else {
            hideView(true, true);
        }
    }

    /**
     * Shows the button only while an envelope is showing, otherwise hides it. byEnvelope adds a
     * 500 ms fade-in, and each call picks a new random horizontal offset.
     */
    public void showFloatingView(boolean byEnvelope) {
        if (container != null && envelopeShowing) {
            if (byEnvelope) {
                ObjectAnimator oa = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
                oa.setDuration(500);
                oa.start();
            }
            container.setVisibility(View.VISIBLE);
            // The range is the screen width, minus the button
            // width and 138 dp (12+48+8+70). Example: 1920 px minus a 200 px button minus 414 px
            // (density 3) gives offsets 0..1305.
            int xMax = ScreenUtil.getInstance().getScreenWidth() - ViewMeasureUtil.getViewWidth(container) - ScreenUtil.getInstance().dp2px(12 + 48 + 8 + 70);
            // Before the first layout the measured width is 0, so the offset is pinned to 0.
            if (ViewMeasureUtil.getViewWidth(container) == 0) xMax = 0;
            // Random.nextInt needs a positive bound, hence the guard for a non-positive range.
            int randomX = xMax <= 0 ? 0 : new Random().nextInt(xMax);
            container.setTranslationX(randomX);
        } else {
            hideView(true, false);
        }
    }

    /**
     * removeFirst drops the queue head even when the button stays visible. The callback is told
     * "hidden" only when the method gets past the envelopeShowing check.
     */
    public void hideView(boolean byEnvelope, boolean removeFirst) {
        if (removeFirst && pendingEnvelopes != null && pendingEnvelopes.size() > 0)
            pendingEnvelopes.remove(0);
        if (container == null || envelopeShowing) return;
        if (callback != null) {
            callback.onVisibilityChanged(false);
        }
        if (byEnvelope) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f);
            oa.setDuration(500);
            oa.start();
        }
        container.setVisibility(View.GONE);
    }

    /**
     * Clears envelopeShowing first so that hideView really hides the button and notifies the
     * callback, then empties the queue.
     */
    public void reset() {
        envelopeShowing = false;
        hideView(false, true);
        if (pendingEnvelopes != null)
            pendingEnvelopes.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending timers are cancelled before the queue is reset and set to null, so no expiry
        // runs against the detached view.
        timers.clear();
        reset();
        if (btnBackgrounds != null)
            btnBackgrounds = null;
        if (numBackgrounds != null)
            numBackgrounds = null;
        if (pendingEnvelopes != null)
            pendingEnvelopes = null;
        dialogType = -1;
        portrait = true;
    }

    public void setCallback(VisibilityCallback callback) {
        this.callback = callback;
    }

    public void setOrientation(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Hides the button, then lets showFloatingView fade it in again at a new random offset for the
     * new width, or hide it when nothing is showing.
     */
    public void updateOrientation(boolean portrait) {
        setOrientation(portrait);
        if (container != null)
            container.setVisibility(GONE);
        showFloatingView(true);
    }

    /**
     * onOpened ignores the amount, and onDismissed moves on to the next queued envelope.
     */
    RedEnvelopeDialog.ResultListener dialogListener = new RedEnvelopeDialog.ResultListener() {
        @Override
        public void onOpened(double content) {
        }

        @Override
        public void onDismissed() {
            showNextEnvelope();
        }
    };

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * canShow gates taps on the button. onVisibilityChanged(true) fires on each type-6 arrival,
     * and (false) fires when hideView hides the button.
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(boolean show);

        boolean canShow();
    }
}
