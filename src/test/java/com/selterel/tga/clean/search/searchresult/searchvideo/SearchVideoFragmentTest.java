package com.selterel.tga.clean.search.searchresult.searchvideo;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.search.searchresult.QtSearchResultActivity;
import com.selterel.tga.clean.search.searchresult.SearchResultActivity;
import com.selterel.tga.clean.video.QtVideoActivity;
import com.selterel.tga.clean.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The search result's video tab (nothing shows it: the result pager has no video page), started in its host with its
 * launch argument: it lists the videos the keyword finds, and a tapped one plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchVideoFragmentTest extends RoomBackend {

    @Test
    public void listsTheVideosFoundAndATappedOnePlays() throws Exception {
        initApp();
        Intent search = QtSearchResultActivity.getInstance().setKeyword("Hawks").createIntent(RuntimeEnvironment.getApplication());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        SearchVideoFragment videos = new SearchVideoFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", "Hawks");
        videos.setArguments(args);
        result.getSupportFragmentManager().beginTransaction().add(R.id.content, videos).commitNow();
        // the rows show once the host shows its results (its content is hidden while it searches)
        waitFor(() -> { ShadowLooper.idleMainLooper(); layout(result.getWindow().getDecorView()); return videos.adapter.getDataCount() == 1 && videos.getRecyclerView().getChildCount() > 0; });
        assertEquals("Red Lions - Blue Hawks", ((TextView) videos.getRecyclerView().getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());

        videos.getRecyclerView().getChildAt(0).performClick();
        Intent played = shadowOf(result).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("5001", QtVideoActivity.getArgsFromIntent(played).getQtMediaId());
    }
}
