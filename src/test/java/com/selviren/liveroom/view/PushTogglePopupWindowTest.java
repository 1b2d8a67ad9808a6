package com.selviren.liveroom.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTogglePopupWindowTest {

    /** The push toggles popup, shown over a button, comes up with its buttons' size. */
    @Test
    public void shownOverAButtonThePopupTakesItsButtonsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        PushTogglePopupWindow popup = new PushTogglePopupWindow(activity);
        popup.show(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        View content = popup.getContentView();
        assertTrue(popup.isShowing() && content.getWidth() > 0 && content.getHeight() > 0);
    }
}
