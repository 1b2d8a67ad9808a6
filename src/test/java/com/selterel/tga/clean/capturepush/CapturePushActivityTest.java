package com.selterel.tga.clean.capturepush;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.capturepush.start.LuPingHandGameTypeDiaFra;
import com.selterel.tga.clean.capturepush.start.LuPingStartFragment;
import com.selterel.tga.clean.suipaipush.start.LiveSharedView;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.navigator.StreamNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @Test
    public void hostGoesLiveByScreenCaptureAndEndsTheLive() throws Exception {
        String[] user = RoomBackend.login("13700137402");
        post("/v1/profile/bind/idcard", user[0], "idCard", "110101199003070000", "name", "Host C");
        RoomBackend.initFresco();
        RoomBackend.signIn(user);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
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
}
