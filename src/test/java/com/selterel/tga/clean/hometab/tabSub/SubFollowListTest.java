package com.selterel.tga.clean.hometab.tabSub;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainPresenter;
import com.selterel.tga.clean.userspace.relation.RelationshipActivity;
import com.selterel.tga.clean.userspace.relation.TabRelationListFragment;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.coreviews.TitleBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sub tab's "more" footer, tapped by a signed-in user, opens the list of every host the user
 * follows (the user's follow list, RelationshipActivity); it used to name the older
 * MySubscribeActivity, which is not in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubFollowListTest extends RoomBackend {

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        DataCacheManager.getInstance().getUserCache().clearUserInfo();
    }

    @Test
    public void footerOpensTheHostsTheUserFollows() throws Exception {
        // signed in as the app keeps a user: session and uid in the cache
        String[] user = login("13700137051");
        signIn(user);
        // the user follows host 100001
        post("/v1/relation/follow", user[0], "actionUid", "100001");

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rbGame).performClick();
        ShadowLooper.idleMainLooper();
        TabSubFragment sub = (TabSubFragment) main.getPresenter().getFragments().get(MainPresenter.TAB_SUB);
        sub.onFootMoreClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RelationshipActivity.class.getName(), intent.getComponent().getClassName());
        RelationshipActivity list = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();
        TabRelationListFragment follows = (TabRelationListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.activity_content_view);
        waitFor(() -> follows.adapter.getDataCount() > 0);
        assertEquals(1, follows.adapter.getDataCount());
        assertEquals("100001", ((RelationBean) follows.adapter.getItem(0)).uid);
        assertEquals("我的关注", ((TitleBarView) list.findViewById(R.id.titleBar)).getTitleCtv().getText().toString());
    }
}
