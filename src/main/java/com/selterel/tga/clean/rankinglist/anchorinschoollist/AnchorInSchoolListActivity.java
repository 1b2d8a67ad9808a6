/*
 * Shows the anchor popularity ranking for one school. It reads schoolId and schoolName from its
 * launch Intent and titles the page with the school name. It then hides the layout's ViewPager and
 * puts an AnchorInSchoolListFragment for that school into the FrameLayout. The title bar's left
 * icon closes the screen.
 */
package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.clean.rankinglist.view.RankingListTitleView;
import com.qtinject.andjump.api.QtInject;

public class AnchorInSchoolListActivity extends BaseActivity implements RankingListTitleView.LeftIconClickListener {


    @BindView(R.id.vpRankingList)
    ViewPager vpRankingList;
    @BindView(R.id.rankingTitleView)
    RankingListTitleView rankingTitleView;
    @BindView(R.id.flMain)
    FrameLayout flMain;
    @QtInject
    int schoolId;
    @QtInject
    String schoolName;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_ranking_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run first: schoolId and schoolName stay at their defaults until this copies them
        // from the Intent, and both the title and the fragment below use them. A null schoolName
        // is appended as the text "null".
        QtAnchorInSchoolListActivity.inject(this);
        rankingTitleView.setOnRankingListTitleClickListener(this);
        StringBuilder sb=new StringBuilder();
        sb.append(schoolName)
                .append("主播人气榜");
        rankingTitleView.setTitleText(sb.toString());
        // This screen hosts a single fragment, so the pager in activity_ranking_list is hidden and
        // flMain is shown to hold it.
        vpRankingList.setVisibility(View.GONE);
        flMain.setVisibility(View.VISIBLE);
        // A schoolId of 0 reaches the fragment unchanged, and the fragment then builds no pages.
        AnchorInSchoolListFragment anchorInSchoolListFragment=
                QtAnchorInSchoolListFragment.builder().withSchoolId(schoolId).createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flMain, anchorInSchoolListFragment).commit();

    }

    @Override
    public void onLeftIconClick(View v) {
        finish();
    }
}
