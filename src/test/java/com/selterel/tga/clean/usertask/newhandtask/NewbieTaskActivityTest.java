package com.selterel.tga.clean.usertask.newhandtask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The newbie task list: a user signed in with a phone sees the three newbie tasks, the phone task
 * (done) first with its reward to take, the others with how far they got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewbieTaskActivityTest {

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

    @Test
    public void showsNewbieTasksDoneFirst() throws Exception {
        FormBody login = new FormBody.Builder().add("mobile", "13700137012").add("token", "t").build();
        String session;
        try (Response response = http.newCall(new Request.Builder()
                .url(backend.apiUrl() + "/v1/login/mobile").post(login).build()).execute()) {
            session = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("lzid").getAsString();
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        App.getInstance().init();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(session);

        NewbieTaskActivity activity = Robolectric.buildActivity(NewbieTaskActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.adapter.getDataCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, activity.adapter.getDataCount());
        RecyclerView list = activity.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("绑定手机", ((TextView) first.itemView.findViewById(R.id.tv_task_title)).getText().toString());
        assertEquals(activity.getString(R.string.task_get_reward),
                ((TextView) first.itemView.findViewById(R.id.tv_task_action)).getText().toString());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("0/1", ((TextView) second.itemView.findViewById(R.id.tv_task_progress)).getText().toString());
    }
}
