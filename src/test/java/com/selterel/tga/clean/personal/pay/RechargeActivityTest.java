package com.selterel.tga.clean.personal.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.app.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-room recharge, opened as the room's gift panel opens it: the balance and prices from the
 * backend stand-in, a price and Alipay picked, the pay page ordered, and the payment channel's
 * stand-in answering unpaid, so the pay page stays without a result page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RechargeActivityTest extends RoomBackend {

    @After
    public void tearDown() throws Exception {
        RoomBackend.signOut();
    }

    /** Opens the in-room recharge for a new user [mobile], picks the first price and Alipay, and orders it: the pay page. */
    private static PayActivity orderFirstPrice(String mobile) throws Exception {
        String[] user = RoomBackend.login(mobile);
        String uid = user[1];
        // a start that finds the user signed in (kept from an earlier run): the account service has no sign-in of this run
        RoomBackend.payIn(user);
        AccountApi.Client.setBaseUrl(backend.apiUrl());
        AccountApi.Client.setSession(null);

        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<RechargeActivity> controller =
                Robolectric.buildActivity(RechargeActivity.class, new Intent(room, RechargeActivity.class)).setup();
        RechargeActivity recharge = controller.get();
        ExchangeXcoinFragmentTest.await(() -> recharge.mRecyclerView.getAdapter() != null
                && recharge.mRecyclerView.getAdapter().getItemCount() > 0 && recharge.mRemainingText.length() > 0);
        assertEquals(recharge.getString(R.string.remained_coin_unit, "1000"), recharge.mRemainingText.getText().toString());

        RoomBackend.layout(recharge.getWindow().getDecorView());
        recharge.mRadioGroup.check(R.id.rbZhiFuBao);
        recharge.mRecyclerView.getChildAt(0).performClick();
        recharge.mPayNow.performClick();
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals(uid, payPage.tvUserId.getText().toString());
        assertEquals("￥6", payPage.orderAmountTv.getText().toString());
        return payPage;
    }

    @Test
    public void aPickedPriceIsOrderedAndTheChannelAnswersUnpaid() throws Exception {
        PayActivity payPage = orderFirstPrice("13700137005");
        payPage.mPayNow.performClick();
        ExchangeXcoinFragmentTest.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(payPage.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, payPage.content.getVisibility());
        assertNull(payPage.getSupportFragmentManager().findFragmentById(R.id.content_id));
    }

    /** The channel paying (the test's own answer): the pay page gives way to the result page, whose button closes it. */
    @Test
    public void aPaidOrderShowsTheResultPage() throws Exception {
        PayActivity payPage = orderFirstPrice("13700137006");
        com.alipay.sdk.app.PayTask.nextResult = "resultStatus={9000};memo={};result={signed}";
        try {
            payPage.mPayNow.performClick();
            ExchangeXcoinFragmentTest.await(() -> payPage.getSupportFragmentManager().findFragmentById(R.id.content_id) != null);
        } finally {
            com.alipay.sdk.app.PayTask.nextResult = com.alipay.sdk.app.PayTask.UNPAID;
        }
        PayResultFragment result = (PayResultFragment) payPage.getSupportFragmentManager().findFragmentById(R.id.content_id);
        assertEquals(View.GONE, payPage.content.getVisibility());
        assertEquals("充值成功", result.mPayResult.getText().toString());
        assertEquals("充入600龙币   花费6元", result.mPayContent.getText().toString());
        result.mOKBtn.performClick();
        org.junit.Assert.assertTrue(payPage.isFinishing());
    }
}
