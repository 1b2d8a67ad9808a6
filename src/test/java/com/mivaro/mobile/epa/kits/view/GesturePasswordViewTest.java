package com.mivaro.mobile.epa.kits.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The kits' gesture grid: a finished pattern goes to its listener and the grid takes no new
 * pattern until its caller clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordViewTest {

    @Test
    public void aFinishedPatternTakesNoNewTouchUntilCleared() {
        GesturePasswordView view = new GesturePasswordView(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> heard = new ArrayList<>();
        view.setOnCompleteListener(heard::add);
        view.layout(0, 0, 900, 900);
        Canvas canvas = new Canvas(Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888));
        view.draw(canvas); // the first draw lays out the grid and opens it
        PatternPoint[][] cells = view.getmPoints();

        touch(view, MotionEvent.ACTION_DOWN, cells[0][0]);
        touch(view, MotionEvent.ACTION_MOVE, cells[0][1]);
        touch(view, MotionEvent.ACTION_MOVE, cells[0][2]);
        touch(view, MotionEvent.ACTION_MOVE, cells[1][2]);
        touch(view, MotionEvent.ACTION_UP, cells[1][2]);
        assertEquals(List.of("0125"), heard);

        view.draw(canvas); // the redraw the finished touch asks for
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, cells[2][2]));
    }

    private static boolean touch(GesturePasswordView view, int action, PatternPoint at) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0));
    }
}
