package com.selterel.tga.clean.personal.pay;

import static com.selterel.tga.clean.personal.pay.ExchangeXcoinFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.personal.pay.longdou.LDExchangeFragment;
import com.selterel.tga.data.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The coins-for-beans tab, opened the way my account's button opens it (tab 2): a new user's
 * 1000 coins, 100 of them exchanged on the backend stand-in, the new balance handed to the other
 * screens and the screen closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LDExchangeTest extends RoomBackend {

    private final List<Long> balances = new ArrayList<>();

    @Subscribe
    public void onExchanged(ExchangeCoinEvent event) {
        balances.add(event.coinCount);
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        RoomBackend.signOut();
    }

    @Test
    public void exchangesCoinsForBeans() throws Exception {
        String[] user = RoomBackend.login("13700137004");
        UserCache userCache = RoomBackend.payIn(user);

        RechargeExchangeActivity activity = Robolectric.buildActivity(RechargeExchangeActivity.class,
                QtRechargeExchangeActivity.getInstance().withTabIndex(2).createIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        android.view.View decor = activity.getWindow().getDecorView();
        RoomBackend.layout(decor);
        shadowOf(Looper.getMainLooper()).idle();
        LDExchangeFragment exchange = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LDExchangeFragment) exchange = (LDExchangeFragment) f;
        }
        assertNotNull(activity.getSupportFragmentManager().getFragments().toString(), exchange);
        final LDExchangeFragment tab = exchange;
        await(() -> tab.getView() != null && tab.getView().<android.widget.TextView>findViewById(R.id.tvUid).getText().length() > 0);
        assertEquals(user[1], tab.getView().<android.widget.TextView>findViewById(R.id.tvUid).getText().toString());
        assertEquals("1000", userCache.getUserInfo().getProfiles().getUserbalance());

        androidx.recyclerview.widget.RecyclerView amounts = tab.getView().findViewById(R.id.list);
        RoomBackend.layout(decor);
        assertTrue("amounts shown: " + amounts.getChildCount(), amounts.getChildCount() > 0);
        amounts.getChildAt(0).performClick();
        tab.getView().findViewById(R.id.btnExchange).performClick();
        await(() -> !balances.isEmpty());

        assertEquals("[900]", balances.toString());
        assertTrue(activity.isFinishing());
    }
}
