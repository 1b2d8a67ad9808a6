package com.selterel.tga.clean.main;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.coreviews.TitleBarView;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.ChatVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen of a signed-in user: it reloads the user's card each time it comes back to the front, and the
 * messages entry shown again puts the spot on the home tab's message icon when a station message is unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainPresenterTest extends RoomBackend {

    private ActivityController<MainActivity> controller;

    /** The main screen started for [user] ({session, uid}), signed in with a cached card that has no name. */
    private MainActivity signedInMain(String[] user) {
        initApp();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean cached = userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(user[0]);
        cached.setUid(user[1]);
        cached.setNickname(null);
        userCache.saveUserInfo(cached);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void leave() {
        if (controller != null) controller.pause().stop().destroy();
        signOut();
    }

    @Test
    public void resumingSignedInLoadsTheUsersCard() throws Exception {
        String[] user = login("13700137051");
        String name = JsonParser.parseString(get("/a4/user/card?uid=" + user[1], user[0]))
                .getAsJsonObject().get("userName").getAsString();
        signedInMain(user);
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        waitFor(() -> name.equals(userCache.getUserInfo().getNickname()));
    }

    @Test
    public void unreadMessageSpotsTheHomeTabsIcon() throws Exception {
        String[] user = login("13700137052");
        post("/a4/message/send", null, "uid", user[1], "title", "t", "content", "c");
        MainActivity main = signedInMain(user);
        TitleBarView titleBar = main.getPresenter().getFragments().get(MainPresenter.TAB_HOME)
                .getView().findViewById(R.id.titleBar);
        EventBus.getDefault().post(new ChatVisibilityEvent(true));
        waitFor(() -> {
            Drawable icon = titleBar.getRight2Ctv().getCompoundDrawables()[0];
            return shadowOf(icon).getCreatedFromResId() == R.drawable.tab_message_spot;
        });
    }
}
