package com.selterel.livecore.live.admission;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.AdmissionNoticeModel;
import com.selterel.tga.data.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The room's entrance notices: a notice handed to the room's AdmissionNoticeViewModel slides in with
 * the user's welcome; notices arriving meanwhile wait, and the golden guard goes before the silver
 * one that came earlier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdmissionNoticeTest {

    private static AdmissionNoticeModel notice(String name, int grade, int guardType) {
        AdmissionNoticeModel model = new AdmissionNoticeModel();
        model.setUserName(name);
        model.setUserId(name);
        model.setGrade(grade);
        model.setGuardType(guardType);
        return model;
    }

    /** The notices are converted off the main thread; each is let through before the clock moves on. */
    @Test
    public void noticesWaitAndTheGoldenGuardGoesFirst() throws Exception {
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdmissionNoticeView bar = new AdmissionNoticeView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        TextView text = bar.findViewById(R.id.tv_content);
        AdmissionNoticeViewModel notices = ViewModelProvider.get(activity, AdmissionNoticeViewModel.class);

        final java.util.List<AdmissionNoticeModel> heard = new java.util.ArrayList<>();
        notices.subscribe(activity, heard::add);
        notices.setData(notice("Fan", 25, 0));
        waitFor(() -> heard.size() == 1);
        assertTrue(text.getText().toString(), text.getText().toString().contains("欢迎  Fan 光临直播间"));

        notices.setData(notice("Silver", 1, 2));
        waitFor(() -> heard.size() == 2);
        notices.setData(notice("Gold", 1, 1));
        waitFor(() -> heard.size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(text.getText().toString(), text.getText().toString().contains("Gold"));
    }

    /** Three notices reach the bar in one turn (converted at once), so the last two wait. */
    @Test
    public void aVipWhoIsAlsoASportVipIsWelcomedOnce() throws Exception {
        DataCacheManager.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdmissionNoticeView bar = new AdmissionNoticeView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        final java.util.List<String> shown = new java.util.ArrayList<>();
        ((TextView) bar.findViewById(R.id.tv_content)).addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) { shown.add(s.toString().trim()); }
        });
        AdmissionNoticeModel both = notice("Both", 1, 0), sport = notice("Sport", 1, 0);
        both.setVipType(1);
        both.setSportVipType(1);
        sport.setSportVipType(1);
        AdmissionNoticeViewModel notices = ViewModelProvider.get(activity, AdmissionNoticeViewModel.class);
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            notices.setData(notice("Fan", 25, 0));
            notices.setData(both);
            notices.setData(sport);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000));
        assertEquals(java.util.Arrays.asList("欢迎  Fan 光临直播间", "欢迎  Both 进入直播间", "欢迎  Sport 进入直播间"), shown);
    }
}
