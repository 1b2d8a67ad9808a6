/*
 * Binds LiveActivity's player view after the base binding has run, and unbinds in reverse order:
 * it clears its own field first, then lets the base clear its fields. A second unbind throws
 * IllegalStateException, because the first call drops the target reference.
 */
package com.selterel.tga.clean.liveroom;

import android.view.View;

import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity_ViewBinding;
import com.selterel.tga.clean.liveroom.view.LiveMediaPlayerView;

public class LiveActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
  private LiveActivity target;

  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.liveMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.livePlayer, "field 'liveMediaPlayerView'", LiveMediaPlayerView.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveMediaPlayerView = null;

    super.unbind();
  }
}
