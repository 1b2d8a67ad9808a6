package com.selterel.tga.clean.collegestar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.app.App;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The college star dialog of a room ranks the hosts by the gifts their rooms got, best first, and
 * shows the room's own host with its rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CollegeStarListFragmentTest {

    private static Main backend;
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static String post(String path, String session, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path).post(body.build());
        if (session != null) request.header("Set-Cookie", session);
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void ranksHostsByRoomHeatAndShowsTheRoomHost() throws Exception {
        String login = post("/v1/login/mobile", null, "mobile", "13700137001", "token", "t");
        String session = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("lzid").getAsString();
        // hosts A, B, C are users 100001..100003; B's room gets a rocket (500), C's a heart (10)
        post("/v1/gift/send", session, "roomId", "100003", "giftId", "2", "num", "1");
        post("/v1/gift/send", session, "roomId", "100002", "giftId", "3", "num", "1");

        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init(); // the deferred start the splash runs
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollegeStarListFragment fragment = new CollegeStarListFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", 100001);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "college_star");
        activity.getSupportFragmentManager().executePendingTransactions();
        for (int i = 0; i < 300 && fragment.tvNameSelf.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Host B", fragment.tvNameFirst.getText().toString());
        assertEquals("500", fragment.tvMarkFirst.getText().toString());
        assertEquals("Host C", fragment.tvNameSecond.getText().toString());
        assertEquals("Host A", fragment.tvNameThird.getText().toString());
        assertEquals("Host A", fragment.tvNameSelf.getText().toString());
        assertEquals(0, fragment.mStarRecyclerView.getAdapter().getItemCount());
    }
}
