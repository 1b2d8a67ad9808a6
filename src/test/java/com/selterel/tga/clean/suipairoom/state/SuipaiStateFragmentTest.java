package com.selterel.tga.clean.suipairoom.state;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.suipairoom.basic.PanelCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The closed camera room's panel shows the state it is given, and its buttons tell the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuipaiStateFragmentTest extends RoomBackend {

    @Test
    public void aReopenedRoomsPanelShowsItsMessageAndFollowAndGoesToTheRoom() throws Exception {
        initApp();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SuipaiStateFragment panel = new SuipaiStateFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        List<String> heard = new ArrayList<>();
        PanelCallback callback = (PanelCallback) Proxy.newProxyInstance(PanelCallback.class.getClassLoader(),
                new Class<?>[]{PanelCallback.class}, (proxy, method, args) -> heard.add(method.getName()) ? null : null);
        LivingRoomInfo info = new LivingRoomInfo();
        info.setSubInfo(new SubInfo());

        panel.showCloseState(3, info, callback);
        assertEquals(View.VISIBLE, panel.closePannel.getVisibility());
        assertEquals(room.getString(R.string.suipai_reopen), panel.tv_close_title.getText().toString());
        assertEquals(View.VISIBLE, panel.subscribeBtn.getVisibility());
        panel.tv_room_go.performClick();
        assertEquals(List.of("onRoomGo"), heard);
    }
}
