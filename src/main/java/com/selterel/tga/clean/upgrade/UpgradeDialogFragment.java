/*
 * Shows a dialog that tells the viewer how many gifts a room needs for an upgrade and lets them
 * send those gifts after confirming the cost. initComponent copies roomId from the fragment's
 * arguments before injection, and initData asks the presenter for upgrade info. onUpgradeInfo
 * fills the colored message and records the gift count. The upgrade button requires login and then
 * shows a confirmation dialog priced from the "kiss2017" gift; confirming posts a SendGiftReq on
 * EventBus and closes both dialogs.
 */
package com.selterel.tga.clean.upgrade;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.coreviews.CommonContainer;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class UpgradeDialogFragment extends MvpDialogFragment implements UpgradeView {
    UserCache accountCache;
    @BindView(R.id.tvDialogUpgradeTitle)
    TextView tvDialogUpgradeTitle;
    @BindView(R.id.btDialogUpgrade)
    Button btDialogUpgrade;
    @BindView(R.id.viewContainer)
    CommonContainer viewContainer;
    UpgradePresenter upgradePresenter;
    /**
     * Written by QtUpgradeDialogFragment.bindArgs; 0 means no room and leads to the error view.
     */
    int roomId;
    LoginNavigator preferences;
    /**
     * Starts false, so a first setLoading(false) changes nothing.
     */
    private boolean loading;
    /**
     * Set by setDialogText from the upgrade info and stays 0 until that arrives.
     */
    private int giftCount;
    /**
     * Price of one gift in the smallest unit; it keeps its last value when the gift's cost type is
     * not 1 or 2.
     */
    private int giftValue = 0;
    /**
     * Built on first use and then reused, so its message keeps the total computed at that time.
     */
    private MyDialog confirmDialog;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected UpgradePresenter getPresenter() {
        return this.upgradePresenter;
    }

    @Override
    public void initComponent() {
        // Must precede initData, which reads roomId.
        QtUpgradeDialogFragment.bindArgs(this);
        buildSubComponent().inject(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewContainer.reset();
        setLoading(true);
        LogUtil2.debug("rooId=====" + roomId);
        // With roomId 0 the error view shows and no request is made, leaving the loading state as
        // set above.
        loadUpgradeInfo();
    }

    private void loadUpgradeInfo() {
        if (roomId == 0) {
            viewContainer.reset();
            viewContainer.showError();
        } else if (upgradePresenter != null) {
            upgradePresenter.requestUpgradeInfo(roomId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade;
    }

    @OnClick(R.id.btDialogUpgrade)
    public void oneKeyUpgrade(View view) {
        Analytics.reportUpgradeClick(roomId);
        if (!accountCache.isLoggedIn()) {
            // Logged-out users are sent to login and this dialog closes instead of asking for
            // confirmation.
            preferences.toLogin(activity, true);
            dismissAllowingStateLoss();
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public void reload() {
        if (upgradePresenter != null) {
            setLoading(true);
        }
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            buildConfirmDialog();
        }
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void buildConfirmDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.dialog_this_time_use));
        builder.setLayoutResId(R.layout.dialog_consumption_confirmation);

        final Gifts gift = GiftManager.getInstance().getGift("kiss2017");
        if (gift != null) {
            int costType = gift.getCostType();
            // Cost types 3 and 4, or a zero price, leave giftValue unchanged. Type 1 prices are
            // converted from yuan with yuanToFen, and type 2 prices are truncated to an int.
            if (costType != 3 && costType != 4 && gift.getCostValue() != 0d) {
                if (costType == 1) {
                    giftValue = yuanToFen(gift.getCostValue());
                } else if (costType == 2) {
                    giftValue = (int) gift.getCostValue();
                }
            }

            // The total shown is count times unit price; for example, 5 gifts of type 1 priced 0.5
            // give 50 each and 250 in all.
            String title = String.format(getResources().getString(R.string.dialog_dragon_currency),
                    giftCount * giftValue);
            LogUtil2.debug("gift value=" + giftValue);

            builder.setMessage((CharSequence) title);
            builder.setPositiveButton(getResources().getString(R.string.confirm_dlg_btn_txt), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads giftCount and roomId at the moment the button is pressed.
                    SendGiftReq sendGiftReq = new SendGiftReq(String.valueOf(roomId),
                            gift.getName(), giftCount, true, null, null, null);
                    sendGiftReq.setUpgradeGift(true);
                    EventBus.getDefault().post(sendGiftReq);
                    dialog.dismiss();
                    dismissAllowingStateLoss();
                    LogUtil2.debug(giftCount * giftValue + "龙币礼物");
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.dialog_btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Analytics.reportUpgradeCancel(roomId);
                    dialog.dismiss();
                }
            });
            confirmDialog = builder.create();
        } else {
            // Without the gift, confirmDialog stays null and this fragment closes with a toast.
            showFetchFailedToast();
        }
    }

    /**
     * 元转分
     * <p>
     * 注意输入金额单位为元，转化为的结果单位为分。
     */
    public static int yuanToFen(Object yuan) {
        // Null or blank input gives 0. Other non-Double values are parsed from their text, so a
        // non-numeric string throws NumberFormatException.
        if (yuan == null || TextUtils.isEmpty(yuan.toString())) {
            return 0;
        }
        Double value1 = 0.0;
        if (yuan instanceof Double) {
            value1 = (Double) yuan;
        } else {
            value1 = Double.valueOf(yuan.toString());
        }
        value1 *= 100;

        // Rounding to two decimals before truncating absorbs binary error. For example, 0.29 times
        // 100 is 28.999999999999996, which rounds to 29.00 and becomes 29 rather than 28.
        BigDecimal bigDecimal = new BigDecimal(value1);

        // 四舍五入，0.5会进上去
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        return Double.valueOf(bigDecimal.doubleValue()).intValue();
    }

    public void setLoading(boolean fetchingNow) {
        // Acts only on a change, so repeated calls with the same value do not touch the container
        // again.
        if (this.loading != fetchingNow) {
            if (fetchingNow) {
                viewContainer.showLoading();
            } else {
                viewContainer.hideLoading();
            }
            this.loading = fetchingNow;
        }
    }

    @Override
    public void onLoadFailed() {
        setLoading(false);
        showFetchFailedToast();
    }

    /**
     * Also closes this dialog, so a failed load or a missing gift ends the flow.
     */
    private void showFetchFailedToast() {
        Toast.makeText(getActivity(), "获取接升信息失败!", Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
    }

    @Override
    public void onUpgradeInfo(int needCount) {
        setDialogText(needCount);
        setLoading(false);
        viewContainer.showContent();
    }

    private void setDialogText(int count) {
        String strTemp = String.format(getResources().getString(R.string.dialog_upgrade_message), count);
        // The spans below use fixed offsets shifted by integersize, which is the length minus 19.
        // For example, a 21-character message gives integersize 2, orange at 4–9 and 15–19, and
        // grey at 1–4, 10–15 and 19–21. Changing the message resource text moves the colors.
        int integersize = strTemp.length() - 19;
        LogUtil2.debug("setDialogText " + integersize + "==========" + count);
        SpannableStringBuilder builder = new SpannableStringBuilder(strTemp);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 1, 4, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8800")), 4, integersize + 7, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), integersize + 8, integersize + 13,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8800")), integersize + 13, integersize + 17,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), integersize + 17, strTemp.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvDialogUpgradeTitle.setText(builder);
        // Kept for the confirmation dialog's total and for the SendGiftReq count.
        giftCount = count;
    }
}
