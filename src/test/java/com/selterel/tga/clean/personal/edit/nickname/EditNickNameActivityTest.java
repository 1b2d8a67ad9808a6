package com.selterel.tga.clean.personal.edit.nickname;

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
 * The profile's nickname editor, opened with the shown nickname as the profile screen opens it: a new
 * nickname confirmed is saved for the signed-in user and the screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EditNickNameActivityTest {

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

    private static String nickname(String session) throws Exception {
        try (Response response = http.newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/v1/profile/user").build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("userInfo").get("nickname").getAsString();
        }
    }

    @Test
    public void confirmedNicknameIsSaved() throws Exception {
        String session = RoomBackend.login("13700137011")[0];
        RoomBackend.initApp();
        UserCache userCache = RoomBackend.signIn(session);
        AccountApi.Client.setSession(session);

        EditNickNameData data = new EditNickNameData();
        data.setNickname(nickname(session));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNickNameActivity.class).putExtra("data", data);
        EditNickNameActivity activity = Robolectric.buildActivity(EditNickNameActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.iet_nickname);
        assertEquals(data.getNickname(), input.getText().toString());

        input.setText("  新名字  ");
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "新名字".equals(nickname(session)));
        assertEquals("新名字", nickname(session));
        waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新名字", userCache.getUserInfo().getUsername());
    }
}
