/*
 * Shows a two-tab screen of account records: page 0 lists consumption details and page 1 lists
 * recharge details, with a ScrollTab strip bound to the ViewPager. The injected type string picks
 * the starting page once the adapter is attached. The inner adapter builds each page fragment when
 * asked, keeps it in a field and in a position-keyed array, and takes both tab titles from the
 * activity's string resources. Any back-key event finishes the activity.
 */
package com.selterel.tga.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;

import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.fragment.AccountConsumerDetailsFragment;
import com.selterel.tga.fragment.AccountRechargeDetailsFragment;
import com.selterel.tga.view.scrolltab.ScrollTab;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.utils.android.LogUtil;
import com.qtinject.andjump.api.QtInject;

@QtInject
public class AccountDetailActivity extends BaseActivity {

    @QtInject
    String type;  //"Consumer"为消费记录，"Recharge"为充值记录

    private TabHolderListFragment consumerFragment;
    private TabHolderListFragment rechargeFragment;
    private final String tag = AccountDetailActivity.class.getSimpleName();
    /**
     * With only two pages, a limit of 2 keeps both page fragments alive while the user switches
     * tabs.
     */
    public final int pageLimit = 2;
    private ViewPager viewPager;
    private ScrollTab tabs;
    private PagerAdapter pagerAdapter;
    private String selectedType = "";


    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_account_detail);
        QtAccountDetailActivity.bindPageSource(this);
        setTitleBar(getString(R.string.user_my_consumer_detail));
        tabs = (ScrollTab) findViewById(R.id.view_pager_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(pageLimit);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
        // The page is chosen only after the adapter is attached, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        selectedType = type;
        // The null check comes first, so a null type is safe; any value other than the two strings
        // leaves the pager on page 0.
        if (null != selectedType && selectedType.equals("Consumer")) {
            viewPager.setCurrentItem(0);
        } else if (null != selectedType && selectedType.equals("Recharge")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.debug("on key down --- " + tag + " dispatchKeyEvent : " + event.getAction() + " , " + event.toString());
        // The action is not checked, so both the down and the up event of the back key call
        // finish, and the event still goes on to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The titles are read from the outer activity's resources when the adapter is built, and
         * their count of 2 is what getCount reports.
         */
        private final String[] titles = {getString(R.string.user_my_consumer_detail), getString(R.string.user_my_recharge_detail)};
        private SparseArrayCompat<TabHolderListFragment> fragments = new SparseArrayCompat<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment  f = null;
            // Position 0 gives the consumer fragment and every other position gives the recharge
            // fragment, which with a count of 2 means only position 1. Each call makes a new
            // instance and overwrites both the field and the array entry.
            if (position == 0) {
                consumerFragment = AccountConsumerDetailsFragment.newInstance(position);
                fragments.put(position, consumerFragment);
                f = consumerFragment;
            } else {
                rechargeFragment = AccountRechargeDetailsFragment.newInstance(position);
                fragments.put(position, rechargeFragment);
                f = rechargeFragment;
            }

            return f;
        }

    }
}
