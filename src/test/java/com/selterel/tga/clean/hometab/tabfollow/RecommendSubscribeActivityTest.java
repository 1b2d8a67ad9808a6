package com.selterel.tga.clean.hometab.tabfollow;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "more" streams of a link (a category): its host is followed from the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RecommendSubscribeActivityTest extends RoomBackend {

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void followsAStreamsHostFromItsRow() throws Exception {
        initApp();
        final String[] me = login("13700137036");
        signIn(me);
        network(android.net.ConnectivityManager.TYPE_WIFI);
        final RecommendSubscribeActivity activity = Robolectric.buildActivity(RecommendSubscribeActivity.class,
                QtRecommendSubscribeActivity.getInstance().setHreftype2("category").setHreftarget2("11").setTitle2("Music")
                        .setSortby2("views").createIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> row(activity) != null);
        assertEquals("Morning Songs\nHost A", ((TextView) row(activity).findViewById(R.id.tvName)).getText().toString());

        row(activity).findViewById(R.id.tvFollow).performClick();
        waitFor(() -> get("/v1/list/follow", me[0]).contains("100001"));
        waitFor(() -> activity.getString(R.string.has_sub).equals(((TextView) row(activity).findViewById(R.id.tvFollow)).getText().toString()));
    }

    private static View row(RecommendSubscribeActivity activity) {
        RecyclerView.ViewHolder holder = activity.getRecyclerView().findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }
}
