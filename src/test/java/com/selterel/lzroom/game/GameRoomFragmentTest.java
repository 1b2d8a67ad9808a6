package com.selterel.lzroom.game;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.LzPlayerTest;
import com.selterel.playproxy.proxy.DefPlayerProxyFactory;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * lzroom's game room page, opened for a room (its launch argument): it loads the room's info from the stand-in
 * and hands the room on to the page's room view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GameRoomFragmentTest extends RoomBackend {

    @After
    public void tearDown() {
        LzPlayerInit.getInstance().setPlayerProxyClass(DefPlayerProxyFactory.class);
    }

    @Test
    public void pageLoadsTheRoomItWasOpenedFor() throws Exception {
        RoomBackend.initApp();
        LzPlayerInit.getInstance().setPlayerProxyClass(LzPlayerTest.TypedProxy.class);
        FrameLayout root = RoomBackend.screen(FragmentActivity.class);
        FragmentActivity activity = (FragmentActivity) root.getContext();
        root.setId(android.view.View.generateViewId());
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), GameRoomFragment.newInstance(100002)).commitNow();

        RoomViewModel rooms = ViewModelProvider.get(activity, RoomViewModel.class);
        waitFor(() -> rooms.getLiveData().getValue() != null);
        RoomModel room = rooms.getLiveData().getValue();
        assertEquals(100002, room.getRoomId());
    }
}
