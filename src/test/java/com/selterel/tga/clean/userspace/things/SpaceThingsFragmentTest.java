package com.selterel.tga.clean.userspace.things;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A space's posts (nothing in the tree opens the list: the space's pager has no posts tab): host A's post lists under
 * host A's live room, and its comment button opens the post's comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SpaceThingsFragmentTest extends RoomBackend {

    private static List<View> rows(RecyclerView list, int id) {
        layout(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void aPostListsAndOpensItsComments() throws Exception {
        initApp();
        signIn(login("13700137061"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SpaceThingsFragment posts = new SpaceThingsFragment();
        Bundle args = new Bundle();
        args.putInt("mUid", 100001);
        posts.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        // shown, as a pager shows its page
        posts.setUserVisibleHint(true);
        RecyclerView list = posts.getRecyclerView();
        waitFor(() -> rows(list, R.id.richThingContent).size() == 1);
        View post = rows(list, R.id.richThingContent).get(0);
        assertEquals("Practice match tonight", ((TextView) post.findViewById(R.id.richThingContent)).getText().toString());
        // host A is on air: the live room heads the list
        assertTrue(rows(list, R.id.liveThingContent).size() == 1);
        // not the author: no delete button
        assertEquals(View.GONE, post.findViewById(R.id.richThingDeleteBtn).getVisibility());

        post.findViewById(R.id.richThingCommentBtn).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SpaceThingCommentActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<SpaceThingCommentActivity> commentsScreen = Robolectric.buildActivity(SpaceThingCommentActivity.class, opened).setup();
        SpaceThingCommentActivity comments = commentsScreen.get();
        assertEquals("Practice match tonight", comments.mHeaderView.richThingContent.getText().toString());
        waitFor(() -> rows(comments.getRecyclerView(), R.id.tvThingCommentContent).size() == 1);
        View comment = rows(comments.getRecyclerView(), R.id.tvThingCommentContent).get(0);
        assertEquals("See you there", ((TextView) comment.findViewById(R.id.tvThingCommentContent)).getText().toString());
        assertEquals("Host B", ((TextView) comment.findViewById(R.id.tvThingCommentName)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        commentsScreen.pause().stop().destroy();
        host.pause().stop().destroy();
    }
}
