package com.selterel.tga.clean.hometab.tabhome.sport.sporthome;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
            matches.add(match.getScheduleName() + ": " + match.getTeamAName() + " - " + match.getTeamBName());
        }
        assertEquals("[Premier Cup: Red Lions - Blue Hawks, City League: Harbour FC - Hill Rovers]", matches.toString());
    }

    /** The agenda as the sport tab's second league cell ("City League") opens it, once it lists that league's matches. */
    private static SportMatchAgendaFragment openAgenda(FragmentActivity home, TabSportFragment tab) throws Exception {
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
        return shown[0];
    }

    @Test
    public void aLeagueOfTheTabOpensTheAgendaOnThatLeaguesMatches() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportMatchAgendaFragment shown = openAgenda(home, openSportTab(home));
        List<String> matches = new ArrayList<>();
        for (Object item : shown.adapter.getDataList()) {
            SportMatchV2Entity match = (SportMatchV2Entity) item;
            matches.add(match.getTeamA().getTeamName() + " - " + match.getTeamB().getTeamName());
        }
        assertEquals("[Harbour FC - Hill Rovers]", matches.toString());
    }

    @Test
    public void theAgendaShowsTheWeekItLists() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportMatchAgendaFragment agenda = openAgenda(home, openSportTab(home));
        android.widget.TextView week = agenda.getActivity().findViewById(com.selterel.tga.R.id.weekTitleTv);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertTrue(week.getText().length() > 0);
    }

    @Test
    public void aTapOnTheAgendasDayTitleOpensTheCalendarAndADayListsItsMatches() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SportMatchAgendaFragment agenda = openAgenda(home, openSportTab(home));
        // a tap on the list's floating day title (the top of the list) opens the league's calendar
        View list = agenda.refreshLayout;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 1, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 1, 0));
        android.app.Dialog calendar = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(calendar instanceof com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportCalendarDialog);

        // the City League match is tomorrow: the calendar marks that day, and the day lists it
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86_400_000L));
        android.widget.GridView days = calendar.findViewById(com.selterel.tga.R.id.calendarGridView);
        int[] day = {-1};
        android.content.Intent[] opened = {null};
        waitFor(() -> {
            for (int i = 0; day[0] < 0 && i < days.getAdapter().getCount(); i++) {
                com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.DateBean d =
                        (com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.DateBean) days.getAdapter().getItem(i);
                if (tomorrow.equals(d.getDateText())) day[0] = i;
            }
            if (day[0] >= 0) days.performItemClick(null, day[0], 0);
            opened[0] = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
            return opened[0] != null;
        });
        com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportMatchCalendarActivity dayList = Robolectric.buildActivity(
                com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportMatchCalendarActivity.class, opened[0]).setup().get();
        assertTrue(((android.widget.TextView) dayList.findViewById(com.selterel.tga.R.id.titleTextView)).getText().toString().endsWith(" 1场比赛"));
        com.selterel.tga.clean.base.fragment.MvpListFragment<?, ?, ?>[] matches = {null};
        waitFor(() -> {
            matches[0] = (com.selterel.tga.clean.base.fragment.MvpListFragment<?, ?, ?>) dayList.getSupportFragmentManager().findFragmentById(com.selterel.tga.R.id.frameLayout);
            return matches[0] != null && matches[0].adapter != null && matches[0].adapter.getDataCount() > 0;
        });
        assertEquals("Harbour FC", ((SportMatchV2Entity) matches[0].adapter.getItem(0)).getTeamA().getTeamName());
    }

    @Test
    public void aColumnsMoreOpensThatColumnsLiveRooms() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabSportFragment tab = openSportTab(home);
        waitFor(() -> tab.sportAdapter.getDataCount() > 0);
        // the columns are the list below the tab's head
        tab.getRecyclerView().scrollToPosition(1);
        android.widget.TextView[] more = {null};
        waitFor(() -> {
            com.selterel.livecore.live.RoomBackend.layout(tab.getView());
            more[0] = tab.getView().findViewById(com.selterel.tga.R.id.tvMore);
            return more[0] != null;
        });
        // the first column is the Premier Cup's: its one live room is host A's
        more[0].performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListActivity.class.getName(), next.getComponent().getClassName());
        com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListActivity list = Robolectric.buildActivity(
                com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListActivity.class, next).setup().get();
        waitFor(() -> list.adapter.getDataCount() > 0);
        assertEquals("Morning Songs", ((com.selterel.basedomain.entity.Stream) list.adapter.getItem(0)).getName());
    }
}
