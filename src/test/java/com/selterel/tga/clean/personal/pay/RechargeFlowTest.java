package com.selterel.tga.clean.personal.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.payment.BasePay;
import com.selterel.payment.OrderResult;
import com.selterel.payment.PayFactory;
import com.selterel.stub.backend.Main;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.quicklogin.AccountView;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RechargeFlowTest {

    private final List<String> shown = new ArrayList<>();

    private void await(int answers) throws InterruptedException {
        for (int i = 0; i < 300 && shown.size() < answers; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rechargeOrdersWholeAmountsAndTheOrderStaysUnpaid() throws Exception {
        Main backend = Main.start(0);
        try {
            AccountApi.Client.setBaseUrl(backend.apiUrl());
            new QuickLoginPresenter(new AccountView() {
                public void showPhoneError(String phone) {
                }

                public void showPasswordError(String password) {
                }

                public void showCodeSent() {
                }

                public void onLoginSuccess(UserInfoBean userInfoBean) {
                    shown.add("in");
                }
            }).login("13700137000", "1234");
            await(1);

            final Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            final PayFactory payFactory = new PayFactory(activity);
            PayPresenter presenter = new PayPresenter(new PayView() {
                @Override
                public void showPayError(String error) {
                    shown.add(error);
                }

                @Override
                public void submitOrder(OrderResult orderResult, int payType) {
                    shown.add("order");
                    BasePay pay = payFactory.getPayManager(activity, payType);
                    pay.setPayResponseListener(new PayFactory.PayResponseListener() {
                        public void onSuccess(String... messages) {
                            shown.add("paid");
                        }

                        public void onError(int code, String... messages) {
                            shown.add("unpaid " + code);
                        }
                    });
                    pay.submit(orderResult);
                }
            });
            presenter.requestAliPayOrder("10.5");
            presenter.requestAliPayOrder("10");
            await(4);
            assertEquals("[in, 充值金额必须为1到99999的整数, order, unpaid " + BasePay.RESULT_PAY_CANCEL + "]",
                    shown.toString());
        } finally {
            backend.stop();
        }
    }
}
