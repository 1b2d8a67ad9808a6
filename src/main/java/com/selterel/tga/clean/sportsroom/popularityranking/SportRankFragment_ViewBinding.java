/*
 * Assigns SportRankFragment's team picker and PK bar from its layout, and fails when either id is
 * missing or has the wrong type. unbind clears both fields and releases the target, so a second
 * call throws.
 */
package com.selterel.tga.clean.sportsroom.popularityranking;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.sportsroom.view.SportsTeamPickerView;
import com.selterel.tga.view.FixHeightRelativeLayout;

public class SportRankFragment_ViewBinding implements Unbinder {
  private SportRankFragment target;

  @UiThread
  public SportRankFragment_ViewBinding(SportRankFragment target, View source) {
    this.target = target;

    target.mTeampickerview = Utils.findRequiredViewAsType(source, R.id.teampickerview, "field 'mTeampickerview'", SportsTeamPickerView.class);
    target.mPkbar = Utils.findRequiredViewAsType(source, R.id.pkbar, "field 'mPkbar'", FixHeightRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeampickerview = null;
    target.mPkbar = null;
  }
}
