package com.selterel.livecore.linkmic;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livearch.activity.LifecycleActivity;
import com.selterel.livearch.api.ApiProvider;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.linkmic.data.InteractEvent;
import com.selterel.livecore.linkmic.data.InteractViewModel;
import com.selterel.livecore.linkmic.data.UserInteractViewModel;
import com.selterel.livecore.linkmic.dialog.InteractDialogFragment;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livenet.bean.UserInterActItem;
import com.selterel.stub.backend.Main;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Link-mic from the room's bottom bar: the entry shows once the room's interactions arrive, its list
 * opens the invite dialog, and sending invites the host (the outcome goes to the room on
 * InteractViewModel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkMicTest {

    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
        resetApi();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        resetApi();
    }

    private static void resetApi() throws Exception {
        java.lang.reflect.Field made = ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null);
    }

    private static String[] login(String mobile) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", mobile).add("token", "1").build()).build()).execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("lzid").getAsString(), data.getAsJsonObject("userInfo").get("uid").getAsString()};
    }

    @Test
    public void inviteFromTheEntryReachesTheHost() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110007");
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        cache.setLogin(true, viewer[1]);
        cache.setSessionId(viewer[0]);
        cache.getUserInfo().setUid(viewer[1]);

        LifecycleActivity activity = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(Integer.parseInt(host[1]));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        LinkMicImageView entry = new LinkMicImageView(activity);
        entry.setVisibility(View.GONE);
        activity.setContentView(entry);
        final List<InteractEvent> outcomes = new ArrayList<>();
        ViewModelProvider.get(activity, InteractViewModel.class).observer(activity, new DataCallback<InteractEvent>() {
            @Override
            public void run(InteractEvent event) {
                outcomes.add(event);
            }
        });

        // the room's interactions, as the room's link-mic model hands them on
        UserInterActItem item = new UserInterActItem();
        item.setRoomId(Integer.parseInt(host[1]));
        item.setHostInteractiveId(7);
        item.setTitle("Sing a song");
        UserInterActData data = new UserInterActData(1);
        data.setHasPermission(true);
        data.setDatas(Collections.singletonList(item));
        ViewModelProvider.get(activity, UserInteractViewModel.class).postData2(data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = entry.popWindow.getContentView().findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        InteractDialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractDialogFragment) dialog = (InteractDialogFragment) f;
        }
        assertTrue(dialog != null && dialog.getView() != null);

        dialog.getView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> !outcomes.isEmpty());
        assertTrue(outcomes.get(0).isSuccess());
    }
}
