package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selterel.pkroom.R;

/**
 * The "more" menu of the PK overlay: activity centre, tasks and play mode.
 */
public class PkPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onActivityCenter();

        void onTaskCenter();

        void onPlayMode();
    }

    private OnItemClickListener listener;

    public PkPopupWindow(Context context, boolean focusable) {
        super(LayoutInflater.from(context).inflate(R.layout.lzpk_popup_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View root = getContentView();
        root.findViewById(R.id.pop_activity_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onActivityCenter();
                }
            }
        });
        root.findViewById(R.id.pop_task_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTaskCenter();
                }
            }
        });
        root.findViewById(R.id.pop_play_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPlayMode();
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the menu above the anchor. */
    public void showAt(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
    }
}
