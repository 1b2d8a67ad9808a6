package com.selterel.tga.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.basedomain.entity.LivingRoomInfo;

/**
 * The room's detail panel, opened from the room's head over the given container: the room's name,
 * its host and how long it has been live. A tap on it closes it; the listener hears both.
 */
public class RoomHeadPanel {

    public interface HeadPanelListener {
        void onPanelShow();

        void onPanelHide();
    }

    private final LinearLayout panel;
    private final TextView nameView;
    private final TextView detailView;
    private final TextView timeView;
    private HeadPanelListener listener;

    /** mode: whose panel it is (2: the host's own, while pushing). */
    public RoomHeadPanel(Activity activity, FrameLayout container, int mode) {
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xCC000000);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        nameView = addText(activity, 16);
        detailView = addText(activity, 13);
        timeView = addText(activity, 13);
        panel.setVisibility(View.GONE);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private TextView addText(Activity activity, int sizeSp) {
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        panel.addView(text);
        return text;
    }

    public View getPanelView() {
        return panel;
    }

    public void setShowDetail(boolean showDetail) {
        detailView.setVisibility(showDetail ? View.VISIBLE : View.GONE);
    }

    public void setRoomInfo(LivingRoomInfo room) {
        nameView.setText(Html.fromHtml(room.getRoomName()));
        detailView.setText(room.getUserName() + "  房间号 " + room.getRoomId());
    }

    public void setElapsedTime(String time) {
        timeView.setText("已直播 " + time);
    }

    public void setPanelListener(HeadPanelListener listener) {
        this.listener = listener;
    }

    public void show() {
        panel.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onPanelShow();
        }
    }

    private void hide() {
        panel.setVisibility(View.GONE);
        if (listener != null) {
            listener.onPanelHide();
        }
    }
}
