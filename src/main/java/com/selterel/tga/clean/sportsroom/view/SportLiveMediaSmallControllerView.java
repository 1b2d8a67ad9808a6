/*
 * Adds a match panel on top of a small live-player controller. The panel is built after the
 * parent's views are ready and starts hidden. showMatchPanel(true) shows it only when the room
 * controller has a valid against-model. The watch button asks the controller to play the pk live
 * and then hides the panel. A room switch also hides it. Until setSportRoomController is called,
 * showMatchPanel(true) shows nothing and the watch button only hides the panel.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.R;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayerSmallControllerView;
import com.selterel.tga.clean.sportsroom.SportRoomController;

public class SportLiveMediaSmallControllerView extends LiveMediaPlayerSmallControllerView {
    protected LinearLayout panelLayout;
    private SportRoomController controller;
    private TextView matchText;
    private Button watchButton;

    public SportLiveMediaSmallControllerView(Context context) {
        super(context);
    }

    public SportLiveMediaSmallControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportLiveMediaSmallControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        // The layout is inflated with attachToRoot false so that the RelativeLayout params passed
        // to addView, filling the parent, are the ones that take effect. Because it is added after
        // the parent's views, the panel is drawn above them.
        panelLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_open, this, false);
        addView(panelLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        matchText = (TextView) findViewById(R.id.tv_msg);
        watchButton = (Button) findViewById(R.id.btn_watch);
        // The controller can still be null here, so the pk request is skipped in that case, but
        // the panel is hidden either way.
        watchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.watchPkLive();
                }
                panelLayout.setVisibility(View.GONE);
            }
        });
        // The panel stays hidden until showMatchPanel(true) finds a valid model.
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * The controller must not be null, because the listener is registered on it straight away.
     */
    public void setSportRoomController(SportRoomController controller) {
        this.controller = controller;
        this.controller.addPkListener(controllerListener);
    }

    /**
     * An adapter that keeps every default callback. setSportRoomController adds this same instance
     * and adjustVolume removes it, so both calls must use this one reference.
     */
    private PkListener controllerListener = new PkListenerAdapter() {};

    @Override
    protected String getReportTag() {
        // The same tag string is what the join-success dialog passes as its share root channel.
        return "sport_window_room";
    }

    @Override
    public void adjustVolume() {
        super.adjustVolume();
        // The pk listener is detached only after the parent has handled the volume change, and
        // only when a controller has been set.
        if (controller != null) {
            controller.removePkListener(controllerListener);
        }
    }

    @Override
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        super.switchLiveRoomEvent(event);
        // Hides the panel so that the previous room's match message is not left on screen after a
        // room switch.
        panelLayout.setVisibility(View.GONE);
    }

    public void showMatchPanel(boolean show) {
        if (!show) {
            panelLayout.setVisibility(View.GONE);
        } else {
            if (controller != null) {
                SportAgainstModel sportAgainstModel = controller.getAgainstModel();
                // If the model is null or invalid, nothing changes, so a panel that is already
                // visible stays visible with its old text.
                if (sportAgainstModel != null && sportAgainstModel.isValid()) {
                    // The first %s gets club A's name and the second %s gets club B's name, in
                    // that order.
                    matchText.setText(String.format("%s vs %s\u6bd4\u8d5b\u7684pk\u7248\u6b63\u5728\u76f4\u64ad", sportAgainstModel.getClubA().getClubName(), sportAgainstModel.getClubB().getClubName()));
                    panelLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
