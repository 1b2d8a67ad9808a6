/*
 * Shows a floating envelope button in a live room, fed by EnvelopeEvent messages from an EventBus
 * subscriber. Events wait in envelopeQueue, whose head is the envelope on offer. Each entry lives
 * 10 seconds from its createTime, enforced by an Rx timer started in showEnvelope and by pruning
 * in refreshQueue. A tap opens a RedEnvelopeDialog for the head and hides the button; closing the
 * dialog re-checks the queue. envelopeShowing gates both showContainer and hideContainer, so
 * callers set it before calling either.
 */
package com.selterel.tga.view.redenvelope;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.constant.ReportConstants;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.commonlive.redenvelope.QtRedEnvelopeDialog;
import com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog;
import com.selterel.tga.clean.dagger.base.FragmentComponent;
import com.selterel.tga.clean.dagger.view.ComponentProvider;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.event.EnvelopeEvent;
import com.selterel.tga.clean.main.MainComponent;
import com.selterel.tga.clean.statistics.StatisticsLogger;
import com.selterel.tga.clean.statistics.StatisticsParams;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.EmptyUtils;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RedEnvelopeView extends DaggerRelativeLayout implements RedEnvelopeContract {
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Never assigned in this class; onClick dereferences userCache and loginNavigator without a
     * null check, so they must be set before the container can be clicked.
     */
    RedEnvelopePresenter presenter;
    MainComponent loginNavigator;
    AccountCache userCache;

    private Context context;
    /**
     * Index 0 holds the drawables for level 1 and index 1 those for level 2, as updateBadge reads
     * them; release sets both to null.
     */
    private SparseArray<Integer> bgResIds;
    private SparseArray<Integer> btnResIds;
    ScreenUtil screenUtil;
    private int redEnvelopeId;
    private String roomId;
    /**
     * The head is the envelope currently on offer. release sets this to null, which is why the
     * other methods check it first.
     */
    private ArrayList<EnvelopeEvent> envelopeQueue = new ArrayList<>();
    private Callback2 callback;

    /**
     * showContainer shows only while this is true, and hideContainer hides only while it is false.
     */
    private boolean envelopeShowing = false;//是否正在显示
    private boolean portrait = true;//是否竖屏
    /**
     * Value 2 lets onClick pick 1 for portrait and 0 for landscape; any other value reaches the
     * dialog unchanged, and release sets it to -1.
     */
    private int dialogType = 2;//红包弹框的类型
    /**
     * Holds one subscription per showEnvelope call; release clears them so pending expiries stop.
     */
    private final CompositeSubscription timers = new CompositeSubscription();

    /**
     * When the dialog closes, refreshQueue drops expired entries, then shows the new head or hides
     * the button.
     */
    RedEnvelopeDialog.EnvelopeListener dialogListener = new RedEnvelopeDialog.EnvelopeListener() {
        @Override
        public void onDismissed() {
            refreshQueue();
        }
        @Override
        public void onAmountReported(double money) {

        }
    };


    @Override
    public FragmentComponent createComponent(ComponentProvider provider) {
        return buildComponent(provider);
    }

    @Override
    public MvpPresenter getBasePresenter() {
        return getPresenter();
    }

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
        return R.layout.layout_red_envelope;
    }

    public RedEnvelopePresenter getPresenter() {
        return this.presenter;
    }

    public ViewComponent buildComponent(ComponentProvider provider) {
        ViewComponent viewComponent = provider.plusViewComponent();
        viewComponent.inject(this);
        return viewComponent;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    private void initResources(Context context) {
        this.context = context;
        bgResIds = new SparseArray<>();
        bgResIds.put(0, R.drawable.bg_hongbao_num);
        bgResIds.put(1, R.drawable.bg_jingbao_num);
        btnResIds = new SparseArray<>();
        btnResIds.put(0, R.drawable.btn_hongbao_normal);
        btnResIds.put(1, R.drawable.btn_jinbao_normal);
    }

    /**
     * A user who is not logged in is sent to login, and one without a bound phone gets a message;
     * either way the queue is untouched.
     */
    @OnClick(R.id.rl_container)
    public void onClick(View view) {
        if(!userCache.isLogin()){
            loginNavigator.navigateToLogin(context, true);
            return;
        }
        if(!userCache.isBindPhone()){
            DialogUtils.showMessage("请去个人中心绑定手机");
            return;
        }
        switch (view.getId()) {
            case R.id.rl_container:
                if (envelopeQueue != null && envelopeQueue.size() > 0) {
                    int type = dialogType;
                    // type 2 picks the dialog by orientation
                    if (dialogType == 2) {
                        type = portrait ? 1 : 0;
                    }
                    // Logs the head's level and status before the next line removes it.
                    StatisticsLogger.logEvent(roomId, StatisticsLogger.Events.RED_ENVELOPE_CLICK,
                            StatisticsParams.create(ReportConstants.RedEnvelope.KEYS[0], envelopeQueue.get(0).getLevel(), envelopeQueue.get(0).getStatus()));
                    EnvelopeEvent event = envelopeQueue.remove(0);
                    RedEnvelopeDialog dialog = QtRedEnvelopeDialog.getInstance().withEnvelope(event).withRoomId(roomId).withDialogType(type).build();
                    dialog.setListener(dialogListener);
                    dialog.showDialog(context);
                }
                // The button hides even when more envelopes remain queued; they return through
                // dialogListener.onDismissed. The head was already removed above, so hideContainer
                // is told not to remove another.
                envelopeShowing = false;
                hideContainer(true, false);
                break;
        }
    }


    /**
     * Type 1 uses the index-0 drawables and type 2 the index-1 ones; any other type changes
     * nothing. The count is hidden for 0 or 1 and shown from 2, so a queue of three shows 3.
     */
    public void updateBadge(int type, int number) {
        if (!EmptyUtils.isEmpty(btnResIds, btnResIds, ivBg, tvNum)) {
            switch (type) {
                case 1:
                    ivBg.setImageResource(btnResIds.get(0));
                    tvNum.setBackgroundResource(bgResIds.get(0));
                    tvNum.setTextColor(context.getResources().getColor(R.color.hongbao_num_color));
                    tvNum.setText(String.valueOf(number));
                    tvNum.setVisibility(number == 0 ? View.GONE : (number == 1 ? View.GONE : View.VISIBLE));
                    break;
                case 2:
                    ivBg.setImageResource(btnResIds.get(1));
                    tvNum.setBackgroundResource(bgResIds.get(1));
                    tvNum.setTextColor(context.getResources().getColor(R.color.jinbao_num_color));
                    tvNum.setText(String.valueOf(number));
                    tvNum.setVisibility(number == 0 ? View.GONE : (number == 1 ? View.GONE : View.VISIBLE));
                    break;
            }
        }
    }

    /**
     * Only events of type 6 are handled. Status 2 withdraws every queued entry with that id. Any
     * other status appends the event and reports the button as shown. The first arrival is shown
     * directly; a later one only raises the badge count, so a second arrival shows 2.
     */
    @Subscribe
    public void onGetNewEnvelope(final EnvelopeEvent envelopeEvent) {
        if (envelopeEvent != null && envelopeQueue != null && envelopeEvent.getType() == 6) {
            if (envelopeEvent.getStatus() == 2) {
                removeEnvelope(envelopeEvent);
            } else {
                if (this.callback != null) {
                    this.callback.onShowChanged(true);
                }
                if (this.envelopeQueue.size() == 0) {
                    // The first envelope is added before it is shown, so updateBadge sees size 1
                    // and hides the count.
                    this.envelopeQueue.add(envelopeEvent);
                    showEnvelope(envelopeEvent, true);
                } else {
                    this.envelopeQueue.add(envelopeEvent);
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText(String.valueOf(envelopeQueue.size()));
                }
            }
        }
    }

    /**
     * The condition reduces to a non-null, non-empty queue. Entries created 10 000 ms or more ago
     * are dropped before the head is shown, and an empty result hides the button.
     */
    private void refreshQueue() {
        if (envelopeQueue != null && (envelopeQueue == null || envelopeQueue.size() != 0)) {
            Iterator<EnvelopeEvent> iterator = envelopeQueue.iterator();
            while (iterator.hasNext()) {
                EnvelopeEvent event = iterator.next();
                if (System.currentTimeMillis() - (event.getCreateTime()) >= 1000 * 10) {
                    iterator.remove();
                }
            }
            if (envelopeQueue.size() == 0) {
                envelopeShowing = false;
                hideContainer(false, true);
            } else {
                EnvelopeEvent event = envelopeQueue.get(0);
                if (event != null) {
                    showEnvelope(event, true);
                }
            }
        } else {
            envelopeShowing = false;
            hideContainer(false, true);
        }

    }

    /**
     * Acts only on an envelope younger than 10 000 ms. The timer waits for the time left, so one
     * created 4 000 ms ago is removed after 6 000 ms, on the main thread. An expired or null
     * envelope instead clears the whole queue, later entries included, and hides the button
     * without animation.
     */
    private void showEnvelope(final EnvelopeEvent envelopeEvent, boolean showContainer) {
        if (envelopeQueue != null && envelopeEvent != null && System.currentTimeMillis() - (envelopeEvent.getCreateTime()) < 1000 * 10) {
            this.envelopeShowing = true;
            this.redEnvelopeId = envelopeEvent.getRedEnvelopeId();
            updateBadge(envelopeEvent.getLevel(), envelopeQueue.size());
            if (showContainer) {
                showContainer(true);
            }
            Observable observable = Observable.timer(1000 * 10 - (System.currentTimeMillis() - (envelopeEvent.getCreateTime())), TimeUnit.MILLISECONDS, Schedulers.io());
            timers.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(){
                @Override
                public void onSafeNext(Long aLong) {
                    super.onSafeNext(aLong);
                    removeEnvelope(envelopeEvent);
                }
            }));
        } else {
            envelopeShowing = false;
            if (envelopeQueue != null) {
                envelopeQueue.clear();
            }
            hideContainer(false, false);
        }
    }

    /**
     * A non-empty queue then shows its new head without fading the button in again, which starts
     * that head's own expiry timer. An empty queue fades the button out, and a null event hides it
     * without touching the queue.
     */
    private void removeEnvelope(EnvelopeEvent envelopeEvent) {
        if (envelopeEvent != null && envelopeQueue != null) {
            // Every queued entry with the same id is removed, so an envelope already opened and
            // gone from the queue removes nothing.
            if (envelopeQueue.size() > 0) {
                Iterator<EnvelopeEvent> iterator = envelopeQueue.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getRedEnvelopeId() == envelopeEvent.getRedEnvelopeId()) {
                        iterator.remove();
                    }
                }
            }
            envelopeShowing = envelopeQueue.size() == 0 ? false : true;
            if (envelopeShowing) {
                showEnvelope(envelopeQueue.get(0), false);
            } else {
                hideContainer(true, true);
            }
        } else {
            envelopeShowing = false;
            hideContainer(true, false);
        }
    }


    /**
     * Acts only while envelopeShowing is true; otherwise it hides. The shift is random below maxX,
     * the width left after the button and 138 dp. With a 1080 px screen, a 200 px button and 414
     * px for 138 dp, maxX is 466 and the shift runs 0 to 465. In landscape the screen height
     * reading serves as the width.
     */
    public void showContainer(boolean animation) {
        if (rlContainer != null && envelopeShowing) {
            if (animation) {
                ObjectAnimator showAnimator = ObjectAnimator.ofFloat(rlContainer, "alpha", 0f, 1f);
                showAnimator.setDuration(500);
                showAnimator.start();
            }
            rlContainer.setVisibility(View.VISIBLE);
            int width = UiTools.getMeasureWidth(rlContainer);
            if (screenUtil != null) {
                int screenWidth = portrait ? screenUtil.getScreenWidth() : screenUtil.getScreenHeight();
                int maxX = screenWidth - width - ScreenUtil.getInstance().dip2px(138f);
                // An unmeasured width of 0 gives no shift.
                if (width == 0) {
                    maxX = 0;
                }
                // Random.nextInt throws for a bound of 0 or less, hence the guard.
                int randX = maxX <= 0 ? 0 : new Random().nextInt(maxX);
                rlContainer.setTranslationX(randX);
            }
        } else {
            hideContainer(true, false);
        }
    }


    /**
     * With removeEnvelope set, the head is dropped first. The button hides and the callback hears
     * false only while envelopeShowing is false; otherwise nothing visible changes.
     */
    public void hideContainer(boolean animation, boolean removeEnvelope) {
        if (removeEnvelope && envelopeQueue != null && envelopeQueue.size() > 0) {
            envelopeQueue.remove(0);
        }
        if (rlContainer != null && !envelopeShowing) {
            if (this.callback != null) {
                this.callback.onShowChanged(false);
            }
            if (animation) {
                ObjectAnimator goneAnimator = ObjectAnimator.ofFloat(rlContainer, "alpha", 1f, 0f);
                goneAnimator.setDuration(500);
                goneAnimator.start();
            }
            rlContainer.setVisibility(View.GONE);
        }
    }

    /**
     * envelopeShowing is cleared first so that hideContainer actually hides.
     */
    public void clearEnvelopes() {
        envelopeShowing = false;
        hideContainer(false, true);
        if (envelopeQueue != null) {
            envelopeQueue.clear();
        }
    }

    /**
     * Once the queue is null, new events, clicks and refreshes no longer queue or open envelopes.
     */
    @Override
    public void release() {
        super.release();
        timers.clear();
        if (btnResIds != null) {
            btnResIds = null;
        }
        if (bgResIds != null) {
            bgResIds = null;
        }
        if (envelopeQueue != null) {
            envelopeQueue = null;
        }
        this.dialogType = -1;
        this.portrait = true;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Receives true for each envelope event that is not a withdrawal, and false each time
     * hideContainer actually hides.
     */
    public interface Callback2 {
        public void onShowChanged(boolean show);
    }

    /**
     * 是否竖屏直播间
     */
    public void setOrientation(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Hides the button, then fades it back in at a new random offset for the new orientation if an
     * envelope is still showing.
     */
    public void reset(boolean portrait) {
        setOrientation(portrait);
        if (rlContainer != null) {
            rlContainer.setVisibility(View.GONE);
        }
        showContainer(true);
    }

    /**
     * 红包弹框的类型
     */
    public void setDialogType(int type) {
        this.dialogType = type;
    }

}
