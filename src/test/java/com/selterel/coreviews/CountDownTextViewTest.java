package com.selterel.coreviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTextViewTest {

    /** Send code: the button is off for 60 s, a second start does not restart it, then it offers a resend. */
    @Test
    public void resendOnlyAfterTheCountDown() {
        CountDownTextView button = new CountDownTextView(RuntimeEnvironment.getApplication());
        button.start();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        button.start();
        assertTrue(button.isCounting());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals(CountDownTextView.RESEND_TEXT, button.getText().toString());
    }
}
