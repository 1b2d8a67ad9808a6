package com.selterel.tga.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

/**
 * A camera room's host panel, dropped from the top when the room's header is tapped: the host's avatar and
 * name, the room number, its subscribers with the subscribe button, a report button and a message line.
 * It fills the panel view the room lays out (layout camera_live_subscribe_panel).
 */
public class SubscribePanel {

    public interface SubscribePanelListener {
        void onShow();

        void onHide();
    }

    private final Activity activity;
    private final View view;
    private final DisplayImageOptions avatarOptions;
    private final ImageView avatar;
    private final TextView name;
    private final TextView room;
    private final TextView subscribers;
    private final Button subscribeButton;
    private final TextView message;
    private SubscribePanelListener panelListener;
    private LivingRoomInfo roomInfo;

    public SubscribePanel(Activity activity, View view, int type, DisplayImageOptions avatarOptions) {
        this.activity = activity;
        this.view = view;
        this.avatarOptions = avatarOptions;
        avatar = view.findViewById(R.id.iv_panel_avatar);
        name = view.findViewById(R.id.tv_panel_name);
        room = view.findViewById(R.id.tv_panel_room);
        subscribers = view.findViewById(R.id.tv_panel_subscribers);
        subscribeButton = view.findViewById(R.id.btn_panel_subscribe);
        message = view.findViewById(R.id.tv_panel_message);
    }

    public View getView() {
        return view;
    }

    public void setPanelListener(SubscribePanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void setReportClickListener(View.OnClickListener listener) {
        view.findViewById(R.id.btn_subscribe_report).setOnClickListener(listener);
    }

    public void setSubscribeClickListener(View.OnClickListener listener) {
        subscribeButton.setOnClickListener(listener);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        if (panelListener != null) panelListener.onShow();
    }

    public void hide() {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            if (panelListener != null) panelListener.onHide();
        }
    }

    public void setRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        refresh();
    }

    public void refresh() {
        if (roomInfo == null) {
            return;
        }
        App.getImageLoader().displayImage(roomInfo.getLogo(), avatar, avatarOptions);
        name.setText(roomInfo.getUserName() != null ? roomInfo.getUserName() : roomInfo.getRoomName());
        room.setText(activity.getString(R.string.camera_panel_room, roomInfo.getRoomId()));
    }

    public void setSubscribeEnabled(boolean enabled) {
        subscribeButton.setEnabled(enabled);
    }

    public void setSubscribeState(boolean subscribed, int count) {
        subscribeButton.setSelected(subscribed);
        subscribeButton.setText(subscribed ? R.string.camera_live_unfollow : R.string.camera_live_follow);
        subscribers.setText(activity.getString(R.string.camera_panel_subscribers, count));
    }

    public void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    /** Leaves the room: the panel closed and empty. */
    public void reset() {
        roomInfo = null;
        avatar.setImageResource(R.drawable.no_pic_personal_small);
        name.setText(null);
        room.setText(null);
        subscribers.setText(null);
        message.setVisibility(View.GONE);
        hide();
    }
}
