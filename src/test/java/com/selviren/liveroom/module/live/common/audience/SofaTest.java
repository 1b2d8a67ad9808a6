package com.selviren.liveroom.module.live.common.audience;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selviren.liveroom.R;
import com.selviren.liveroom.TestYoyo;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.server.ChatConnectCallback;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.sofa.RoomSiteFragment;
import com.selviren.liveroom.room.instance.Mode;
import com.selviren.liveroom.serverapi.HostUrls;
import com.selviren.liveroom.serverapi.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The audience panel's sofas: a viewer bids tickets for a seat and the panel shows them on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SofaTest extends RoomBackend {

    @After
    public void tearDown() throws Exception {
        ChatManage.getInstance().disconnect();
        TestYoyo.reset();
    }

    @Test
    public void viewerTakesTheThirdSofaAndTheAudiencePanelShowsThem() throws Exception {
        // A fresh default EventBus: the one an earlier test in this sandbox left may hold a main-thread
        // delivery that Robolectric's looper reset dropped, after which it posts nothing to the main thread.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        TestYoyo.init();
        HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        TestYoyo.realSocket = true;
        TestYoyo.signIn(backend.apiUrl(), "13900000011");
        RoomModel.init(100001, Mode.SHOW); // the stand-in's first host, live
        LiveApiServer.getRoomInfo(100001);
        TestYoyo.await(() -> RoomModel.getInstance().isLive());
        final boolean[] open = {false};
        ChatManage.getInstance().connect("100001", Collections.singletonMap("userId", TestYoyo.uid), new ChatConnectCallback() {
            public void onSuccess(String ip) { open[0] = true; }
            public void onError() { }
        });
        TestYoyo.await(() -> open[0]);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudienceFragment audience = new AudienceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audience).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        audience.getView().findViewById(R.id.sofa_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment bid = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof RoomSiteFragment) bid = (DialogFragment) f;
        ((EditText) bid.getDialog().findViewById(R.id.rob_edit)).setText("5");
        Thread.sleep(200); // taps closer than 150 ms apart count as one (BaseOnClickListener)
        bid.getDialog().findViewById(R.id.rob_ensure).performClick();

        TestYoyo.await(() -> audience.getSofaUser(2) != null); // the seat change arrives over the room chat
        assertEquals(TestYoyo.uid, audience.getSofaUser(2).uid);
        assertEquals(5, audience.getSofaUser(2).num);
    }
}
