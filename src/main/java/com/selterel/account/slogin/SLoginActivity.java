/*
 * Shows a two-page login pager with a strip tab layout, built in initPageData from createFragments
 * and getTabTitles. A prefilled account goes only to the page that initialTab picks. A non-zero
 * initialTab is selected after the page listener is attached, so that page is tracked as well.
 * Event-bus messages on the main thread move the pager: PhoneSwitchEvent to page 0 and
 * LoginRequestEvent to page 1. On destroy, login status 3 is set when a presenter is present.
 */
package com.selterel.account.slogin;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.R;
import com.selterel.account.init.AccountInitializer;
import com.selterel.account.base.fragment.BaseTabFragment;
import com.selterel.account.base.activity.DaggerActiviy;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.di.component.AvatarResult;
import com.selterel.account.event.LoginRequestEvent;
import com.selterel.account.event.PhoneSwitchEvent;
import com.selterel.account.manager.AccountManager;
import com.selterel.account.util.AccountPages;
import com.selterel.account.view.NoScrollViewPager;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts two login tabs: index 0 is the Selterel account form and index 1 the phone form.
 * createFragments, getTabTitles and the page listener all rely on this same order.
 */
public class SLoginActivity extends DaggerActiviy<AvatarResult> {

    @BindView(R.id.sptTitle)
    StripPagerTabLayout sptTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    AccountManager presenter;

    /**
     * Prefill for whichever page initialTab selects; the other page gets an empty string.
     */
    String account;

    /**
     * Page to open on; 0 keeps the pager's default page, and any other value is passed to both the
     * pager and the tab strip in initPageData.
     */
    int initialTab;

    LoginPagerAdapter adapter;

    @Override
    public void initComponent() {
        buildComponent().inject(this);

        DebugFlags.register(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.ac_activity_slogin);
    }

    private List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.label_selterel_login));
        titles.add(getString(R.string.label_suning_login));

        return titles;
    }

    private List<BaseTabFragment> createFragments() {
        LogUtil2.debug("isOpenGeetest...." + BindConstants.AgreementConfig.openGeetest);
        List<BaseTabFragment> fragments = new ArrayList<>();

        // Both start empty, so only the initial page receives the account; for example, initialTab
        // 1 gives page 0 an empty string and page 1 the account.
        String selterel = "";
        String suning = "";

        if (initialTab == 0) {
            selterel = account;
        } else {
            suning = account;
        }
        fragments.add(QtSelteRelLoginFragment.newInstance()
                .withAccount(selterel)
                .build());
        fragments.add(QtSuningLoginFragment.newInstance()
                .withAccount(suning)
                .build());

        return fragments;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        AccountInitializer.getInstance().init();
        viewpager.setNoScroll(true);

        adapter = new LoginPagerAdapter(getSupportFragmentManager(),
                createFragments(),getTabTitles());

        viewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either form or lose typed input.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a selection change fires this, so opening on page 0 triggers no track call;
                // a non-zero initialTab set further down does trigger it because the listener is
                // already attached.
                if (position == 0) {
                    AccountPages.trackPage(BindConstants.BindStatus.SELTEREL);
                } else if (position == 1) {
                    AccountPages.trackPage(BindConstants.BindStatus.SUNING);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        sptTitle.setViewPager(viewpager);
        sptTitle.setVisibleTabCount(2);
        // Page 0 is the default, so only other values need an explicit switch, applied to both
        // widgets to keep them in step.
        if (initialTab != 0) {
            viewpager.setCurrentItem(initialTab);
            sptTitle.setCurrentItem(initialTab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter may be null here; status 3 is reported only when it is set.
        if (presenter != null) {
            presenter.setLoginStatus(3);
        }
    }

    @Override
    public String getPageName() {
        return AccountPages.TrackLabel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneSwitchEvent event) {
        // Posted by SuningLoginFragment's unregistered-account dialog with the typed number; here
        // only the page changes.
        viewpager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginRequestEvent event) {
        // SuningLoginFragment also handles this event, filling in the phone and checking the
        // account.
        viewpager.setCurrentItem(1);
    }
}
