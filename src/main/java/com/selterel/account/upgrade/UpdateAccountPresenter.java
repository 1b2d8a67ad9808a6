package com.selterel.account.upgrade;

import android.text.TextUtils;

import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.UserUpgradeBean;
import com.selterel.tga.clean.account.AccountApi;
import com.selterel.tga.clean.account.AccountCall;

/**
 * Upgrades the signed-in account: the server answers with the page that finishes the upgrade.
 */
public class UpdateAccountPresenter extends BasePresenter2<UpdateAccountView> {

    public UpdateAccountPresenter(UpdateAccountView view) {
        super(view);
    }

    /** Refreshes the reward the upgrade screens show from the server's upgrade check. */
    public void loadData() {
        addSubscription(AccountCall.run(AccountApi.Client.get().upgradeCheck(), check -> {
            if (check != null && check.reward != null) {
                BindConstants.AgreementConfig.upgradeReward = check.reward;
            }
        }, (code, msg) -> { }));
    }

    public void upgradeAccount() {
        view.sendVerCode();
        addSubscription(AccountCall.run(AccountApi.Client.get().upgradeAccount(), (UserUpgradeBean bean) -> {
            if (view == null) {
                return;
            }
            if (bean == null || TextUtils.isEmpty(bean.targetUrl)) {
                view.onUpgradeFailed("升级失败");
            } else {
                view.onUpgradeSuccess(bean.targetUrl);
            }
        }, (code, msg) -> {
            if (view != null) {
                view.onUpgradeFailed(msg);
            }
        }));
    }
}
