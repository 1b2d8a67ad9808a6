package com.selterel.tga.clean.personal.edit;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.personal.edit.area.ChooseAreaActivity;
import com.selterel.tga.data.cache.UserCache;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The profile editor, opened from the user-centre tab: a province and then a city picked become the
 * user's area on the backend stand-in and show in the editor; an album picture becomes the avatar; signing out
 * there leaves the tab signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EditUserInfoActivityTest extends RoomBackend {

    @BeforeClass
    public static void pointAccount() {
        AccountApi.Client.setBaseUrl(backend.apiUrl());
    }

    @AfterClass
    public static void leaveAccount() {
        AccountApi.Client.setSession(null);
    }

    private static JsonObject profile(String session) throws Exception {
        return JsonParser.parseString(get("/v1/profile/user", session)).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("userInfo");
    }

    /** Picks the row of the picker's list showing name. */
    private static void pick(ChooseAreaActivity picker, String name) throws Exception {
        final RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && name.equals(((TextView) row.itemView.findViewById(R.id.tv_area_name)).getText().toString())) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void areaIsSavedAndSigningOutLeavesTheTabSignedOut() throws Exception {
        String[] user = login("13700137021");
        String session = user[0];
        // the click guards keep the last click's time across tests: start well past the tests before, with none kept
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selterel.utils.click.ClickGuard.class, "lastClickTime", 0L);
        initApp();
        UserCache userCache = signIn(session);
        AccountApi.Client.setSession(session);
        userCache.getUserInfo().setUid(user[1]);
        userCache.saveUserInfo(userCache.getUserInfo());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbUserCenter).performClick();
        // the tab shows the signed-in header once the user's info has come back from the stand-in
        waitFor(() -> main.findViewById(R.id.rl_has_login).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.ll_personal_info).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditUserInfoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<EditUserInfoActivity> editController = Robolectric.buildActivity(EditUserInfoActivity.class, next).setup();
        EditUserInfoActivity edit = editController.get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.findViewById(R.id.rl_area).performClick();
        ActivityController<ChooseAreaActivity> provinces = Robolectric.buildActivity(ChooseAreaActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup();
        pick(provinces.get(), "广东省");
        ActivityController<ChooseAreaActivity> cities = Robolectric.buildActivity(ChooseAreaActivity.class,
                shadowOf(provinces.get()).getNextStartedActivity()).setup();
        // the chosen province heads the city list once its cities are loaded
        waitFor(() -> ((TextView) cities.get().findViewById(R.id.tv_city)).getText().length() > 0);
        assertEquals("广东省", ((TextView) cities.get().findViewById(R.id.tv_city)).getText().toString());
        pick(cities.get(), "深圳市");
        final TextView area = edit.findViewById(R.id.tv_area);
        waitFor(() -> "广东省 深圳市".equals(area.getText().toString()));
        assertEquals("广东省 深圳市", area.getText().toString());
        assertEquals("广东省 深圳市", profile(session).get("region").getAsString());
        assertTrue(provinces.get().isFinishing() && cities.get().isFinishing());

        // the avatar: a picture picked from the album in the picker over the editor is uploaded and becomes the user's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.findViewById(R.id.rl_head).performClick();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.tv_album).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album;
        do {
            album = shadowOf(edit).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(album.intent.getAction()));
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(album.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photo)));
        waitFor(() -> { try { return profile(session).get("avatar").getAsString().startsWith("/avatar/"); } catch (Exception e) { return false; } });
        assertTrue(profile(session).get("avatar").getAsString().startsWith("/avatar/"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        edit.findViewById(R.id.btn_logout).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> main.findViewById(R.id.rl_un_login).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_un_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_has_login).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(edit.isFinishing());

        cities.pause().stop().destroy();
        provinces.pause().stop().destroy();
        editController.pause().stop().destroy();
        controller.pause().stop().destroy();
        userCache.clearUserInfo();
        AccountApi.Client.setSession(null);
    }

    @Test
    public void theMobileRowOpensBeforeTheProfileHasCome() throws Exception {
        initApp();
        signOut();
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // no profile has been shown: the row still opens the phone binding
        edit.findViewById(R.id.rl_mobile).performClick();
        assertNotNull(shadowOf(edit).getNextStartedActivity());
    }
}
