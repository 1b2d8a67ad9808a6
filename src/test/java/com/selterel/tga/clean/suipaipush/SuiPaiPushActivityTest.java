package com.selterel.tga.clean.suipaipush;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.streamproxy.stream.LzStream;
import com.selterel.streamproxy.sdk.SdkStreamer;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.suipaipush.start.LivingStartFragment;
import com.selviren.liveroom.module.live.push.end.EndLiveFragment;
import com.selviren.liveroom.module.live.push.main.YoyoPushMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * A signed-in host starts a camera live from the user-centre tab: the push screen's start page goes live
 * on the backend stand-in and pushes to the address it answers, its gift layer showing the host's challenge
 * stage and birthday; closing the live ends it there and shows the end page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuiPaiPushActivityTest extends RoomBackend {

    private static JsonObject roomInfo(String uid) throws Exception {
        return JsonParser.parseString(get("/a4/room/info?roomId=" + uid, null)).getAsJsonObject();
    }

    private static Fragment shown(SuiPaiPushActivity push) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return push.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void hostGoesLiveFromTheUserTabAndEndsTheLive() throws Exception {
        String[] user = RoomBackend.login("13700137401");
        post("/v1/profile/bind/idcard", user[0], "idCard", "110101199003070000", "name", "Host S");
        // a room goes live only with a cover: the host's PC cover, uploaded and handed in for review
        post("/a4/live/cover/upload", user[0], "type", "0", "image", "/9j/4AAQ");
        post("/a4/live/cover/submit", user[0]);
        post("/v1/profile/modifyEx", user[0], "action", "birthday", "value", "1990" + java.time.LocalDate.now().toString().substring(4));
        // the show-room module (the live's gift layer) reads its host once per process: point it at this run's stand-in
        com.selviren.liveroom.serverapi.HostUrls.setBaseUrl(System.getProperty("yoyo.base.url"));
        RoomBackend.initFresco();
        RoomBackend.signIn(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        main.get().findViewById(R.id.rbUserCenter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> main.get().findViewById(R.id.iv_shoot) != null);
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        main.get().findViewById(R.id.iv_shoot).performClick();
        final Intent[] opened = {null};
        waitFor(() -> (opened[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals(SuiPaiPushActivity.class.getName(), opened[0].getComponent().getClassName());

        ActivityController<SuiPaiPushActivity> controller = Robolectric.buildActivity(SuiPaiPushActivity.class, opened[0]).setup();
        SuiPaiPushActivity push = controller.get();
        assertTrue(shown(push) instanceof LivingStartFragment);
        ((EditText) push.findViewById(R.id.live_title)).setText("Evening walk");
        waitFor(() -> {
            ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
            push.findViewById(R.id.btOpenLive).performClick();
            return shown(push) instanceof YoyoPushMainFragment;
        });
        // the live's gift layer shows the host's challenge stage (a new host's first) and, on its birthday, the party
        View layer = shown(push).getChildFragmentManager().findFragmentByTag("GiftLayerFragment").getView();
        waitFor(() -> "第1关".equals(((TextView) layer.findViewById(com.selviren.liveroom.R.id.gift_host_task_txt)).getText().toString()));
        waitFor(() -> layer.findViewById(com.selviren.liveroom.R.id.gift_birthday).getVisibility() == View.VISIBLE);
        assertEquals("宝宝生日快乐!", ((TextView) layer.findViewById(com.selviren.liveroom.R.id.birthday_tip)).getText().toString());
        JsonObject live = roomInfo(user[1]);
        assertTrue(live.get("IsBroadcasting").getAsBoolean());
        assertEquals("Evening walk", live.getAsJsonObject("Broadcast").get("Title").getAsString());
        LzStream stream = ReflectionHelpers.getField(push.getCameraPusher(), "stream");
        SdkStreamer streamer = ReflectionHelpers.getField(stream, "streamer");
        assertTrue(streamer.getPushUrl().endsWith("/live/" + user[1]));

        // back on the live asks first; confirming ends it
        push.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> shown(push) instanceof EndLiveFragment);
        assertFalse(roomInfo(user[1]).get("IsBroadcasting").getAsBoolean());
        assertEquals(null, streamer.getPushUrl());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }
}
