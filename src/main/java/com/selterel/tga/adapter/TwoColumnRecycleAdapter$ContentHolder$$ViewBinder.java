package com.selterel.tga.adapter;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class TwoColumnRecycleAdapter$ContentHolder$$ViewBinder<T extends TwoColumnRecycleAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is absent from the item layout; the quoted text names the
    // field in that error.
    target.linearLayout_l = finder.castView(finder.findRequiredView(source, R.id.linear_left, "field 'linearLayout_l'"), R.id.linear_left, "field 'linearLayout_l'");
    target.linearLayout_r = finder.castView(finder.findRequiredView(source, R.id.linear_right, "field 'linearLayout_r'"), R.id.linear_right, "field 'linearLayout_r'");
    target.viewStub = finder.castView(finder.findRequiredView(source, R.id.viewStub, "field 'viewStub'"), R.id.viewStub, "field 'viewStub'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views.
    target.linearLayout_l = null;
    target.linearLayout_r = null;
    target.viewStub = null;
  }
}
