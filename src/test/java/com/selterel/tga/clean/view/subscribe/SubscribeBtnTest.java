package com.selterel.tga.clean.view.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The follow button of a room (a Dagger layout): a signed-in viewer taps it, the room's host is
 * followed on the server and the button shows it with the new count; a second tap unfollows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubscribeBtnTest extends RoomBackend {

    @Test
    public void tapFollowsAndUnfollowsTheHost() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.apiUrl() + "/v1/login/mobile")
                .post(new FormBody.Builder().add("mobile", "13700137021").add("token", "1").build()).build())
                .execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        UserCache cache = DataCacheManager.getInstance().getUserCache();
        String uid = data.getAsJsonObject("userInfo").get("uid").getAsString();
        cache.setLogin(true, uid);
        cache.setSessionId(data.get("lzid").getAsString());
        cache.getUserInfo().setUid(uid);
        App.getInstance().init(); // the deferred start the splash runs

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_content, "@layout/view_subscribe_btn").build();
        SubscribeBtn button = new SubscribeBtn(room, attrs);
        room.setContentView(button);
        SubInfo host = new SubInfo();
        host.setRoomId("100001");
        host.setUserId(100001);
        button.setSubInfo(host);
        TextView count = button.findViewById(R.id.tv_sub_count);

        button.getChildAt(0).performClick();
        waitFor(button::isSelected);
        assertEquals("1", count.getText().toString());

        Thread.sleep(1100); // one tap a second counts
        button.getChildAt(0).performClick();
        waitFor(() -> !button.isSelected());
        assertEquals("0", count.getText().toString());
        assertFalse(button.getSubInfo().isHasSub());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
