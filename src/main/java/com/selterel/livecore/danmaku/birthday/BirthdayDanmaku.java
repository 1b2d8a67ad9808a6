package com.selterel.livecore.danmaku.birthday;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The room's announcement line (birthdays, an answer match's winners): its view, made once per
 * screen, and the controller that fills it.
 */
public class BirthdayDanmaku {

    private final BirthdayController controller;

    public BirthdayDanmaku(BirthdayController controller) {
        this.controller = controller;
    }

    public View createView(Context context) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        line.setVisibility(View.GONE);
        controller.attach(line);
        return line;
    }

    public void setListener(BirthdayController.Listener listener) {
        controller.setListener(listener);
    }

    public BirthdayController getController() {
        return controller;
    }

    public void release() {
        controller.release();
    }
}
