package com.selterel.tga.clean.account.quicklogin;

import static org.junit.Assert.assertNotNull;

import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone quick-login screen starts and gets its presenter from the app graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class QuickLoginActivityTest {

    @Test
    public void startsWithInjectedPresenter() {
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        assertNotNull(activity.getQuickLoginPresenter());
        assertNotNull(activity.edit_phone_num);
    }
}
