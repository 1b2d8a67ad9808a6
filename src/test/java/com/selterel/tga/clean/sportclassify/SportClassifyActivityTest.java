package com.selterel.tga.clean.sportclassify;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selterel.basedomain.entity.clean.SportClassificationBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.activity.MvpListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sport classification list: a row's switch sets its room's drama set; a tapped row opens the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SportClassifyActivityTest extends RoomBackend {

    @Test
    public void setsARoomsDramaSetAndOpensIt() throws Exception {
        initApp();
        String[] me = login("13700137036");
        signIn(me);
        SportClassifyActivity activity = Robolectric.buildActivity(SportClassifyActivity.class).setup().get();
        waitFor(() -> row(activity) != null);
        SportClassificationBean room = (SportClassificationBean) ((MvpListActivity<?, ?, ?>) activity).adapter.getItem(0);
        assertEquals(1, room.status);

        row(activity).findViewById(R.id.swDramaSet).performClick();
        waitFor(() -> JsonParser.parseString(get("/a4/sport/classify", null)).getAsJsonArray().get(0).getAsJsonObject()
                .get("status").getAsInt() == 2);
        waitFor(() -> ((SportClassificationBean) ((MvpListActivity<?, ?, ?>) activity).adapter.getItem(0)).status == 2);

        row(activity).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(room.roomId, opened.getIntExtra("roomId", 0));
    }

    /** A first load that fails (the server is down) shows the error page, with its retry. */
    @Test
    public void aFailedFirstLoadShowsTheErrorPage() throws Exception {
        initApp();
        com.selterel.stub.backend.Main gone = com.selterel.stub.backend.Main.start(0);
        com.selterel.basedata.net.http.api.ApiUrls.HostPrefix.a4Prefix = gone.apiUrl() + "/a4/";
        gone.stop();
        try {
            SportClassifyActivity activity = Robolectric.buildActivity(SportClassifyActivity.class).setup().get();
            com.selterel.coreviews.CommonContainer container = activity.findViewById(R.id.viewContainer);
            waitFor(() -> container.getCurrentStatus() == com.selterel.coreviews.CommonContainer.Status.ERROR);
        } finally {
            resetApi();
        }
    }

    private static View row(SportClassifyActivity activity) {
        RecyclerView.ViewHolder holder = activity.getRecyclerView().findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }
}
