package com.selterel.tga.clean.rankinglist.view;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class RankingListTitleView$$ViewBinder<T extends com.selterel.tga.clean.rankinglist.view.RankingListTitleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.sptRankingTitle = finder.castView(finder.findRequiredView(source, R.id.sptRankingTitle, "field 'sptRankingTitle'"), R.id.sptRankingTitle, "field 'sptRankingTitle'");
    // The id ivRankingTitleLeft fills the field ivRankingTitleLeftIcon; the two names differ.
    target.ivRankingTitleLeftIcon = finder.castView(finder.findRequiredView(source, R.id.ivRankingTitleLeft, "field 'ivRankingTitleLeftIcon'"), R.id.ivRankingTitleLeft, "field 'ivRankingTitleLeftIcon'");
    target.tvRankingListTitleText = finder.castView(finder.findRequiredView(source, R.id.tvRankingListTitleText, "field 'tvRankingListTitleText'"), R.id.tvRankingListTitleText, "field 'tvRankingListTitleText'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, init's listeners can still fire, but the fields are null.
    target.sptRankingTitle = null;
    target.ivRankingTitleLeftIcon = null;
    target.tvRankingListTitleText = null;
  }
}
