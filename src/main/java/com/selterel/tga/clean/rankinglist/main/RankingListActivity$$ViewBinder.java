package com.selterel.tga.clean.rankinglist.main;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.tga.clean.rankinglist.view.RankingListTitleView;

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required. A layout missing either id fails here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.vpRankingList, "field 'vpRankingList'");
    target.vpRankingList = finder.castView(view, R.id.vpRankingList, "field 'vpRankingList'");
    view = finder.findRequiredView(source, R.id.rankingTitleView, "field 'rankingTitleView'");
    target.rankingTitleView = finder.castView(view, R.id.rankingTitleView, "field 'rankingTitleView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the activity is unbound.
    target.vpRankingList = null;
    target.rankingTitleView = null;
  }
}
