package com.selterel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /** Records the one answer a payment gives: success, or the error code. */
    private static class Answer implements PayFactory.PayResponseListener {
        Boolean success;
        int code;

        @Override
        public void onSuccess(String... messages) {
            success = true;
        }

        @Override
        public void onError(int code, String... messages) {
            success = false;
            this.code = code;
        }
    }

    private Answer pay(int payType) throws InterruptedException {
        BasePay pay = new PayFactory(activity).getPayManager(activity, payType);
        Answer answer = new Answer();
        pay.setPayResponseListener(answer);
        OrderResult order = new OrderResult();
        order.setOrderStr("order");
        pay.submit(order);
        for (int i = 0; i < 200 && answer.success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @After
    public void reset() {
        PayTask.nextResult = PayTask.UNPAID;
    }

    @Test
    public void rechargeChannelsAnswerUnpaid() throws Exception {
        Answer ali = pay(PayFactory.PAY_ALI);
        assertFalse(ali.success);
        assertEquals(BasePay.RESULT_PAY_CANCEL, ali.code);

        Answer wx = pay(PayFactory.PAY_WX);
        assertFalse(wx.success);
        assertEquals(BasePay.RESULT_PAY_FAILED, wx.code);

        assertNull(new PayFactory(activity).getPayManager(activity, PayFactory.SUNING_PAY));
    }

    @Test
    public void alipayStatusDecidesTheAnswer() throws Exception {
        PayTask.nextResult = "resultStatus={9000};memo={};result={signed}";
        assertTrue(pay(PayFactory.PAY_ALI).success);

        PayTask.nextResult = "resultStatus={8000};memo={};result={}";
        assertEquals(BasePay.RESULT_PAY_WAIT_CONFIRM, pay(PayFactory.PAY_ALI).code);

        PayTask.nextResult = "resultStatus={4000};memo={};result={}";
        assertEquals(BasePay.RESULT_PAY_FAILED, pay(PayFactory.PAY_ALI).code);
    }

    @Test
    public void amountRules() {
        assertTrue(PayHelper.paymentCheck("99999"));
        assertFalse(PayHelper.paymentCheck("100000"));
        assertFalse(PayHelper.paymentCheck("007"));
        assertFalse(PayHelper.paymentCheck(""));
        assertTrue(PayHelper.paymentDoubleCheck("0.5"));
        assertFalse(PayHelper.paymentDoubleCheck("0"));
        assertFalse(PayHelper.paymentDoubleCheck("abc"));
        assertEquals("12.5", PayHelper.parsePayment("12.50"));
        assertEquals(1, PayHelper.isCanPayPayment("10"));
        assertEquals(-1, PayHelper.isCanPayPayment(""));
        assertEquals(-2, PayHelper.isCanPayPayment("0"));
        assertEquals(-3, PayHelper.isCanPayPayment("10.5"));
    }
}
