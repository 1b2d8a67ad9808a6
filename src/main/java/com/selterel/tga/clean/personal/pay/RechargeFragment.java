/*
 * Runs a recharge screen where the user picks an amount from a price grid, picks a pay type in a
 * radio group, can switch to another account to recharge, and taps pay. initData wires the radio
 * group and the pay listener, then asks the presenter for user info, special offers and the price
 * list, whose results come back through the RechargeView2 callbacks. A price tap sets mAmount and
 * the account callbacks set mAccount. The pay button reads both with mPayType and either creates
 * an order through createSuningOrder or goes through startPay and doPay, after which submitOrder
 * hands the order to PayFactory. Results arrive through onSuccess, onError or onSuningPayResult,
 * which set mPaySuccess, close the shared progress dialog and, on success, swap the content for a
 * result fragment.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.PriceInfo;
import com.selterel.basedomain.entity.RechargeUserEntity;
import com.selterel.basedomain.entity.clean.pay.SuningPayOrderEntity;
import com.selterel.basedomain.entity.clean.pay.SuningPaySpecialOffersEntity;
import com.selterel.basedomain.event.RechargeEvent;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.payment.OrderResult;
import com.selterel.payment.PayFactory;
import com.selterel.payment.PayHelper;
import com.selterel.share.ShareHelper2;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.event.FinishActivityEvent;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.BuildInfoProvider;
import com.selterel.utils.android.LogUtil2;
import com.snpay.sdk.app.PayResultStatus;
import com.snpay.sdk.model.PayResult;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends MvpStatusFragment implements PayFactory.PayResponseListener,
        RechargeView2 {

    @BindView(R.id.remainedCoinCount)
    TextView mRemainingText;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.pay_now_btn)
    Button mPayBtn;
    @BindView(R.id.rgPayType)
    RadioGroup mRadioGroup;
    @BindView(R.id.chargerUserAvatarIv)
    SimpleDraweeView mChargerUserAvatarIv;
    @BindView(R.id.rechargeUserNameTv)
    TextView mRechargeUseName;
    @BindView(R.id.rechargeUserAccount)
    TextView mRechargeUserAccount;
    @BindView(R.id.switchRechargeAccountBtn)
    Button mSwitchRechargeAccountBtn;
    @BindView(R.id.switchUserAccountLayout)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.switccUserAccEdt)
    EditText mSwitchUserAccEdt;
    @BindView(R.id.content)
    View content;
    @BindView(R.id.clearBtn)
    ImageView mClearBtn;
    @BindView(R.id.rbSuning)
    RadioButton rbSuning;
    /**
     * Filled by the injection in initComponent; createPresenter returns this field, so it is null
     * until that injection has run.
     */
    RechargePresenter2 mPresenter;
    /**
     * Price string from the last grid tap; it stays null until the user picks a price, and the pay
     * button, trackPayClick, onSuccess and showPayResultFragment all read it.
     */
    private String mAmount;
    /**
     * Created on first use by showProgressDialog and reused afterwards; the failure callbacks and
     * onPause close it.
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * Created in initData; submitOrder asks it for the manager that matches the chosen pay type.
     */
    private PayFactory mPayFactory;
    //支付类型 -1: 未选择  1:支付宝  2: 微信  3:苏宁
    private int mPayType = -1;
    /**
     * Uid of the account being recharged, written only by showUserInfo; while it is empty the pay
     * button stops with an invalid account toast.
     */
    private String mAccount = "";
    /**
     * Set true by onSuccess and by a success status in onSuningPayResult, and set false by the
     * error, cancel and failed-order callbacks.
     */
    private boolean mPaySuccess;

    @Override
    public BasePresenter2 createPresenter() {
        return getRechargePresenter();
    }

    public boolean isPaySuccess() {
        return mPaySuccess;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    public RechargePresenter2 getRechargePresenter() {
        return mPresenter;
    }

    public static RechargeFragment newInstance() {
        return new RechargeFragment();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Maps the checked radio id to the mPayType codes listed above and reports one analytics
        // event per type; an unknown id leaves mPayType as it was.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbZhiFuBao:
                        mPayType = 1;
                        Analytics.report(Analytics.Recharge.ALIPAY, "");
                        break;
                    case R.id.rbWeChat:
                        LogUtil2.info("wcht");
                        mPayType = 2;
                        Analytics.report(Analytics.Recharge.WECHAT, "");
                        break;

                    case R.id.rbSuning:
                        mPayType = 3;
                        Analytics.report(Analytics.Recharge.SUNING, "{\"rid\":14}");
                        break;
                    default:
                        break;
                }
            }
        });

        mPayFactory = new PayFactory(getActivity());
        // Registers this fragment on the pay-type-1 manager, which is how onSuccess and onError
        // reach it.
        mPayFactory.getPayManager(getActivity(), 1).setPayResponseListener(this);

        // Starts at type 1 in code, so the -1 check on the pay button passes even if the user
        // never touches the radio group.
        mPayType = 1;

        // The three loads run independently, and only the price-list result ends the loading
        // state, through onPriceListLoaded or onPriceListError. onErrorClick repeats this same
        // sequence.
        showLoading(true);
        mPresenter.loadUserInfo();
        mPresenter.loadSpecialOffers();
        requestData();
    }

    private void updateSuningText(String text) {
        SpannableStringBuilder suningStringBuilder = buildSuningText(text);
        // rbSuning is nulled when the view binding is cleared, so an offers result that arrives
        // after that is dropped here.
        if (rbSuning != null) {
            rbSuning.setText(suningStringBuilder);
        }
    }


    /**
     * Builds a two-line label from the suning_pay string, a newline, a placeholder word that an
     * image span draws over, a space, and then the offer text in R.color.orange at 11 dip. For a
     * label of length L and text "ab", the total is L + 1 + 16 + 1 + 2 = L + 20. The image span
     * then runs from L + 20 - 2 - 16 - 1 = L + 1 to L + 17, exactly the placeholder, and the
     * colour and size spans run from L + 18 to L + 20. With empty text the two text spans have
     * zero length.
     */
    private SpannableStringBuilder buildSuningText(String text) {
        String imageStr = "imagePlaceHolder";
        BitmapDrawable d = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_tuijian);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        //开始尝试spannable
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.suning_pay));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(imageStr);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(
                new com.selterel.coreviews.text.DrawableImageSpan(d),
                spannableStringBuilder.length() - text.length() - imageStr.length() - 1,
                spannableStringBuilder.length() - text.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.orange)),
                spannableStringBuilder.length() - text.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(11, true),
                spannableStringBuilder.length() - text.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * Only watches the account input: non-empty text shows the clear button, and emptying it hides
     * the button and removes any error set by the confirm or search callbacks.
     */
    @Override
    protected void initTitleBar() {
        mSwitchUserAccEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mClearBtn.setVisibility(View.GONE);
                    mSwitchUserAccEdt.setError(null);
                } else {
                    mClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Lays the prices out three per row; every item spans one column except the last, which takes
     * the rest of its row. With 5 prices the last is position 4, and 4 % 3 = 1, so it spans 2
     * columns; with 4 prices, position 3 gives 0 and it spans the whole row. The modulo holds
     * because every earlier item spans exactly one column.
     */
    private void showPriceList(final List<PriceInfo> priceList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                //对于最后一个显示，宽度自适应，根据最后是否满足3个来确定宽度
                if (position == priceList.size() - 1) {
                    int count = position % 3;
                    spanSize = 3 - count;
                }
                return spanSize;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Adds 5dp on every side of each item, so neighbouring items end up 10dp apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int margin = DensityUtil.dip2px(getContext(), 5.0F);
                outRect.bottom = margin;
                outRect.right = margin;
                outRect.left = margin;
                outRect.top = margin;
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        RechargeRCVAdapter adapter = new RechargeRCVAdapter();
        // A tap stores the price both here and in PayFactory's static amount; a price of "0" shows
        // the plain button text, and any other value is put into the button text.
        adapter.setListener(new RechargeRCVAdapter.PriceSelectListener() {
            @Override
            public void onPriceSelected(int position, String price) {
                mAmount = price;
                PayFactory.setAmount(mAmount);
                if (price.equals("0")) {
                    mPayBtn.setText(getString(R.string.recharge_buy_btn_normal_string));
                } else {
                    mPayBtn.setText(getString(R.string.recharge_buy_btn_amount_string, price));
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setPriceList(priceList);
    }

    /**
     * All five ids reach this method through the debounced listeners set in
     * RechargeFragment_ViewBinding.
     */
    @OnClick({R.id.pay_now_btn, R.id.switchRechargeAccountBtn, R.id.switchRechargeOkBtn, R.id
            .switchRechargeCancelBtn, R.id
            .clearBtn})
    public void onListener(View v) {
        switch (v.getId()) {
            case R.id.switchRechargeAccountBtn:
                //切换显示账号
                Analytics.report(Analytics.Recharge.SWITCH_ACCOUNT, "{\"label\":\"rechage_else\"}");
                // Flips the switcher to the account input and keeps pay disabled until the confirm
                // search succeeds or the user cancels.
                mViewSwitcher.showNext();
                mSwitchUserAccEdt.requestFocus();
                mPayBtn.setEnabled(false);
                break;
            case R.id.clearBtn:
                mSwitchUserAccEdt.setText("");
                break;
            case R.id.switchRechargeOkBtn:
                //切换显示账号  确认
                String acc = mSwitchUserAccEdt.getText().toString().trim();
                if (TextUtils.isEmpty(acc)) {
                    mSwitchUserAccEdt.setError(getString(R.string.hint_input_recharge_acc));
                } else {
                    // The result returns through onRechargeUserLoaded or onRechargeUserError, and
                    // the pay button stays disabled meanwhile.
                    mPresenter.searchRechargeUser(acc);
                }
                break;
            case R.id.switchRechargeCancelBtn:
                //切换显示账号  取消
                mViewSwitcher.showPrevious();
                mPayBtn.setEnabled(true);
                mSwitchUserAccEdt.setText("");
                mSwitchUserAccEdt.clearFocus();
                break;
            case R.id.pay_now_btn:
                // Checks run in order: pay type, then account, then analytics, then the pay
                // branch, so a missing account is caught before anything is reported.
                if (mPayType == -1) {
                    Toast.makeText(getContext(), R.string.select_a_pay_type, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mAccount)) {
                    DialogUtil.showToast(R.string.invalid_acc);
                    return;
                }
                trackPayClick();
                // Pay type 3 needs both the account and the amount as whole numbers. Parsing comes
                // before showProgressDialog, so a failed parse, such as with no price picked yet,
                // ends the tap in the catch block without leaving a dialog open.
                if (mPayType == 3) {
                    try {
                        int uid = Integer.parseInt(mAccount);
                        int amount = Integer.parseInt(mAmount);
                        showProgressDialog();
                        mPresenter.createSuningOrder(uid, amount);
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    // Other pay types first have the amount checked by startPay.
                    startPay(mAmount, mPayType, mAccount);
                }
                break;
        }
    }

    /**
     * Fills the amount into a copy of the shared PAY_AMOUNT event, then reports it together with
     * the pay-now tap.
     */
    private void trackPayClick() {
        // Cloning lets payAmount[1] be replaced without changing the shared
        // Analytics.Recharge.PAY_AMOUNT array that the next tap reads.
        String[] payAmount = Analytics.Recharge.PAY_AMOUNT.clone();
        payAmount[1] = String.format(payAmount[1], mAmount);
        Analytics.report(payAmount, "");
        Analytics.report(Analytics.Recharge.PAY_NOW, "");
    }

    /**
     * @param amount 充值金额
     */
    private void startPay(String amount, int payType, String account) {
        // Codes -3, -2 and -1 all show the same tip, 1 goes on to doPay, and any other code ends
        // without a message.
        int code = PayHelper.isCanPayPayment(amount);
        switch (code) {
            case -3:
            case -2:
            case -1:
                DialogUtil.showTip(getContext(), getString(R.string.hundred_multiplying_power));
                break;
            case 1:
                //预充值
                doPay(amount, payType, account);
                break;
        }
    }

    /**
     * 预充值
     *
     * @param amount 充值金额
     */
    private void doPay(String amount, int payType, String account) {
        // The dialog is shown before the presenter is asked for an order, and the order comes back
        // through submitOrder.
        showProgressDialog();
        switch (payType) {
            case 1:
                mPresenter.requestAliPayOrder(amount, account);
                break;
            case 2:
                // If ShareHelper2 reports the app as not installed, no order is requested, so the
                // dialog just shown is closed again.
                boolean wxSupport = ShareHelper2.isAppInstalled(getContext(), 0);
                if (wxSupport) {
                    mPresenter.requestWeChatOrder(amount, account);
                } else {
                    DialogUtil.showTip(getContext(), getString(R.string.pay_wx_not_install));
                    dismissProgressDialog();
                }
                break;
        }
    }


    @Override
    public void onPriceListLoaded(List<PriceInfo> priceInfoList) {
        // Clears the loading or error state before the grid is built.
        showDefaultStatus();
        showPriceList(priceInfoList);
    }

    @Override
    public void onPriceListError() {
        DialogUtil.showTip(getContext(), getString(R.string.get_recharge_item_list_failed));
        showError(true);
    }

    @Override
    public void onErrorClick(View v) {
        // Lets the base class handle the click first, then retries the same three loads as
        // initData.
        super.onErrorClick(v);
        showLoading(true);
        mPresenter.loadUserInfo();
        mPresenter.loadSpecialOffers();
        requestData();
    }


    @Override
    public void onUserInfoLoaded(UserInfoBean userInfo) {
        // Info without profiles is ignored, leaving the account fields as they were; otherwise the
        // logged-in user becomes the recharge account, along with its balance.
        if (userInfo != null && userInfo.getProfiles() != null) {
            LogUtil2.debug(userInfo);
            showUserInfo(userInfo.getAvatar(), userInfo.getUsername(), userInfo.getUid(),
                    userInfo.getProfiles().getUserbalance());
        }
    }

    /**
     * Loads the avatar at 30dp square, sets mAccount to uid, and shows the balance only when uid
     * equals the presenter's logged-in uid. A searched account passes a null balance, so picking
     * your own uid through search shows the presenter's stored balance, while another uid hides
     * the balance line.
     */
    private void showUserInfo(String avatar, String username, String uid, String balance) {
        LogUtil2.debug("avatar: " + avatar);
        int size = DensityUtil.dip2px(getContext(), 30.0F);
        ImageLoader2.loadImage(mChargerUserAvatarIv, avatar, -1,
                new ResizeOptions(size, size));
        mRechargeUseName.setText(username);
        mAccount = uid;
        mRechargeUserAccount.setText(getString(R.string.recharge_acc, uid));
        if (!TextUtils.isEmpty(uid) && uid.equals(mPresenter.getUserInfo().getUid())) {
            mRemainingText.setVisibility(View.VISIBLE);
            if (balance == null) {
                String userBalance = mPresenter.getUserInfo().getProfiles().getUserbalance();
                mRemainingText.setText(getString(R.string.remained_coin_unit, NumberFormatUtils.format
                        (userBalance, false)));
            } else {
                mRemainingText.setText(getString(R.string.remained_coin_unit, NumberFormatUtils.format
                        (balance, false)));
            }
        } else {
            mRemainingText.setVisibility(View.GONE);
        }
    }


    @Override
    public void submitOrder(OrderResult order, int payType) {
        // Records the pay type statically and submits the order to that type's manager; the
        // outcome returns through onSuccess or onError.
        PayFactory.setPayType(payType);
        mPayFactory.getPayManager(getActivity(), payType).submit(order);
    }


    @Override
    public void onRechargeFailed(String msg) {
        EventBus.getDefault().post(new RechargeEvent(2));
        DialogUtil.showTip(getContext(), msg);
        dismissProgressDialog();
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already closed, so every failure
        // callback can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Creates the dialog once and shows it only while it is hidden, so repeated calls from the pay
     * flow never stack a second dialog.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getString(R.string.calling_recharge_client));
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onRechargeUserLoaded(RechargeUserEntity rechargeUserEntity) {
        long uid = rechargeUserEntity.getUid();
        // A negative uid is taken as a user that was not found and shown as an input error, and
        // the switcher stays on the input.
        if (uid < 0) {
            mSwitchUserAccEdt.setError(getString(R.string.obtain_recharge_user_failed));
        } else {
            String uidStr = String.valueOf(uid);
            LogUtil2.debug(rechargeUserEntity);
            showUserInfo(rechargeUserEntity.getAvatar(), rechargeUserEntity.getUsername(), uidStr,
                    null);
            // For a found user, returns to the account view and re-enables the pay button that the
            // switch disabled.
            mViewSwitcher.showPrevious();
            mPayBtn.setEnabled(true);
        }
    }

    @Override
    public void onRechargeUserError() {
        mSwitchUserAccEdt.setError(getString(R.string.obtain_recharge_user_failed));
    }

    @Override
    public void onSuningOrderLoaded(SuningPayOrderEntity suningPayOrderEntity) {
        // Only code 200 with non-empty data starts payment: the data is URL-decoded and passed to
        // the presenter, whose result returns in onSuningPayResult. Any other case goes to
        // onCreateOrderFailed, which closes the dialog.
        if (suningPayOrderEntity.getCode() == 200) {
            String url = suningPayOrderEntity.getData();
            if (!TextUtils.isEmpty(url)) {
                url = URLDecoder.decode(url);
                mPresenter.startSuningPay(getActivity(), url);
            } else {
                onCreateOrderFailed();
            }
        } else {
            onCreateOrderFailed();
            String msg = suningPayOrderEntity.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                LogUtil2.debug(msg);
            }
        }
    }

    @Override
    public void onCreateOrderFailed() {
        dismissProgressDialog();
        mPaySuccess = false;
        Toast.makeText(getContext(), getString(R.string.create_pay_order_failed), Toast
                .LENGTH_LONG).show();
    }

    @Override
    public void onSuningPayResult(PayResult payResult) {
        dismissProgressDialog();
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        LogUtil2.warn("onSuningPayResult payResult: " + payResult);
        LogUtil2.warn("onSuningPayResult resultInfo: " + resultInfo);
        // Compares the status string with the SDK's success, cancel and fail codes in that order;
        // any other status falls to onSuningPayFailed.
        if (TextUtils.equals(resultStatus, PayResultStatus.REQ_SUCCESS_CODE.getText())) {
            showPayResultFragment();
            mPaySuccess = true;
        } else if (TextUtils.equals(resultStatus, PayResultStatus.REQ_CANCEL_CODE.getText())) {
            Toast.makeText(getContext(), R.string.cancel_pay, Toast.LENGTH_LONG).show();
            mPaySuccess = false;
        } else if (TextUtils.equals(resultStatus, PayResultStatus.REQ_FAIL_CODE.getText())) {
            Toast.makeText(getContext(), resultInfo, Toast.LENGTH_LONG).show();
            mPaySuccess = false;
        } else {
            onSuningPayFailed();
        }
    }

    @Override
    public void onSuningPayFailed() {
        dismissProgressDialog();
        mPaySuccess = false;
        Toast.makeText(getContext(), getString(R.string.recharge_sunning_failed), Toast
                .LENGTH_LONG).show();
    }

    @Override
    public void onSpecialOffersLoaded(SuningPaySpecialOffersEntity suningPaySpecialOffersEntity) {
        String status = suningPaySpecialOffersEntity.getData().getStatus();
        String text = suningPaySpecialOffersEntity.getData().getText();
        // Status "1" puts the offer text, or an empty string when there is none, into the rich
        // label; any other status restores the plain label.
        if ("1".equals(status)) {
            updateSuningText(TextUtils.isEmpty(text) ? "" : text);
        } else if (rbSuning != null){
            rbSuning.setText(R.string.suning_pay);
        }
    }

    @Override
    public void onSpecialOffersFailed() {
        // Only logged, so the radio label keeps whatever text it already had.
        LogUtil2.warn("onGetSpecialOffersFailed");
    }

    public void requestData() {
        // Only the price list is reloaded here, and its result lands in onPriceListLoaded or
        // onPriceListError.
        mPresenter.loadPriceList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is not shown again on resume, so callbacks after a pause only show toasts,
        // tips or the result fragment.
        dismissProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onSuccess(String... msg) {
        // Marks success, reports the amount, refreshes the balance through the presenter, counts
        // an extra event for channel "80", and then shows the result.
        mPaySuccess = true;
        MobclickAgent.onEvent(getContext(), "eid_request_count_deal_v3_3", "ALiPay，" + mAmount);
        if (mPresenter != null) {
            mPresenter.refreshUserBalance();
        }
        String qt = BuildInfoProvider.getQtChannel(activity);

        //判断下当前的qt号如果是80，则计数
        if (!TextUtils.isEmpty(qt) && String.valueOf(80).equals(qt)) {
            //qt为80
            //如果qt是80则进行计数
            UmengAnalytics.reportEvent(activity, "eid_deal_success_from_UniCampaignSH");
        }
        showPayResultFragment();
    }

    private void showPayResultFragment() {
        // Skips when the fragment is no longer added, since the pay callback may come later. It
        // needs mAmount set, because trim is called on it. commitAllowingStateLoss lets the add go
        // through even after state has been saved, and the main content is hidden behind the
        // result.
        if (isAdded()) {
            String amount = NumberFormatUtils.format(mAmount.trim(), false);
            RechargePayResultFragment instance = QtRechargePayResultFragment.getInstance()
                    .withPayType(0).withPayInfo(amount).withSuccess(true).createFragment();
            getChildFragmentManager().beginTransaction().add(R.id.content_id, instance)
                    .commitAllowingStateLoss();
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int errorCode, String... tips) {
        // Clears success even when the fragment is not added; when it is added, tips[0] is shown
        // for every code, so callers must pass at least one tip.
        mPaySuccess = false;
        if (isAdded()) {
            switch (errorCode) {
                case -2:
                case -1:
                    DialogUtil.showTip(getContext(), tips[0]);
                    break;
                default:
                    DialogUtil.showTip(getContext(), tips[0]);
                    break;

            }
        }
    }

    @Override
    public String getClassName() {
        return  "recharge";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(FinishActivityEvent event) {
        if (mPresenter != null) {
            mPresenter.refreshUserBalance();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeCoinSuccess(ExchangeCoinEvent event) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!mPresenter.getUserInfo().getUid().equals(mAccount)) {
            //若当前帐户不是查询的帐户,直接返回,不处理
            return;
        }
        mRemainingText.setText(getString(R.string.remained_coin_unit, String.valueOf(event.coinCount)));
    }

}
