/*
 * Binds the tag cloud view of a GamesActivity from its layout and clears it on unbind;
 * findRequiredViewAsType fails if tagView is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.selterel.tga.clean.auth.games;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class GamesActivity_ViewBinding implements Unbinder {
  private GamesActivity target;

  public GamesActivity_ViewBinding(GamesActivity target, View source) {
    this.target = target;

    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'mTagView'", GamesCloudView.class);
  }

  @Override
  public void unbind() {
    GamesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagView = null;
  }
}
