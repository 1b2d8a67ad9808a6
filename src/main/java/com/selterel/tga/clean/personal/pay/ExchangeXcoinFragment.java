/*
 * Lets the user exchange xcoin: it shows the account, balances and an amount field, checks the
 * amount, and runs a password-confirmed exchange through ExchangePresenter. The first load
 * disables the exchange button and calls loadInfo, and onInfoLoaded stores the returned entity and
 * re-enables the button. A valid click needs a bound phone, shows a loading dialog and calls
 * checkPwd. A view callback then opens the password dialog, hands control to the host, or reports
 * failure. The dialog submits the amount saved in exchangeNum, and the result callbacks update the
 * counts, post an ExchangeCoinEvent and log analytics.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.ExchangeCoinEntity;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import javax.inject.Inject;

public class ExchangeXcoinFragment extends MvpFragment implements ExchangeView {

    @BindView(R.id.xcoinEdit)
    EditText xcoinEdit;
    @BindView(R.id.accountNameTv)
    TextView accountNameTv;
    @BindView(R.id.accountNumTv)
    TextView accountNumTv;
    @BindView(R.id.exchangedCoinTv)
    TextView exchangedCoinTv;
    @BindView(R.id.exchangeBtn)
    TextView exchangeBtn;
    @BindView(R.id.alreadyExchangeXcoinTv)
    TextView mAlreadyExchangeXcoinTv;

    @BindView(R.id.canExchangeTotalXcoinTv)
    TextView mCanExchangeTotalXcoinTv;
    @BindView(R.id.remainderCanExchangeXcoinTv)
    TextView mRemainderCanExchangeXcoinTv;
    @BindView(R.id.xiandouTotalTv)
    TextView mXiandouTotalTv;
    /**
     * Cleared by loadUserInfo so that initData does not load a second time once the first load has
     * run.
     */
    boolean needLoad = true;
    private EditText pwdEdit;
    private ProgressBar pwdLoading;
    private Button confirmPwdBtn;
    private ProgressDialog loadingDialog;
    private ExchangeCallback callback;
    private AlertDialog pwdDialog;
    /**
     * Amount accepted by the last valid click; the password dialog's confirm button later sends
     * this value, not the current text.
     */
    private long exchangeNum;
    /**
     * Null until onInfoLoaded runs; while it is null, checkAmount falls back to the balance in the
     * user profile.
     */
    private ExchangeCoinEntity exchangeInfo;

    @Inject
    ExchangePresenter exchangePresenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return getExchangePresenter();
    }

    public static ExchangeXcoinFragment newInstance() {
        return new ExchangeXcoinFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_xcoin;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }


    protected ExchangePresenter getExchangePresenter() {
        return exchangePresenter;
    }

    @Override
    protected void initData() {
        // Loads here only if the fragment is already visible; otherwise onFirstVisible starts the
        // load.
        if (userVisible && needLoad) {
            loadUserInfo();
        }
    }

    @Override
    public void onFirstVisible(boolean first) {
        if (first) {
            loadUserInfo();
        }
    }

    protected void loadUserInfo() {
        needLoad = false;
        UserInfoBean userInfoBean = ((ExchangePresenter) presenter).getUserInfo();
        accountNameTv.setText(userInfoBean.getUsername());
        accountNumTv.setText(userInfoBean.getUid());
        // Mirrors the typed amount into exchangedCoinTv, showing 0 while the field is empty.
        xcoinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    exchangedCoinTv.setText("0");
                } else {
                    exchangedCoinTv.setText(s);
                }
            }
        });
        // The counts start at zero and the button stays disabled until onInfoLoaded brings real
        // figures.
        showDefaultCounts();
        exchangeBtn.setEnabled(false);
        exchangePresenter.loadInfo();
    }

    private void showDefaultCounts() {
        mXiandouTotalTv.setText(Html.fromHtml(getString(R.string.xcoin_total_count, 0)));
        mCanExchangeTotalXcoinTv.setText(Html.fromHtml(getString(R.string.xcoin_can_exchange_count, 0)));
        mAlreadyExchangeXcoinTv.setText(Html.fromHtml(getString(R.string.already_exchange_xcoin, 0)));
        mRemainderCanExchangeXcoinTv.setText(Html.fromHtml(getString(R.string.remainder_xcoin_tatol_num, 0)));
    }

    private void showTotalCount(long coins) {
        // The bound views can be null when a result arrives with no view; in that case the counts
        // are skipped.
        if (mAlreadyExchangeXcoinTv == null
                || mRemainderCanExchangeXcoinTv == null
                || mCanExchangeTotalXcoinTv == null
                || mXiandouTotalTv == null) {
            return;
        }
        // A non-org account shows only its total, so the three exchange-limit lines are hidden.
        mAlreadyExchangeXcoinTv.setVisibility(View.GONE);
        mRemainderCanExchangeXcoinTv.setVisibility(View.GONE);
        mCanExchangeTotalXcoinTv.setVisibility(View.GONE);
        mXiandouTotalTv.setText(Html.fromHtml(getString(R.string.xcoin_total_count, coins)));
    }

    private void showExchangeStats(long coins, long aleadyExchangeCoin, long leftExchangeCoin, long orgLimitedCoin) {
        if (mAlreadyExchangeXcoinTv == null
                || mRemainderCanExchangeXcoinTv == null
                || mCanExchangeTotalXcoinTv == null
                || mXiandouTotalTv == null) {
            return;
        }
        mAlreadyExchangeXcoinTv.setVisibility(View.VISIBLE);
        mRemainderCanExchangeXcoinTv.setVisibility(View.VISIBLE);
        mCanExchangeTotalXcoinTv.setVisibility(View.VISIBLE);

        mXiandouTotalTv.setText(Html.fromHtml(getString(R.string.xcoin_total_count, coins)));
        // The org limit fills the can-exchange line, while leftExchangeCoin fills the remainder
        // line that checkAmount uses as the cap.
        mCanExchangeTotalXcoinTv.setText(Html.fromHtml(getString(R.string.xcoin_can_exchange_count, orgLimitedCoin)));
        mAlreadyExchangeXcoinTv.setText(Html.fromHtml(getString(R.string.already_exchange_xcoin, aleadyExchangeCoin)));
        mRemainderCanExchangeXcoinTv.setText(Html.fromHtml(getString(R.string.remainder_xcoin_tatol_num, leftExchangeCoin)));
    }

    @OnClick({R.id.exchangeBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchangeBtn:
                Analytics.logEvent("uc_exchange", Analytics.EventKey.EXCHANGE_CLICK, "");
                String numStr = xcoinEdit.getText().toString().trim();
                // the amount must have at least four digits and end in "000"
                if (numStr.length() < 4 || !numStr.substring(numStr.length() - 3, numStr.length()).equals("000")) {
                    xcoinEdit.setError(getString(R.string.exchange_input_hint));
                    xcoinEdit.requestFocus();
                } else {
                    // For example, "5000" passes the suffix check and parses to 5000. "0000" also
                    // passes the suffix check but parses to 0 and is rejected. "ab000" fails to
                    // parse and is rejected the same way.
                    exchangeNum = 0L;
                    try {
                        exchangeNum = Long.parseLong(numStr);
                        if (exchangeNum == 0) {
                            xcoinEdit.setError(getString(R.string.exchange_input_hint));
                            xcoinEdit.requestFocus();
                            return;
                        }
                    } catch (Exception ex) {
                        xcoinEdit.setError(getString(R.string.exchange_input_hint));
                        xcoinEdit.requestFocus();
                        return;
                    }
                    // checkAmount returns true when it has already shown an error, and the click
                    // stops there.
                    if (checkAmount(exchangeNum)) {
                        return;
                    }
                    // Disabled so a second click cannot start another request; each checkPwd
                    // outcome callback and the no-phone branch enable it again.
                    exchangeBtn.setEnabled(false);
                    requestExchange();
                }

                break;
        }
    }

    /**
     * Caps the amount by leftExchangeCoin for an org anchor and by the xcoin balance otherwise.
     * Without loaded info, it uses the profile balance and rejects the amount when the profile is
     * missing. For example, 3000 against a balance of 2000 shows the out-of-bounds error and
     * returns true.
     */
    private boolean checkAmount(long amount) {
        if (exchangeInfo != null) {
            if (exchangeInfo.isOrgAnchor()) {
                if (amount > exchangeInfo.getLeftExchangeCoin()) {
                    showAmountError();
                    return true;
                }
            } else {
                if (amount > exchangeInfo.getXcoin()) {
                    showAmountError();
                    return true;
                }
            }
        } else {
            UserInfoProfilesBean profilesBean = ((ExchangePresenter) presenter).getUserInfo().getProfiles();
            if (profilesBean == null || exchangeNum > profilesBean.getXcoin()) {
                showAmountError();
                return true;
            }
        }
        return false;
    }

    private void showAmountError() {
        xcoinEdit.setError(getString(R.string.xcoin_out_of_bounds));
        xcoinEdit.requestFocus();
    }


    private void requestExchange() {
        UserInfoBean userInfoBean = ((ExchangePresenter) presenter).getUserInfo();
        UserInfoProfilesBean profilesBean = userInfoBean.getProfiles();
        // Without a profile or phone number, the host is asked to bind a phone, and the button is
        // enabled again since no request is made.
        if (profilesBean == null || TextUtils.isEmpty(profilesBean.getPhone())) {
            if (callback != null) {
                callback.onBindPhoneRequested();
            }
            if (exchangeBtn != null) {
                exchangeBtn.setEnabled(true);
            }

            return;
        }
        String uidStr = userInfoBean.getUid();
        // If the uid text does not parse as an int, 0 is sent to checkPwd.
        int uid = 0;
        try {
            uid = Integer.parseInt(uidStr);
        } catch (Exception e) {
        }

        // The dialog is created once and reused; the isShowing check keeps a second show from
        // stacking on one already visible.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        exchangePresenter.checkPwd(uid);
    }

    private void showToastRes(int resId) {
        showToast(getString(resId));
    }

    private void showToast(String text) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // 48 dp horizontal and 32 dp vertical padding give the toast text a wide centred box.
        int hPadding = DensityUtil.dp2px(getContext(), 48);
        int vPadding = DensityUtil.dp2px(getContext(), 32);
        Toast toast = new Toast(getContext());

        TextView content = new TextView(getContext());
        content.setPadding(hPadding, vPadding, hPadding, vPadding);
        content.setBackgroundResource(R.drawable.shape_toast_corner_bg);
        content.setTextColor(Color.WHITE);
        content.setTextSize(16);
        content.setText(text);

        toast.setView(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onExchangeSuccess(ExchangeCoinEntity exchangeCoinEntity) {
        // The event is posted before the activity check, so subscribers receive the new coin and
        // xcoin values even when the screen is finishing.
        EventBus.getDefault().post(new ExchangeCoinEvent(exchangeCoinEntity.getCoin(), exchangeCoinEntity.getXcoin()));
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        reportStatus(1);
        showExchangeResult(exchangeCoinEntity);
        showToastRes(R.string.exchange_success);
        // Success closes the password dialog, while failure keeps it open with its inputs
        // re-enabled.
        if (pwdDialog != null && pwdDialog.isShowing()) {
            pwdDialog.dismiss();
        }
    }

    private void showExchangeResult(ExchangeCoinEntity exchangeCoinEntity) {
        long coins = exchangeCoinEntity.getXcoin();
        long orgLimitedCoin = exchangeCoinEntity.getOrgLimitedCoin();
        long aleadyExchangeCoin = exchangeCoinEntity.getAleadyExchangeCoin();
        long leftExchangeCoin = exchangeCoinEntity.getLeftExchangeCoin();
        if (exchangeCoinEntity.isOrgAnchor()) {
            showExchangeStats(coins, aleadyExchangeCoin, leftExchangeCoin, orgLimitedCoin);
        } else {
            showTotalCount(coins);
        }
    }

    private void reportStatus(int ok) {
        // Builds a JSON string whose status is 1 after a successful exchange and 0 after a failed
        // one or an empty password.
        String eventParams = String.format(Locale.CHINA, "{\"label\":\"submit_exchange_pwd\",\"status\":%d}", ok);
        Analytics.logEvent("uc_exchange", Analytics.EventKey.SUBMIT_PWD, eventParams);

    }

    @Override
    public void onExchangeFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        reportStatus(0);
        resetPwdInput();
        showToastRes(R.string.exchange_failed);
    }

    @Override
    public void onExchangeError(int errCode, String errMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        reportStatus(0);
        resetPwdInput();
        // For these two codes, the message goes onto the password field if the dialog is open;
        // every other code, or a closed dialog, gets a centred toast.
        if (errCode == 700003 || errCode == 700002) {
            if (pwdDialog != null && pwdDialog.isShowing() && pwdEdit != null) {
                pwdEdit.setError(errMsg);
                pwdEdit.requestFocus();
            } else {
                showToast(errMsg);
            }
        } else {
            showToast(errMsg);
        }
    }

    @Override
    public void onCheckPwdFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (exchangeBtn != null) {
            exchangeBtn.setEnabled(true);
        }
        DialogUtil.showMessage(getContext(), getString(R.string.check_pwd_failed));
    }

    @Override
    public void onInfoLoaded(ExchangeCoinEntity exchangeCoinEntity) {
        // Stored before the activity check, so checkAmount uses the latest limits even when the
        // views are not updated.
        exchangeInfo = exchangeCoinEntity;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        exchangeBtn.setEnabled(true);
        showExchangeResult(exchangeCoinEntity);
    }

    @Override
    public void onGetInfoFailed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DialogUtil.showMessage(R.string.get_xcoin_info_failed);
    }

    @Override
    public void onExchangeCancelled() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (exchangeBtn != null) {
            exchangeBtn.setEnabled(true);
        }
        if (callback != null) {
            callback.onNotSetPassword();
        }
    }

    @Override
    public void onPwdDialogNeeded() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (exchangeBtn != null) {
            exchangeBtn.setEnabled(true);
        }

        // The loading dialog is closed and the button re-enabled first, so only the password
        // dialog remains on screen.
        showPwdDialog();
    }

    private void resetPwdInput() {
        // pwdLoading is set only by showPwdDialog together with confirmPwdBtn and pwdEdit, so a
        // non-null check on it covers all three.
        if (pwdLoading != null) {
            pwdLoading.setVisibility(View.GONE);
            confirmPwdBtn.setEnabled(true);
            pwdEdit.setEnabled(true);
        }
    }

    private void showPwdDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A new dialog is built on each call, and pwdEdit, pwdLoading and confirmPwdBtn are
        // rebound to its views.
        pwdDialog = new AlertDialog.Builder(getContext(), R.style.BaseDialog).create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_input_exchange_xcoin_pwd_layout, null);
        pwdEdit = (EditText) dialogView.findViewById(R.id.pwdEdit);
        dialogView.findViewById(R.id.findBackPwdTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("uc_exchange", Analytics.EventKey.FIND_PWD, "{\"label\":\"find_exchange_pwd\"}");
                QtResetExchangeXCoinPwdActivity.getInstance().startForResult(ExchangeXcoinFragment.this.getActivity());
            }
        });
        pwdLoading = (ProgressBar) dialogView.findViewById(R.id.loadingProgressBar);

        confirmPwdBtn = (Button) dialogView.findViewById(R.id.confirmBtn);
        confirmPwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = pwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    pwdEdit.setError(getString(R.string.input_exchange_pwd_title));
                    pwdEdit.requestFocus();
                    reportStatus(0);
                } else {
                    // The spinner shows and the inputs lock until onExchangeFailed or
                    // onExchangeError unlocks them through resetPwdInput, or success closes the
                    // dialog.
                    pwdLoading.setVisibility(View.VISIBLE);
                    confirmPwdBtn.setEnabled(false);
                    pwdEdit.setEnabled(false);
                    exchange(pwd, exchangeNum);
                }
            }
        });
        pwdDialog.setCanceledOnTouchOutside(true);
        pwdDialog.setView(dialogView);
        pwdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Analytics.logEvent("uc_exchange", Analytics.EventKey.CANCEL_PWD, "{\"label\":\"cancel_input_exchange_pwd\"}");
            }
        });
        pwdDialog.show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is set only when the host implements ExchangeCallback; otherwise it stays
        // null and the phone and password requests to the host are skipped.
        if (context instanceof ExchangeCallback) {
            callback = (ExchangeCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    private void exchange(String pwdStr, long exchangeNum) {
        exchangePresenter.exchange(pwdStr, exchangeNum);
    }


    /**
     * Requests the host makes when the exchange cannot continue here: no exchange password set, or
     * no phone bound.
     */
    interface ExchangeCallback {

        void onNotSetPassword();

        void onBindPhoneRequested();
    }


    @Override
    public String getClassName() {
        // Same event category as the analytics calls in this fragment.
        return "uc_exchange";
    }

}
