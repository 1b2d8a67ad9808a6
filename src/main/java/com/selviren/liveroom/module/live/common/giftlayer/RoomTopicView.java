/*
 * Shows a tappable activity icon fed by room topic records, with an optional countdown label under
 * it. Setting a room id starts a repeating server request under the "get_room_advert_info" timer
 * key. Records that arrive through the mapped event go to loadAdvert, which sets the icon, the
 * click target and the visibility. loadAdvert then schedules a "room_advert_delay" task that calls
 * loadAdvert again with the stored record at the advert's end or start time. When a countdown is
 * wanted, it also schedules a 1 s "room_advert_second" task that refreshes the label, and release
 * cancels all three timer keys.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.RetryTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.record.RoomTopicListRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.LiveApiServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕右上角的活动消息提示
 */
public class RoomTopicView extends LinearLayout {
    /**
     * Last record given to loadAdvert; the delayed task reloads from this field, so it uses
     * whatever record arrived most recently, not the one that scheduled the task.
     */
    RoomTopicListRecord record;
    SimpleDraweeView drawView;
    TextView countView;
    boolean isCanVisibile;
    GiftEvent.OnClickAdvert advertEvent;
    /**
     * Shared by every instance: holds the advert ids already reported as shown, so each id is
     * reported once; in this class it is only appended to.
     */
    static final List<String> ids = new ArrayList<>();
    private Event mEvent;
    private boolean canJumpActivity = true;
    /**
     * Starts empty so the first non-empty id passed to setRoomId always counts as a change.
     */
    private String roomId = "";

    public RoomTopicView (Context context) {
        super(context);
        initFrame();
    }

