package com.selterel.tga.clean.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.event.TabSwitchEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's bottom bar: which tab a tap, a bus request or a new launch selects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainTabsTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private boolean[] selectedButtons() {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.rbControl);
        int[] ids = {R.id.rbHome, R.id.rbGame, R.id.rbSuipai, R.id.rbUserCenter};
        boolean[] selected = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            selected[i] = bar.findViewById(ids[i]).isSelected();
        }
        return selected;
    }

    @Test
    public void tapOnATabSelectsOnlyItAndSwitchesTheContent() {
        main.findViewById(R.id.rbSuipai).performClick();
        // the bar's click guard re-arms on the main looper
        ShadowLooper.idleMainLooper();

        boolean[] selected = selectedButtons();
        assertFalse(selected[0]);
        assertFalse(selected[1]);
        assertTrue(selected[2]);
        assertFalse(selected[3]);
        assertEquals(MainPresenter.TAB_DISCOVER, main.getPresenter().getCurrentTab());
    }

    @Test
    public void busRequestSwitchesTabAndALaunchWithIndexZeroKeepsIt() {
        EventBus.getDefault().post(new TabSwitchEvent(MainPresenter.TAB_USER_CENTER));
        ShadowLooper.idleMainLooper();
        assertEquals(MainPresenter.TAB_USER_CENTER, main.getPresenter().getCurrentTab());

        controller.newIntent(QtMainActivity.getInstance().createIntent(main));
        ShadowLooper.idleMainLooper();

        assertEquals(MainPresenter.TAB_USER_CENTER, main.getPresenter().getCurrentTab());
        assertTrue(selectedButtons()[3]);
    }
}
