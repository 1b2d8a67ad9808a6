package com.selterel.tga.clean.fanslist;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class FanListRoomFragment$$ViewBinder<T extends FanListRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Optional lookups leave a field null when the layout lacks that id, which is why the fields
    // are marked Nullable.
    target.sptTitle = finder.castView(finder.findOptionalView(source, R.id.sptTitle, null), R.id.sptTitle, "field 'sptTitle'");
    target.vpContent = finder.castView(finder.findOptionalView(source, R.id.vpContent, null), R.id.vpContent, "field 'vpContent'");
  }

  @Override
  public void unbind(T target) {
    target.sptTitle = null;
    target.vpContent = null;
  }
}
