package com.selterel.tga.fragment;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.SearchVideo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older search result's video tab, opened with its launch arguments (its host activity is out): the videos named like the keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchVideoListFragmentTest extends RoomBackend {

    @Test
    public void theVideosWhoseTitleHoldsTheKeywordAreListedAndOpen() throws Exception {
        initApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchVideoListFragment tab = SearchVideoListFragment.newInstance(1, "Hawks");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = tab.getView().findViewById(android.R.id.list);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Red Lions - Blue Hawks", ((SearchVideo) list.getAdapter().getItem(0)).getTitle());
        assertTrue(((TextView) tab.getView().findViewById(R.id.tv_count)).getText().toString().contains("1"));

        list.performItemClick(null, 0, 0);
        Intent video = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("5001", video.getStringExtra("MEDIA_ID"));
    }
}
