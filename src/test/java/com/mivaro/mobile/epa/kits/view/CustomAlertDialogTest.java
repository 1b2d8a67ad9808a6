package com.mivaro.mobile.epa.kits.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The kits' two-button alert: a tapped button closes it and runs the action its caller gave.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {

    @Test
    public void tappedButtonRunsTheCallersAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString("txtContent", "Leave?");
        args.putString("leftBtnContent", "Cancel");
        args.putString("rightBtnContent", "OK");
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.setArguments(args);
        dialog.setLeftClickListener(v -> heard.add("left"));
        dialog.setRightClickListener(v -> heard.add("right"));
        dialog.show(activity.getFragmentManager(), "alert");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.kits_dialog_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("right"), heard);
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("alert"));
    }
}
