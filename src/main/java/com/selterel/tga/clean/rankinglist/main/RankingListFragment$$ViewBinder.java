package com.selterel.tga.clean.rankinglist.main;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.tga.R;

public class RankingListFragment$$ViewBinder<T extends RankingListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpMain, "field 'vpMain'");
    target.vpMain = finder.castView(view, R.id.vpMain, "field 'vpMain'");
    // The field name differs from its id. Both views are required, so a layout lacking either id
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.sptRankingTitleTitle, "field 'sptRankingTitle'");
    target.sptRankingTitle = finder.castView(view, R.id.sptRankingTitleTitle, "field 'sptRankingTitle'");
  }

  @Override
  public void unbind(T target) {
    target.vpMain = null;
    target.sptRankingTitle = null;
  }
}
