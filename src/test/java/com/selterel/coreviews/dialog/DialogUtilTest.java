package com.selterel.coreviews.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilTest {

    /** One loading dialog at a time, only over an activity; toasts skip empty text and reuse one toast. */
    @Test
    public void loadingAndToastRules() {
        assertTrue(DialogUtil.canShowLoading());
        DialogUtil.showLoading(RuntimeEnvironment.getApplication(), "x", true);
        assertFalse(DialogUtil.isLoading());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtil.showLoading(activity, null, false);
        assertTrue(DialogUtil.isLoading());
        assertFalse(DialogUtil.canShowLoading());
        DialogUtil.dismiss();
        assertFalse(DialogUtil.isLoading());

        DialogUtil.showToast("");
        assertNull(ShadowToast.getLatestToast());
        DialogUtil.showToast(activity, "a");
        Toast first = ShadowToast.getLatestToast();
        DialogUtil.showMessage("b");
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        assertTrue(first == ShadowToast.getLatestToast());
        DialogUtil.dismissAll();
    }
}
