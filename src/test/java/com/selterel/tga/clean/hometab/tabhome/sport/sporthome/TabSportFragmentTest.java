package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.common.SportMatchRecommendV2Entity;
import com.selterel.basedomain.entity.clean.common.SportMatchV2Entity;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaActivity;
import com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaFragment;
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
            matches.add(match.getScheduleName() + ": " + match.getTeamA().getTeamName() + " - " + match.getTeamB().getTeamName());
        }
        assertEquals("[Premier Cup: Red Lions - Blue Hawks, City League: Harbour FC - Hill Rovers]", matches.toString());
    }

    @Test
    public void aLeagueOfTheTabOpensTheAgendaOnThatLeaguesMatches() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabSportFragment tab = openSportTab(home);
        // the second cell of the leagues grid: "City League"
        androidx.recyclerview.widget.RecyclerView leagues = tab.headView.findViewById(com.selterel.tga.R.id.rvSportTitle);
        com.selterel.livecore.live.RoomBackend.layout(leagues);
        leagues.getChildAt(1).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SportMatchAgendaActivity.class.getName(), next.getComponent().getClassName());

        SportMatchAgendaActivity agenda = Robolectric.buildActivity(SportMatchAgendaActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pages = agenda.findViewById(com.selterel.tga.R.id.sportScheduleViewPager);
        assertEquals(2, pages.getCurrentItem());
        SportMatchAgendaFragment[] shown = {null};
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : agenda.getSupportFragmentManager().getFragments()) {
                if (f instanceof SportMatchAgendaFragment && "2".equals(f.getArguments().getString("leagueId"))
                        && ((SportMatchAgendaFragment) f).adapter != null && ((SportMatchAgendaFragment) f).adapter.getDataCount() > 0) {
                    shown[0] = (SportMatchAgendaFragment) f;
                }
            }
            return shown[0] != null;
        });
        List<String> matches = new ArrayList<>();
        for (Object item : shown[0].adapter.getDataList()) {
            SportMatchV2Entity match = (SportMatchV2Entity) item;
            matches.add(match.getTeamA().getTeamName() + " - " + match.getTeamB().getTeamName());
        }
        assertEquals("[Harbour FC - Hill Rovers]", matches.toString());
    }
}
