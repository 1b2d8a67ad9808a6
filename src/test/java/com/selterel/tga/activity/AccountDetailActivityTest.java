package com.selterel.tga.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.calvavel.ptrlayout.PtrFrameLayout;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.fragment.BaseAccountDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account records screen (nothing in the tree opens it): the page its type names loads the
 * signed-in user's records through the older network layer; a gift sent shows as a spend, and with
 * no credits the recharge page says it is empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AccountDetailActivityTest extends RoomBackend {

    private AccountDetailActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class)
                .putExtra(AccountDetailActivity.class.getCanonicalName(), new QtAccountDetailActivity.ArgsData().setPageSource(type));
        return Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
    }

    private Fragment records(AccountDetailActivity screen) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return screen.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
    }

    private ListView page(AccountDetailActivity screen) {
        return records(screen).getView().findViewById(android.R.id.list);
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void leave() {
        signOut();
    }

    @Test
    public void spendsListTheGiftSentAndCreditsAreEmpty() throws Exception {
        String[] user = login("13966661401");
        signIn(user);
        post("/v1/gift/send", user[0], "roomId", "100001", "giftId", "2", "num", "1");

        AccountDetailActivity spends = open("Consumer");
        ListView list = page(spends);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        ShadowLooper.idleMainLooper();
        TextView desc = list.getAdapter().getView(0, null, list).findViewById(R.id.account_detail_desc);
        assertTrue(desc.getText().toString(), desc.getText().toString().startsWith("gift "));

        AccountDetailActivity credits = open("Recharge");
        // the spends page's own "no more" toast may come later than this page's
        String empty = RuntimeEnvironment.getApplication().getString(R.string.load_empty);
        await(() -> ShadowToast.showedToast(empty));
        assertEquals(1, ((ViewPager) credits.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(ShadowToast.showedToast(empty));
    }

    @Test
    public void aPullWhileTheNextPageLoadsKeepsThatPage() throws Exception {
        String[] user = login("13966661402");
        signIn(user);
        for (int i = 0; i < 21; i++) post("/v1/gift/send", user[0], "roomId", "100001", "giftId", "1", "num", "1");
        AccountDetailActivity spends = open("Consumer");
        ListView list = page(spends);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        BaseAccountDetailFragment<?> shown = (BaseAccountDetailFragment<?>) records(spends);
        PtrFrameLayout pull = shown.getView().findViewById(R.id.refresh_view);
        shown.loadMore();
        pull.autoRefresh(); // before the next page's answer: only that page is asked for, and the header closes
        await(() -> list.getAdapter().getCount() == 21 && !pull.isRefreshing());
        assertEquals(21, list.getAdapter().getCount());
    }
}
