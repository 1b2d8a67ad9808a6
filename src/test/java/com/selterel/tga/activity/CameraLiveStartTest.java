package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.tga.fragment.TabCameraFragment;
import com.selterel.tga.fragment.TabCameraPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older phone-camera live: the camera tab's live button checks the user may go live and opens the start page (or
 * the real-name steps); the start page opens the host's live and its push room; the push room ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraLiveStartTest extends RoomBackend {

    private static void tap(View view) {
        // the screens' fast-tap guard keeps its last tap across tests
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        view.performClick();
    }

    private static FragmentActivity cameraTab(String[] user) {
        initApp();
        signIn(user);
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "can_live", true);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabCameraFragment()).commitNow();
        return host.get();
    }

    private static View liveButton(FragmentActivity host) {
        TabCameraFragment tab = (TabCameraFragment) host.getSupportFragmentManager().getFragments().get(0);
        TabCameraPageFragment page = (TabCameraPageFragment) tab.getChildFragmentManager().findFragmentById(R.id.tab_page_fragment);
        return page.getView().findViewById(R.id.img_camera_live);
    }

    @Test
    public void theCameraTabOpensTheStartForAHostWhoGoesLiveAndTheRealNameStepsForOthers() throws Exception {
        String[] hostUser = login("13800000001");
        post("/a4/live/close", hostUser[0]);
        FragmentActivity host = cameraTab(hostUser);
        tap(liveButton(host));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(LivingStartActivity.class.getName(), started[0].getComponent().getClassName());
        // the tab's own intent: the page is ready once the host's room watermark is drawn from its info
        LivingStartActivity start = Robolectric.buildActivity(LivingStartActivity.class, started[0]).setup().get();
        assertEquals(Integer.parseInt(hostUser[1]), start.roomId);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(start, "watermarkReady"));
        ((EditText) start.findViewById(R.id.live_title)).setText("Olga evening walk");
        tap(start.findViewById(R.id.btn_live_start));
        Intent[] room = new Intent[1];
        waitFor(() -> (room[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(LivingRoomJSYActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals("Olga evening walk", ((LivingRoomInfo) room[0].getSerializableExtra("room_info")).getTitle());
        assertTrue(get("/a4/live/roominfo", hostUser[0]).contains("\"alive\":true"));
        post("/a4/live/close", hostUser[0]);

        FragmentActivity other = cameraTab(login("13900000341"));
        tap(liveButton(other));
        // the check's progress shows first, then the real-name dialog once the answer is back
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_authentication_to) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_authentication_to));
        assertEquals(AuthenticationStep1Activity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        signOut();
    }

    @Test
    public void theHostEndsTheLiveInThePushRoom() throws Exception {
        initApp();
        String[] hostUser = login("13800000003");
        signIn(hostUser);
        LivingRoomInfo info = new Gson().fromJson(post("/a4/live/start", hostUser[0], "title", "户外"), LivingRoomInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingRoomJSYActivity.class).putExtra("room_info", info);
        LivingRoomJSYActivity room = Robolectric.buildActivity(LivingRoomJSYActivity.class, intent).setup().get();
        tap(room.findViewById(R.id.ib_close));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        tap(confirm.findViewById(R.id.confirmButton));
        waitFor(() -> room.findViewById(R.id.ll_live_end).getVisibility() == View.VISIBLE);
        assertFalse(get("/a4/live/roominfo", hostUser[0]).contains("\"alive\":true"));
        signOut();
    }

    @Test
    public void backInThePushRoomAsksBeforeEndingTheLive() throws Exception {
        initApp();
        String[] hostUser = login("13800000003");
        signIn(hostUser);
        LivingRoomInfo info = new Gson().fromJson(post("/a4/live/start", hostUser[0], "title", "户外"), LivingRoomInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingRoomJSYActivity.class).putExtra("room_info", info);
        LivingRoomJSYActivity room = Robolectric.buildActivity(LivingRoomJSYActivity.class, intent).setup().get();
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(room.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
        post("/a4/live/close", hostUser[0]);
        signOut();
    }
}
