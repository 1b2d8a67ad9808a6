/*
 * Shows one room advert image at a time in a Fresco SimpleDraweeView, stepping through a list of
 * timed adverts and reporting shows and clicks. loadAdvertData looks only at the head of the list:
 * a hidden or expired record is passed to setAdvert and removed. A pending or live record
 * schedules a timer task under one shared key, and that task reloads the list on the UI thread.
 * setAdvert shows or hides the image and sets a click that appends the room id to the target URL
 * before calling the listener. isCanVisibile overrides every visibility change.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.timer.BaseTimerTask;
import com.selviren.liveroom.base.timer.TimerManage;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomAdvertRecord;
import com.selviren.liveroom.report.YoyoReport;

import java.util.ArrayList;
import java.util.List;

public class RoomAdvertView {

    /**
     * Receives the advert name and the target URL with roomId appended.
     */
    public interface OnClickAdvert {
        void onClickAdvert(String title, String url);
    }

    private Context mContext;
    private SimpleDraweeView mView;
    private RoomAdvertRecord mRecord = null;
    /**
     * Holds ids already reported as shown, as strings, so each advert id is reported once per
     * object.
     */
    private List<String> adList = new ArrayList<String>();
    private OnClickAdvert mListener = null;

    private boolean isCanVisibile = true;

    public RoomAdvertView(Context context, SimpleDraweeView view) {
        this.mContext = context;
        this.mView = view;
    }

    public void loadAdvertData(final List<RoomAdvertRecord> advertList) {
        // A null or empty list hides the view by passing a blank record with isShow false.
        if (advertList != null && advertList.size() > 0) {
            RoomAdvertRecord roomAdvertRecord = advertList.get(0);
            // The list belongs to the caller and is changed here: entries are removed from its
            // head.
            if (roomAdvertRecord.isShow()) {
                long delay = 0L;
                long currTime = TimeUtil.getCurrTime();
                // Before the window nothing is shown; the timer fires at the start time, and the
                // reload then finds the record live. A start of 200 and a current time of 150 give
                // a delay of 50.
                if (currTime < roomAdvertRecord.getStartTime()) {
                    delay = roomAdvertRecord.getStartTime() - currTime;
                } else if (currTime >= roomAdvertRecord.getStartTime() && currTime < roomAdvertRecord.getEndTime()) {
                    // Inside the window the delay is end - current time. For example, current
                    // time 100 and end 160 give 60.
                    delay = roomAdvertRecord.getEndTime() - currTime;
                    setAdvert(roomAdvertRecord);
                } else {
                    // An expired record is hidden and dropped, and the next one is tried at once.
                    roomAdvertRecord.setIsShow(false);
                    setAdvert(roomAdvertRecord);
                    advertList.remove(0);
                    loadAdvertData(advertList);
                    return;
                }

                // When a live record reaches its end time, the reload sees it as expired and moves
                // on to the next entry.
                BaseTimerTask roomAdvertDelayTask = new BaseTimerTask() {
                    @Override
                    protected void run() {
                        setFinish(true);
                        if (mView != null) {
                            mView.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadAdvertData(advertList);
                                }
                            });
                        }
                    }
                };
                // The delay is multiplied by 1000 before scheduling; every advert uses the
                // room_advert_delay key, which reset and release remove.
                TimerManage.getInstance().addTask("room_advert_delay", roomAdvertDelayTask, delay * 1000, 1000);
            } else {
                // A record not flagged for showing is applied so the view hides, then skipped.
                setAdvert(roomAdvertRecord);
                advertList.remove(0);
                loadAdvertData(advertList);
            }
        } else {
            RoomAdvertRecord roomAdvertRecord = new RoomAdvertRecord();
            roomAdvertRecord.setIsShow(false);
            setAdvert(roomAdvertRecord);
        }
    }

    public void setAdvert(final RoomAdvertRecord advert) {
        // mRecord is kept only for records with an icon, and setCanVisibile uses it to choose
        // visibility.
        mRecord = null;
        setVisibility(advert.isShow() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(advert.getAdvertIcon())) {
            mRecord = advert;
            // The show report needs isShow and an id not seen before; its JSON payload carries the
            // id and the target URL.
            if (advert.isShow() && adList != null && !adList.contains(advert.getId() + "")) {
                adList.add(advert.getId() + "");
                String contens = "{\"adid\":\"" + advert.getId() + "\",\"target\":\"" + advert.getTargetUrl() + "\"}";
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.ad_show, contens);
            }

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(advert.getAdvertIcon()))
                    .setAutoPlayAnimations(true)
                    .build();
            mView.setController(controller);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = advert.getTargetUrl();
                    if (!TextUtils.isEmpty(url)) {
                        String contens = "{\"adid\":\"" + advert.getId() + "\",\"target\":\"" + url + "\"}";
                        YoyoReport.report(YoyoReport.YoyoSuipaiEvent.adid, contens);
                        if (!TextUtils.isEmpty(url)) {
                            String param = "roomId=" + RoomModel.getInstance().getRoomId();
                            // roomId is joined with & when the URL already has a query, and with ?
                            // when it has none. For example, a/p?x=1 becomes a/p?x=1&roomId=…,
                            // a/p? takes roomId directly, and a/p becomes a/p?roomId=….
                            if (url.contains("?")) {
                                if (url.endsWith("&") || url.endsWith("?")) {
                                    url += param;
                                } else {
                                    url += "&" + param;
                                }
                            } else if (url.endsWith("?")) {
                                url += param;
                            } else {
                                url += "?" + param;
                            }
                        }

                        if (mListener != null) {
                            mListener.onClickAdvert(advert.getName(), url);
                        }
                    }
                }
            });
        } else {
            // Without an icon the view is hidden, and the earlier image and click listener stay as
            // they were set.
            setVisibility(View.GONE);
        }
    }

    public void setListener(OnClickAdvert mListener) {
        this.mListener = mListener;
    }

    public void reset() {
        // Allows the view to show again but leaves it hidden, and cancels the pending timer.
        isCanVisibile = true;
        mView.setVisibility(View.GONE);
        TimerManage.getInstance().removeTask("room_advert_delay");
    }

    public void release() {
        TimerManage.getInstance().removeTask("room_advert_delay");
    }

    public void setVisibility(int visibility) {
        // While isCanVisibile is false, every request becomes GONE.
        if (isCanVisibile) {
            mView.setVisibility(visibility);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    public void setCanVisibile(boolean isCanVisibile) {
        this.isCanVisibile = isCanVisibile;

        // Shows the view whenever the last advert set had an icon and its isShow flag is set.
        setVisibility(mRecord != null && mRecord.isShow() ? View.VISIBLE : View.GONE);
    }

    public void adjustViewPos(int matchType, boolean isFullScreen) {
        // The margins assume FrameLayout.LayoutParams on the view. Outside full screen the advert
        // sits 54 dp plus the video's default height from the top, 7 dp from the right. In full
        // screen, matchType 2 gives 45 dp top and 40 dp right, and any other value gives 160 dp
        // top and 10 dp right.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
        if (!isFullScreen) {
            params.topMargin = Util.dp2px(mContext, 54) + YoyoExt.getInstance().getVideoDefaultHeight();
            params.rightMargin = Util.dp2px(mContext, 7);
        } else {
            if (matchType == 2) {
                params.topMargin = Util.dp2px(mContext, 45);
                params.rightMargin = Util.dp2px(mContext, 40);
            } else {
                params.topMargin = Util.dp2px(mContext, 160);
                params.rightMargin = Util.dp2px(mContext, 10);
            }
        }
        mView.setLayoutParams(params);
    }

}
