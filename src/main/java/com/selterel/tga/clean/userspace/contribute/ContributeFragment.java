/*
 * Shows a pager of ranking tabs on a user space page. It always has a weekly-contribution tab, and
 * it adds a loyal-fans tab only when isCertified is true. initComponent first copies roomId,
 * userId and isCertified from the fragment arguments through QtContributeFragment, then runs the
 * Dagger subcomponent. initData later builds the child fragments from those values, sizes the tab
 * strip to the tab count, and links the pager to the tabs. A tips icon is shown only while the
 * second page is displayed, and tapping it opens one reused LoyalInfoDialog.
 */
package com.selterel.tga.clean.userspace.contribute;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.coreviews.DensityUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.contributelist.LoyalInfoDialog;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContributeFragment extends DaggerFragment<AppComponent> {

    @BindView(R.id.vp_contribute)
    ViewPager viewPager;
    private TabContributeFragment tabContributeFragment;
    private TabLoyalFansFragment tabLoyalFansFragment;
    /**
     * These three are filled by QtContributeFragment.injectArgs, but only for arguments flagged as
     * set. Otherwise they keep their defaults of 0 and false, which decide the tab count and the
     * ids passed to the children.
     */
    int roomId;
    int userId;
    boolean isCertified;
    @BindView(R.id.tab_layout)
    SimplePagerTabLayout tabLayout;
    @BindView(R.id.iv_tishi)
    ImageView ivTips;
    /**
     * Created on the first tap of the tips icon and kept for later taps.
     */
    private LoyalInfoDialog loyalInfoDialog;

    @Override
    protected void initData() {

        List<BaseFragment> pages = new ArrayList<>();
        // Each child gets its values as a serialized ArgsData in its own arguments, built by the
        // matching Qt builder.
        tabContributeFragment = QtTabContributeFragment.obtain()
                .withRoomId(roomId)
                .withFromUserSpace(true)
                .build();
        pages.add(tabContributeFragment);
        if (isCertified) {
            tabLoyalFansFragment = QtTabLoyalFansFragment.obtain()
                    .withUserId(userId)
                    .withRoomId(roomId)
                    .withIsFullScreen(false)
                    .withFromUserSpace(true)
                    .build();
            pages.add(tabLoyalFansFragment);
            // The tab strip gets 105 dp per tab: 210 dp when there are two tabs, 105 dp when there
            // is one.
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.width = DensityUtil.dip2px(getContext(), 210);
            tabLayout.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.width = DensityUtil.dip2px(getContext(), 105);
            tabLayout.setLayoutParams(params);
        }

        // The child fragment manager makes the pages belong to this fragment. The pages and titles
        // lists must have equal length, because the adapter indexes both by the same position.
        ContributePagerAdapter adapter = new ContributePagerAdapter(getChildFragmentManager(), pages, buildTabTitles());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The null check covers callbacks that arrive after the bound views are cleared.
                // The position reported here is the page at the left edge, so the icon shows only
                // while page 1 is that page. Page 1 exists only when isCertified added the
                // loyal-fans tab.
                if (ivTips != null) {
                    ivTips.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public class ContributePagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> tabFragments;
        private List<String> tabTitles;

        public ContributePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.tabFragments = fragments;
            this.tabTitles = titles;
        }

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return tabFragments == null ? 0 : tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (ivTips != null) {
            ivTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is ignored when Utils.isFastClick returns true.
                    if (!Utils.isFastClick()) {
                        if (loyalInfoDialog == null) {
                            loyalInfoDialog = new LoyalInfoDialog();
                        }
                        // The dialog is shown with the host activity's fragment manager, and only
                        // when the host is a FragmentActivity. The isAdded check stops a second
                        // show while the dialog is still attached.
                        if (activity instanceof FragmentActivity) {
                            FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
                            if (!loyalInfoDialog.isAdded()) {
                                loyalInfoDialog.show(fm, "LoyalTips");
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_contribute;
    }

    /**
     * The titles follow the same isCertified test and order as the pages in initData, so title n
     * labels page n.
     */
    private List<String> buildTabTitles() {
        List<String> result = new ArrayList<>();
        result.add(getString(R.string.tab_fans_week_contribute));
        if (isCertified) {
            result.add(getString(R.string.tab_fans_loyal));
        }
        return result;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The arguments are injected before the subcomponent, so the fields are already set when
        // Dagger injection and the later initData run.
        QtContributeFragment.injectArgs(this);
        buildSubComponent()
                .inject(this);
    }
}
