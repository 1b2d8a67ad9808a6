package com.selterel.tga.clean.capturepush;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.capturepush.service.CaptureService;
import com.selterel.tga.clean.capturepush.start.LuPingHandGameTypeDiaFra;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.tga.clean.capturepush.window.msgview.MsgListWindow;
import com.selterel.tga.clean.capturepush.window.msgview.MsgPreviewWindow;
import com.selterel.tga.clean.capturepush.start.LuPingStartFragment;
import com.selterel.tga.clean.suipaipush.start.LiveSharedView;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.navigator.StreamNavigator;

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
 * A host of category 2 starts a screen-capture live: the start page (title, game type) goes live on the
 * backend stand-in once the capture is granted; closing the live ends it there and shows the end page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CapturePushActivityTest extends RoomBackend {

    private static JsonObject roomInfo(String uid) throws Exception {
        return JsonParser.parseString(get("/a4/room/info?roomId=" + uid, null)).getAsJsonObject();
    }

    private static Fragment shown(CapturePushActivity push) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return push.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(android.view.View view) {
        ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.selterel.tga.utils.Utils.class, "lastClickTime", 0L);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A host of category 2 on the start page picks a game type, goes live and grants the capture. */
    private static ActivityController<CapturePushActivity> goLive(String[] user, ActivityController<MainActivity> main) throws Exception {
        // a grant of an earlier live is kept for the next one (the state outlives the screen): none yet here
        CapturePushState.getInstance().setResultIntent(null);
        CapturePushState.getInstance().setResultCode(0);
        StreamNavigator.openStream(2, 0, user[1], main.get(), null);
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CapturePushActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<CapturePushActivity> controller = Robolectric.buildActivity(CapturePushActivity.class, opened).setup();
        CapturePushActivity push = controller.get();
        assertTrue(shown(push) instanceof LuPingStartFragment);
        ((EditText) push.findViewById(R.id.et_luping_title)).setText("Speed run");
        // the game type: the picker lists the games category's types
        click(push.findViewById(R.id.rl_choice_game_type));
        LuPingHandGameTypeDiaFra picker = (LuPingHandGameTypeDiaFra) push.getSupportFragmentManager().findFragmentByTag(LuPingStartFragment.TAG);
        RecyclerView hot = picker.getDialog().findViewById(R.id.rv_hot_type);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            hot.measure(0, 0);
            hot.layout(0, 0, 1000, 1000);
            return hot.getChildCount() > 0;
        });
        click(hot.getChildAt(0));
        assertEquals("Mobile games", ((android.widget.TextView) push.findViewById(R.id.tv_game_type_name)).getText().toString());

        // the capture is asked for; granted, the room goes live
        Intent capture = ((android.media.projection.MediaProjectionManager) push.getSystemService(Activity.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent();
        ResolveInfo resolver = new ResolveInfo();
        resolver.activityInfo = new ActivityInfo();
        resolver.activityInfo.packageName = capture.getComponent().getPackageName();
        resolver.activityInfo.name = capture.getComponent().getClassName();
        shadowOf(push.getPackageManager()).addResolveInfoForIntent(capture, resolver);
        // no share first: the host unticks the start page's checked share target, then goes live
        RecyclerView targets = push.findViewById(R.id.share_list);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            targets.measure(0, 0);
            targets.layout(0, 0, 1000, 200);
            return targets.getChildCount() > 0 && ((LiveSharedView) push.findViewById(R.id.live_share_iew)).getCurrentItem() != null;
        });
        LiveSharedView shared = push.findViewById(R.id.live_share_iew);
        for (int i = 0; i < targets.getChildCount(); i++) {
            if (targets.getChildAt(i).findViewById(R.id.iv_checked).getVisibility() == android.view.View.VISIBLE) {
                click(targets.getChildAt(i));
            }
        }
        assertFalse(shared.getCurrentItem().isChecked());
        click(push.findViewById(R.id.btOpenLive));
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return shown(push) == null;
        });
        // a landscape live asks for landscape first; the capture is asked for when the screen has turned
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, push.getRequestedOrientation());
        android.content.res.Configuration turned = new android.content.res.Configuration(push.getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        while ((asked = shadowOf(push).getNextStartedActivityForResult()) != null && asked.requestCode != 1) {
        }
        assertEquals(capture.getComponent(), asked.intent.getComponent());
        shadowOf(push).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return push.getPresenter().isPushing();
        });
        assertTrue(roomInfo(user[1]).get("IsBroadcasting").getAsBoolean());
        assertEquals("Speed run", roomInfo(user[1]).getAsJsonObject("Broadcast").get("Title").getAsString());
        assertEquals(android.view.View.VISIBLE, push.findViewById(R.id.chronometer).getVisibility());

        return controller;
    }

    @Test
    public void hostGoesLiveByScreenCaptureAndEndsTheLive() throws Exception {
        String[] user = RoomBackend.login("13700137402");
        post("/v1/profile/bind/idcard", user[0], "idCard", "110101199003070000", "name", "Host C");
        RoomBackend.initFresco();
        RoomBackend.signIn(user);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<CapturePushActivity> controller = goLive(user, main);
        CapturePushActivity push = controller.get();
        // closing asks first; confirming ends the live and shows the end page
        click(push.findViewById(R.id.img_close));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.confirmButton));
        waitFor(() -> shown(push) instanceof CaptureLivingEndFragment);
        assertFalse(roomInfo(user[1]).get("IsBroadcasting").getAsBoolean());
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
        CapturePushState.reset();
    }

    /** While the host's room has not loaded (its request is held), the start page's secret and pay icons open nothing. */
    @Test
    public void secretAndPayIconsWaitForTheRoom() throws Exception {
        RoomBackend.signIn(RoomBackend.login("13700137405"));
        rx.plugins.RxJavaHooks.setOnIOScheduler(io -> rx.schedulers.Schedulers.from(task -> { }));
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CapturePushActivity.class)
                    .putExtra("idName", "100001").putExtra("mRoomId", 100001);
            ActivityController<CapturePushActivity> controller = Robolectric.buildActivity(CapturePushActivity.class, open).setup();
            CapturePushActivity push = controller.get();
            assertTrue(shown(push) instanceof LuPingStartFragment);
            click(push.findViewById(R.id.iv_secret));
            click(push.findViewById(R.id.iv_pay));
            assertTrue(push.getSupportFragmentManager().findFragmentByTag(com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog.TAG) == null
                    && push.getSupportFragmentManager().findFragmentByTag(com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog.TAG) == null);
            controller.pause().stop().destroy();
        } finally {
            rx.plugins.RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** The capture service runs a second recording in the foreground too, after the first one stopped. */
    @Test
    public void aSecondRecordingRunsInTheForegroundAgain() throws Exception {
        org.robolectric.android.controller.ServiceController<CaptureService> service = Robolectric.buildService(CaptureService.class).create();
        try {
            com.selterel.tga.clean.capturepush.service.CaptureController capture =
                    (com.selterel.tga.clean.capturepush.service.CaptureController) service.get().onBind(new Intent());
            capture.startRecording();
            capture.stopRecording();
            capture.startRecording();
            assertFalse(shadowOf(service.get()).isForegroundStopped());
            capture.stopRecording();
        } finally {
            service.destroy();
            CapturePushState.reset();
        }
    }

    /** A tap on the floating camera button, with the camera off, tells the capture service to turn it on. */
    @Test
    public void floatingCameraButtonTurnsTheCameraOn() {
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
        final java.util.List<Boolean> told = new java.util.ArrayList<>();
        com.selterel.tga.clean.capturepush.window.MainControlWindow window =
                new com.selterel.tga.clean.capturepush.window.MainControlWindow(RuntimeEnvironment.getApplication());
        window.setRecordInterface(new com.selterel.tga.clean.capturepush.window.MainControlWindow.RecordListener() {
            public void setPrivacyOn(boolean isOn) { }
            public void setCameraOn(boolean isOn) { told.add(isOn); }
            public void setMessageOn(boolean isOn) { }
        });
        try {
            click(window.findViewById(R.id.btn_camera));
            assertEquals("[true]", told.toString());
            assertTrue(CapturePushState.getInstance().isCameraOn());
        } finally {
            CapturePushState.reset();
        }
    }

    /**
     * The capture service (bound by the push screen) captures and pushes the live, opens the floating controls and
     * message list: a viewer's chat line shows in the list (and in the one-line preview it folds into); privacy on the screen's lock holds the push on a still
     * picture and the floating lock lets it go again (the screen's lock follows).
     */
    @Test
    public void captureServicePushesShowsRoomChatAndTakesPrivacy() throws Exception {
        final java.util.List<com.selterel.streamproxy.sdk.SdkStreamer> made = new java.util.ArrayList<>();
        com.selterel.streamproxy.StreamComponentProvider streams = com.selterel.streamproxy.StreamComponentProvider.getInstance();
        com.selterel.streamproxy.StreamComponentProvider.StreamerFactory found = streams.getStreamerFactory();
        streams.setStreamerFactory((context, type) -> {
            com.selterel.streamproxy.sdk.SdkStreamer streamer = new com.selterel.streamproxy.sdk.SdkStreamer(context, type);
            made.add(streamer);
            return streamer;
        });
        org.robolectric.android.controller.ServiceController<CaptureService> service = Robolectric.buildService(CaptureService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CaptureService.class), service.get().onBind(new Intent()));
        try {
            String[] user = RoomBackend.login("13700137403");
            post("/v1/profile/bind/idcard", user[0], "idCard", "110101199003070001", "name", "Host D");
            RoomBackend.initFresco();
            RoomBackend.signIn(user);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ActivityController<CapturePushActivity> controller = goLive(user, main);
            CapturePushActivity push = controller.get();

            // the capture pushes to the live's address; the floating controls and the message list are up
            assertEquals(1, made.size());
            com.selterel.streamproxy.sdk.SdkStreamer streamer = made.get(0);
            assertTrue(streamer.isPlaying());
            assertTrue(streamer.getPushUrl().length() > 0);
            assertTrue(CaptureWindowManager.controlWindow != null);
            MsgListWindow list = (MsgListWindow) CaptureWindowManager.barrageWindow;

            // a viewer's line in the room reaches the floating list
            String[] viewer = RoomBackend.login("13700137404");
            post("/a4/chat/send", viewer[0], "roomId", user[1], "content", "nice run");
            RecyclerView lines = list.findViewById(R.id.chat_msg_list);
            waitFor(() -> {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                lines.measure(0, 0);
                lines.layout(0, 0, 1000, 1000);
                for (int i = 0; i < lines.getChildCount(); i++) {
                    if (((TextView) lines.getChildAt(i).findViewById(R.id.tv_chat_msg)).getText().toString().contains("nice run")) {
                        return true;
                    }
                }
                return false;
            });

            // a tap on the list's header folds it into the one-line preview of the newest line
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            MsgPreviewWindow preview = (MsgPreviewWindow) CaptureWindowManager.barrageWindow;
            assertTrue(((TextView) preview.findViewById(R.id.textView)).getText().toString().contains("nice run"));

            // privacy from the screen's lock: the push holds a still picture
            click(push.findViewById(R.id.iv_privacy_mode));
            assertTrue(CapturePushState.getInstance().isPrivacyOn());
            assertFalse(streamer.isPlaying());
            // the floating lock turns it off again, and the screen's lock shows it
            click(CaptureWindowManager.controlWindow.findViewById(R.id.btn_privacy));
            assertFalse(CapturePushState.getInstance().isPrivacyOn());
            assertTrue(streamer.isPlaying());
            assertEquals(R.drawable.btn_rec_lockoff,
                    shadowOf(((ImageView) push.findViewById(R.id.iv_privacy_mode)).getDrawable()).getCreatedFromResId());

            // with no task of the app on screen, the floating main button's broadcast brings the push screen back
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            click(CaptureWindowManager.controlWindow.findViewById(R.id.btn_main));
            Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CapturePushActivity.class.getName(), back.getComponent().getClassName());

            click(push.findViewById(R.id.img_close));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton));
            waitFor(() -> shown(push) instanceof CaptureLivingEndFragment);
            assertFalse(streamer.isPlaying());
            assertTrue(CaptureWindowManager.controlWindow == null && CaptureWindowManager.barrageWindow == null);
            controller.pause().stop().destroy();
            main.pause().stop().destroy();
        } finally {
            service.destroy();
            streams.setStreamerFactory(found);
            CapturePushState.reset();
        }
    }
}
