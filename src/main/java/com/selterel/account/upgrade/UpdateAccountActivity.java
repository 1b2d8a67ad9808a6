/*
 * Screen that offers an account upgrade with its VIP reward, read from the shared
 * BindConstants.AgreementConfig.upgradeReward. initLayout finds the three reward views, then
 * initPageData fills them and asks the injected presenter to load data, or closes the screen at
 * once when no reward is set. Tapping the update button reports the click and starts the upgrade
 * on the presenter, which answers through the UpdateAccountView callbacks: sendVerCode shows a
 * loading dialog, onUpgradeFailed shows the error and hides it, and onUpgradeSuccess closes the
 * screen and navigates on.
 */
package com.selterel.account.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.account.R;
import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.UpgradeCheckBean;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.util.AccountPages;
import com.selterel.account.util.ImageLoader2;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.ScreenUtil;

/**
 * des: 账号升级
 */

public class UpdateAccountActivity extends MvpActivity implements UpdateAccountView {

    /**
     * Filled by buildComponent().inject(this) in initComponent; createPresenter and getPresenter
     * both return this same field.
     */
    UpdateAccountPresenter presenter;

    private SimpleDraweeView ivReward;
    private TextView tvGift;
    private TextView tvRewardTip;

    /**
     * Injected with the presenter and used only in onUpgradeSuccess to move on with the string the
     * presenter returns.
     */
    AccountNavigator dialogHelper;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.ac_layout_update_account);
        ivReward = (SimpleDraweeView) findViewById(R.id.iv_reward);
        tvGift = (TextView) findViewById(R.id.tv_gift);
        tvRewardTip = (TextView) findViewById(R.id.tv_reward_tip);
    }


    @Override
    public String getPageName() {
        return AccountPages.UPDATE_ACCOUNT;
    }

    /**
     * Bound by UpdateAccountActivity_ViewBinding; close just finishes, while update first reports
     * the click and then asks the presenter to upgrade.
     */
    @OnClick({R.id.iv_close, R.id.btn_update})
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        } else if (view.getId() == R.id.btn_update) {
            AccountPages.reportUpdateClick();
            presenter.upgradeAccount();
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        UpgradeCheckBean.Reward reward = BindConstants.AgreementConfig.upgradeReward;
        if (reward == null) {
            finish();
        } else {
            // vip == 1 selects the second label and any other value keeps this one; e.g. days 7
            // with vip 1 gives a gift text of 7天, that label, then VIP.
            String vipLevel = "紫钻";
            if (reward.vip == 1) {
                vipLevel = "黄钻";
            }
            tvRewardTip.setText("升级后即可获得" + reward.days + "天" + vipLevel + "VIP奖励哦!");
            tvGift.setText(reward.days + "天" + vipLevel + "VIP");
            // Requests the icon at 80dp square, converted to pixels for the current screen.
            ImageLoader2.load(ivReward, ScreenUtil.getInstance().dp2px(80), ScreenUtil.getInstance().dp2px(80), reward.icon);

            // Reached only when a reward exists, so no data is loaded for a screen that is already
            // finishing.
            presenter.loadData();
        }

    }

    public UpdateAccountPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void sendVerCode() {
        // The loading dialog is shown only when DialogUtil.canShowLoading() allows it.
        if (DialogUtil.canShowLoading()) {
            DialogUtil.showLoading(this, "", true);
        }
    }

    @Override
    public void onUpgradeFailed(String errorMsg) {
        DialogUtil.showToast(this, errorMsg);
        DialogUtil.dismissLoading();
    }

    @Override
    public void onUpgradeSuccess(String s) {
        // Finishes this screen first, then navigates with the result string s from the presenter.
        finish();
        dialogHelper.navigate(this, s, false, null, "", false);
    }

}
