package com.selterel.tga.clean.personal.pay;

import static com.selterel.tga.clean.personal.pay.ExchangeXcoinFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selterel.basedomain.event.RechargeEvent;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Recharge, opened the way the user-centre tab opens it: the signed-in account and its wallet
 * balance, a price picked, Alipay ordered through the backend stand-in, and the payment channel's
 * stand-in answering unpaid, so no result page and the screen reports an unpaid recharge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RechargeExchangeActivityTest extends RoomBackend {

    private final List<Boolean> recharges = new ArrayList<>();

    @Subscribe
    public void onRecharge(RechargeEvent event) {
        recharges.add(event.isSuccess());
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
    public void rechargeOrdersAndTheChannelAnswersUnpaid() throws Exception {
        String[] user = RoomBackend.login("13700137003");
        String uid = user[1];
        // what signing in keeps: the signed-in user and the account's session
        UserCache userCache = RoomBackend.payIn(user);
        userCache.getUserInfo().setUsername("User" + uid);
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(user[0]);

        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        QtRechargeExchangeActivity.getInstance().withRequestCode(1006).startForResult(tab);
        Intent opened = shadowOf(tab).getNextStartedActivity();
        assertEquals(RechargeExchangeActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<RechargeExchangeActivity> controller = Robolectric.buildActivity(RechargeExchangeActivity.class, opened).setup();
        RechargeExchangeActivity activity = controller.get();
        android.view.View decor = activity.getWindow().getDecorView();
        RoomBackend.layout(decor);
        shadowOf(Looper.getMainLooper()).idle();

        RechargeFragment recharge = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RechargeFragment) recharge = (RechargeFragment) f;
        }
        assertNotNull(recharge);
        final RechargeFragment fragment = recharge;
        await(() -> fragment.mRecyclerView.getAdapter() != null && fragment.mRecyclerView.getAdapter().getItemCount() > 0
                && fragment.mRemainingText.getVisibility() == View.VISIBLE
                && "1000".equals(userCache.getUserInfo().getProfiles().getUserbalance()));
        assertEquals(View.VISIBLE, fragment.mRemainingText.getVisibility());
        assertEquals("1000", userCache.getUserInfo().getProfiles().getUserbalance());
        assertTrue(fragment.mRechargeUserAccount.getText().length() > 0);

        RoomBackend.layout(decor);
        assertTrue("prices shown: " + fragment.mRecyclerView.getChildCount(), fragment.mRecyclerView.getChildCount() > 0);
        fragment.mRecyclerView.getChildAt(0).performClick();
        fragment.mPayBtn.performClick();
        // the order is made, the channel is started with it and answers that the user cancelled
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(com.selterel.tga.R.string.pay_cancel), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        assertFalse(fragment.isPaySuccess());
        assertEquals(View.VISIBLE, fragment.content.getVisibility());
        controller.pause().stop().destroy();
        assertEquals("[false]", recharges.toString());
    }
}
