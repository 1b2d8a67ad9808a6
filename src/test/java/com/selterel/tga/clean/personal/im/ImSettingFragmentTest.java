package com.selterel.tga.clean.personal.im;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.ImSetEvent;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.view.ToggleButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The private-chat settings page (nothing hosts it: the page on its own) for a signed-in user who is no host: it shows
 * the stored settings (from a grade up, red points without system notices, no greeting row) and, left after turning
 * receiving off, hands the changed settings on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ImSettingFragmentTest extends RoomBackend {

    private final List<ImSetEvent> posted = new ArrayList<>();

    @Subscribe
    public void onSettings(ImSetEvent event) {
        posted.add(event);
    }

    @After
    public void tearDown() {
        signOut();
    }

    @Test
    public void storedSettingsShowAndAChangeIsHandedOn() throws Exception {
        String[] user = login("13700137031");
        post("/a4/im/settings", user[0], "receiveOption", "3", "receiveGrade", "15", "remindOption", "2");
        initApp();
        signIn(user);
        EventBus.getDefault().register(this);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImSettingFragment page = new ImSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        waitFor(() -> root.findViewById(R.id.content).getVisibility() == View.VISIBLE);

        assertTrue(((ToggleButton) root.findViewById(R.id.tb_accept_im_set)).isChecked());
        assertTrue(((RadioButton) root.findViewById(R.id.cb_accept_grade_im)).isChecked());
        assertEquals(15 - 8, ((SeekBar) root.findViewById(R.id.grade_seek_bar)).getProgress());
        assertTrue(((RadioButton) root.findViewById(R.id.rb_accept_sys_msg_red_point)).isChecked());
        assertEquals(View.GONE, root.findViewById(R.id.rl_auto_greet).getVisibility());

        root.findViewById(R.id.tb_accept_im_set).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.fl_accept_im_sub_set).getVisibility());
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals(1, posted.size());
        assertEquals(4, posted.get(0).getReceiveOption());
        assertEquals(2, posted.get(0).getRemindOption());
    }

    @Test
    public void leftBeforeTheSettingsCameNothingIsHandedOn() throws Exception {
        String[] user = login("13700137033");
        initApp();
        signIn(user);
        EventBus.getDefault().register(this);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImSettingFragment page = new ImSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the stored settings have not come back yet: the untouched page's defaults are no change
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertEquals(0, posted.size());
    }

    @Test
    public void settingsLoadAgainWhenThePageComesBack() throws Exception {
        String[] user = login("13700137032");
        initApp();
        signIn(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImSettingFragment page = new ImSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor(() -> page.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // detached (as a pager or the back stack does) and attached again: a new view, the same presenter
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        waitFor(() -> page.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
    }
}
