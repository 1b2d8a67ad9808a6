/*
 * Shows a circular progress indicator and a stage label for one room's task, driven by sticky
 * TaskProgressEvent posts on EventBus. setRoomId or setRoomIdWithVisibility clears the stored
 * progress, hides the view and registers it, so EventBus delivers the last sticky event right
 * away. setProgress drops events for another room or user, and events older than what is shown,
 * then stores progress and stage and redraws. The first accepted event posts RoomTaskEvent(this)
 * so a host layout can adopt the view, and release posts RoomTaskEvent(null) and unregisters.
 * Visibility needs both stored progress and the user-visible flag.
 */
package com.selterel.tga.clean.view.roomtast;

import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.event.TaskProgressEvent;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.ReportHelper;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.challenges.ChallengeDialogFragment;
import com.selterel.tga.clean.liveroom.noviceboot.NoviceBootEvent;
import com.selterel.tga.clean.view.roomtast.base.RoomTaskEvent;
import com.selterel.tga.view.span.AndroidSpan;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTaskView extends BaseRelativeLayout implements View.OnClickListener {
    @BindView(R.id.taskView)
    CircleTaskView taskView;
    @BindView(R.id.tvIndex)
    TextView tvIndex;

    int roomId;
    int progress = -1;
    int stage = -1;
    /**
     * True until the first accepted progress event. While it is true, setUserVisible leaves
     * visibility alone and the host decides it instead.
     */
    AtomicBoolean isFirstProgress;
    boolean visible;
    private String userId;
    /**
     * Static, so it is shared by every instance. setRoomId turns it back on, so the next accepted
     * event from any instance sends one show report.
     */
    private static AtomicBoolean firstReport = new AtomicBoolean(true);
    /**
     * Hex RGB strings without '#', picked by stage - 1 in getStageColor.
     */
    private static final String[] COLORS = {"6bfff5", "6ef09e", "ffe14d", "ff941a", "ff6f00", "ff5100", "3dbce3", "af4fff", "ff4262", "fbd08e"};

    public RoomTaskView(Context context) {
        super(context);
    }

    public RoomTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        // Created before the base inflation runs, so the flag exists before setRoomId or
        // setProgress read it.
        isFirstProgress = new AtomicBoolean(true);
        super.inflateLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


    @Override
    protected void initData() {
        super.initData();
        setOnClickListener(this);
    }

    public void setRoomId(int id) {
        LogUtil2.trace("setRoomId", LogUtil2.stackDepth + 1);
        roomId = id;
        this.progress = -1;
        stage = -1;
        isFirstProgress.set(true);
        // Reset together with the progress state so the next accepted event for the new room is
        // reported as a show.
        firstReport.getAndSet(true);
        setVisibility(GONE);
        // Registering a subscriber to a sticky event makes EventBus deliver the most recent
        // TaskProgressEvent at once, so setProgress may run inside this call.
        init();
    }
    public void setRoomIdWithVisibility(int id,boolean isVisibility) {
        LogUtil2.trace("setRoomId", LogUtil2.stackDepth + 1);
        this.visible = isVisibility;
        roomId = id;
        isFirstProgress.set(true);
        this.progress = -1;
        stage = -1;
        firstReport.getAndSet(true);
        setVisibility(GONE);
        init();
    }

    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public void setUserVisible(boolean visible) {
        this.visible = visible;
        // With no progress stored (progress or stage still -1), the view stays hidden whatever the
        // flag says.
        if (!hasProgress()) {
            setVisibility(GONE);
        } else {
            if (!isFirstProgress.get()) {
                if (visible) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }

            }
        }
    }

    private boolean hasProgress() {
        return (this.progress >= 0 && this.stage >= 0);
    }

    /**
     * The argument is a View visibility constant. It is applied only when progress exists and the
     * user-visible flag is set; otherwise the view is forced to GONE.
     */
    public void setTaskVisible(int visible) {
        if ( !hasProgress() ) {
            LogUtil2.debug("111");
            setVisibility(GONE);
        }else if(!this.visible){
            LogUtil2.debug("2222");
            setVisibility(GONE);
        }else{
            LogUtil2.debug("3333");
            setVisibility( visible );
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.view_room_task;
    }


    @Override
    public void release() {
        super.release();
        EventBus.getDefault().post(new RoomTaskEvent(null));
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected boolean isEventBusEnabled() {
        // EventBus registration is done by init and release in this class instead.
        return false;
    }

    @Override
    public void onClick(View v) {
        try{
            FragmentActivity context = (FragmentActivity) getContext();
            // The userId string is turned into an integer for the dialog. Any exception, such as a
            // Context that is not a FragmentActivity, is swallowed so the click report below still
            // runs.
            ChallengeDialogFragment fragment = ChallengeDialogFragment.newInstance(StringUtil.toInteger(userId));
            fragment.show(context.getSupportFragmentManager(), "chlDlg");
        }catch (Exception e){}
        ReportHelper.reportTaskClick(roomId, stage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setProgress(final TaskProgressEvent event) {
        LogUtil2.info("---------------->" + event.toString());
        LogUtil2.info(event.toString());
        // An event is rejected here only when all three hold: a different roomId, userId already
        // set, and a different userId. With a null userId, a roomId mismatch alone does not reject
        // it.
        if (event.getRoomId() != roomId && userId != null && !userId.equals(event.getUserId())) {
            LogUtil2.warn("the roomId is wrong");
            EventBus.getDefault().post(new NoviceBootEvent(1));
        } else if (!isOutdatedProgress(event.getDay(), event.getStage(), event.getProgress())) {
            progress = event.getProgress();
            stage = event.getStage();
            // Only the first accepted event announces this view to hosts through RoomTaskEvent.
            if (isFirstProgress.get()) {
                isFirstProgress.set(false);
                LogUtil2.debug("isFirst");
                EventBus.getDefault().post(new RoomTaskEvent(this));
            }
            if (firstReport.get()) {
                firstReport.getAndSet(false);
                ReportHelper.reportTaskShow(roomId);
            }
            setColor(event.getStage());
            taskView.setProgress(event.getProgress());
            tvIndex.setText(buildIndexText(event.getStage()));
        } else {
            LogUtil2.info("progress error");
            EventBus.getDefault().post(new NoviceBootEvent(1));
        }
    }

    private void setColor(int stage) {
        String colorStr = getStageColor(stage);
        // Prefixing "20" turns the RGB string into an ARGB one with alpha 0x20 (32/255), giving a
        // faint version of the stage color for the ring background.
        int color = Color.parseColor(String.valueOf("#" + colorStr));
        int baseColor = Color.parseColor(String.valueOf("#" + "20" + colorStr));
        taskView.setColors(baseColor, color);
    }

    private String getStageColor(int stage) {
        // Stage 1 maps to index 0 and stage 12 is clamped to index 9. Stage 0 or below falls
        // through to COLORS[2].
        int index = stage - 1;
        if (index >= 0) {
            if (index > COLORS.length - 1) {
                index = COLORS.length - 1;
            }
            return String.valueOf(COLORS[index]);
        }
        return String.valueOf(COLORS[2]);
    }

    /**
     * 构建Index水印
     */
    public SpannableStringBuilder buildIndexText(int stage) {
        int color = Color.parseColor(String.valueOf("#" + getStageColor(stage)));
        AndroidSpan indexSpan = new AndroidSpan();
        // The stage number is drawn in the stage color between two fixed white text pieces. The
        // stage is also stored as the TextView's tag.
        indexSpan.appendForegroundColor("\u7b2c", Color.WHITE)
                .appendForegroundColor("" + stage, color)
                .appendForegroundColor("\u5173", Color.WHITE);
        tvIndex.setTag(stage);
        return indexSpan.getText();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String day;

    /**
     * Returns true only when a day is already stored and equals the new one. An empty stored day
     * or a changed day stores the new value and returns false. For example, stored "a" and new "b"
     * gives false and stores "b".
     */
    private boolean checkDay(String day) {
        LogUtil2.info("current day :" + this.day + "        new day:" + day);
        if (TextUtils.isEmpty(this.day)) {
            this.day = day;
            return false;
        }

        if (!this.day.equals(day)) {
            this.day = day;
            return false;
        }

        return true;
    }

    /**
     * Returns true, meaning drop the event, if taskView is invalid. The first event, or any event
     * from a new day, is always accepted. Otherwise it is outdated when its stage is lower, or the
     * stage is the same and its progress is not above what taskView shows. For example, with stage
     * 3 and 50 shown, (3, 50) is dropped and (4, 0) is accepted.
     */
    private boolean isOutdatedProgress(String day, int stage, int progress) {
        if (ViewUtils.isInvalid(taskView)) {
            return true;
        }
        if (!hasProgress()) {
            return false;
        }
        if (!checkDay(day)) {
            return false;
        }

        LogUtil2.info("当前index:" + this.stage);
        return stage < this.stage || (stage == this.stage && progress <= taskView.getProgress());
    }
}
