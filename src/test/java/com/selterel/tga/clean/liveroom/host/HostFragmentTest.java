package com.selterel.tga.clean.liveroom.host;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedata.entity.mapper.EntityMapper;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.basedata.repository.LiveRoomDataRepository;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The watching room's host tab (LiveActivity's second page): the host's head from the room info the
 * room posts, and the viewer's clock-in at the room, which the stand-in then keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HostFragmentTest extends RoomBackend {

    @After
    public void resetBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        DataCacheManager.getInstance().getUserCache().clearUserInfo();
    }

    @Test
    public void showsTheHostAndClocksInAtTheRoom() throws Exception {
        String[] viewer = RoomBackend.login("13922230001");
        RoomBackend.initFresco();
        App.getInstance().init();
        RoomBackend.signIn(viewer);
        UserCache cache = DataCacheManager.getInstance().getUserCache();

        // the room's info as the room loads it (a4/room/info) and hands it to its tabs
        LiveRoomInfo room = LiveRoomDataRepository.create(ApiUrls.baseUrl("a4"),
                new OkHttpClientFactory().create(OkHttpClientFactory.session(cache)), new EntityMapper(cache), cache)
                .getLiveRoomInfo(100001).toBlocking().first();
        EventBus.getDefault().postSticky(room);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment tab = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        TextView name = tab.getView().findViewById(R.id.tvNickName);
        TextView clockIn = tab.getView().findViewById(R.id.tv_daka);
        assertEquals("Host A", name.getText().toString());
        waitFor(() -> "打卡".equals(clockIn.getText().toString()));

        clockIn.performClick();
        waitFor(() -> clockIn.getText().toString().startsWith("已打卡"));
        assertEquals("已打卡 1", clockIn.getText().toString());
        String record = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.apiUrl() + "/a4/user/signinfo?roomId=100001").header("Set-Cookie", viewer[0]).build())
                .execute().body().string();
        assertTrue(record, record.contains("\"checkInCount\":1"));
    }
}