    public RoomTopicView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initFrame();
    }

    public RoomTopicView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFrame();
    }

    /**
     * Converts dp to pixels with the system density, rounding to nearest; with density 3, dp2px(8)
     * gives 8 * 3 + 0.5 = 24.5, truncated to 24.
     */
    static int dp2px(float v) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        float scale = dm.density;
        return (int) (v * scale + 0.5f);
    }

    /**
     * Builds a vertical stack: a 62 x 52 dp icon above a 62 x 16 dp rounded label, and the label
     * starts invisible until a countdown needs it.
     */
    private void initFrame() {
        DisplayMetrics dm =  Resources.getSystem().getDisplayMetrics();
        setOrientation(LinearLayout.VERTICAL);
        drawView = new SimpleDraweeView(getContext());
        drawView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams params1 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.width = (int) (62 * dm.density + 0.5f);
        params1.height = (int) (52 *  dm.density + 0.5f);
        addView(drawView, params1);
        countView = new TextView(getContext());
        // setTextSize takes sp, so the 10 dp size is turned into pixels and divided by
        // scaledDensity; with density and scaledDensity both 2 this gives 20.5 / 2 + 0.5 = 10.75
        // sp.
        countView.setTextSize((((10 *  dm.density) + 0.5f)) /  dm.scaledDensity + 0.5f);
        countView.setTextColor(Color.WHITE);
        countView.setGravity(Gravity.CENTER);
        countView.setBackground(getTextBg(Color.parseColor("#333333")));
        LinearLayout.LayoutParams params2 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.width = (int) (62 *  dm.density + 0.5f);
        params2.height = (int) (16 *  dm.density + 0.5f);
        addView(countView, params2);
        countView.setVisibility(View.INVISIBLE);
        initEvent();
    }

    private void initEvent() {
        mEvent = new Event();
        mEvent.mapEvent("action_room_achieve_topic_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object extra) {
                loadAdvert((RoomTopicListRecord) extra);
                return true;
            }
        });
    }

    /**
     * Ignores empty ids and the current id; otherwise release runs first so the old room's timers
     * and visibility are cleared before polling for the new one.
     */
    public void setRoomId(String s) {
        if (!TextUtils.isEmpty(s)&&!s.equals(roomId)) {
            release();
            roomId = s;
            loadServerData();
        }
    }

    /**
     * Nothing is scheduled while roomId is empty; the task key is the one release cancels, so
     * switching rooms stops polling for the old id.
     */
    private void loadServerData() {
        if (!TextUtils.isEmpty(roomId)) {
            TimerManage.getInstance().addTask("get_room_advert_info",
                    new RetryTimerTask(RetryTimerTask.TYPE_NORMAL) {
                        @Override
                        protected void run() {
                            LiveApiServer.getRoomTopicInfo(roomId);
                        }
                    },0,2000);
        }
    }

    private Drawable getTextBg(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The array holds an x and a y radius for each of the four corners, hence eight values of
        // 8 dp.
        drawable.setCornerRadii(new float[]{dp2px(8), dp2px(8), dp2px(8), dp2px(8), dp2px(8), dp2px(8), dp2px(8), dp2px(8)});
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 是否可以显示当前控件
     */
    public void setCanVisibile(boolean b) {
        // The flag is stored first because the overridden setVisibility reads it; the view is then
        // shown only if the current record has an advert whose isShow is true.
        isCanVisibile = b;
        setVisibility(record != null && record.getAdvert() != null &&
                record.getAdvert().isShow() ?
                View.VISIBLE : View.INVISIBLE);
    }

    public boolean isCanJumpActivity() {
        return canJumpActivity;
    }

    public void setCanJumpActivity(boolean canJumpActivity) {
        this.canJumpActivity = canJumpActivity;
    }

    @Override
    public void setVisibility(int visibility) {
        // While isCanVisibile is false every request, VISIBLE included, becomes INVISIBLE, so
        // loadAdvert cannot show the view until the flag is set.
        if (isCanVisibile) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each call replaces the stored record and reschedules the delay task; a null record or a
     * missing advert only hides the view.
     */
    public void loadAdvert(RoomTopicListRecord record) {
        this.record = record;
        final Advert anAdvert = record != null ? record.getAdvert() : null;
        if (anAdvert != null && anAdvert.isShow()) {
            setVisibility(View.VISIBLE);

            // Reports ad_show the first time any instance sees an id, with the id and target URL
            // formatted into a small JSON string.
            if (!ids.contains(anAdvert.getId())) {
                ids.add(anAdvert.getId());
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.ad_show, String.format("{\"adid\":\"%s\",\"target\":\"%s\"}",
                        anAdvert.getId(), anAdvert.getTargetUrl()));
            }
            PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse(anAdvert.getAdVertIcon())).setAutoPlayAnimations(true);
            drawView.setController(controller.build());
            drawView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with an empty target does nothing; otherwise the room id is appended
                    // as a query parameter: "page" becomes "page?roomId=7", "page?a=1" becomes
                    // "page?a=1&roomId=7", and "page?a=1&" gets it with no extra separator.
                    String currentGo = anAdvert.getTargetUrl();
                    if(!TextUtils.isEmpty(currentGo)){
                        YoyoReport.report(YoyoReport.YoyoSuipaiEvent.adid,
                                String.format("{\"adid\":\"%s\",\"target\":\"%s\"}",anAdvert.getId(),currentGo));
                        if(!TextUtils.isEmpty(currentGo)){
                            String roomParam = "roomId="+roomId;
                            if(currentGo.contains("?")){
                                if(currentGo.endsWith("&") || currentGo.endsWith("?")){
                                    currentGo =  currentGo + roomParam;
                                }else {
                                    currentGo = currentGo + "&"+roomParam;
                                }
                            }else {
                                if(currentGo.endsWith("?")){
                                    currentGo = currentGo + roomParam;
                                }else {
                                    currentGo = currentGo + "?"+roomParam;
                                }
                            }
                        }
                        // The listener receives the advert name and the extended target; without a
                        // listener set, a tap only reports the click.
                        if (advertEvent != null) {
                            advertEvent.onClickAdvert(anAdvert.getName(), currentGo);
                        }
                    }
                }
            });
            // With a countdown the label task runs every second; otherwise that task is cancelled
            // and the label hidden, so a label from an earlier advert does not stay on screen.
            if (anAdvert.isShowCountTime()) {
                refreshEvent(anAdvert);
            } else {
                TimerManage.getInstance().removeTask("room_advert_second");
                countView.setVisibility(View.INVISIBLE);
            }
            // Schedules a recheck at the advert's end, measured from server time; when the
            // countdown is shown, the server is also polled again at that point.
            waitEvent(anAdvert.getEndTime() - anAdvert.getServerTime(), anAdvert.isShowCountTime());
        } else {
            setVisibility(View.INVISIBLE);
            // An advert that is not shown yet but is waiting gets rechecked at its start time,
            // with no new server request.
            if (anAdvert != null && anAdvert.waiting()) {
                waitEvent(anAdvert.getStartTime() - anAdvert.getServerTime(), false);
            }
        }
    }

    public void onScreenChanged(Configuration config, boolean fullScreen) {
        // The parent must supply MarginLayoutParams or the cast throws; full screen uses fixed
        // offsets per orientation, otherwise the view sits 54 dp below the default video height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (fullScreen) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.topMargin = dp2px(97.5f);
                params.rightMargin = dp2px(56f);
            } else {
                params.topMargin = dp2px(160f);
                params.rightMargin = dp2px(10f);
            }
        } else {
            params.topMargin = dp2px(54) + YoyoExt.getInstance().getVideoDefaultHeight();
            params.rightMargin = dp2px(10);
        }
        setLayoutParams(params);
    }

    public void setAdvertEvent(GiftEvent.OnClickAdvert advertEvent) {
        this.advertEvent = advertEvent;
    }

    /**
     * 停止所有事件
     */
    public void release() {
        // The flag is reset to true so a later loadAdvert can show the view without another
        // setCanVisibile call; these three keys are every task this class schedules.
        isCanVisibile = true;
        setVisibility(View.INVISIBLE);
        TimerManage.getInstance().removeTask("room_advert_delay");
        TimerManage.getInstance().removeTask("room_advert_second");
        TimerManage.getInstance().removeTask("get_room_advert_info");
    }

    private void waitEvent(long delayTime, final boolean isRequestData) {
        // Removing the old task first keeps a single pending recheck even when loadAdvert runs
        // many times; the first run comes 500 after the requested delay.
        TimerManage.getInstance().removeTask("room_advert_delay");
        TimerManage.getInstance().addTask("room_advert_delay",
                new BaseTimerTask() {
                    @Override
                    protected void run() {
                        setFinish(true);
                        if (isRequestData) {
                            loadServerData();
                        }
                        // The reload is posted so it runs on the view's UI thread, and it uses the
                        // stored record, which may be newer than the one that scheduled this task.
                        RoomTopicView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                loadAdvert(record);
                            }
                        });
                    }
                }, 500 + delayTime, 1000);
    }


    private void refreshEvent(final Advert anAdvert) {
        TimerManage.getInstance().removeTask("room_advert_second");
        TimerManage.getInstance().addTask("room_advert_second",
                new BaseTimerTask() {
                    @Override
                    protected void run() {
                        completeOnce();
                        RoomTopicView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                // The advert is checked on each tick; once it stops showing or
                                // drops its countdown, the label hides and the task is marked
                                // finished.
                                if (anAdvert != null && anAdvert.isShowCountTime() && anAdvert.isShow()) {
                                    countView.setVisibility(View.VISIBLE);
                                    countView.setText(anAdvert.getCountTime());
                                } else {
                                    countView.setVisibility(View.INVISIBLE);
                                    setFinish(true);
                                }
                            }
                        });
                    }
                }, 0, 1000);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Drops the event subscription on detach and nulls it so a second detach skips it; timer
        // tasks are cancelled only by release.
        if (mEvent != null) {
            mEvent.onDestroy();
            mEvent = null;
        }
        super.onDetachedFromWindow();
    }
}
