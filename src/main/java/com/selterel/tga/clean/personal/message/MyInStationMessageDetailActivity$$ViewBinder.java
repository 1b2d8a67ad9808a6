package com.selterel.tga.clean.personal.message;

import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyInStationMessageDetailActivity$$ViewBinder<T extends MyInStationMessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: if tvTitle, tvTime or tvContent is missing from the layout, binding
    // throws with the quoted field name.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.tvTitle, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.tvTime, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContentTextView'");
    target.mContentTextView = finder.castView(view, R.id.tvContent, "field 'mContentTextView'");
  }

  /**
   * Nulls all three fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mTimeTextView = null;
    target.mContentTextView = null;
  }
}
