/*
 * Binds the avatar and rank circle of a RankListAdapter.ItemHolder from an inflated row, and
 * releases both on unbind.
 */
package com.selterel.tga.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.tga.view.OptionCircle;

public class RankListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RankListAdapter.ItemHolder target;

  /**
   * Both lookups are required, so a row layout that lacks either id, or holds a view of another
   * type there, fails when the holder is created.
   */
  public RankListAdapter$ItemHolder_ViewBinding(RankListAdapter.ItemHolder target, View source) {
    this.target = target;

    target.imgItem = Utils.findRequiredViewAsType(source, R.id.rank_iv_personal, "field 'imgItem'", SimpleDraweeView.class);
    target.circleNum = Utils.findRequiredViewAsType(source, R.id.circle_num, "field 'circleNum'", OptionCircle.class);
  }

  @Override
  public void unbind() {
    RankListAdapter.ItemHolder target = this.target;
    // unbind may succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.circleNum = null;
  }
}
