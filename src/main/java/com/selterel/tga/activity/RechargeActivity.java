/*
 * Lets the user buy currency through Alipay. It loads the current balance and a list of price
 * options, shows them in a three-column grid, creates a server order for the chosen amount and
 * hands the signed result to the payment SDK. The amount is always read from priceText, which is
 * also passed to the price adapter. Both the pay button and the adapter's onPay lead to
 * startPayment. The paying flag blocks a second order until the order request fails or the payment
 * SDK reports back through onPaySuccess or onPayFailure. Every network callback returns early once
 * the page is closed.
 */
package com.selterel.tga.activity;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.payment.AliPayment;
import com.selterel.payment.PayManager;
import com.selterel.payment.PayUtil;
import com.selterel.tga.R;
import com.selterel.tga.adapter.RechargePriceAdapter;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.fragment.PayResultFragment;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class RechargeActivity extends BaseActivity implements PayManager.PayCallback, RechargePriceAdapter.OnPayListener {

    private TextView                               remainingGoldText;
    private RecyclerView                           priceList;
    private TextView                               payNowButton;
    private String                                 remainingGold;
    private TextView                               priceText;
    /**
     * Filled from the price response with one blank entry appended last; the span lookup and the
     * adapter both read this same list.
     */
    private List<PriceInfo>                        prices;
    /**
     * 是否正在支付
     */
    private boolean                                paying        = false;
    /**
     * Created in initView and set to null in onDestroy, so a late order response finds it null and
     * skips calling pay.
     */
    private AliPayment payment;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);

        initTitle();
        bindViews();
        bindListeners();

        loadBalance();
        // prices is created before loadPrices runs, so the response handler has a list to clear
        // and fill.
        prices = new ArrayList<>();
        loadPrices();
        payment = (AliPayment) PayManager
                .create(this, 1);
        // Payment results come back to this activity through onPaySuccess and onPayFailure.
        payment.setPayCallback(this);
        payment.init();
    }

    private void setupPriceList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Only the last item spans more than one column, and it fills the rest of its row.
                // For example, with 5 items the last position is 4, and 4 % 3 = 1 gives span 2.
                // With 7 items the last position is 6, so it spans all 3 columns.
                return position == prices.size() - 1 ? 3 - position % 3 : 1;
            }
        });
        priceList.setLayoutManager(gridLayoutManager);
        priceList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                          RecyclerView.State state) {
                if (parent.d(view) >= 3) {
                    outRect.top = 20;
                }
                // Every item gets 20 px left and right and no bottom offset; the check above adds
                // a 20 px top offset to the items it matches.
                outRect.left = 20;
                outRect.right = 20;
                outRect.bottom = 0;
            }
        });
        priceList.setItemAnimator(new DefaultItemAnimator());
        priceList.setHasFixedSize(true);
        RechargePriceAdapter priceAdapter = new RechargePriceAdapter(this, prices);
        // priceText is handed to the adapter, and startPayment and onPaySuccess read the amount
        // from that same view.
        priceAdapter.setEditPriceView(
                LayoutInflater.from(this).inflate(R.layout.item_recharge_editprice, priceList, false));
        priceAdapter.setPriceText(priceText);
        priceAdapter.setOnPayListener(this);
        priceList.setAdapter(priceAdapter);
    }

    private void bindListeners() {
        // Clicks route to this activity's onClick; the adapter's onPay takes the same path into
        // startPayment.
        payNowButton.setOnClickListener(this);
    }

    private void bindViews() {
        remainingGoldText = (TextView) findViewById(R.id.remaining_gold_text);
        priceText = (TextView) findViewById(R.id.price_text);
        priceList = (RecyclerView) findViewById(R.id.list);
        payNowButton = (TextView) findViewById(R.id.pay_now_btn);
    }

    private void initTitle() {
        setTitleText(getString(R.string.str_recharge));
    }

    @Override
    public void onPaySuccess(String... obj) {
        // Clears paying so a new payment can start, logs the amount and shows PayResultFragment
        // over content_id. commitAllowingStateLoss lets this commit go through even if the
        // activity state was already saved when the result arrives.
        paying = false;
        MobclickAgent.onEvent(this, "eid_request_count_deal_v3_3",
                "ALiPay，" + priceText.getText().toString());
        PayResultFragment payResultFragment = PayResultFragment.newInstance(0,
                priceText.getText().toString(), true);
        getSupportFragmentManager().beginTransaction().add(R.id.content_id,
                payResultFragment).commitAllowingStateLoss();
    }

    @Override
    public void onPayFailure(int statusCode, String... obj) {
        // Every status code gets the same toast built from the first message argument, so callers
        // must pass at least one.
        paying = false;
        switch (statusCode) {
            case -2:
            case -1:
                Toast.makeText(this, obj[0], Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, obj[0], Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_now_btn:
                startPayment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPay() {
        startPayment();
    }

    private void loadPrices() {
        showLoadingView();
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void success(Object obj, Response response) throws Exception {
                handleSuccess((String) obj, response);
            }

            public void handleSuccess(String pResponse, Response response) throws Exception {
                super.success(pResponse, response);
                // The response can arrive after the page has closed; returning then keeps the
                // handler away from the views.
                if (isPageClosed()) {
                    return;
                }
                hideLoadingView();
                try {
                    if (prices != null) {
                        prices.clear();
                    }
                    // The body is split by hand rather than parsed as JSON. For a body like
                    // {"p1":10,"p2":20}, the outer braces are dropped, and splitting on commas
                    // gives "p1":10 and "p2":20. Each of these is split on the colon, and any
                    // piece that does not give exactly two parts is skipped.
                    String[] array = pResponse
                            .substring(1, pResponse.lastIndexOf("}")).split(",");
                    for (int x = 0; x < array.length; x++) {
                        String[] tt = array[x].split(":");
                        if (tt != null && tt.length == 2) {
                            PriceInfo info = new PriceInfo();
                            // The key keeps the text between its first character and its last
                            // quote, so "p1" becomes p1, and the value is converted with
                            // Utils.numStrToInt.
                            tt[0] = tt[0].substring(1, tt[0].lastIndexOf("\""));
                            info.priceName = tt[0];
                            info.price = Utils.numStrToInt(tt[1]);
                            prices.add(info);
                        }
                    }
                    // A blank entry with price 0 is always appended last; it is the item the span
                    // lookup stretches to the end of its row.
                    PriceInfo custom = new PriceInfo();
                    custom.price = 0;
                    custom.priceName = "";
                    prices.add(custom);
                    // setupPriceList runs only after the whole loop. If an exception is thrown
                    // mid-loop, the stack trace is printed and the grid is not set up, leaving
                    // prices partly filled.
                    setupPriceList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int pStatusCode, Object pError) throws Exception {
                super.failure(pStatusCode, pError);
                if (isPageClosed()) {
                    return;
                }
                hideLoadingView();
                // Without a network, a no-net view is shown whose click hides it and calls
                // loadPrices again.
                if (!Utils.isNetworkConnected(RechargeActivity.this)) {
                    showNoNetView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideNoNetView();
                            loadPrices();
                        }
                    });
                } else {
                    if (pError instanceof String) {
                        String errorMessage = (String) pError;
                        // A server message without Chinese text is replaced by a fixed message. An
                        // error that is not a String shows no toast at all.
                        if (!Utils.isContainChinese(errorMessage)) {
                            errorMessage = "充值数额获取失败，请稍候重试";
                        }

                        ToastUtil.showToast(RechargeActivity.this, errorMessage);
                    }
                }
            }
        };
        ApiClient.getInstance().getRechargePrices(apiCallback);
    }

    private void loadBalance() {
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void success(Object obj, Response response) throws Exception {
                handleSuccess((String) obj, response);
            }

            public void handleSuccess(String pResponse, Response response) throws Exception {
                super.success(pResponse, response);
                if (isPageClosed()) {
                    return;
                }
                // The balance is shown only when profiles.userbalance exists and is non-empty;
                // otherwise remainingGoldText keeps its current text.
                JSONObject object = new JSONObject(pResponse);
                if (object.has("profiles")) {
                    JSONObject profile = object.getJSONObject("profiles");
                    if (profile.has("userbalance")) {
                        remainingGold = profile.getString("userbalance");
                        if (!TextUtils.isEmpty(remainingGold)) {
                            remainingGoldText.setText(remainingGold);
                        }
                    }
                }
            }

            @Override
            public void failure(int pStatusCode, Object pError) throws Exception {
                super.failure(pStatusCode, pError);
                if (isPageClosed()) {
                    return;
                }
                // A balance failure only shows a toast; there is no retry, unlike the price
                // request.
                ToastUtil.showToast(RechargeActivity.this, "账户余额查询失败，请稍候重试");
            }
        };
        ApiClient.getInstance().getUserBalance(apiCallback);
    }

    /**
     * 支付开始
     */
    private void startPayment() {

        // Ignores taps while an order is in progress, so one order cannot be created twice.
        if (paying) {
            return;
        }
        String userid = LoginManager.getUser().uid;

        final String price = priceText.getText().toString();
        // The amount must pass PayUtil.isValidAmount and must not be exactly "0", so the
        // zero-priced blank entry cannot be paid as is.
        if (PayUtil.isValidAmount(price) && !"0".equals(price)) {
            ApiCallback apiCallback = new ApiCallback() {

                @Override
                public void success(Object obj, Response response) throws Exception {
                    handleSuccess((String) obj, response);
                }

                public void handleSuccess(String pResponse, Response response) throws Exception {
                    super.success(pResponse, response);

                    if (isPageClosed()) {
                        return;
                    }

                    // An empty order response and a payment object already cleared in onDestroy
                    // end the same way: paying is reset and a toast is shown.
                    if (payment != null && !TextUtils.isEmpty(pResponse)) {
                        // The order response is combined with a title and body formatted with the
                        // amount, and the result is passed to the SDK.
                        String payInfo = AliPayment.buildPayInfo(getString(R.string.payment_title, price), getString(R.string.payment_content, price), pResponse, price);
                        payment.pay(payInfo);
                    } else {
                        paying = false;
                        ToastUtil.showToast(RechargeActivity.this, "创建支付订单失败，请重试");
                    }
                }

                @Override
                public void failure(int pStatusCode, Object pError) throws Exception {
                    super.failure(pStatusCode, pError);

                    if (isPageClosed()) {
                        return;
                    }
                    paying = false;
                    ToastUtil.showToast(RechargeActivity.this, "创建支付订单失败，请重试");
                }
            };
            ApiClient.getInstance().createPayOrder((Object) userid, (Object) price, apiCallback);
            Map<String, String> map = new HashMap<String, String>();
            map.put("PayGate", "ALiPay");
            map.put("Payment", price);
            // Records the buy-request event with the gateway and the amount.
            MobclickAgent.onEventValue(this, "eid_request_items_buy_v3_3", map, 2000);
            // paying is set once the request has been issued, and it is cleared by an order
            // failure or by either PayCallback result.
            paying = true;
        } else {
            ToastUtil.showToast(this, "订单金额不符合规范");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payment = null;
    }
}
