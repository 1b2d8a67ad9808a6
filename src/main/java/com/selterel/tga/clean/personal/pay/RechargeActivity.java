/*
 * Recharge screen: the user picks a payment method with radio buttons and an amount from a grid of
 * prices, then starts payment. initData wires the radio group, preselects one option and asks the
 * presenter for prices. onPriceListLoaded builds the grid, and the grid's selection listener
 * stores selectedPrice. The pay button reads payType and selectedPrice, reports the amount, checks
 * it with PayHelper and opens QtPayActivity. The balance is reloaded on every resume and shown
 * through showUserInfo.
 */
package com.selterel.tga.clean.personal.pay;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.payment.OrderResult;
import com.selterel.payment.PayHelper;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.navigator.DetailNavigator;
import com.selterel.tga.clean.report.DataReporter;
import com.selterel.utils.android.ToastUtils;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.java.UserManager;
import com.selterel.lzutils.rx.RxNetUtil;
import com.qtinject.andjump.api.QtInject;

import java.util.List;

import javax.inject.Inject;

@QtInject
public class RechargeActivity extends MvpStatusActivity implements PayView {
    @Inject
    PayPresenter presenter;
    @BindView(R.id.remainedCoinCount)
    TextView mRemainingText;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.pay_now_btn)
    Button mPayNow;
    @BindView(R.id.rgPayType)
    RadioGroup mRadioGroup;
    /**
     * -1 means no payment method is chosen. The radio listener sets 1 for rbZhiFuBao and 2 for
     * rbWeChat, and the pay button refuses to proceed while the value is -1.
     */
    private int payType = -1;
    /**
     * Amount string from the price grid's selection listener. It stays null until a tile is
     * picked, and payment is blocked until then.
     */
    private String selectedPrice;

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    public PayPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_recharge);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbZhiFuBao:
                        payType = 1;
                        DataReporter.reportEvent(DataReporter.EventName.PAY_ALIPAY, "");
                        break;
                    case R.id.rbWeChat:
                        payType = 2;
                        DataReporter.reportEvent(DataReporter.EventName.PAY_WECHAT, "");
                        break;
                }
            }
        });
        // The listener is registered first, so this check fires it: payType becomes 2 and the
        // WeChat event is reported. Swapping these two steps would leave payType at -1 until the
        // user taps a button.
        mRadioGroup.check(R.id.rbWeChat);
        // Loading lasts until onPriceListLoaded shows the content or onPriceListError shows the
        // error view.
        setLoading(true);
        presenter.loadPriceList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed when the user returns from another
        // screen, such as the payment one.
        presenter.loadUserInfo();
    }

    private void showPriceList(final List<PriceInfo> prices) {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Three columns, and every item except the last spans one, so item i sits in column i % 3.
        // With 8 prices the last index is 7, 7 % 3 = 1, so it spans 3 - 1 = 2 and closes its row.
        // With 6 prices, index 5 gives 3 - 2 = 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // the last item takes the rest of its row
                return (i == prices.size() - 1) ? (3 - (i % 3)) : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 20 px on every side, so neighbouring tiles end up 40 px apart.
                outRect.bottom = 20;
                outRect.right = 20;
                outRect.left = 20;
                outRect.top = 20;
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        RechargeRCVAdapter rcvAdapter = new RechargeRCVAdapter();
        rcvAdapter.setPriceList(prices);
        rcvAdapter.setListener(new RechargeRCVAdapter.PriceSelectListener() {
            @Override
            public void onPriceSelected(int position, String recharge) {
                // Only the latest choice is kept, and the position is ignored.
                selectedPrice = recharge;
            }
        });
        mRecyclerView.setAdapter(rcvAdapter);
    }

    @OnClick(R.id.pay_now_btn)
    public void onListener(View view) {
        switch (view.getId()){
            case R.id.pay_now_btn:
                // The payment method is checked before the amount, so with neither chosen only the
                // method toast appears.
                if (payType == -1) {
                    Toast.makeText(this, R.string.select_a_pay_type, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedPrice == null) {
                    ToastUtils.showToast(this, "请选择充值金额");
                    return;
                }
                // The recharge event is reported before PayHelper validates the amount, so
                // rejected amounts are reported too.
                setPayParams();
                startPayment(selectedPrice, payType);
                break;
            default:
                break;
        }
    }

    // fills the selected amount into the recharge event before reporting it
    private void setPayParams() {
        // Cloned so that filling in the format specifiers does not overwrite the shared template
        // array. The elements are replaced rather than changed, so the template strings stay
        // intact.
        String[] rechargeAmount = DataReporter.EventName.RECHARGE_AMOUNT.clone();
        rechargeAmount[0] = String.format(rechargeAmount[0], selectedPrice);
        rechargeAmount[1] = String.format(rechargeAmount[1], selectedPrice);
        DataReporter.reportEvent(rechargeAmount, "");
    }

    private void startPayment(String recharge, int payType) {
        // Codes -1, -2 and -3 all show the same toast. Code 1 opens QtPayActivity with the amount
        // and method, and any other code does nothing.
        int canPay = PayHelper.isCanPayPayment(recharge);
        switch (canPay) {
            case -1:
            case -2:
            case -3:
                ToastUtils.showToast(this, "龙币充值个数必须为100的整数倍");
                break;
            case 1:
                QtPayActivity.getInstance()
                        .setAmount(recharge)
                        .setPayType(payType)
                        .start(RechargeActivity.this);
                break;
            default:

                break;
        }
    }

    @Override
    public void onPayResult(OrderResult orderResult, int payMethod) {

    }

    @Override
    public void onPayError(String stage) {

    }

    @Override
    public void onPriceListLoaded(List<PriceInfo> priceInfos) {
        // Clears the loading state set in initData or onErrorClick before the grid is built.
        showContent();
        showPriceList(priceInfos);
    }

    @Override
    public void onPriceListError() {
        ToastUtils.showToast(this, "请求充值列表失败");
        showError(true);
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // Both requests are repeated, the same pair that initData and onResume start.
        setLoading(true);
        presenter.loadUserInfo();
        presenter.loadPriceList();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // With no user info or no profiles, the balance text is left unchanged.
        if (userInfoBean != null && userInfoBean.getProfiles() != null) {
            String userbalance = userInfoBean.getProfiles().getUserbalance();
            mRemainingText.setText(getString(R.string.remained_coin_unit, NumberUtils.format(userbalance, false)));
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Restricted users leave without navigating, and an unavailable network leaves with a
        // toast. The detail screen opens only when neither applies.
        if (UserManager.isRestricted()) {
            return;
        }
        if (!RxNetUtil.with(activity).isAvailable()) {
            ToastUtils.showToast(activity, getString(R.string.net_error));
            return;
        }
        DetailNavigator.openDetail(activity, 0);
    }
}
