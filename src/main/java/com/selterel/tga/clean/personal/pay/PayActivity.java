/*
 * Recharge screen: it shows the user's id, plus the coin count and price for the amount passed in
 * the launching Intent, and lets the user pick one of two payment options. The pay button asks the
 * injected PayPresenter for an order. The presenter answers through the PayView methods
 * showPayError or submitOrder, and submitOrder hands the order to a PayFactory pay manager.
 * Results come back through the PayResponseListener callbacks onSuccess and onError, and onSuccess
 * swaps the form for a PayResultFragment. payType, amount and progressDialog are shared across
 * these steps.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.config.ApiConstants.AppConfig;
import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.payment.OrderResult;
import com.selterel.payment.PayFactory;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.DataReporter;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.utils.android.ToastUtils;
import com.selterel.tga.clean.event.CloseEvent;
import com.selterel.tga.utils.UiTools;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.AppMetaUtils;
import com.selterel.utils.android.PriceUtils;
import com.selterel.utils.java.FastClickUtils;
import com.selterel.coreviews.TitleBarView;
import com.selterel.share.ShareHelper2;
import com.qtinject.andjump.api.QtInject;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：支付页面入口
 * <p/>
 */
public class PayActivity extends MvpStatusActivity implements PayFactory.PayResponseListener, PayView {

