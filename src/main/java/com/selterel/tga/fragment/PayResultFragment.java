/*
 * Shows the outcome of a top-up from three arguments: a result type, an amount string and a
 * success flag. bindViews reads them back and fills the icon, title, detail line and button text.
 * Type 0 gets success- or failure-specific texts; any other type keeps the success icon, title and
 * button and gets an empty detail line. The button closes the host activity and logs an analytics
 * event first when the top-up succeeded.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.payment.PayUtils;
import com.selterel.tga.R;
import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.constant.PayKeys;
import com.umeng.analytics.MobclickAgent;

public class PayResultFragment extends BaseFragment {
    private final String TAG = PayResultFragment.class.getSimpleName();

    /**
     * Selects the text set; only 0 has its own branches in the getters below.
     */
    private int resultType;
    private String payAmount;
    private boolean isSuccess;

    private ImageView iconView;
    private TextView resultText, contentText, okButton;

    /**
     * The second argument is stored under the amount key, and on success buildContentText parses
     * it as a number.
     */
    public static PayResultFragment newInstance(int type, String channel, boolean isSuccess) {
        PayResultFragment fragment = new PayResultFragment();
        Bundle args = new Bundle();
        args.putInt(PayKeys.KEY_TYPE, type);
        args.putString(PayKeys.KEY_AMOUNT, channel);
        args.putBoolean(PayKeys.KEY_SUCCESS, isSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    protected void initView(View view) {
        setPageTag(TAG);

        iconView = (ImageView) view.findViewById(R.id.img_pay);
        resultText = (TextView) view.findViewById(R.id.text_pay_result);
        contentText = (TextView) view.findViewById(R.id.text_pay_content);
        okButton = (TextView) view.findViewById(R.id.ok_btn);
        // The fragment itself handles the button click in onClick.
        okButton.setOnClickListener(this);

        bindViews();
    }

    /**
     * Reads the arguments back; a missing success flag counts as success and a missing type as 0.
     */
    private void bindViews() {
        resultType = getArguments().getInt(PayKeys.KEY_TYPE, 0);
        payAmount = getArguments().getString(PayKeys.KEY_AMOUNT);
        isSuccess = getArguments().getBoolean(PayKeys.KEY_SUCCESS, true);

        iconView.setImageResource(getIconRes());
        resultText.setText(getResultText());
        contentText.setText(buildContentText(payAmount));
        okButton.setText(getButtonText());
    }

    /**
     * Starts from the success icon, so types other than 0 always show it.
     */
    private int getIconRes() {
        int resId = R.drawable.ic_pay_success;
        switch (resultType) {
            case 0:
                resId = isSuccess ? R.drawable.ic_pay_success : R.drawable.ic_pay_fail;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Types other than 0 keep the success title.
     */
    private String getResultText() {
        String temp = "充值成功";
        switch (resultType) {
            case 0:
                temp = isSuccess ? "充值成功" : "充值失败";
                break;
            default:
                break;
        }

        return temp;
    }

    /**
     * Returns a highlighted span for a successful type-0 top-up, the raw amount string for a
     * failed one, and an empty string for any other type.
     */
    private CharSequence buildContentText(String payAmount) {
        String temp = payAmount;
        switch (resultType) {
            case 0:
                if (isSuccess) {
                    // On success the amount must be a numeric string, as Double.valueOf throws on
                    // anything else.
                    double temPayAmount = Double.valueOf(payAmount);
                    // The credited amount and the fee come from the same number; the credited
                    // value is the amount times 1.
                    String amountStr = PayUtils.formatAmount("" + 1 * temPayAmount);
                    String feeStr = PayUtils.formatAmount("" + temPayAmount);
                    // The fixed text before each number sets the highlight offsets: two characters
                    // before the amount, and seven more between the amount and the fee.
                    temp = "充入" + amountStr + "元宝   花费" + feeStr + "元";
                    // 标黄
                    CharSequence charSequence = highlightAmounts(temp, amountStr.length(), feeStr.length());
                    return charSequence;
                }
                // A failed type-0 top-up leaves the raw amount string as the detail text.
                break;
            default:
                temp = "";
                break;
        }
        return temp;
    }

    /**
     * Colours the two numbers yellow by position: the amount starts at 2, and the fee starts at 9
     * plus the amount length. With a 5-character amount the spans are 2 to 7 and 14 to 14 plus the
     * fee length.
     */
    private SpannableString highlightAmounts(String result, int amountLen, int feeLen) {
        SpannableString amountStyled = new SpannableString(result);
        // 标黄
        amountStyled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_yellow_text)), 2, 2 + amountLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountStyled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_yellow_text)), 9 + amountLen, 9 + amountLen + feeLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return amountStyled;
    }

    /**
     * A failed type-0 top-up offers a way back to the top-up screen; every other case shows a
     * plain confirmation.
     */
    private String getButtonText() {
        String temp = "好的";
        switch (resultType) {
            case 0:
                temp = isSuccess ? "好的" : "返回充值";
                break;
            default:
                break;
        }

        return temp;
    }

    @Override
    protected void refreshData() {

    }

    /**
     * Any click on the OK button closes the host activity; the analytics event is sent only for a
     * success.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                if (isSuccess) {

                    // The event label joins a fixed channel name and the amount string.
                    String label = "ALiPay，" + payAmount;
                    MobclickAgent.onEvent(getActivity(), "eid_deal_success_v3_3", label);
                }
                getActivity().finish();
                break;
        }
    }
}
