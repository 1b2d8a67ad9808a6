package com.selterel.tga.clean.fanslist;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class FansListFragment$$ViewBinder<T extends FansListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.sptTitle = finder.castView(finder.findOptionalView(source, R.id.sptTitle, null), R.id.sptTitle, "field 'sptTitle'");
    target.vpContent = finder.castView(finder.findOptionalView(source, R.id.vpContent, null), R.id.vpContent, "field 'vpContent'");
    // Each lookup is optional, so a missing id leaves the field null. unbind clears all three so
    // the views are not held after the fragment's view is gone.
    target.ivClose = finder.castView(finder.findOptionalView(source, R.id.iv_close, null), R.id.iv_close, "field 'ivClose'");
  }

  @Override
  public void unbind(T target) {
    target.sptTitle = null;
    target.vpContent = null;
    target.ivClose = null;
  }
}
