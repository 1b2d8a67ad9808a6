package com.selterel.tga.clean.personal.edit.sex;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Editing the profile's sex: tapping the male icon saves sex 2 for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChooseSexFragmentTest extends RoomBackend {

    private static final OkHttpClient http = new OkHttpClient();

    private static String gender(String session) throws Exception {
        try (Response response = http.newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/v1/profile/user").build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("userInfo").get("gender").getAsString();
        }
    }

    @Test
    public void tappingMaleSavesIt() throws Exception {
        String session = RoomBackend.login("13700137004")[0];
        RoomBackend.initApp();
        RoomBackend.signIn(session);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChooseSexFragment fragment = new ChooseSexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.iv_select_male.performClick();
        waitFor(() -> "2".equals(gender(session)));
        assertEquals("2", gender(session));
    }
}
