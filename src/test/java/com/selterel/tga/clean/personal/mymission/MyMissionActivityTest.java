package com.selterel.tga.clean.personal.mymission;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The mission list (declared, nothing opens it: the screen itself) of a signed-in user: a game picked in a mission
 * takes its reward and the list drops it; a mission whose reward was taken meanwhile answers with the failure toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyMissionActivityTest extends RoomBackend {

    @After
    public void tearDown() {
        signOut();
    }

    private static RecyclerView list(MyMissionActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcvMyTask);
        layout(activity.getWindow().getDecorView());
        return list;
    }

    private static TextView game(RecyclerView list, int row, int index) {
        return (TextView) ((ViewGroup) list.getChildAt(row).findViewById(R.id.llMissionGames)).getChildAt(index);
    }

    @Test
    public void pickedGameTakesTheRewardAndATakenOneFails() throws Exception {
        String[] user = login("13700137033");
        initApp();
        signIn(user);
        MyMissionActivity activity = Robolectric.buildActivity(MyMissionActivity.class).setup().get();
        waitFor(() -> { ShadowLooper.idleMainLooper(); return activity.missionAdapter.getDataCount() == 2; });
        RecyclerView list = list(activity);
        assertEquals("消消乐", game(list, 0, 1).getText().toString());

        game(list, 0, 1).performClick();
        waitFor(() -> { ShadowLooper.idleMainLooper(); return activity.missionAdapter.getDataCount() == 1; });
        assertEquals(202, activity.missionAdapter.getItem(0).id);

        post("/a4/user/mission/reward", user[0], "missionId", "202");
        list(activity);
        game(list, 0, 0).performClick();
        waitFor(() -> { ShadowLooper.idleMainLooper(); return ShadowToast.getTextOfLatestToast() != null; });
        assertEquals(activity.getString(R.string.obtain_mission_reward_failed), ShadowToast.getTextOfLatestToast());
    }
}
