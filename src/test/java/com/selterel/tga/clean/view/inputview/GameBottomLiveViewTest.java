package com.selterel.tga.clean.view.inputview;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.ActivityCenterEntity;
import com.selterel.basedomain.entity.clean.QuizBean;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.chatinput.ChatInputEvent;
import com.selterel.livecore.live.chatinput.ChatSendDialog;
import com.selterel.livecore.live.chatinput.ChatSendFragment;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListDialogFragment;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.personal.activitcenter.ActivityCenterDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The watching room's bottom bar, as the room lays it out: the chat button opens the chat input and
 * a sent line reaches the room's send path; the more button opens the activity centre on the
 * stand-in's activities for the room's game; the guess button opens the room's quiz games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GameBottomLiveViewTest extends RoomBackend {

    private static final int ROOM = 100001;

    private final List<Object> registered = new ArrayList<>();

    /** The bar registers itself on the default EventBus when made: leave none for the next tests. */
    @After
    public void unregister() {
        for (Object bar : registered) {
            if (EventBus.getDefault().isRegistered(bar)) EventBus.getDefault().unregister(bar);
        }
    }

    private GameBottomLiveView bar(FragmentActivity room) {
        RoomBackend.initFresco();
        App.getInstance().init();
        GameBottomLiveView bar = new GameBottomLiveView(room);
        registered.add(bar);
        FrameLayout root = new FrameLayout(room);
        root.addView(bar);
        room.setContentView(root);
        bar.setRoomId(ROOM);
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    @Test
    public void chatButtonOpensTheInputAndTheLineReachesTheRoom() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<ChatInputEvent> heard = new ArrayList<>();
        ChatInputEvent.observe(room, new DataCallback<ChatInputEvent>() {
            @Override
            public void run(ChatInputEvent event) {
                heard.add(event);
            }
        });
        bar(room).findViewById(R.id.imgMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChatSendDialog dialog = (ChatSendDialog) room.getSupportFragmentManager().findFragmentByTag("tag");
        final ChatSendFragment input = (ChatSendFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(ChatSendFragment.class.getSimpleName());
        waitFor(() -> input.getView() != null);

        input.getEditText().setText("hello room");
        input.getView().findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(ChatInputEvent.Companion.getSendType(), heard.get(0).getType());
        assertEquals("hello room", heard.get(0).getContent());
    }

    @Test
    public void moreButtonListsTheActivitiesOfTheRoomsGame() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameBottomLiveView bar = bar(room);
        bar.setGameId(21);
        bar.findViewById(R.id.img_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityCenterDialog dialog = (ActivityCenterDialog) room.getSupportFragmentManager().findFragmentByTag("dialog");
        final MvpListFragment<?, ?, ?> list = (MvpListFragment<?, ?, ?>) dialog.getChildFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> list.adapter != null && list.adapter.getDataCount() == 2);
        assertEquals("Ranked Week", ((ActivityCenterEntity) list.adapter.getItem(0)).getTitle());
        assertEquals("Summer Cup", ((ActivityCenterEntity) list.adapter.getItem(1)).getTitle());
    }

    @Test
    public void guessButtonListsTheRoomsQuizGames() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        bar(room).findViewById(R.id.imgGuess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final MvpListDialogFragment<?, ?, ?> quiz = (MvpListDialogFragment<?, ?, ?>) room.getSupportFragmentManager()
                .findFragmentByTag("QuizListFragment");
        waitFor(() -> quiz.adapter != null && quiz.adapter.getDataCount() == 1);
        assertEquals("Who wins the next round?", ((QuizBean) quiz.adapter.getItem(0)).getTitle());
    }

    @Test
    public void aGuessOfTheLowestStakeOpensTheFirstOptionAtTheBaseRate() throws Exception {
        // a viewer with 1000 beans (a 1000-coin exchange), as the user card brings them into the app's cache
        String[] viewer = RoomBackend.login("13922231021");
        post("/a4/exchange/longdou", viewer[0], "amount", "1000");
        RoomBackend.signIn(viewer);
        com.selterel.tga.data.cache.UserCache cache = com.selterel.tga.data.DataCacheManager.getInstance().getUserCache();
        com.selterel.basedomain.entity.UserInfoBean info = cache.getUserInfo();
        com.selterel.tga.data.entity.UserInfoProfilesBean profiles = new com.selterel.tga.data.entity.UserInfoProfilesBean();
        profiles.setUserbean("1000");
        info.profiles = profiles;
        cache.saveUserInfo(info);
        try {
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            bar(room).findViewById(R.id.imgGuess).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            final MvpListDialogFragment<?, ?, ?> quiz = (MvpListDialogFragment<?, ?, ?>) room.getSupportFragmentManager()
                    .findFragmentByTag("QuizListFragment");
            waitFor(() -> quiz.adapter != null && quiz.adapter.getDataCount() == 1);
            androidx.recyclerview.widget.RecyclerView games = quiz.getView().findViewById(R.id.recyclerView);
            RoomBackend.layout(games);
            games.getChildAt(0).findViewById(R.id.tv_quiz_guess).performClick();

            // the guess sheet: the lowest stake (1000) on the first option, at the base rate 0.1
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            RoomBackend.layout(sheet.getWindow().getDecorView());
            androidx.recyclerview.widget.RecyclerView stakes = sheet.findViewById(R.id.rcvCardSettingList);
            stakes.getChildAt(0).findViewById(R.id.llItemLayout).performClick();
            sheet.findViewById(R.id.btnDialogCommit).performClick();
            waitFor(() -> ((QuizBean) quiz.adapter.getItem(0)).getItems().get(0).getOdd() != null);
            assertEquals("0.1", ((QuizBean) quiz.adapter.getItem(0)).getItems().get(0).getOdd());
            assertEquals("0", cache.getUserInfo().getProfiles().getUserbean());
        } finally {
            RoomBackend.signOut();
        }
    }
}
