package com.selterel.tga.clean.personal.edit.sign;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.stub.backend.Main;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.cache.UserCache;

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
 * The signature editor (nothing opens it: the screen itself), started with a signature: each time the
 * page starts it saves the shown signature, trimmed, for the signed-in user and closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EditSignatureActivityTest {

    private static Main backend;
    private static final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = RoomBackend.start();
        AccountApi.Client.setBaseUrl(backend.apiUrl());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        AccountApi.Client.setSession(null);
        RoomBackend.stop();
    }

    private static String desc(String session) throws Exception {
        try (Response response = http.newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/v1/profile/user").build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("userInfo").get("desc").getAsString();
        }
    }

    @Test
    public void shownSignatureIsSaved() throws Exception {
        String session = RoomBackend.login("13700137012")[0];
        RoomBackend.initApp();
        UserCache userCache = RoomBackend.signIn(session);
        AccountApi.Client.setSession(session);

        EditSignData data = new EditSignData();
        data.setText("  今晚八点开播  ");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSignatureActivity.class).putExtra("data", data);
        EditSignatureActivity activity = Robolectric.buildActivity(EditSignatureActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_sign);
        assertEquals("  今晚八点开播  ", input.getText().toString());

        waitFor(() -> "今晚八点开播".equals(desc(session)));
        assertEquals("今晚八点开播", desc(session));
        waitFor(() -> "今晚八点开播".equals(userCache.getUserInfo().getSign())); // kept once the save's answer is back
        waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
