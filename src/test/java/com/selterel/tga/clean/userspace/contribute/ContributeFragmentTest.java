package com.selterel.tga.clean.userspace.contribute;

import static com.selterel.livecore.live.RoomBackend.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.base.fragment.MvpListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The contribution tab of a host's space, built as the space builds it: the week's givers of the
 * host's room, most first, and (for a certified host) the loyal fans who clocked in there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ContributeFragmentTest extends RoomBackend {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <F> F page(Fragment parent, Class<F> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    @Test
    public void listsTheWeeksGiversAndTheLoyalFans() throws Exception {
        // in host A's room (user 100001): one viewer gives a heart (10), another a rocket (500)
        // and then a heart; a third clocks in
        String small = RoomBackend.login("13700137051")[0], big = RoomBackend.login("13700137052")[0], loyal = RoomBackend.login("13700137053")[0];
        post("/v1/gift/send", small, "roomId", "100001", "giftId", "2", "num", "1");
        post("/v1/gift/send", big, "roomId", "100001", "giftId", "3", "num", "1");
        post("/v1/gift/send", big, "roomId", "100001", "giftId", "2", "num", "1");
        post("/a4/user/clockin", loyal, "roomId", "100001");

        RoomBackend.initApp();
        FragmentActivity space = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContributeFragment contribute = QtContributeFragment.obtain().withRoomId(100001).withIsCertified(true)
                .withUserId(100001).build();
        space.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contribute).commitNow();
        // a layout pass lets the pager add its pages
        View root = contribute.getView();
        RoomBackend.layout(root);
        shadowOf(Looper.getMainLooper()).idle();
        TabContributeFragment week = page(contribute, TabContributeFragment.class);
        idleUntil(() -> week.adapter.getDataCount() == 2);
        assertEquals(2, week.adapter.getDataCount());
        assertEquals("User100005", ((RankItem) week.adapter.getItem(0)).getUserName());
        assertEquals(510, ((RankItem) week.adapter.getItem(0)).getCount());
        assertEquals(10, ((RankItem) week.adapter.getItem(1)).getCount());

        contribute.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TabLoyalFansFragment fans = page(contribute, TabLoyalFansFragment.class);
        MvpListFragment<?, ?, ?> fansList = fans;
        idleUntil(() -> fansList.adapter.getDataCount() == 1);
        assertEquals(1, fansList.adapter.getDataCount());
        assertEquals("User100006", ((RelationBean) fansList.adapter.getItem(0)).nickname);
    }
}
