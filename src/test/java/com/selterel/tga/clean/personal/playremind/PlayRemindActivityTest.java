package com.selterel.tga.clean.personal.playremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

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
 * Start-of-stream reminders, opened the way the user-centre tab opens them: the hosts the user
 * follows, each reminded; the header's switch turns every reminder off, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlayRemindActivityTest {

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

    private static String call(String path, String session, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.apiUrl() + path).header("Set-Cookie", session == null ? "" : session);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
            request.post(body.build());
        }
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheFollowedHostsAndTurnsAllRemindersOff() throws Exception {
        String login = call("/v1/login/mobile", null, "mobile", "13700137061", "token", "t");
        String session = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("lzid").getAsString();
        // hosts A and B (the stand-in's first two users)
        call("/v1/relation/follow", session, "actionUid", "100001");
        call("/v1/relation/follow", session, "actionUid", "100002");

        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(session);

        PlayRemindActivity activity = Robolectric.buildActivity(PlayRemindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayRemindActivity.class)).setup().get();
        // the header, one row a followed host, and the list's load-more footer
        for (int i = 0; i < 300 && activity.getRecyclerView().getAdapter().getItemCount() < 4; i++) idle();
        assertEquals(4, activity.getRecyclerView().getAdapter().getItemCount());
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1080, 1920);
        View row = activity.getRecyclerView().getChildAt(1);
        assertEquals("Morning Songs", ((TextView) row.findViewById(R.id.tv_remind_room)).getText().toString());
        assertEquals(activity.getString(R.string.play_remind_on), ((TextView) row.findViewById(R.id.tv_remind_state)).getText().toString());

        View header = activity.getRecyclerView().getChildAt(0);
        assertTrue(header.findViewById(R.id.switchBtn).isSelected());
        header.findViewById(R.id.switchBtn).performClick();
        JsonObject remind = null;
        for (int i = 0; i < 300; i++) {
            idle();
            remind = JsonParser.parseString(call("/a4/user/remind/subscriptions?page=1&pageSize=20", session)).getAsJsonObject();
            if (remind.has("data")) remind = remind.getAsJsonObject("data");
            if (remind.get("EnableRemind").getAsInt() == 0) break;
        }
        assertEquals(0, remind.get("EnableRemind").getAsInt());
        activity.getRecyclerView().measure(0, 0);
        activity.getRecyclerView().layout(0, 0, 1080, 1920);
        row = activity.getRecyclerView().getChildAt(2);
        assertEquals(activity.getString(R.string.play_remind_off), ((TextView) row.findViewById(R.id.tv_remind_state)).getText().toString());
        userCache.clearUserInfo();
    }
}
