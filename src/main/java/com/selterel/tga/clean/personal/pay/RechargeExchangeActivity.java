/*
 * Hosts the recharge page and the two exchange pages as tabs in a ViewPager, opening on the tab
 * index passed in the launch intent. Selecting the second tab checks whether the user has a phone
 * bound: if not, it shows a prompt dialog; otherwise it asks the presenter to reload the user's
 * info. The activity also shows set-password and bind-phone dialogs on request through its
 * callbacks. When destroyed, it posts a RechargeEvent reflecting whether the recharge page
 * recorded a successful payment.
 */
package com.selterel.tga.clean.personal.pay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.event.RechargeEvent;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.bind.PhoneBindNavigator;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.navigator.DetailNavigator;
import com.selterel.tga.clean.personal.pay.longdou.LDExchangeFragment;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.utils.click.ClickGuard;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class RechargeExchangeActivity extends MvpActivity implements ExchangeXcoinFragment.ExchangeCallback, RechargeView {

    @BindView(R.id.rechargeTabLayout)
    StripPagerTabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Inject
    RechargePresenter presenter;
    private TitlePagerAdapter pagerAdapter;
    private RechargeFragment rechargeFragment;

    @Override
    public BasePresenter2 createPresenter() {
        return getRechargePresenter();
    }

    /**
     * createPresenter returns the injected presenter field, so that field has a value only once
     * this injection has run.
     */
    @Override
    public void initComponent() {
        createSubComponent().inject(this);
        DebugFlags.bind(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.recharge_exchange_activity);
    }

    /**
     * Defaults to 0, the recharge tab; applyArgs overwrites it only when the launch args marked a
     * tab index.
     */
    int tabIndex;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs before setCurrentItem below, so the requested tab is the one selected.
        QtRechargeExchangeActivity.applyArgs(this);
        getTitleBar().setTileBarBackgroundColor(Color.WHITE);

        String[] stringArray = getResources().getStringArray(R.array.recharge_exchange_tab_title);
        pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager(), stringArray);
        viewpager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, which covers every page
        // of this three-position adapter, so switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewpager);
        // Registered before setCurrentItem, so opening directly on tab 1 also fires onPageSelected
        // and runs the phone check; opening on tab 0 fires nothing, since the item does not
        // change.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    Analytics.track("uc_exchange", Analytics.EventKey.EXCHANGE_TAB,"");
                    UserInfoBean userInfoBean = presenter.getUserInfo();
                    UserInfoProfilesBean profilesBean = userInfoBean.getProfiles();
                    // A null profile skips the dialog and goes to the reload branch; only a
                    // present profile with an empty phone leads to the bind prompt.
                    if (profilesBean != null && TextUtils.isEmpty(profilesBean.getPhone())) {
                        showBindPhoneDialog();
                    } else {
                        String uid = userInfoBean.getUid();
                        // A uid that is null or not a number, such as "abc", makes parseInt throw;
                        // the id stays 0 and is still passed to loadUserInfo.
                        int id = 0;
                        try {
                            id = Integer.parseInt(uid);
                        } catch (Exception e) {
                        }
                        presenter.loadUserInfo(id);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(tabIndex);
    }

    private void showBindPhoneDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BaseDialog).create();
        View contentView = View.inflate(this, R.layout.dialog_tip_bind_phone, null);
        contentView.findViewById(R.id.goBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhoneBindNavigator.navigate(false);
            }
        });
        // Touching outside does not close the dialog, so it is closed by the button or by
        // cancelling it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(contentView);
        dialog.show();
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Quick repeat taps are ignored, and without a network an error message is shown instead
        // of opening the detail page.
        if (!ClickGuard.isFastClick()) {
            if (!RxNetUtil.with(activity).isNetworkAvailable()) {
                DialogUtil.showMessage(getString(R.string.net_error));
                return;
            }
            getResources().getString(R.string.user_my_account_recharge_detail);
            DetailNavigator.openDetail(activity, 0);
        }
    }

    private class TitlePagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        TitlePagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the FragmentManager has no fragment for that position. After
            // re-creation, restored fragments skip it, so instantiateItem picks up rechargeFragment.
            MvpFragment fragment = null;
            // Any position other than 1 or 2, including 0, yields a RechargeFragment.
            switch (position) {
                case 0:
                default:
                    fragment = RechargeFragment.newInstance();
                    break;
                case 1:
                    fragment = ExchangeXcoinFragment.newInstance();
                    break;
                case 2:
                    fragment = LDExchangeFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps a reference to the recharge page whether it was newly made or restored, so
            // onDestroy can read its payment result.
            Object item = super.instantiateItem(container, position);
            if (item instanceof RechargeFragment) {
                rechargeFragment = (RechargeFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // The page count comes from the title array resource; a null array gives no pages.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public RechargePresenter getRechargePresenter() {
        return presenter;
    }

    @Override
    public void onRechargeFailed() {

    }

    /**
     * Shows the same dialog as onSetPasswordRequested.
     */
    @Override
    public void onNotSetPassword() {
        showSetPasswordDialog();
    }

    /**
     * Reuses the bind-phone layout, replacing its tip text and button label.
     */
    private void showSetPasswordDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BaseDialog).create();
        View contentView = View.inflate(this, R.layout.dialog_tip_bind_phone, null);
        ((TextView) contentView.findViewById(R.id.tip)).setText(R.string.not_set_exchange_xcoin_tip);
        Button goBtn = (Button) contentView.findViewById(R.id.goBtn);
        goBtn.setText(getString(R.string.go_to_set_pwd));
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Analytics.track("uc_exchange", Analytics.EventKey.GO_SET_PWD, "{\"label\":\"goto_set_exchange_pwd\"}");
                QtResetExchangeXCoinPwdActivity.getInstance()
                        .withFirstSetPwd(true)
                        .startForResult(RechargeExchangeActivity.this);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // dismiss() from the button does not trigger onCancel, so the cancel event is tracked only
        // when the dialog is cancelled, for example by the back key.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Analytics.track("uc_exchange", Analytics.EventKey.CANCEL_SET_PWD, "{\"label\":\"cancel_set_exchange_pwd\"}");
            }
        });
        dialog.setView(contentView);
        dialog.show();
    }

    @Override
    public void onSetPasswordRequested() {
        showSetPasswordDialog();
    }

    @Override
    public void onBindPhoneRequested() {
        showBindPhoneDialog();
    }

    @Override
    public String getClassName() {
        return "uc_exchange";
    }

    @Override
    protected void onDestroy() {
        // No event is posted if the recharge page was never instantiated. Otherwise code 1 follows
        // a successful payment and code 2 any other outcome, and both are posted before
        // super.onDestroy.
        if (rechargeFragment != null) {
            if (rechargeFragment.isPaySuccess()) {
                EventBus.getDefault().post(new RechargeEvent(1));
            } else {
                EventBus.getDefault().post(new RechargeEvent(2));
            }
        }
        super.onDestroy();
    }


}
