package com.selterel.tga.clean.sportsroom.anim;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointViewBuilderTest {

    // The PK bar floats "+25": the sign at 12dp and the digits at 18dp.
    @Test
    public void buildsPlusValueWithSmallSignAndLargeDigits() {
        PointData point = new PointData();
        point.value = 25;
        TextView view = (TextView) new PointViewBuilder(RuntimeEnvironment.getApplication())
                .setPoint(point)
                .setParent(new FrameLayout(RuntimeEnvironment.getApplication()))
                .build();

        Spanned text = (Spanned) view.getText();
        assertEquals("+25", text.toString());
        AbsoluteSizeSpan[] sign = text.getSpans(0, 1, AbsoluteSizeSpan.class);
        AbsoluteSizeSpan[] digits = text.getSpans(1, 3, AbsoluteSizeSpan.class);
        assertEquals(12, sign[0].getSize());
        assertEquals(18, digits[digits.length - 1].getSize());
    }

    // The PK bar's points pause (and resume) before any point was shown.
    @Test
    public void animatorPausesWithNoPointShown() {
        PkPointAnimator animator = new PkPointAnimator(RuntimeEnvironment.getApplication());
        animator.pause();
        animator.resume();
    }
}
