/*
 * Shows banner notifications over the live room, with one DragonView for room notification records
 * and one for noble headline records, both created through YoyoExt and added to the given parent.
 * addNotification turns a record into a parameter map and a click listener. It hands them to the
 * matching view while notifications are allowed, and for either record type also passes them to
 * convertData. convertData repackages the data as a DragonNotification and dispatches it as a
 * custom event. setCanVisible toggles both views and the hand-off to them, and setFullScreen
 * recomputes both top margins from the screen height and the status bar position.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.livecore.live.dragon.DragonLwfListener;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.NobleHeadlineRecord;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;
import com.selviren.liveroom.protocol.DragonView;
import com.selviren.liveroom.record.RoomNotificationRecord;

import java.util.HashMap;
import java.util.Map;

public class NotificationView {
    private Context mCtx;
    private DragonView mDragonNotificationView;//木桶龙
    private DragonView mNobleNotificationView;//贵族入场

    /**
     * This gates only the hand-off to the two views; convertData still dispatches the event while
     * it is false.
     */
    private boolean canVisible = true;

    public NotificationView(Context context, ViewGroup parent) {
        this.mCtx = context;
        // Both views get full-width, wrap-content FrameLayout.LayoutParams; setFullScreen later
        // casts these to MarginLayoutParams and changes only topMargin.
        mDragonNotificationView = YoyoExt.getInstance().createDragonView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        mDragonNotificationView.getView().setLayoutParams(layoutParams);
        parent.addView(mDragonNotificationView.getView());

        mNobleNotificationView = YoyoExt.getInstance().createDragonView(context);
        FrameLayout.LayoutParams nobleLayoutParams = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNobleNotificationView.getView().setLayoutParams(nobleLayoutParams);
        parent.addView(mNobleNotificationView.getView());
    }

    /**
     * A null record, or a record of any other type, produces no notification and no event.
     */
    public void addNotification(Object obj, final JumpService jump) {
        if (obj != null) {
            Map<String, Object> params = null;
            DragonView.ClickListener clickListener = null;
            if (obj instanceof RoomNotificationRecord) {
                params = new HashMap<>();
                params.put("from", ((RoomNotificationRecord) obj).getUsername());
                params.put("to", ((RoomNotificationRecord) obj).getRoomName());
                // When the stealthy info says hide, the shown sender becomes the stealthy nickname
                // instead of the username; with no stealthy info, stealthy is false.
                boolean stealth = false;
                if (((RoomNotificationRecord) obj).getStealthy() != null) {
                    stealth = ((RoomNotificationRecord) obj).getStealthy().isHide;
                    if (stealth) {
                        params.put("from", ((RoomNotificationRecord) obj).getStealthy().nickname);
                    }
                }
                params.put("stealthy", stealth);
                // type 1 marks a room notification and type 2 a noble headline; convertData copies
                // the value into the event.
                params.put("type", 1);

                clickListener = new DragonView.ClickListener() {
                    @Override
                    public void onClick() {
                        // With a null jump the click does nothing.
                        if (jump != null) {
                            new JumpModel(jump).jumpToResource();
                        }
                    }
                };

                if (canVisible) {
                    mDragonNotificationView.addNotification(params, clickListener);
                }

            } else if (obj instanceof NobleHeadlineRecord) {
                params = new HashMap<>();
                // Noble entries carry no "to" field; they add renew and nobleLevel instead, which
                // convertData copies only when those keys exist.
                params.put("from", ((NobleHeadlineRecord) obj).user.getUsername());
                params.put("stealthy", ((NobleHeadlineRecord) obj).user.isStealthy());
                params.put("renew", ((NobleHeadlineRecord) obj).renew);
                params.put("nobleLevel", ((NobleHeadlineRecord) obj).nobleLevel);
                params.put("type", 2);
                clickListener = new DragonView.ClickListener() {
                    @Override
                    public void onClick() {
                        if (jump != null) {
                            new JumpModel(jump).jumpToResource();
                        }
                    }
                };
                if (canVisible) {
                    mNobleNotificationView.addNotification(params, clickListener);
                }
            }
            // Both branches set params and the listener together, so this runs once for each
            // recognised record.
            if (params != null && clickListener != null)
                convertData(params, clickListener);

        }
    }

    private void convertData(final Map<String, Object> data, final DragonView.ClickListener listener) {
        if (data != null && listener != null) {
            DragonNotification dragonNotification = new DragonNotification();
            // Each cast must match the boxed type that addNotification put in the map, or a
            // ClassCastException is thrown.
            dragonNotification.setFrom((String) data.get("from"));
            dragonNotification.setStealthy((Boolean) data.get("stealthy"));
            dragonNotification.setType((Integer) data.get("type"));
            if (data.containsKey("to"))
                dragonNotification.setTo((String) data.get("to"));

            if (data.containsKey("nobleLevel"))
                dragonNotification.setNobleLevel((Integer) data.get("nobleLevel"));
            if (data.containsKey("renew"))
                dragonNotification.setRenew((Boolean) data.get("renew"));
            // The event's click callback forwards to the same listener the view received, so a
            // click from either path runs the same jump.
            dragonNotification.setClickListener(new DragonLwfListener.ClickCallback() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
            Event.dispatchCustomEvent("pk_get_one_notification", dragonNotification);
        }
    }

    public void reset() {
        mDragonNotificationView.reset();
        mNobleNotificationView.reset();
    }

    public void setCanVisible(boolean visible) {
        this.canVisible = visible;
        // Both views change together; GONE also removes them from layout.
        if (visible) {
            mDragonNotificationView.getView().setVisibility(View.VISIBLE);
            mNobleNotificationView.getView().setVisibility(View.VISIBLE);
        } else {
            mDragonNotificationView.getView().setVisibility(View.GONE);
            mNobleNotificationView.getView().setVisibility(View.GONE);
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        // The screen height comes from the system display metrics, not from the context's
        // resources.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDragonNotificationView.getView().getLayoutParams();
        int statusBarHeight = Util.getStatusBarHeight(mCtx);
        int[] loc = new int[2];
        // loc holds the parent's position on screen; when there is no parent it stays 0, 0.
        ViewGroup mDragonParent = (ViewGroup) mDragonNotificationView.getView().getParent();
        if (mDragonParent != null) {
            mDragonParent.getLocationOnScreen(loc);
        }
        if (isFullScreen) {
            // The offset is statusBarHeight minus the parent's top when that top lies strictly
            // between 0 and the bar height; otherwise it is the full bar height. With a 2000 px
            // screen, a 60 px bar and the parent at 0, the margin is 470 − 60 = 410; with the
            // parent at 20 px the offset is 40, giving 430.
            layoutParams.topMargin = (int) (screenHeight * 0.235) -
                    (loc[1] > 0 && loc[1] < statusBarHeight ? statusBarHeight - loc[1] : statusBarHeight);
            if (mCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape replaces the margin with 30% of the screen height and ignores the
                // offset.
                layoutParams.topMargin = (int) (screenHeight * 0.30);
            }
        } else {
            int padding = Util.dp2px(mCtx, 4);
            // Outside full screen the banner sits 4 dp below the same offset.
            layoutParams.topMargin = padding + (loc[1] > 0 && loc[1] < statusBarHeight ? statusBarHeight - loc[1] : statusBarHeight);
        }
        mDragonNotificationView.getView().setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams nobleLayoutParams = (ViewGroup.MarginLayoutParams) mNobleNotificationView.getView().getLayoutParams();
        if (isFullScreen) {
            // The noble banner uses 28.5% of the height in full screen and 38.8% in landscape.
            nobleLayoutParams.topMargin = (int) (screenHeight * 0.285) -
                    (loc[1] > 0 && loc[1] < statusBarHeight ? statusBarHeight - loc[1] : statusBarHeight);
            if (mCtx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                nobleLayoutParams.topMargin = (int) (screenHeight * 0.388);
            }
        } else {
            // Only the product is truncated: 2000 × 0.0564 = 112.8 becomes 112, and adding a 60 px
            // offset gives 172.
            nobleLayoutParams.topMargin = (int) (screenHeight * 0.0564) +
                    (loc[1] > 0 && loc[1] < statusBarHeight ? statusBarHeight - loc[1] : statusBarHeight);
        }
        mNobleNotificationView.getView().setLayoutParams(nobleLayoutParams);
    }
}
