package com.selterel.tga.clean.main;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;

import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen reloads the signed-in user's card into the user cache each time it comes back to the front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainUserRefreshTest extends RoomBackend {

    @Test
    public void resumingSignedInLoadsTheUsersCard() throws Exception {
        String[] user = login("13700137051");
        String name = JsonParser.parseString(get("/a4/user/card?uid=" + user[1], user[0]))
                .getAsJsonObject().get("userName").getAsString();
        initApp();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean cached = userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(user[0]);
        cached.setUid(user[1]);
        cached.setNickname(null);
        userCache.saveUserInfo(cached);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            waitFor(() -> name.equals(userCache.getUserInfo().getNickname()));
        } finally {
            controller.pause().stop().destroy();
            signOut();
        }
    }
}
