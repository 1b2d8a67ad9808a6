package com.selterel.tga.clean.rankinglist.anchorinschoollist;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

/**
 * Binds the pager and tab layout by id. A missing view throws, naming the field.
 */
public class AnchorInSchoolListFragment$$ViewBinder<T extends AnchorInSchoolListFragment> implements ButterKnife.ViewBinder<T> {
    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.vpMain, "field 'vpMain'");
        target.vpMain = finder.castView(view, R.id.vpMain, "field 'vpMain'");
        view = finder.findRequiredView(source, R.id.sptRankingTitleTitle, "field 'sptRankingTitleTitle'");
        target.sptRankingTitleTitle = finder.castView(view, R.id.sptRankingTitleTitle, "field 'sptRankingTitleTitle'");
    }

    /**
     * Drops view references when the fragment unbinds.
     */
    @Override
    public void unbind(T target) {

        target.vpMain = null;
        target.sptRankingTitleTitle = null;
    }
}
