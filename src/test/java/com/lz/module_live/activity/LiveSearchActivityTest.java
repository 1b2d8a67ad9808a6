package com.lz.module_live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lz.module_live.R;
import com.lz.module_live.adapter.SearchHostAdapter;
import com.lz.module_live.fragment.LiveSearchHistoryFg;
import com.lz.module_live.fragment.LiveSearchHostResultFg;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.MainAc;
import com.selterel.tga.activity.ShadowMMKV;
import com.selterel.tga.server.KApp;
import com.selterel.tga.server.KBackend;
import com.selterel.tga.server.dto.SearchHostItemDto;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The K app's host search, opened from the home tab's search button (LiveService.startSearch): a keyword lists the
 * hosts whose nickname holds it, and the search history (a Room database) keeps the keyword.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveSearchActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        KBackend.get();
    }

    private final KApp app = new KApp();

    @After
    public void resetApp() {
        app.reset();
    }

    static Fragment current(LiveSearchActivity search) {
        NavHostFragment nav = (NavHostFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aKeywordListsTheHostsAndStaysInTheHistory() throws Exception {
        MainAc main = app.startMain();
        // the home tab's search button
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        HorizontalLiveRoomActivityTest.idleUntil(() -> home.getView() != null);
        home.requireView().findViewById(R.id.homeSearch).performClick();
        LiveSearchActivity search = app.start(LiveSearchActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(search) instanceof LiveSearchHistoryFg);

        ((EditText) search.findViewById(R.id.searchEdt)).setText(" Host ");
        search.findViewById(R.id.seachBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveSearchHostResultFg result = (LiveSearchHostResultFg) current(search);
        RecyclerView hosts = result.requireView().findViewById(R.id.recyclerView);
        HorizontalLiveRoomActivityTest.idleUntil(() -> hosts.getAdapter().getItemCount() >= 3);
        List<String> names = new ArrayList<>();
        for (SearchHostItemDto host : ((SearchHostAdapter) hosts.getAdapter()).getData()) names.add(host.getNickname());
        assertTrue(names.toString(), names.containsAll(List.of("Host A", "Host B", "Host C")));
        for (String name : names) assertTrue(name, name.contains("Host"));

        // back on the history page, the trimmed keyword is the one tag
        search.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        LiveSearchHistoryFg history = (LiveSearchHistoryFg) current(search);
        TagFlowLayout tags = history.requireView().findViewById(R.id.flow_layout);
        HorizontalLiveRoomActivityTest.idleUntil(() -> tags.getChildCount() == 1);
        assertEquals("Host", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
    }

    @Test
    public void aFoundHostShowsTheirAvatar() throws Exception {
        MainAc main = app.startMain();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        HorizontalLiveRoomActivityTest.idleUntil(() -> home.getView() != null);
        home.requireView().findViewById(R.id.homeSearch).performClick();
        LiveSearchActivity search = app.start(LiveSearchActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.searchEdt)).setText("Host A");
        search.findViewById(R.id.seachBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView hosts = ((LiveSearchHostResultFg) current(search)).requireView().findViewById(R.id.recyclerView);
        HorizontalLiveRoomActivityTest.idleUntil(() -> hosts.getAdapter().getItemCount() >= 1);

        // a host who has set an avatar: the row loads it, not the default head
        String avatar = "http://img.example/host-a.png";
        ((SearchHostAdapter) hosts.getAdapter()).setList(List.of(new SearchHostItemDto(avatar, "0", "0", "0", "1", "Host A", "100001")));
        HorizontalLiveRoomActivityTest.idleUntil(() -> hosts.findViewHolderForAdapterPosition(0) != null);
        ImageView view = hosts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewAvatar);
        Object request = new DrawableImageViewTarget(view).getRequest();
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(avatar, model.get(request));
    }
}
