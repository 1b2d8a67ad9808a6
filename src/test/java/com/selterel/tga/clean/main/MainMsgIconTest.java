package com.selterel.tga.clean.main;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.coreviews.TitleBarView;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.event.ChatVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The messages entry shown again: the home tab's message icon gets its spot when the signed-in user has an unread station message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainMsgIconTest extends RoomBackend {

    @Test
    public void unreadMessageSpotsTheHomeTabsIcon() throws Exception {
        String[] user = login("13700137052");
        post("/a4/message/send", null, "uid", user[1], "title", "t", "content", "c");
        initApp();
        UserCache userCache = DataCacheManager.getInstance().getUserCache();
        UserInfoBean cached = userCache.getUserInfo();
        userCache.setLogin(true, "");
        userCache.setSessionId(user[0]);
        cached.setUid(user[1]);
        userCache.saveUserInfo(cached);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            TitleBarView titleBar = controller.get().getPresenter().getFragments().get(MainPresenter.TAB_HOME)
                    .getView().findViewById(R.id.titleBar);
            EventBus.getDefault().post(new ChatVisibilityEvent(true));
            waitFor(() -> {
                Drawable icon = titleBar.getRight2Ctv().getCompoundDrawables()[0];
                return shadowOf(icon).getCreatedFromResId() == R.drawable.tab_message_spot;
            });
        } finally {
            controller.pause().stop().destroy();
            signOut();
        }
    }
}