    /**
     * Shared by startPay, showPayError, onPause and the not-installed branch; each dismisses it
     * only when it is non-null and showing.
     */
    private ProgressDialog progressDialog = null;
    private static long clickInterval = 500;

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.pay_now_btn)
    TextView mPayNow;
    @BindView(R.id.tvUserId)
    TextView tvUserId;
    @BindView(R.id.orderTv)
    TextView orderTv;
    @BindView(R.id.orderAmountTv)
    TextView orderAmountTv;
    @BindView(R.id.wxpayView)
    View wxpayView;
    @BindView(R.id.alipayView)
    View alipayView;
    @BindView(R.id.selectWxRb)
    ImageView selectWxRb;
    @BindView(R.id.selectAliRb)
    ImageView selectAliRb;
    @BindView(R.id.titleBar)
    TitleBarView titleBar;
    @Inject
    PayPresenter presenter;
    @Inject
    UserCache userManager;
    /**
     * QtPayActivity.injectArgs overwrites this from the Intent in initData. An Intent without
     * arguments leaves 0, which matches neither option.
     */
    @QtInject
    int payType = 2;            //支付选择 1-支付宝支付 2-微信支付 默认为微信
    @QtInject
    String amount;


    /**
     * State array handed to FastClickUtils together with clickInterval, so startPay can ignore
     * repeated presses.
     */
    private long[] clickTimes = new long[2];

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout () {
        setContentView(R.layout.activity_pay);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run first, because it fills amount and payType from the Intent and the following
        // lines read both.
        QtPayActivity.injectArgs(this);
        updatePayTypeView(payType);
        PayFactory.setAmount(amount);

        tvUserId.setText(userManager.getUserInfo().getUid());
        orderTv.setText(PriceUtils.toCoins(amount, false) + "龙币");
        orderAmountTv.setText("￥" + amount);
        if (!AppConfig.wxPayEnabled) {
            wxpayView.setVisibility(View.GONE);
        }
        if (!AppConfig.aliPayEnabled) {
            alipayView.setVisibility(View.GONE);
        }
        // submitOrder reuses this instance later. The manager returned for type 1 gets this
        // activity registered as its PayResponseListener.
        payFactory = new PayFactory(PayActivity.this);
        payFactory.getPayManager(this, 1).setPayResponseListener(this);
    }

    public PayPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.pay_now_btn, R.id.wxpayView, R.id.alipayView, R.id.selectWxRb, R.id.selectAliRb})
    public void onListener(View view) {
        switch (view.getId()) {
            case R.id.wxpayView:
            case R.id.selectWxRb:
                payType = 2;
                updatePayTypeView(payType);
                break;
            case R.id.alipayView:
            case R.id.selectAliRb:
                payType = 1;
                updatePayTypeView(payType);
                break;
            case R.id.pay_now_btn:
                DataReporter.reportClick(DataReporter.EventName.PAY_NOW, "");
                startPay(payType);
                break;
        }
    }

    /**
     * Swaps the selected and unselected drawables between the two images and reports the choice.
     * Any other type, such as 0, changes nothing and reports nothing.
     */
    private void updatePayTypeView(int type) {
        switch (type) {
            case 1:
                selectWxRb.setImageResource(R.drawable.btn_select);
                selectAliRb.setImageResource(R.drawable.btn_select_hit);
                DataReporter.reportClick(DataReporter.EventName.SELECT_ALIPAY, "");
                break;
            case 2:
                selectWxRb.setImageResource(R.drawable.btn_select_hit);
                selectAliRb.setImageResource(R.drawable.btn_select);
                DataReporter.reportClick(DataReporter.EventName.SELECT_WXPAY, "");
                break;
            default:
                break;
        }
    }

    /**
     * 按支付方式发起支付，连续点击时忽略
     *
     * @param type 1-支付宝支付 2-微信支付
     */
    private void startPay(int type) {
        // Repeated presses inside clickInterval return before any dialog is shown or order
        // requested.
        if (FastClickUtils.isFastClick(clickTimes, clickInterval))
            return;

        // A dialog that is already showing is reused, so quick re-entry never stacks a second one.
        if (null == progressDialog
                || !progressDialog.isShowing()) {
            progressDialog = UiTools.getDialog(this,
                    "正在调起支付...");
            progressDialog.show();
        }
        switch (type) {
            case 1:
                presenter.requestAliPayOrder(amount);
                break;
            case 2:
                // Type 2 requests an order only when ShareHelper2.isAppInstalled(this, 0) is true.
                // Otherwise the dialog opened above is closed here, since no request was made and
                // no presenter callback will close it.
                if (ShareHelper2.isAppInstalled(this, 0)) {
                    presenter.requestWxPayOrder(amount);
                } else {
                    ToastUtils.showToast(PayActivity.this, getString(R.string.pay_wx_not_install));
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPriceInfoLoaded(List<PriceInfo> infoList) {

    }

    @Override
    public void onUserInfoLoaded(UserInfoBean userInfoBean) {

    }

    @Override
    public void onPayPageReady() {
    }

    @Override
    public void showPayError(String error) {
        ToastUtils.showToast(this, error);
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void submitOrder(OrderResult orderResult, int payType) {
        PayFactory.setPayType(payType);
        payFactory.getPayManager(this, payType).submit(orderResult);
    }

    @Override
    public void onSuccess(String... src) {
        MobclickAgent.onEvent(PayActivity.this, "eid_request_count_deal_v3_3", "ALiPay，" + amount);
        String from = AppMetaUtils.getChannel(activity);
        if (!TextUtils.isEmpty(from) && String.valueOf(80).equals(from)) {
            UmengAnalytics.reportEvent(activity, "eid_deal_success_from_UniCampaignSH");
        }

        String payInfo = PriceUtils.toCoins(amount.trim(), false);
        PayResultFragment payResultFragment = QtPayResultFragment.getInstance()
                .setPayType(0)
                .setPayInfo(payInfo)
                .setSuccess(true)
                .build();

        getSupportFragmentManager().beginTransaction().
                add(R.id.content_id, payResultFragment).commitAllowingStateLoss();
        content.setVisibility(View.GONE);
    }

    @Override
    public void onError(int msg, String... src) {
        switch (msg) {
            case -2:
                ToastUtils.showToast(this, src[0]);
                break;
            case -1:
                ToastUtils.showToast(this, src[0]);
                break;
            default:
                ToastUtils.showToast(this, src[0]);
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, and the activity closes only when shouldClose()
     * is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(CloseEvent event) {
        if (event.shouldClose()) {
            finish();
        }
    }

    private PayFactory payFactory;

    @Override
    protected void onPause() {
        super.onPause();
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
