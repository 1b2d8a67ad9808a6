/*
 * Shows one room's birth progress as a circular task view plus a one-time tip, fed by sticky
 * BirthProgressEvent posts on the default EventBus. A room change through either setter resets
 * stage and progress, hides the view and registers again, which replays the latest sticky event.
 * setProgress drops events for other rooms or going backwards; the first accepted one reveals the
 * view and may show the tip. The view becomes visible only after a progress has arrived and while
 * the visible flag is set. A click dismisses the tip for good through a stored preference, posts
 * BirthClickEvent and reports the click.
 */
package com.selterel.tga.clean.view.birth;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.event.BirthProgressEvent;
import com.selterel.tga.R;
import com.selterel.tga.data.AppDataStore;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.view.roomtast.CircleTaskView;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BirthView extends BaseRelativeLayout implements View.OnClickListener {
    @BindView(R.id.taskView)
    CircleTaskView taskView;
    @BindView(R.id.tvTip)
    TextView tvTip;

    boolean visible;
    boolean portrait;
    int roomId;
    AtomicBoolean firstShow = new AtomicBoolean(true);
    /**
     * Static, so it is shared by every BirthView: the show report goes out once until any instance
     * changes room and resets it.
     */
    private static AtomicBoolean firstBirthEvent = new AtomicBoolean(true);
    private int stage = 0;
    private String tipKey = "BirthGuideView";
    /**
     * -1 means no valid progress yet for this room, which keeps the view GONE.
     */
    int progress = -1;

    public BirthView(Context context) {
        super(context);
    }

    public BirthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BirthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSelfRelease(true);
    }

    @Override
    protected void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        super.parseAttributes(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BirthView, 0, 0);
        // Index 0 of the BirthView styleable; false, the default, makes getLayout pick the
        // landscape layout.
        portrait = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        setOnClickListener(this);
    }

    public void setRoomId(int roomId) {
        LogUtil2.trace("setRoomId", LogUtil2.depth + 1);
        this.roomId = roomId;
        stage = 0;
        progress = -1;
        firstShow.set(true);
        firstBirthEvent.getAndSet(true);
        setVisibility(GONE);
        init();
    }

    /**
     * Same reset as setRoomId, but it also sets the visible flag; setRoomId keeps the flag it had.
     */
    public void setRoomIdWithVisibility(int roomId, boolean initVisibility) {
        LogUtil2.trace("setRoomId", LogUtil2.depth + 1);
        visible = initVisibility;
        this.roomId = roomId;
        firstShow.set(true);
        progress = -1;
        stage = 0;
        firstBirthEvent.getAndSet(true);
        setVisibility(GONE);
        init();
    }

    /**
     * EventBus rejects registering a subscriber twice, so any earlier registration is dropped
     * first. Because setProgress is sticky, registering hands it the most recent
     * BirthProgressEvent again.
     */
    private void init() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * With no progress the view stays GONE. Before the first accepted event only the flag is
     * stored, and setProgress applies it later through setBirthVisible.
     */
    public void setVisibleState(boolean visibility) {
        visible = visibility;
        if (!hasProgress()) {
            setVisibility(GONE);
        } else if (!firstShow.get()) {
            if (visibility) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
    }

    private boolean hasProgress() {
        return progress >= 0;
    }

    /**
     * Forces GONE unless a progress exists and the visible flag is set; e.g.
     * setBirthVisible(VISIBLE) while visible is false still hides the view.
     */
    public void setBirthVisible(int visibility) {
        if (!hasProgress()) {
            LogUtil2.debug("111");
            setVisibility(GONE);
        } else if (!visible) {
            LogUtil2.debug("2222");
            setVisibility(GONE);
        } else {
            LogUtil2.debug("3333");
            setVisibility(visibility);
        }
    }

    @Override
    protected int getLayout() {
        return portrait ? R.layout.view_room_birth : R.layout.view_room_birth_landscape;
    }

    @Override
    public void onClick(View v) {
        if (tvTip.getVisibility() == VISIBLE) {
            AppDataStore.getInstance().getPreferences().put(tipKey, true);
            tvTip.setVisibility(INVISIBLE);
        }
        // This also reaches the view's own onBirthEvent and any other registered BirthView, which
        // hide their tips too.
        EventBus.getDefault().post(new BirthClickEvent());
        Analytics.reportBirthClick(roomId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setProgress(BirthProgressEvent event) {
        LogUtil2.info("---------------->" + event.toString());
        LogUtil2.info(event.toString());
        if (event.getRoomId() != roomId) {
            LogUtil2.error("the roomId is wrong");
            return;
        }

        if (isInvalidProgress(event.getStage(), event.getProgress())) {
            LogUtil2.info("progress error");
            return;
        }

        progress = event.getProgress();
        if (firstShow.get()) {
            firstShow.set(false);
            setBirthVisible(VISIBLE);
            showTip();
            LogUtil2.debug("isFirst");
        }
        if (firstBirthEvent.get()) {
            firstBirthEvent.getAndSet(false);
            Analytics.reportBirthShow(roomId);
        }
        taskView.setProgress(event.getProgress());
    }

    /**
     * Rejects an event when taskView is unbound, when its stage is older than the current one,
     * when a newer stage carries a negative progress, or when the same stage reports less than
     * taskView shows. E.g. at stage 0 showing 50: (0, 30) is rejected, (1, 10) moves the stage to
     * 1 and passes, and a later (0, 80) is rejected.
     */
    private boolean isInvalidProgress(int stage, int progress) {
        if (ViewUtils.isNull(taskView)) {
            return true;
        }
        if (this.stage == stage) {
            return progress < taskView.getProgress();
        } else if (this.stage < stage) {
            if (progress < 0) {
                return true;
            }
            this.stage = stage;
        } else {
            return true;
        }
        return false;
    }

    private void showTip() {
        if (AppDataStore.getInstance().getPreferences().getBoolean(tipKey)) {
            LogUtil2.info("already show birth tip");
        } else {
            if (tvTip.getVisibility() != VISIBLE) {
                tvTip.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. tvTip is null-checked
     * because the bindings may already be cleared.
     */
    @Subscribe
    public void onBirthEvent(BirthClickEvent event) {
        if (tvTip != null && tvTip.getVisibility() == VISIBLE) {
            tvTip.setVisibility(INVISIBLE);
        }
    }
}
