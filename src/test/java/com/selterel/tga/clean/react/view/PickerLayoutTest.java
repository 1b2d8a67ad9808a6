package com.selterel.tga.clean.react.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The React month picker: the current year offers months up to now, an earlier year all twelve from January. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerLayoutTest {

    @Test
    public void yearWheelDecidesTheMonths() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        PickerLayout picker = new PickerLayout(activity);
        picker.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        int thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(thisMonth + 2, ((LinearLayout) picker.monthWheelView.getChildAt(0)).getChildCount());

        picker.yearWheelView.setSeletion(0); // 2017
        assertEquals(12 + 2, ((LinearLayout) picker.monthWheelView.getChildAt(0)).getChildCount());
    }
}
