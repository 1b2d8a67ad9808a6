package com.selterel.tga.clean.usertask.usertaskresult;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.usertask.newhandtask.NewbieTaskActivity;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The newbie tasks, opened from the user-centre tab: tapping the finished phone task takes its reward on
 * the backend stand-in (10 coins), shows the task result dialog and drops the task from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TaskResultDiaFragmentTest extends RoomBackend {

    private static final OkHttpClient http = new OkHttpClient();

    private static String card(String session, String uid, String field) throws Exception {
        try (Response response = http.newCall(new Request.Builder().header("Set-Cookie", session)
                .url(backend.apiUrl() + "/a4/user/card?uid=" + uid).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get(field).getAsString();
        }
    }

    @Test
    public void finishedTaskRewardIsTakenAndShown() throws Exception {
        String[] user = RoomBackend.login("13700137031");
        String session = user[0];
        String uid = user[1];
        long balance = Long.parseLong(card(session, uid, "balanceCount"));
        // the click guards keep the last click's time across tests: start well past the tests before
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        RoomBackend.initApp();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean cached = userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(session);
        cached.setUid(uid);
        userCache.saveUserInfo(cached);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbUserCenter).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.rl_newbie_task).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewbieTaskActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<NewbieTaskActivity> taskController = Robolectric.buildActivity(NewbieTaskActivity.class, next).setup();
        NewbieTaskActivity tasks = taskController.get();
        waitFor(() -> tasks.adapter.getDataCount() != 0);
        RecyclerView list = tasks.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("绑定手机", ((TextView) first.itemView.findViewById(R.id.tv_task_title)).getText().toString());
        first.itemView.performClick();
        waitFor(() -> tasks.getSupportFragmentManager().findFragmentByTag("task_result") != null);
        assertTrue(tasks.getSupportFragmentManager().findFragmentByTag("task_result") instanceof TaskResultDiaFragment);
        assertEquals(2, tasks.adapter.getDataCount());
        assertEquals(balance + 10, Long.parseLong(card(session, uid, "balanceCount")));

        taskController.pause().stop().destroy();
        controller.pause().stop().destroy();
        userCache.clearUserInfo();
    }
}
