/*
 * Binds the rank row's avatar and badge views into an ItemHolder's fields, failing with an
 * exception if either id is absent from the row layout, and nulls both fields on unbind.
 */
package com.selterel.tga.clean.suipaipush.rank;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class RankAdapter$ItemHolder$$ViewBinder<T extends RankAdapter.ItemHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank_iv_personal, "field 'imgItem'");
    target.imgItem = (SimpleDraweeView) finder.castView(view, R.id.rank_iv_personal, "field 'imgItem'");
    view = finder.findRequiredView(source, R.id.circle_num, "field 'circleNum'");
    target.circleNum = (TextView) finder.castView(view, R.id.circle_num, "field 'circleNum'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgItem = null;
    target.circleNum = null;
  }
}
