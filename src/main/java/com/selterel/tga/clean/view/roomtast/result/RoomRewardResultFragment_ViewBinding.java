/*
 * Binds the three optional views of RoomRewardResultFragment by id from the given root view,
 * leaving a field null when its id is absent, and clears them again in unbind.
 */
package com.selterel.tga.clean.view.roomtast.result;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.roomtast.AwardLayout;

public class RoomRewardResultFragment_ViewBinding implements Unbinder {
  private RoomRewardResultFragment target;

  @UiThread
  public RoomRewardResultFragment_ViewBinding(RoomRewardResultFragment target, View source) {
    this.target = target;

    target.layout = Utils.findOptionalViewAsType(source, R.id.awardLayout, "field 'layout'", AwardLayout.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findOptionalViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomRewardResultFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvTitle = null;
    target.tvSure = null;
  }
}
