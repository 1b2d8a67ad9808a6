package com.selterel.tga.clean.contributelist.fullscreencontribute;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The full-screen rank list, opened with its launch arguments (room, host, rank type): once the host's card
 * is in it builds its tabs, and the session tab lists who gave the host the most.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContributeListFragmentTest extends RoomBackend {

    @After
    public void resetBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void sessionTabListsTheHostsGivers() throws Exception {
        String[] giver = RoomBackend.login("13922236001");
        post("/v1/gift/send", giver[0], "roomId", "100002", "giftId", "3", "num", "1");

        RoomBackend.initFresco();
        App.getInstance().init();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QtContributeListFragment.newBuilder().roomId(100002).userId("100002").rankType(0).build()
                .show(room.getSupportFragmentManager(), "contribute");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = room.getSupportFragmentManager().findFragmentByTag("contribute");
        View root = list.getView();
        TabContributeListFragment[] session = new TabContributeListFragment[1];
        waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (Fragment f : list.getChildFragmentManager().getFragments()) {
                if (f instanceof TabContributeListFragment && session[0] == null) session[0] = (TabContributeListFragment) f;
            }
            return session[0] != null && session[0].adapter != null && session[0].adapter.getDataCount() == 1;
        });
        assertEquals(giver[1], ((RankItem) session[0].adapter.getItem(0)).getUserId());
        assertEquals(500, ((RankItem) session[0].adapter.getItem(0)).getCount());
    }
}
