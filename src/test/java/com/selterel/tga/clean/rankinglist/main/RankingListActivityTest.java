package com.selterel.tga.clean.rankinglist.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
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
 * The ranking screen's anchor page ranks the hosts by the gifts their rooms got this week, the
 * first three in its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RankingListActivityTest {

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
    public void anchorPageRanksHostsByTheWeeksGifts() throws Exception {
        String login = post("/v1/login/mobile", null, "mobile", "13700137031", "token", "t");
        String session = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("lzid").getAsString();
        // hosts A, B, C are users 100001..100003; C's room gets a rocket (500), A's a heart (10)
        post("/v1/gift/send", session, "roomId", "100003", "giftId", "3", "num", "1");
        post("/v1/gift/send", session, "roomId", "100001", "giftId", "2", "num", "1");

        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class)).setup().get();
        activity.vpRankingList.setCurrentItem(1);
        TextView first = null;
        for (int i = 0; i < 300 && (first == null || first.getText().length() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            first = activity.findViewById(R.id.tvNumOneName);
        }

        assertEquals("Host C", first.getText().toString());
        assertEquals("500", ((TextView) activity.findViewById(R.id.tvNumOneScore)).getText().toString());
        assertEquals("Host A", ((TextView) activity.findViewById(R.id.tvNumTwoName)).getText().toString());
        assertEquals("Host B", ((TextView) activity.findViewById(R.id.tvNumThreeName)).getText().toString());
    }
}
