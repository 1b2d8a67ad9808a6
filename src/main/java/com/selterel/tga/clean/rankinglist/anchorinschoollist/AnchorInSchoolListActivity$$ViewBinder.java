package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.tga.clean.rankinglist.view.RankingListTitleView;

/**
 * Binds the three views by id. findRequiredView throws, naming the field, if the layout lacks one.
 */
public class AnchorInSchoolListActivity$$ViewBinder<T extends AnchorInSchoolListActivity> implements ButterKnife.ViewBinder<T> {
    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.vpRankingList, "field 'vpRankingList'");
        target.vpRankingList = finder.castView(view, R.id.vpRankingList, "field 'vpRankingList'");
        view = finder.findRequiredView(source, R.id.rankingTitleView, "field 'rankingTitleView'");
        target.rankingTitleView = finder.castView(view, R.id.rankingTitleView, "field 'rankingTitleView'");
        view = finder.findRequiredView(source, R.id.flMain, "field 'flMain'");
        target.flMain = finder.castView(view, R.id.flMain, "field 'flMain'");
    }

    /**
     * Clears the view fields so the activity holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {

        target.vpRankingList = null;
        target.rankingTitleView = null;
        target.flMain = null;
    }
}
