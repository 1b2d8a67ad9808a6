package com.selterel.tga.clean.challenges;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.HostMissionEntity;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host's challenge page, opened with its launch argument (the host's user id): the challenge panel it
 * holds as its content loads that host's challenge from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChallengeMissionActivityTest extends RoomBackend {

    @Test
    public void pageShowsTheChallengeOfTheHostItWasOpenedFor() throws Exception {
        RoomBackend.initApp();
        JsonObject top = JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/a4/room/list").build()).execute().body().string())
                .getAsJsonObject().getAsJsonArray("banners").get(0).getAsJsonObject();
        int host = top.get("id").getAsInt();

        ChallengeMissionActivity page = Robolectric.buildActivity(ChallengeMissionActivity.class,
                QtChallengeMissionActivity.getInstance().withUserId(host).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        ChallengeDialogFragment panel = (ChallengeDialogFragment) page.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        TextView name = panel.getView().findViewById(R.id.userNameTV);
        waitFor(() -> name.getText().length() != 0);
        assertEquals(top.get("name").getAsString(), name.getText().toString());
    }

    @Test
    public void aStageWhoseVigourMaxIsItsMinShowsWithoutProgress() throws Exception {
        RoomBackend.initApp();
        ChallengeMissionActivity page = Robolectric.buildActivity(ChallengeMissionActivity.class,
                QtChallengeMissionActivity.getInstance().withUserId(100002).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        ChallengeDialogFragment panel = (ChallengeDialogFragment) page.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        panel.showMission(new Gson().fromJson("{\"name\":\"challenge\",\"currentStage\":{\"index\":3,"
                + "\"vigour\":{\"min\":200,\"current\":200,\"max\":200}}}", HostMissionEntity.class), false);
        assertEquals("0", ((TextView) panel.getView().findViewById(R.id.levelEndTv)).getText().toString());
    }
}
