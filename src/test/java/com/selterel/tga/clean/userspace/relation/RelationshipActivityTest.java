package com.selterel.tga.clean.userspace.relation;

import static com.selterel.livecore.live.RoomBackend.post;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A host's fans list, opened as the user-space header opens it, lists who follows the host with
 * the signed-in user's follow status, and its button follows a fan back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RelationshipActivityTest extends RoomBackend {

    private static int status(TabRelationListFragment list, int position) {
        return ((RelationBean) list.adapter.getItem(position)).followStatus;
    }

    @Test
    public void fansListShowsFollowersAndFollowsOne() throws Exception {
        // a fan and the viewer both follow host A (user 100001); the fan follows the viewer too,
        // the viewer does not follow the fan
        String[] fan = RoomBackend.login("13700137041");
        String[] me = RoomBackend.login("13700137042");
        post("/v1/relation/follow", fan[0], "actionUid", "100001");
        post("/v1/relation/follow", fan[0], "actionUid", me[1]);
        post("/v1/relation/follow", me[0], "actionUid", "100001");

        RoomBackend.initApp();
        RoomBackend.signIn(me[0]);

        FragmentActivity header = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QtRelationshipActivity.getInstance().withTargetUid("100001").withPageType(0).start(header);
        Intent intent = shadowOf(header).getNextStartedActivity();
        RelationshipActivity activity = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();
        TabRelationListFragment list = (TabRelationListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_content_view);
        waitFor(() -> list.adapter.getDataCount() >= 2);
        assertEquals(2, list.adapter.getDataCount());
        assertEquals(0, status(list, 0));

        list.getRecyclerView().measure(0, 0);
        list.getRecyclerView().layout(0, 0, 1080, 1920);
        TextView follow = list.getRecyclerView().getChildAt(0).findViewById(R.id.tvRelationAction);
        follow.performClick();
        waitFor(() -> status(list, 0) != 0);
        // the fan follows the viewer, so the two now follow each other
        assertEquals(2, status(list, 0));
    }
}
