/*
 * A popup with activity, task and play-mode icons that passes each tap to an optional
 * OnPopItemClick and then dismisses itself. show() measures the content and places it centred just
 * above a target view. handleMore() shows or hides badge views from a MoreRecord. The
 * constructor's theme flag chooses between the layout's icons and a light-coloured icon set.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selviren.liveroom.R;
import com.selviren.liveroom.record.MoreRecord;

public class MorePopupWindow extends PopupWindow {
    private View rootView;
    private OnPopItemClick onItemClick;
    //弹出图片 活动 设置 任务
    private ImageView imgActivity, imgPlayMode, imgTask;
    //活动任务的新消息标识
    private View activityNew, taskNew, activityTip, taskTip;

    public MorePopupWindow(final Context context, boolean isLight) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.lzpk_popup_more, null);

        imgActivity = (ImageView) rootView.findViewById(R.id.pop_activity_center);
        imgTask = (ImageView) rootView.findViewById(R.id.pop_task_center);
        activityNew = rootView.findViewById(R.id.pop_activity_new);
        taskNew = rootView.findViewById(R.id.pop_task_new);
        activityTip = rootView.findViewById(R.id.room_activity_tip);
        taskTip = rootView.findViewById(R.id.room_task_tip);

        imgPlayMode = (ImageView) rootView.findViewById(R.id.pop_play_mode);
        this.setContentView(rootView);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup, or the back key, dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Light mode keeps the layout's own icons; otherwise all three are swapped for the
        // alternative images.
        if (!isLight) {
            imgTask.setImageResource(R.mipmap.img_half_task_white);
            imgActivity.setImageResource(R.mipmap.btn_activity_n);
            imgPlayMode.setImageResource(R.mipmap.btn_set_white);
        }
        // The play-mode entry only appears on API 16 and above.
        imgPlayMode.setVisibility((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? View.VISIBLE : View.GONE);
        imgActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the popup is dismissed with or without one.
                if (onItemClick != null) {
                    onItemClick.clickActivity();
                }
                dismiss();
            }
        });

        imgTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.clickTask();
                }
                dismiss();

            }
        });

        imgPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.clickPlayMode();
                }
                dismiss();
            }
        });
    }

    public void show(View targetView) {
        // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural size before it is shown.
        rootView.measure(0, 0);
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // Centres the popup over the target and puts its bottom at the target's top: a target at
        // (100, 800) and 80 px wide with a 200 by 150 popup gives (40, 650).
        showAtLocation(targetView, Gravity.NO_GRAVITY, location[0] + targetView.getWidth() / 2 - width / 2, location[1] - height);
    }

    public interface OnPopItemClick {
        public void clickActivity();

        public void clickTask();

        public void clickPlayMode();
    }

    public void setOnItemClick(OnPopItemClick click) {
        onItemClick = click;
    }

    /**
     * The record must be non-null; the task badge follows isHasFinishedTask, and activityTip is
     * not changed here.
     */
    public void handleMore(MoreRecord mrd) {
        showRedPoint(activityNew, mrd.isFirstActive());
        showRedPoint(taskNew, mrd.isFirstTask());
        showRedPoint(taskTip, mrd.isHasFinishedTask());
    }

    /**
     * A hidden badge is set to GONE, which takes no space, and visibility is only set when it
     * actually changes.
     */
    private void showRedPoint(View view, boolean show) {
        if (view != null) {
            if (show) {
                if (view.getVisibility() != View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
            } else {
                if (view.getVisibility() != View.GONE)
                    view.setVisibility(View.GONE);
            }

        }
    }
}
