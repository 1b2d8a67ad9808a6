package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.R;
import com.selterel.tga.clean.event.ActivityCenterEvent;
import com.selterel.tga.clean.personal.activitcenter.QtActivityCenterDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The bottom bar's "more" menu, shown above its button: the activity centre (of the room's game)
 * and the room's tasks (handed to the listener). Opening the activity centre clears its "new" flag
 * as the bar's own activity button does.
 */
public class MoreMenuPopup extends PopupWindow {

    private final Context context;
    private final int gameId;
    private SportMoreListener listener;

    public MoreMenuPopup(Context context, int gameId) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_more_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.gameId = gameId;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContentView().findViewById(R.id.tv_more_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                QtActivityCenterDialog.getInstance().setGameId(MoreMenuPopup.this.gameId).build()
                        .show(((FragmentActivity) MoreMenuPopup.this.context).getSupportFragmentManager(), "dialog");
                PreferenceHelper.putBoolean(MoreMenuPopup.this.context, "live_activity_new", false);
                EventBus.getDefault().post(new ActivityCenterEvent(true));
            }
        });
        getContentView().findViewById(R.id.tv_more_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTaskClick();
                }
            }
        });
    }

    public void setListener(SportMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the menu just above the anchor.
     */
    public void showAt(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -(anchor.getHeight() + getContentView().getMeasuredHeight()));
    }

    public void show(View anchor) {
        showAt(anchor);
    }

    public interface SportMoreListener {
        void onTaskClick();
    }
}
