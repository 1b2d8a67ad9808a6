package com.selterel.tga.clean.search;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.coreviews.CommonContainer;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.hometab.tabhome.TabHomeFragment;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.search.searchresult.SearchResultActivity;
import com.selterel.tga.clean.search.searchresult.searchhost.QtSearchHostFragment;
import com.selterel.tga.clean.search.searchresult.searchhost.SearchHostFragment;
import com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment;
import com.selterel.tga.clean.search.searchresult.searchroom.SearchRoomFragment;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.TagCloudView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The J app's search, opened from the home tab's search button: suggestions while typing, the
 * stand-in's hosts and live rooms for a keyword, and the keywords kept as history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchActivityTest extends RoomBackend {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // The tap guard is app-wide and the clock starts over in each test: start it at this test's start.
        com.selterel.utils.click.ClickGuard.isFastClick(0);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(0, c);
        return c.get();
    }

    /** The search screen as the home tab's search button opens it. */
    private SearchActivity openSearchFromHome() {
        MainActivity main = start(MainActivity.class, null);
        TabHomeFragment home = (TabHomeFragment) main.getPresenter().getCurrentFragment();
        home.getView().findViewById(R.id.ctv_titlebar_right).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        return start(SearchActivity.class, opened);
    }

    private static void submit(ClearEditText box, String keyword) {
        box.setText(keyword);
        // typed a moment after the last tap (the screen drops a submit within 200 ms of one)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void keywordFromTheHomeTabListsTheMatchingHostsAndLiveRooms() throws Exception {
        SearchActivity search = openSearchFromHome();
        submit((ClearEditText) search.findViewById(R.id.search_text), "Host B");
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());

        SearchResultActivity result = start(SearchResultActivity.class, results);
        waitFor(() -> !result.getSupportFragmentManager().getFragments().isEmpty());
        SearchResultFragment tabs = (SearchResultFragment) result.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 3);
        SearchHostFragment hosts = child(tabs, SearchHostFragment.class);
        SearchRoomFragment rooms = child(tabs, SearchRoomFragment.class);
        waitFor(() -> hosts.adapter != null && rooms.adapter != null);
        assertEquals(1, hosts.adapter.getDataCount());
        assertEquals(1, rooms.adapter.getDataCount());
        assertEquals("Late Talk", ((SearchBean) rooms.adapter.getItem(0)).getLive().getTitle());
        assertEquals(((SearchBean) rooms.adapter.getItem(0)).getUserId(), ((SearchBean) hosts.adapter.getItem(0)).getId());
        // the label over the host tab counts the hosts found
        String count = ((android.widget.TextView) tabs.getView().findViewById(R.id.tv_count)).getText().toString();
        assertEquals(count, true, count.endsWith(" 1"));
    }

    @Test
    public void typingShowsTheSuggestionsThatHoldTheInput() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        ClearEditText box = search.findViewById(R.id.search_text);
        box.setText("Host");
        waitFor(() -> box.getAdapter() != null && box.getAdapter().getCount() == 3);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 3; i++) words.add(box.getAdapter().getItem(i).toString());
        assertEquals(List.of("Host A", "Host B", "Host C"), words.stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertEquals(true, box.isPopupShowing());
    }

    @Test
    public void theSearchBoxShowsItsClearIconAfterItIsAttachedAgain() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        ClearEditText box = search.findViewById(R.id.search_text);
        android.view.ViewGroup bar = (android.view.ViewGroup) box.getParent();
        bar.removeView(box);
        bar.addView(box, 0);
        box.requestFocus();
        box.setText("Host");
        assertEquals(true, box.getCompoundDrawables()[2] != null);
    }

    @Test
    public void searchedKeywordIsKeptInTheHistoryTheSearchScreenShows() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        submit((ClearEditText) search.findViewById(R.id.search_text), "Late");

        SearchActivity again = start(SearchActivity.class, new Intent());
        TagCloudView history = again.findViewById(R.id.tagView);
        waitFor(() -> history.getChildCount() > 0);
        assertEquals("Late", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void aLiveHostFoundOpensTheirRoom() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        submit((ClearEditText) search.findViewById(R.id.search_text), "Host C");
        SearchResultActivity result = start(SearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        waitFor(() -> !result.getSupportFragmentManager().getFragments().isEmpty());
        SearchResultFragment tabs = (SearchResultFragment) result.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 3);
        SearchHostFragment hosts = child(tabs, SearchHostFragment.class);
        waitFor(() -> hosts.adapter != null && hosts.adapter.getDataCount() == 1);
        androidx.recyclerview.widget.RecyclerView rows = hosts.getView().findViewById(R.id.recyclerView);
        RoomBackend.layout(rows);
        rows.getChildAt(0).performClick();
        Intent room = shadowOf(result).getNextStartedActivity();
        assertEquals(com.selterel.tga.clean.liveroom.LiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100003, room.getIntExtra("roomId", 0));
    }

    @Test
    public void aSecondKeywordInTheResultBoxShowsLoadingAndItsHostsKeepIt() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        submit((ClearEditText) search.findViewById(R.id.search_text), "nobody");
        SearchResultActivity result = start(SearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        // nothing found: the recommended rooms; then a keyword that finds a host
        waitFor(() -> !result.getSupportFragmentManager().getFragments().isEmpty());
        submit((ClearEditText) result.findViewById(R.id.search_text), "Host B");
        assertEquals(CommonContainer.Status.LOADING, ((CommonContainer) result.findViewById(R.id.viewContainer)).getCurrentStatus());
        waitFor(() -> result.getSupportFragmentManager().getFragments().size() == 2);
        SearchResultFragment tabs = (SearchResultFragment) result.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 3);
        // the host tab's further pages are asked for the keyword searched
        assertEquals("Host B", QtSearchHostFragment.argsOf(child(tabs, SearchHostFragment.class)).getMKeyWord());
    }
}
