/*
 * Shows the upgrade reward the user has received, read from
 * BindConstants.AgreementConfig.upgradeReward, and closes when the close or confirm view is
 * tapped. initLayout sets the layout, registers this activity as the click listener and finds the
 * reward views; initPageData then fills them, or finishes at once if no reward is set.
 */
package com.selterel.account.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.account.R;
import com.selterel.account.base.activity.BaseActivity;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.UpgradeCheckBean;
import com.selterel.account.util.ImageLoader2;
import com.selterel.utils.android.ScreenUtil;

public class UpgradeRewardActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvRewardTip;
    private TextView tvGift;
    private SimpleDraweeView ivReward;

    @Override
    protected void initLayout() {
        setContentView(R.layout.ac_activity_upgrade_reward);
        // Both views share this activity as listener, so onClick handles them alike.
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        tvRewardTip = (TextView) findViewById(R.id.tv_reward_tip);
        tvGift = (TextView) findViewById(R.id.tv_gift);
        ivReward = (SimpleDraweeView) findViewById(R.id.iv_reward);
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        UpgradeCheckBean.Reward reward = BindConstants.AgreementConfig.upgradeReward;
        if (reward == null) {
            finish();
        } else {
            // Same label choice as the upgrade offer screen: vip == 1 picks the second label, any
            // other value keeps this one.
            String vipLevel = "紫钻";
            if (reward.vip == 1) {
                vipLevel = "黄钻";
            }
            // E.g. days 30 gives a tip that states 30天, the chosen label, and VIP as the reward
            // received.
            tvRewardTip.setText("恭喜获得" + reward.days + "天" + vipLevel + "VIP奖励");
            tvGift.setText(reward.days + "天" + vipLevel + "VIP");
            // The icon is requested at 80dp square, converted to pixels.
            ImageLoader2.load(ivReward, ScreenUtil.getInstance().dp2px(80), ScreenUtil.getInstance().dp2px(80), reward.icon);
        }
    }

    @Override
    public void onClick(View view) {
        // No id check is needed, because either registered view simply closes the screen.
        finish();
    }
}
