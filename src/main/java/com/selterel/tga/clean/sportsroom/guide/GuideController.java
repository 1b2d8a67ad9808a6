package com.selterel.tga.clean.sportsroom.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;

import java.util.Collections;

/**
 * Lays the guide overlay (GuideView) over the activity with the anchor view highlighted and its
 * word under it (over it when the anchor is low on the screen); a tap on the overlay closes it.
 */
public class GuideController {

    private final Activity activity;
    private GuideView guideView;

    public GuideController(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor) {
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        guideView = new GuideView(activity);
        guideView.setDate(Collections.singletonList(new GuideItem(rect, 1, 0)));
        TextView tip = new TextView(activity);
        tip.setText(R.string.jp_quiz_guide);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(16);
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenHeight = ScreenMetrics.getScreenHeight(activity);
        int gap = ScreenMetrics.dpToPx(activity, 12);
        tipParams.leftMargin = (int) rect.left;
        if (rect.centerY() < screenHeight / 2f) {
            tipParams.topMargin = (int) rect.bottom + gap;
        } else {
            tipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tipParams.bottomMargin = screenHeight - (int) rect.top + gap;
        }
        tip.setPadding(gap, 0, gap, 0);
        guideView.addView(tip, tipParams);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(guideView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showGuide(View anchor) {
        show(anchor);
    }

    public void hideGuide() {
        dismiss();
    }

    public void dismiss() {
        if (guideView != null) {
            if (guideView.getParent() != null) {
                ((ViewGroup) guideView.getParent()).removeView(guideView);
            }
            guideView.recycle();
            guideView = null;
        }
    }
}
