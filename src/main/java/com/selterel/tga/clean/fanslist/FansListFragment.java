/*
 * Variant of the room fan-ranking dialog whose first tab shows the ranking selected by the
 * "rankType" argument and whose second tab always shows the weekly list. initData reads roomId,
 * rankType and roomType from the arguments and builds both TabContributeListFragments with
 * matching titles. It attaches them to the pager and tab strip, posts a first load of page 0, and
 * hooks the close icon to dismiss. Page changes from the tab strip go through onPageSelected,
 * which loads the selected tab with the type it was built with. Any configuration change closes
 * the dialog rather than keeping it across the change.
 */
package com.selterel.tga.clean.fanslist;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FansListFragment extends MvpDialogFragment implements ViewPager.OnPageChangeListener, FansListView {
    public static final String TAG = FansListFragment.class.getSimpleName();
    private int roomId;
    private int roomType;
    private int rankType;
    FansListPageAdapter pageAdapter;

    @Nullable
    @BindView(R.id.sptTitle)
    SimplePagerTabLayout sptTitle;
    @Nullable
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @Inject
    FansListPresenter presenter;
    @Nullable
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected FansListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each get is cast to int, which unboxes an Integer, so all three keys must be present in
        // the arguments.
        roomId = (int) getArguments().get("roomId");
        rankType = (int) getArguments().get("rankType");
        roomType = (int) getArguments().get("roomType");
        // Both createFragments and createTitles depend on rankType, so the argument reads above
        // must come first.
        pageAdapter = new FansListPageAdapter(getChildFragmentManager(), createFragments(), createTitles());
        vpContent.setAdapter(pageAdapter);
        vpContent.setOffscreenPageLimit(2);
        sptTitle.setViewPager(vpContent);
        vpContent.post(new Runnable() {
            @Override
            public void run() {
                vpContent.setCurrentItem(0);
                onPageSelected(0);
            }
        });
        // ivClose is marked @Nullable but is dereferenced directly, so the layout must contain
        // iv_close.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_fans_list;
    }

    private List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        // A rankType of 3 gets the sport title. Any other value, such as 0, falls back to the day
        // title, which keeps the title at index 0 in step with rankFragment.
        titles.add(rankType == 3 ? getResources().getString(R.string.tab_fans_sport_contribute)
                : getResources().getString(R.string.tab_fans_day_contribute));
        titles.add(getResources().getString(R.string.tab_fans_week_contribute));
        return titles;
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // rankFragment takes rankType as given, for example 3 for the sport list or 0 for the day
        // list, while weekFragment is fixed to type 1.
        TabContributeListFragment rankFragment = TabContributeListFragment.newInstance(roomId, rankType, true);
        TabContributeListFragment weekFragment = TabContributeListFragment.newInstance(roomId, 1, true);
        fragments.add(rankFragment);
        fragments.add(weekFragment);
        // The setters apply the same room id and type that were already passed to newInstance
        // above, this time directly on each instance.
        rankFragment.setRoomId(roomId);
        rankFragment.setContributeType(rankType);
        weekFragment.setRoomId(roomId);
        weekFragment.setContributeType(1);
        return fragments;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        sptTitle.setOnPageChangedListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tabs load when the dialog selects them: index 0 the rankType list, index 1 the week list.
        ((TabContributeListFragment) pageAdapter.getItem(position)).loadRank(roomId, position == 0 ? rankType : 1);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Dismissing with state loss allowed avoids the IllegalStateException that plain dismiss
     * throws once state has been saved. The dialog is closed rather than rebuilt for the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissAllowingStateLoss();
    }

    /**
     * Uses the same state-loss-tolerant dismiss as the configuration-change path.
     */
    public void onDismissRequest() {
        dismissAllowingStateLoss();
    }
}
