package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.common.SportMatchRecommendV2Entity;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's sport tab (hosted on its own until the home tab builds): the recommended
 * matches the backend stand-in serves fill its banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TabSportFragmentTest extends RoomBackend {

    private TabSportFragment openSportTab(FragmentActivity host) throws Exception {
        TabSportFragment tab = new TabSportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        waitFor(() -> !(tab.headView == null || tab.headView.cbBanner.getData() == null || tab.headView.cbBanner.getData().isEmpty()));
        return tab;
    }

    @Test
    public void sportTabShowsTheStandInsMatchesInItsBanner() throws Exception {
        TabSportFragment tab = openSportTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        List<String> matches = new ArrayList<>();
        for (Object item : tab.headView.cbBanner.getData()) {
            SportMatchRecommendV2Entity match = (SportMatchRecommendV2Entity) item;
            matches.add(match.getScheduleName() + ": " + match.getTeamAName() + " - " + match.getTeamBName());
        }
        assertEquals("[Premier Cup: Red Lions - Blue Hawks, City League: Harbour FC - Hill Rovers]", matches.toString());
    }
}
