/*
 * Lets the user pick an amount from a three-column grid of preset values and exchange it through
 * the presenter after checking it against the cached balance. Loading starts from initData when
 * the fragment is visible on first load, or from onFirstVisible. loadData builds the grid once,
 * guarded by firstLoad, then asks the presenter for user info. The presenter calls back
 * showUserInfo to fill in the name, uid and balance, and onExchangeResult to report the exchange
 * by result code; on success the fragment posts an ExchangeCoinEvent and finishes the host
 * activity. selectedAmount, set by the grid's selection listener, is the state shared by
 * selection, validation and the exchange request.
 */
package com.selterel.tga.clean.personal.pay.longdou;

import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.LDExchangeBean;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.personal.pay.ExchangeCoinEvent;
import com.selterel.tga.clean.quiz.CommonSelectAdapter;
import com.selterel.tga.clean.utils.ParseUtils;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import javax.inject.Inject;

public class LDExchangeFragment extends MvpStatusFragment<com.selterel.tga.clean.dagger.component.ActivityComponent, LDExchangePresenter> implements LDExchangeView {
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUid)
    TextView tvUid;
    @BindView(R.id.tvLBRemain)
    TextView tvLBRemain;
    @BindView(R.id.tvExchangeAmount)
    TextView tvExchangeAmount;

    @Inject
    UserCache userInfoCache;

    @Inject
    LDExchangePresenter presenter;

    /**
     * Stays true until the first loadData() with a non-null presenter; it stops initRecyclerView
     * from running twice, which would add a second item decoration and double the spacing.
     */
    boolean firstLoad = true;

    /**
     * The grid's items in display order; the selection listener compares positions against this
     * array's length of 4.
     */
    String[] presetAmounts = {"100", "500", "1000", "0"};

    /**
     * Null until the user selects an item; both checkExchangeValid and the exchange request read
     * it.
     */
    private String selectedAmount;

    @Override
    public LDExchangePresenter createPresenter() {
        // Returns the injected presenter, so the result is non-null only after initComponent() has
        // run.
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_longdou_recharge;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    public LDExchangePresenter getPresenter() {
        return presenter;
    }

    public static LDExchangeFragment newInstance() {
        return new LDExchangeFragment();
    }

    @Override
    protected void initData() {
        // Loads here only when the fragment is already visible and nothing has loaded yet;
        // otherwise onFirstVisible starts the load.
        if (userVisible && firstLoad)
            loadData();
    }

    @Override
    public void onFirstVisible(boolean isFirstVisible) {
        // Calls loadData whatever isFirstVisible is; firstLoad only blocks rebuilding the grid, so
        // the user info request is sent again on every call.
        loadData();
    }

    private void loadData() {
        showLoading(true);
        if (presenter != null) {
            if (firstLoad) {
                initRecyclerView();
            }
            // Cleared only inside the presenter check, so a call made before injection leaves the
            // grid to be built by a later call.
            firstLoad = false;
            presenter.loadUserInfo();
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Five dp on every side, so neighbouring items end up 10 dp apart and the outer
                // items 5 dp from the grid's edge.
                int itemOffset = DensityUtil.dip2px(getContext(), 5.0F);
                outRect.bottom = itemOffset;
                outRect.right = itemOffset;
                outRect.left = itemOffset;
                outRect.top = itemOffset;
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        AmountSelectAdapter adapter = new AmountSelectAdapter();
        adapter.setMaxLengthType(3);
        adapter.setOnItemSelectListener(new CommonSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String value) {
                selectedAmount = value;
                // Positions 0 to 3 pass their own position, and any position from 4 upward passes
                // -1; showExchangeAmount only reads value.
                if (position < presetAmounts.length) {
                    showExchangeAmount(position, value);
                } else {
                    showExchangeAmount(-1, value);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setItems(Arrays.asList(presetAmounts));
    }

    private void showExchangeAmount(int position, String value) {
        if (tvExchangeAmount != null) {
            // The label shows the selected value after NumberFormatUtils formatting, not the raw
            // string.
            String amount = NumberFormatUtils.formatNumber(value, false);
            tvExchangeAmount.setText(amount);
        }
    }

    @OnClick(R.id.btnExchange)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnExchange:
                // The loading dialog is shown only when validation passes and both the presenter
                // and the amount view exist; onExchangeResult or showNetworkError dismisses it.
                if (checkExchangeValid()) {
                    if (presenter != null && tvExchangeAmount != null) {
                        DialogUtil.showLoadingDialog(activity, "", false);
                        presenter.exchange(selectedAmount);
                    }
                }
                break;
        }
    }

    @Override
    public String getClassName() {
        return "";
    }

    private boolean checkExchangeValid() {
        //检测最小值、余额
        boolean isValid = false;
        // Example: the "0" preset parses to 0 and fails the minimum check; "500" against a cached
        // balance of "300" fails the balance check.
        long longdouAmount = ParseUtils.parseLong(selectedAmount, 0L);
        if (longdouAmount < 1) {
            DialogUtil.showMessage(activity, "龙币最小值为1");
        } else if (userInfoCache.getUserInfo() == null || userInfoCache.getUserInfo().getProfiles() == null
                || longdouAmount > ParseUtils.parseLong(NumberFormatUtils.formatNumber(userInfoCache.getUserInfo().getProfiles().getUserbalance(), false), 0L)) {
            DialogUtil.showMessage(activity, "龙币值不能大于余额");
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Resets the status layer before binding, so it is cleared even when userInfo is null and
        // nothing gets bound.
        showDefaultStatus();
        bindUserInfo(userInfo);
    }

    private void bindUserInfo(UserInfoBean userInfo) {
        if (userInfo == null)
            return;
        if (ViewUtils.isAnyNull(tvUserName, tvUid, tvExchangeAmount))
            return;
        tvUserName.setText(userInfo.getUsername());
        tvUid.setText(userInfo.getUid());
        if (userInfo.getProfiles() != null) {
            String longBiValue = userInfo.getProfiles().getUserbalance();
            // The balance label combines a fixed prefix with a resource string that wraps the
            // formatted balance.
            tvLBRemain.setText("龙币余额：" + getString(R.string.remained_coin_unit, NumberFormatUtils.formatNumber(longBiValue, false)));
        }
    }

    @Override
    public void showContentView() {
        // The content state is shown through the base class's empty status.
        showEmpty(true);
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // A retry only shows loading and asks for user info again; the grid stays as it is.
        showLoading(true);
        if (presenter != null)
            presenter.loadUserInfo();
    }

    @Override
    public void onExchangeResult(LDExchangeBean exchangeInfo) {
        DialogUtil.dismissLoadingDialog();
        // Result codes: null is treated as a network error, -1 shows a re-login message, 1 means
        // success, -2 means insufficient balance, and any other code shows a generic retry
        // message.
        if (exchangeInfo == null) {
            showNetworkError();
        } else if (exchangeInfo.getCode() == -1) {
            DialogUtil.showMessage(activity, "兑换失败，请重新登录");
        } else if (exchangeInfo.getCode() == 1) {
            // Returns early when the host activity is gone or finishing, so no message, no event
            // and no finish() follow.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            DialogUtil.showMessage(activity, "兑换成功");
            if (!TextUtils.isEmpty(exchangeInfo.getUserBalance())) {
                // The returned balance is parsed as a double, then formatted and parsed again to a
                // long; the event carries that long first and -1 second.
                Double longbiFlaot = ParseUtils.parseDouble(exchangeInfo.getUserBalance(), 0.0);
                LogUtil2.debug("longbiFlaot:" + longbiFlaot);
                long longBiCoin = ParseUtils.parseLong(NumberFormatUtils.formatDouble(longbiFlaot), 0L);
                LogUtil2.debug("longBiCoin:" + longBiCoin);
                ExchangeCoinEvent event = new ExchangeCoinEvent(longBiCoin, -1L);
                EventBus.getDefault().post(event);
            }
            // The host activity is finished after success even when no balance came back and no
            // event was posted.
            getActivity().finish();
        } else if (exchangeInfo.getCode() == -2) {
            DialogUtil.showMessage(activity, "兑换失败,您的余额不足");
        } else {
            DialogUtil.showMessage(activity, "兑换失败,请稍后重试");
        }
    }

    @Override
    public void showNetworkError() {
        // Dismisses the loading dialog so a failed request does not leave it on screen.
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showMessage(activity, "网络异常，请稍候重试");
    }
}
