package com.selterel.coreviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarViewTest {

    /** Title bar: back goes to onBackClick; with double click on, only a second quick title tap counts. */
    @Test
    public void clicksReachTheScreen() {
        TitleBarView bar = new TitleBarView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        bar.setTitleBarListener(new TitleBarView.TitleBarListener() {
            @Override
            public void onBackClick() {
                calls.add("back");
            }

            @Override
            public void onTitleClick() {
                calls.add("title");
            }
        });
        bar.getLeftCtv().performClick();
        bar.getTitleCtv().performClick();
        assertEquals("[back, title]", calls.toString());

        bar.setCanDoubleClick(true);
        bar.getTitleCtv().performClick();
        assertEquals(2, calls.size());
        bar.getTitleCtv().performClick();
        assertEquals(3, calls.size());

        bar.setIgoneTitleWithDouble(true);
        bar.getTitleCtv().performClick();
        bar.getTitleCtv().performClick();
        assertEquals(3, calls.size());
    }
}
