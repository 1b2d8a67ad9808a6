/*
 * Result page shown after a recharge. It reads payStatus, payInfo and isSuccess from its arguments
 * through QtPayResultFragment.injectArgs, then picks the icon, title, detail text and button label
 * from them. Only payStatus 0 tells success from failure; any other status keeps the success icon,
 * title and button and blanks the detail text. A successful status 0 names the coins and the cost,
 * highlights both numbers, and appends a reminder when PayFactory's stored pay type is 2. The OK
 * button reports success to Umeng, then closes the host activity.
 */
package com.selterel.tga.clean.personal.pay;

import androidx.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.payment.PayFactory;
import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.utils.android.PriceUtils;
import com.qtinject.andjump.api.QtInject;
import com.umeng.analytics.MobclickAgent;

/**
 * description：支付结果页
 * <p/>
 */
public class PayResultFragment extends DaggerFragment {

    @BindView(R.id.img_pay)
    ImageView mPayImg;
    @BindView(R.id.text_pay_result)
    TextView mPayResult;
    @BindView(R.id.text_pay_content)
    TextView mPayContent;
    @BindView(R.id.ok_btn)
    TextView mOKBtn;
    private final String tag = PayResultFragment.class.getSimpleName();
    @QtInject
    int payStatus;
    @QtInject
    String payInfo;
    @QtInject
    boolean isSuccess;

    @Override
    public CommonActivityComponent createComponent(@NonNull ComponentBuilder factory) {
        return createInjector(factory);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    /**
     * Builds the component from the supplied builder and injects this fragment before returning it
     * to createComponent.
     */
    public CommonActivityComponent createInjector(@NonNull ComponentBuilder componentFactory) {
        CommonActivityComponent injector = componentFactory.build();
        injector.inject(this);
        return injector;
    }

    @Override
    protected void initData() {
        setPageName(tag);
        // Must come before the four setters below, which all read the injected fields.
        QtPayResultFragment.injectArgs(this);
        mPayImg.setImageResource(getResultIcon());
        mPayResult.setText(getResultText());
        mPayContent.setText(buildContentText(payInfo));
        mOKBtn.setText(getButtonText());
    }

    @OnClick(R.id.ok_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                if (isSuccess) {
                    // Uses PayFactory's stored pay type string, which was set when the order was
                    // submitted.
                    String payStr = PayFactory.getPayTypeStr() + "，" + payInfo;
                    MobclickAgent.onEvent(getActivity(), "eid_deal_success_v3_3", payStr);
                }
                // Pops the host's back stack at once and finishes the host, so both success and
                // failure leave the payment screen.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                getActivity().finish();
                break;
        }
    }

    /**
     * Starts from the success icon; only status 0 with isSuccess false switches to the fail icon.
     */
    private int getResultIcon() {
        int resultResId = R.drawable.ic_pay_success;
        switch (payStatus) {
            case 0:
                if (!isSuccess) {
                    resultResId = R.drawable.ic_pay_fail;
                }
                break;
            default:
                break;
        }
        return resultResId;
    }

    private String getResultText() {
        String resultTxt = "充值成功";
        switch (payStatus) {
            case 0:
                resultTxt = isSuccess ? "充值成功" : "充值失败";
                break;
            default:
                break;
        }
        return resultTxt;
    }

    private CharSequence buildContentText(String payInfo) {
        CharSequence contentText = payInfo;
        switch (payStatus) {
            case 0:
                if (isSuccess) {
                    // cost comes from payInfo, and rechargeNum comes from cost. Their lengths
                    // drive the highlight offsets, so the text built below must keep its exact
                    // layout.
                    String cost = PriceUtils.toPrice(payInfo);
                    String rechargeNum = PriceUtils.toCoins(cost, false);
                    contentText = new StringBuilder().append("充入")
                            .append(rechargeNum)
                            .append("龙币   花费")
                            .append(cost).append("元")
                            .append(PayFactory.getPayType() == 2
                                    ? getString(R.string.pay_wx_suc_reminder) : "")
                            .toString();
                    contentText = highlightAmount(contentText.toString(), rechargeNum.length(), cost.length());
                }
                break;
            default:
                contentText = "";
                break;
        }
        return contentText;
    }

    /**
     * 龙币及金额高亮显示
     *
     * @param content         格式：“充入X龙币   花费Y元”
     * @param rechargeNumSize 龙币数字长度
     * @param costNumSize     花费金钱数字长度
     */
    private SpannableString highlightAmount(String content, int rechargeNumSize, int costNumSize) {
        int mSpanTextLength = 2; //"充入" & ”花费"字长度
        SpannableString ss = new SpannableString(content);

        //”充入“字后面&希望高亮显示的数字后面
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_yellow_text));
        // The first span starts after the two characters "充入" and covers exactly the coin digits.
        ss.setSpan(span, 2, mSpanTextLength + rechargeNumSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //”花费“字后面&希望高亮显示的数字后面
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.color_yellow_text));
        // Skips "充入", the coin digits, then seven more characters: "龙币", three spaces and "花费".
        // Example: coins "100" and cost "10.00" give spans [2,5) and [12,17), leaving "元" at index
        // 17 unhighlighted.
        ss.setSpan(span2, mSpanTextLength + rechargeNumSize + mSpanTextLength + 5,
                mSpanTextLength + rechargeNumSize + mSpanTextLength + 5 + costNumSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * A failed status 0 offers a way back to recharging; every other case shows the plain
     * confirmation label.
     */
    private String getButtonText() {
        String resultTxt = "好的";
        switch (payStatus) {
            case 0:
                resultTxt = isSuccess ? "好的" : "返回充值";
                break;
            default:
                break;
        }
        return resultTxt;
    }
}
