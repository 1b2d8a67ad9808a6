package com.selterel.coreviews.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartAnimSurfaceViewTest {

    /** Likes: a burst waits (at most 30), hearts leave one per spacing, land after the flight; released, new ones are dropped. */
    @Test
    public void burstIsSpacedCappedAndDroppedAfterRelease() {
        HeartAnimSurfaceView hearts = new HeartAnimSurfaceView(RuntimeEnvironment.getApplication());
        hearts.addHearts(100);
        assertEquals(HeartAnimSurfaceView.MAX_WAITING, hearts.getWaitingCount());

        long t = 1_000_000;
        hearts.step(t);
        hearts.step(t + 10);
        assertEquals(1, hearts.getFlyingCount());
        hearts.step(t + HeartAnimSurfaceView.SPACING_MILLIS);
        assertEquals(2, hearts.getFlyingCount());
        hearts.step(t + HeartAnimSurfaceView.FLIGHT_MILLIS + 1);
        assertEquals(HeartAnimSurfaceView.MAX_WAITING - 3, hearts.getWaitingCount());
        assertEquals(2, hearts.getFlyingCount());

        hearts.release();
        hearts.addHearts(5);
        assertFalse(hearts.isActive());
        hearts.prepare();
        hearts.addHearts(5);
        assertEquals(5, hearts.getWaitingCount());
    }
}
