package com.selterel.tga.clean.hometab.mytask;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class MobileGameFragment$$ViewBinder<T extends MobileGameFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout has no R.id.test.
    view = finder.findRequiredView(source, R.id.test, "field 'test'");
    target.test = finder.castView(view, R.id.test, "field 'test'");
  }

  @Override public void unbind(T target) {
    // Drops the view reference so the fragment does not keep its view after unbinding.
    target.test = null;
  }
}
