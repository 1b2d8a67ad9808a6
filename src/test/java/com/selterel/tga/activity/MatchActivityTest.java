package com.selterel.tga.activity;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.matchdetail.MatchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older match list (nothing in the tree opens it): the stand-in's matches are listed, and a tapped match
 * opens its detail page with the room that shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MatchActivityTest extends RoomBackend {

    @Test
    public void aListedMatchOpensItsDetail() throws Exception {
        initApp();
        MatchActivity screen = Robolectric.buildActivity(MatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("chanelName", "Matches")).setup().get();
        ListView list = screen.findViewById(R.id.matche_list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        layout(list);
        TextView name = list.getChildAt(0).findViewById(R.id.tvMatchName);
        assertEquals("Red Lions - Blue Hawks", name.getText().toString());

        ((android.view.View) name.getParent()).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("100001", opened.getStringExtra("qtRoomId"));
    }
}
