/*
 * Shows the outcome of a recharge payment. initData reads the argument fields payResultType,
 * paySuccess and payAmountText and fills the icon, title, amount line and button from them. Only
 * after a success does it parse an ad config JSON to decide whether to show a second button. Each
 * look-up helper switches on payResultType, and only type 0 picks between success and failure
 * values. Any other type keeps the success icon, title and button text and gets an empty amount
 * line. Both buttons pop the back stack and finish the host activity, so one tap on either leaves
 * the page.
 */
package com.selterel.tga.clean.personal.pay;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selterel.basedomain.biz.SuningPayAdBean;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.payment.PayFactory;
import com.selterel.tga.R;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * @desc 充值结果展示页
 */

public class RechargePayResultFragment extends DaggerFragment {

    /**
     * Only 0 is told apart by the helpers below; any other value falls to their default branch.
     */
    int payResultType;
    /**
     * Raw amount string: formatPayText formats it for display, and onClick puts it unformatted
     * into the analytics label after a success.
     */
    String payAmountText;
    boolean paySuccess;

    @BindView(R.id.img_pay)
    ImageView mPayImg;

    @BindView(R.id.text_pay_result)
    TextView mPayResult;

    @BindView(R.id.text_pay_content)
    TextView mPayContent;

    @BindView(R.id.ok_btn)
    TextView mOKBtn;

    @BindView(R.id.suning_btn)
    TextView mSuningBtn;

    /**
     * Set only in initData, when the payment succeeded and the ad JSON is non-empty; onClick
     * checks it again for null before use.
     */
    SuningPayAdBean suningAdBean;
    private final String TAG = RechargePayResultFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    public ActivityComponent injectComponent(ComponentBuilder componentHolder) {
        // The result page has no injected fields: its scope is the one it is built in.
        return componentHolder;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder componentHolder) {
        return injectComponent(componentHolder);
    }

    @Override
    protected void initData() {
        setPageName(TAG);
        // The view setup below reads payResultType, paySuccess and payAmountText, so it comes
        // after applyArgs(this).
        QtRechargePayResultFragment.applyArgs(this);

        mPayImg.setImageResource(getResultIconRes());
        mPayResult.setText(getResultText());
        mPayContent.setText(formatPayText(payAmountText));
        mOKBtn.setText(getButtonText());

        // Ad parsing is skipped on failure and when the JSON is empty. The button is made visible
        // only when isVisible() returns exactly "on" and both content and url are non-empty. Any
        // exception from parsing or the getters is printed and leaves the button's visibility as
        // the layout set it.
        if (!TextUtils.isEmpty(ApiConstants.AppConfig.suningPayAdJson) && paySuccess) {
            try {
                Gson gson = new Gson();
                suningAdBean = gson.fromJson(ApiConstants.AppConfig.suningPayAdJson, SuningPayAdBean.class);
                if (suningAdBean != null && "on".equals(suningAdBean.isVisible()) && !TextUtils.isEmpty(suningAdBean.getContent())
                        && !TextUtils.isEmpty(suningAdBean.getUrl())) {
                    mSuningBtn.setText(suningAdBean.getContent());
                    mSuningBtn.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.ok_btn, R.id.suning_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                if (paySuccess) {
                    // The label is the pay type string and the raw amount joined by a full-width
                    // comma.
                    String mLabel = PayFactory.getPayTypeStr() + "，" + payAmountText;
                    MobclickAgent.onEvent(getActivity(),
                            "eid_deal_success_v3_3",
                            mLabel);
                }
                // popBackStackImmediate runs the pop synchronously, and then the host activity
                // finishes whatever the payment result was.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                getActivity().finish();
                break;
            case R.id.suning_btn:
                // The content and url check is repeated, so the web view opens only with both
                // present; the page closes whether or not it opened.
                if (suningAdBean != null && !TextUtils.isEmpty(suningAdBean.getContent()) && !TextUtils.isEmpty(suningAdBean.getUrl())) {
                    WebViewActivity.open(getContext(), suningAdBean.getContent(), suningAdBean.getUrl(), "");
                }

                getActivity().getSupportFragmentManager().popBackStackImmediate();
                getActivity().finish();

                break;
            default:
                break;
        }
    }

    /**
     * Starts from the success icon, so any type other than 0 shows it; type 0 swaps in the failure
     * icon when paySuccess is false.
     */
    private int getResultIconRes() {
        int result = R.drawable.ic_pay_success;
        switch (payResultType) {
            case 0:
                result = paySuccess ? R.drawable.ic_pay_success : R.drawable.ic_pay_fail;
                break;
            default:
                break;
        }

        return result;
    }


    /**
     * Same pattern as the icon: the failure text appears only for type 0 with paySuccess false.
     */
    private String getResultText() {
        String payText = "充值成功";
        switch (payResultType) {

            case 0:
                payText = paySuccess ? "充值成功" : "充值失败";
                break;
            default:
                break;
        }
        return payText;
    }

    /**
     * For type 0 on success, builds the coin count, a fixed label, three spaces, another label and
     * the money amount, then colours both numbers. Type 0 on failure returns priceText unchanged,
     * and every other type returns an empty string.
     */
    private CharSequence formatPayText(String priceText) {
        CharSequence payText = priceText;
        switch (payResultType) {


            case 0:
                if (paySuccess) {
                    // The coin count is derived from the formatted money string, not from
                    // priceText directly.
                    String coinStr = NumberFormatUtils.formatMoney(priceText);
                    String lbStr = NumberFormatUtils.formatCoins(coinStr, false);
                    // The reminder string is appended only when PayFactory.getPayType() is 2, and
                    // it comes after both coloured parts, so it does not move their offsets.
                    String text = "充入" + lbStr + "龙币" + "   " +
                            "花费" + coinStr + "元"
                            + (PayFactory.getPayType() == 2 ? getString(R.string.pay_wx_suc_reminder) : "");

                    payText = highlightAmount(text, lbStr.length(), coinStr.length());
                }
                break;
            default:
                payText = "";
                break;
        }

        return payText;
    }

    /**
     * The offsets assume the fixed literals in formatPayText. There are 2 characters before the
     * coin count, then 2 characters, 3 spaces and 2 characters (7 in all) before the money, hence
     * lbLength + 9. With a 3-character coin string and a 4-character money string the spans are
     * [2,5) and [12,16). Changing any of those literals shifts these offsets.
     */
    private SpannableString highlightAmount(String amountText, int lbLength, int coinLength) {
        SpannableString ss = new SpannableString(amountText);
        ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_yellow_text)), 2, lbLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_yellow_text)), lbLength + 9,
                (lbLength + 9) + coinLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Type 0 with a failed payment gets the return-to-recharge label; every other case shows the
     * OK label.
     */
    private String getButtonText() {
        String resultText = "好的";
        switch (payResultType) {


            case 0:
                resultText = paySuccess ? "好的" : "返回充值";
                break;
            default:
                break;
        }

        return resultText;
    }
}
