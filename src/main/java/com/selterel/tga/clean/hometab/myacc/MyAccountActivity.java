/*
 * Shows the user's account balances: X coin, longBi and longDou. initData fills X coin and longBi
 * once from the presenter's user profile, and onResume rereads longDou on every return to the
 * screen. An ExchangeCoinEvent delivered on the main thread updates longBi, and X coin unless the
 * event carries -1. The buttons open the recharge/exchange screen at tab 0, 1 or 2, or a bill or
 * reward detail list with a type index. The @Inject presenter must be filled by initComponent
 * before initData and onResume read it.
 */
package com.selterel.tga.clean.hometab.myacc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.navigator.DetailNavigator;
import com.selterel.tga.clean.personal.pay.ExchangeCoinEvent;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:我的账户
 */
public class MyAccountActivity extends MvpActivity {

    @BindView(R.id.xCoinCountTv)
    TextView mXCoinCountTv;
    @BindView(R.id.longBiCountTv)
    TextView mLongBiCountTv;
    /**
     * Filled in onResume, unlike the other two balances.
     */
    @BindView(R.id.longDouCountTv)
            TextView mLongDouCountTv;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        // Fills the @Inject presenter; createPresenter and every balance read depend on this
        // having run first.
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_my_account);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // X coin and longBi are read from the profile only here, so after this they change only
        // through ExchangeCoinEvent.
        refreshBalances();
    }

    @Override
    public String getClassName() {
        return "my_account";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so longDou reflects changes made while another screen was on top.
        String longdou = presenter.getUserInfo().getProfiles().getUserbean() + "";
        mLongDouCountTv.setText(longdou);
        LogUtil2.debug(" longDou:" + longdou);
    }

    private void refreshBalances() {
        String balance = presenter.getUserInfo().getProfiles().getUserbalance();
        // Narrowed to int before display; if getXcoin returns a floating value, the fraction is
        // dropped, so 12.9 shows as 12.
        int xCoin = (int) presenter.getUserInfo().getProfiles().getXcoin();
        // Only longBi goes through formatBalance; X coin is shown as a bare integer.
        balance = NumberFormatUtils.formatBalance(balance, false);
        LogUtil2.debug("xcoin:" + xCoin + " longBi:" + balance);
        mLongBiCountTv.setText(balance);
        mXCoinCountTv.setText(String.valueOf(xCoin));//x币余额(整数，不带小数点)
    }

    /**
     * Delivered on the main thread, so the TextViews can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExchangeCoinEvent value) {
        if (value != null) {
            LogUtil2.debug("longDou longBi:" + value.longCoin + " x5coin:" + value.x5Coin);
            // Uses the raw longCoin value, without the formatBalance step applied in
            // refreshBalances.
            mLongBiCountTv.setText(String.valueOf(value.longCoin));
            // An X coin value of -1 leaves the X coin text unchanged.
            if (value.x5Coin != -1L) {
                mXCoinCountTv.setText(String.valueOf(value.x5Coin));
            }

        }
    }

    public MyAccountPresenter getPresenter() {
        return presenter;
    }

    @Inject
    MyAccountPresenter presenter;

    /**
     * Each of these ids is wired to this method by MyAccountActivity_ViewBinding with a debouncing
     * listener.
     */
    @OnClick({R.id.getToRechargeBtn
            , R.id.exchangeBtn
            , R.id.rechargeDetailTv
            , R.id.consumeDetailTv
            , R.id.exchangeDetailTv
            , R.id.receivingGiftDetailTv
            , R.id.winningDetailTv
            , R.id.systemGivingTv
            , R.id.btnExchangeLD})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three exchange buttons differ only in the tab index they open: 0 recharge, 1 X
            // coin exchange, 2 longDou exchange.
            case R.id.getToRechargeBtn://去充值
                Analytics.report("my_account", Analytics.EventKey.CLICK_RECHARGE, "");
                QtRechargeExchangeActivity.getInstance()
                        .withTabIndex(0)
                        .startForResult(this);
                break;
            case R.id.exchangeBtn://兑换x币
                Analytics.report("my_account", Analytics.EventKey.CLICK_EXCHANGE, "");
                QtRechargeExchangeActivity.getInstance()
                        .withTabIndex(1)
                        .startForResult(this);
                break;
            case R.id.btnExchangeLD:
                QtRechargeExchangeActivity.getInstance()
                        .withTabIndex(2)
                        .startForResult(this);
                break;
            //充值明细
            case R.id.rechargeDetailTv:
                // Bill detail type indexes do not follow display order: recharge is 0, exchange 1,
                // consumption 2, gifts 3.
                DetailNavigator.startBillDetail(activity, 0);
                break;
            //消费记录
            case R.id.consumeDetailTv:
                DetailNavigator.startBillDetail(activity, 2);
                break;
            //兑换明细
            case R.id.exchangeDetailTv:
                DetailNavigator.startBillDetail(activity, 1);
                break;
            //收礼明细
            case R.id.receivingGiftDetailTv:
                DetailNavigator.startBillDetail(activity, 3);
                break;
            //中奖明细
            case R.id.winningDetailTv:
                // Reward details use a separate list: winnings 0, system gifts 1.
                DetailNavigator.startRewardDetail(this, 0);
                break;
            //系统赠送
            case R.id.systemGivingTv:
                DetailNavigator.startRewardDetail(this, 1);
                break;
        }
    }

}
